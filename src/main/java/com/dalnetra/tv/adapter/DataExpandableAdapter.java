/*
 * Feeds an expandable list from a DataFragmentBean whose entries each carry a numeric type string.
 * Type 14 entries are single product rows with no children. Type 15 entries show a titled header
 * with one child per content item. Type 17 entries show a titled header followed by a table of
 * parameters. getGroupType parses the type string on every call, and getGroupView and getChildView
 * branch on it to pick a layout and holder. getChildrenCount computes a block layout for type 17
 * that getChildView must decode with the same arithmetic, so the two methods have to change
 * together.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Bean.DataFragmentBean;
import com.dalnetra.tv.R;

import java.util.ArrayList;
import java.util.List;

public class DataExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private DataFragmentBean data;
    private LayoutInflater inflater;
    /**
     * Per-name value columns for a type 17 group. They are rebuilt from scratch on every name-row
     * bind in getChildView and read only within that same call.
     */
    private ArrayList<ArrayList> columnLists;
    /**
     * Scratch list for the column being filled during that rebuild.
     */
    ArrayList<String> columnValues;
    /**
     * Number of three-parameter blocks last computed by getChildrenCount, so it reflects whichever
     * group was counted most recently.
     */
    private int columnCount;


    /**
     * data may be null, in which case getGroupCount reports zero groups.
     */
    public DataExpandableAdapter(DataFragmentBean data, Context context) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return data != null && data.getData() != null ? data.getData().size() : 0;

    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Types other than 14, 15 and 17 fall through with zero children.
        int count = 0;
        // A type 17 group is laid out as blocks of namesize + 1 rows. Each block has one header
        // row holding up to three parameter names, then one row per name holding that name's
        // values for the same three parameters.
        if (getGroupType(groupPosition) == 17) {
            int namesize = data.getData().get(groupPosition).getDatas().getName().size();
            int canshusize = data.getData().get(groupPosition).getDatas().getCanshu().size();
            // triples counts the full triples. Otherwise the count is ceil(canshusize / 3) blocks.
            // Example: namesize 2 and canshusize 7 give triples 2; 7 % 3 is non-zero, so 3 blocks
            // of 3 rows, count 9 and columnCount 3. canshusize 6 gives 2 blocks and count 6.
            int triples = canshusize / 3;
            // Fewer than three parameters make a single block. An empty parameter list still
            // yields one block, whose header row then shows no parameter names.
            if (triples == 0) {
                columnCount = 1;
                count = namesize + 1;
            } else {
                count = (triples + 1) * (namesize + 1);
                if (canshusize % 3 == 0) {
                    count = triples * (namesize + 1);
                }
                columnCount = (count/(namesize+1));

            }
        } else if (getGroupType(groupPosition) == 15) {

            // One child row per content entry.
            count = data.getData().get(groupPosition).getContent().size();
        } else if (getGroupType(groupPosition) == 14) {

            // Type 14 entries render only their group row.
            count = 0;
        }


        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {

        // The three type checks are independent ifs. A type outside 14, 15 and 17 returns
        // convertView unchanged, which is null when nothing was recycled.
        if (getGroupType(groupPosition) == 17) {
            HeaderHolder headerHolder;
            DataFragmentBean.DataBean dataBean = data.getData().get(groupPosition);
            // A recycled view's tag holds the holder created when it was inflated, so the
            // findViewById lookups run once per inflated view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.type17_bushou, null);
                headerHolder = new HeaderHolder(convertView);
                convertView.setTag(headerHolder);
            } else {
                headerHolder = (HeaderHolder) convertView.getTag();
            }
            // The grey separator is hidden only above the first group, leaving a gap between
            // consecutive groups.
            if (groupPosition == 0) {
                headerHolder.greyView.setVisibility(View.GONE);
            } else {
                headerHolder.greyView.setVisibility(View.VISIBLE);
            }
            headerHolder.titleText.setText(dataBean.getTitle().getDg_name());
            // Subtitle reads region, time and unit from the title bean of the type 17 entry.
            headerHolder.descText.setText("地区：" + dataBean.getTitle().getDg_l() + " / 时间：" + dataBean.getTitle().getC().getTime() + " / 单位:" + dataBean.getTitle().getCl_id2());

        }
        if (getGroupType(groupPosition) == 15) {
            GroupHolder groupHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.type_15, null);
                groupHolder = new GroupHolder(convertView);
                convertView.setTag(groupHolder);

            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }

            if (groupPosition == 0) {
                groupHolder.greyView.setVisibility(View.GONE);
            } else {
                groupHolder.greyView.setVisibility(View.VISIBLE);

            }
            groupHolder.titleText.setText(data.getData().get(groupPosition).getName());
            // Type 15 takes similar fields from the entry itself, using dg_wh as region and the b
            // bean's time.
            groupHolder.descText.setText("地区：" + data.getData().get(groupPosition).getDg_wh() + " / 时间：" + data.getData().get(groupPosition).getB().getTime() + " / 单位:" + data.getData().get(groupPosition).getCl_id2());

        }
        if (getGroupType(groupPosition) == 14) {
            DataFragmentBean.DataBean databean = data.getData().get(groupPosition);
            ProductHolder productHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.type_14, null);
                productHolder = new ProductHolder(convertView);
                convertView.setTag(productHolder);
            } else {
                productHolder = (ProductHolder) convertView.getTag();
            }
            Glide.with(context).load(databean.getInfo().getP_logo()).into(productHolder.logoImage);
            productHolder.brandText.setText(databean.getInfo().getP_cn());
            productHolder.countryText.setText("地区： " + databean.getDg_wh());
            productHolder.nameText.setText(databean.getName());
            // Value line is dgn_num, cl_id and cl_id2 concatenated with no separator.
            productHolder.valueText.setText(databean.getDgn_num() + databean.getCl_id() + databean.getCl_id2());
            productHolder.timeText.setText("时间:" + databean.getA().getTime());
            // Stores n_id on brandText, so the item id travels with the recycled view rather than
            // in a separate field.
            productHolder.brandText.setTag(databean.getInfo().getN_id());


        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        DataFragmentBean.DataBean databean = data.getData().get(groupPosition);

        if (getGroupType(groupPosition) == 15) {
            ImageTextHolder imageTextHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.data_page_item2_black, null);
                imageTextHolder = new ImageTextHolder(convertView);
                convertView.setTag(imageTextHolder);
            } else {
                imageTextHolder = (ImageTextHolder) convertView.getTag();
            }
            // Each type 15 child shows one content entry: its info logo and name plus dgn_num,
            // with n_id tagged on titleText.
            DataFragmentBean.DataBean.ContentBean contentBean = databean.getContent().get(childPosition);
            Glide.with(context).load(contentBean.getInfo().getP_logo()).into(imageTextHolder.imageView);
            imageTextHolder.titleText.setText(contentBean.getInfo().getP_cn());
            imageTextHolder.descText.setText(contentBean.getDgn_num());
            imageTextHolder.titleText.setTag(contentBean.getInfo().getN_id());


        } else if (getGroupType(groupPosition) == 17) {
            DataFragmentBean.DataBean.DatasBean datasBean = databean.getDatas();
            List<DataFragmentBean.DataBean.DatasBean.NameBean> nameBeen = datasBean.getName();

            CanshuHolder canshuHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.data_page_item3_desc, null);
                canshuHolder = new CanshuHolder(convertView);
                convertView.setTag(canshuHolder);
            } else {
                canshuHolder = (CanshuHolder) convertView.getTag();
            }

            // block is the triple of parameters this row covers. childPosition % (namesize + 1) is
            // the row within the block: 0 for the header and k + 1 for name k.
            // Example: namesize 2 and childPosition 4 give block 1 and row 1, so name 0 with
            // parameter slots 3 to 5.
            int block = childPosition / (databean.getDatas().getName().size() + 1);

            // With an empty name list every row is a header row, so the division by
            // nameBeen.size() below is never reached.
            if ((childPosition % (databean.getDatas().getName().size() + 1)) != 0) {

                Glide.with(context).load(databean.getDatas().getName().get(childPosition % (databean.getDatas().getName().size() + 1) - 1).getP_logo()).into(canshuHolder.logoImage);
                canshuHolder.nameText.setText(databean.getDatas().getName().get(childPosition % (databean.getDatas().getName().size() + 1) - 1).getP_cn());
                canshuHolder.nameText.setTag(databean.getDatas().getName().get(childPosition % (databean.getDatas().getName().size() + 1) - 1).getN_id());

                // Values are split into equal runs, one per name in name order; with 2 names and
                // 14 values, each name gets 7 consecutive values. The run length uses integer
                // division, so any remainder at the end of the value list is never shown.
                columnLists = new ArrayList<>();
                int avgcolumnSize = datasBean.getVal().size() / nameBeen.size();
                for (int j = 0; j < nameBeen.size(); j++) {
                    columnValues = new ArrayList<>();

                    for (int l = j * avgcolumnSize; l < (j + 1) * avgcolumnSize; l++) {
                        // A null cl_id yields the bare dgn_num; otherwise cl_id is appended
                        // directly with no space.
                        if (datasBean.getVal().get(l).getCl_id() == null) {
                            columnValues.add(datasBean.getVal().get(l).getDgn_num());
                        } else {
                            columnValues.add(datasBean.getVal().get(l).getDgn_num() + datasBean.getVal().get(l).getCl_id());

                        }

                    }
                    columnLists.add(columnValues);

                }

                // Picks this row's name column, then shows entries block*3 to block*3+2. Any slot past the
                // column's end is hidden, so a last block with fewer than three values leaves its
                // trailing slots gone.
                ArrayList values = columnLists.get(childPosition % (databean.getDatas().getName().size() + 1) - 1);

                if (values.size() > 0 + block * 3) {
                    canshuHolder.descText1.setText((CharSequence) values.get(block * 3 + 0));
                    canshuHolder.descText1.setVisibility(View.VISIBLE);
                } else {
                    canshuHolder.descText1.setVisibility(View.GONE);

                }
                if (values.size() > 1 + block * 3) {
                    canshuHolder.descText2.setText((CharSequence) values.get(block * 3 + 1));
                    canshuHolder.descText2.setVisibility(View.VISIBLE);
                } else {
                    canshuHolder.descText2.setVisibility(View.GONE);
                }
                if (values.size() > 2 + block * 3) {
                    canshuHolder.descText3.setText((CharSequence) values.get(block * 3 + 2));
                    canshuHolder.descText3.setVisibility(View.VISIBLE);
                } else {
                    canshuHolder.descText3.setVisibility(View.GONE);
                }
                // Name rows always show the logo and never the divider, undoing whatever a
                // recycled header row set.
                canshuHolder.logoImage.setVisibility(View.VISIBLE);
                canshuHolder.dividerView.setVisibility(View.GONE);

            } else {
                // Header rows fill the same three slots with the parameter column names for this
                // block, hiding missing ones.
                int canshuSize = databean.getDatas().getCanshu().size();
                if (canshuSize > 0 + block * 3) {
                    canshuHolder.descText1.setText(databean.getDatas().getCanshu().get(block * 3 + 0).getCol_name());
                    canshuHolder.descText1.setVisibility(View.VISIBLE);
                } else {
                    canshuHolder.descText1.setVisibility(View.GONE);
                }
                if (canshuSize > 1 + block * 3) {
                    canshuHolder.descText2.setText(databean.getDatas().getCanshu().get(block * 3 + 1).getCol_name());
                    canshuHolder.descText2.setVisibility(View.VISIBLE);
                } else {
                    canshuHolder.descText2.setVisibility(View.GONE);
                }
                if (canshuSize > 2 + block * 3) {
                    canshuHolder.descText3.setText(databean.getDatas().getCanshu().get(block * 3 + 2).getCol_name());
                    canshuHolder.descText3.setVisibility(View.VISIBLE);
                } else {
                    canshuHolder.descText3.setVisibility(View.GONE);
                }
                canshuHolder.nameText.setText("项目");
                // Header rows carry the tag "-1" and label text in place of a name's n_id, which
                // tells them apart from name rows.
                canshuHolder.nameText.setTag("-1");
                canshuHolder.logoImage.setVisibility(View.GONE);
                // The divider separates blocks and is hidden only for the very first row.
                if (childPosition != 0) {
                    canshuHolder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    canshuHolder.dividerView.setVisibility(View.GONE);

                }
            }

        } else {
            // Any other group type renders no child view; type 14 groups report zero children.
            convertView = null;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Child type equals the group's type, parsed the same way as in getGroupType, with
        // childPosition ignored.
        return Integer.parseInt(data.getData().get(groupPosition).getType());
    }

    @Override
    public int getChildTypeCount() {
        // 18 keeps every type value from 0 to 17 inside the range allowed for view types.
        return 18;
    }

    @Override
    public int getGroupType(int groupPosition) {


        // Parses the entry's type string on each call; a non-numeric type throws
        // NumberFormatException.
        return Integer.parseInt(data.getData().get(groupPosition).getType());
    }

    @Override
    public int getGroupTypeCount() {
        return super.getGroupTypeCount();
    }

    /**
     * Holder for the type 17 group header.
     */
    private class HeaderHolder {
        private TextView titleText;
        private TextView descText;
        private View greyView;

        public HeaderHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.title);
            descText = (TextView) view.findViewById(R.id.desc);
            greyView = view.findViewById(R.id.grey);
        }
    }

    /**
     * Holder for the type 15 group header.
     */
    private class GroupHolder {
        private TextView titleText;
        private View greyView;
        private TextView descText;

        public GroupHolder(View view) {

            titleText = (TextView) view.findViewById(R.id.title);
            greyView = view.findViewById(R.id.grey);
            descText = (TextView) view.findViewById(R.id.desc);

        }
    }

    /**
     * Holder for a type 15 content child.
     */
    private class ImageTextHolder {
        private ImageView imageView;
        private TextView titleText;
        private TextView descText;

        public ImageTextHolder(View view) {

            imageView = (ImageView) view.findViewById(R.id.iv2);
            titleText = (TextView) view.findViewById(R.id.title);
            descText = (TextView) view.findViewById(R.id.desc);
        }
    }

    /**
     * Holder for a type 14 product row.
     */
    private class ProductHolder {
        private ImageView logoImage;
        private TextView brandText;
        private TextView countryText;
        private TextView timeText;
        private TextView nameText;
        private TextView valueText;


        public ProductHolder(View view) {


            logoImage = (ImageView) view.findViewById(R.id.lv_data);
            brandText = (TextView) view.findViewById(R.id.pinpai);
            countryText = (TextView) view.findViewById(R.id.contry);
            timeText = (TextView) view.findViewById(R.id.time);
            nameText = (TextView) view.findViewById(R.id.xc_lv_item_science);
            valueText = (TextView) view.findViewById(R.id.xc_lv_item_product);

        }

    }

    /**
     * Holder for a type 17 table row; the three desc slots show one block's worth of parameters.
     */
    private class CanshuHolder {
        private ImageView logoImage;
        private TextView nameText;
        private TextView descText1;
        private TextView descText2;
        private TextView descText3;
        private View dividerView;


        public CanshuHolder(View view) {

            logoImage = (ImageView) view.findViewById(R.id.iv1);
            nameText = (TextView) view.findViewById(R.id.cn_name);
            descText1 = (TextView) view.findViewById(R.id.canshu_dec1);
            descText2 = (TextView) view.findViewById(R.id.canshu_dec2);
            descText3 = (TextView) view.findViewById(R.id.canshu_dec3);
            dividerView = view.findViewById(R.id.banxian);
        }


    }
}
