package com.dalnetra.tv.utils;

/**
 * 常量
 */
public class Constants {

    /** 节目分享页：PROGRAM 换成节目类型，DRAFT 换成期数 id */
    public static String SHARE_URL = "https://www.videoapp.example/share?program=PROGRAM&draft=DRAFT";
}
