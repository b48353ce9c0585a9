/*
 * Sends the ticket list and card activation requests through the base model and passes each reply
 * to a single Callback. Each reply carries a numeric code so the caller can tell the two requests
 * apart. Replies that arrive while no callback is set are dropped.
 */
package com.dradero.xfm.activity.ticket.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class TicketModel extends BaseModel {

    public interface Callback {
        void onSuccess(String msgBody, int flag);

        void onError(String msg);
    }

    private Callback callback;

    public TicketModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void ticketList(Map<String, String> map) {
        getRequestUnLogin(
                "https://api.shop.example/cardAlive/list",
                new BaseModelCallback(100, null), map);
    }

    public void activeTicket(Map<String, String> map) {
        getRequestUnLogin(
                "https://api.shop.example/cardAlive/activation",
                new BaseModelCallback(101, null), map);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String msgBody, Bundle orgData) {
        if (callback == null) {
            return;
        }
        callback.onSuccess(msgBody, what);
    }

    @Override
    protected void failed(@NonNull int flag, @NonNull int msgCode, @NonNull String msg, Bundle orgData) {
        if (callback == null) {
            return;
        }
        callback.onError(msg);
    }
}
