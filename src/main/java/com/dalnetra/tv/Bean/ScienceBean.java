/*
 * Holds a second tree of plain values with the same root shape as ProductBean: an int status, a
 * String errorcode and a list of DataBean entries. Here each entry describes one item with string
 * ids, names, a logo, a plain keyName string, two counts, one InNameBean and one ListBean that
 * groups lists of news, product and keyword entries. Setters store the given reference and getters
 * return it, with no checks or copies, so the filler and every reader share the same objects. All
 * classes are Serializable and all nested classes are static, so Java serialization can write the
 * whole tree from the root. Unset references stay null and an unset status reads 0.
 */
package com.dalnetra.tv.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * A separate root type from the top-level ProductBean even though both have status, errorcode and
 * data; its DataBean is ScienceBean.DataBean, so the two roots' lists are not interchangeable.
 */
public class ScienceBean implements Serializable{

    /**
     * A never-set status reads 0 because int has no null, so 0 cannot signal that a status is
     * absent.
     */
    private int status;
    private String errorcode;
    /**
     * Null until setData runs; getData hands back this same list, so changes made through it alter
     * the bean.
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the root list, identified by t_id and pointing to related records through the
     * string ids k_id, n_id and in_id.
     */
    public static class DataBean implements Serializable {

        private String k_id;
        private String t_id;
        private String t_cn;
        private String t_en;
        private String n_id;
        private String t_logo;
        private String in_id;
        /**
         * Here keyName is a plain String, while NewsBean below declares keyName as a KeyNameBean
         * object; code moving data between them must convert rather than assign.
         */
        private String keyName;
        /**
         * Two counts kept as text; for example Integer.parseInt("12") yields 12, while a null or
         * non-numeric value makes parseInt throw NumberFormatException, so check before parsing.
         */
        private String porCount;
        private String keyCount;
        /**
         * Typed as DataBean.InNameBean, a class separate from the same-shaped holders nested
         * further down.
         */
        private InNameBean inName;
        /**
         * A single ListBean object, not a List; its three lists are reached one step further down,
         * and both this field and each list inside it may be null.
         */
        private ListBean list;

        public String getK_id() {
            return k_id;
        }

        public void setK_id(String k_id) {
            this.k_id = k_id;
        }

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

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getPorCount() {
            return porCount;
        }

        public void setPorCount(String porCount) {
            this.porCount = porCount;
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

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Holds an id string and a name string. Its getInName returns the String, whereas
         * DataBean.getInName returns this object.
         */
        public static class InNameBean implements Serializable {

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
         * Groups three unrelated lists: news, product and keyword entries. None of them is created
         * here, so each getter can return null until its setter runs.
         */
        public static class ListBean implements Serializable{
            private List<NewsBean> news;
            /**
             * Inside ListBean the name ProductBean resolves to the nested ListBean.ProductBean,
             * not the top-level com.dalnetra.tv.Bean.ProductBean. Importing or qualifying the
             * top-level class here would change the element type.
             */
            private List<ProductBean> product;
            /**
             * Each element is ListBean.KeywordsBean, declared just below; it has fewer fields than
             * the KeywordsBean nested in the top-level ProductBean and cannot be used in that
             * class's lists.
             */
            private List<KeywordsBean> keywords;

            public List<NewsBean> getNews() {
                return news;
            }

            public void setNews(List<NewsBean> news) {
                this.news = news;
            }

            /**
             * Returns the stored list of nested ListBean.ProductBean values; a caller outside
             * ListBean must name the element type as ScienceBean.DataBean.ListBean.ProductBean to
             * declare it.
             */
            public List<ProductBean> getProduct() {
                return product;
            }

            public void setProduct(List<ProductBean> product) {
                this.product = product;
            }

            public List<KeywordsBean> getKeywords() {
                return keywords;
            }

            public void setKeywords(List<KeywordsBean> keywords) {
                this.keywords = keywords;
            }

            /**
             * One keyword entry, like the keyword entry in the top-level ProductBean but with post
             * declared as String and with no state or city fields.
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
                /**
                 * Declared as String here, while the matching field in the top-level ProductBean's
                 * keyword entry is Object; a value copied from there must be checked and cast
                 * first.
                 */
                private String post;
                private InNameBeanXXX inName;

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

                public String getPost() {
                    return post;
                }

                public void setPost(String post) {
                    this.post = post;
                }

                public InNameBeanXXX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanXXX inName) {
                    this.inName = inName;
                }

                /**
                 * Same two string fields as every other in-name holder, but a distinct type scoped
                 * to this KeywordsBean.
                 */
                public static class InNameBeanXXX implements Serializable {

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
             * One product entry, with ids, two names, a logo, an in_id, a newsCon string and an
             * in-name holder. It does not extend or share any type with the top-level ProductBean,
             * so turning one into the other means copying fields one by one.
             */
            public static class ProductBean implements Serializable{

                private String p_id;
                private String p_cn;
                private String p_en;
                private String n_id;
                private String p_logo;
                private String in_id;
                private String newsCon;
                /**
                 * Typed as ProductBean.InNameBeanXX declared within this nested ProductBean, not
                 * the InNameBeanXX nested in the top-level ProductBean's KeywordsBean.
                 */
                private InNameBeanXX inName;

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

                public InNameBeanXX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanXX inName) {
                    this.inName = inName;
                }

                /**
                 * A two-string holder scoped to this nested ProductBean; it is a different class
                 * from any other InNameBeanXX despite the shared simple name.
                 */
                public static class InNameBeanXX implements Serializable {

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
             * One news entry. Unlike the news entry in the top-level ProductBean, it also carries
             * a k_id string and a keyName object, and its inName has a concrete type rather than
             * Object.
             */
            public static class NewsBean implements Serializable{

                private String n_id;
                private String n_title1;
                private String n_title2;
                private String n_logo;
                private String in_id;
                private String k_id;
                private String newsCon;
                /**
                 * Structured body whose items are read in list order; it may be null even when
                 * both title fields are set.
                 */
                private ContentBean content;
                /**
                 * An embedded KeyNameBean with k_cn, k_en and n_id, stored next to the k_id
                 * string; nothing here checks that the two describe the same keyword.
                 */
                private KeyNameBean keyName;
                /**
                 * Typed as NewsBean.InNameBeanX, so values from the other in-name holders cannot
                 * be assigned without copying their two strings.
                 */
                private InNameBeanX inName;

                public ContentBean getContent() {
                    return content;
                }

                public void setContent(ContentBean content) {
                    this.content = content;
                }

                public KeyNameBean getKeyName() {
                    return keyName;
                }

                public void setKeyName(KeyNameBean keyName) {
                    this.keyName = keyName;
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
                 * Holds a content id, a title and an ordered list of items. It has the same shape
                 * as the ContentBean in the top-level ProductBean but is a separate type.
                 */
                public static class ContentBean implements Serializable{

                    private String tti_id;
                    private String tti_title;
                    /**
                     * Reading the full text means iterating this list in order and calling
                     * getTtc_content on each item; for items "X" and "Y" the joined text is "XY".
                     * A null list means no content at all.
                     */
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
                     * Innermost holder, wrapping one string; null is stored and returned as given.
                     */
                    public static class ItemBean implements Serializable {

                        private String ttc_content;

                        public String getTtc_content() {
                            return ttc_content;
                        }

                        public void setTtc_content(String ttc_content) {
                            this.ttc_content = ttc_content;
                        }
                    }
                }

                /**
                 * Holds two name strings and an n_id, and is a different class from KeyNameBeanX
                 * in the top-level ProductBean.
                 */
                public static class KeyNameBean implements Serializable {

                    private String k_cn;
                    private String k_en;
                    private String n_id;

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

                /**
                 * A two-string holder scoped to NewsBean; its getInName returns a String, whereas
                 * NewsBean.getInName returns this object.
                 */
                public static class InNameBeanX implements Serializable {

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
        }
    }
}
