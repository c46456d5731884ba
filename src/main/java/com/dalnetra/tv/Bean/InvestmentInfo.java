/*
 * Holds the list of investment events, where each entry pairs a CompanyBean for the funded company
 * with a list of investors. Both nested types lean on InvestmentBean: the company's info object
 * and each investor use its classes, so a change there reshapes this response too.
 */
package com.dalnetra.tv.Bean;

import java.util.List;

/**
 * 投资事件: 每条是一个被投公司及其投资方列表.
 */
public class InvestmentInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private CompanyBean company;
        /**
         * An event with several investors keeps them all in one list under the same company.
         */
        private List<InvestorBean> investor;

        public CompanyBean getCompany() {
            return company;
        }

        public List<InvestorBean> getInvestor() {
            return investor;
        }

        /**
         * 被投公司: info 为公司资料, 其余为地区和融资 (金额 sum, 单位 unit2/unit1, 轮次 phase).
         */
        public static class CompanyBean {

            private InvestmentBean.DataBean.InfoBean info;
            /**
             * The location arrives as three separate strings and is not combined or checked here.
             */
            private String country;
            private String state;
            private String city;
            private String sum;
            private String unit1;
            private String unit2;
            /**
             * Money fields are plain strings, so this class neither parses nor validates the
             * amount in sum.
             */
            private String phase;

            public InvestmentBean.DataBean.InfoBean getInfo() {
                return info;
            }

            public String getCountry() {
                return country;
            }

            public String getState() {
                return state;
            }

            public String getCity() {
                return city;
            }

            public String getSum() {
                return sum;
            }

            public String getUnit1() {
                return unit1;
            }

            public String getUnit2() {
                return unit2;
            }

            public String getPhase() {
                return phase;
            }
        }

        /**
         * 与 InvestmentBean 的投资方同样的字段.
         */
        public static class InvestorBean extends InvestmentBean.DataBean.CompanyBean.InvestorBean {
        }
    }
}
