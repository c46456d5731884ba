/*
 * Saves a bitmap as a PNG named from the current time, on a new background thread. The file goes
 * into the app's external pictures directory or, failing that, its internal files directory. The
 * callback runs on that same thread with the absolute path or a failure.
 */
package com.dalnetra.tv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存图片到本地（后台线程，回调不在主线程）
 */
public class ImageSaveUtils {

    public interface SaveCallback {
        void onSaved(String path);

        void onFailed();
    }

    public static void saveBitmap(final Context context, final Bitmap bitmap, final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // getExternalFilesDir returns null when shared storage is unavailable.
                if (dir == null) dir = context.getFilesDir();
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
                String path = null;
                try {
                    dir.mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    // A false return from compress leaves path null, so the call ends in onFailed.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) path = file.getAbsolutePath();
                    out.close();
                } catch (Exception e) {
                    path = null;
                }
                if (path != null) {
                    callback.onSaved(path);
                } else {
                    callback.onFailed();
                }
            }
        }).start();
    }
}
