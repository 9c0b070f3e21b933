package com.evtetec.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Title:日期工具类 Description:
 */
public class DateUtil {

	/**
	 * Pattern used when no format is given, and the layout that getYear, getYearMonth and
	 * getYearMonthDay cut by character position.
	 */
	private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 按 yyyy-MM-dd HH:mm:ss 格式化日期
	 * 
	 * @return
	 */
	public static String formatDateTime(Date date) {
		return formatDateTime(date, DEFAULT_DATE_FORMAT);
	}

	public static String formatDateTime(Date date, String pattern) {
		// A new formatter is built on every call because SimpleDateFormat instances are not
		// thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(date);
	}

	/**
	 * 获取年
	 * 
	 * @return
	 */
	public static String getYear() {
		String nowDate = getNow();
		// Characters 0 to 4 of "yyyy-MM-dd HH:mm:ss" are the four-digit year.
		return nowDate.substring(0, 4);
	}

	/**
	 * 获取月份
	 * 
	 * @return
	 */
	public static String getYearMonth() {
		String nowDate = getNow();
		// Characters 0 to 7 are "yyyy-MM".
		return nowDate.substring(0, 7);
	}

	/**
	 * 获取当前天
	 * 
	 * @return
	 */
	public static String getYearMonthDay() {
		String nowDate = getNow();
		// Characters 0 to 10 are "yyyy-MM-dd".
		return nowDate.substring(0, 10);
	}

	/**
	 * 获得当前日期和时间 yyyy-MM-dd HH:mm:ss
	 * 
	 * @return
	 */
	public static String getNow() {
		Date curDate = getNowDate();
		// Must stay this pattern, because the substring positions in the methods above rely on it.
		SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
		return formatter.format(curDate);
	}

	public static Date getNowDate() {
		return new Date(System.currentTimeMillis());
	}

	/**
	 * 将指定格式的字符串转换为Date对象
	 * 
	 * @param strDate
	 *            日期和时间字符串
	 * @return Date对象
	 */
	public static Date getDate(String strDate) {
		return getDate(strDate, DEFAULT_DATE_FORMAT);
	}

	/**
	 * 将指定格式的字符串转换为Date对象
	 * 
	 * @param strDate
	 *            日期和时间字符串
	 * @return Date对象，解析失败时为 null
	 */
	public static Date getDate(String strDate, String format) {
		Date date = null;
		// A null or empty format falls back to DEFAULT_DATE_FORMAT.
		format = (format != null && format.length() > 0) ? format : DEFAULT_DATE_FORMAT;
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		try {
			// A ParseException is swallowed and null is returned. Parsing starts at the beginning
			// of the text and ignores any trailing characters.
			date = formatter.parse(strDate);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * 将指定格式的字符串转换为Timestamp对象
	 * 
	 * @param strDate
	 *            日期和时间字符串
	 * @return Timestamp对象
	 */
	public static Timestamp getTimestamp(String strDate, String format) {
		Timestamp timestamp = null;
		format = (format != null && format.length() > 0) ? format : DEFAULT_DATE_FORMAT;
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		try {
			Date date = formatter.parse(strDate);
			timestamp = new Timestamp(date.getTime());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return timestamp;
	}

	/**
	 * 取得指定日期是星期几
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String getWeekDate(String dateTime) {
		Date date = getDate(dateTime, DEFAULT_DATE_FORMAT);
		if (date != null)
			return getWeekDate(date);
		return null;
	}

	/**
	 * 取得指定日期是星期几
	 * @param date
	 * @return
	 */
	public static String getWeekDate(Date date) {
		return getWeek(date);
	}

	/**
	 * 取得当前日期是星期几
	 * @return
	 */
	public static String getWeekNow() {
		Date date = new Date(System.currentTimeMillis());
		return getWeek(date);
	}

	private static String getWeek(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			return "星期日";
		case Calendar.MONDAY:
			return "星期一";
		case Calendar.TUESDAY:
			return "星期二";
		case Calendar.WEDNESDAY:
			return "星期三";
		case Calendar.THURSDAY:
			return "星期四";
		case Calendar.FRIDAY:
			return "星期五";
		case Calendar.SATURDAY:
			return "星期六";
		default:
			// DAY_OF_WEEK is always 1 to 7, so this branch is not reached.
			return "";
		}
	}

	/**
	 * 返回时区字符
	 * @param id
	 * @return
	 */
	public static String getTimeZone(int id) {
		// id must index a row of Constant.TIMEZONEVALUES that has at least two entries, or an
		// ArrayIndexOutOfBoundsException is thrown. The second entry is returned.
		return Constant.TIMEZONEVALUES[id][1];
	}

	/**
	 * 比较日期大小
	 * @param srcdate
	 * @param dtcdate
	 * @return
	 */
	public static boolean isAfter(Date srcdate, Date dtcdate) {
		// Strictly later, so equal instants give false.
		return getGregorianCalendar(srcdate).after(getGregorianCalendar(dtcdate));
	}

	/**
	 * Returns the end (Sunday) of the week containing the given date.
	 * @return a <code>Date</code> object representing this week.
	 */
	public static Date getEndWeekDate(Date date) {
		final GregorianCalendar calendar = getGregorianCalendar(date);
		// With Monday as the first day of the week, Sunday resolves to the last day of the same
		// week. The time of day is kept from the input.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		return calendar.getTime();
	}

	/**
	 * Returns the start (Monday) of the week containing the given date.
	 * @return a <code>Date</code> object representing this week.
	 */
	public static Date getStartWeekDate(Date date) {
		final GregorianCalendar calendar = getGregorianCalendar(date);
		// Resolves to the Monday of the same week, keeping the time of day.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return calendar.getTime();
	}

	private static GregorianCalendar getGregorianCalendar(Date date) {
		final GregorianCalendar calendar = new GregorianCalendar();
		// Without this, a locale whose week starts on Sunday would make setting Sunday move back
		// to the start of the week instead of its end.
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * 日期处理-年
	 * @param date
	 * @param count
	 * @return
	 */
	public static Date addDateYear(Date date, int count) {
		return addDateProcessor(Calendar.YEAR, date, count);
	}

	/**
	 * 日期处理-月
	 * @param date
	 * @param count
	 * @return
	 */
	public static Date addDateMonth(Date date, int count) {
		return addDateProcessor(Calendar.MONTH, date, count);
	}

	/**
	 * 日期处理-日
	 * @param date
	 * @param count
	 * @return
	 */
	public static Date addDateDay(Date date, int count) {
		return addDateProcessor(Calendar.DATE, date, count);
	}

	/**
	 * 日期处理-时
	 * @param date
	 * @param count
	 * @return
	 */
	public static Date addDateHour(Date date, int count) {
		return addDateProcessor(Calendar.HOUR, date, count);
	}

	/**
	 * 日期处理-分
	 * @param date
	 * @param count
	 * @return
	 */
	public static Date addDateMinute(Date date, int count) {
		return addDateProcessor(Calendar.MINUTE, date, count);
	}

	/**
	 * 日期处理-秒
	 * @param date
	 * @param count
	 * @return
	 */
	public static Date addDateSecond(Date date, int count) {
		return addDateProcessor(Calendar.SECOND, date, count);
	}

	private static Date addDateProcessor(int field, Date date, int count) {
		GregorianCalendar calendar = getGregorianCalendar(date);
		// A negative count subtracts. Overflow carries into larger fields and the day of month is
		// clamped, so one month after the 31st lands on the last day of a shorter month.
		calendar.add(field, count);
		return calendar.getTime();
	}

	/**
	 * 日期相减(String YY-MM-DD)
	 * @return
	 */
	public static int subtractDateYYMMDD(String beginDate, String endDate) {
		beginDate = beginDate + " 00:00:00";
		// Spanning from the begin day's midnight to the end day's last second makes a same-day
		// pair count as 1 and consecutive days count as 2.
		endDate = endDate + " 23:59:59";
		return getSubtractDate(beginDate, endDate);
	}

	/**
	 * 日期相减(String YY-MM-DD HH:mm:ss)
	 * @return
	 */
	public static int getSubtractDate(String beginDate, String endDate) {
		Date bDate = getDate(beginDate, DEFAULT_DATE_FORMAT);
		Date eDate = getDate(endDate, DEFAULT_DATE_FORMAT);
		if (bDate != null && eDate != null)
			return getSubtractDate(bDate, eDate);
		// Unparsable input on either side yields 0, the same result as a zero span.
		return 0;
	}

	/**
	 * 日期相减(Date YY-MM-DD HH:mm:ss)
	 * @return
	 */
	public static int getSubtractDate(Date beginDate, Date endDate) {
		long beginTime = beginDate.getTime();
		long endTime = endDate.getTime();
		// Days are rounded half up: 36 hours gives 1.5 + 0.5 = 2, and 11 hours gives about 0.46 +
		// 0.5, which becomes 0. For negative spans, the cast truncates toward zero after 0.5 is
		// added.
		long betweenDays = (long) ((endTime - beginTime) / (1000D * 3600D * 24D) + 0.5D);
		return (int) betweenDays;// 两个日期之间的天数
	}

	/**
	 * 日期相减(String YY-MM-DD HH:mm:ss)
	 * @return DD时HH分mm
	 */
	public static String getSubtractDHM(String beginTime, String endTime) {
		Date beginDate = getDate(beginTime, DEFAULT_DATE_FORMAT);
		Date endDate = getDate(endTime, DEFAULT_DATE_FORMAT);
		if (beginDate != null && endDate != null)
			return getSubtractDHM(beginDate, endDate);
		return null;
	}

	/**
	 * 日期相减(Date YY-MM-DD HH:mm:ss)
	 * @return DD时HH分mm
	 */
	public static String getSubtractDHM(Date beginDate, Date endDate) {
		String[] res = getSubtractResArray(beginDate, endDate);
		StringBuffer dateBuffer = new StringBuffer();
		// Builds "<days> 天 <hours> 时 <minutes> 分" from the array in that order.
		dateBuffer.append(res[0]).append(" 天 ");
		dateBuffer.append(res[1]).append(" 时 ");
		dateBuffer.append(res[2]).append(" 分");
		return dateBuffer.toString();
	}

	/**
	 * 日期相减结果数组
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public static String[] getSubtractResArray(Date beginDate, Date endDate) {
		// Whole seconds only, so any sub-second remainder is dropped.
		long second = (endDate.getTime() - beginDate.getTime()) / 1000; // 秒
		long day = second / (24 * 3600);
		long hour = second / 3600;
		long minute = second / 60;
		// Order matters here: minutes are reduced using the total hours before hours are cut to
		// their remainder. For 90061 s the first pass gives days 1, hours 25 and minutes 1501,
		// which become minutes 1 and hours 1.
		minute -= hour * 60;
		hour -= day * 24;
		return new String[] { Long.toString(day), Long.toString(hour), Long.toString(minute) };
	}

	/**
	 * 设置时间为hh:mm:ss
	 * @param date
	 * @param hour
	 * @param min
	 * @param sec
	 * @return
	 */
	public static Date setHHmmss(Date date, int hour, int min, int sec) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, min);
		// Milliseconds are left as in the input.
		calendar.set(Calendar.SECOND, sec);
		return calendar.getTime();
	}

	/**
	 * 获取日期当前月的第一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getFirstDateOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		// Milliseconds are not reset, so the result keeps those of the input.
		calendar.set(Calendar.SECOND, 0);
		return calendar.getTime();
	}

	/**
	 * 获取日期当前月的最后一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getLastDateOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// The actual maximum is 28 to 31, depending on the month and leap year.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return calendar.getTime();
	}

	public static void main(String[] args) {
		System.out.println(getDate(getNow(), "hh:mm:ss.SSS"));
	}

}
