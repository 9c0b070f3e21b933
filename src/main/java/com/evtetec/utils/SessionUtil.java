package com.evtetec.utils;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Session管理工具
 * 
 */
public class SessionUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(SessionUtil.class);

	private SessionUtil() {
	}

	/**
	 * 从 Session 中获取当前存放的对象，
	 * 
	 * @param session
	 *            需要获取指定 Key 的 Session
	 * @param attrKey
	 *            指定 Key
	 * @return 所获取到的 Session 值对象
	 */
	public static Object getAttribute(HttpSession session, String attrKey) {
		Preconditions.checkNotNull(attrKey, "请求的参数 attrKey 为 null ");
		// All values live in one Map, stored in the current request's session under SESSION_KEY
		// plus the session id.
		String sessionKey = HorizonPool.SESSION_KEY + getSession().getId();
		Object mapObject = getSession().getAttribute(sessionKey);
		if (mapObject == null) {
			return null;
		}
		// 验证是否可以进行强类型转换
		if (!(mapObject instanceof Map<?, ?>)) {
			LOGGER.error("预期的对象不是Map类型");
			return null;
		}
		@SuppressWarnings("unchecked")
		Map<String, SessionValueItem> map = (Map<String, SessionValueItem>) mapObject;
		// A missing key logs an error and returns null, the same result as a key stored with a
		// null value.
		Object objs = map.get(attrKey);
		if (objs == null) {
			LOGGER.error("KEY 为 {} 的对象不存在", attrKey);
			return null;
		}
		if (!(objs instanceof SessionValueItem)) {
			LOGGER.error("非法的数据结构：非预期的 SessionValueItem 对象");
			return null;
		}
		SessionValueItem item = (SessionValueItem) objs;
		return item.getValue();
	}

	/**
	 * 在 Session 中设置指定的
	 * 
	 * @param session
	 *            需要设置对象的 Session
	 * @param attrKey
	 *            操作 Session的 Key
	 * @param value
	 */
	public static void setAttribute(HttpSession session, String attrKey, String value) {
		Preconditions.checkNotNull(session, "请求的参数 session 为 null ");
		Preconditions.checkNotNull(attrKey, "请求的参数 attrKey 为 null ");
		// Null values are allowed and are stored wrapped; only a warning is logged.
		if (value == null) {
			LOGGER.warn("指定的KEY {} 值对象为 null", attrKey);
		}
		String sessionKey = HorizonPool.SESSION_KEY + getSession().getId();
		Object sessionObject = getSession().getAttribute(sessionKey);
		// 获取当前的Session状态，如果没有则新建
		@SuppressWarnings("unchecked")
		Map<String, SessionValueItem> mapObject = (Map<String, SessionValueItem>) sessionObject;

		if (mapObject == null) {
			// The first write starts a new map; concurrent requests of the session share it.
			mapObject = Maps.newConcurrentMap();
		}

		// 验证是否可以进行强类型转换
		if (!(mapObject instanceof Map<?, ?>)) {
			LOGGER.error("预期的对象不是Map类型");
			return;
		}
		long timeMillis = System.currentTimeMillis();

		// Each value carries the time at which it was set.
		SessionValueItem svi = new SessionValueItem(value, timeMillis);
		mapObject.put(attrKey, svi);

		// Storing the map again is what registers a newly created map. Later puts change the same
		// map object.
		session.setAttribute(sessionKey, mapObject);
	}

	/**
	 * 删除指定 Session 中指定 KEY 对应的对象
	 * 
	 * @param session
	 *            需要删除 指定 Session 中指定 KEY 的 Session
	 * @param attrKey
	 *            操作 Session的 Key
	 */
	public static void removeAttribute(HttpSession session, String attrKey) {
		Preconditions.checkNotNull(attrKey, "请求的参数 attrKey 为 null ");
		String sessionKey = HorizonPool.SESSION_KEY + getSession().getId();

		Object mapObject = getSession().getAttribute(sessionKey);
		if (mapObject == null) {
			LOGGER.error("SESSION 预期的 Map 类型对象不存在");
			return;
		}
		// 验证是否可以进行强类型转换
		if (!(mapObject instanceof Map<?, ?>)) {
			LOGGER.error("预期的对象不是Map类型");
			return;
		}
		@SuppressWarnings("unchecked")
		Map<String, SessionValueItem> attributeMap = (Map<String, SessionValueItem>) mapObject;
		// Removes the entry in place without calling setAttribute again. An absent key is a no-op.
		attributeMap.remove(attrKey);

	}

	public static HttpSession getSession() {
		// Requires a request-bound thread, since getRequestAttributes() returns null elsewhere.
		// getSession() creates a session if none exists.
		HttpServletRequest req = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		return req.getSession();
	}

}
