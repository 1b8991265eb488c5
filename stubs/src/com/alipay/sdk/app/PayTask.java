// Stand-in for the Alipay SDK (payment service, not rebuilt): payV2() answers at once with the result of a payment the
// user cancelled (resultStatus 6001). Only test code sets testResultStatus, e.g. to "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static String testResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus);
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
