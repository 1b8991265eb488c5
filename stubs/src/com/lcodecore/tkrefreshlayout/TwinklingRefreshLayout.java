// Replacement for the TwinklingRefreshLayout library: the members this app calls. A FrameLayout around its
// content child: pulling down at the top of the content calls onRefresh and shows the header, pulling up at the
// bottom calls onLoadMore and shows the footer, until finishRefreshing()/finishLoadmore(). startRefresh() and
// startLoadMore() start the same from code. Over-scroll bouncing is not rebuilt.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private View contentView;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean pureScrollMode;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setBottomView(View bottom) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = bottom;
        bottom.setVisibility(loadingMore ? VISIBLE : GONE);
        addView(bottom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    public void setOverScrollRefreshShow(boolean show) {
    }

    public void setOverScrollTopShow(boolean show) {
    }

    /** Pure scroll mode: pulling neither refreshes nor loads more. */
    public void setPureScrollModeOn(boolean pureScrollModeOn) {
        this.pureScrollMode = pureScrollModeOn;
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    private boolean canPullDown() {
        return enableRefresh && !pureScrollMode && (contentView == null || !contentView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadmore && !pureScrollMode && (contentView == null || !contentView.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    startRefresh();
                } else if (dy < -touchSlop && canPullUp()) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
