/*
 * Runs each GET on its own new thread, reads the whole body as a UTF-8 string, and hands the
 * result or the exception to the client's single Callback on the main thread. The callback is read
 * when the posted task runs, so one set before then still gets the answer, and with none set the
 * answer is dropped. rewrite lets a system property send all requests to another base address.
 */
package com.dalnetra.tv.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求：后台线程 GET，结果在主线程回调
 */
public class HttpClient {

    /** 系统属性：设置后（如 http://127.0.0.1:43210）替换每个请求地址的协议和主机，路径和参数不变 */
    public static final String API_PROPERTY = "dalnetra.api";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by all requests of this client; each reports to the callback set when its answer
     * arrives.
     */
    private volatile Callback callback;

    public void setUrl(String url, String tag) {
        request(url, tag);
    }

    /** 发起请求；回调在主线程，晚于本方法返回，所以可以之后再 setCallback */
    public void request(final String url, final String tag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = get(url);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    Log.w("HttpClient", tag + " " + url, e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** 按 API_PROPERTY 替换地址的协议和主机 */
    public static String rewrite(String url) {
        String api = System.getProperty(API_PROPERTY);
        int host = url.indexOf("://");
        if (api == null || api.length() == 0 || host < 0) return url;
        int path = url.indexOf('/', host + 3);
        return api + (path < 0 ? "" : url.substring(path));
    }

    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(rewrite(url)).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the body in 8 KB chunks into memory; an HTTP error status makes
            // getInputStream throw, so request's catch reports it through onError.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    public static abstract class Callback {
        public abstract void onSuccess(String result);

        /**
         * Defaults to onFailure, which does nothing, so a subclass may override either one.
         */
        public void onError(Exception e) {
            onFailure(e);
        }

        public void onFailure(Exception e) {
        }
    }
}
