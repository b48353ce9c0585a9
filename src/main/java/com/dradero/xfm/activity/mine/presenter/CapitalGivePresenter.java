/*
 * Forwards the auth-code and coin-give calls to a CapitalGiveModel whose callback is the view
 * itself, so results go from the model straight to the view without passing through this
 * presenter.
 */
package com.dradero.xfm.activity.mine.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.model.CapitalGiveModel;
import com.dradero.xfm.base.BasePresenter;

import java.util.Map;

public class CapitalGivePresenter implements BasePresenter<AllView> {
    private Context context;
    private AllView giveView;
    private CapitalGiveModel giveModel;

    public CapitalGivePresenter(Context context, AllView giveView) {
        this.context = context;
        this.giveView = giveView;
        this.giveModel = new CapitalGiveModel(this.context, this.giveView);
    }

    //获取授权码
    public void getAuthCode(){
        giveModel.getAuthCode();
    }

    public void getCoinGive(Map<String,String> map){
        giveModel.getCoinGive(map);
    }

    @Override
    public void onAttachView(AllView view) {
        // Only this field changes; the model keeps the view passed to the constructor and goes on
        // reporting to it.
        this.giveView = view;
    }

    @Override
    public void onDetachView() {
        this.giveView = null;
    }

    @Override
    public boolean isViewAttached() {
        return giveView != null;
    }
}
