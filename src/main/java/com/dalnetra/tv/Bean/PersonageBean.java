/*
 * Holds a response with a numeric status, an error code string and a list of DataBean records.
 * Each record carries profile strings, a CompanyBean, three count strings and a ListBean of four
 * collections: news, project, prod and tech. Every member is a private field behind a getter that
 * returns it and a setter that overwrites it, with no validation, copying or derived values. Data
 * is read top-down, from data to a record's list to a per-category list, and news entries nest
 * ContentBean and ItemBean lists one level further. All classes implement Serializable, so the
 * graph can be written with Java serialization provided each runtime List is serializable.
 */
package com.dalnetra.tv.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has the same three top-level fields as OrgnizationBean but its own nested types, so its
 * DataBean, ListBean, NewsBean and the rest are not interchangeable with the same-named classes
 * there. No serialVersionUID is declared, so any change to fields alters the computed one and
 * breaks reading of data serialized earlier.
 */
public class PersonageBean implements Serializable {

    /**
     * Primitive int, so it is 0 before setStatus runs, while errorcode and data start as null.
     */
    private int status;
    private String errorcode;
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

    /**
     * Returns the held list, not a copy; null if setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference, so changes made to that list afterwards show through getData.
     * Passing null clears it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and with only the implicit no-argument constructor, so it is created empty and
     * filled through setters. Unlike OrgnizationBean.DataBean it has no kt_id, n_id, inName or
     * country. It adds info_birth, company, business and in_id, and its three counts carry
     * different names.
     */
    public static class DataBean implements Serializable {

        private String k_cn;
        private String k_en;
        private String kinfo_one;
        private String kinfo_country;
        /**
         * Held as a raw String; nothing here parses it or checks its format.
         */
        private String info_birth;
        private String k_logo;
        /**
         * Null until setCompany runs, so reading the company's names needs a null check first.
         */
        private CompanyBean company;
        private String business;
        /**
         * These three counts are Strings, not numbers. Parsing a null or non-numeric value with
         * Integer.parseInt throws NumberFormatException, and nothing ties them to the sizes of the
         * lists in list.
         */
        private String tcount;
        private String pcount;
        private String pjcount;
        /**
         * A plain String with no linked InNameBean at this level, unlike the in_id and inName pair
         * on NewsBean.
         */
        private String in_id;
        private String k_id;
        /**
         * Null until setList runs; every read of news, project, prod or tech goes through it.
         */
        private ListBean list;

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

        public String getKinfo_country() {
            return kinfo_country;
        }

        public void setKinfo_country(String kinfo_country) {
            this.kinfo_country = kinfo_country;
        }

        public String getInfo_birth() {
            return info_birth;
        }

        public void setInfo_birth(String info_birth) {
            this.info_birth = info_birth;
        }

        public String getK_logo() {
            return k_logo;
        }

        public void setK_logo(String k_logo) {
            this.k_logo = k_logo;
        }

        /**
         * Returns the stored CompanyBean itself, so setters called on it change this record's
         * company.
         */
        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getTcount() {
            return tcount;
        }

        public void setTcount(String tcount) {
            this.tcount = tcount;
        }

        public String getPcount() {
            return pcount;
        }

        public void setPcount(String pcount) {
            this.pcount = pcount;
        }

        public String getPjcount() {
            return pjcount;
        }

        public void setPjcount(String pjcount) {
            this.pjcount = pjcount;
        }

        public String getIn_id() {
            return in_id;
        }

        public void setIn_id(String in_id) {
            this.in_id = in_id;
        }

        public String getK_id() {
            return k_id;
        }

        public void setK_id(String k_id) {
            this.k_id = k_id;
        }

        /**
         * Returns the shared ListBean, not a copy.
         */
        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Holds three strings and no list, so a record's company is a single object, not a
         * collection. Declaring each setter before its getter has no effect on behaviour.
         */
        public static class CompanyBean implements Serializable{

            private String k_cn;
            private String k_en;
            private String n_id;

            public void setN_id(String n_id) {
                this.n_id = n_id;
            }

            public String getN_id() {
                return n_id;
            }

            public void setK_en(String k_en) {
                this.k_en = k_en;
            }

            public String getK_en() {
                return k_en;
            }

            public void setK_cn(String k_cn) {
                this.k_cn = k_cn;
            }

            public String getK_cn() {
                return k_cn;
            }
        }

        /**
         * Four independent lists, each null until its own setter runs. Unlike OrgnizationBean's
         * ListBean there is no keywords or son list, and prod appears only here.
         */
        public static class ListBean implements Serializable{
            private List<NewsBean> news;
            private List<ProjectBean> project;
            private List<ProdBean> prod;
            private List<TechBean> tech;

            /**
             * Returns null rather than an empty list when setNews was never called, as do the
             * other three list getters.
             */
            public List<NewsBean> getNews() {
                return news;
            }

            public void setNews(List<NewsBean> news) {
                this.news = news;
            }

            public List<ProjectBean> getProject() {
                return project;
            }

            public void setProject(List<ProjectBean> project) {
                this.project = project;
            }

            public List<ProdBean> getProd() {
                return prod;
            }

            public void setProd(List<ProdBean> prod) {
                this.prod = prod;
            }

            public List<TechBean> getTech() {
                return tech;
            }

            public void setTech(List<TechBean> tech) {
                this.tech = tech;
            }

            /**
             * Shares field names and types with ProdBean and ProjectBean except for the type of
             * inName: InNameBeanXXX here, InNameBeanXX in ProdBean and InNameBeanX in ProjectBean.
             * The three have no common supertype besides Object and Serializable, so code treating
             * them alike must be written once per class or copy fields into one type.
             */
            public static class TechBean implements Serializable{

                private String p_cn;
                private String p_en;
                private String p_logo;
                private String n_id;
                private String newsCon;
                /**
                 * Must be this class's own InNameBeanXXX; an InNameBeanXX from ProdBean cannot be
                 * assigned here.
                 */
                private InNameBeanXXX inName;

                public String getN_id() {
                    return n_id;
                }

                public void setN_id(String n_id) {
                    this.n_id = n_id;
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

                public String getP_logo() {
                    return p_logo;
                }

                public void setP_logo(String p_logo) {
                    this.p_logo = p_logo;
                }

                public InNameBeanXXX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanXXX inName) {
                    this.inName = inName;
                }

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }

                /**
                 * The same inId and inName strings as the other InNameBean variants, but a
                 * distinct type. This class and OrgnizationBean's class of the same simple name
                 * are also unrelated, since they sit inside different outer classes.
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
             * Declares its fields in a different order from TechBean and ProjectBean, which does
             * not affect any getter or setter.
             */
            public static class ProdBean implements Serializable{

                private String p_cn;
                private String p_en;
                private String p_logo;
                private String n_id;
                /**
                 * Typed as the nested InNameBeanXX, so values coming from TechBean or ProjectBean
                 * need their two strings copied over.
                 */
                private InNameBeanXX inName;
                private String newsCon;

                public String getN_id() {
                    return n_id;
                }

                public void setN_id(String n_id) {
                    this.n_id = n_id;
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

                public String getP_logo() {
                    return p_logo;
                }

                public void setP_logo(String p_logo) {
                    this.p_logo = p_logo;
                }

                public InNameBeanXX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanXX inName) {
                    this.inName = inName;
                }

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }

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
             * Same fields as TechBean and ProdBean, linked to InNameBeanX for its inName.
             */
            public static class ProjectBean implements Serializable{

                private String p_cn;
                private String p_en;
                private String p_logo;
                private String n_id;
                private String newsCon;
                private InNameBeanX inName;

                public String getN_id() {
                    return n_id;
                }

                public void setN_id(String n_id) {
                    this.n_id = n_id;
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

                public String getP_logo() {
                    return p_logo;
                }

                public void setP_logo(String p_logo) {
                    this.p_logo = p_logo;
                }

                public InNameBeanX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanX inName) {
                    this.inName = inName;
                }

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }

                /**
                 * Identical in fields to the other three InNameBean variants here, yet not
                 * assignable to them.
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
            }

            /**
             * Same layout as OrgnizationBean's NewsBean, except that inName uses this class's own
             * InNameBean type. The first text of the first news entry of the first record is
             * reached through
             * getData().get(0).getList().getNews().get(0).getContent().get(0).getItem().get(0).getTtc_content().
             * A null at any step throws NullPointerException, and an empty list throws
             * IndexOutOfBoundsException.
             */
            public static class NewsBean implements Serializable{

                private String n_id;
                private String n_title1;
                private String n_title2;
                private String n_logo;
                /**
                 * Stored apart from inName's inId; setting either leaves the other unchanged.
                 */
                private String in_id;
                private String newsCon;
                private InNameBean inName;
                /**
                 * Null until setContent runs; entries keep the order they were given in.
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

                public InNameBean getInName() {
                    return inName;
                }

                public void setInName(InNameBean inName) {
                    this.inName = inName;
                }

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }

                /**
                 * Returns the held list, so adding content through it changes this news entry.
                 */
                public List<ContentBean> getContent() {
                    return content;
                }

                public void setContent(List<ContentBean> content) {
                    this.content = content;
                }

                /**
                 * Distinct from OrgnizationBean.DataBean.InNameBean despite the same simple name
                 * and fields.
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
                 * An id and a title paired with a list of ItemBean; the title is not computed from
                 * the items, and an empty item list is kept as-is.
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

                    /**
                     * Returns null if setItem was never called.
                     */
                    public List<ItemBean> getItem() {
                        return item;
                    }

                    public void setItem(List<ItemBean> item) {
                        this.item = item;
                    }

                    /**
                     * Wraps one String. A null entry in the enclosing list throws
                     * NullPointerException when getTtc_content is called on it.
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
        }
    }
}
