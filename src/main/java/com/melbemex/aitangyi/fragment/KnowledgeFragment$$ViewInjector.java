/*
 * Binds KnowledgeFragment's RecyclerView and refresh layout. inject looks up each id as a required
 * view and casts it into its field, and reset clears both fields.
 */
package com.melbemex.aitangyi.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class KnowledgeFragment$$ViewInjector<T extends KnowledgeFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_knowledge, "field 'rvKnowledge'");
        target.rvKnowledge = finder.castView(view, R.id.rv_knowledge, "field 'rvKnowledge'");
        view = finder.findRequiredView(source, R.id.trl_knowledge_refresh, "field 'trlKnowRefresh'");
        target.trlKnowRefresh = finder.castView(view, R.id.trl_knowledge_refresh, "field 'trlKnowRefresh'");
    }

    /**
     * ButterKnife.reset in the fragment's onDestroyView leads here, so both fields are null once
     * the view is gone.
     */
    @Override
    public void reset(T target) {
        target.rvKnowledge = null;
        target.trlKnowRefresh = null;
    }
}
