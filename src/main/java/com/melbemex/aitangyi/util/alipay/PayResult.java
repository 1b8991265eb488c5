/*
 * Copies resultStatus and result out of the raw result map; missing keys give null.
 */
package com.melbemex.aitangyi.util.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 状态码，result 结果内容
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
