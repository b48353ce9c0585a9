// Stand-in for OkGo 2.1.x's StringCallback: receives the response body as a String on the main
// thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** A 2xx answer with its body. */
    public abstract void onSuccess(String s, Call call, Response response);

    /**
     * A transport error, a cancel, a non-2xx answer (response set, its body already read) or an
     * unusable url (call and response null).
     */
    public void onError(Call call, Response response, Exception e) {
    }
}
