/*
 * Runs a Volley request that sends a string map as form parameters, optionally with its own
 * headers, and parses the reply body as a JSONObject. Volley calls getParams and getHeaders while
 * building the request, then parseNetworkResponse to turn bytes into JSON, and finally
 * deliverResponse with the parsed object. Decoding or JSON failures go to the ErrorListener given
 * to the constructor, never to mListener.
 */
package com.rallavan.cd.renda.httputils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.rallavan.cd.renda.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectPostRequest extends Request<JSONObject> {
    private Response.Listener<JSONObject> mListener;
    /**
     * mMap becomes the form body; mHeaderMap, when non-null, replaces Volley's default headers
     * entirely.
     */
    private Map<String, String> mMap, mHeaderMap;
    private Map<String, Object> mapa;

    /**
     * Defaults the method to POST; with no header map, getHeaders falls back to Volley's defaults.
     */
    public JsonObjectPostRequest(String url, Response.Listener<JSONObject> mListener,
                                 Response.ErrorListener listener, Map<String, String> mMap) {
        super(Method.POST, url, listener);
        this.mListener = mListener;
        this.mMap = mMap;
    }

    public JsonObjectPostRequest(int method, String url, Response.Listener<JSONObject> mListener,
                                 Response.ErrorListener listener, Map<String, String> mMap) {
        super(method, url, listener);
        this.mListener = mListener;
        this.mMap = mMap;
    }


    /**
     * Lets the caller pick both the method and a full header map.
     */
    public JsonObjectPostRequest(int method, String url, Response.Listener<JSONObject> mListener,
                                 Response.ErrorListener listener, Map<String, String> mMap, Map<String, String> headMap) {
        super(method, url, listener);
        this.mListener = mListener;
        this.mMap = mMap;
        this.mHeaderMap = headMap;
    }

    public JsonObjectPostRequest(String url, Response.Listener<JSONObject> mListener,
                                 Response.ErrorListener listener, Map<String, String> mMap, Map<String, String> headMap) {
        super(Method.POST, url, listener);
        this.mListener = mListener;
        this.mMap = mMap;
        this.mHeaderMap = headMap;
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley URL-encodes this map into the body; a null or empty map produces no body.
        return mMap;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A supplied header map is used as it is and is not merged with the defaults.
        return mHeaderMap == null ? super.getHeaders() : mHeaderMap;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset from the response's Content-Type header, which Volley's parser
            // defaults to ISO-8859-1 when none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            LogUtil.d("服务器返回的数据", jsonString);
            // The cache entry built from the response headers lets Volley cache this parsed
            // result.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }


}
