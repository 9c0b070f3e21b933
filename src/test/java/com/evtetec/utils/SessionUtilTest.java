/*
 * Runs SessionUtil's attribute calls against the session of a mock request that is bound to the
 * thread before each test and unbound after it, so every test starts with a fresh session.
 */
package com.evtetec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Map;

import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class SessionUtilTest {

	private HttpSession session;

	@Before
	public void bindRequest() {
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest()));
		// SessionUtil.getSession reads the request bound just above, so the binding must come
		// first.
		session = SessionUtil.getSession();
	}

	@After
	public void resetRequest() {
		RequestContextHolder.resetRequestAttributes();
	}

	@Test
	public void setGetRemove() {
		SessionUtil.setAttribute(session, HorizonPool.SESSION_USER_ID, "u1");
		assertEquals("u1", SessionUtil.getAttribute(session, HorizonPool.SESSION_USER_ID));
		SessionUtil.removeAttribute(session, HorizonPool.SESSION_USER_ID);
		assertNull(SessionUtil.getAttribute(session, HorizonPool.SESSION_USER_ID));
	}

	@Test
	public void missingKeyAndNullValueReadAsNull() {
		assertNull(SessionUtil.getAttribute(session, "never"));
		// Storing null reads back as null, the same as a key that was never set.
		SessionUtil.setAttribute(session, "k", null);
		assertNull(SessionUtil.getAttribute(session, "k"));
		assertNull(SessionUtil.getAttribute(session, "never"));
	}

	@Test
	public void nullKeyThrows() {
		// A null key throws NullPointerException on set, get and remove alike.
		assertThrows(NullPointerException.class, () -> SessionUtil.setAttribute(session, null, "v"));
		assertThrows(NullPointerException.class, () -> SessionUtil.getAttribute(session, null));
		assertThrows(NullPointerException.class, () -> SessionUtil.removeAttribute(session, null));
	}

	@Test
	public void valuesShareOneMapUnderSessionKey() {
		SessionUtil.setAttribute(session, HorizonPool.SESSION_USER_ID, "u1");
		SessionUtil.setAttribute(session, HorizonPool.SESSION_DEPT_ID, "d1");
		// Values are not stored as separate session attributes. They sit in one Map stored under
		// SESSION_KEY plus the session id, so two keys give a map of size 2.
		Map<?, ?> map = (Map<?, ?>) session.getAttribute(HorizonPool.SESSION_KEY + session.getId());
		assertEquals(2, map.size());
		assertEquals("d1", SessionUtil.getAttribute(session, HorizonPool.SESSION_DEPT_ID));
	}
}
