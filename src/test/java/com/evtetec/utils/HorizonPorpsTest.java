/*
 * Sets every known property key to "v:" plus the key, then checks that each getter returns the
 * value set for its key.
 */
package com.evtetec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HorizonPorpsTest {

	@Test
	public void gettersReadWhatSetPropsGave() {
		String[] keys = { "sys.path", "front.path", "assets.path", "init.path", "view.resolver", "url.prefix",
				"url.suffix", "include.path" };
		for (String key : keys) {
			HorizonPorps.setProps(key, "v:" + key);
		}
		// The later call for the same key wins, so index 5 (url.prefix) expects "/views/".
		HorizonPorps.setProps("url.prefix", "/views/");
		String[] got = { HorizonPorps.getSysPath(), HorizonPorps.getFrontPath(), HorizonPorps.getAssertPath(),
				HorizonPorps.getInitPath(), HorizonPorps.viewResolver(), HorizonPorps.getUrlPrefix(),
				HorizonPorps.getUrlSuffix(), HorizonPorps.getIncludePath() };
		for (int i = 0; i < keys.length; i++) {
			assertEquals(i == 5 ? "/views/" : "v:" + keys[i], got[i]);
		}
		assertEquals("v:sys.path", HorizonPorps.getConfig("sys.path"));
		// A key that was never set reads as null.
		assertNull(HorizonPorps.getConfig("never.set"));
	}
}
