/*
 * Binds QualityVideoFragment's recycler field to the view with id recycler, failing if that view
 * is absent, and nulls the field again in reset.
 */
package com.beldalin.module.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;

public class QualityVideoFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final QualityVideoFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (EasyRecyclerView) view;
    }

    public static void reset(QualityVideoFragment target) {
        target.recycler = null;
    }
}
