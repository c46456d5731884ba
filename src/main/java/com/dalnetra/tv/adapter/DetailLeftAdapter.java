/*
 * Fills a RecyclerView with the rows for one detail record: a header with titles, keywords and a
 * summary list, one row per content item (text, image, gallery or video), optional related lists
 * each led by a count header, and a footer with the author line and a keyword list. The
 * constructors count the rows. getItemViewType maps each position to a row type and stores the
 * content index, sub-list kind and list offset in fields that onBindViewHolder then reads, so the
 * type lookup for a position has to come before its bind. Tapping a related row opens
 * NewsDetailActivity, and long-pressing an image offers a download whose outcome is posted as a
 * MessageEvent.
 */
package com.dalnetra.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Bean.CompanyBean;
import com.dalnetra.tv.Bean.DetaileLeftInfo;
import com.dalnetra.tv.Bean.MessageEvent;
import com.dalnetra.tv.Bean.ObjectBean;
import com.dalnetra.tv.Bean.OrgnizationBean;
import com.dalnetra.tv.Bean.PersonageBean;
import com.dalnetra.tv.Bean.ProductBean;
import com.dalnetra.tv.Bean.ScienceBean;
import com.dalnetra.tv.Custom.CBAlignTextView;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.download.ImageDownloader;
import com.dalnetra.tv.callback.DownloadCallback;
import com.dalnetra.tv.view.ActionDialog;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Untyped RecyclerView.Adapter, so onBindViewHolder tells rows apart with instanceof checks on the
 * holder. Row count and layout depend on counts the constructors set once; nothing in this class
 * recounts them if the lists change later.
 */
public class DetailLeftAdapter extends RecyclerView.Adapter {
    /**
     * Source of the header, content and footer data. onBindViewHolder reads detailInfo.getData()
     * on every bind, whatever the row, because it fetches the detail keywords before it checks the
     * holder type.
     */
    private DetaileLeftInfo detailInfo;
    /**
     * Content items of detailInfo, one row each at positions 1 to contentCount. It stays null when
     * the four-argument constructor gets a null detailInfo, and getItemViewType then places no
     * content rows.
     */
    List<DetaileLeftInfo.DataBean.ContentBean> contents;
    /**
     * Context for Glide loads, for the layout managers and nested adapters built during binding,
     * and for starting NewsDetailActivity from the related-row click handlers.
     */
    Activity activity;
    /**
     * Index into contents of the item that getItemViewType last resolved as a text row.
     * onBindViewHolder reads it rather than recomputing it from the position, so a text row shows
     * the item chosen by the latest type lookup.
     */
    int textIndex;
    /**
     * Same hand-off as textIndex, for the item last resolved as an image row.
     */
    int imageIndex;
    /**
     * Same hand-off, for the item last resolved as a video row.
     */
    int videoIndex;
    /**
     * Same hand-off, for the item last resolved as a gallery row.
     */
    int gpIndex;

    /**
     * Number of content rows. It is subtracted from a position to get a related holder's childPos,
     * and it is added to the four-argument constructor's position argument to get hiddenPosition.
     */
    private int contentCount;

    /**
     * The kind of related lists. The four-argument constructor sets it, the two-argument one
     * leaves it at -1, so onBindViewHolder and getItemViewType place no sub-list rows.
     */
    public int dataType = -1;
    /**
     * At most one of these six is set, by the four-argument constructor and matching dataType. The
     * dataType case in onBindViewHolder reads only the one that belongs to it.
     */
    private CompanyBean.DataBean companyData;
    private ScienceBean.DataBean scienceData;
    private ObjectBean.DataBean objectData;
    private ProductBean.DataBean productData;
    private OrgnizationBean.DataBean organizationData;
    private PersonageBean.DataBean personageData;
    /**
     * The object given to the four-argument constructor, passed unchanged to every related-row
     * holder and put into the detail Intent as the "object" extra. It stays null with the
     * two-argument constructor.
     */
    public Serializable data;

    /**
     * Rows between the header and the footer: the content rows plus, for each non-null related
     * list, its size and one count header. getItemCount adds the header and footer rows, and the
     * footer sits at totalCount + 1.
     */
    private int totalCount;
    /**
     * Size of the keyword list, or 0 when it is null or the data kind has none.
     */
    int keywordCount;
    /**
     * Size of the project list. It stays 0 for science, object and product data.
     */
    int projectCount;
    /**
     * Size of whatever list fills the product slot: the product list for dataType 1 to 3, the tech
     * list for 4, the son list for 5 and the prod list for 6.
     */
    int productCount;
    /**
     * Size of the tech list for dataType 1, 3, 5 and 6. For product data it stays 0, because that
     * tech list is counted in productCount.
     */
    int techCount;

    /**
     * Which related list the count header at the last resolved position introduces: typeTech,
     * typeProduct, typeProject or typeKeyword. getItemViewType sets it right before returning
     * typeSubHeader, and the CountTitleViewHolder branch reads it.
     */
    int subListType;
    /**
     * Adapter position of the first row of the related list that getItemViewType last resolved, so
     * position - listOffset is the item's index in that list. Example: a tech header at 3 and tech
     * rows at 4 and 5 give listOffset 4, and so indices 0 and 1.
     */
    int listOffset;
    /**
     * Adapter position that onBindViewHolder collapses to zero size and hides. The default of -1
     * matches no row. The four-argument constructor sets it to its position argument plus
     * contentCount.
     */
    int hiddenPosition = -1;

    /**
     * Content-only adapter: header, content rows and footer. No sub-lists are counted, and
     * dataType stays -1.
     */
    public DetailLeftAdapter(DetaileLeftInfo detailInfo, Activity activity) {
        // A null detailInfo would throw on the next line. This constructor has no null checks,
        // unlike the four-argument one.
        this.detailInfo = detailInfo;
        this.activity = activity;
        contents = detailInfo.getData().getContent();
        // With no related lists the rows are just the content rows, so getItemCount returns
        // contents.size() + 2 for the header and footer.
        totalCount = contents.size();
        contentCount = contents.size();
    }
    /**
     * Adapter that also lists the related items of one record. The runtime class of object picks
     * dataType 1 to 6 and which of its lists are counted. A null or unrecognised object leaves
     * dataType at -1 and adds no sub-list rows, and position plus contentCount becomes
     * hiddenPosition.
     */
    public DetailLeftAdapter(DetaileLeftInfo detailInfo, Serializable object,int position,Activity activity) {
        data= object;
        // A null detailInfo leaves contents null and contentCount 0, so getItemViewType puts the
        // first related header straight after the header row, at position 1.
        if (detailInfo!=null){
            this.detailInfo = detailInfo;
            contents = detailInfo.getData().getContent();
        }
        if (object != null) {
            // Company data has four lists, laid out by getItemViewType in the order tech, product,
            // project, keywords, whatever order they are counted in here. Each non-null list adds
            // its size plus one count-header row, and a null list adds nothing and keeps its count
            // at 0.
            if (object instanceof CompanyBean.DataBean) {
                dataType = 1;
                companyData = ((CompanyBean.DataBean) object);
                CompanyBean.DataBean.ListBean listData = companyData.getList();
                // Example: a list of 2 keywords adds 3 rows, one header and two items.
                if (listData.getKeywords() != null) {
                    keywordCount = listData.getKeywords().size();
                    totalCount = totalCount + keywordCount + 1;
                }
                if (listData.getProject() != null) {
                    projectCount = listData.getProject().size();
                    totalCount = totalCount + projectCount + 1;
                }
                if (listData.getProduct() != null) {
                    productCount = listData.getProduct().size();
                    totalCount = totalCount + productCount + 1;
                }
                if (listData.getTech() != null) {
                    techCount = listData.getTech().size();
                    totalCount = totalCount + techCount + 1;
                }

            } else if (object instanceof ScienceBean.DataBean) {
                dataType = 2;
                scienceData = ((ScienceBean.DataBean) object);
                ScienceBean.DataBean.ListBean listData = scienceData.getList();
                if (listData.getKeywords() != null) {
                    keywordCount = listData.getKeywords().size();
                    totalCount = totalCount + keywordCount + 1;
                }
                if (listData.getProduct() != null) {
                    productCount = listData.getProduct().size();
                    totalCount = totalCount + productCount + 1;
                }


            } else if (object instanceof ObjectBean.DataBean) {
                dataType = 3;
                objectData = ((ObjectBean.DataBean) object);
                ObjectBean.DataBean.ListBean listData = objectData.getList();
                if (listData.getKeywords() != null) {
                    keywordCount = listData.getKeywords().size();
                    totalCount = totalCount + keywordCount + 1;
                }
                if (listData.getProduct() != null) {
                    productCount = listData.getProduct().size();
                    totalCount = totalCount + productCount + 1;
                }
                if (listData.getTech() != null) {
                    techCount = listData.getTech().size();
                    totalCount = totalCount + techCount + 1;
                }

            } else if (object instanceof ProductBean.DataBean) {
                dataType = 4;
                productData = ((ProductBean.DataBean) object);
                ProductBean.DataBean.ListBean listData = productData.getList();
                if (listData.getKeywords() != null) {
                    keywordCount = listData.getKeywords().size();
                    totalCount = totalCount + keywordCount + 1;
                }
                if (listData.getTech() != null) {
                    productCount = listData.getTech().size();
                    totalCount = totalCount + productCount + 1;
                }


            } else if (object instanceof OrgnizationBean.DataBean) {
                dataType = 5;
                organizationData = ((OrgnizationBean.DataBean) object);
                OrgnizationBean.DataBean.ListBean listData = organizationData.getList();
                if (listData.getKeywords() != null) {
                    keywordCount = listData.getKeywords().size();
                    totalCount = totalCount + keywordCount + 1;
                }
                if (listData.getProject() != null) {
                    projectCount = listData.getProject().size();
                    totalCount = totalCount + projectCount + 1;
                }
                if (listData.getSon() != null) {
                    productCount = listData.getSon().size();
                    totalCount = totalCount + productCount + 1;
                }
                if (listData.getTech() != null) {
                    techCount = listData.getTech().size();
                    totalCount = totalCount + techCount + 1;
                }

            } else if (object instanceof PersonageBean.DataBean) {
                dataType = 6;
                personageData = ((PersonageBean.DataBean) object);
                PersonageBean.DataBean.ListBean listData = personageData.getList();
                if (listData.getProject() != null) {
                    projectCount = listData.getProject().size();
                    totalCount = totalCount + projectCount + 1;
                }
                if (listData.getProd() != null) {
                    productCount = listData.getProd().size();
                    totalCount = totalCount + productCount + 1;
                }
                if (listData.getTech() != null) {
                    techCount = listData.getTech().size();
                    totalCount = totalCount + techCount + 1;
                }
            }
        }
        // Content rows are added just below, so hiddenPosition ends as position + contentCount.
        // Example: position 3 with 5 content items hides row 8. This is the inverse of childPos
        // (position - contentCount), so when both adapters have the same number of content rows,
        // passing a childPos value hides that same row.
        hiddenPosition=position;
        // Without content, contentCount stays 0 and hiddenPosition equals the given position.
        if (contents != null) {
            contentCount = contents.size();
            totalCount = totalCount + contentCount;
            hiddenPosition+=contentCount;
            }


        this.activity = activity;


    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Codes 2 and 7
     * are not assigned, and -1 or any other unlisted code falls to EmptyViewHolder.
     */
    int typeHeader = 0;
    int typeSubHeader = 1;
    /**
     * typeTech to typeKeyword also serve as subListType values and as the tagType given to
     * newDetailIntent, where 3, 4 and 5 map to TAG 1 and 6 maps to TAG 0.
     */
    int typeTech = 3;
    int typeProduct = 4;
    int typeProject = 5;
    int typeKeyword = 6;

    /**
     * Content row types. getItemViewType picks one per content item by checking text, image,
     * gallery and video in that order.
     */
    int typeText = 8;
    int typeImage = 9;
    int typeGallery = 10;
    int typeVideo = 11;
    /**
     * The footer row, always at position totalCount + 1.
     */
    int typeFooter = 12;


    /**
     * Inflates the layout for a view type through a chain of conditionals. The four related-row
     * types share one item layout and differ only in holder class. Each of those holders keeps
     * activity and data for its click handler, so data is fixed at holder creation.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Any type not matched falls through to an empty holder with its own layout. That includes
        // -1, returned for a content item with no usable field or for a position that no sub-list
        // rule covers.
        return viewType == typeHeader ? new SummaryViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.detail_left_content_item1, parent, false))
                : (viewType == typeSubHeader ? new CountTitleViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.xc_key3_listview_item_cut, parent, false))
                : (viewType == typeTech ? new TechViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.xc_key3_detailt_listview_item, parent, false),activity,data)
                : (viewType == typeProduct ? new ProductViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.xc_key3_detailt_listview_item, parent, false),activity,data)
                : (viewType == typeProject ? new ProjectViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.xc_key3_detailt_listview_item, parent, false),activity,data)
                : (viewType == typeKeyword ? new KeywordViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.xc_key3_detailt_listview_item, parent, false),activity,data)
                : (viewType == typeText ? new TextViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.detail_left_content_item2, parent, false))
                : (viewType == typeImage ? new ImageViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.detail_left_content_item3, parent, false))
                : (viewType == typeVideo ? new VideoViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.detail_left_content_item6, parent, false))
                : (viewType == typeGallery ? new GalleryViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.detail_left_content_item5, parent, false))
                : (viewType == typeFooter ? new EndJobViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.detail_left_content_item7, parent, false))
                : new EmptyViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.detail_left_content_item8, parent, false))

                ))))))))));


    }


    /**
     * Binds a holder in three steps. It sets size and visibility from hiddenPosition, fills
     * header, content or footer rows from detailInfo, and then fills related rows by switching on
     * dataType. Content and related rows read the index, subListType and listOffset fields that
     * getItemViewType stored for this same position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both branches are needed because holders are recycled. The else branch restores full
        // size and visibility to a holder that was collapsed for the hidden row at an earlier
        // bind; without it the collapse would follow that holder to another position.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Collapsing to 0 by 0 and GONE removes the row visually while positions and getItemCount
        // stay unchanged, so the layout arithmetic elsewhere is unaffected.
        if (this.hiddenPosition == position) {
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.itemView.setVisibility(View.GONE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setLayoutParams(layoutParams);
        // Read for every row but used only by the header and footer branches.
        final List<DetaileLeftInfo.DataBean.KeywordsBean> keywords = detailInfo.getData().getKeywords();
        if (holder instanceof SummaryViewHolder) {
            // Any exception while binding the header is logged and the rest of the header is
            // skipped. For example, fewer than two intys entries throws on get(1), and then
            // keywordView and the summary list are left unset.
            try {
                // When the application's isTest flag is set, a null intys name or an empty title
                // shows visible placeholder text. Otherwise it shows a single space.
                if (DalneTraApplication.getInstance().isTest) {
                    ((SummaryViewHolder) holder).littleTitle1View.setText(detailInfo.getData().getIntys().get(0).getIn_cn() == null ? "数据错误1" : detailInfo.getData().getIntys().get(0).getIn_cn());
                    ((SummaryViewHolder) holder).littleTitle2View.setText(detailInfo.getData().getIntys().get(1).getIn_cn() == null ? "数据错误1" : detailInfo.getData().getIntys().get(1).getIn_cn());
                    ((SummaryViewHolder) holder).title1View.setText(TextUtils.isEmpty(detailInfo.getData().getTitle2()) ? "数据错误3" : detailInfo.getData().getTitle2());
                    ((SummaryViewHolder) holder).title2View.setText(TextUtils.isEmpty(detailInfo.getData().getTitle1()) ? "数据错误4" : detailInfo.getData().getTitle1());


                } else {
                    ((SummaryViewHolder) holder).littleTitle1View.setText(detailInfo.getData().getIntys().get(0).getIn_cn() == null ? " " : detailInfo.getData().getIntys().get(0).getIn_cn());
                    ((SummaryViewHolder) holder).littleTitle2View.setText(detailInfo.getData().getIntys().get(1).getIn_cn() == null ? " " : detailInfo.getData().getIntys().get(1).getIn_cn());
                    ((SummaryViewHolder) holder).title1View.setText(TextUtils.isEmpty(detailInfo.getData().getTitle2()) ? " " : detailInfo.getData().getTitle2());
                    ((SummaryViewHolder) holder).title2View.setText(TextUtils.isEmpty(detailInfo.getData().getTitle1()) ? " " : detailInfo.getData().getTitle1());
                }
                // Joins each keyword's k_cn followed by a space, so keywords A and B give "A B "
                // with a trailing space. An empty list leaves keywordView's text as it was, and a
                // null list throws on size() and is caught below.
                if (keywords.size() > 0) {
                    StringBuilder keywordText = new StringBuilder();
                    for (int i = 0; i < keywords.size(); i++) {
                        keywordText.append(keywords.get(i).getK_cn());
                        keywordText.append(" ");
                    }

                    ((SummaryViewHolder) holder).keywordView.setText(keywordText);
                }
                // A new vertical layout manager and SummaryAdapter are built on every bind of the
                // header row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ((SummaryViewHolder) holder).summaryList.setLayoutManager(layoutManager);
                ((SummaryViewHolder) holder).summaryList.setHasFixedSize(true);
                ((SummaryViewHolder) holder).summaryList.setItemAnimator(new DefaultItemAnimator());
                final  List<DetaileLeftInfo.DataBean.SummaryBean> summaryBeans = detailInfo.getData().getSummary();
                SummaryAdapter summaryAdapter = new SummaryAdapter(summaryBeans,activity);
               ((SummaryViewHolder) holder).summaryList.setAdapter(summaryAdapter);

            } catch (Exception e) {
                // Only the exception message is logged. The header keeps whatever was set before
                // the failure.
                com.orhanobut.logger.Logger.e(e.getMessage());
            }


        } else if (holder instanceof TextViewHolder) {
            // The item comes from textIndex, which getItemViewType set when it returned typeText
            // for this position.
            String textStr;
            // A null text shows a fixed failure message instead of an empty row.
            if (detailInfo.getData().getContent().get(getTextIndex()).getText()!=null){
                textStr= detailInfo.getData().getContent().get(getTextIndex()).getText();
            }else {
                textStr="获取失败";
            }
            ((TextViewHolder) holder).textView.setText(textStr);
        } else if (holder instanceof ImageViewHolder) {
            // The caption under an image is a marker text in test mode and blank otherwise.
            if (DalneTraApplication.getInstance().isTest) {
                ((ImageViewHolder) holder).titleView.setText("数据缺失");

            } else {
                ((ImageViewHolder) holder).titleView.setText("");
            }

            // getItemViewType returns typeImage only for an item whose img is non-null, and the
            // contains() call below relies on that.
            final  String  img= detailInfo.getData().getContent().get(getImageIndex()).getImg();
            // A value holding a single quote is taken as wrapped text, and only the part between
            // the first and last quote is loaded. Example: src='a.png' w=1 yields a.png.
            if (img.contains("'")){
                // take the text between the first and the last single quote
                int start = img.indexOf("'") + 1;
                // Math.max keeps the end from falling below the start when there is only one
                // quote. In x'y, start is 2 and lastIndexOf is 1, so the url becomes the empty
                // string instead of substring throwing.
                final  String  url= img.substring(start, Math.max(start, img.lastIndexOf("'")));
                Glide.with(activity).load(url).into(((ImageViewHolder) holder).imageView);
                ((ImageViewHolder) holder).imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press offers to save the same URL that Glide loaded. Returning
                        // false leaves the long click unconsumed.
                        showSaveDialog(0,0,url);
                        return false;
                    }
                });
            }else {
                // Without quotes the stored value is loaded and offered for saving as it stands.
                Glide.with(activity).load(img).into(((ImageViewHolder) holder).imageView);
                ((ImageViewHolder) holder).imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showSaveDialog(0,0,img);
                        return false;
                    }
                });
            }


        } else if (holder instanceof VideoViewHolder) {
            // Video row: a horizontal list whose adapter is given the video field of the content
            // item at videoIndex. A new layout manager and adapter are built on each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((VideoViewHolder) holder).videoList.setLayoutManager(layoutManager);
            ((VideoViewHolder) holder).videoList.setHasFixedSize(true);
            ((VideoViewHolder) holder).videoList.setItemAnimator(new DefaultItemAnimator());
            VideoAdapter videoAdapter = new VideoAdapter(detailInfo.getData().getContent().get(getVideoIndex()).getVideo(),activity);
            ((VideoViewHolder) holder).videoList.setAdapter(videoAdapter);
        } else if (holder instanceof GalleryViewHolder) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The gallery at gpIndex. getItemViewType picks typeGallery only when its image list
            // is non-null and non-empty, so images.size() is at least 1 here.
            final List<DetaileLeftInfo.DataBean.ContentBean.GpBean.ImagesBean> images = detailInfo.getData().getContent().get(getGpIndex()).getGp().getImages();
            // Maps each thumbnail URL (gp_logo plus the !300px suffix) to its full-size URL (gp_o
            // plus !original). LinkedHashMap keeps the images in list order, and two images with
            // the same gp_logo collapse into one entry holding the later gp_o.
            LinkedHashMap<String,String> urls = new LinkedHashMap<>();
            for (int i = 0; i < images.size(); i++) {
                urls.put(images.get(i).getGp_logo()+"!300px",images.get(i).getGp_o()+"!original");
            }
            ImageListAdapter imageAdapter = new ImageListAdapter(urls,activity);
            // Gallery taps show a toast with the tapped index only in test mode. Long presses
            // return false and do nothing here.
            imageAdapter.setOnItemClickListener(new ImageListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if(DalneTraApplication.getInstance().isTest){
                        Toast.makeText(activity, "来自父Adapter得点击=" + position, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });
            ((GalleryViewHolder) holder).titleView.setText(detailInfo.getData().getContent().get(getGpIndex()).getGp().getTitle());
            ((GalleryViewHolder) holder).imageList.setLayoutManager(layoutManager);
            ((GalleryViewHolder) holder).imageList.setHasFixedSize(true);
            ((GalleryViewHolder) holder).imageList.setItemAnimator(new DefaultItemAnimator());
            ((GalleryViewHolder) holder).imageList.setAdapter(imageAdapter);
        }
        // A separate if rather than else-if, but a footer holder matches none of the branches
        // above, so only this block fills it. The logo gets the launcher icon and is then hidden.
        // The author line is built by concatenation, so a null author or email shows as the word
        // null.
        if (holder instanceof EndJobViewHolder) {
            ((EndJobViewHolder) holder).logoView.setBackgroundResource(R.mipmap.ic_launcher);
            ((EndJobViewHolder) holder).logoView.setVisibility(View.GONE);
            ((EndJobViewHolder) holder).jobView.setText(

                    "撰稿/行业研究员" + ":" + detailInfo.getData().getAuthor()

                    + "(" + detailInfo.getData().getEmail() + ")");
            // The list under the author line shows the same detail keywords as the header, with a
            // new vertical layout manager and KeywordAdapter on each footer bind.
            LinearLayoutManager keywordLayoutManager = new LinearLayoutManager(activity);
            keywordLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            KeywordAdapter keywordAdapter = new KeywordAdapter(keywords,activity);
            ((EndJobViewHolder) holder).aboutList.setLayoutManager(keywordLayoutManager);
            ((EndJobViewHolder) holder).aboutList.setHasFixedSize(true);
            ((EndJobViewHolder) holder).aboutList.setItemAnimator(new DefaultItemAnimator());
            ((EndJobViewHolder) holder).aboutList.setAdapter(keywordAdapter);
        }
        // Related rows and their count headers are filled only here. dataType -1 matches no case,
        // so the content-only adapter binds none of them. Each case takes the item index as
        // position - listOffset and records on the holder what its click handler reads: tagType,
        // childPos and childIndex.
        switch (dataType) {
            case 1:
                // Title and count come from subListType, set when getItemViewType returned
                // typeSubHeader for this position. The count shows as "/" plus the list size, for
                // example /3.
                if (holder instanceof CountTitleViewHolder) {
                    if (subListType == typeTech) {
                        if (companyData.getList().getTech() != null) {

                            ((CountTitleViewHolder) holder).titleView.setText("科技");

                            ((CountTitleViewHolder) holder).countView.setText("/" + (companyData.getList().getTech().size()));
                        }
                    }else  if (subListType == typeProduct) {
                        if (companyData.getList().getProduct() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("产品");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (companyData.getList().getProduct().size()));
                        }
                    }else  if (subListType == typeProject) {
                        if (companyData.getList().getProject() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("项目");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (companyData.getList().getProject().size()) );
                        }
                    } else if (subListType == typeKeyword) {
                        if (companyData.getList().getKeywords() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("关键人物");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (companyData.getList().getKeywords().size()));
                        }
                    }
                } else if (holder instanceof TechViewHolder) {
                    // Example with two content rows: tech rows at 4 and 5 with listOffset 4 read
                    // items 0 and 1, and childPos is 4 - 2 = 2 for the first. The title's tag
                    // holds n_id, which the click handler sends as the n_id extra.
                    final CompanyBean.DataBean.ListBean.TechBean techBean = companyData.getList().getTech().get(position - listOffset);
                    Glide.with(activity).load(techBean.getT_logo()).into(((TechViewHolder)holder).logoView);
                    ((TechViewHolder) holder).titleView.setText(techBean.getInName().getInName());
                    ((TechViewHolder) holder).subtitleView.setText(techBean.getT_cn());
                    ((TechViewHolder) holder).descView.setText(techBean.getNewsCon());
                    ((TechViewHolder) holder).titleView.setTag(techBean.getN_id());
                    ((TechViewHolder) holder).tagType = typeTech;
                    ((TechViewHolder) holder).childPos = position - contentCount;
                    ((TechViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof ProductViewHolder) {
                    // For product rows listOffset already skips the tech rows and both headers, so
                    // the first product row reads index 0.
                    final CompanyBean.DataBean.ListBean.ProductBean productBean = companyData.getList().getProduct().get(position - listOffset);
                    Glide.with(activity).load(productBean.getP_logo()).into(((ProductViewHolder)holder).logoView);
                    ((ProductViewHolder) holder).titleView.setText(productBean.getInName().getInName());
                    ((ProductViewHolder) holder).subtitleView.setText(productBean.getP_cn());
                    ((ProductViewHolder) holder).descView.setText(productBean.getNewsCon());
                    ((ProductViewHolder) holder).titleView.setTag(productBean.getN_id());
                    ((ProductViewHolder) holder).tagType = typeProduct;
                    ((ProductViewHolder) holder).childPos = position - contentCount;
                    ((ProductViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof ProjectViewHolder) {
                    // For project rows listOffset skips every earlier list and its header, plus
                    // the project header itself.
                    final CompanyBean.DataBean.ListBean.ProjectBean projectBean = companyData.getList().getProject().get(position - listOffset);
                    Glide.with(activity).load(projectBean.getPj_logo()).into(((ProjectViewHolder)holder).logoView);
                    ((ProjectViewHolder) holder).titleView.setText(projectBean.getInName().getInName());
                    ((ProjectViewHolder) holder).subtitleView.setText(projectBean.getPj_cn());
                    ((ProjectViewHolder) holder).descView.setText(projectBean.getNewsCon());
                    ((ProjectViewHolder) holder).titleView.setTag(projectBean.getN_id());
                    ((ProjectViewHolder) holder).tagType = typeProject;
                    ((ProjectViewHolder) holder).childPos = position - contentCount;
                    ((ProjectViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof KeywordViewHolder) {
                    // Keyword rows bind only when the index falls inside the keyword list.
                    // Otherwise the holder keeps whatever it showed at its previous bind.
                    if (position - listOffset < companyData.getList().getKeywords().size() && position - listOffset >= 0) {
                        final CompanyBean.DataBean.ListBean.KeywordsBean keywordsBean = companyData.getList().getKeywords().get(position - listOffset);
                        Glide.with(activity).load(keywordsBean.getK_logo()).into(((KeywordViewHolder)holder).logoView);
                        ((KeywordViewHolder) holder).titleView.setText(keywordsBean.getK_en());
                        ((KeywordViewHolder) holder).subtitleView.setText(keywordsBean.getK_cn());
                        ((KeywordViewHolder) holder).descView.setText(keywordsBean.getNewsCon());
                        ((KeywordViewHolder) holder).titleView.setTag(keywordsBean.getN_id());
                        ((KeywordViewHolder) holder).tagType = typeKeyword;
                        ((KeywordViewHolder) holder).childPos = position - contentCount;
                        ((KeywordViewHolder) holder).childIndex = position - listOffset;
                    }
                }

                break;
            // Science data: product rows then keyword rows, each under a count header.
            case 2:
                if (holder instanceof CountTitleViewHolder) {
                    if (subListType == typeProduct) {
                        if (scienceData.getList().getProduct() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("产品");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (scienceData.getList().getProduct().size()));
                        }
                    }else if (subListType == typeKeyword) {
                        if (scienceData.getList().getKeywords() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("关键人物");
                            ((CountTitleViewHolder) holder).countView.setText("/" +(scienceData.getList().getKeywords().size()));
                        }
                    }
                } else if (holder instanceof ProductViewHolder) {
                    // The product list comes first for this kind, so listOffset is offset + 1, the
                    // position right after the product header.
                    final ScienceBean.DataBean.ListBean.ProductBean productBean = scienceData.getList().getProduct().get(position - listOffset);

                    Glide.with(activity).load(productBean.getP_logo()).into(((ProductViewHolder)holder).logoView);
                    ((ProductViewHolder) holder).titleView.setText(productBean.getInName().getInName());
                    ((ProductViewHolder) holder).subtitleView.setText(productBean.getP_cn());
                    ((ProductViewHolder) holder).descView.setText(productBean.getNewsCon());
                    ((ProductViewHolder) holder).titleView.setTag(productBean.getN_id());
                    ((ProductViewHolder) holder).tagType = typeProduct;
                    ((ProductViewHolder) holder).childPos = position - contentCount;
                    ((ProductViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof KeywordViewHolder) {
                    // The same range check as in the company case applies. Unlike that case, the
                    // description comes from kinfo_one.
                    if (position - listOffset < scienceData.getList().getKeywords().size() && position - listOffset >= 0) {
                        final ScienceBean.DataBean.ListBean.KeywordsBean keywordsBean = scienceData.getList().getKeywords().get(position - listOffset);
                        Glide.with(activity).load(keywordsBean.getK_logo()).into(((KeywordViewHolder)holder).logoView);
                        ((KeywordViewHolder) holder).titleView.setText(keywordsBean.getK_en());
                        ((KeywordViewHolder) holder).subtitleView.setText(keywordsBean.getK_cn());
                        ((KeywordViewHolder) holder).descView.setText(keywordsBean.getKinfo_one());
                        ((KeywordViewHolder) holder).titleView.setTag(keywordsBean.getN_id());
                        ((KeywordViewHolder) holder).titleView.setTag(keywordsBean.getN_id());
                        ((KeywordViewHolder) holder).tagType = typeKeyword;
                        ((KeywordViewHolder) holder).childPos = position - contentCount;
                        ((KeywordViewHolder) holder).childIndex = position - listOffset;
                    }
                }
                break;
            // Object data: tech, product and keyword lists, bound like the company case without
            // projects.
            case 3:
                if (holder instanceof CountTitleViewHolder) {

                    if (subListType == typeTech) {
                        if (objectData.getList().getTech() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("科技");
                        }
                        ((CountTitleViewHolder) holder).countView.setText("/" + (objectData.getList().getTech().size()));
                    }else if (subListType == typeProduct) {
                        if (objectData.getList().getProduct() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("产品");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (objectData.getList().getProduct().size()));
                        }
                    }else if (subListType == typeKeyword) {
                        if (objectData.getList().getKeywords() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("人物");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (objectData.getList().getKeywords().size()));
                        }
                    }
                } else if (holder instanceof TechViewHolder) {
                    // Tech is the first list here, so listOffset is offset + 1 and the first tech
                    // row reads index 0.
                    final ObjectBean.DataBean.ListBean.TechBean techBean = objectData.getList().getTech().get(position - listOffset);
                    Glide.with(activity).load(techBean.getT_logo()).into(((TechViewHolder)holder).logoView);
                    ((TechViewHolder) holder).titleView.setText(techBean.getInName().getInName());
                    ((TechViewHolder) holder).subtitleView.setText(techBean.getT_cn());
                    ((TechViewHolder) holder).descView.setText(techBean.getNewsCon());
                    ((TechViewHolder) holder).titleView.setTag(techBean.getN_id());
                    ((TechViewHolder) holder).tagType = typeTech;
                    ((TechViewHolder) holder).childPos = position - contentCount;
                    ((TechViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof ProductViewHolder) {
                    final ObjectBean.DataBean.ListBean.ProductBean productBean = objectData.getList().getProduct().get(position - listOffset);
                    Glide.with(activity).load(productBean.getP_logo()).into(((ProductViewHolder)holder).logoView);
                    ((ProductViewHolder) holder).titleView.setText(productBean.getInName().getInName());
                    ((ProductViewHolder) holder).subtitleView.setText(productBean.getP_cn());
                    ((ProductViewHolder) holder).descView.setText(productBean.getNewsCon());
                    ((ProductViewHolder) holder).titleView.setTag(productBean.getN_id());
                    ((ProductViewHolder) holder).tagType = typeProduct;
                    ((ProductViewHolder) holder).childPos = position - contentCount;
                    ((ProductViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof KeywordViewHolder) {
                    // Keyword rows are range-checked as in the cases above, and the description
                    // comes from kinfo_one.
                    if (position - listOffset< objectData.getList().getKeywords().size() && position - listOffset>= 0) {
                        final ObjectBean.DataBean.ListBean.KeywordsBean keywordsBean = objectData.getList().getKeywords().get(position - listOffset);
                        Glide.with(activity).load(keywordsBean.getK_logo()).into(((KeywordViewHolder)holder).logoView);
                        ((KeywordViewHolder) holder).titleView.setText(keywordsBean.getK_en());
                        ((KeywordViewHolder) holder).subtitleView.setText(keywordsBean.getK_cn());
                        ((KeywordViewHolder) holder).descView.setText(keywordsBean.getKinfo_one());
                        ((KeywordViewHolder) holder).titleView.setTag(keywordsBean.getN_id());
                        ((KeywordViewHolder) holder).titleView.setTag(keywordsBean.getN_id());
                        ((KeywordViewHolder) holder).tagType = typeKeyword;
                        ((KeywordViewHolder) holder).childPos = position - contentCount;
                        ((KeywordViewHolder) holder).childIndex = position - listOffset;
                    }
                }
                break;
            // Product data: the header and rows under typeProduct are filled from the tech list,
            // which the constructor counted into productCount. The holder is a ProductViewHolder
            // and tagType is typeProduct although the items are TechBean.
            case 4:
                if (holder instanceof CountTitleViewHolder) {

                    if (subListType == typeProduct) {
                        if (productData.getList().getTech() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("涉及科技");

                        ((CountTitleViewHolder) holder).countView.setText("/" + (productData.getList().getTech().size()));
                    }
                     }else if (subListType == typeKeyword) {
                        if (productData.getList().getKeywords() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("关键人物");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (productData.getList().getKeywords().size()));
                        }
                    }


                } else if (holder instanceof ProductViewHolder) {
                    // TechBean items bound into product rows. Their index uses the listOffset set
                    // for the product slot, the first list for this kind.
                    final ProductBean.DataBean.ListBean.TechBean techBean = productData.getList().getTech().get(position - listOffset);
                    Glide.with(activity).load(techBean.getT_logo()).into(((ProductViewHolder)holder).logoView);
                    ((ProductViewHolder) holder).titleView.setText(techBean.getInName().getInName());
                    ((ProductViewHolder) holder).subtitleView.setText(techBean.getT_cn());
                    ((ProductViewHolder) holder).descView.setText(techBean.getNewsCon());
                    ((ProductViewHolder) holder).titleView.setTag(techBean.getN_id());
                    ((ProductViewHolder) holder).tagType = typeProduct;
                    ((ProductViewHolder) holder).childPos = position - contentCount;
                    ((ProductViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof KeywordViewHolder) {
                    // Keyword rows are range-checked here as well, with kinfo_one as the
                    // description.
                    if (position - listOffset< productData.getList().getKeywords().size() && position - listOffset>= 0) {
                        final ProductBean.DataBean.ListBean.KeywordsBean keywordsBean = productData.getList().getKeywords().get(position - listOffset);
                        Glide.with(activity).load(keywordsBean.getK_logo()).into(((KeywordViewHolder)holder).logoView);
                        ((KeywordViewHolder) holder).titleView.setText(keywordsBean.getK_en());
                        ((KeywordViewHolder) holder).subtitleView.setText(keywordsBean.getK_cn());
                        ((KeywordViewHolder) holder).descView.setText(keywordsBean.getKinfo_one());
                        ((KeywordViewHolder) holder).titleView.setTag(keywordsBean.getN_id());
                        ((KeywordViewHolder) holder).titleView.setTag(keywordsBean.getN_id());
                        ((KeywordViewHolder) holder).tagType = typeKeyword;
                        ((KeywordViewHolder) holder).childPos = position - contentCount;
                        ((KeywordViewHolder) holder).childIndex = position - listOffset;
                    }
                }
                break;
            // Organization data: the product slot carries the son list, and son rows take their
            // title from kinfo_one and subtitle from k_cn.
            case 5:
                if (holder instanceof CountTitleViewHolder) {

                    if (subListType == typeTech) {
                        if (organizationData.getList().getTech() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("科技");
                        }
                        ((CountTitleViewHolder) holder).countView.setText("/" + (organizationData.getList().getTech().size()));
                    }else if (subListType == typeProduct) {
                        if (organizationData.getList().getSon() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("下属机构");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (organizationData.getList().getSon().size()));
                        }
                    }else if (subListType == typeProject) {
                    if (organizationData.getList().getProject() != null) {
                        ((CountTitleViewHolder) holder).titleView.setText("项目");
                        ((CountTitleViewHolder) holder).countView.setText("/" + (organizationData.getList().getProject().size()));
                    }
                }else if (subListType == typeKeyword) {
                        if (organizationData.getList().getKeywords() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("关键人物");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (organizationData.getList().getKeywords().size()));
                        }
                    }

                } else if (holder instanceof TechViewHolder) {
                    // Organization tech rows, bound the same way as company tech rows.
                    final OrgnizationBean.DataBean.ListBean.TechBean techBean = organizationData.getList().getTech().get(position - listOffset);
                    Glide.with(activity).load(techBean.getT_logo()).into(((TechViewHolder)holder).logoView);
                    ((TechViewHolder) holder).titleView.setText(techBean.getInName().getInName());
                    ((TechViewHolder) holder).subtitleView.setText(techBean.getT_cn());
                    ((TechViewHolder) holder).descView.setText(techBean.getNewsCon());
                    ((TechViewHolder) holder).titleView.setTag(techBean.getN_id());
                    ((TechViewHolder) holder).tagType = typeTech;
                    ((TechViewHolder) holder).childPos = position - contentCount;
                    ((TechViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof ProductViewHolder) {
                    // Son items are shown in a ProductViewHolder with tagType typeProduct, so a
                    // tap on them sends TAG 1.
                    final OrgnizationBean.DataBean.ListBean.SonBean sonBean = organizationData.getList().getSon().get(position - listOffset);
                    Glide.with(activity).load(sonBean.getK_logo()).into(((ProductViewHolder)holder).logoView);
                    ((ProductViewHolder) holder).titleView.setText(sonBean.getKinfo_one());
                    ((ProductViewHolder) holder).subtitleView.setText(sonBean.getK_cn());
                    ((ProductViewHolder) holder).descView.setText(sonBean.getNewsCon());
                    ((ProductViewHolder) holder).titleView.setTag(sonBean.getN_id());
                    ((ProductViewHolder) holder).tagType = typeProduct;
                    ((ProductViewHolder) holder).childPos = position - contentCount;
                    ((ProductViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof ProjectViewHolder) {
                   final OrgnizationBean.DataBean.ListBean.ProjectBean projectBean = organizationData.getList().getProject().get(position - listOffset);
                    Glide.with(activity).load(projectBean.getPj_logo()).into(((ProjectViewHolder)holder).logoView);
                    ((ProjectViewHolder) holder).titleView.setText(projectBean.getInName().getInName());
                    ((ProjectViewHolder) holder).subtitleView.setText(projectBean.getPj_cn());
                    ((ProjectViewHolder) holder).descView.setText(projectBean.getNewsCon());
                    ((ProjectViewHolder) holder).titleView.setTag(projectBean.getN_id());
                    ((ProjectViewHolder) holder).tagType = typeProject;
                    ((ProjectViewHolder) holder).childPos = position - contentCount;
                    ((ProjectViewHolder) holder).childIndex = position - listOffset;

                } else if (holder instanceof KeywordViewHolder) {
                    // Keyword rows of this case take the title from k_en, the subtitle from k_cn
                    // and the description from newsCon.
                    final OrgnizationBean.DataBean.ListBean.KeywordsBean keywordsBean = organizationData.getList().getKeywords().get(position - listOffset);
                    Glide.with(activity).load(keywordsBean.getK_logo()).into(((KeywordViewHolder)holder).logoView);
                    ((KeywordViewHolder) holder).titleView.setText(keywordsBean.getK_en());
                    ((KeywordViewHolder) holder).subtitleView.setText(keywordsBean.getK_cn());
                    ((KeywordViewHolder) holder).descView.setText(keywordsBean.getNewsCon());
                    ((KeywordViewHolder) holder).titleView.setTag(keywordsBean.getN_id());
                    ((KeywordViewHolder) holder).titleView.setTag(keywordsBean.getN_id());
                    ((KeywordViewHolder) holder).tagType = typeKeyword;
                    ((KeywordViewHolder) holder).childPos = position - contentCount;
                    ((KeywordViewHolder) holder).childIndex = position - listOffset;
                }
                break;
            // Person data: tech, product-slot (prod) and project lists. There is no keyword
            // branch, matching the constructor, which counts no keywords for this kind.
            case 6:
                if (holder instanceof CountTitleViewHolder) {
                    if (subListType == typeTech) {
                        if (personageData.getList().getTech() != null) {

                            ((CountTitleViewHolder) holder).titleView.setText("科技");


                        }
                        ((CountTitleViewHolder) holder).countView.setText("/" + (personageData.getList().getTech().size()) );
                    }else  if (subListType == typeProduct) {
                        if (personageData.getList().getProd() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("产品");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (personageData.getList().getProd().size()) );
                        }
                    }else  if (subListType == typeProject) {
                        if (personageData.getList().getProject() != null) {
                            ((CountTitleViewHolder) holder).titleView.setText("项目");
                            ((CountTitleViewHolder) holder).countView.setText("/" + (personageData.getList().getProject().size()) );
                        }
                    }

                } else if (holder instanceof TechViewHolder) {
                    // Person tech items use their p_logo and p_cn fields for the logo and
                    // subtitle.
                    final PersonageBean.DataBean.ListBean.TechBean techBean = personageData.getList().getTech().get(position - listOffset);
                    Glide.with(activity).load(techBean.getP_logo()).into(((TechViewHolder)holder).logoView);
                    ((TechViewHolder) holder).titleView.setText(techBean.getInName().getInName());
                    ((TechViewHolder) holder).subtitleView.setText(techBean.getP_cn());
                    ((TechViewHolder) holder).descView.setText(techBean.getNewsCon());
                    ((TechViewHolder) holder).titleView.setTag(techBean.getN_id());
                    ((TechViewHolder) holder).tagType = typeTech;
                    ((TechViewHolder) holder).childPos = position - contentCount;
                    ((TechViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof ProductViewHolder) {
                    // prod items fill the product slot and carry tagType typeProduct.
                    final PersonageBean.DataBean.ListBean.ProdBean productBean = personageData.getList().getProd().get(position - listOffset);
                    Glide.with(activity).load(productBean.getP_logo()).into(((ProductViewHolder)holder).logoView);
                    ((ProductViewHolder) holder).titleView.setText(productBean.getInName().getInName());
                    ((ProductViewHolder) holder).subtitleView.setText(productBean.getP_cn());
                    ((ProductViewHolder) holder).descView.setText(productBean.getNewsCon());
                    ((ProductViewHolder) holder).titleView.setTag(productBean.getN_id());
                    ((ProductViewHolder) holder).tagType = typeProduct;
                    ((ProductViewHolder) holder).childPos = position - contentCount;
                    ((ProductViewHolder) holder).childIndex = position - listOffset;
                } else if (holder instanceof ProjectViewHolder) {
                    // Person project items also use p_logo and p_cn.
                    final PersonageBean.DataBean.ListBean.ProjectBean projectBean = personageData.getList().getProject().get(position - listOffset);
                    Glide.with(activity).load(projectBean.getP_logo()).into(((ProjectViewHolder)holder).logoView);
                    ((ProjectViewHolder) holder).titleView.setText(projectBean.getInName().getInName());
                    ((ProjectViewHolder) holder).subtitleView.setText(projectBean.getP_cn());
                    ((ProjectViewHolder) holder).descView.setText(projectBean.getNewsCon());
                    ((ProjectViewHolder) holder).titleView.setTag(projectBean.getN_id());
                    ((ProjectViewHolder) holder).tagType = typeProject;
                    ((ProjectViewHolder) holder).childPos = position - contentCount;
                    ((ProjectViewHolder) holder).childIndex = position - listOffset;
                }
                break;
        }

    }
    /**
     * Shows an ActionDialog at the given coordinates, and both callers pass 0, 0. Confirming
     * creates an ImageDownloader for url and dismisses the dialog without waiting for its
     * callback. The outcome goes to the default EventBus as MessageEvent code 5 with the saved
     * path on success, or code 6 with a failure message.
     */
    private void showSaveDialog(int x, int y, final String url) {
        new ActionDialog(x, y, activity, R.style.dialog, new ActionDialog.ActionDialogListener() {
            @Override
            public void onConfirm(ActionDialog dialog, View v) {
                // Results are only posted as events. This adapter does not subscribe to them or
                // show anything itself.
                new ImageDownloader(activity, url, new DownloadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, String imagePath) {
                        // The path given by the downloader travels as the event's payload.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(5,imagePath));
                    }

                    @Override
                    public void onFailure() {
                        // The failure event carries only a fixed message and no detail about the
                        // cause.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(6,"下载失败"));
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onCancel(ActionDialog dialog, View v) {
                // Cancelling only dismisses the dialog, and nothing is downloaded.
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * totalCount plus the header at position 0 and the footer at totalCount + 1. Example: 2
     * content items and no related lists give 4 rows.
     */
    @Override
    public int getItemCount() {
        return totalCount + 1 + 1;
    }

    /**
     * Called by getItemViewType when a position resolves to a text row. The value is then read
     * back during binding.
     */
    public void setTextIndex(int textIndex) {
        this.textIndex = textIndex;
    }

    public int getTextIndex() {
        return textIndex;
    }

    /**
     * Read by the image branch of onBindViewHolder.
     */
    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    /**
     * Read by the video branch of onBindViewHolder.
     */
    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    /**
     * Read twice by the gallery branch, for the images and for the title.
     */
    public int getGpIndex() {
        return gpIndex;
    }

    public void setGpIndex(int gpIndex) {
        this.gpIndex = gpIndex;
    }

    // Rows: header, content items, then each related sub-list preceded by a count header, then the footer.
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever the data.
        if (position == 0) {
            return typeHeader;
        } else {
            int offset;
            // offset is the position just after the content rows, where the first related header
            // goes. Example: 2 content items put it at 3.
            if (contents != null) {
                offset = 1 + contentCount;
                // Finds the item at position i + 1 and checks its fields in the order text, image,
                // gallery, video. The first that applies decides the type and stores i in the
                // matching index field. An item with none of them matches nothing and ends in -1,
                // because every later rule needs a position of at least offset.
                for (int i = 0; i < contentCount; i++) {
                    if (contents.get(i).getText() != null) {
                        if (position == i + 1) {
                            setTextIndex(i);
                            return typeText;
                        }
                    }
                    if (contents.get(i).getImg() != null) {
                        if (position == i + 1) {
                            setImageIndex(i);
                            return typeImage;
                        }
                    }
                    if (contents.get(i).getGp() != null) {
                        // A gallery counts only with a non-empty image list; otherwise the video
                        // check below still gets its turn.
                        if (position == i + 1 && contents.get(i).getGp().getImages() != null && contents.get(i).getGp().getImages().size()>0) {
                            setGpIndex(i);
                            return typeGallery;
                        }
                    }
                    if (contents.get(i).getVideo() != null) {
                        if (position == i + 1) {
                            setVideoIndex(i);
                            return typeVideo;
                        }
                    }
                }
            } else {
                // Without content, the related lists start right after the header, at position 1.
                offset = 1;
            }
                // The footer test runs before the sub-list rules, so the last position is always
                // the footer.
                if (position == totalCount + 1) {
                    return typeFooter;
                }

                // Company layout after offset: for each non-empty list in the order tech, product,
                // project, keyword, one count header and then its rows. Each header position and
                // row range is written out for every combination of empty earlier lists. Header
                // branches set subListType, and row branches set listOffset to the position of
                // that list's first row.
                if (dataType == 1) {


                    // The header of the first non-empty list sits exactly at offset.
                    if (position == offset && offset > 0) {
                        if (techCount > 0) {
                            subListType = typeTech;
                            return typeSubHeader;
                        } else if (productCount > 0) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        } else if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + 1 && techCount > 0) {
                        if (productCount > 0) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        } else if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + 2 && (productCount > 0) && (techCount > 0)) {
                        if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + 1 && productCount > 0 && techCount <= 0 ) {
                        if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + projectCount + 3 && projectCount > 0 && (techCount > 0) && (productCount > 0)) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + projectCount + 2 && (projectCount > 0 && techCount > 0 && productCount <= 0 || projectCount > 0 && techCount <= 0 && productCount > 0) ) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + projectCount + 1 && projectCount > 0 && techCount <= 0 && productCount <= 0) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else {
                        // Row ranges, reached only after every header position above was ruled
                        // out. That order matters because several lower bounds include the header
                        // position. The tech branch moves the local offset past the tech header
                        // before storing it, so listOffset becomes offset + 1.
                        if (techCount > 0 && position > offset && position < techCount + offset + 1) {
                            offset = offset + 1;
                            listOffset = offset;
                            return typeTech;
                        } else if (productCount > 0 && techCount > 0 && position > techCount + offset && position < techCount + offset + productCount + 2) {
                            listOffset = offset + techCount + 2;
                            return typeProduct;
                        } else if (productCount > 0 && techCount <= 0 && position > techCount + offset && position < techCount + offset + productCount + 1) {
                            listOffset = offset + techCount + 1;
                            return typeProduct;
                        } else if (projectCount > 0 && productCount > 0 && techCount > 0 && position > techCount + offset + productCount && position < techCount + offset + productCount + projectCount + 3) {
                            listOffset = offset + techCount + productCount + 3;
                            return typeProject;
                        } else if (projectCount > 0 && (productCount > 0 && techCount <= 0||productCount <= 0 && techCount > 0) && position > techCount + offset + productCount && position < techCount + offset + productCount + projectCount + 2 ) {
                            listOffset = offset + techCount + productCount + 2;
                            return typeProject;
                        }else if (projectCount > 0 && (productCount <= 0 && techCount <= 0) && position > techCount + offset + productCount && position < techCount + offset + productCount+ projectCount + 1 ) {
                            listOffset = offset + techCount + productCount + 1;
                            return typeProject;
                        } else if (keywordCount > 0 && productCount > 0 && techCount > 0 && projectCount > 0 && position > techCount + offset + productCount + projectCount && position < techCount + offset + productCount + projectCount + keywordCount + 4) {
                            listOffset = offset + techCount + productCount + projectCount + 4;
                            return typeKeyword;
                        } else if (keywordCount > 0 && (productCount > 0 && techCount > 0 && projectCount <= 0|| productCount > 0 && techCount <= 0 && projectCount > 0|| productCount <= 0 && techCount > 0 && projectCount > 0) && position > techCount + offset + productCount + projectCount && position < techCount + offset + productCount + projectCount + keywordCount + 4) {
                            listOffset = offset + techCount + productCount + projectCount + 3;
                            return typeKeyword;

                        } else if (keywordCount > 0&& (productCount > 0 && techCount <= 0 && projectCount <=0 || productCount <=0 && techCount <=0 && projectCount> 0 || productCount <=0 && techCount >0 && projectCount <=0) && position > techCount + offset + productCount+ projectCount && position < techCount + offset + productCount + projectCount + keywordCount + 4) {
                            listOffset = offset + techCount + productCount + projectCount + 2;
                            return typeKeyword;
                        } else if (keywordCount > 0&& (productCount <=0 && techCount <=0 && projectCount <=0) && position > techCount + offset + productCount+ projectCount && position < techCount + offset + productCount + projectCount + keywordCount + 4) {
                            listOffset = offset + techCount + productCount + projectCount + 1;
                            return typeKeyword;
                        }
                    }

                } else if (dataType == 2) {


                    // Science layout: product header at offset, product rows, then the keyword
                    // header and keyword rows.
                    if (position == offset && offset >0) {
                        if (productCount > 0 ) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        }
                        else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == productCount + offset + 1 && productCount > 0) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    }
                    else {
                        // Example: offset 3 and 2 products give the header at 3, rows 4 and 5 with
                        // listOffset 4, the keyword header at 6 and keyword rows from 7, with
                        // listOffset 3 + 2 + 2 = 7.
                        if (productCount > 0 && position > offset && position < productCount + offset + 1) {
                            offset = offset + 1;
                            listOffset = offset;
                            return typeProduct;
                        }
                        else if (keywordCount > 0 && productCount > 0 && position > productCount + offset && position < productCount + offset + keywordCount + 2) {
                            listOffset = offset + productCount+ 2;
                            return typeKeyword;
                        }else if (keywordCount > 0 && productCount <=0 && position > productCount + offset && position < productCount + offset +  keywordCount + 1) {
                            listOffset = offset + productCount + 1;
                            return typeKeyword;
                        }
                    }

                }
                else if (dataType == 3) {

                    // Object layout: tech, product, keyword, following the company rules with the
                    // project list left out, so the keyword offsets run from + 3 down to + 1.
                    if (position == offset && offset > 0) {
                        if (techCount > 0) {
                            subListType = typeTech;
                            return typeSubHeader;
                        }else if (productCount > 0) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + 1 && techCount > 0) {
                        if (productCount > 0) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + 2 && (productCount > 0) && (techCount > 0)) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + 1 && productCount > 0 && techCount <= 0 ) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    }else {
                        if (techCount > 0 && position > offset && position < techCount + offset + 1) {
                            offset = offset + 1;
                            listOffset = offset;
                            return typeTech;
                        } else if (productCount > 0 && techCount > 0 && position > techCount + offset &&  position < techCount + offset + productCount + 2) {
                            listOffset = offset + techCount + 2;
                            return typeProduct;
                        } else if (productCount > 0 && techCount <= 0 && position > techCount + offset &&  position < techCount + offset + productCount + 1) {
                            listOffset = offset + techCount + 1;
                            return typeProduct;
                        } else if (keywordCount > 0 && techCount > 0 && productCount > 0 && position > techCount + offset + productCount && position < techCount + offset + productCount + keywordCount + 3) {
                            listOffset = offset + techCount + productCount + 3;
                            return typeKeyword;
                        } else if (keywordCount > 0 && (techCount > 0 && productCount <= 0 || techCount <= 0 && productCount > 0 ) && position > techCount + offset + productCount && position < techCount + offset + productCount + keywordCount + 2) {
                            listOffset = offset + techCount+ productCount + 2;
                            return typeKeyword;
                        }else if (keywordCount > 0 && (techCount <= 0 && productCount <=0) && position > techCount + offset + productCount && position < techCount + offset + productCount + keywordCount + 1) {
                            listOffset = offset + techCount + productCount + 1;
                            return typeKeyword;
                        }
                    }

                }else if (dataType == 4) {

                    // Product-data layout follows the science rules: the product slot, filled from
                    // the tech list, and then keywords.
                    if (position == offset && offset > 0) {
                        if (productCount > 0) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == productCount + offset + 1 && productCount > 0) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    }

                    else  {
                        if (productCount > 0 && position > offset && position < productCount + offset + 1) {
                            offset = offset + 1;
                            listOffset = offset;
                            return typeProduct;
                        }
                        else if (keywordCount > 0 && productCount > 0 && position > productCount + offset && position < productCount + offset + keywordCount + 2) {
                            listOffset = offset + productCount + 2;
                            return typeKeyword;
                        }else if (keywordCount > 0 && productCount <=0 && position > productCount + offset && position < productCount + offset +  keywordCount + 1) {
                            listOffset = offset + productCount + 1;
                            return typeKeyword;
                        }
                    }

                }else if (dataType == 5) {

                    // Organization layout uses the same rules as the company layout, with the son
                    // list in the product slot.
                    if (position == offset && offset > 0) {
                        if (techCount > 0) {
                            subListType = typeTech;
                            return typeSubHeader;
                        }
                       else if (productCount > 0) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        }
                        else if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + 1 && techCount > 0) {
                        if (productCount > 0) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        } else if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + 2 && (productCount > 0) && (techCount > 0)) {
                        if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + 1 && productCount > 0 && techCount <= 0 ) {
                        if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        } else if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + projectCount + 3 && projectCount > 0 && (techCount > 0) && (productCount > 0)) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + projectCount + 2 && (projectCount > 0 && techCount > 0 && productCount <= 0 || projectCount > 0 && techCount <= 0 && productCount > 0) ) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + projectCount + 1 && projectCount > 0 && techCount <= 0 && productCount <= 0) {
                        if (keywordCount > 0) {
                            subListType = typeKeyword;
                            return typeSubHeader;
                        }
                    } else {
                        if (techCount > 0 && position > offset && position < techCount + offset + 1) {
                            offset = offset + 1;
                            listOffset = offset;
                            return typeTech;
                        } else if (productCount > 0 && techCount > 0 && position > techCount + offset && position < techCount + offset + productCount + 2) {
                            listOffset = offset + techCount + 2;
                            return typeProduct;
                        } else if (productCount > 0 && techCount <= 0 && position > techCount + offset && position < techCount + offset + productCount + 1) {
                            listOffset = offset + techCount + 1;
                            return typeProduct;
                        } else if (projectCount > 0 && productCount > 0 && techCount > 0 && position > techCount + offset + productCount && position < techCount + offset + productCount + projectCount + 3) {
                            listOffset = offset + techCount + productCount + 3;
                            return typeProject;
                        } else if (projectCount > 0 && (productCount > 0 && techCount <= 0 || productCount <= 0 && techCount > 0) && position > techCount + offset + productCount && position < techCount + offset + productCount + projectCount + 2 ) {
                            listOffset = offset + techCount + productCount + 2;
                            return typeProject;
                        }else if (projectCount > 0 && (productCount <= 0 && techCount <= 0) && position > techCount + offset + productCount && position < techCount + offset + productCount+ projectCount + 1 ) {
                            listOffset = offset + techCount + productCount + 1;
                            return typeProject;
                        } else if (keywordCount > 0 && productCount > 0 && techCount > 0 && projectCount > 0 && position > techCount + offset + productCount + projectCount && position < techCount + offset + productCount + projectCount + keywordCount + 4) {
                            listOffset = offset + techCount + productCount + projectCount + 4;
                            return typeKeyword;
                        } else if (keywordCount > 0 && (productCount > 0 && techCount >0 && projectCount <=0|| productCount >0 && techCount <=0 && projectCount >0|| productCount <=0 && techCount >0 && projectCount >0) && position > techCount + offset + productCount + projectCount && position < techCount + offset + productCount + projectCount + keywordCount + 4) {
                            listOffset = offset + techCount + productCount + projectCount + 3;
                            return typeKeyword;

                        } else if (keywordCount > 0&& (productCount > 0 && techCount <= 0 && projectCount <=0 || productCount <=0 && techCount <=0 && projectCount> 0 || productCount <=0 && techCount >0 && projectCount <=0) && position > techCount + offset + productCount + projectCount && position < techCount + offset + productCount + projectCount + keywordCount + 4) {
                            listOffset = offset + techCount + productCount + projectCount + 2;
                            return typeKeyword;
                        } else if (keywordCount > 0&& (productCount <=0 && techCount <=0 && projectCount <=0) && position > techCount + offset + productCount + projectCount && position < techCount + offset + productCount + projectCount + keywordCount + 4) {
                            listOffset = offset + techCount + productCount + projectCount + 1;
                            return typeKeyword;
                        }
                    }

                }else if (dataType == 6) {


                    // Person layout: tech, product slot (prod list) and project, each with its
                    // header. Without a keyword list, project rows are the last range before the
                    // footer.
                    if (position == offset && offset > 0) {
                        if (techCount > 0) {
                            subListType = typeTech;
                            return typeSubHeader;
                        }
                        else if (productCount > 0) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        }
                        else if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        }
                        } else if (position == techCount + offset + 1 && techCount > 0) {
                        if (productCount > 0) {
                            subListType = typeProduct;
                            return typeSubHeader;
                        } else if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + 2 && (productCount > 0) && (techCount > 0)) {
                        if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        }
                    } else if (position == techCount + offset + productCount + 1 && productCount > 0 && techCount <= 0 ) {
                        if (projectCount > 0) {
                            subListType = typeProject;
                            return typeSubHeader;
                        }
                    }

                    else  {
                        if (techCount > 0 && position > offset && position < techCount + offset + 1) {
                            offset = offset + 1;
                            listOffset = offset;
                            return typeTech;
                        } else if (productCount > 0 && techCount > 0 && position > techCount + offset && position < techCount + offset + productCount + 2) {
                            listOffset = offset + techCount + 2;
                            return typeProduct;
                        } else if (productCount > 0 && techCount <= 0 && position > techCount + offset && position < techCount + offset + productCount + 1) {
                            listOffset = offset + techCount + 1;
                            return typeProduct;
                        } else if (projectCount > 0 && techCount > 0 && productCount > 0 && position > techCount + offset + productCount && position < techCount + offset + productCount + projectCount + 3) {
                            listOffset = offset + techCount + productCount + 3;
                            return typeProject;
                        } else if (projectCount > 0 && (techCount > 0 && productCount <= 0 || techCount <= 0 && productCount > 0 ) && position > techCount + offset + productCount && position < techCount + offset + productCount + projectCount + 2) {
                            listOffset = offset + techCount + productCount + 2;
                            return typeProject;
                        }else if (projectCount > 0 && (techCount <= 0 && productCount <=0) && position > techCount + offset + productCount && position < techCount + offset + productCount + projectCount + 1) {
                            listOffset = offset + techCount + productCount + 1;
                            return typeProject;
                        }
                    }

                }
        }

        // Reached when no rule matches, for example a content item with no text, image, gallery or
        // video. onCreateViewHolder turns -1 into EmptyViewHolder.
        return -1;
    }

    /**
     * Header row: titles, keywords and the summary list.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled only by the header branch of onBindViewHolder, inside its try block, from the
         * first two intys entries and the two titles.
         */
        public TextView littleTitle1View;
        public TextView littleTitle2View;
        public TextView title1View;
        public TextView title2View;
        /**
         * Shows the detail keywords joined by spaces.
         */
        public TextView keywordView;
        /**
         * Nested vertical list that gets a new SummaryAdapter on each header bind.
         */
        RecyclerView summaryList;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            littleTitle1View = (TextView) itemView.findViewById(R.id.tv_litle_title1);
            littleTitle2View = (TextView) itemView.findViewById(R.id.tv_litle_title2);
            title1View = (TextView) itemView.findViewById(R.id.tv_title1);
            title2View = (TextView) itemView.findViewById(R.id.tv_title2);
            keywordView = (TextView) itemView.findViewById(R.id.tv_keyword);
            summaryList = (RecyclerView)itemView.findViewById(R.id.sumary_lv);
        }
    }

    /**
     * Text content row, given the item's text or a failure message.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public CBAlignTextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (CBAlignTextView) itemView.findViewById(R.id.tv_text_line);
        }
    }

    /**
     * Image content row. Glide loads into imageView, which also carries the long-press save
     * dialog, and titleView is the caption.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image_item);
            titleView =itemView.findViewById(R.id.image_down_title);
        }

    }

    /**
     * Video content row holding a horizontal list of the item's videos. It is an inner class, not
     * static, so each holder keeps a reference to the adapter.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView videoList;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoList = (RecyclerView) itemView.findViewById(R.id.rv_right_content_video_list);
        }

    }

    /**
     * Gallery content row: a title and a horizontal list of thumbnails built from the gallery's
     * images.
     */
    private class GalleryViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView imageList;
        public TextView titleView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageList = (RecyclerView) itemView.findViewById(R.id.rv_right_content_image_list);
            titleView = itemView.findViewById(R.id.tv_title_gp);
        }
    }

    /**
     * Footer row: a logo that is hidden on bind, the author line and a list of the detail
     * keywords.
     */
    private class EndJobViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView jobView;
        public RecyclerView aboutList;

        public EndJobViewHolder(View itemView) {
            super(itemView);
            jobView = (TextView) itemView.findViewById(R.id.tv_end_job);
            logoView = (ImageView) itemView.findViewById(R.id.iv_end_logo);
            aboutList = (RecyclerView) itemView.findViewById(R.id.rv_end_about_list);
        }
    }

    /**
     * Holder for -1 and any other unmatched type. onBindViewHolder gives it only the shared size
     * and visibility step.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Count header before a related list: titleView names the list, and countView shows "/" plus
     * its size.
     */
    public static class CountTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;

        public CountTitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_company_son_title);
            countView = itemView.findViewById(R.id.tv_company_son_count);
        }
    }

    /**
     * Related tech row that opens the detail screen when tapped. The click reads tagType,
     * childIndex, childPos and the title's tag when it happens, so it uses the values from the
     * latest bind. Before any bind sets them they are 0, and a tagType of 0 adds no TAG extra.
     */
    public static class TechViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView descView;
        /**
         * View type code of this row, passed to newDetailIntent to choose the TAG extra.
         */
        public int tagType;
        /**
         * position - contentCount at bind time, sent as the currentChildPos extra.
         */
        public int childPos;
        /**
         * Index of the item within its related list at bind time, passed to newDetailIntent.
         */
        public int childIndex;

        public TechViewHolder(View itemView, final Activity activity, final Serializable data) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_info_item);
            titleView = itemView.findViewById(R.id.tv_info1_item);
            subtitleView = itemView.findViewById(R.id.tv_info2_item);
            descView = itemView.findViewById(R.id.tv_info3_item);
            // A new Intent is built on each tap. The n_id extra is the title's tag turned into a
            // string, so an unset tag becomes "null".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = DetailLeftAdapter.newDetailIntent(activity, data, tagType, childIndex);
                    intent.putExtra("currentChildPos", childPos);
                    intent.putExtra("n_id", titleView.getTag() + "");
                    activity.startActivity(intent);
                    // Called right after startActivity, the point at which Android applies the
                    // given enter and exit animations to this transition.
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                }
            });
        }
    }

    /**
     * Same click behaviour as TechViewHolder. It also shows the tech items of product data, the
     * son items of organization data and the prod items of person data.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView descView;
        public int tagType;
        public int childPos;
        public int childIndex;

        public ProductViewHolder(View itemView, final Activity activity, final Serializable data) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_info_item);
            titleView = itemView.findViewById(R.id.tv_info1_item);
            subtitleView = itemView.findViewById(R.id.tv_info2_item);
            descView = itemView.findViewById(R.id.tv_info3_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = DetailLeftAdapter.newDetailIntent(activity, data, tagType, childIndex);
                    intent.putExtra("currentChildPos", childPos);
                    intent.putExtra("n_id", titleView.getTag() + "");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        }
    }

    /**
     * Same click behaviour as TechViewHolder, for project items. Through tagType typeProject it
     * sends TAG 1.
     */
    public static class ProjectViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView descView;
        public int tagType;
        public int childPos;
        public int childIndex;

        public ProjectViewHolder(View itemView, final Activity activity, final Serializable data) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_info_item);
            titleView = itemView.findViewById(R.id.tv_info1_item);
            subtitleView = itemView.findViewById(R.id.tv_info2_item);
            descView = itemView.findViewById(R.id.tv_info3_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = DetailLeftAdapter.newDetailIntent(activity, data, tagType, childIndex);
                    intent.putExtra("currentChildPos", childPos);
                    intent.putExtra("n_id", titleView.getTag() + "");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        }
    }

    /**
     * Same click behaviour as TechViewHolder, for keyword items. Through tagType typeKeyword it
     * sends TAG 0.
     */
    public static class KeywordViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView descView;
        public int tagType;
        public int childPos;
        public int childIndex;


        public KeywordViewHolder(View itemView, final Activity activity, final Serializable data) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_info_item);
            titleView = itemView.findViewById(R.id.tv_info1_item);
            subtitleView = itemView.findViewById(R.id.tv_info2_item);
            descView = itemView.findViewById(R.id.tv_info3_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = DetailLeftAdapter.newDetailIntent(activity, data, tagType, childIndex);
                    intent.putExtra("currentChildPos", childPos);
                    intent.putExtra("n_id", titleView.getTag() + "");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                }
            });
        }
    }

    /**
     * Builds the Intent for NewsDetailActivity with data as the "object" extra. A tag of 3, 4 or 5
     * (tech, product or project rows) gives TAG 1, a tag of 6 (keyword rows) gives TAG 0, and any
     * other tag adds no TAG extra.
     */
    private static Intent newDetailIntent(Context context, Serializable data, int tag, int childIndex) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("object", data);
        if (tag == 4) {
            intent.putExtra("TAG", 1);
        }else if (tag == 6) {
            intent.putExtra("TAG", 0);
        }else if (tag == 5) {
            intent.putExtra("TAG", 1);
        }else if (tag == 3) {
            intent.putExtra("TAG", 1);
        }
        return intent;
    }


}
