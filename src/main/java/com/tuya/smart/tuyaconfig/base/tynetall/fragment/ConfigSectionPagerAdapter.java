/*
 * Serves pre-built fragments and titles to a view pager by index. The page count comes from the
 * fragment array, so titles must have at least as many entries. getItem hands out the same
 * instance each time, and getFragments exposes the array itself.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the add-device screen, each with the title of the same index.
 */
public class ConfigSectionPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private Fragment[] mFragments;

    public ConfigSectionPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public Fragment[] getFragments() {
        return mFragments;
    }

    public Fragment getFragment(int position) {
        return mFragments[position];
    }
}
