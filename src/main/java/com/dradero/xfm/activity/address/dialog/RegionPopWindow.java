/*
 * Builds a three-column PopupWindow in code, keeping the current province and city in fields while
 * the caller's city and district lists are cleared and refilled in place. Each column adapter only
 * mirrors names; the Region objects behind ids and labels come from the shared lists, so their
 * order must match the adapter rows. Results go out through the two TextViews passed in, then the
 * listener.
 */
package com.dradero.xfm.activity.address.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradero.xfm.activity.address.bean.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker of province, city and district in three columns. Picking a province fills the
 * cities (and the first city's districts), picking a city fills its districts, and picking a
 * district ends the pick: tvCode gets the district id as text and "province,city,district" as tag,
 * tvProvince the names, then the callback runs and the window closes.
 */
public class RegionPopWindow extends PopupWindow {

    public interface OnRegionSelectedListener {
        void onRegionSelected();
    }

    /**
     * Owned by the caller and changed in place here, so afterwards the caller holds the cities of
     * the last province picked.
     */
    private List<Region.Children> childList;
    private List<Region.Children.ChildClass> childClassList;

    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> districtAdapter;
    private ListView cityListView;
    private ListView districtListView;
    /**
     * Province and city whose names build the result; null only when the lists given were empty.
     */
    private Region province;
    private Region.Children city;

    public RegionPopWindow(Activity activity, List<Region> regionList, List<Region.Children> childList,
                           List<Region.Children.ChildClass> childClassList, TextView tvProvince, TextView tvCode,
                           OnRegionSelectedListener listener) {
        super(activity);
        this.childList = childList;
        this.childClassList = childClassList;
        // The lists come in seeded with the first province's cities and that city's districts.
        if (regionList.size() > 0) {
            province = regionList.get(0);
        }
        if (childList.size() > 0) {
            city = childList.get(0);
        }

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);

        // simple_list_item_activated_1 paints the checked row as activated, which is how each
        // single-choice column shows its current pick.
        provinceAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, new ArrayList<String>());
        cityAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, new ArrayList<String>());
        districtAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, new ArrayList<String>());
        for (Region region : regionList) {
            provinceAdapter.add(region.getValue());
        }
        ListView provinceListView = addColumn(content, provinceAdapter);
        cityListView = addColumn(content, cityAdapter);
        districtListView = addColumn(content, districtAdapter);
        // Must follow addColumn: fillCities and fillDistricts use cityListView and
        // districtListView, which are null before that.
        fillCities();
        fillDistricts();
        if (province != null) {
            provinceListView.setItemChecked(0, true);
        }
        if (city != null) {
            cityListView.setItemChecked(0, true);
        }

        provinceListView.setOnItemClickListener((parent, view, position, id) -> {
            province = regionList.get(position);
            // The caller's list objects are reused, not replaced; province.getChildren() must be
            // non-null or addAll throws.
            childList.clear();
            childList.addAll(province.getChildren());
            // The first city becomes current, so a district picked without touching the city
            // column belongs to it. Example: cities [A, B] make A current, show A's districts and
            // check row A.
            city = childList.size() > 0 ? childList.get(0) : null;
            childClassList.clear();
            if (city != null) {
                childClassList.addAll(city.getChildren());
            }
            fillCities();
            fillDistricts();
            // fillCities cleared all choices, so row 0 is checked again, or left unchecked when
            // the province has no cities.
            cityListView.setItemChecked(0, city != null);
        });
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped city row needs no setItemChecked: a single-choice ListView checks the
            // clicked row itself.
            city = childList.get(position);
            childClassList.clear();
            childClassList.addAll(city.getChildren());
            fillDistricts();
        });
        districtListView.setOnItemClickListener((parent, view, position, id) -> {
            // Example: district D of city C in province P gives tvCode the tag "P,C,D" and
            // tvProvince the text "P C D".
            Region.Children.ChildClass district = childClassList.get(position);
            tvCode.setText(district.getId());
            tvCode.setTag(province.getValue() + "," + city.getValue() + "," + district.getValue());
            tvProvince.setText(province.getValue() + " " + city.getValue() + " " + district.getValue());
            // The listener runs before dismiss, so it reads TextViews already updated while the
            // window is still showing.
            listener.onRegionSelected();
            dismiss();
        });

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable plus outside-touchable, with the background set above, lets a tap outside or
        // the back key close the window.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Shows the picker at the bottom of the anchor's window.
     */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private ListView addColumn(LinearLayout content, ArrayAdapter<String> adapter) {
        ListView listView = new ListView(content.getContext());
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        // Width 0 with weight 1 splits the row evenly, each column taking a third of the window
        // width.
        content.addView(listView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return listView;
    }

    private void fillCities() {
        cityAdapter.clear();
        for (Region.Children child : childList) {
            cityAdapter.add(child.getValue());
        }
        // Old check marks are dropped, since they could point at a row of the previous list.
        cityListView.clearChoices();
    }

    private void fillDistricts() {
        districtAdapter.clear();
        for (Region.Children.ChildClass child : childClassList) {
            districtAdapter.add(child.getValue());
        }
        districtListView.clearChoices();
    }
}
