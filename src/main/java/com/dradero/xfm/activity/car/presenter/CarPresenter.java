/*
 * Builds query maps for the brand, series and model lists and passes them to CarModel. The view
 * given to the constructor is also the model's callback, so responses reach it directly and not
 * through this presenter. onAttachView and onDetachView only change carView, not the model's
 * callback.
 */
package com.dradero.xfm.activity.car.presenter;

import android.content.Context;

import com.dradero.xfm.activity.car.model.CarModel;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CarPresenter implements BasePresenter<AllView> {

    private Context context;
    private CarModel carModel;
    private AllView carView;

    public CarPresenter(Context context, AllView carView) {
        this.context = context;
        this.carView = carView;
        carModel = new CarModel(context, carView);
    }

    /**
     * The brand list takes no parameters, so the map stays empty.
     */
    public void brandList() {
        Map<String, String> map = new HashMap<>();
        carModel.brandList(map);
    }

    public void seriesList(String brandId) {
        Map<String, String> map = new HashMap<>();
        // A null brandId is still put, since HashMap accepts null values.
        map.put("brandId", brandId);
        carModel.seriesList(map);
    }

    public void infoList(String seriesId) {
        Map<String, String> map = new HashMap<>();
        map.put("seriesId", seriesId);
        carModel.infoList(map);
    }

    @Override
    public void onAttachView(AllView allView) {
        carView = allView;
    }

    @Override
    public void onDetachView() {
        carView = null;
    }

    @Override
    public boolean isViewAttached() {
        return carView != null;
    }
}
