/*
 * Tells PullToRefreshLayout whether its child sits at its top or bottom edge.
 */
package com.dalnetra.tv.view;

/**
 * PullToRefreshLayout里的可拉动子View：到顶时可下拉刷新，到底时可上拉加载
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
