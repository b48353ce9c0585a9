/*
 * Requests one page of the invited-friends list and hands the raw reply text to a Callback, tagged
 * with request code 101; a failure passes on only the message.
 */
package com.dradero.xfm.activity.mine.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class FriendsModel extends BaseModel {
    /**
     * Null is allowed; both result methods then return early and the reply is lost.
     */
    private Callback callback;

    public FriendsModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    //邀请好友列表
    public void friendsList(Map<String, String> mapParams) {

        String url = "https://api.shop.example/member/invite/list";
        // 101 is the only flag FriendsPresenter's callback acts on, so changing this code stops
        // the list from being filled.
        this.getRequestUnLogin(url, new BaseModelCallback(101, null), mapParams);
    }

    public interface Callback {
        void onSuccess(String data, int flag);

        void onError(String msg);

    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (this.callback == null) return;
        this.callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String errMsg, Bundle bundle) {
        if (this.callback == null) return;
        this.callback.onError(errMsg);
    }
}
