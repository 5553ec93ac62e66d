/*
 * Checks for null or empty strings. The Object overload goes through toString, so " " is not
 * empty.
 */
package com.rallavan.library.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 判断字符串是否为空（null或""）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断对象是否为空（null或空字符串）
     */
    public static boolean isEmpty(Object obj) {
        // Any object whose toString is empty counts as empty; for example, an empty StringBuilder
        // gives true.
        return obj == null || obj.toString().length() == 0;
    }
}
