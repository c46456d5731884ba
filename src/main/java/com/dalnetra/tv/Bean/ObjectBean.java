/*
 * Models a response whose data is a list of DataBean records. Each record has string fields, an
 * InNameBean holding inId and inName, and a ListBean that groups four lists named news, product,
 * tech and keywords. A reader calls getData, then getList, then one of the four list getters, and
 * must check each step for null, because no constructor or setter fills in defaults. News entries
 * nest further, through ContentBean to a list of ItemBean that each hold one string. Every class
 * here implements Serializable, and none declares a serialVersionUID, so any field change breaks
 * loading of earlier serialized copies.
 */
package com.dalnetra.tv.Bean;

import java.io.Serializable;
import java.util.List;

public class ObjectBean implements Serializable{

    /**
     * status is an int that reads 0 when unset, unlike the String status in HomeNewsBean and
     * NewsBean.
     */
    private int status;
    private String errorcode;
    /**
     * Kept as the list passed to setData with no copy, so changes made through either reference
     * are shared; the field is null until it is set.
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
     * This DataBean shares its simple name with the classes nested in HomeNewsBean, NewsBean and
     * InvestmentBean. Outside this class, write ObjectBean.DataBean to pick this one.
     */
    public static class DataBean  implements Serializable{

        private String pj_id;
        private String pj_cn;
        private String pj_en;
        private String n_id;
        private String k_id;
        /**
         * pj_order is a String, so sorting records by it compares text: "10" sorts before "9"
         * because '1' is less than '9'. Parse it to a number first; Integer.parseInt throws
         * NumberFormatException on null or non-digit text.
         */
        private String pj_order;
        private String pj_logo;
        /**
         * in_id sits beside inName.inId. The two are set independently, and nothing here checks
         * that they match.
         */
        private String in_id;
        /**
         * keyName is a String stored beside k_id. Nothing here looks it up from k_id or keeps the
         * two in step.
         */
        private String keyName;
        /**
         * prodCount, techCount and keyCount are text and are never computed from the sizes of the
         * product, tech and keywords lists in ListBean, so they can disagree with those lists. Use
         * the list's size() when the number of loaded entries matters.
         */
        private String prodCount;
        private String techCount;
        private String keyCount;
        /**
         * An object here, not a String as in NewsBean.DataBean. InNameBean has the same two fields
         * as InNameBeanX, InNameBeanXX and InNameBeanXXX, but none of these types converts to
         * another, so moving a value between them means copying inId and inName by hand.
         */
        private InNameBean inName;
        /**
         * A single ListBean, not a list. Its four lists are independent, and any of them may be
         * null while the others are set.
         */
        private ListBean list;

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

        public String getK_id() {
            return k_id;
        }

        public void setK_id(String k_id) {
            this.k_id = k_id;
        }

        public String getPj_order() {
            return pj_order;
        }

        public void setPj_order(String pj_order) {
            this.pj_order = pj_order;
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

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getProdCount() {
            return prodCount;
        }

        public void setProdCount(String prodCount) {
            this.prodCount = prodCount;
        }

        public String getTechCount() {
            return techCount;
        }

        public void setTechCount(String techCount) {
            this.techCount = techCount;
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
         * ListBean only groups the four lists; it has no count, paging or ordering of its own, and
         * each list keeps whatever order its setter received.
         */
        public static class ListBean  implements Serializable{
            /**
             * Inside ListBean and its nested classes, the simple name NewsBean means
             * ListBean.NewsBean. That shadows the top-level com.dalnetra.tv.Bean.NewsBean in the
             * same package, which must be written with its full name here.
             */
            private List<NewsBean> news;
            private List<ProductBean> product;
            private List<TechBean> tech;
            private List<KeywordsBean> keywords;

            public List<NewsBean> getNews() {
                return news;
            }

            /**
             * Setters store the given reference without copying. Passing null clears that one list
             * and leaves the other three untouched.
             */
            public void setNews(List<NewsBean> news) {
                this.news = news;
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

            public List<KeywordsBean> getKeywords() {
                return keywords;
            }

            public void setKeywords(List<KeywordsBean> keywords) {
                this.keywords = keywords;
            }

            /**
             * A news entry has both a structured content field and a plain newsCon string. Neither
             * is derived from the other, so setting one leaves the other unchanged or null.
             */
            public static class NewsBean  implements Serializable{

                private String n_id;
                private String n_title1;
                private String n_title2;
                private String in_id;
                /**
                 * InNameBeanX is declared inside this class, so from outside it is reachable only
                 * as ObjectBean.DataBean.ListBean.NewsBean.InNameBeanX.
                 */
                private InNameBeanX inName;
                private ContentBean content;
                /**
                 * newsCon appears in NewsBean, ProductBean and TechBean but not in KeywordsBean,
                 * and is a plain string in each.
                 */
                private String newsCon;
                private String n_logo;

                public ContentBean getContent() {
                    return content;
                }

                public void setContent(ContentBean content) {
                    this.content = content;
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

                public static class InNameBeanX  implements Serializable{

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
                 * ContentBean pairs tti_id and tti_title with a list of ItemBean, and each
                 * ItemBean carries a single ttc_content string. Reading every ttc_content means
                 * iterating item, which is null until setItem runs and may also be empty.
                 */
                public static class ContentBean  implements Serializable{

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
                     * ItemBean wraps one string in its own class, so each list element is an
                     * object; calling getTtc_content on a null element throws
                     * NullPointerException.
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
             * ProductBean and TechBean share in_id, n_id, newsCon, a logo and an inName object.
             * They differ in field prefixes (p_ versus t_) and each has its own InNameBeanXX or
             * InNameBeanXXX type, so code that handles both must be written twice or map each to a
             * common form.
             */
            public static class ProductBean  implements Serializable{

                private String p_id;
                private String p_cn;
                private String p_en;
                private String k_id;
                private String in_id;
                private String n_id;
                private String p_logo;
                private InNameBeanXX inName;
                private String newsCon;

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

                public String getK_id() {
                    return k_id;
                }

                public void setK_id(String k_id) {
                    this.k_id = k_id;
                }

                public String getIn_id() {
                    return in_id;
                }

                public void setIn_id(String in_id) {
                    this.in_id = in_id;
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
                 * Has the same two fields as InNameBean but is a separate nested type, so an
                 * InNameBeanXX cannot be assigned to an InNameBeanX or InNameBean variable.
                 */
                public static class InNameBeanXX  implements Serializable{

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
             * TechBean has the same structure as ProductBean but without k_id; t_id, t_cn, t_en
             * and t_logo take the place of p_id, p_cn, p_en and p_logo.
             */
            public static class TechBean  implements Serializable{

                private String t_id;
                private String t_cn;
                private String t_en;
                private String n_id;
                private String t_logo;
                private String in_id;
                private InNameBeanXXX inName;
                private String newsCon;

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

                public InNameBeanXXX getInName() {
                    return inName;
                }

                public void setInName(InNameBeanXXX inName) {
                    this.inName = inName;
                }

                /**
                 * A third class with the same inId and inName pair. Changing the shape of one of
                 * these classes leaves the others as they were.
                 */
                public static class InNameBeanXXX  implements Serializable{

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
             * Unlike the other three list element types, KeywordsBean has no inName object, in_id
             * or newsCon, and it adds kt_id and post. kinfo_one and kinfo_country reuse field
             * names from InvestmentBean's records, but the classes are unrelated.
             */
            public static class KeywordsBean  implements Serializable{

                /**
                 * k_id also appears on ProductBean and on the enclosing DataBean, but nothing
                 * links a KeywordsBean to either of them by that value.
                 */
                private String k_id;
                private String k_cn;
                private String k_en;
                private String kt_id;
                private String kinfo_one;
                private String kinfo_country;
                private String n_id;
                private String k_logo;
                private String post;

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
            }
        }

        /**
         * InNameBean sits directly under DataBean, while InNameBeanX, InNameBeanXX and
         * InNameBeanXXX sit under the list element classes. All four are Serializable, which
         * serializing a DataBean requires because it references this type.
         */
        public static class InNameBean  implements Serializable{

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
