/*
 * Passes cart detail, order submission (regular, offline, offline code, VIP and order-only),
 * system payment and VIP info and list requests straight to a GoodsBuyModel created with the same
 * context and view. Each method forwards its arguments unchanged, so request building and result
 * delivery happen in the model; the presenter itself only records whether a view is attached.
 */
package com.dradero.xfm.activity.home.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.model.GoodsBuyModel;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BasePresenter;

import java.util.Map;

public class GoodsBuyPresenter implements BasePresenter<AllView> {
    private Context context;
    private AllView registerView;
    private GoodsBuyModel registerModel;
    public GoodsBuyPresenter(Context context, AllView registerView) {
        this.context = context;
        this.registerView = registerView;
        // The view handed to the model is fixed at construction; onAttachView and onDetachView
        // update only this class's field.
        registerModel = new GoodsBuyModel(context,registerView);
    }

    /**
     * Both arguments reach the model as given; what value and flag select is decided there.
     */
    public void carDetail(String value,int flag) {
        registerModel.carDetail(value,flag);
    }

    public void commitOrder(Map<String, String> para) {
        registerModel.commitOrder(para);
    }

    public void commitOfflineOrder(Map<String, String> para) {
        registerModel.commitOfflineOrder(para);
    }

    public void offlineCodeOrder(Map<String, String> para) {
        registerModel.offlineCodeOrder(para);
    }

    public void commitVipOrder(Map<String, String> para) {
        registerModel.commitVipOrder(para);
    }

    public void commitOnlyOrder(Map<String, String> para) {
        registerModel.commitOnlyOrder(para);
    }

    public void payBySystem(Map<String, String> para) {
        registerModel.payBySystem(para);
    }

    public void getVipInfo(Map<String, String> para) {
        registerModel.getVipInfo(para);
    }

    public void getVipList(Map<String, String> para) {
        registerModel.getVipList(para);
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
