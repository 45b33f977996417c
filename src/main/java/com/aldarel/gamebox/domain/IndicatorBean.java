package com.aldarel.gamebox.domain;

/**
 * One dot of a page indicator.
 */
public class IndicatorBean {
    /**
     * Starts false; setSelect is the only way it changes.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
