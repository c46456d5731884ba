/*
 * Animates group expansion and collapse by making the adapter report a single child for the
 * animating group: a DummyView that draws the group's real children, with its height driven by a
 * ValueAnimator. The *WithAnimation calls mark the group in the adapter's per-group state, then
 * either expand it or refresh the list and leave the collapse to the animator's end. When the
 * animator ends it clears the mark, so the real children come back. The list also answers Pullable
 * from its scroll edges.
 */
package com.dalnetra.tv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带展开/收起动画的ExpandableListView。
 * 动画期间一个组只有一个子项：DummyView，它画出该组的真实子项，高度从0涨到子项总高（展开）
 * 或从总高缩到0（收起），动画结束后换回真实子项。
 * 适配器不是AnimatedExpandableListAdapter时，*WithAnimation直接展开/收起。
 */
public class AnimatedExpandableListView extends ExpandableListView implements Pullable {

    private static final int ANIMATION_DURATION = 300;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 展开一组，子项从上往下拉出
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        // The mark must be set before expandGroup, whose relayout then binds the DummyView instead
        // of the real children.
        if (!isGroupExpanded(groupPos) && canAnimate(groupPos)) {
            ((AnimatedExpandableListAdapter) getExpandableListAdapter()).startAnimation(groupPos, true);
        }
        return expandGroup(groupPos);
    }

    /**
     * 收起一组，子项向上收回，动画结束后才真正收起
     */
    public boolean collapseGroupWithAnimation(int groupPos) {
        if (!isGroupExpanded(groupPos) || !canAnimate(groupPos)) {
            // If the group is already collapsed or cannot animate, it collapses at once.
            return collapseGroup(groupPos);
        }
        AnimatedExpandableListAdapter adapter = (AnimatedExpandableListAdapter) getExpandableListAdapter();
        adapter.startAnimation(groupPos, false);
        // The group stays expanded here. The refresh binds the DummyView, which shrinks to 0, and
        // only the animator's end really collapses the group, so true is returned before the
        // collapse happens.
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * 只有组头在屏幕上且不在最底部时才做动画，否则DummyView不会被绑定
     */
    private boolean canAnimate(int groupPos) {
        if (!(getExpandableListAdapter() instanceof AnimatedExpandableListAdapter)) {
            return false;
        }
        int flatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        // This is the group's row index among the shown children; the result is null when the
        // header is scrolled off.
        View groupView = getChildAt(flatPos - getFirstVisiblePosition());
        // Example: a header whose bottom sits exactly at the list's height leaves no room below,
        // so the group opens or closes without animation.
        return groupView != null && groupView.getBottom() < getHeight();
    }

    @Override
    public boolean canPullDown() {
        // Reports the top when the list cannot scroll further up.
        return !canScrollList(-1);
    }

    @Override
    public boolean canPullUp() {
        return !canScrollList(1);
    }

    /**
     * 子类实现getReal*方法，getChildView/getChildrenCount由这里负责（动画时返回DummyView）
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Keyed by group position and never cleared, so if groups are inserted or removed, the
         * state follows positions rather than groups.
         */
        private final SparseArray<GroupInfo> groupInfos = new SparseArray<>();

        private static class GroupInfo {
            boolean animating;
            boolean expanding;
            // -1 表示动画还没开始
            int dummyHeight = -1;
            DummyView dummyView;
        }

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        public int getRealChildTypeCount() {
            return 1;
        }

        private GroupInfo getGroupInfo(int groupPosition) {
            GroupInfo info = groupInfos.get(groupPosition);
            if (info == null) {
                info = new GroupInfo();
                groupInfos.put(groupPosition, info);
            }
            return info;
        }

        void startAnimation(int groupPosition, boolean expanding) {
            GroupInfo info = getGroupInfo(groupPosition);
            info.animating = true;
            info.expanding = expanding;
            // Resets the height so the next bind builds a new animator.
            info.dummyHeight = -1;
        }

        //类型0留给DummyView
        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // Real types are shifted up by one, so a recycled DummyView is never handed to
            // getRealChildView as convertView. For example, real type 0 is reported as 1.
            return getGroupInfo(groupPosition).animating ? 0 : getRealChildType(groupPosition, childPosition) + 1;
        }

        @Override
        public int getChildTypeCount() {
            return getRealChildTypeCount() + 1;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getGroupInfo(groupPosition).animating ? 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final GroupInfo info = getGroupInfo(groupPosition);
            if (!info.animating) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            final ExpandableListView listView = (ExpandableListView) parent;
            DummyView dummyView = convertView instanceof DummyView ? (DummyView) convertView : new DummyView(parent.getContext());
            dummyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            info.dummyView = dummyView;
            //量出真实子项，超出列表高度的部分看不到，不再量
            dummyView.views.clear();
            dummyView.divider = listView.getDividerHeight();
            int width = listView.getWidth();
            int totalHeight = 0;
            int count = getRealChildrenCount(groupPosition);
            // Example with a list height of 540, children 200 tall and a divider of 2: children
            // are measured at totals 0, 202 and 404, the total reaches 606, and the loop stops.
            for (int i = 0; i < count && totalHeight < listView.getHeight(); i++) {
                View child = getRealChildView(groupPosition, i, i == count - 1, null, parent);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // A positive fixed height is measured exactly; wrap or match parent heights are
                // measured unconstrained.
                int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
                // Each child is laid out at the origin so DummyView can draw it with canvas
                // translations.
                child.layout(0, 0, width, child.getMeasuredHeight());
                dummyView.views.add(child);
                totalHeight += child.getMeasuredHeight() + dummyView.divider;
            }
            // Only the first bind after startAnimation builds an animator. Later binds, triggered
            // by each frame's requestLayout, reuse the running height.
            if (info.dummyHeight == -1) {
                info.dummyHeight = info.expanding ? 0 : totalHeight;
                // Expanding runs from 0 to the total; collapsing runs from the total to 0.
                ValueAnimator animator = ValueAnimator.ofInt(info.dummyHeight, info.expanding ? totalHeight : 0);
                animator.setDuration(ANIMATION_DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        info.dummyHeight = (Integer) animation.getAnimatedValue();
                        // Resizes whichever DummyView was bound last, since each bind replaces
                        // info.dummyView.
                        info.dummyView.getLayoutParams().height = info.dummyHeight;
                        info.dummyView.requestLayout();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the mark restores the real child count and types before the
                        // list refreshes.
                        info.animating = false;
                        info.dummyView = null;
                        if (info.expanding) {
                            notifyDataSetChanged();
                        } else {
                            listView.collapseGroup(groupPosition);
                        }
                    }
                });
                animator.start();
            }
            // Applies the current height on every bind, so a rebuilt or recycled DummyView keeps
            // the animation's size.
            dummyView.getLayoutParams().height = info.dummyHeight;
            return dummyView;
        }
    }

    /**
     * 与AnimatedExpandableListAdapter相同，子类同样实现getReal*方法
     */
    public static abstract class BaseAnimatedAdapter extends AnimatedExpandableListAdapter {
    }

    /**
     * 动画时代替一组子项的View，依次画出这些子项，超出自身高度的部分被裁掉
     */
    private static class DummyView extends View {
        /**
         * Holds the real child views, drawn top to bottom with divider pixels between them.
         */
        private final List<View> views = new ArrayList<>();
        private int divider;

        public DummyView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            // Clips to the current animated height, which cuts off the children below it.
            canvas.clipRect(0, 0, getWidth(), getHeight());
            for (View view : views) {
                view.draw(canvas);
                canvas.translate(0, view.getHeight() + divider);
            }
            canvas.restore();
        }
    }
}
