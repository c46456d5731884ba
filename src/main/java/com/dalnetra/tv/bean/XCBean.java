/*
 * Holds a parsed program list: responseData wraps a list of episodes, each with id, title,
 * thumbnail path, issue text and video link. It has only getters; nothing in this class sets its
 * fields.
 */
package com.dalnetra.tv.bean;

import java.util.List;

/**
 * 节目列表 (program_type 1 和 2 都用它).
 */
public class XCBean {

    private ResponseDataBean responseData;

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public static class ResponseDataBean {

        /**
         * May be null; XCProgramAdapter counts a null list as zero rows.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * 一集: issue 为期数描述, link 为视频地址.
         */
        public static class DataBean {

            private String id;
            private String title;
            private String thumb_path;
            private String issue;
            private String link;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb_path() {
                return thumb_path;
            }

            public String getIssue() {
                return issue;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
