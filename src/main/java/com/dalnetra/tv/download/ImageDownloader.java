/*
 * Starts work as soon as it is constructed: a new thread downloads the image from the URL after
 * HttpClient.rewrite, decodes it, passes it to ImageSaveUtils.saveBitmap, and reports onSuccess
 * with the bitmap and saved path or onFailure. Every outcome is posted to the main thread, so the
 * callback runs there.
 */
package com.dalnetra.tv.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.dalnetra.tv.callback.DownloadCallback;
import com.dalnetra.tv.net.HttpClient;
import com.dalnetra.tv.utils.ImageSaveUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片并保存到本地，结果在主线程回调
 */
public class ImageDownloader {

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread saveBitmap
     * calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageDownloader(final Context context, final String url, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // Null covers both a failed request and a stream BitmapFactory cannot decode;
                // neither reaches the save step.
                if (bitmap == null) {
                    fail(callback);
                    return;
                }
                ImageSaveUtils.saveBitmap(context, bitmap, new ImageSaveUtils.SaveCallback() {
                    @Override
                    public void onSaved(final String path) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(bitmap, path);
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        fail(callback);
                    }
                });
            }
        }).start();
    }

    private void fail(final DownloadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }

    private static Bitmap download(String url) {
        // 按 HttpClient 的设置改写主机
        url = HttpClient.rewrite(url);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read timeouts; an HTTP error status makes getInputStream
            // throw, which also ends in null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on success and failure alike, releasing the connection.
            if (conn != null) conn.disconnect();
        }
    }
}
