package com.evtetec.utils;

/**
 * Session 中每个 KEY 对应的值, 及其设置时间.
 */
public class SessionValueItem {

	/** 存放的值 */
	private final Object value;

	/** 设置时间(毫秒) */
	private final long timeMillis;

	public SessionValueItem(Object value, long timeMillis) {
		this.value = value;
		this.timeMillis = timeMillis;
	}

	public Object getValue() {
		return value;
	}
}
