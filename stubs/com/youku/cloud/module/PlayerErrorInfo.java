/*
 * Stand-in for the unserved Youku cloud player SDK: the error details handed to PlayerListener.
 */
package com.youku.cloud.module;

public class PlayerErrorInfo {
}
