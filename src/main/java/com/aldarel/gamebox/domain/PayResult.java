package com.aldarel.gamebox.domain;

import java.util.Map;

/**
 * Alipay's payment answer: reads resultStatus and result from the map that PayTask.payV2 returns.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * The getters never return null, because every path through this constructor sets both fields
     * and nothing else changes them.
     */
    public PayResult(Map<String, String> rawResult) {
        // A missing map or key reads as "", so callers can compare without a null check.
        if (rawResult == null) {
            resultStatus = "";
            result = "";
            return;
        }
        resultStatus = rawResult.get("resultStatus") == null ? "" : rawResult.get("resultStatus");
        result = rawResult.get("result") == null ? "" : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
