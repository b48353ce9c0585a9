/*
 * Forwards each member and account request to a UserModel whose callback is the view, so the view
 * receives every reply directly with its request code. Only the certificate-result call builds
 * parameters here.
 */
package com.dradero.xfm.activity.mine.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.model.UserModel;
import com.dradero.xfm.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter implements BasePresenter<AllView> {

    private Context context;
    private AllView registerView;
    private UserModel registerModel;

    public UserPresenter(Context context, AllView registerView) {
        this.context = context;
        this.registerView = registerView;
        this.registerModel = new UserModel(this.context, this.registerView);
    }

    //用户信息详情
    public void userDetail(){
        registerModel.userDetail();
    }
    //修改用户信息
    public void editInfo(Map<String,String> map){
        registerModel.editInfo(map);
    }
    //实名认证
    public void authName(Map<String,String> map){
        registerModel.authName(map);
    }
    //用户余额统计
    public void userBalance(){
        registerModel.userBalance();
    }

    //获取实名认证令牌
    public void getApplyToken(){
        registerModel.getApplyToken();
    }
    //根据令牌获取实名认证结果
    public void getAuthResult(String token){
        // The token is sent under the key verifyToken; a failed result request reaches the view as
        // onError("206") rather than the server message.
        Map<String,String> map = new HashMap<>();
        map.put("verifyToken",token);
        registerModel.getAuthResult(map);
    }
    //创建实名认证订单
    public void createAuthOrder(){
        registerModel.createAuthOrder();
    }



    @Override
    public void onAttachView(AllView view) {
        this.registerView = view;
    }

    @Override
    public void onDetachView() {
        // Only this presenter's reference is cleared; the model keeps reporting to the view passed
        // at construction.
        this.registerView = null;
    }

    @Override
    public boolean isViewAttached() {
        return registerView != null;
    }
}
