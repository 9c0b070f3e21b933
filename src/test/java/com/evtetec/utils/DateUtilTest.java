/*
 * Checks DateUtil's parsing, formatting, calendar arithmetic and differences, with fixed date
 * texts on 2024-06-05 so each expected value can be worked by hand. Each test turns the result
 * back to text with formatDateTime and compares the strings.
 */
package com.evtetec.utils;

import static com.evtetec.utils.DateUtil.formatDateTime;
import static com.evtetec.utils.DateUtil.getDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

	private static final String TEXT = "2024-06-05 10:20:30";

	@Test
	public void formats() {
		Date date = getDate(TEXT);
		assertEquals(TEXT, formatDateTime(date));
		assertEquals("2024/06/05", formatDateTime(date, "yyyy/MM/dd"));
		String day = DateUtil.getYearMonthDay();
		// Checks that getNow starts with the same yyyy-MM-dd text as getYearMonthDay, and that the
		// month and year getters are prefixes of that day.
		assertEquals(DateUtil.getNow().substring(0, 10), day);
		assertEquals(day.substring(0, 7), DateUtil.getYearMonth());
		assertEquals(day.substring(0, 4), DateUtil.getYear());
	}

	@Test
	public void parses() {
		// A null or empty pattern falls back to the full date-time pattern, while "yyyy-MM-dd"
		// parses to midnight of that day.
		assertEquals(TEXT, formatDateTime(getDate(TEXT, null)));
		assertEquals(TEXT, formatDateTime(getDate(TEXT, "")));
		assertEquals("2024-06-05 00:00:00", formatDateTime(getDate("2024-06-05", "yyyy-MM-dd")));
		assertEquals(TEXT, formatDateTime(DateUtil.getTimestamp(TEXT, null)));
		// Text that cannot be parsed gives null rather than an exception.
		assertNull(getDate("not a date"));
		assertNull(DateUtil.getTimestamp("not a date", ""));
	}

	@Test
	public void dayOfWeek() {
		// 2024-06-05 is a Wednesday. The day name is the same whether a String or a Date is given.
		assertEquals("星期三", DateUtil.getWeekDate("2024-06-05 10:00:00"));
		assertEquals("星期三", DateUtil.getWeekDate(getDate(TEXT)));
		assertNull(DateUtil.getWeekDate("not a date"));
	}

	@Test
	public void timeZone() {
		// The index picks a row of Constant.TIMEZONEVALUES: 20 is GMT+08:00, 0 is GMT-12:00, and
		// 25 is past the last row, so it throws.
		assertEquals("GMT+08:00", DateUtil.getTimeZone(20));
		assertEquals("GMT-12:00", DateUtil.getTimeZone(0));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> DateUtil.getTimeZone(25));
	}

	@Test
	public void isAfterIsStrict() {
		assertTrue(DateUtil.isAfter(getDate("2024-06-05 10:20:31"), getDate(TEXT)));
		assertFalse(DateUtil.isAfter(getDate(TEXT), getDate(TEXT)));
	}

	@Test
	public void weekBoundsRunMondayToSunday() {
		// Both a Wednesday and the Sunday itself map to Monday 06-03 and Sunday 06-09, so Sunday
		// ends the week. The time of day is kept.
		for (String day : new String[] { "2024-06-05 10:00:00", "2024-06-09 10:00:00" }) {
			assertEquals("2024-06-03 10:00:00", formatDateTime(DateUtil.getStartWeekDate(getDate(day))));
			assertEquals("2024-06-09 10:00:00", formatDateTime(DateUtil.getEndWeekDate(getDate(day))));
		}
	}

	@Test
	public void adds() {
		// Jan 31 plus one month gives Feb 29, the last day of February in the leap year 2024.
		assertEquals("2024-02-29 08:00:00", formatDateTime(DateUtil.addDateMonth(getDate("2024-01-31 08:00:00"), 1)));
		assertEquals("2023-06-04 10:20:30", formatDateTime(DateUtil.addDateYear(DateUtil.addDateDay(getDate(TEXT), -1), -1)));
		assertEquals("2024-06-06 00:30:00", formatDateTime(DateUtil.addDateHour(getDate("2024-06-05 23:30:00"), 1)));
		assertEquals("2024-06-06 00:01:00", formatDateTime(DateUtil.addDateMinute(getDate("2024-06-05 23:59:00"), 2)));
		assertEquals("2024-06-05 10:19:30", formatDateTime(DateUtil.addDateSecond(getDate(TEXT), -60)));
	}

	@Test
	public void differences() {
		// Both end days are counted, so the same day gives 1 and Jan 1 to Jan 3 gives 3.
		assertEquals(1, DateUtil.subtractDateYYMMDD("2024-01-01", "2024-01-01"));
		assertEquals(3, DateUtil.subtractDateYYMMDD("2024-01-01", "2024-01-03"));
		// A day and a half apart gives 2, and unparsable input gives 0.
		assertEquals(2, DateUtil.getSubtractDate("2024-06-05 00:00:00", "2024-06-06 12:00:00"));
		assertEquals(0, DateUtil.getSubtractDate("not a date", TEXT));
		// The extra second is dropped from the text.
		assertEquals("1 天 1 时 1 分", DateUtil.getSubtractDHM("2024-06-05 00:00:00", "2024-06-06 01:01:01"));
		assertNull(DateUtil.getSubtractDHM(TEXT, "not a date"));
	}

	@Test
	public void setsTimeAndMonthBounds() {
		assertEquals("2024-06-05 08:09:10", formatDateTime(DateUtil.setHHmmss(getDate(TEXT), 8, 9, 10)));
		Date feb = getDate("2024-02-14 10:20:30");
		assertEquals("2024-02-01 00:00:00", formatDateTime(DateUtil.getFirstDateOfMonth(feb)));
		// The month's last instant is 23:59:59 on its last day, here the 29th.
		assertEquals("2024-02-29 23:59:59", formatDateTime(DateUtil.getLastDateOfMonth(feb)));
	}
}
