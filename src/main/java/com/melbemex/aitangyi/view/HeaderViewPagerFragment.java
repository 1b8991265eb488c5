package com.melbemex.aitangyi.view;

import android.support.v4.app.Fragment;

import com.lzy.widget.HeaderScrollHelper;

/**
 * 社区页 HeaderViewPager 里的列表页：子类用 getScrollableView() 返回自己的滚动视图
 */
public abstract class HeaderViewPagerFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
}
