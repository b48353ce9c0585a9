// Stand-in for OkGo 2.1.x's BaseRequest: the parts GET and POST share (tag, params, headers, the
// asynchronous execute on the shared client).
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * When set (for example "http://127.0.0.1:40123"), every request keeps its path and query and
     * takes scheme, host and port from it.
     */
    public static final String SERVER_PROPERTY = "xfm.server";

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** Method and body of the call, on the resolved url. */
    abstract Request.Builder build(HttpUrl url);

    /** Sends the request; the callback runs later on the main thread. */
    public void execute(StringCallback callback) {
        Handler delivery = OkGo.getInstance().getDelivery();
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // A relative or malformed url never reaches OkHttp.
            IllegalArgumentException e = new IllegalArgumentException("invalid url: " + url);
            delivery.post(() -> callback.onError(null, null, e));
            return;
        }
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.get(server);
            httpUrl = httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        Request request = build(httpUrl).headers(headers.build()).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivery.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        delivery.post(() -> callback.onSuccess(body, call, response));
                    } else {
                        IOException e = new IOException("HTTP " + response.code() + " " + call.request().url());
                        delivery.post(() -> callback.onError(call, response, e));
                    }
                } catch (IOException e) {
                    delivery.post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
