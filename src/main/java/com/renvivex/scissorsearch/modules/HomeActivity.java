/*
 * Sets up the home screen's tab pager. initData fills two parallel lists, the four fragments and
 * their tab titles. initView then hands them to a pager adapter and links the tab strip to it; the
 * base activity always calls initView after initData. On first run a guide dialog is shown over
 * the tabs.
 */
package com.renvivex.scissorsearch.modules;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cyvolia.corelib.ui.BaseFragment;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.bookmate.BookmateWebFragment;
import com.renvivex.scissorsearch.modules.collect.CollectFragment;
import com.renvivex.scissorsearch.modules.my.MyFragment;
import com.renvivex.scissorsearch.modules.note.NoteFragment;
import com.renvivex.scissorsearch.widget.dialog.GuideDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the four tabs in a pager, each loading its data when first shown.
 */
public class HomeActivity extends BaseCommonActivity {

    /**
     * Index i here and index i in mTitles describe the same tab, so both lists must be filled in
     * the same order.
     */
    private final List<BaseFragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        mFragments.add(new CollectFragment());
        mFragments.add(new NoteFragment());
        mFragments.add(new BookmateWebFragment());
        mFragments.add(new MyFragment());
        mTitles.add(getString(R.string.tab_collect));
        mTitles.add(getString(R.string.tab_note));
        mTitles.add(getString(R.string.tab_bookmate));
        mTitles.add(getString(R.string.tab_my));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewPager viewPager = findViewById(R.id.view_pager);
        // A limit equal to the page count (4) keeps every other page within reach of the current
        // one, so no tab's view is destroyed when the user swipes away from it.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for pages its fragment manager doesn't
                // already hold, so these list instances are the ones shown on a fresh start.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The tabs take their labels from getPageTitle, so mTitles must already be filled when
        // this runs.
        tabLayout.setupWithViewPager(viewPager);
        // The first-run guide shows until its 我知道了 clears "firstGuide".
        if ((Boolean) SharedPreferencesUtils.getData("firstGuide", true)) {
            new GuideDialog().show(getSupportFragmentManager());
        }
    }
}
