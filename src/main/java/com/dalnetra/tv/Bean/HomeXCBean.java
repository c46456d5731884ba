/*
 * One page of the channel video list, read by HomeXcFragment; after the first page, errorcode
 * chooses between appending the items and showing a no-more toast.
 */
package com.dalnetra.tv.Bean;

import java.util.List;

/**
 * 首页视频列表: errorcode "1000" 有数据, "1005" 没有更多.
 */
public class HomeXCBean {

    private String errorcode;
    private List<DataBean> data;

    public String getErrorcode() {
        return errorcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String vb_logo;
        private String vb_title;
        private String vb_num;
        private String vb_link;
        /**
         * 秒数字符串.
         */
        private String vb_date;

        public String getVb_logo() {
            return vb_logo;
        }

        public String getVb_title() {
            return vb_title;
        }

        public String getVb_num() {
            return vb_num;
        }

        public String getVb_link() {
            return vb_link;
        }

        public String getVb_date() {
            return vb_date;
        }
    }
}
