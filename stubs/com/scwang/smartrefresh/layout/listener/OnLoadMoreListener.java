// Stands in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout 1.x,
// not served); SmartRefreshLayout hands it on to the served 2.0.5 layout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
