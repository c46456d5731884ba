/*
 * Stand-in for the unserved Youku cloud player SDK: the SDK setup calls the app makes at start-up.
 * The stand-in player needs no client id, log switch or initialisation.
 */
package com.youku.cloud.player;

import android.app.Application;

public class YoukuPlayerConfig {

    public static void setLog(boolean log) {
    }

    public static void setClientIdAndSecret(String clientId, String clientSecret) {
    }

    public static void onInitial(Application application) {
    }
}
