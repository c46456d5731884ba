/*
 * Builds the right-hand column of a detail page as a fixed eleven-row RecyclerView from one
 * DetaileRightInfo: a logo row, basic info, a row of buttons, the parent company, six nested lists
 * (subsidiaries, products, tech, projects, key people, investors) and an end row. getItemViewType
 * picks the row type for each position and records in hiddenPosition a section whose data is null;
 * onBindViewHolder reads that field to collapse the row, then fills the holder from detailInfo.
 * Clicks on buttons, the parent row and nested list items post MessageEvents to the default
 * EventBus and move the selected state through selectOnly over the shared selectedViews list. A
 * click on a whole row goes instead to the OnItemClickListener, with the row position taken from
 * the view's tag.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.dalnetra.tv.Bean.DetaileRightInfo;
import com.dalnetra.tv.Bean.MessageEvent;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页右侧列表的适配器
 */
public class DetailRightAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Source of every bound value; each bind and each click callback reads it again, so a click
     * resolves its item from the data held at click time.
     */
    private DetaileRightInfo detailInfo;
    /**
     * Used for Glide loads, for the nested adapters and layout managers, and passed into the
     * ButtonsHolder and ParentHolder constructors for their test toasts.
     */
    Context context;
    /**
     * Row view types returned by getItemViewType and matched in onCreateViewHolder; each of
     * positions 0 to 10 has its own type, and -1 (no type) falls through to LeftContentHolder.
     */
    int TYPE_LOGO = 1;
    int TYPE_BASIC = 2;
    int TYPE_BUTTONS = 3;
    int TYPE_PARENT = 4;
    int TYPE_SON = 5;
    int TYPE_PRODUCT = 6;
    int TYPE_TECH = 7;
    int TYPE_INVEST = 8;
    int TYPE_ADMIN = 9;
    int TYPE_PROJECT = 10;
    int TYPE_END = 11;
    /**
     * -1 means no row is collapsed. getItemViewType writes the position of a section whose data is
     * null, and onBindViewHolder compares it with each bound position. Being one int, it names at
     * most one position at a time: the one most recently found absent.
     */
    int hiddenPosition = -1;
    /**
     * Row-level click target set through setListener; onClick skips the call while it is null.
     */
    private OnItemClickListener listener;

    /**
     * Keeps the data and context only; nothing is read from detailInfo until RecyclerView asks for
     * the count, types and bindings.
     */
    public DetailRightAdapter(DetaileRightInfo detailInfo, Context context){
        this.detailInfo = detailInfo;
        this.context = context;
    }

    /**
     * Maps a view type to a holder with a chained conditional. The six list types (SON to INVEST)
     * all inflate the same list layout, which is why their holders look up identical view ids. Any
     * other value, such as the -1 returned for position 0 without a logo, yields a
     * LeftContentHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // ButtonsHolder and ParentHolder receive the adapter's context because their constructors
        // attach click listeners that may show toasts.
        return viewType == TYPE_LOGO ? new LogoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item1,viewGroup,false)):
                viewType == TYPE_BASIC ? new BasicInfoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xc_key4,viewGroup,false)):
                        viewType == TYPE_BUTTONS ? new ButtonsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item3,viewGroup,false),context):
                          viewType == TYPE_PARENT  ? new ParentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item7,viewGroup,false),context):
                                  viewType == TYPE_SON ?  new SonHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item5, viewGroup, false)):
                                          viewType == TYPE_PRODUCT ? new ProductHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item5, viewGroup, false)):
                                                  viewType == TYPE_TECH ? new TechHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item5, viewGroup, false)):
                                                          viewType == TYPE_ADMIN ? new AdminHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item5, viewGroup, false)):
                                                                  viewType == TYPE_PROJECT ? new ProjectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item5, viewGroup, false)):
                                                                          viewType == TYPE_INVEST ? new InvestHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item5, viewGroup, false)):
                                                                                  viewType == TYPE_END ? new EndHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_right_public_list_item_end, viewGroup, false)):
                                                                                          new LeftContentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_left_content_item8,viewGroup,false));

    }

    /**
     * Runs in three stages for every holder: tag and click wiring, collapse or restore of the row
     * size, then type-specific filling from detailInfo, with AutoUtils scaling last.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The tag carries the adapter position that onClick hands to the row listener; it is
        // refreshed on each bind because holders are reused at other positions.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        // Both branches write size and visibility explicitly, because a recycled holder that was
        // collapsed for one position must be restored when it is bound to a position that has
        // data.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // For example, when getSon() is null, getItemViewType sets hiddenPosition to 4, so the row
        // at position 4 is bound with a 0×0 size and GONE and takes no space in the list.
        if(hiddenPosition == position){
            layoutParams.height = 0;
            layoutParams.width = 0;
            viewHolder.itemView.setVisibility(View.GONE);
        }else {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            viewHolder.itemView.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setLayoutParams(layoutParams);



        // Only reached when getItemViewType confirmed basic and k_logo are non-null at position 0;
        // otherwise position 0 becomes a LeftContentHolder.
        if(viewHolder instanceof LogoHolder){
            String k_logo = detailInfo.getData().getBasic().getK_logo();//logo
            String k_image = detailInfo.getData().getBasic().getK_image();
            // Empty or null URLs skip the Glide load, leaving the ImageView with whatever it
            // showed before.
            if(!TextUtils.isEmpty(k_logo)){
                Glide.with(context).load(k_logo).into(((LogoHolder) viewHolder).logoView);
            }
            if(!TextUtils.isEmpty(k_image)){
                Glide.with(context).load(k_image).into(((LogoHolder) viewHolder).bgView);
            }

        }else if (viewHolder instanceof BasicInfoHolder){
            ((BasicInfoHolder) viewHolder).birthText.setText("创立于:"+detailInfo.getData().getBasic().getInfo_birth());//info_birth
            ((BasicInfoHolder) viewHolder).countryText.setText("来自:"+detailInfo.getData().getBasic().getKinfo_country());//kinfo_country来自：
            ((BasicInfoHolder) viewHolder).infoText.setText(detailInfo.getData().getBasic().getKinfo_one());//kinfo_one
            // When the Chinese and English names are equal, only the Chinese name is shown and
            // enNameText is left untouched.
            if(TextUtils.equals(detailInfo.getData().getBasic().getK_cn(), detailInfo.getData().getBasic().getK_en())){//如果英文名与中文名一样就只显示中文名
                ((BasicInfoHolder) viewHolder).nameText.setText(detailInfo.getData().getBasic().getK_cn());
            }else {
                ((BasicInfoHolder) viewHolder).nameText.setText(detailInfo.getData().getBasic().getK_cn());//k_cn
                ((BasicInfoHolder) viewHolder).enNameText.setText(detailInfo.getData().getBasic().getK_en());//k_en
            }

        }else if (viewHolder instanceof ButtonsHolder){// 全部新闻 信息块 数据捕手 投资项目
            ((ButtonsHolder) viewHolder).newsButton.setText("全部新闻");
            ((ButtonsHolder) viewHolder).infoButton.setText("信息块");
            ((ButtonsHolder) viewHolder).dataButton.setText("数据捕手");
            // The ids are copied into the holder because its click listeners, attached once in the
            // constructor, read nId and kId at click time rather than the data.
            if(detailInfo.getData().getBasic() != null){
                ((ButtonsHolder) viewHolder).nId = detailInfo.getData().getBasic().getN_id();
                ((ButtonsHolder) viewHolder).kId = detailInfo.getData().getBasic().getK_id();
            }
            // The invest button is labelled only when investor is exactly the string "1"; any
            // other value, including null, hides its layout.
            if(detailInfo.getData().getInvestor() != null && detailInfo.getData().getInvestor().equals("1")){
                ((ButtonsHolder) viewHolder).investButton.setText("投资项目");
            }else {
                ((ButtonsHolder) viewHolder).investLayout.setVisibility(View.GONE);
            }

        }else if (viewHolder instanceof ParentHolder){
            // Copies the parent's ids into the holder, where the click listener set in the
            // ParentHolder constructor reads them. With no parent the row is already collapsed
            // through hiddenPosition.
            if(detailInfo.getData().getParent() != null){
                ((ParentHolder) viewHolder).parentInfoText.setText(detailInfo.getData().getParent().getKinfo_one());
                ((ParentHolder) viewHolder).sonText.setText(detailInfo.getData().getParent().getK_cn());
                ((ParentHolder) viewHolder).kId = detailInfo.getData().getParent().getK_id();
                ((ParentHolder) viewHolder).nId = detailInfo.getData().getParent().getN_id();
            }

        }else if(viewHolder instanceof SonHolder){
            // A fresh layout manager and adapter are built on every bind of this row, so the
            // nested list always reflects the current getSon() list.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(OrientationHelper.VERTICAL);
            SonListAdapter adapter = new SonListAdapter(detailInfo.getData().getSon(),context);
            adapter.setOnItemClickListener(new SonListAdapter.SonItemClickListener(){
                @Override
                public void onItemClick(int position,View v) {
                    // position is the index inside the nested list; it is looked up again in
                    // detailInfo, so the click acts on the current data at that index.
                    String n_id =detailInfo.getData().getSon().get(position).getN_id();
                    String kId =detailInfo.getData().getSon().get(position).getK_id();
                    Logger.d("子公司="+position+"+n_id="+n_id);
                    // An n_id of "0" posts event code 8 with the item's k_id; any other n_id, null
                    // included, posts code 0 with the n_id itself.
                    if(n_id != null &&n_id.equals("0")){
                        EventBus.getDefault().post(new MessageEvent(8,kId));
                    }else {
                        EventBus.getDefault().post(new MessageEvent(0,n_id));
                    }
                    // Adding v and then calling selectOnly leaves selectedViews holding just v,
                    // with v as the only selected view across this adapter and its nested lists.
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }
                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });
            ((SonHolder) viewHolder).title.setText("子公司");
            ((SonHolder) viewHolder).list.setLayoutManager(manager);
            ((SonHolder) viewHolder).list.setHasFixedSize(true);
            ((SonHolder) viewHolder).list.setItemAnimator(new DefaultItemAnimator());
            ((SonHolder) viewHolder).list.setAdapter(adapter);
        }else if(viewHolder instanceof ProductHolder){
            // Same pattern as the subsidiary list, over getProduct().
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(OrientationHelper.VERTICAL);
            ProductAdapter adapter = new ProductAdapter(detailInfo.getData().getProduct(),context);
            adapter.setListener(new ProductAdapter.ProductItemListener() {
                @Override
                public void onItemClick(int position, View v) {
                        String pId =detailInfo.getData().getProduct().get(position).getP_id();
                        String n_id =detailInfo.getData().getProduct().get(position).getN_id();
                        String kId =detailInfo.getData().getProduct().get(position).getK_id();
                        Logger.d("子产品="+position+"+n_id="+n_id);
                        // A product with n_id "0" posts code 9 with its p_id, the string "4" and
                        // its k_id; otherwise code 0 with the n_id.
                        if(n_id != null && n_id.equals("0")){
                            EventBus.getDefault().post(new MessageEvent(9,pId,"4",kId));
                        }else {
                            EventBus.getDefault().post(new MessageEvent(0,n_id));
                        }
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });
            ((ProductHolder) viewHolder).title.setText("产品");
            ((ProductHolder) viewHolder).list.setLayoutManager(manager);
            ((ProductHolder) viewHolder).list.setHasFixedSize(true);
            ((ProductHolder) viewHolder).list.setItemAnimator(new DefaultItemAnimator());
            ((ProductHolder) viewHolder).list.setAdapter(adapter);
        }else if(viewHolder instanceof AdminHolder){
            // Key people follow the subsidiary rule: n_id "0" posts code 8 with k_id, otherwise
            // code 0 with n_id.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(OrientationHelper.VERTICAL);
            AdminAdapter adapter = new AdminAdapter(detailInfo.getData().getAdmin(),context);
            adapter.setListener(new AdminAdapter.AdminItemListener(){
                @Override
                public void onItemClick(int position,View v) {
                    String n_id =detailInfo.getData().getAdmin().get(position).getN_id();
                    String kId =detailInfo.getData().getAdmin().get(position).getK_id();
                    Logger.d("子关键人物="+position+"+n_id="+n_id);
                    if(n_id != null &&n_id.equals("0")){
                        EventBus.getDefault().post(new MessageEvent(8,kId));
                    }else {
                        EventBus.getDefault().post(new MessageEvent(0,n_id));
                    }
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });
            ((AdminHolder) viewHolder).title.setText("关键人物");
            ((AdminHolder) viewHolder).list.setLayoutManager(manager);
            ((AdminHolder) viewHolder).list.setHasFixedSize(true);
            ((AdminHolder) viewHolder).list.setItemAnimator(new DefaultItemAnimator());
            ((AdminHolder) viewHolder).list.setAdapter(adapter);
        }else if(viewHolder instanceof TechHolder){
            // Tech items use TechListAdapter, while the project row below uses TechAdapter; the
            // two are separate adapter types.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(OrientationHelper.VERTICAL);
            TechListAdapter adapter = new TechListAdapter(detailInfo.getData().getTech(),context);
            adapter.setOnItemClickListener(new TechListAdapter.TechItemClickListener(){
                 @Override
                 public void onItemClick(int position,View v) {
                     String n_id =detailInfo.getData().getTech().get(position).getN_id();
                     String kId =detailInfo.getData().getTech().get(position).getK_id();
                     String tId =detailInfo.getData().getTech().get(position).getT_id();
                     Logger.d("子科技="+position+"+n_id="+n_id);
                     // A tech item with n_id "0" posts code 9 with its t_id, the string "5" and
                     // its k_id; otherwise code 0 with the n_id.
                     if(n_id != null &&n_id.equals("0")){
                         EventBus.getDefault().post(new MessageEvent(9,tId,"5",kId));
                     }else {
                         EventBus.getDefault().post(new MessageEvent(0,n_id));
                     }
                     selectedViews.add(v);
                     selectOnly(selectedViews,v);
                 }

                 @Override
                 public boolean onItemLongClick(int position) {
                     return false;
                 }
             });
            ((TechHolder) viewHolder).title.setText("科技");
            ((TechHolder) viewHolder).list.setLayoutManager(manager);
            ((TechHolder) viewHolder).list.setHasFixedSize(true);
            ((TechHolder) viewHolder).list.setItemAnimator(new DefaultItemAnimator());
            ((TechHolder) viewHolder).list.setAdapter(adapter);
        }else if (viewHolder instanceof ProjectHolder){
            // Project rows render getProject() through TechAdapter and its TechItemListener.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(OrientationHelper.VERTICAL);
            TechAdapter adapter = new TechAdapter(detailInfo.getData().getProject(),context);
            adapter.setListener(new TechAdapter.TechItemListener(){
                @Override
                public void onItemClick(int position,View v) {
                    String n_id =detailInfo.getData().getProject().get(position).getN_id();
                    String pj_id =detailInfo.getData().getProject().get(position).getPj_id();
                    String kId =detailInfo.getData().getProject().get(position).getK_id();
                    // A project with n_id "0" posts code 9 with its pj_id, the string "6" and its
                    // k_id; otherwise code 0 with the n_id.
                    if(n_id != null && n_id.equals("0")){
                        EventBus.getDefault().post(new MessageEvent(9,pj_id,"6",kId));
                    }else {
                        EventBus.getDefault().post(new MessageEvent(0,n_id));
                    }
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });
            ((ProjectHolder) viewHolder).title.setText("项目");
            ((ProjectHolder) viewHolder).list.setLayoutManager(manager);
            ((ProjectHolder) viewHolder).list.setHasFixedSize(true);
            ((ProjectHolder) viewHolder).list.setItemAnimator(new DefaultItemAnimator());
            ((ProjectHolder) viewHolder).list.setAdapter(adapter);

        }else if(viewHolder instanceof InvestHolder){
            // getInvest() is a list of groups, each a list of entries, so clicks report both a
            // group and a child position.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(OrientationHelper.VERTICAL);
            InvestorAdapter adapter = new InvestorAdapter(detailInfo.getData().getInvest(),context);
            adapter.setListener(new InvestorAdapter.InvestorItemListener() {
                @Override
                public void onSubItemClick(int groupPosition, int childPosition, View v) {
                    // k_id and n_id here come from the page's own basic record, not from the
                    // clicked entry; with no basic record both stay null.
                    String k_id = detailInfo.getData().getBasic() == null ? null : detailInfo.getData().getBasic().getK_id();
                    String n_id = detailInfo.getData().getBasic() == null ? null : detailInfo.getData().getBasic().getN_id();
                    // Indexes the group first and then the child, e.g. groupPosition 1 and
                    // childPosition 2 read getInvest().get(1).get(2).
                    String ic_kid = detailInfo.getData().getInvest().get(groupPosition).get(childPosition).getIc_kid();
                    Logger.d("子投资者="+childPosition+"+k_id="+k_id+"+ic_kid="+ic_kid);
                    // An ic_kid of "0" posts code 8 with the page's k_id; any other ic_kid posts
                    // code 7 with the ic_kid and the page's k_id.
                    if(ic_kid != null && ic_kid.equals("0")){
                        EventBus.getDefault().post(new MessageEvent(8,k_id));
                    }else {
                        EventBus.getDefault().post(new MessageEvent(7,ic_kid,k_id));
                    }
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }

                @Override
                public boolean onSubItemLongClick(int groupPosition, int childPosition) {
                    return false;
                }
            });
            ((InvestHolder) viewHolder).title.setText("投资者");
            ((InvestHolder) viewHolder).list.setLayoutManager(manager);
            ((InvestHolder) viewHolder).list.setHasFixedSize(true);
            ((InvestHolder) viewHolder).list.setItemAnimator(new DefaultItemAnimator());
            ((InvestHolder) viewHolder).list.setAdapter(adapter);

        }

        // AutoUtils.auto runs after every bind, including collapsed rows, applying the autolayout
        // library's screen-size scaling to the row view.
        AutoUtils.auto(viewHolder.itemView);
    }
    /**
     * Returns 11 whenever data is present, matching positions 0 to 10 in getItemViewType. Without
     * data the list is empty and no row is typed or bound.
     */
    @Override
    public int getItemCount() {
        return detailInfo.getData() == null ? 0 :11;
    }
    /**
     * Fixed position-to-section mapping. Sections 3 to 9 keep their type even when their data is
     * null, so that a position's holder kind does not depend on the data; absence is signalled
     * only through hiddenPosition.
     */
    @Override
    public int getItemViewType(int position) {
        // Stays -1 for position 0 without basic or logo, and for position 1 without basic;
        // onCreateViewHolder turns -1 into an empty LeftContentHolder.
        int type = -1;
        if(detailInfo.getData() != null){
            // The repeated getData() check is already guaranteed by the enclosing if; the logo row
            // additionally needs a non-null basic record and a non-null k_logo.
            if(position == 0 && detailInfo.getData()!=null && detailInfo.getData().getBasic() != null && detailInfo.getData().getBasic().getK_logo() != null ){//logo
                type = TYPE_LOGO;
            }else if (position == 1 && detailInfo.getData().getBasic()!= null){//基本信息
                type = TYPE_BASIC;
            }else if (position == 2){//新闻+投资项目  数据抓手
                type = TYPE_BUTTONS;
            }else if (position == 3){//母公司
                // For example, a null parent still returns TYPE_PARENT (4) for position 3 but sets
                // hiddenPosition to 3, so the bind of that position collapses the row.
                if(detailInfo.getData().getParent() != null){
                    type = TYPE_PARENT;
                }else {
                    hiddenPosition = position;
                    type = TYPE_PARENT;
                }
            }else if (position == 4){//子公司
                if(detailInfo.getData().getSon() != null){
                    type = TYPE_SON;
                }else {
                    hiddenPosition = position;
                    type = TYPE_SON;
                }
            }else if (position == 5){//产品
                if(detailInfo.getData().getProduct() != null){
                    type = TYPE_PRODUCT;
                }else {
                    hiddenPosition = position;
                    type = TYPE_PRODUCT;
                }
            }else if (position == 6){//科技
                if(detailInfo.getData().getTech() != null){
                    type = TYPE_TECH;
                }else {
                    hiddenPosition = position;
                    type = TYPE_TECH;
                }
            }else if (position == 7){//项目
                if(detailInfo.getData().getProject() != null){
                    type = TYPE_PROJECT;
                }else {
                    hiddenPosition = position;
                    type = TYPE_PROJECT;
                }

            }else if (position == 8){//关键人物
                if(detailInfo.getData().getAdmin() != null){
                    type = TYPE_ADMIN;
                }else {
                    hiddenPosition = position;
                    type = TYPE_ADMIN;
                }
            }else if (position == 9){//投资者
                if(detailInfo.getData().getInvest() != null){
                    type = TYPE_INVEST;
                }else {
                    hiddenPosition = position;
                    type = TYPE_INVEST;
                }
            }else if(position == 10){//底部
                // The end row is always present and is bound without data.
                type = TYPE_END;
            }
        }
        // The same position can write hiddenPosition on every call, since RecyclerView may ask for
        // a type each time it creates or reuses a holder.
        return  type;
    }

    /**
     * The views of this adapter's rows that clicks selected; selectOnly leaves only the newest.
     */
    private List selectedViews = new ArrayList();
    /**
     * Clears the selected state of every view in the list, then selects only the given view, so
     * the last clicked item is the only one that looks selected, and keeps only that view.
     */
    public static void selectOnly(List selected,View view) {
        // Deselects every view still in the list, whether or not it is still attached to a row.
        for(int i = 0; i < selected.size(); i++) {
            ((View)selected.get(i)).setSelected(false);
        }
        // Clearing before adding keeps the list at one entry afterwards. Callers add v first, so
        // the list holds at most two views on entry, e.g. [old, v], and ends as [v].
        selected.clear();
        selected.add(view);
        view.setSelected(true);
    }
    /**
     * Row-level click callback; pos is the adapter position stored as the row's tag during bind.
     */
    public interface OnItemClickListener{//RecyclerView的点击事件接口
        void onItemClick(View view, int pos);
    }
    /**
     * Replaces any earlier listener; passing null turns row clicks into no-ops.
     */
    public void setListener(OnItemClickListener listener){//设置该点击事件
        this.listener = listener;
    }
    /**
     * Every bound row has this adapter as its click listener, so any row tap reaches here, apart
     * from child views that handle the click themselves.
     */
    @Override//实现RecyclerView的点击事件
    public void onClick(View view) {
        if(listener != null){
            // The tag is the Integer set in onBindViewHolder, unboxed here to the row position.
            listener.onItemClick(view,(int)view.getTag());
        }
    }

    /**
     * Logo row holder; onBindViewHolder loads the logo and background images into these two
     * ImageViews.
     */
    public static class LogoHolder extends RecyclerView.ViewHolder{
        public ImageView logoView;
        public ImageView bgView;

        public LogoHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_detial_logo);
            bgView = itemView.findViewById(R.id.iv_detial_logo_bg);
        }
    }
    /**
     * Basic info holder; enNameText is written only when the two names differ.
     */
    public static class BasicInfoHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public TextView enNameText;
        public TextView birthText;
        public TextView countryText;
        public TextView infoText;
        public BasicInfoHolder(@NonNull View itemView) {
            super(itemView);
                nameText = itemView.findViewById(R.id.tv_basic_name);
                birthText =  itemView.findViewById(R.id.tv_basic_birth);
                countryText =  itemView.findViewById(R.id.tv_basic_country);
                enNameText =  itemView.findViewById(R.id.tv_basic_en_name);
                infoText = itemView.findViewById(R.id.tv_basic_info);
        }
    }
    /**
     * Inner (non-static) class so its click listeners can reach the adapter's selectedViews. The
     * listeners are attached once per holder and read nId and kId when clicked, so rebinding only
     * has to refresh those two fields.
     */
    public class ButtonsHolder extends RecyclerView.ViewHolder{
        public TextView newsButton;
        public TextView infoButton;
        public TextView dataButton;
        public TextView investButton;
        public RelativeLayout newsLayout;
        public RelativeLayout infoLayout;
        public RelativeLayout dataLayout;
        public RelativeLayout investLayout;
        /**
         * Set in onBindViewHolder from the basic record; they stay unchanged, or null for a new
         * holder, when basic is null.
         */
        public String nId;
        public String kId;
        /**
         * The context parameter shadows the adapter field and is used only by the test toasts.
         */
        public ButtonsHolder(@NonNull View itemView,Context context) {
            super(itemView);
            infoButton = itemView.findViewById(R.id.tv_info_btn);
            newsButton = itemView.findViewById(R.id.tv_quanbuxinwen_btn);
            dataButton = itemView.findViewById(R.id.tv_shujubushou_btn);
            investButton = itemView.findViewById(R.id.tv_touzixiangmu_btn);
            infoLayout = itemView.findViewById(R.id.rl_info);
            newsLayout = itemView.findViewById(R.id.rl_quanbuxinwen);
            dataLayout = itemView.findViewById(R.id.rl_shujubushou);
            investLayout = itemView.findViewById(R.id.rl_touzixiangmu);

            // Each button follows the same order: an optional test toast, then an event post, then
            // the selection move through selectOnly.
            infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toasts appear only while the application instance's isTest flag is set; the
                    // event is posted either way.
                    if (DalneTraApplication.getInstance().isTest){
                        Toast.makeText(context, "信息块", Toast.LENGTH_LONG).show();
                    }
                    // Info button posts code 8 with kId and the string "0"; the news button below
                    // posts code 4 with the same arguments.
                    EventBus.getDefault().post(new MessageEvent(8,kId,"0"));
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }
            });
            newsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DalneTraApplication.getInstance().isTest){
                        Toast.makeText(context, "全部新闻", Toast.LENGTH_LONG).show();
                    }
                    EventBus.getDefault().post(new MessageEvent(4,kId,"0"));
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }
            });
            // The data button's layout is hidden as soon as the holder is built, although its
            // listener is still attached below.
            dataLayout.setVisibility(View.GONE);
            dataLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DalneTraApplication.getInstance().isTest){
                        Toast.makeText(context, "数据捕手", Toast.LENGTH_LONG).show();
                    }
                    // Unlike the other buttons, this one passes both nId and kId, under code 2.
                    EventBus.getDefault().post(new MessageEvent(2,nId,kId));
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }
            });
            // Only reachable when onBindViewHolder left investLayout visible, i.e. investor equals
            // "1"; it posts code 3 with kId.
            investLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DalneTraApplication.getInstance().isTest){
                        Toast.makeText(context, "投资项目", Toast.LENGTH_LONG).show();
                    }
                    EventBus.getDefault().post(new MessageEvent(3,kId));
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }
            });
        }
    }
    /**
     * Holder for rows with type -1; it binds nothing and has no click handling beyond the row
     * listener.
     */
    private class LeftContentHolder extends RecyclerView.ViewHolder{
        public LeftContentHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
    /**
     * Holder for the final row at position 10; it has no fields and nothing is bound into it.
     */
    private class EndHolder extends RecyclerView.ViewHolder{
        public EndHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    /**
     * Inner class for access to selectedViews. nId and kId are copied in during bind and read when
     * the parent layout is clicked.
     */
    public class ParentHolder extends RecyclerView.ViewHolder{
        public RelativeLayout parentLayout;
        public TextView parentInfoText;
        public TextView sonText;
        public String nId;
        public String kId;
        public ParentHolder(@NonNull View itemView,Context context) {
            super(itemView);
            parentInfoText = itemView.findViewById(R.id.tv_parent_info);
            sonText = itemView.findViewById(R.id.tv_parent_son);
            parentLayout = itemView.findViewById(R.id.detial_right_parent_item);
            // The listener is on the inner parent layout, so taps there go to this listener rather
            // than to the adapter's row listener.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is posted only when nId is "0"; the selection still moves to this
                    // row either way.
                    if(nId != null && nId.equals("0")){
                        EventBus.getDefault().post(new MessageEvent(8,kId,nId));
                    }
                    selectedViews.add(v);
                    selectOnly(selectedViews,v);
                }
            });
        }
    }
    /**
     * Like the other list holders, it finds the list and title by the shared ids of the common
     * list layout; rootView holds the same view as itemView.
     */
    private class SonHolder extends RecyclerView.ViewHolder{
        public RecyclerView list;
        public TextView title;
        public View rootView;
        public SonHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            list = itemView.findViewById(R.id.rv_product_list);
            title = itemView.findViewById(R.id.tv_product_title_name);
        }
    }
    /**
     * Product list holder; the bind sets its title and attaches a fresh ProductAdapter.
     */
    private class ProductHolder extends RecyclerView.ViewHolder{
        public RecyclerView list;
        public TextView title;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rv_product_list);
            title = itemView.findViewById(R.id.tv_product_title_name);
        }
    }
    /**
     * Tech list holder, filled on bind with a TechListAdapter over getTech().
     */
    private class TechHolder extends RecyclerView.ViewHolder{
        public RecyclerView list;
        public TextView title;
        public TechHolder(@NonNull View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rv_product_list);
            title = itemView.findViewById(R.id.tv_product_title_name);
        }
    }
    /**
     * Project list holder, filled on bind with a TechAdapter over getProject().
     */
    private class ProjectHolder extends RecyclerView.ViewHolder{
        public RecyclerView list;
        public TextView title;
        public ProjectHolder(@NonNull View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rv_product_list);
            title = itemView.findViewById(R.id.tv_product_title_name);
        }
    }
    /**
     * Key people holder, filled on bind with an AdminAdapter over getAdmin().
     */
    private class AdminHolder extends RecyclerView.ViewHolder{
        public RecyclerView list;
        public TextView title;

        public AdminHolder(@NonNull View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rv_product_list);
            title = itemView.findViewById(R.id.tv_product_title_name);
        }
    }
    /**
     * Investor holder; its list shows the grouped getInvest() data through InvestorAdapter.
     */
    private class InvestHolder extends RecyclerView.ViewHolder{
        public RecyclerView list;
        public TextView title;
        public InvestHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_product_title_name);
            list = itemView.findViewById(R.id.rv_product_list);
        }
    }
}
