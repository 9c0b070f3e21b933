/*
 * Keeps configuration as string key/value pairs in one static map: setProps writes entries,
 * getConfig reads them, and each named getter reads one fixed key such as "sys.path". A getter
 * returns null until setProps has stored its key.
 */
package com.evtetec.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统资源文件加载类
 * 
 **/
public final class HorizonPorps {

  // 存储资源的全局map，由setProps()填充
  private static final Map<String, String> map = new HashMap<>();

  private HorizonPorps() {
  }

  public static String getConfig(String key) {
    return map.get(key);
  }

  /** 配置信息 */
  // 路径配置
  public static String getSysPath() {
    return getConfig("sys.path");
  }

  public static String getFrontPath() {
    return getConfig("front.path");
  }

  public static String getAssertPath() {
    return getConfig("assets.path");
  }

  public static String getInitPath() {
    return getConfig("init.path");
  }

  // 视图解析器
  public static String viewResolver() {
    return getConfig("view.resolver");
  }

  public static String getUrlPrefix() {
    return getConfig("url.prefix");
  }

  public static String getUrlSuffix() {
    return getConfig("url.suffix");
  }

  public static String getIncludePath() {
    return getConfig("include.path");
  }

  // 设置相应值
  public static void setProps(String key, String val) {
    // A repeated key replaces the earlier value; a null value reads back as null, the same as a
    // missing key.
    map.put(key, val);
  }
}
