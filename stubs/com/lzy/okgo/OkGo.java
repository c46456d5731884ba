/*
 * Stand-in for the unserved OkGo SDK (com.lzy.net:okgo 2.x): only the static init the app calls.
 * The app makes no OkGo requests, so there is nothing to set up.
 */
package com.lzy.okgo;

import android.app.Application;

public class OkGo {

    public static void init(Application app) {
    }
}
