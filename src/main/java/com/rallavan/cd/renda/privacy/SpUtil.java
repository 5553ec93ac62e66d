/*
 * Saves and reads boolean flags in one private SharedPreferences file; the privacy key names the
 * consent flag.
 */
package com.rallavan.cd.renda.privacy;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    public static final String SP_NAME = "spName";
    public static final String NAME_PRIVACY = "privacy";

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously, though a later read in the same process already
        // sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns defValue when the key has never been saved. The result is a boxed Boolean and is
     * never null here.
     */
    public static Boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        if (sp.contains(key)) {
            return sp.getBoolean(key, defValue);
        }

        return defValue;
    }
}
