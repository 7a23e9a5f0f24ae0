package com.beldalin.module.main.adapter;

import android.support.v4.app.FragmentManager;

/**
 * Pages a list of fragments, one page per fragment, in list order (any Fragment subclass).
 */
public class ViewPagerAdapter extends com.github.zenlenix.adapter.ViewPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        // All paging comes from the library base class; this class only passes the manager on.
        super(fm);
    }
}
