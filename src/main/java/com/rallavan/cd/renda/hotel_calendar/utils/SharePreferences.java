/*
 * Keeps one SharedPreferences store named "globalconfig", opened in mode 0 when the object is
 * built, and writes one key/value pair at a time by choosing the typed put method from the value's
 * runtime class.
 */
package com.rallavan.cd.renda.hotel_calendar.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferences {

	private SharedPreferences sp;

	public SharePreferences(Context context) {
		sp = context.getSharedPreferences("globalconfig", 0);
	}

	public SharedPreferences getSp() {
		return sp;
	}

	/**
	 * Values of any other class are stored as their toString() text, and a null value throws
	 * NullPointerException at that call. Returns commit()'s synchronous result.
	 */
	public boolean updateSp(String key, Object value) {
		SharedPreferences.Editor editor = sp.edit();
		if (value instanceof java.lang.String) {
			editor.putString(key, value.toString());
		} else if (value instanceof java.lang.Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof java.lang.Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof java.lang.Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof java.lang.Float) {
			editor.putFloat(key, (Float) value);
		} else {
			editor.putString(key, value.toString());
		}
		return editor.commit();// 提交修改
	}
}
