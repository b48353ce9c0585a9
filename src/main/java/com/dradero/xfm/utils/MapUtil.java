/*
 * Hands a drive route to one named map app through its URI scheme, with the destination name and
 * coordinates in the query. isAvilible lets callers offer only installed apps. Each navigate
 * method builds its app's URI and passes it to open, which targets that package alone and shows a
 * toast when the app cannot take the intent.
 */
package com.dradero.xfm.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Driving directions in the installed map apps (Tencent com.tencent.map, AMap
 * com.autonavi.minimap, Baidu com.baidu.BaiduMap), from the current position to lat/lng (GCJ-02,
 * as the stores are stored).
 */
public class MapUtil {

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is what this method turns into false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void navigateTencet(Context context, double lat, double lng, String name) {
        // The start point is the phone's current location, and the destination coordinates go in
        // as "lat,lng"; the name and package are URI-encoded.
        String uri = "qqmap://map/routeplan?type=drive&from=" + Uri.encode("我的位置") + "&fromcoord=CurrentLocation"
                + "&to=" + Uri.encode(name) + "&tocoord=" + lat + "," + lng
                + "&referer=" + Uri.encode(context.getPackageName());
        open(context, uri, "com.tencent.map");
    }

    public static void navigateAMap(Context context, double lat, double lng, String name) {
        String uri = "androidamap://route?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        open(context, uri, "com.autonavi.minimap");
    }

    public static void navigateBaiduMap(Context context, double lat, double lng, String name) {
        // The whole destination value is encoded as one piece, so its '|' and ':' separators
        // survive inside the query.
        String uri = "baidumap://map/direction?destination=" + Uri.encode("latlng:" + lat + "," + lng + "|name:" + name)
                + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(context.getPackageName());
        open(context, uri, "com.baidu.BaiduMap");
    }

    private static void open(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to one package makes a missing app raise ActivityNotFoundException
        // instead of opening a chooser.
        intent.setPackage(packageName);
        // NEW_TASK lets a non-activity context start the map app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToastShort("未找到可用的地图应用");
        }
    }
}
