/*
 * Wraps four requests made without login about one store: its product list, its categories, its
 * info and a product detail, tagged 100 to 103. Each reply or error message goes to one Callback
 * along with that tag. StoreListPresenter switches on these tags, so a new request needs an unused
 * tag and a matching case there.
 */
package com.dradero.xfm.activity.channel.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class StoreInfoModel extends BaseModel {
    private Callback callback;


    public interface Callback {
        void onSuccess(String data, int flag);

        void onError(String msg, int flag);

    }

    public StoreInfoModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void requestGoodsList(Map<String, String> params) {
        // Tag 100 is the product list, the only reply the presenter parses and pages.
        getRequestUnLogin("https://api.shop.example/offProduct/list/offlineCategory", new BaseModelCallback(100, null), params);
    }

    public void requestCategoryList(Map<String, String> params) {
        // Tag 101, passed to the view unparsed.
        getRequestUnLogin("https://api.shop.example/category/offlineInstore", new BaseModelCallback(101, null), params);
    }

    public void requestStoreInfo(Map<String, String> params) {
        // Tag 102, passed to the view unparsed.
        getRequestUnLogin("https://api.shop.example/store/storeInfo", new BaseModelCallback(102, null), params);
    }

    public void requestProductDetail(Map<String, String> params) {
        // Tag 103, passed to the view unparsed.
        getRequestUnLogin("https://api.shop.example/offProduct/info", new BaseModelCallback(103, null), params);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        // With no callback the reply is discarded.
        if (callback == null) return;
        callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int code, @NonNull String msg, Bundle bundle) {
        if (callback == null) return;
        // The request tag survives failure but the error code is dropped.
        callback.onError(msg, what);
    }
}
