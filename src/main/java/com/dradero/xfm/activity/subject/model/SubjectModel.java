/*
 * Sends three unauthenticated GET requests: subject types, a page of subjects, and one subject
 * page's details. Each request is tagged with its own request code (0x64, 0x65, 0x66). BaseModel
 * reports each response through the success and failed hooks here, which forward it to the single
 * Callback given at construction, so the caller tells responses apart only by the what value.
 */
package com.dradero.xfm.activity.subject.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class SubjectModel extends BaseModel {
    /**
     * Receiver for every response; it may be null, in which case both hooks drop results silently.
     */
    private Callback callback;
    public interface Callback {
        void onSuccess(String msg, int what);
        void onError(String msg);
    }
    public SubjectModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;

    }

    /**
     * 专题类型列表
     * @param mapParams
     */
    public void subjectTypeList(Map<String,String> mapParams){
        getRequestUnLogin("https://api.store.example/special/type/list",new BaseModelCallback(0x64,null),mapParams);
    }
    /**
     * 专题列表
     * @param mapParams
     */
    public void subjectPageList(Map<String,String> mapParams){
        // Sends whatever paging and filter keys the caller put in mapParams; nothing is added
        // here.
        getRequestUnLogin("https://api.store.example/special/page/list",new BaseModelCallback(0x65,null),mapParams);
    }
    /**
     * 专题详情
     * @param mapParams
     */
    public void subjectPageInfo(Map<String,String> mapParams){
        getRequestUnLogin("https://api.store.example/special/page/info",new BaseModelCallback(0x66,null),mapParams);
    }
    @Override
    protected void success(@NonNull int what, @NonNull String msg, Bundle extras) {
        if (callback == null) {
            return;
        }
        // Passes the raw response text through unparsed; turning it into beans is the receiver's
        // job.
        callback.onSuccess(msg,what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int code, @NonNull String msg, Bundle extras) {
        if (callback == null) {
            return;
        }
        // Only the message is forwarded, so onError cannot tell which of the three requests failed
        // or what code came back.
        callback.onError(msg);
    }
}
