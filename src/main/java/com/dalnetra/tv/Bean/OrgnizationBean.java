/*
 * Holds a response made of a numeric status, an error code string and a list of DataBean records.
 * Each record carries identifying strings, four count strings, a nested InNameBean and a ListBean
 * of five related collections. Nothing here computes or validates anything: every field is
 * private, sits behind a getter that returns it and a setter that overwrites it, and the shown
 * code changes fields only through those setters. Data is read top-down, from data to a record's
 * list to a per-category list such as news, whose entries nest ContentBean and ItemBean lists one
 * level further. Every class implements Serializable, so the whole graph can be written with Java
 * serialization as long as each runtime List instance is itself serializable.
 */
package com.dalnetra.tv.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and data serialized before such a change then
 * fails to deserialize with an InvalidClassException. No constructor is declared, so the implicit
 * no-argument constructor leaves status at 0 and both references at null until their setters run.
 */
public class OrgnizationBean implements Serializable {

    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicitly stored 0.
     * Nothing in this class checks its range or compares it with errorcode.
     */
    private int status;
    /**
     * Kept as free text independent of status; null until setErrorcode is called.
     */
    private String errorcode;
    /**
     * Null until setData runs, so callers must check for null before iterating. A null list and an
     * empty list are different states here, and nothing converts one into the other.
     */
    private List<DataBean> data;

    /**
     * Returns the primitive value, so a missing status reads as 0 rather than null.
     */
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
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes what this bean holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's reference directly, so later changes the caller makes to that list show
     * through getData. Passing null clears the field, and duplicate or null entries are kept as
     * given.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created with new OrgnizationBean.DataBean() without an enclosing
     * OrgnizationBean. It shares its simple name with PersonageBean.DataBean, but the two are
     * unrelated types with different fields, so an import must pick the intended outer class.
     * equals and hashCode are inherited from Object, so two records with identical field values
     * are not equal, and collections compare them by identity.
     */
    public static class DataBean implements Serializable {

        private String k_id;
        private String k_cn;
        private String k_en;
        private String kt_id;
        private String kinfo_one;
        private String kinfo_country;
        private String n_id;
        private String k_logo;
        /**
         * These four counts are stored as String rather than a numeric type, so arithmetic needs
         * parsing first. A null or non-numeric value makes Integer.parseInt throw
         * NumberFormatException. Nothing here keeps them in step with the sizes of the lists in
         * list.
         */
        private String techCount;
        private String porjCount;
        private String keyCount;
        private String sonCount;
        /**
         * Holds a separate InNameBean object rather than plain strings, so reading its id takes
         * getInName().getInId(), which throws NullPointerException if inName was never set.
         */
        private InNameBean inName;
        private String country;
        /**
         * Entry point to the five per-category collections. It is null until setList runs, so
         * every path into news, tech, project, keywords or son must check it first.
         */
        private ListBean list;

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

        public String getSonCount() {
            return sonCount;
        }

        public void setSonCount(String sonCount) {
            this.sonCount = sonCount;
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

        /**
         * Returns the held ListBean instance, so edits made through it change this record.
         */
        public ListBean getList() {
            return list;
        }

        /**
         * Replaces the whole ListBean reference. The previous ListBean, if any, is no longer
         * reachable from this record but stays intact for anything else that holds it.
         */
        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Pairs an id string with a name string. NewsBean, TechBean and ProjectBean each declare a
         * structurally identical class (InNameBeanX, InNameBeanXX, InNameBeanXXX), but these are
         * distinct types. An instance of one cannot be assigned to a field typed as another, so
         * moving data between them means copying inId and inName by hand.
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

            /**
             * This inName is a String, unlike DataBean's inName field, which holds the InNameBean
             * object itself.
             */
            public void setInName(String inName) {
                this.inName = inName;
            }
        }

        /**
         * Groups five independent lists. Each is null until its own setter runs, and setting one
         * never touches the others.
         */
        public static class ListBean implements Serializable{
            private List<NewsBean> news;
            private List<TechBean> tech;
            private List<ProjectBean> project;
            private List<KeywordsBean> keywords;
            /**
             * Holds SonBean records. SonBean carries the same fields as KeywordsBean but is a
             * separate type, so a List<KeywordsBean> cannot be passed where a List<SonBean> is
             * expected.
             */
            private List<SonBean> son;

            /**
             * Returns null, not an empty list, if setNews was never called; the other list getters
             * below behave the same way.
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

            public List<SonBean> getSon() {
                return son;
            }

            public void setSon(List<SonBean> son) {
                this.son = son;
            }

            /**
             * Carries the eight identifying fields also found on DataBean, plus newsCon. It has
             * none of DataBean's counts, inName, country or list, so it cannot stand in for a
             * DataBean without copying.
             */
            public static class SonBean implements Serializable{

                private String k_id;
                private String k_cn;
                private String k_en;
                private String kt_id;
                private String kinfo_one;
                private String kinfo_country;
                private String n_id;
                private String k_logo;
                /**
                 * Kept as an opaque String; no code here parses or derives it.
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

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }
            }

            /**
             * Field-for-field identical to SonBean, yet a distinct class. Editing one class's
             * fields does not change the other's, so both must be edited to keep them alike.
             */
            public static class KeywordsBean implements Serializable{

                private String k_id;
                private String k_cn;
                private String k_en;
                private String kt_id;
                private String kinfo_one;
                private String kinfo_country;
                private String n_id;
                private String k_logo;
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

                public String getNewsCon() {
                    return newsCon;
                }

                public void setNewsCon(String newsCon) {
                    this.newsCon = newsCon;
                }
            }

            /**
             * Uses pj_-prefixed id, name and logo fields, plus n_id, in_id and newsCon, and links
             * its own InNameBeanXXX. Like the other beans it inherits equals from Object, so two
             * projects with equal fields still compare as different.
             */
            public static class ProjectBean implements Serializable{

                private String pj_id;
                private String pj_cn;
                private String pj_en;
                private String n_id;
                private String pj_logo;
                /**
                 * Stored separately from inName.getInId(); setting one leaves the other unchanged,
                 * so they can disagree.
                 */
                private String in_id;
                private String newsCon;
                /**
                 * Typed as this class's own nested InNameBeanXXX, so an InNameBean taken from
                 * DataBean cannot be assigned here without copying its two fields.
                 */
                private InNameBeanXXX inName;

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

                /**
                 * Returns null until setInName runs.
                 */
                public InNameBeanXXX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanXXX inName) {
                    this.inName = inName;
                }

                /**
                 * Same two String fields as InNameBean. Static, so it can be created without a
                 * ProjectBean instance.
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
             * Mirrors ProjectBean's shape with t_-prefixed fields and its own InNameBeanXX type.
             * The two classes share no supertype besides Object and Serializable, so code handling
             * both needs separate calls such as getT_id and getPj_id.
             */
            public static class TechBean implements Serializable{

                private String t_id;
                private String t_cn;
                private String t_en;
                private String n_id;
                private String t_logo;
                /**
                 * As in ProjectBean, this string and inName's inId are stored separately and can
                 * differ.
                 */
                private String in_id;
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
                 * Another distinct copy of the inId/inName pair, usable only where an InNameBeanXX
                 * is declared.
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
             * The deepest branch: each NewsBean holds a list of ContentBean, and each ContentBean
             * holds a list of ItemBean with one text field. The first text of the first news entry
             * of the first record is reached through
             * getData().get(0).getList().getNews().get(0).getContent().get(0).getItem().get(0).getTtc_content().
             * A null at any step throws NullPointerException, and an empty list throws
             * IndexOutOfBoundsException at its get(0).
             */
            public static class NewsBean implements Serializable{

                private String n_id;
                /**
                 * Two separate title strings; neither is derived from the other.
                 */
                private String n_title1;
                private String n_title2;
                private String n_logo;
                private String in_id;
                private String newsCon;
                private InNameBeanX inName;
                /**
                 * Null until setContent runs. Entries stay in the order they were given, since
                 * nothing here sorts them.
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

                /**
                 * Returns the held list, not a copy.
                 */
                public List<ContentBean> getContent() {
                    return content;
                }

                public void setContent(List<ContentBean> content) {
                    this.content = content;
                }

                /**
                 * Distinct from InNameBean, InNameBeanXX and InNameBeanXXX despite having
                 * identical fields.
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
                 * Pairs an id and a title with a list of ItemBean. The title is not computed from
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
                     * Returns null if setItem was never called, so loops over it need a guard.
                     */
                    public List<ItemBean> getItem() {
                        return item;
                    }

                    public void setItem(List<ItemBean> item) {
                        this.item = item;
                    }

                    /**
                     * Wraps a single String, so the text sits one object deeper than ContentBean's
                     * list. A null entry in that list throws NullPointerException on
                     * getTtc_content.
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
