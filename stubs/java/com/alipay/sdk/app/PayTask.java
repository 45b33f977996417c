// Stand-in for the Alipay SDK (no registry serves it): Alipay can't be reached here, so every payment answers unpaid (resultStatus 6001, cancelled); only a test may make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Status Alipay gives for a completed payment. */
    private static final String PAID = "9000";
    /** Status Alipay gives when the user leaves the payment unfinished. */
    private static final String CANCELLED = "6001";

    private static volatile boolean sAnswerPaidForTest;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Blocking call, as Alipay's: run it off the main thread. Answers with the keys resultStatus,
     * result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo and isShowPayLoading are ignored here; the SDK sends the order to Alipay.
        Map<String, String> result = new HashMap<>();
        if (sAnswerPaidForTest) {
            result.put("resultStatus", PAID);
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", CANCELLED);
            result.put("result", "");
            result.put("memo", "Alipay is not available");
        }
        return result;
    }

    /** For tests only: makes payV2 answer paid (true) or unpaid (false, the default). */
    public static void setAnswerPaidForTest(boolean paid) {
        sAnswerPaidForTest = paid;
    }
}
