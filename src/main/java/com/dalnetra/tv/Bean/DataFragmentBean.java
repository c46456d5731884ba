/*
 * Describes the data page response as a list of entries whose type string selects which nested
 * objects are meant to be read. One flat DataBean class serves all three types, so a reader must
 * pick fields by type rather than expect every field to be filled. TimeBean and InfoBean are
 * reused at several levels. The classes expose only getters, so their values come from whatever
 * fills the fields directly.
 */
package com.dalnetra.tv.Bean;

import java.util.List;

/**
 * 数据页: 每条按 type 显示, "14" 单个产品, "15" 标题加内容列表, "17" 标题加参数表.
 */
public class DataFragmentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The top-level name, dg_wh, dgn_num, cl_id and cl_id2 sit beside the type-specific objects;
     * cl_id2 also appears in TitleBean, so the same key can arrive at two levels.
     */
    public static class DataBean {

        private String type;
        private String name;
        private String dg_wh;
        private String dgn_num;
        private String cl_id;
        private String cl_id2;
        /**
         * a and b are both TimeBean, each wrapping one time string; TitleBean's c uses the same
         * type.
         */
        private TimeBean a;
        private TimeBean b;
        private InfoBean info;
        private TitleBean title;
        private List<ContentBean> content;
        private DatasBean datas;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDg_wh() {
            return dg_wh;
        }

        public String getDgn_num() {
            return dgn_num;
        }

        public String getCl_id() {
            return cl_id;
        }

        public String getCl_id2() {
            return cl_id2;
        }

        public TimeBean getA() {
            return a;
        }

        public TimeBean getB() {
            return b;
        }

        public InfoBean getInfo() {
            return info;
        }

        public TitleBean getTitle() {
            return title;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public DatasBean getDatas() {
            return datas;
        }

        public static class TimeBean {

            private String time;

            public String getTime() {
                return time;
            }
        }

        /**
         * 产品信息 (logo, 名称, 新闻 id).
         */
        public static class InfoBean {

            private String p_logo;
            private String p_cn;
            private String n_id;

            public String getP_logo() {
                return p_logo;
            }

            public String getP_cn() {
                return p_cn;
            }

            public String getN_id() {
                return n_id;
            }
        }

        /**
         * type 17 的标题: 名称, 地区, 时间, 单位.
         */
        public static class TitleBean {

            private String dg_name;
            private String dg_l;
            private String cl_id2;
            private TimeBean c;

            public String getDg_name() {
                return dg_name;
            }

            public String getDg_l() {
                return dg_l;
            }

            public String getCl_id2() {
                return cl_id2;
            }

            public TimeBean getC() {
                return c;
            }
        }

        /**
         * Item of the content list: it pairs an InfoBean, the same product type as DataBean.info,
         * with its own dgn_num.
         */
        public static class ContentBean {

            private InfoBean info;
            private String dgn_num;

            public InfoBean getInfo() {
                return info;
            }

            public String getDgn_num() {
                return dgn_num;
            }
        }

        /**
         * type 17 的参数表: name 为行, canshu 为列, val 按行依次排列.
         */
        public static class DatasBean {

            /**
             * Each row is a NameBean, so it carries the same product fields as InfoBean.
             */
            private List<NameBean> name;
            private List<CanshuBean> canshu;
            /**
             * Because values are stored row by row, the value for row r and column c sits at index
             * r * canshu.size() + c; with 3 names and 4 canshu entries, val holds 12 items and row
             * 1, column 2 is val.get(6).
             */
            private List<ValBean> val;

            public List<NameBean> getName() {
                return name;
            }

            public List<CanshuBean> getCanshu() {
                return canshu;
            }

            public List<ValBean> getVal() {
                return val;
            }

            /**
             * 与 InfoBean 同样的字段.
             */
            public static class NameBean extends InfoBean {
            }

            public static class CanshuBean {

                private String col_name;

                public String getCol_name() {
                    return col_name;
                }
            }

            public static class ValBean {

                private String dgn_num;
                private String cl_id;

                public String getDgn_num() {
                    return dgn_num;
                }

                public String getCl_id() {
                    return cl_id;
                }
            }
        }
    }
}
