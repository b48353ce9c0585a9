/*
 * Shows a fixed list of ready-made image views as pager pages. Each page's key object is the view
 * itself, added to the container when the page is created and removed when it is dropped.
 */
package com.dradero.xfm.activity.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pages through prepared image views, one picture a page.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> views;

    public ImagePagerAdapter(ArrayList<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
