/*
 * Copies the resultStatus and result entries out of a raw string map; a null map leaves both
 * fields null, as does a map lacking either key.
 */
package com.example.cloudcat.cloudcat.ui.pay;

import java.util.Map;

public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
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
