/*
 * Supplies a pager with fragments from a list and tab titles from an array, matched by index. The
 * page count comes from the fragment list alone.
 */
package com.dradero.xfm.activity.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Tab pages: fragments and their titles, in parallel order. The titles are what the tab strip
 * shows.
 */
public class ViewPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private ArrayList<T> fragments;
    private String[] titles;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<T> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have at least as many entries as there are fragments, because getCount reads
        // only the fragment list.
        return titles[position];
    }
}
