/*
 * Keeps the fragment and title lists it is given rather than copies, so the pager reflects the
 * caller's lists, and looks up both by the same page index.
 */
package com.cyvolia.corelib.adapter.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvolia.corelib.ui.BaseFragment;

import java.util.List;

/**
 * Pages of fragments with a tab title each; titles.get(i) names fragments.get(i).
 */
public class TabPageAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> mFragments;
    private final List<String> mTitles;

    public TabPageAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages instead of throwing.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list gives null titles for the uncovered pages instead of
        // throwing; for example, 3 fragments with 2 titles leave page 2 untitled.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
