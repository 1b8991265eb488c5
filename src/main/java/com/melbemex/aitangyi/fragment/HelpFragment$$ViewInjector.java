/*
 * Binds HelpFragment's expandable list: inject looks up the required view by its id and casts it
 * into exlv, and reset sets that field back to null.
 */
package com.melbemex.aitangyi.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class HelpFragment$$ViewInjector<T extends HelpFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.elv_fra_help, "field 'exlv'");
        target.exlv = finder.castView(view, R.id.elv_fra_help, "field 'exlv'");
    }

    @Override
    public void reset(T target) {
        target.exlv = null;
    }
}
