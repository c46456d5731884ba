/*
 * Holds the left menu as a list of groups, where a group and each of its children carry in_id and
 * in_cn strings.
 */
package com.dalnetra.tv.Bean;

import java.util.List;

/**
 * 左侧菜单: 每组一个行业 (in_id/in_cn), child 为其子行业.
 */
public class LeftListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String in_id;
        private String in_cn;
        private List<ChildBean> child;

        public String getIn_id() {
            return in_id;
        }

        public String getIn_cn() {
            return in_cn;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * ChildBean has no child list of its own, so the menu is at most two levels deep.
         */
        public static class ChildBean {

            private String in_id;
            private String in_cn;

            public String getIn_id() {
                return in_id;
            }

            public String getIn_cn() {
                return in_cn;
            }
        }
    }
}
