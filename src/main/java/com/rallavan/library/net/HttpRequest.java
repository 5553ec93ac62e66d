/*
 * Runs a single HTTP GET or POST with HttpURLConnection and reports the result as a Message to the
 * callback's handler. run picks doGet or doPost by method name. Both paths go through onResponse,
 * which reads the body with readResponse and calls successCallback or onFailCallback. Because
 * results arrive through the Handler, onSuccess and onFail run on the handler's thread rather than
 * on the thread that runs this Runnable.
 */
package com.rallavan.library.net;

import android.os.Message;

import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpRequest implements Runnable {

    private Map<String, Object> mParams;

    private RequestCallback mRequestCallback;

    private String            mUrl;
    private String            mMethod;

    private static final String ENCODE          = "UTF-8";
    private static final int    CONNECT_TIMEOUT = 8000;
    private static final int    READ_TIMEOUT    = 5000;


    public HttpRequest(String method, String url, Map<String, Object> params, RequestCallback requestCallback) {

        this.mUrl = url;
        this.mMethod = method;
        this.mParams = params;
        this.mRequestCallback = requestCallback;

    }

    @Override
    public void run() {

        // A method equal to neither constant does nothing, and no message is sent to the callback.
        if (RequestConstant.GET.equals(mMethod)) {

            doGet();
        }

        if (RequestConstant.POST.equals(mMethod)) {

            doPost();
        }
    }

    private void doGet() {

        URL url = null;

        /*
         * 创建URL实例
         * 可能出现的问题：
         *                     （1）、参数错误
         *                     （2）、null协议
         *                     （3）、非法语法
         */
        try {

            url = new URL(mUrl);
        }

        catch (MalformedURLException e) {

            e.printStackTrace();
            LogUtil.e("new URL()", "错误的 URL");

            // Each failed step in doGet sends one failure message and returns, so later steps
            // never touch a null url or connection.
            onFailCallback("错误的 URL");

            return;
        }

        /*
         * 打开连接
         * 可能出现的问题：
         *                     （1）、IO错误
         */
        HttpURLConnection connection = null;

        try {

            connection = (HttpURLConnection) url.openConnection();
        }

        catch (IOException e) {

            e.printStackTrace();
            LogUtil.e("url.openConnection()", "获取连接对象时发生I/O错误");

            onFailCallback("获取连接对象时发生I/O错误");

            return;
        }


        // No body is sent on GET, and mParams is not read on this path, so any query string must
        // already be in mUrl.
        connection.setDoOutput(false);

        connection.setDoInput(true);

        connection.setUseCaches(false);
        /*
         * 设置访问方式
         * 可能出现的问题：
         *                     （1）、取值错误
         */
        try {

            connection.setRequestMethod(mMethod);
        }

        catch (ProtocolException e) {

            e.printStackTrace();
            LogUtil.e("connection.setRequestMethod()", "HTTP请求方式无效");

            onFailCallback("HTTP请求方式无效");

            return;
        }


        connection.setConnectTimeout(CONNECT_TIMEOUT);

        connection.setReadTimeout(READ_TIMEOUT);

        /*
         * 开始连接
         * 可能出现的问题：
         *                     （1）、IO错误
         */
        try {

            connection.connect();
        }

        catch (IOException e) {

            e.printStackTrace();
            LogUtil.e("connection.connect()", "打开连接时发生 I/O 错误");

            onFailCallback("打开连接时发生 I/O 错误");

            return;
        }

        /*
         * 获得连接状态码
         * 可能出现的问题：
         *                     （1）、IO异常
         */
        int code = -1;

        try {

            // Reads the status line; IOExceptions such as a read timeout after READ_TIMEOUT ms are
            // caught below.
            code = connection.getResponseCode();
        }

        catch (IOException e) {

            e.printStackTrace();
            LogUtil.e("connection.getResponseCode()", "获取连接状态码时发生I/O异常");

            onFailCallback("获取连接状态码时发生I/O异常");

            return;
        }

        onResponse(connection, code, this.mUrl + "该路径返回的数据");
    }

    /**
     * 状态码为200时读取数据并回调成功，否则回调失败
     */
    private void onResponse(HttpURLConnection connection, int code, String logTag) {

        // Only 200 counts as success; any other code, including other 2xx codes, goes to onFail
        // with the code in the text.
        if (code == 200) {

            String response = readResponse(connection);

            LogUtil.i( logTag, StringUtils.isEmpty(response)?"服务器返回的数据为空":response);

            // A null result means reading or decoding failed, while an empty string still counts
            // as success.
            if (response == null) {

                onFailCallback("接受服务器数据时发生I/O异常");

                return;
            }

            successCallback(response);

        }

        else {

            onFailCallback("服务器返回状态码：" + code);
        }

    }

    private String readResponse(HttpURLConnection connection) {

        InputStream inputStream;

        ByteArrayOutputStream byteArrayOutputStream = null;

        try {

            /*
             * 获取输入流
             */
            inputStream = connection.getInputStream();
            byteArrayOutputStream = new ByteArrayOutputStream();

            // Reads in 1024-byte chunks, and write copies only temp bytes because the last read
            // can fill the buffer only in part.
            byte[] bytes = new byte[1024];

            /*
             * 循环接收服务器返回的数据
             */
            int temp = 0;

            while ((temp = inputStream.read(bytes)) != -1) {

                /*
                 * 写入数据
                 * 为什么要这样写入，大家可以理解成：
                 *                     （1）、首先把数据存入字节数组中
                 *                     （2）、然后再将数据从字节数组中提取出来
                 * 返回数据类型是String，而服务器返回的数据是字节数组
                 * 同时服务器返回的数据比较大时，我们将它分批放入字节数组中
                 */
                byteArrayOutputStream.write(bytes, 0, temp);
            }

            /*
             * 关闭通道
             */
            inputStream.close();
        }

        catch (IOException e) {

            e.printStackTrace();
            LogUtil.e("readResponse()", "接受服务器数据时发生I/O异常");

            return null;
        }

        /*
         * 把数据返回
         */
        try {

            // The whole body is decoded in one step, so a multi-byte UTF-8 character split across
            // two chunks still decodes correctly.
            return new String(byteArrayOutputStream.toByteArray(), ENCODE);
        }

        /*
         * 这里什么情况都不可能会发生
         */
        catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        // Reached only when the UTF-8 decode throws.
        return null;
    }

    private void doPost() {

        try {

            URL url = new URL(mUrl);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setDoOutput(true);

            connection.setDoInput(true);

            connection.setUseCaches(false);

            connection.setConnectTimeout(CONNECT_TIMEOUT);

            connection.setReadTimeout(READ_TIMEOUT);

            connection.setRequestMethod(mMethod);

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // The body is built before connect so its byte length can go into the Content-Length
            // header.
            byte[] requestParameter = getRequestParameter();

            // URLEncoder leaves letters, digits and '-' unchanged, so a 23-byte body sends the
            // header as Content-Length: 23.
            connection.setRequestProperty(URLEncoder.encode("Content-Length", ENCODE), URLEncoder.encode(String.valueOf(requestParameter.length), ENCODE) );

            connection.connect();

            OutputStream outputStream = connection.getOutputStream();

            outputStream.write(requestParameter);

            outputStream.flush();

            outputStream.close();

            int code = -1;

            code = connection.getResponseCode();

            // Unlike doGet, the log tag here is a fixed string and not the request URL.
            onResponse(connection, code, "murl路径返回的数据");

        }

        catch (MalformedURLException e) {

            e.printStackTrace();

            onFailCallback("错误的 URL");
        }

        catch (IOException e) {

            e.printStackTrace();

            // Any IOException from opening the connection through reading the status code is
            // reported with this one generic message.
            onFailCallback("请求时发生I/O错误");
        }
    }

    private byte[] getRequestParameter() {

        StringBuffer buffer = new StringBuffer();

        try {

            // Only values are URL-encoded, not keys, so {a: "x y", b: 1} becomes a=x+y&b=1 in the
            // map's iteration order; a null value throws NullPointerException, which this catch
            // does not handle.
            for(Map.Entry<String, Object> entry:mParams.entrySet()) {

                buffer.append(entry.getKey());

                buffer.append("=");

                buffer.append(URLEncoder.encode(entry.getValue().toString(), ENCODE)).append("&");
            }

            if (buffer.length() > 0) {

                // Drops the trailing '&'; an empty map gives an empty body of length 0.
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }

        catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        // getBytes uses the platform default charset; encoded values are ASCII, so the charset
        // affects only non-ASCII keys.
        return buffer.toString().getBytes();
    }

    private byte[] getPhpRequestParameter() {

        StringBuffer buffer = new StringBuffer();

        for(Map.Entry<String, Object> entry:mParams.entrySet()) {

            // Builds path-style pairs with no encoding, for example {id: 5} gives /id/5.
            buffer.append("/").append(entry.getKey()).append("/").append(entry.getValue().toString());
        }

        return buffer.toString().getBytes();

    }

    private void successCallback(String data) {

        Message msg = new Message();

        msg.what = RequestConstant.REQUEST_OK;
        msg.obj = data;

        // sendMessage queues the result on the handler's looper, where RequestCallback dispatches
        // on msg.what.
        mRequestCallback.handler.sendMessage(msg);
    }

    private void onFailCallback(String error) {

        Message msg = new Message();

        msg.what = RequestConstant.REQUEST_ERROR;
        msg.obj = error;

        mRequestCallback.handler.sendMessage(msg);
    }

}
