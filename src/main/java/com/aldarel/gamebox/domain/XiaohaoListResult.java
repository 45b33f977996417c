package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * 小号列表结果
 */
public class XiaohaoListResult extends ABResult {

    // field name matches the server's JSON key
    private List<XiaohaoBean> c;



    /**
     * Null when the response has no c key.
     */
    public List<XiaohaoBean> getC() {
        return c;
    }

    public void setC(List<XiaohaoBean> c) {
        this.c = c;
    }




}
