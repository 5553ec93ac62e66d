/*
 * Shared HTTP method names and result codes; REQUEST_ERROR is -1, outside the HTTP status range.
 */
package com.rallavan.library.net;

public class RequestConstant {

    /**
     * 请求类型
     */
    public static final String GET  = "GET";
    public static final String POST = "POST";
    public static final int REQUEST_OK = 200;
    public static final int REQUEST_NOT_FIND = 404;
    public static final int REQUEST_ERROR = -1;

}
