/*
 * Formats times for display; the seconds-string form defers to the news list adapter's formatter.
 */
package com.dalnetra.tv.util;

import com.dalnetra.tv.adapter.NewsListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 */
public class DateUtils {

    /** 秒数字符串 -> yyyy-MM-dd */
    public static String formatDate(String time) {
        return NewsListAdapter.formatDate(time);
    }

    /** 毫秒 -> yyyy-MM-dd HH:mm */
    public static String formatTime(long time) {
        // A new formatter is made on each call and uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
