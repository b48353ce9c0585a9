/*
 * Fills one store row of the offline list with its picture, name, rating and, when a user location
 * is known, the distance from the user. set loads these from a JmbStoreInfo each time the row is
 * bound. getLocation compares the application-wide location with the store's coordinates. The
 * constructor inflates the row, binds the views through ButterKnife and attaches the shared row
 * click listener.
 */
package com.dradero.xfm.activity.offline.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.offline.bean.JmbStoreInfo;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.bean.LocationBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.LocationUtils;
import com.dradero.xfm.utils.StringUtil;

public class XfmOfflineHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_offline_list)
    protected LinearLayout item;
    @BindView(R.id.item_offline_location_layout)
    protected LinearLayout layout;
    @BindView(R.id.item_offline_img)
    protected ImageView img;
    @BindView(R.id.item_offline_name)
    protected TextView title;
    @BindView(R.id.item_offline_rating)
    protected RatingBar rating;
    @BindView(R.id.item_offline_remark)
    protected TextView remark;
    @BindView(R.id.item_offline_location)
    protected TextView location;

    private Context mContext;

    public XfmOfflineHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_offline_list, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = c;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }

        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
    }

    public void set(final JmbStoreInfo info, int position) {
        GlideImageUtil.loadImageCrop(img, info.getFacadePic(), 5, R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);
        title.setText(info.getStoreName());
        rating.setProgress(info.getStar());

        getLocation(info);

        // Keys the position by the row's id so the shared row listener can recover which store was
        // tapped.
        item.setTag(R.id.item_offline_list, position);
    }

    /**
     * Reads the current user location from the application instance on every bind, so a row always
     * reflects the latest stored position.
     */
    private void getLocation(JmbStoreInfo info) {
        LocationBean bean = BApplication.getInstance().getLocationBean();
        // No city means no usable location, so the distance row is hidden; isEmpty treats null and
        // empty alike.
        if (TextUtils.isEmpty(bean.getCity())) {
            layout.setVisibility(View.GONE);
            return;
        }

        // Shown again explicitly because a recycled row may have been hidden for an earlier store.
        layout.setVisibility(View.VISIBLE);
        double ndLoc = LocationUtils.getDistance(bean.getLatitude(), bean.getLongitude(), info.getLatitude(), info.getLongitude());
        String strLoc;
        // Below 1000 the distance is shown in meters, truncated by the int cast, so 850.7 gives
        // 850m.
        if (ndLoc < 1000) {
            strLoc = "距您" + ((int) ndLoc) + "m";
        } else {
            // From 1000 up the distance is divided into kilometers and formatted. Text ending in
            // .0, such as 2.0 for 2000, loses its last two characters and reads 2km, while 2.5
            // stays 2.5km.
            String _str = StringUtil.getFormat1((float) ((ndLoc) / 1000));
            if (_str.endsWith(".0")) {
                strLoc = "距您" + TextUtils.substring(_str, 0, _str.length() - 2) + "km";
            } else {
                strLoc = "距您" + _str + "km";
            }
        }
        location.setText(strLoc);
    }
}
