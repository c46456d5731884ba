/*
 * A collapsible section: after inflation it finds a header row, a content block, a divider and an
 * arrow by id, hides the content, and lets a click on the header toggle it. The content's natural
 * height is measured once and cached. A height animation run on this layout then resizes the
 * content between 0 and that height over 300 ms, hiding the divider on expand and showing it on
 * collapse. The expanded flag decides which way the next click goes.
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

public class ExpandableLayout extends AutoLinearLayout {

    private Context context;
    private ImageView arrowImage;
    private LinearLayout headerLayout;
    private LinearLayout contentLayout;
    private boolean expanded;

    private Animation collapseAnimation;
    private Animation expandAnimation;
    //分割线
    private View dividerView;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Cached natural heights; 0 means not yet measured, so measuring repeats on each pass until a
     * non-zero height is found.
     */
    int contentHeight = 0;
    int headerHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contentHeight == 0) {
            // A spec of 0 is UNSPECIFIED with size 0, so the content reports its full
            // unconstrained height even while it is GONE.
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

        headerLayout = (LinearLayout) findViewById(R.id.p_parent_ll);
        contentLayout = (LinearLayout) findViewById(R.id.p_ll);
        dividerView = findViewById(R.id.view_line);

        arrowImage = (ImageView) findViewById(R.id.image);
        headerLayout.setOnClickListener(new HeaderClickListener());

        // The content starts hidden; HeightAnimation makes it visible on its first frame.
        contentLayout.setVisibility(GONE);
    }

    /**
     * Sets the target's layout height from the animation progress: expanding scales targetHeight
     * by the progress and collapsing by its complement, e.g. a targetHeight of 400 at progress
     * 0.25 gives 100 or 300 px, with the cast truncating.
     */
    class HeightAnimation extends Animation {

        private View target;
        private boolean expanding;
        private int targetHeight;

        public HeightAnimation(View target, int targetHeight, boolean expanding) {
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

            // requestLayout makes the new height take effect; a collapse ends at height 0 with the
            // view still VISIBLE.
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

    private class HeaderClickListener implements OnClickListener {
        @Override
        public final void onClick(View v) {
            // Drops any expand or collapse still running on this layout before the next one
            // starts.
            clearAnimation();
            if (!expanded) {
                if (expandAnimation == null) {
                    // Built on the first expand from the cached height and reused afterwards; it
                    // runs on this layout but resizes contentLayout.
                    expandAnimation = new HeightAnimation(contentLayout, contentHeight, true);
                    expandAnimation.setDuration(300);

                }
                startAnimation(expandAnimation);
                // The content also runs the animalpha resource animation while its height changes.
                contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.animalpha));
                expanded = true;
                dividerView.setVisibility(GONE);
            } else {
                expanded = false;
                if (collapseAnimation == null) {
                    collapseAnimation = new HeightAnimation(contentLayout, contentHeight, false);
                    collapseAnimation.setDuration(300);
                }
                startAnimation(collapseAnimation);
                dividerView.setVisibility(VISIBLE);
            }

        }
    }

}
