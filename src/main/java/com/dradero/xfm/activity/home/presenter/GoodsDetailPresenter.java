/*
 * Forwards a goods detail lookup and two add-to-cart requests to a GoodsDetailModel created with
 * the presenter's context and view, keeping only a view-attached flag of its own.
 */
package com.dradero.xfm.activity.home.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.model.GoodsDetailModel;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BasePresenter;

import java.util.Map;

public class GoodsDetailPresenter implements BasePresenter<AllView> {
    private Context context;
    private AllView registerView;
    private GoodsDetailModel registerModel;
    public GoodsDetailPresenter(Context context, AllView registerView) {
        this.context = context;
        this.registerView = registerView;
        // The model gets the constructor's view; later attach or detach calls do not change it.
        registerModel = new GoodsDetailModel(context,registerView);
    }

    public void goodsDetail(Map<String, String> pa) {
        registerModel.goodsDetail(pa);
    }

    public void addCar(Map<String, String> pa) {
        registerModel.addCar(pa);
    }
    /**
     * Unlike addCar, which calls the model's addCar, this calls the model's goodsAdd with the same
     * map, so the two reach different model methods.
     */
    public void addGoodsCar(Map<String, String> pa) {
        registerModel.goodsAdd(pa);
    }
    @Override
    public void onAttachView(AllView view) {
        this.registerView = view;
    }

    @Override
    public void onDetachView() {
        this.registerView = null;
    }

    @Override
    public boolean isViewAttached() {
        return this.registerView != null;
    }
}
