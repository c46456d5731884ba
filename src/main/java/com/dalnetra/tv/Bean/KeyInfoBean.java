/*
 * Holds a single info block object with two keyword name fields, news sections that each pair a
 * title with ordered paragraphs, and galleries that each pair a title with logo images. NewsBean
 * is also the news type of KeyPtpBean, so changing it changes both responses.
 */
package com.dalnetra.tv.Bean;

import java.util.List;

/**
 * 信息块: 关键词名称, 若干段 "关于" 新闻 (标题加段落) 和图集.
 */
public class KeyInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * k_en and k_cn match the keyword field names in DetaileLeftInfo's KeywordsBean.
         */
        private String k_en;
        private String k_cn;
        private List<NewsBean> news;
        private List<GallerBean> galler;

        public String getK_en() {
            return k_en;
        }

        public String getK_cn() {
            return k_cn;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public List<GallerBean> getGaller() {
            return galler;
        }

        public static class NewsBean {

            private String tti_title;
            private List<ContentBean> content;

            public String getTti_title() {
                return tti_title;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * Each paragraph holds one ttc_content string and has no title of its own.
             */
            public static class ContentBean {

                private String ttc_content;

                public String getTtc_content() {
                    return ttc_content;
                }
            }
        }

        public static class GallerBean {

            private String g_title;
            private List<LogoBean> logo;

            public String getG_title() {
                return g_title;
            }

            public List<LogoBean> getLogo() {
                return logo;
            }

            /**
             * Each gallery image has only gp_logo, the same field name that DetaileLeftInfo's
             * ImagesBean uses beside gp_o.
             */
            public static class LogoBean {

                private String gp_logo;

                public String getGp_logo() {
                    return gp_logo;
                }
            }
        }
    }
}
