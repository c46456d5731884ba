/*
 * Stand-in for the unserved Youku cloud player SDK: player event callbacks; the default error
 * handling does nothing.
 */
package com.youku.cloud.player;

import com.youku.cloud.module.PlayerErrorInfo;

public class PlayerListener {

    public PlayerListener() {
    }

    public void onError(int errorCode, PlayerErrorInfo info) {
    }
}
