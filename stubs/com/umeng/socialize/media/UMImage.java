/*
 * Stand-in for the unserved Umeng share SDK: an image (here a URL) attached to shared content.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
