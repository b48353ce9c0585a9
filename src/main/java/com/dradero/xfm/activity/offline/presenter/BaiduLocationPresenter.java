package com.dradero.xfm.activity.offline.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.dradero.xfm.activity.offline.view.ILocationView;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.bean.LocationBean;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the device's position with Android's LocationManager and its city with Geocoder. The
 * result is stored on the application and handed to the view on the main thread; when no position
 * can be had the view gets null, and when the city is unknown a bean without city.
 */
public class BaiduLocationPresenter {

    private Activity activity;
    private ILocationView locationView;
    private LocationManager locationManager;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            resolveCity(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public BaiduLocationPresenter(Activity activity, ILocationView locationView) {
        this.activity = activity;
        this.locationView = locationView;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Callers hold the location permissions before calling this. The newest last-known position of
     * any enabled provider is used; without one, a single fresh fix is requested, preferring the
     * network provider.
     */
    @SuppressLint("MissingPermission")
    public void initBaiduLocation() {
        List<String> providers = locationManager.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            resolveCity(best);
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, Looper.getMainLooper());
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, Looper.getMainLooper());
        } else {
            locationView.onLocation(null);
        }
    }

    /**
     * Geocoder may go to the network, so it runs off the main thread.
     */
    private void resolveCity(final Location location) {
        new Thread(() -> {
            String city = null;
            try {
                List<Address> addresses = new Geocoder(activity, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    city = addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            final String cityName = city;
            activity.runOnUiThread(() -> onLocation(location, cityName));
        }).start();
    }

    private void onLocation(Location location, String city) {
        LocationBean bean = new LocationBean();
        bean.setCity(city);
        bean.setLatitude(location.getLatitude());
        bean.setLongitude(location.getLongitude());
        BApplication.getInstance().setLocationBean(bean);
        locationView.onLocation(bean);
    }
}
