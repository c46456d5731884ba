/*
 * Unlike the list responses, data is one object rather than a list: its ptp_cn and ptp_en strings
 * sit beside news sections borrowed from KeyInfoBean.
 */
package com.dalnetra.tv.Bean;

import java.util.List;

/**
 * 产品/科技/项目的信息块 (getKeyPtp, type 4/5/6): 名称和若干段 "关于" 新闻, news 与 KeyInfoBean 相同.
 */
public class KeyPtpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ptp_cn;
        private String ptp_en;
        /**
         * Editing KeyInfoBean.DataBean.NewsBean reshapes this list too.
         */
        private List<KeyInfoBean.DataBean.NewsBean> news;

        public String getPtp_cn() {
            return ptp_cn;
        }

        public String getPtp_en() {
            return ptp_en;
        }

        public List<KeyInfoBean.DataBean.NewsBean> getNews() {
            return news;
        }
    }
}
