/*
 * Holds a detail response made of status, errorcode and a single DataBean rather than a list of
 * records. The DataBean groups one BasicBean, one ParentBean, investor and kt_id strings, and six
 * lists, the last of them a list of lists of InvestBean. Every type only stores values through
 * getters and setters with no checks or defaults, and each implements Serializable so the tree can
 * be serialized as one object graph when the assigned lists are serializable.
 */
package com.dalnetra.tv.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * All nested classes are static, so each can be created, filled and serialized without an
 * enclosing DetaileRightInfo instance. No serialVersionUID is declared here either, so changing
 * any field changes the computed one.
 */
public class DetaileRightInfo implements Serializable{

    /**
     * Defaults to 0 when unset, and errorcode defaults to null; neither is checked against the
     * other.
     */
    private int status;
    private String errorcode;
    /**
     * A single object, so getData().getBasic() reaches the main record directly. It stays null
     * until setData is called, so that chain throws a NullPointerException on an empty response.
     */
    private DataBean data;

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

    public static class DataBean implements Serializable{

        /**
         * The main record. BasicBeanX inside InvestBean has the same fields except k_image, but
         * the two classes are unrelated and cannot be assigned to each other.
         */
        private BasicBean basic;
        /**
         * parent is a single ParentBean while son is a list of SonBean. Both types hold k_id,
         * k_cn, kinfo_one and n_id but are distinct classes, so a SonBean cannot be stored as
         * parent without copying its fields.
         */
        private ParentBean parent;
        /**
         * investor is a plain string independent of the invest list; nothing here keeps the two
         * consistent or derives one from the other.
         */
        private String investor;
        private String kt_id;
        private List<SonBean> son;
        private List<ProductBean> product;
        private List<TechBean> tech;
        private List<ProjectBean> project;
        private List<AdminBean> admin;
        /**
         * Nested list in which each inner list is one group of InvestBean. For example,
         * invest.get(1).get(0).getBasic().getK_cn() reads the first entry of the second group. An
         * inner list can be empty or null even when the outer list is not.
         */
        private List<List<InvestBean>> invest;

        public BasicBean getBasic() {
            return basic;
        }

        public void setBasic(BasicBean basic) {
            this.basic = basic;
        }

        public ParentBean getParent() {
            return parent;
        }

        public void setParent(ParentBean parent) {
            this.parent = parent;
        }

        public String getInvestor() {
            return investor;
        }

        public void setInvestor(String investor) {
            this.investor = investor;
        }

        public String getKt_id() {
            return kt_id;
        }

        public void setKt_id(String kt_id) {
            this.kt_id = kt_id;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public List<TechBean> getTech() {
            return tech;
        }

        public void setTech(List<TechBean> tech) {
            this.tech = tech;
        }

        public List<ProjectBean> getProject() {
            return project;
        }

        public void setProject(List<ProjectBean> project) {
            this.project = project;
        }

        public List<AdminBean> getAdmin() {
            return admin;
        }

        public void setAdmin(List<AdminBean> admin) {
            this.admin = admin;
        }

        /**
         * Returns the stored outer list itself, so edits made through it, including to the inner
         * lists, change this bean.
         */
        public List<List<InvestBean>> getInvest() {
            return invest;
        }

        public void setInvest(List<List<InvestBean>> invest) {
            this.invest = invest;
        }

        public static class BasicBean implements Serializable{

            private String k_id;
            private String n_id;
            private String k_cn;
            private String k_en;
            private String kinfo_one;
            private String k_logo;
            /**
             * Kept as text; nothing here parses or checks its format, so date handling is left to
             * callers.
             */
            private String info_birth;
            private String kinfo_country;
            private String kinfo_state;
            private String kinfo_city;
            /**
             * Exists only on BasicBean; BasicBeanX has no k_image, so invest entries never carry
             * this field.
             */
            private String k_image;

            public String getK_image() {
                return k_image;
            }

            public void setK_image(String k_image) {
                this.k_image = k_image;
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

            public String getKinfo_state() {
                return kinfo_state;
            }

            public void setKinfo_state(String kinfo_state) {
                this.kinfo_state = kinfo_state;
            }

            public String getKinfo_city() {
                return kinfo_city;
            }

            public void setKinfo_city(String kinfo_city) {
                this.kinfo_city = kinfo_city;
            }
        }

        public static class ParentBean implements Serializable{

            private String k_id;
            private String kinfo_one;
            private String n_id;
            private String k_cn;

            public String getK_id() {
                return k_id;
            }

            public void setK_id(String k_id) {
                this.k_id = k_id;
            }

            public String getKinfo_one() {
                return kinfo_one;
            }

            public void setKinfo_one(String kinfo_one) {
                this.kinfo_one = kinfo_one;
            }

            public String getN_id() {
                return n_id;
            }

            public void setN_id(String n_id) {
                this.n_id = n_id;
            }

            public String getK_cn() {
                return k_cn;
            }

            public void setK_cn(String k_cn) {
                this.k_cn = k_cn;
            }
        }

        public static class SonBean implements Serializable{

            private String k_id;
            private String k_cn;
            private String kinfo_one;
            private String n_id;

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

            public String getK_cn() {
                return k_cn;
            }

            public void setK_cn(String k_cn) {
                this.k_cn = k_cn;
            }

            public String getKinfo_one() {
                return kinfo_one;
            }

            public void setKinfo_one(String kinfo_one) {
                this.kinfo_one = kinfo_one;
            }
        }

        /**
         * Shares its simple name with the ProductBean nested in CompanyBean but is a different
         * class with only four fields. Code that imports both must qualify the names.
         */
        public static class ProductBean implements Serializable{

            private String k_id;
            private String p_cn;
            private String n_id;
            private String p_id;

            public String getK_id() {
                return k_id;
            }

            public void setK_id(String k_id) {
                this.k_id = k_id;
            }

            public String getP_id() {
                return p_id;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }

            public String getP_cn() {
                return p_cn;
            }

            public void setP_cn(String p_cn) {
                this.p_cn = p_cn;
            }

            public String getN_id() {
                return n_id;
            }

            public void setN_id(String n_id) {
                this.n_id = n_id;
            }
        }

        /**
         * Four strings per tech entry. Its setT_id and getT_id work like every other accessor
         * here, with no checks.
         */
        public static class TechBean implements Serializable{

            private String k_id;
            private String t_id;
            private String n_id;
            private String t_cn;

            public String getK_id() {
                return k_id;
            }

            public void setK_id(String k_id) {
                this.k_id = k_id;
            }

            public void setT_id(String t_id) {
                this.t_id = t_id;
            }

            public String getT_id() {
                return t_id;
            }

            public String getT_cn() {
                return t_cn;
            }

            public void setT_cn(String t_cn) {
                this.t_cn = t_cn;
            }

            public String getN_id() {
                return n_id;
            }

            public void setN_id(String n_id) {
                this.n_id = n_id;
            }
        }

        /**
         * Same four-field pattern as ProductBean and TechBean with pj_ prefixes; k_id links back
         * to a record only by value, with no reference to BasicBean.
         */
        public static class ProjectBean implements Serializable{

            private String k_id;
            private String pj_id;
            private String n_id;
            private String pj_cn;

            public String getK_id() {
                return k_id;
            }

            public void setK_id(String k_id) {
                this.k_id = k_id;
            }

            public String getPj_id() {
                return pj_id;
            }

            public void setPj_id(String pj_id) {
                this.pj_id = pj_id;
            }

            public String getPj_cn() {
                return pj_cn;
            }

            public void setPj_cn(String pj_cn) {
                this.pj_cn = pj_cn;
            }

            public String getN_id() {
                return n_id;
            }

            public void setN_id(String n_id) {
                this.n_id = n_id;
            }
        }

        /**
         * Holds k_en but no k_cn, unlike the other entry types here, along with ce_title and kid_p
         * strings that are stored without checks.
         */
        public static class AdminBean implements Serializable{
            private String k_id;
            private String n_id;
            private String ce_title;
            private String k_en;
            private String kid_p;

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

            public String getK_en() {
                return k_en;
            }

            public void setK_en(String k_en) {
                this.k_en = k_en;
            }

            public String getCe_title() {
                return ce_title;
            }

            public void setCe_title(String ce_title) {
                this.ce_title = ce_title;
            }

            public String getKid_p() {
                return kid_p;
            }

            public void setKid_p(String kid_p) {
                this.kid_p = kid_p;
            }
        }

        /**
         * One entry within an invest group: a BasicBeanX record plus ic_kid and sum strings.
         */
        public static class InvestBean implements Serializable{

            private BasicBeanX basic;
            /**
             * ic_kid is stored apart from basic.k_id, and the code never compares or syncs them,
             * so they may hold different values.
             */
            private String ic_kid;
            /**
             * Kept as text, so totals need parsing and must cope with null or non-numeric values.
             * For example, summing a group means parsing each entry's sum before adding.
             */
            private String sum;

            public String getIc_kid() {
                return ic_kid;
            }

            public void setIc_kid(String ic_kid) {
                this.ic_kid = ic_kid;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public BasicBeanX getBasic() {
                return basic;
            }

            public void setBasic(BasicBeanX basic) {
                this.basic = basic;
            }

            /**
             * Mirrors BasicBean minus k_image, as its own class. A BasicBean value must be copied
             * field by field to fill one.
             */
            public static class BasicBeanX implements Serializable{

            private String k_id;
            private String n_id;
            private String k_cn;
            private String k_en;
            private String kinfo_one;
            private String k_logo;
            private String info_birth;
            private String kinfo_country;
            private String kinfo_state;
            private String kinfo_city;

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

                public String getKinfo_state() {
                    return kinfo_state;
                }

                public void setKinfo_state(String kinfo_state) {
                    this.kinfo_state = kinfo_state;
                }

                public String getKinfo_city() {
                    return kinfo_city;
                }

                public void setKinfo_city(String kinfo_city) {
                    this.kinfo_city = kinfo_city;
                }
            }


        }
    }
}
