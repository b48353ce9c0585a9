// Stand-in for Alibaba Cloud real-person verification's RPVerify: the face-verification service
// is not reachable, so every verification ends not passed.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    public static void init(Context context) {
    }

    /** Answers AUDIT_NOT through the listener, later on the main thread. */
    public static void start(Context context, String verifyToken, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_NOT, "-1", "unsupported"));
    }
}
