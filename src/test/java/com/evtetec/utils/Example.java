/*
 * Calls the library as an outside caller would and prints the results. In order it sets view-path
 * properties, runs the date helpers on a span across a month end, builds a small tree and prints
 * one node's path, then stores, reads and removes a session value. The session part only runs
 * after a mock request is bound to the current thread, and the request is unbound at the end.
 */
package com.evtetec.utils;

import java.util.Arrays;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import com.evtetec.utils.tree.NodeData;
import com.evtetec.utils.tree.TreeModel;

/**
 * 示例: 以调用方的方式使用本库, 并打印返回值.
 */
public class Example {

	public static void main(String[] args) {
		HorizonPorps.setProps("url.prefix", "/WEB-INF/views/");
		HorizonPorps.setProps("url.suffix", ".jsp");
		System.out.println("url: " + HorizonPorps.getUrlPrefix() + " ... " + HorizonPorps.getUrlSuffix());

		String begin = "2024-01-31 08:00:00";
		String end = "2024-02-02 09:30:00";
		// Both end days are counted, as in the tests where Jan 1 to Jan 3 gives 3.
		System.out.println("days (both ends counted): " + DateUtil.subtractDateYYMMDD("2024-01-31", "2024-02-02"));
		System.out.println("between: " + DateUtil.getSubtractDHM(begin, end));
		System.out.println("week day of " + begin + ": " + DateUtil.getWeekDate(begin));
		// Jan 31 plus one month lands on Feb 29, as DateUtilTest asserts.
		System.out.println("one month later: " + DateUtil.formatDateTime(DateUtil.addDateMonth(DateUtil.getDate(begin), 1)));
		System.out.println("time zone 20: " + DateUtil.getTimeZone(20));

		// Builds the tree r with children a and c, then b under a and d under b.
		TreeModel model = new TreeModel().creat(Arrays.asList(node("r", null), node("a", "r"), node("b", "a"),
				node("c", "r"), node("d", "b")));
		StringBuilder path = new StringBuilder();
		// getDataPath runs from the root down, so this prints /r/a/b/d.
		for (NodeData data : model.getNode("d").getDataPath()) {
			path.append('/').append(data.getId());
		}
		System.out.println("path of d: " + path);

		// 由 Servlet 容器完成的部分: 将请求绑定到当前线程
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest()));
		SessionUtil.setAttribute(SessionUtil.getSession(), HorizonPool.SESSION_USER_ID, "u001");
		System.out.println("session user: " + SessionUtil.getAttribute(SessionUtil.getSession(), HorizonPool.SESSION_USER_ID));
		SessionUtil.removeAttribute(SessionUtil.getSession(), HorizonPool.SESSION_USER_ID);
		// After the remove, the read prints null.
		System.out.println("after remove: " + SessionUtil.getAttribute(SessionUtil.getSession(), HorizonPool.SESSION_USER_ID));
		// Unbinds the mock request so later code on this thread does not see it.
		RequestContextHolder.resetRequestAttributes();
	}

	private static NodeData node(String id, String parentId) {
		NodeData data = new NodeData(id);
		data.setParentId(parentId);
		return data;
	}
}
