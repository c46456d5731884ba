/*
 * Describes the left-hand article of the detail page as one data object with two titles, author
 * and email, followed by lists for industries, keywords, summary paragraphs and body sections.
 * Each body section is a ContentBean that can hold text, an image, a list of videos or a gallery.
 * The video items reuse the home news item type through VideoBean.
 */
package com.dalnetra.tv.Bean;

import java.util.List;

/**
 * 详情页左侧文章: data 是单个对象.
 */
public class DetaileLeftInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title1;
        private String title2;
        private String author;
        private String email;
        /**
         * Each IntysBean carries only a name string, with no id.
         */
        private List<IntysBean> intys;
        /**
         * Keywords use k_cn and k_en, the same names as KeyInfoBean.DataBean's keyword fields,
         * plus kinfo_one and kinfo_des.
         */
        private List<KeywordsBean> keywords;
        /**
         * The summary is a list of single-string paragraphs, kept apart from the body content.
         */
        private List<SummaryBean> summary;
        private List<ContentBean> content;

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }

        public String getAuthor() {
            return author;
        }

        public String getEmail() {
            return email;
        }

        public List<IntysBean> getIntys() {
            return intys;
        }

        public List<KeywordsBean> getKeywords() {
            return keywords;
        }

        public List<SummaryBean> getSummary() {
            return summary;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * 所属行业 (小标题).
         */
        public static class IntysBean {

            private String in_cn;

            public String getIn_cn() {
                return in_cn;
            }
        }

        public static class KeywordsBean {

            private String k_cn;
            private String k_en;
            private String kinfo_one;
            private String kinfo_des;

            public String getK_cn() {
                return k_cn;
            }

            public String getK_en() {
                return k_en;
            }

            public String getKinfo_one() {
                return kinfo_one;
            }

            public String getKinfo_des() {
                return kinfo_des;
            }
        }

        public static class SummaryBean {

            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * 正文一段: 文字, 图片, 视频列表或图集, 通常只有其中一项.
         */
        public static class ContentBean {

            /**
             * No field says which kind a section is, so a reader has to test text, img, video and
             * gp for null in turn.
             */
            private String text;
            private String img;
            /**
             * A section can hold several videos, each a full home news item.
             */
            private List<VideoBean> video;
            private GpBean gp;

            public String getText() {
                return text;
            }

            public String getImg() {
                return img;
            }

            public List<VideoBean> getVideo() {
                return video;
            }

            public GpBean getGp() {
                return gp;
            }

            /**
             * 与首页新闻条目同样的字段 (n_date, n_title1, n_title2, in_cn, n_logo, n_link).
             */
            public static class VideoBean extends HomeNewsBean.DataBean {
            }

            /**
             * A gallery is a title plus an ordered list of images, each with a gp_logo string and
             * a gp_o string.
             */
            public static class GpBean {

                private String title;
                private List<ImagesBean> images;

                public String getTitle() {
                    return title;
                }

                public List<ImagesBean> getImages() {
                    return images;
                }

                public static class ImagesBean {

                    private String gp_logo;
                    private String gp_o;

                    public String getGp_logo() {
                        return gp_logo;
                    }

                    public String getGp_o() {
                        return gp_o;
                    }
                }
            }
        }
    }
}
