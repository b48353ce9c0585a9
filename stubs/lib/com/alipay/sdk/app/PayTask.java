// Stand-in for the Alipay SDK's PayTask: no payment service is reachable, so every payment ends
// unpaid as if the user cancelled it (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The status every payV2 answers; nothing in the app sets it: only a test sets it to "9000", by reflection. */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "payment cancelled");
        return result;
    }
}
