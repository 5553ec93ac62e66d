/*
 * Returns the device's ANDROID_ID as its identifier, or an empty string when the setting is null.
 */
package com.rallavan.cd.renda.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class IOUtils {

    /**
     * 设备的标识（作为macstr上传）
     */
    public static String getAdresseMAC(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
