/*
 * Holds a response made of a status string, an error code string and a list of DataBean entries,
 * each a flat record of strings plus one int. Both classes implement Serializable and declare no
 * serialVersionUID, so the JVM derives one from the class shape. Adding, removing or retyping a
 * field therefore makes copies serialized earlier fail to load with InvalidClassException.
 */
package com.dalnetra.tv.Bean;

import java.io.Serializable;
import java.util.List;

public class HomeNewsBean implements Serializable{

    /**
     * status is text rather than a number, so compare it with equals; == tests object identity and
     * can be false for equal strings.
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

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getData. data stays null until this is called.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String n_id;
        private String n_title1;
        private String n_title2;
        private String n_link;
        private String in_id;
        private String n_logo;
        private String n_date;
        /**
         * The only primitive field: it reads 0 when never set, while every String field reads
         * null.
         */
        private int nvg_t;
        private String in_cn;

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

        public String getN_link() {
            return n_link;
        }

        public void setN_link(String n_link) {
            this.n_link = n_link;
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

        public int getNvg_t() {
            return nvg_t;
        }

        public void setNvg_t(int nvg_t) {
            this.nvg_t = nvg_t;
        }

        public String getIn_cn() {
            return in_cn;
        }

        public void setIn_cn(String in_cn) {
            this.in_cn = in_cn;
        }
    }
}
