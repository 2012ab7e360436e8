/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (see layout.SmartRefreshLayout): the layout as
 * its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
