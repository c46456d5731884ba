/*
 * Stand-in for the unserved Youku cloud player SDK: the preferred video definition.
 */
package com.youku.cloud.player;

public enum VideoDefinition {
    VIDEO_HD
}
