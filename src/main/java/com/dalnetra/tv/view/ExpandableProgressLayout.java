/*
 * An expandable block: once inflated it looks up a header row, a content block, a bottom line and
 * an arrow by id, hides the content, and toggles it when the header is clicked. The content's
 * natural height is measured once and kept. A height animation started on this layout then grows
 * or shrinks the content between 0 and that height over 300 ms, with the bottom line hidden while
 * expanded and shown while collapsed. The expanded flag picks the direction of the next click.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetra.tv.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ExpandableProgressLayout extends AutoLinearLayout {

    private Context context;
    private ImageView arrowImage;
    private LinearLayout headerLayout;
    private LinearLayout contentLayout;
    private boolean expanded;

    private Animation collapseAnimation;
    private Animation expandAnimation;
    //底部横线
    private View bottomView;


    public ExpandableProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Kept natural heights; 0 means unmeasured, so onMeasure keeps retrying until a non-zero
     * height comes back.
     */
    int contentHeight = 0;
    int headerHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contentHeight == 0) {
            // A spec of 0 means UNSPECIFIED with size 0, so the content reports the full height it
            // wants, even while it is GONE.
            contentLayout.measure(widthMeasureSpec, 0);
            contentHeight = contentLayout.getMeasuredHeight();
        }

        if (headerHeight == 0) {
            headerLayout.measure(widthMeasureSpec, 0);
            headerHeight = headerLayout.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        headerLayout = (LinearLayout) findViewById(R.id.p_h_ll);
        contentLayout = (LinearLayout) findViewById(R.id.content_ll);
        bottomView = findViewById(R.id.p_view_bottom);

        arrowImage = (ImageView) findViewById(R.id.image);
        headerLayout.setOnClickListener(new ProgressHeaderClickListener());

        // Hidden at first; the first animation frame switches the content to VISIBLE.
        contentLayout.setVisibility(GONE);
    }

    /**
     * Drives the target's layout height from the progress: targetHeight times the progress when
     * expanding, times one minus it when collapsing, e.g. a height of 300 at progress 0.5 gives
     * 150 px either way.
     */
    class ProgressHeightAnimation extends Animation {

        private View target;
        private boolean expanding;
        private int targetHeight;

        public ProgressHeightAnimation(View target, int targetHeight, boolean expanding) {
            this.target = target;
            this.targetHeight = targetHeight;
            this.expanding = expanding;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            int h;
            if (expanding) {
                h = (int) (targetHeight * interpolatedTime);
            } else {
                h = (int) (targetHeight * (1 - interpolatedTime));
            }

            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            layoutParams.height = h;

            // requestLayout applies the height; a finished collapse leaves the content at height 0
            // but VISIBLE.
            target.requestLayout();
            if (target.getVisibility() == GONE) {
                target.setVisibility(VISIBLE);
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    private class ProgressHeaderClickListener implements OnClickListener {
        @Override
        public final void onClick(View v) {
            // Stops an animation still running on this layout so the new one replaces it.
            clearAnimation();
            if (!expanded) {
                if (expandAnimation == null) {
                    // Created on the first expand from the cached height and reused afterwards; it
                    // is started on this layout while resizing contentLayout.
                    expandAnimation = new ProgressHeightAnimation(contentLayout, contentHeight, true);
                    expandAnimation.setDuration(300);
                }
                startAnimation(expandAnimation);
                // The animalpha resource animation plays on the content alongside the height
                // change.
                contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.animalpha));
                expanded = true;
                bottomView.setVisibility(GONE);
            } else {
                expanded = false;
                if (collapseAnimation == null) {
                    collapseAnimation = new ProgressHeightAnimation(contentLayout, contentHeight, false);
                    collapseAnimation.setDuration(300);
                }
                startAnimation(collapseAnimation);
                bottomView.setVisibility(VISIBLE);
            }

        }
    }

}
