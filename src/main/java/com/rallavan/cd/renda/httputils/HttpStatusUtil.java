/*
 * Tells whether a JSON response's status field, found under HttpCode.STATUS_CODE, equals
 * HttpCode.SUCCEED.
 */
package com.rallavan.cd.renda.httputils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpStatusUtil {

    /**
     * 返回的code是否为成功
     */
    public static boolean isSucceed(Context context, JSONObject response) throws JSONException {
        // getString throws JSONException when the key is missing, so that case reaches the caller
        // instead of giving false.
        return HttpCode.SUCCEED.equals(response.getString(HttpCode.STATUS_CODE));
    }
}
