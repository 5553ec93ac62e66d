/*
 * Builds a full URL by appending a relative path to the API base or the image base from HttpCode;
 * no slash is added or removed between them.
 */
package com.rallavan.cd.renda.httputils;

public class RequestUtil {

    public static String getRequestUrl(String path) {
        StringBuffer sb = new StringBuffer();
        sb.append(HttpCode.URL).append(path);
        return sb.toString();
    }

    public static String getImgUrl(String path) {
        StringBuffer sb = new StringBuffer();
        sb.append(HttpCode.IMG_URL).append(path);
        return sb.toString();
    }
}
