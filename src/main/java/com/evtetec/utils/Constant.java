/*
 * Holds one lookup table of the 25 whole-hour GMT offsets, GMT-12:00 at index 0, GMT+00:00 at
 * index 12 and GMT+12:00 at index 24, each row pairing the signed hour text with its zone id.
 */
package com.evtetec.utils;

/**
 * 系统常量
 * 
 **/
public final class Constant {

  // 时区: 下标 0 到 24 为 GMT-12 到 GMT+12, 每行为 { 偏移小时数, 时区 id }
  public static final String[][] TIMEZONEVALUES = {
      { "-12", "GMT-12:00" },
      { "-11", "GMT-11:00" },
      { "-10", "GMT-10:00" },
      { "-9", "GMT-09:00" },
      { "-8", "GMT-08:00" },
      { "-7", "GMT-07:00" },
      { "-6", "GMT-06:00" },
      { "-5", "GMT-05:00" },
      { "-4", "GMT-04:00" },
      { "-3", "GMT-03:00" },
      { "-2", "GMT-02:00" },
      { "-1", "GMT-01:00" },
      { "0", "GMT+00:00" },
      { "+1", "GMT+01:00" },
      { "+2", "GMT+02:00" },
      { "+3", "GMT+03:00" },
      { "+4", "GMT+04:00" },
      { "+5", "GMT+05:00" },
      { "+6", "GMT+06:00" },
      { "+7", "GMT+07:00" },
      { "+8", "GMT+08:00" },
      { "+9", "GMT+09:00" },
      { "+10", "GMT+10:00" },
      { "+11", "GMT+11:00" },
      { "+12", "GMT+12:00" }
  };

  /**
   * Private so the class is never instantiated; it serves only its static table.
   */
  private Constant() {
  }

}
