/*
 * Receives the result of an image download: bitmap and saved path, or failure.
 */
package com.dalnetra.tv.callback;

import android.graphics.Bitmap;

/**
 * 图片下载回调
 */
public interface DownloadCallback {

    /** 下载并保存成功，path 为保存的文件路径 */
    void onSuccess(Bitmap bitmap, String path);

    void onFailure();
}
