package com.dradero.xfm.utils;

/**
 * Distances between coordinates.
 */
public class LocationUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Great-circle distance in metres (haversine).
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * Below 1000 m in metres ("850m"), otherwise in km with one decimal, a ".0" dropped ("1.5km",
     * "2km").
     */
    public static String getDistanceText(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        String km = StringUtil.getFormat1(meters / 1000f);
        if (km.endsWith(".0")) {
            km = km.substring(0, km.length() - 2);
        }
        return km + "km";
    }
}
