/*
 * Thin presenter that forwards each registration, login and password-reset request straight to one
 * RegisterModel, with no checks of its own. The view passed at construction is also given to the
 * model as its result callback, so results reach that view directly and do not pass through this
 * class.
 */
package com.dradero.xfm.activity.login.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.login.model.RegisterModel;
import com.dradero.xfm.base.BasePresenter;

public class RegisterPresenter implements BasePresenter<AllView> {

    private AllView registerView;
    private Context context;
    private RegisterModel registerModel;

    public RegisterPresenter(Context context,AllView registerView){
        this.context=context;
        this.registerView=registerView;
        // The model keeps its own reference to this view, so onAttachView and onDetachView change
        // only the presenter's field, not where results are delivered.
        this.registerModel =new RegisterModel(context,registerView);
    }

    public void sendSms(String phone,String type){
        registerModel.sendSms(phone,type);
    }

    public void requstRegister(String phone,String code,String pass,String invite){
        registerModel.requstRegister(phone,code,pass,invite);
    }

    /**
     * login1 sends a username and password; login2 sends a phone and SMS code.
     */
    public void login1(String userName,String pass){
        registerModel.loginByPass(userName,pass);
    }

    public void login2(String phone,String code){
        registerModel.loginByCode(phone,code);
    }

    public void updatePassword(String phone,String code,String pass){
        registerModel.updatePassword(phone,code,pass);
    }


    @Override
    public void onAttachView(AllView view) {
        this.registerView=view;
    }

    @Override
    public void onDetachView() {
        this.registerView=null;
    }

    @Override
    public boolean isViewAttached() {
        // True whenever a view is set, including the one from the constructor before any
        // onAttachView call.
        return registerView==null?false:true;
    }

}
