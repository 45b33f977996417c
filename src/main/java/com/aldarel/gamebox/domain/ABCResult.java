package com.aldarel.gamebox.domain;

/**
 * Server answer with status a ("1" is ok), message b and a text payload c.
 */
public class ABCResult {
    /**
     * Each field reads null until set, so compare with "1".equals(getA()) to stay null-safe.
     */
    private String a;
    private String b;
    private String c;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
}
