package com.dradero.xfm.biz;

import android.content.Context;
import android.os.Bundle;

import com.dradero.xfm.application.BApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * HTTP layer of the models. Every request goes out as a GET with its params in the query and,
 * when a member is logged in, the header "Authorization: Bearer token". The reply envelope is
 * {code, message, data}: code 200 reaches success(what, data) with data as text, anything else
 * (and a network error) reaches failed(what, code, message).
 */
public abstract class BaseModel {

    private static final int SUCCESS_CODE = 200;
    /**
     * errorCode of a request that got no usable envelope.
     */
    private static final int NO_ENVELOPE = -1;

    protected Context mContext;

    protected BaseModel(Context context) {
        this.mContext = context;
    }

    protected abstract void success(int what, String data, Bundle bundle);

    protected abstract void failed(int what, int errorCode, String errMsg, Bundle bundle);

    /**
     * Sends the request; the reply comes back on the main thread through the callback. Params
     * with a null value are left out.
     */
    protected void getRequestUnLogin(String url, BaseModelCallback callback, Map<String, String> params) {
        GetRequest request = OkGo.get(url).tag(mContext);
        if (params != null) {
            Map<String, String> values = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
            request.params(values);
        }
        BApplication application = BApplication.getInstance();
        if (application.isLogin()) {
            request.headers("Authorization", "Bearer " + application.getAppToken().getToken());
        }
        request.execute(callback);
    }

    /**
     * Paging params: pageNum counts from 1.
     */
    protected Map<String, String> getPagesMap(int page, int size) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(size));
        return map;
    }

    /**
     * Turns the envelope's data into the text handed to success: an object or array as JSON text,
     * a string without quotes, a boolean or number as written, a JSON null or no data as null.
     */
    private static String dataToString(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonPrimitive()) {
            return data.getAsString();
        }
        return data.toString();
    }

    /**
     * Routes one request's reply to success or failed, tagged with what.
     */
    public class BaseModelCallback extends StringCallback {
        private final int what;
        private final Bundle bundle;

        public BaseModelCallback(int what, Bundle bundle) {
            this.what = what;
            this.bundle = bundle;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            int code;
            String message;
            String data;
            try {
                JsonObject body = new JsonParser().parse(s).getAsJsonObject();
                JsonElement codeElement = body.get("code");
                JsonElement messageElement = body.get("message");
                code = codeElement == null || codeElement.isJsonNull() ? NO_ENVELOPE : codeElement.getAsInt();
                message = messageElement == null || messageElement.isJsonNull() ? "" : messageElement.getAsString();
                data = dataToString(body.get("data"));
            } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
                failed(what, NO_ENVELOPE, "数据解析失败", bundle);
                return;
            }
            if (code == SUCCESS_CODE) {
                success(what, data, bundle);
            } else {
                failed(what, code, message, bundle);
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            failed(what, response == null ? NO_ENVELOPE : response.code(), "网络异常，请稍后重试", bundle);
        }
    }
}
