/*
 * Forwards address list, add, edit and delete requests from a screen to an AddressModel built with
 * the same context and view, and tracks whether a view is attached; the presenter holds no address
 * data and passes each parameter map through unchanged.
 */
package com.dradero.xfm.activity.home.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.model.AddressModel;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BasePresenter;

import java.util.Map;

public class AddressPresenter implements BasePresenter<AllView> {
    private Context context;
    private AddressModel registerModel;
    private AllView registerView;

    public AddressPresenter(Context context,AllView registerView){
         this.context = context;
         this.registerView = registerView;
        // The view handed to the model is fixed here; onAttachView and onDetachView later change
        // only this presenter's own field.
        registerModel = new AddressModel(context,registerView);
    }
    public void addressList() {
        registerModel.addressList();
    }

    public void addressAdd(Map<String, String> mapParams) {
        registerModel.addressAdd(mapParams);
    }

    public void addressEdit(Map<String, String> mapParams) {
        registerModel.addressEdit(mapParams);
    }

    public void addressDelete(Map<String, String> mapParams) {
        registerModel.addressDelete(mapParams);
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
