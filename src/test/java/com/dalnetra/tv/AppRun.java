package com.dalnetra.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnetra.tv.net.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Runs the app the way its start does: the stub server behind HttpClient, the main looper idled until a screen is ready. */
public final class AppRun {

    private static StubServer server;

    private AppRun() {
    }

    /** Starts the stub server once and points the app's HTTP client at it. */
    public static synchronized String server() throws Exception {
        if (server == null) {
            server = StubServer.start(new File("stubs/data/api.json"));
            System.setProperty(HttpClient.API_PROPERTY, server.baseUrl());
        }
        return server.baseUrl();
    }

    /** Points the app's HTTP client at a path the stub server answers with 404 (true), or back at the stub server (false). */
    public static void failRequests(boolean fail) throws Exception {
        System.setProperty(HttpClient.API_PROPERTY, server() + (fail ? "/down" : ""));
    }

    /** Idles the main looper until the condition holds (answers of the stub server arrive on background threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("screen not ready in time");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
