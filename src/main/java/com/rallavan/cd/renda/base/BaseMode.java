/*
 * Base class for screen data loaders. loadData shows a loading dialog, then posts the parameters
 * from getMap() to HttpCode.URL plus getRequestUrl() through a shared Volley queue. Responses that
 * HttpStatusUtil accepts go to onLoadStringSuccess. Other responses show their "message" in a tip
 * dialog and pass it to not200Code, which opens an offline dialog when a re-login is asked for.
 * Network errors show a tip with a retry button that calls loadData again, then reach
 * onErrorResponse. Subclasses supply the endpoint, the parameters and both handlers.
 */
package com.rallavan.cd.renda.base;

import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallavan.cd.renda.httputils.HttpCode;
import com.rallavan.cd.renda.httputils.HttpStatusUtil;
import com.rallavan.cd.renda.httputils.JsonObjectPostRequest;
import com.rallavan.cd.renda.httputils.SingleRequestQueue;
import com.rallavan.cd.renda.utils.AlertDialogUtil;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.cd.renda.utils.UIUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMode {
    protected Context mContext;
    /**
     * One loading dialog helper per loader, reused by every call to loadData, including retries.
     */
    protected LoadingAnmin mLoadingAnmin = new LoadingAnmin();

    public BaseMode(Context context) {
        mContext = context;
    }

    public void loadData() {
        // The dialog is shown before the request is built, so both the success and the error
        // callbacks have a dialog to close.
        mLoadingAnmin.showDialog(mContext);
        loadDataFromSerever();
    }

    //请求网络数据
    private void loadDataFromSerever() {
        JsonObjectPostRequest request = new JsonObjectPostRequest(
                Request.Method.POST,
                HttpCode.URL + getRequestUrl(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.e("info", "-----------请求网络返回的数据" + response.toString());
                        mLoadingAnmin.closeDialog();
                        // If the "message" key is missing, getString throws a JSONException that
                        // is only printed, so neither the tip nor not200Code runs; the finally
                        // block still closes the dialog.
                        try {
                            if (HttpStatusUtil.isSucceed(mContext, response))
                                onLoadStringSuccess(response);
                            else {
                                // Type 2 gives a tip with only a cancel button, because the server
                                // did answer.
                                showTipMessage(response.getString("message"), 2);
                                not200Code(response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            mLoadingAnmin.closeDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadingAnmin.closeDialog();
                // Type 1 adds a retry button that reissues the same request.
                showTipMessage("网络异常,请重试", 1);
                LogUtil.e("info", "-----------网络异常" + error.toString());
                // The BaseMode.this qualifier is required: inside the anonymous listener, an
                // unqualified onErrorResponse would call the listener's own method and recurse
                // forever.
                BaseMode.this.onErrorResponse(error);
            }
        }, getMap());
        SingleRequestQueue.getInstance(UIUtils.getContext()).add(request);
        // The timeout starts at 20 s with up to 3 retries; Volley adds timeout × 1.0 after each
        // retry, so the attempts wait 20, 40, 80 and 160 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 3, 1.0f));
    }

    protected void not200Code(String numCode) {
        // Despite its name, numCode receives the server's message text, and the check is a
        // substring match on it.
        if (numCode.contains("请重新登录")) {
            UserOffLineDialog userOffLineDialog = new UserOffLineDialog(mContext);
            userOffLineDialog.showDialog(mContext);
        }
    }

    /**
     * 显示提示信息，failureType为1时额外显示重试按钮
     *
     * @param str
     * @param failureType
     */
    public void showTipMessage(String str, int failureType) {
        AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(mContext);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Every tip has a cancel button; only failureType 1 also gets the retry button.
        if (failureType == 1) {
            builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Retrying calls loadData, so a new loading dialog and a fresh request are
                    // created, with the same URL and a new call to getMap().
                    loadData();
                }
            });
        }
        builder.create().show();
    }

    /**
     * 返回接口地址 如getxinxiList.json
     *
     * @return
     */
    protected abstract String getRequestUrl();

    /**
     * 设置入参
     *
     * @return
     */
    protected abstract Map<String, String> getMap();

    /**
     * 请求200后返回结果时成功执行的方法
     *
     * @param response
     */
    protected abstract void onLoadStringSuccess(JSONObject response);

    /**
     * 请求的网络数据返回错误执行的方法
     *
     * @param error
     */
    protected abstract void onErrorResponse(VolleyError error);
}
