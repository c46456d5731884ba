/*
 * Stand-in for the unserved Umeng share SDK: the share platforms the app lists.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
