/*
 * Loads the home screen's data: banner content (code 100), recommended goods (101) and notices
 * (102). Results and errors both reach the nested Callback together with the request's code.
 */
package com.dradero.xfm.activity.home.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class HomeModel extends BaseModel{

    private Callback callback;

    public HomeModel(@NonNull Context context,Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void requestBannerList() {
        Map<String, String> mapParams = new HashMap<>();
        getRequestUnLogin("https://api.shop.example/home/content", new BaseModelCallback(100, null), mapParams);
    }

    /**
     * Paging or filter parameters for the goods list come entirely from the caller's map.
     */
    public void requestGoodsList(Map<String, String> map) {
        getRequestUnLogin("https://api.shop.example/home/recommendProductList", new BaseModelCallback(101, null), map);
    }

    /**
     * Always asks getPagesMap for page 1 with size 10, so only that fixed first slice is fetched.
     * NoticeListModel is the class that takes a page and size.
     */
    public void requestNoticeList(){
        getRequestUnLogin("https://api.shop.example/home/notice/list",
                new BaseModelCallback(102, null),getPagesMap(1,10));
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if(callback == null) return;
        callback.onSuccess(data,what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String failedMsg, Bundle bundle) {
        if(callback == null) return;
        callback.onError(failedMsg,what);
    }

    /**
     * Unlike IBaseModelCallBack in the other models, onError here also carries the what code, so a
     * failure can be matched to its request.
     */
    public interface Callback{
        void onSuccess(String data,int what);
        void onError(String err,int what);
    }
}
