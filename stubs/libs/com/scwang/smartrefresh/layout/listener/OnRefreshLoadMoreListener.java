/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (see layout.SmartRefreshLayout).
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
