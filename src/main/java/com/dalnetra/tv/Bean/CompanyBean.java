/*
 * Holds a response made of an int status, an error code string and a list of DataBean records.
 * Each record nests a ListBean of five typed lists and an InNameBean. Every class here only stores
 * values through plain getters and setters, with no validation, defaults or derived fields, so
 * whatever fills the tree decides what is null or empty. Every nested type implements
 * Serializable, so the whole tree can go through Java serialization as one object graph as long as
 * the List objects assigned are themselves serializable. Deep values are reached by walking
 * getData, then getList, then a typed list such as getNews, then getContent and getItem, checking
 * each step for null.
 */
package com.dalnetra.tv.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the serialization runtime
 * computes one from each class's shape. Adding, removing or retyping a field therefore makes
 * instances serialized before that change fail to deserialize afterwards.
 */
public class CompanyBean implements Serializable {

    /**
     * Defaults to 0 when never set, so a 0 here cannot by itself tell an unset status from one
     * explicitly set to 0.
     */
    private int status;
    /**
     * Stored exactly as given and never compared with status; either one can be set without the
     * other.
     */
    private String errorcode;
    /**
     * Null until setData is called. getData hands back this same list object, so adding to or
     * removing from what it returns changes this bean.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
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
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One element of the data list. The n_id, k_id and kt_id fields here have namesakes on several
     * nested beans, but those are separate fields, so setting one here changes none of the others.
     */
    public static class DataBean implements Serializable{

        private String k_id;
        private String k_cn;
        private String k_en;
        private String kt_id;
        private String kinfo_one;
        /**
         * kinfo_country and the later country field are two unrelated strings with no link in
         * code; one may be filled while the other stays null.
         */
        private String kinfo_country;
        private String n_id;
        private String k_logo;
        /**
         * The four count fields are independent strings. Nothing here ties techCount, pordCount,
         * porjCount or keyCount to the sizes of the tech, product, project or keywords lists
         * inside list, so the two can disagree. A caller wanting a number must parse the string
         * and handle null or non-numeric text itself.
         */
        private String techCount;
        private String pordCount;
        private String porjCount;
        private String keyCount;
        private String country;
        /**
         * Holds all five related lists in one object and is null until setList is called. On a
         * record whose list was never set, getList().getNews() throws a NullPointerException.
         */
        private ListBean list;
        /**
         * Typed as InNameBean, which has the same two fields as InNameBeanX, InNameBeanXX,
         * InNameBeanXXX and InNameBeanXXXX below but is a distinct class. An inName taken from a
         * NewsBean or TechBean cannot be assigned here without copying inId and inName across by
         * hand.
         */
        private InNameBean inName;

        public String getK_id() {
            return k_id;
        }

        public void setK_id(String k_id) {
            this.k_id = k_id;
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

        public String getKt_id() {
            return kt_id;
        }

        public void setKt_id(String kt_id) {
            this.kt_id = kt_id;
        }

        public String getKinfo_one() {
            return kinfo_one;
        }

        public void setKinfo_one(String kinfo_one) {
            this.kinfo_one = kinfo_one;
        }

        public String getKinfo_country() {
            return kinfo_country;
        }

        public void setKinfo_country(String kinfo_country) {
            this.kinfo_country = kinfo_country;
        }

        public String getN_id() {
            return n_id;
        }

        public void setN_id(String n_id) {
            this.n_id = n_id;
        }

        public String getK_logo() {
            return k_logo;
        }

        public void setK_logo(String k_logo) {
            this.k_logo = k_logo;
        }

        public String getTechCount() {
            return techCount;
        }

        public void setTechCount(String techCount) {
            this.techCount = techCount;
        }

        public String getPordCount() {
            return pordCount;
        }

        public void setPordCount(String pordCount) {
            this.pordCount = pordCount;
        }

        public String getPorjCount() {
            return porjCount;
        }

        public void setPorjCount(String porjCount) {
            this.porjCount = porjCount;
        }

        public String getKeyCount() {
            return keyCount;
        }

        public void setKeyCount(String keyCount) {
            this.keyCount = keyCount;
        }

        public InNameBean getInName() {
            return inName;
        }

        public void setInName(InNameBean inName) {
            this.inName = inName;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Pairs an inId string with an inName string for a whole record; both stay null until
         * their setters run.
         */
        public static class InNameBean implements Serializable{

            private String inId;
            private String inName;

            public String getInId() {
                return inId;
            }

            public void setInId(String inId) {
                this.inId = inId;
            }

            public String getInName() {
                return inName;
            }

            public void setInName(String inName) {
                this.inName = inName;
            }
        }

        /**
         * Each of the five lists is independent and may be null or empty on its own. No method
         * here replaces a null list with an empty one, so code looping over them must check first.
         */
        public static class ListBean implements Serializable{
            private List<NewsBean> news;
            private List<TechBean> tech;
            private List<ProductBean> product;
            private List<ProjectBean> project;
            /**
             * Unlike the other four element types, KeywordsBean has no inName field, so code that
             * reads inName across all five lists must handle keywords separately.
             */
            private List<KeywordsBean> keywords;

            /**
             * Like every list getter in this file, returns the stored list itself, so sorting or
             * filtering the result in place reorders or trims this bean's data.
             */
            public List<NewsBean> getNews() {
                return news;
            }

            public void setNews(List<NewsBean> news) {
                this.news = news;
            }

            public List<TechBean> getTech() {
                return tech;
            }

            public void setTech(List<TechBean> tech) {
                this.tech = tech;
            }

            public List<ProductBean> getProduct() {
                return product;
            }

            public void setProduct(List<ProductBean> product) {
                this.product = product;
            }

            public List<ProjectBean> getProject() {
                return project;
            }

            public void setProject(List<ProjectBean> project) {
                this.project = project;
            }

            public List<KeywordsBean> getKeywords() {
                return keywords;
            }

            public void setKeywords(List<KeywordsBean> keywords) {
                this.keywords = keywords;
            }

            /**
             * One news entry whose text is held in two ways: a single newsCon string and a content
             * list of ContentBean sections, each with its own item list. The code keeps no link
             * between the two, so one can be filled while the other is null.
             */
            public static class NewsBean implements Serializable{

                private String n_id;
                private String n_title1;
                private String n_title2;
                private String n_logo;
                private String in_id;
                private String newsCon;
                private InNameBeanX inName;
                /**
                 * Two-level body: for example, content.get(0).getItem().get(1).getTtc_content()
                 * reads the second item of the first section. The content list, each section's
                 * item list and each string can all be null.
                 */
                private List<ContentBean> content;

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

                public String getN_logo() {
                    return n_logo;
                }

                public void setN_logo(String n_logo) {
                    this.n_logo = n_logo;
                }

                public String getIn_id() {
                    return in_id;
                }

                public void setIn_id(String in_id) {
                    this.in_id = in_id;
                }

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }

                public InNameBeanX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanX inName) {
                    this.inName = inName;
                }

                public List<ContentBean> getContent() {
                    return content;
                }

                public void setContent(List<ContentBean> content) {
                    this.content = content;
                }

                /**
                 * Same shape as InNameBean but a separate type owned by NewsBean. Its values are
                 * not shared with the record-level inName, even when both carry the same inId.
                 */
                public static class InNameBeanX implements Serializable{

                    private String inId;
                    private String inName;

                    public String getInId() {
                        return inId;
                    }

                    public void setInId(String inId) {
                        this.inId = inId;
                    }

                    public String getInName() {
                        return inName;
                    }

                    public void setInName(String inName) {
                        this.inName = inName;
                    }
                }

                /**
                 * One section with an id string, a title string and a list of items. Items stay in
                 * whatever order the list given to setItem had, since nothing here sorts or
                 * deduplicates them.
                 */
                public static class ContentBean implements Serializable{

                    private String tti_id;
                    private String tti_title;
                    private List<ItemBean> item;

                    public String getTti_id() {
                        return tti_id;
                    }

                    public void setTti_id(String tti_id) {
                        this.tti_id = tti_id;
                    }

                    public String getTti_title() {
                        return tti_title;
                    }

                    public void setTti_title(String tti_title) {
                        this.tti_title = tti_title;
                    }

                    public List<ItemBean> getItem() {
                        return item;
                    }

                    public void setItem(List<ItemBean> item) {
                        this.item = item;
                    }

                    /**
                     * Wraps a single ttc_content string, so each item in a section carries exactly
                     * one text field and nothing else.
                     */
                    public static class ItemBean implements Serializable{

                        private String ttc_content;

                        public String getTtc_content() {
                            return ttc_content;
                        }

                        public void setTtc_content(String ttc_content) {
                            this.ttc_content = ttc_content;
                        }
                    }
                }
            }

            /**
             * Shares n_id, in_id and newsCon with ProductBean and ProjectBean. It differs only in
             * its t_ prefixed id, name and logo fields and in its own InNameBeanXX type.
             */
            public static class TechBean implements Serializable{

                private String n_id;
                /**
                 * in_id here and inName.inId are separate fields; the code never copies one into
                 * the other, so they can hold different values or one can be null.
                 */
                private String in_id;
                private String t_logo;
                private String t_cn;
                private String t_en;
                private String t_id;
                private String newsCon;
                private InNameBeanXX inName;

                public String getT_id() {
                    return t_id;
                }

                public void setT_id(String t_id) {
                    this.t_id = t_id;
                }

                public String getT_cn() {
                    return t_cn;
                }

                public void setT_cn(String t_cn) {
                    this.t_cn = t_cn;
                }

                public String getT_en() {
                    return t_en;
                }

                public void setT_en(String t_en) {
                    this.t_en = t_en;
                }

                public String getN_id() {
                    return n_id;
                }

                public void setN_id(String n_id) {
                    this.n_id = n_id;
                }

                public String getT_logo() {
                    return t_logo;
                }

                public void setT_logo(String t_logo) {
                    this.t_logo = t_logo;
                }

                public String getIn_id() {
                    return in_id;
                }

                public void setIn_id(String in_id) {
                    this.in_id = in_id;
                }

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }

                public InNameBeanXX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanXX inName) {
                    this.inName = inName;
                }

                /**
                 * Same two string fields as the other InNameBean variants but its own class, used
                 * only by TechBean.inName.
                 */
                public static class InNameBeanXX implements Serializable{

                    private String inId;
                    private String inName;

                    public String getInId() {
                        return inId;
                    }

                    public void setInId(String inId) {
                        this.inId = inId;
                    }

                    public String getInName() {
                        return inName;
                    }

                    public void setInName(String inName) {
                        this.inName = inName;
                    }
                }
            }

            /**
             * Same layout as TechBean with p_ prefixed fields. Because the classes are unrelated,
             * a List of TechBean cannot be passed where a List of ProductBean is expected, even
             * when the data lines up field for field.
             */
            public static class ProductBean implements Serializable{

                private String n_id;
                private String in_id;
                private String p_logo;
                private String p_cn;
                private String p_en;
                private String p_id;
                private String newsCon;
                private InNameBeanXXX inName;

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

                public String getP_en() {
                    return p_en;
                }

                public void setP_en(String p_en) {
                    this.p_en = p_en;
                }

                public String getN_id() {
                    return n_id;
                }

                public void setN_id(String n_id) {
                    this.n_id = n_id;
                }

                public String getP_logo() {
                    return p_logo;
                }

                public void setP_logo(String p_logo) {
                    this.p_logo = p_logo;
                }

                public String getIn_id() {
                    return in_id;
                }

                public void setIn_id(String in_id) {
                    this.in_id = in_id;
                }

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }

                public InNameBeanXXX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanXXX inName) {
                    this.inName = inName;
                }

                /**
                 * The fourth copy of the inId and inName pair, used only by ProductBean.inName.
                 */
                public static class InNameBeanXXX implements Serializable{

                    private String inId;
                    private String inName;

                    public String getInId() {
                        return inId;
                    }

                    public void setInId(String inId) {
                        this.inId = inId;
                    }

                    public String getInName() {
                        return inName;
                    }

                    public void setInName(String inName) {
                        this.inName = inName;
                    }
                }
            }

            /**
             * Same layout again with pj_ prefixed fields and its own InNameBeanXXXX. Code that
             * handles tech, product and project entries alike must be written once per class,
             * because they share no supertype.
             */
            public static class ProjectBean implements Serializable{

                private String n_id;
                private String in_id;
                private String pj_logo;
                private String pj_cn;
                private String pj_en;
                private String pj_id;
                private String newsCon;
                private InNameBeanXXXX inName;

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

                public String getPj_en() {
                    return pj_en;
                }

                public void setPj_en(String pj_en) {
                    this.pj_en = pj_en;
                }

                public String getN_id() {
                    return n_id;
                }

                public void setN_id(String n_id) {
                    this.n_id = n_id;
                }

                public String getPj_logo() {
                    return pj_logo;
                }

                public void setPj_logo(String pj_logo) {
                    this.pj_logo = pj_logo;
                }

                public String getIn_id() {
                    return in_id;
                }

                public void setIn_id(String in_id) {
                    this.in_id = in_id;
                }

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }

                public InNameBeanXXXX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanXXXX inName) {
                    this.inName = inName;
                }

                /**
                 * Separate inId and inName pair for ProjectBean; changing its fields does not
                 * change the other InNameBean variants.
                 */
                public static class InNameBeanXXXX implements Serializable{

                    private String inId;
                    private String inName;

                    public String getInId() {
                        return inId;
                    }

                    public void setInId(String inId) {
                        this.inId = inId;
                    }

                    public String getInName() {
                        return inName;
                    }

                    public void setInName(String inName) {
                        this.inName = inName;
                    }
                }
            }

            /**
             * Repeats several DataBean fields as its own copies (k_id, k_cn, k_en, kt_id, k_logo
             * and kinfo_country) but has no inName or count fields. Building one from a DataBean
             * means copying each field by hand.
             */
            public static class KeywordsBean implements Serializable{

                private String n_id;
                private String kt_id;
                private String k_cn;
                private String k_en;
                private String k_id;
                private String k_logo;
                private String kinfo_country;
                /**
                 * newsCon appears on all five element types as an independent string. Nothing here
                 * derives it from another field or keeps it in sync with them.
                 */
                private String newsCon;

                public String getK_id() {
                    return k_id;
                }

                public void setK_id(String k_id) {
                    this.k_id = k_id;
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

                public String getKt_id() {
                    return kt_id;
                }

                public void setKt_id(String kt_id) {
                    this.kt_id = kt_id;
                }

                public String getKinfo_country() {
                    return kinfo_country;
                }

                public void setKinfo_country(String kinfo_country) {
                    this.kinfo_country = kinfo_country;
                }

                public String getN_id() {
                    return n_id;
                }

                public void setN_id(String n_id) {
                    this.n_id = n_id;
                }

                public String getK_logo() {
                    return k_logo;
                }

                public void setK_logo(String k_logo) {
                    this.k_logo = k_logo;
                }

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }
            }
        }
    }
}
