/*
 * Offers static helpers for named SharedPreferences files, plus the key names used for login data.
 * Callers pass the file name and mode on each call. Saving writes a map of strings in one commit,
 * reading returns a string with an empty or given default, and the two removal methods clear
 * either the whole file or a fixed set of login keys.
 */
package com.rallavan.cd.renda.httputils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * ClassName:SharedPfUtils
 */

public final class SharedPfUtils {
    /**
     * 统计PC数
     */
    public static final String ISPC = "isPC";
    /**
     * 用户是否登陆
     */
    public static final String ISLOGIN = "false";
    /**
     * 请保存账号登陆信息的sp名字
     */
    public static final String USER_LOGIN_FILE_NAME = "user_login_file";
    /**
     * token一定要在登陆的时候存储
     */
    public static final String TOKEN = "token";
    public static final String PHONE = "phone";
    /**
     * 用户真实姓名存储
     */
    public static final String NAME = "name";
    public static final String POSITION = "position";
    /**
     * 是否是忘记密码验证过来的登陆
     */
    public static final String ISFORGETPSW = "false";

    public static final String DELIDID = "delidid";

    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PAS = "login_pas";
    public static final String POWER = "power";

    /**
     * Every helper opens its file through here, passing the mode straight to Context.
     */
    public static SharedPreferences getSharedPreferences(Context context, String fileName, int mode) {
        return context.getSharedPreferences(fileName, mode);
    }

    /**
     * 保存数据
     *
     * @param context  上下文
     * @param fileName shareprefence文件名
     * @param map      数据
     * @param mode     sharepreference的mode
     */
    public static void saveDatasInSP(Context context, String fileName, int mode, Map<String, String> map) {
        // A null or empty map returns before the file is opened, so nothing is written.
        if (isEmpty(map)) return;
        SharedPreferences preferences = getSharedPreferences(context, fileName, mode);
        if (preferences == null) return;
        SharedPreferences.Editor edit = preferences.edit();
        Set<Map.Entry<String, String>> entries = map.entrySet();
        // Each entry overwrites any existing value for its key; keys not in the map are kept.
        for (Map.Entry<String, String> entry : entries) {
            edit.putString(entry.getKey(), entry.getValue());
        }
        // commit() writes synchronously on the calling thread, and its result is ignored.
        edit.commit();
    }

    /**
     * 判断是否是空
     *
     * @param map
     */
    private static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }


    /**
     * 删除所有数据
     *
     * @param fileName shareprefence文件名
     * @param mode     sharepreference的mode
     */
    public static void removeDatas(Context context, String fileName, int mode) {
        SharedPreferences preferences = getSharedPreferences(context, fileName, mode);
        if (preferences == null) return;
        SharedPreferences.Editor edit = preferences.edit();
        // clear() wipes every key in the file at commit, including keys not named in this class.
        edit.clear();
        edit.commit();
    }

    /**
     * 删除token及登陆用户信息
     *
     * @param fileName shareprefence文件名
     * @param mode     sharepreference的mode
     */
    public static void removeDatas2(Context context, String fileName, int mode) {
        SharedPreferences preferences = getSharedPreferences(context, fileName, mode);
        if (preferences == null) return;
        SharedPreferences.Editor edit = preferences.edit();
        // Removes exactly these literal keys, which match the TOKEN, PHONE, NAME, POSITION,
        // DELIDID and POWER constants; LOGIN_NAME and LOGIN_PAS stay stored.
        edit.remove("token");
        edit.remove("phone");
        edit.remove("name");
        edit.remove("position");
        edit.remove("delidid");
        edit.remove("power");
        // "false" is the value of both ISLOGIN and ISFORGETPSW, so this one removal clears
        // whatever was stored under that shared key.
        edit.remove("false");
        edit.commit();
    }

    /**
     * 读数据
     *
     * @param fileName  shareprefence文件名
     * @param mode      sharepreference的mode
     * @param valueName 读取数据的名字
     */
    public static String getDatas(Context context, String fileName, int mode, String valueName) {
        SharedPreferences preferences = getSharedPreferences(context, fileName, mode);
        // Returns "" when the key is absent; a key holding a non-string value makes getString
        // throw ClassCastException.
        return preferences.getString(valueName, "");
    }

    /**
     * Works like the method above, but the caller chooses the default returned for a missing key.
     */
    public static String getDatas(Context context, String fileName, int mode, String valueName, String defValue) {
        SharedPreferences preferences = getSharedPreferences(context, fileName, mode);
        return preferences.getString(valueName, defValue);
    }

}
