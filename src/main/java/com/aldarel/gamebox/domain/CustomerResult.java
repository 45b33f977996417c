/*
 * Holds customer service contacts as five strings, all read-only once filled, plus the string a.
 */
package com.aldarel.gamebox.domain;

/**
 * Customer service contacts: phone, QQ and QQ group.
 */
public class CustomerResult {
    private String a;
    private String qq;
    private String qqqun;
    private String qunkeyan;
    private String tel;

    public String getA() {
        return a;
    }

    public String getQq() {
        return qq;
    }

    public String getQqqun() {
        return qqqun;
    }

    public String getQunkeyan() {
        return qunkeyan;
    }

    public String getTel() {
        return tel;
    }
}
