package com.aldarel.gamebox.domain;

import org.json.JSONObject;

/**
 * A page of payment records, filled from the answer's short keys (a status, b message, c records).
 */
public class PayRecordsResult {
    public String code;
    public String msg;
    public String data;

    public PayRecordsResult() {
    }

    /**
     * jo must not be null. A c holding an object or array comes back as its JSON text, which must
     * be parsed again.
     */
    public void parseJson(JSONObject jo) {
        // Missing or null keys become "", as in ResultCode.
        code = jo.isNull("a") ? "" : jo.optString("a");
        msg = jo.isNull("b") ? "" : jo.optString("b");
        data = jo.isNull("c") ? "" : jo.optString("c");
    }
}
