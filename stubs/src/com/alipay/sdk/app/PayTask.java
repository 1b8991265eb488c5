// Stand-in for the Alipay SDK (payment service, not rebuilt): pay() answers at once with the result string of a
// payment the user cancelled (resultStatus 6001). Only test code sets testResultStatus, e.g. to "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static String testResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + testResultStatus + "};memo={};result={}";
    }
}
