/*
 * Models a response whose data holds one InfoBean record and a list of CompanyBean records, and
 * each CompanyBean holds a list of InvestorBean records. Reading goes top down: getData, then
 * getInfo or getCompany, then getInvestor on each company, and any of these returns null for a
 * level that was never set. Every class in the tree implements Serializable, which Java
 * serialization needs for each reachable object. None declares a serialVersionUID, so changing the
 * fields of any nested class breaks loading of previously serialized instances.
 */
package com.dalnetra.tv.Bean;

import java.io.Serializable;
import java.util.List;

public class InvestmentBean implements Serializable{

    /**
     * status is an int here, unlike the String status of HomeNewsBean and NewsBean, so shared code
     * cannot read the field the same way across these responses; an unset value reads 0.
     */
    private int status;
    /**
     * A single object rather than a list; it is null until setData is called.
     */
    private DataBean data;
    private String errorcode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    /**
     * This nested DataBean is a different type from the DataBean classes nested in HomeNewsBean,
     * NewsBean and ObjectBean. Code that imports more than one must use a qualified name such as
     * InvestmentBean.DataBean.
     */
    public static class DataBean  implements Serializable{

        private InfoBean info;
        /**
         * The list reference is kept as passed in and never copied. An empty list and a null field
         * are different states, so callers that iterate must check for null first.
         */
        private List<CompanyBean> company;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        public void setCompany(List<CompanyBean> company) {
            this.company = company;
        }

        /**
         * InfoBean carries the same ten String fields, with the same names, that open CompanyBean,
         * but the two classes share no supertype. A value of one cannot be passed where the other
         * is expected, and a field added to one is not added to the other.
         */
        public static class InfoBean  implements Serializable {

            private String k_cn;
            private String k_en;
            private String kinfo_one;
            private String k_logo;
            private String info_birth;
            private String kinfo_country;
            private String k_id;
            private String n_id;
            private String state;
            private String city;

            public String getK_cn() {
                return k_cn;
            }

            public void setK_cn(String k_cn) {
                this.k_cn = k_cn;
            }

            public String getK_en() {
                return k_en;
            }

            public void setK_en(String k_en) {
                this.k_en = k_en;
            }

            public String getKinfo_one() {
                return kinfo_one;
            }

            public void setKinfo_one(String kinfo_one) {
                this.kinfo_one = kinfo_one;
            }

            public String getK_logo() {
                return k_logo;
            }

            public void setK_logo(String k_logo) {
                this.k_logo = k_logo;
            }

            public String getInfo_birth() {
                return info_birth;
            }

            public void setInfo_birth(String info_birth) {
                this.info_birth = info_birth;
            }

            public String getKinfo_country() {
                return kinfo_country;
            }

            public void setKinfo_country(String kinfo_country) {
                this.kinfo_country = kinfo_country;
            }

            public String getK_id() {
                return k_id;
            }

            public void setK_id(String k_id) {
                this.k_id = k_id;
            }

            public String getN_id() {
                return n_id;
            }

            public void setN_id(String n_id) {
                this.n_id = n_id;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }

        /**
         * CompanyBean adds sum, phase, unit1, unit2 and the investor list after InfoBean's ten
         * fields. None of these is derived from the others; each getter returns only what its
         * setter last stored.
         */
        public static class CompanyBean implements Serializable{

            private String k_cn;
            private String k_en;
            private String kinfo_one;
            private String k_logo;
            private String info_birth;
            private String kinfo_country;
            private String k_id;
            private String n_id;
            private String state;
            private String city;
            /**
             * sum is kept as text beside the separate unit1 and unit2 strings, and nothing here
             * parses or combines them. Arithmetic needs an explicit parse: Double.parseDouble
             * throws NullPointerException on null and NumberFormatException on non-numeric text.
             */
            private String sum;
            private String phase;
            private String unit1;
            private String unit2;
            /**
             * Each company holds its own investor list, which stays null until setInvestor stores
             * one.
             */
            private List<InvestorBean> investor;

            public String getK_cn() {
                return k_cn;
            }

            public void setK_cn(String k_cn) {
                this.k_cn = k_cn;
            }

            public String getK_en() {
                return k_en;
            }

            public void setK_en(String k_en) {
                this.k_en = k_en;
            }

            public String getKinfo_one() {
                return kinfo_one;
            }

            public void setKinfo_one(String kinfo_one) {
                this.kinfo_one = kinfo_one;
            }

            public String getK_logo() {
                return k_logo;
            }

            public void setK_logo(String k_logo) {
                this.k_logo = k_logo;
            }

            public String getInfo_birth() {
                return info_birth;
            }

            public void setInfo_birth(String info_birth) {
                this.info_birth = info_birth;
            }

            public String getKinfo_country() {
                return kinfo_country;
            }

            public void setKinfo_country(String kinfo_country) {
                this.kinfo_country = kinfo_country;
            }

            public String getK_id() {
                return k_id;
            }

            public void setK_id(String k_id) {
                this.k_id = k_id;
            }

            public String getN_id() {
                return n_id;
            }

            public void setN_id(String n_id) {
                this.n_id = n_id;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public String getPhase() {
                return phase;
            }

            public void setPhase(String phase) {
                this.phase = phase;
            }

            public String getUnit1() {
                return unit1;
            }

            public void setUnit1(String unit1) {
                this.unit1 = unit1;
            }

            public String getUnit2() {
                return unit2;
            }

            public void setUnit2(String unit2) {
                this.unit2 = unit2;
            }

            public List<InvestorBean> getInvestor() {
                return investor;
            }

            public void setInvestor(List<InvestorBean> investor) {
                this.investor = investor;
            }

            /**
             * InvestorBean keeps k_cn, k_en and n_id plus the phase, sum, unit1 and unit2 fields
             * also found on CompanyBean. It holds no link back to the CompanyBean whose list
             * contains it, so getting from an investor to its company requires keeping that
             * reference separately.
             */
            public static class InvestorBean  implements Serializable {

                private String k_cn;
                private String k_en;
                private String n_id;
                private String phase;
                /**
                 * This sum belongs to the InvestorBean object and is not kept in step with
                 * CompanyBean.sum; no code here adds up investor values.
                 */
                private String sum;
                private String unit1;
                private String unit2;

                public String getPhase() {
                    return phase;
                }

                public void setPhase(String phase) {
                    this.phase = phase;
                }

                public String getSum() {
                    return sum;
                }

                public void setSum(String sum) {
                    this.sum = sum;
                }

                public String getUnit1() {
                    return unit1;
                }

                public void setUnit1(String unit1) {
                    this.unit1 = unit1;
                }

                public String getUnit2() {
                    return unit2;
                }

                public void setUnit2(String unit2) {
                    this.unit2 = unit2;
                }

                public String getK_cn() {
                    return k_cn;
                }

                public void setK_cn(String k_cn) {
                    this.k_cn = k_cn;
                }

                public String getK_en() {
                    return k_en;
                }

                public void setK_en(String k_en) {
                    this.k_en = k_en;
                }

                public String getN_id() {
                    return n_id;
                }

                public void setN_id(String n_id) {
                    this.n_id = n_id;
                }
            }
        }
    }
}
