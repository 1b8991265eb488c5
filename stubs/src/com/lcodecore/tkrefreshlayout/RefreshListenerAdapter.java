// Replacement for the TwinklingRefreshLayout library: the listener the app subclasses for pull-to-refresh and load-more.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
