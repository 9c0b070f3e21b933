/*
 * Holds fixed string names for caches, session attributes and web context entries, read directly
 * by other code. SessionUtil joins SESSION_KEY with the current session id to name the single
 * session attribute that holds its map of stored values. Each name is a compile-time constant, so
 * callers and stored sessions must agree on the exact text.
 */
package com.evtetec.utils;

/**
 * 系统资源池
 * 
 **/
public final class HorizonPool {

  // 用户信息缓存
  public static final String HORIZON_CACHE_USER = "HORIZON_USERS";
  // 用户部门缓存
  public static final String HORIZON_CACHE_DEPT = "HORIZON_DEPTS";
  // 用户群组缓存
  public static final String HORIZON_CACHE_GROUP = "HORIZON_GROUPS";
  // 用户职位缓存
  public static final String HORIZON_CACHE_POSITION = "HORIZON_POSITIONS";
  // 用户角色缓存key
  public static final String HORIZON_CACHE_ROLE = "HORIZON_ROLES";

  // SESSION KEY
  public static final String SESSION_KEY = "HORIZON_";
  // 上下文
  public static final String CONTEXT_PATH = "WEB_CONTEXT_PATH";
  public static final String WEBROOT_PATH = "WEB_ROOT_PATH";

  public static final String SESSION_USER_ID = "HORIZON_SESSION_USER_ID";
  public static final String SESSION_USER_NAME = "HORIZON_SESSION_USER_NAME";
  public static final String SESSION_DEPT_ID = "HORIZON_SESSION_DEPT_ID";
  public static final String SESSION_DEPT_NAME = "HORIZON_SESSION_DEPT_NAME";
  
  // 保存租户信息
  public static final String SESSION_TENANT_CODE = "HORIZON_SESSION_TENANT_CODE";
  public static final String SESSION_TENANT_NAME = "HORIZON_SESSION_TENANT_NAME";
  public static final String SESSION_TENANT_IDENTIFIER = "HORIZON_SESSION_TENANT_IDENTIFIER";


  /**
   * Private constructor: every member is static, so no instance is needed.
   */
  private HorizonPool() {
  }

}
