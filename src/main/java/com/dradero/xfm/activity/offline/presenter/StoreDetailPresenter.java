/*
 * Passes store-detail queries to a StoreDetailModel whose callback is the view itself, so replies
 * go straight from the model to the view given at construction. Attaching or detaching a view only
 * changes the field that isViewAttached checks.
 */
package com.dradero.xfm.activity.offline.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.offline.model.StoreDetailModel;
import com.dradero.xfm.base.BasePresenter;

import java.util.Map;

public class StoreDetailPresenter implements BasePresenter<AllView> {
    private AllView registerView;
    private StoreDetailModel registerModel;

    public StoreDetailPresenter(Context context, AllView registerView) {
        this.registerView = registerView;
        this.registerModel = new StoreDetailModel(context, registerView);
    }

    public void storeInfo(Map<String, String> mapParams) {
        registerModel.storeInfo(mapParams);
    }


    @Override
    public void onAttachView(AllView view) {
        registerView = view;
    }

    @Override
    public void onDetachView() {
        registerView = null;
    }

    @Override
    public boolean isViewAttached() {
        return registerView != null;
    }

}
