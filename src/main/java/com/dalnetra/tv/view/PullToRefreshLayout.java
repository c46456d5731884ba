/*
 * Places one scrollable child between a header tip and a footer tip it adds itself, and turns
 * vertical drags into one offset, pullY, that translates all three. dispatchTouchEvent uses the
 * child's Pullable answers to decide when a drag becomes a pull. On release the layout either
 * slides back or parks at tipHeight and calls the listener. While busy, further pulls are blocked
 * until the caller's finish call plus a 500 ms delay send everything back to 0. All offset changes
 * go through setPullY.
 */
package com.dalnetra.tv.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器，里面放一个实现Pullable的子View。
 * 子View到顶时下拉、到底时上拉，头部/底部的提示跟着露出；松手时拉过提示的高度就回调监听，
 * 停在刷新/加载状态，直到调用refreshFinish/loadMoreFinish(0成功，1失败)后收回。
 */
public class PullToRefreshLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private TextView headView;
    private TextView footView;
    private View pullableView;
    //头部和底部提示的高度，也是触发刷新/加载的距离
    private int tipHeight;
    //拉动的距离，>0下拉，<0上拉
    private float pullY;
    private float lastY;
    //本次触摸是否在拉动
    private boolean pulling;
    //正在刷新/加载或显示结果，不能再拉
    private boolean busy;
    private ValueAnimator animator;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 60 dp in pixels; at density 2 this is 120.
        tipHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headView = createTipView(Gravity.TOP, "下拉刷新");
        footView = createTipView(Gravity.BOTTOM, "上拉加载更多");
        // Hides the header just above the view and the footer just below it. pullableView is still
        // null here, which is why setPullY checks it.
        setPullY(0);
    }

    private TextView createTipView(int gravity, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff9b9b9b);
        // Added in the constructor, so the header and footer are children 0 and 1 before any
        // inflated child.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, tipHeight, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //0和1是头部和底部，布局里的第一个Pullable子View跟着拉动
        pullableView = getChildAt(2);
        // If no child is Pullable, child 2 is kept, but every pull start requires a Pullable, so
        // no pull can begin.
        for (int i = 2; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                pullableView = getChildAt(i);
                break;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //手指移动距离的一半，有拉动的阻力感
                float dy = (ev.getY() - lastY) / 2;
                // Example: a 40 px finger move changes pullY by 20. lastY is updated even while
                // busy, so a drag resumed afterwards does not jump.
                lastY = ev.getY();
                if (busy) {
                    break;
                }
                // Once a pull is under way it continues regardless of the child's scroll state.
                // The clamp at 0 stops an upward drag at rest, and only a later move can start a
                // load-more pull.
                if (pullY > 0 || (pullY == 0 && dy > 0 && pullableView instanceof Pullable && ((Pullable) pullableView).canPullDown())) {
                    setPullY(Math.max(0, pullY + dy));
                    headView.setText(pullY >= tipHeight ? "释放立即刷新" : "下拉刷新");
                } else if (pullY < 0 || (pullY == 0 && dy < 0 && pullableView instanceof Pullable && ((Pullable) pullableView).canPullUp())) {
                    setPullY(Math.min(0, pullY + dy));
                    footView.setText(-pullY >= tipHeight ? "释放立即加载" : "上拉加载更多");
                }
                if (pullY != 0 && !pulling) {
                    //开始拉动，取消子View的这次触摸（滚动、点击）
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // pulling stays true for the rest of the gesture, so later moves and the release
                // are consumed here even back at 0.
                if (pulling) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // If the layout became busy mid-gesture, the release is consumed without
                    // moving the offset.
                    if (!busy) {
                        release();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 松手：拉够距离就刷新/加载，否则收回
     */
    private void release() {
        // Example with a tipHeight of 120: released at 130, it parks at 120 and refreshes;
        // released at 90, it slides back to 0.
        if (pullY >= tipHeight) {
            busy = true;
            headView.setText("正在刷新...");
            moveTo(tipHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else if (-pullY >= tipHeight) {
            busy = true;
            footView.setText("正在加载...");
            moveTo(-tipHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onLoadMore(this);
            }
        } else {
            moveTo(0);
        }
    }

    /**
     * 刷新结束
     *
     * @param result 0成功，1失败
     */
    public void refreshFinish(int result) {
        headView.setText(result == 0 ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 加载结束
     *
     * @param result 0成功，1失败
     */
    public void loadMoreFinish(int result) {
        footView.setText(result == 0 ? "加载成功" : "加载失败");
        finish();
    }

    //结果显示一会儿再收回
    private void finish() {
        // busy stays true while the result text shows, and then the offset animates back to 0.
        busy = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = false;
                moveTo(0);
            }
        }, 500);
    }

    private void moveTo(float y) {
        // Cancels a running move so two animators never write pullY at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pullY, y);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPullY((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setPullY(float y) {
        pullY = y;
        // Example with a pullY of 120 and a tipHeight of 120: the header's translation is 0, so it
        // shows fully at the top, while the footer sits 240 below its place.
        headView.setTranslationY(y - tipHeight);
        footView.setTranslationY(y + tipHeight);
        if (pullableView != null) {
            pullableView.setTranslationY(y);
        }
    }
}
