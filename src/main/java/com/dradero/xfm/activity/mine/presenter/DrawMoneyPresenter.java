/*
 * Passes the four withdrawal steps straight to a DrawMoneyModel whose callback is the view, so
 * replies reach the view directly under codes 211 to 214. Beyond the view reference, this
 * presenter holds no state of its own.
 */
package com.dradero.xfm.activity.mine.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.model.DrawMoneyModel;
import com.dradero.xfm.base.BasePresenter;

import java.util.Map;

public class DrawMoneyPresenter implements BasePresenter<AllView> {
    private Context context;
    private AllView drawView;
    private DrawMoneyModel drawModel;

    public DrawMoneyPresenter(Context context, AllView drawView) {
        this.context = context;
        this.drawView = drawView;
        this.drawModel = new DrawMoneyModel(this.context, this.drawView);
    }

    //检查银行卡
    public void getCheckBank() {
        drawModel.getCheckBank();
    }

    //获取短信验证码
    public void sendSms(Map<String, String> mapParams) {
        drawModel.sendSms(mapParams);
    }

    //添加银行卡
    public void getAddBank(Map<String, String> mapParams) {
        drawModel.getAddBank(mapParams);
    }

    //申请提现
    public void applyWithdraw(Map<String, String> mapParams) {
        drawModel.applyWithdraw(mapParams);
    }

    @Override
    public void onAttachView(AllView view) {
        this.drawView = view;
    }

    @Override
    public void onDetachView() {
        // Clearing this field does not reach the model, which still reports to the view given to
        // the constructor.
        this.drawView = null;
    }

    @Override
    public boolean isViewAttached() {
        return drawView != null;
    }
}
