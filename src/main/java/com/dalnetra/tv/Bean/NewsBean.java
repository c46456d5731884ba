/*
 * Holds a response of a status string, an error code string and a list of DataBean records, each
 * with six news fields and a plain String inName. Its shape mirrors HomeNewsBean, but it is a
 * separate class with its own nested DataBean, so records from one cannot be stored in the other's
 * list.
 */
package com.dalnetra.tv.Bean;

import java.io.Serializable;
import java.util.List;

public class NewsBean implements Serializable{

    /**
     * As in HomeNewsBean, status is a String here, so test it with equals; in ObjectBean and
     * InvestmentBean the same name is an int.
     */
    private String status;
    private String errorcode;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean  implements Serializable{

        private String n_id;
        private String n_title1;
        private String n_title2;
        private String in_id;
        private String n_logo;
        private String n_date;
        /**
         * inName is a single String here, whereas ObjectBean's DataBean maps inName to an object
         * with inId and inName fields.
         */
        private String inName;

        public String getN_id() {
            return n_id;
        }

        public void setN_id(String n_id) {
            this.n_id = n_id;
        }

        public String getN_title1() {
            return n_title1;
        }

        public void setN_title1(String n_title1) {
            this.n_title1 = n_title1;
        }

        public String getN_title2() {
            return n_title2;
        }

        public void setN_title2(String n_title2) {
            this.n_title2 = n_title2;
        }

        public String getIn_id() {
            return in_id;
        }

        public void setIn_id(String in_id) {
            this.in_id = in_id;
        }

        public String getN_logo() {
            return n_logo;
        }

        public void setN_logo(String n_logo) {
            this.n_logo = n_logo;
        }

        public String getN_date() {
            return n_date;
        }

        public void setN_date(String n_date) {
            this.n_date = n_date;
        }

        public String getInName() {
            return inName;
        }

        public void setInName(String inName) {
            this.inName = inName;
        }
    }
}
