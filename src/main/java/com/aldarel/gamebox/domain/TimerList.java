package com.aldarel.gamebox.domain;

import java.util.Timer;

/**
 * A coupon's countdown timer, keyed by the coupon id.
 */
public class TimerList {
    private int id;
    /**
     * A java.util.Timer keeps its background thread running until cancel is called.
     */
    private Timer timer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }
}
