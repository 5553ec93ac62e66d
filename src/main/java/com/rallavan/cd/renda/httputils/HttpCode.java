/*
 * Holds the constants shared by the network code: JSON keys and the success code, base URLs built
 * from the renda.server system property or its fallback, load-mode flags and page sizes.
 */
package com.rallavan.cd.renda.httputils;

public class HttpCode {

    public static final String STATUS_CODE = "code";
    public static final String RESULT = "Data";
    public static final String SUCCEED = "1";
    /**
     * 服务器地址，可用系统属性renda.server指定
     */
    public static final String SERVER = System.getProperty("renda.server", "http://203.0.113.10:8080/yard/");
    /**
     * API endpoints sit under mobileAction/ of the server root, while image paths resolve from the
     * root itself.
     */
    public static final String URL = SERVER + "mobileAction/";
    public static final String IMG_URL = SERVER;
    public static final int PULL_DOWN_LOAD = 1;
    public static final int PULL_UP_LOAD = 2;
    public static final int NORMAL_LOAD = 0;
    public static final int PULL_UP_CHUSHIHUA = -1;
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_SIZE2 = 15;
    public static final int PAGE_SIZE3 = 20;
}
