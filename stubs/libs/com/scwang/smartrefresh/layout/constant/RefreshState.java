/*
 * Stand-in for SmartRefreshLayout's RefreshState (see layout.SmartRefreshLayout).
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
