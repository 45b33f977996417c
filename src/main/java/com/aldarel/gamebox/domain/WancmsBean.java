package com.aldarel.gamebox.domain;

/**
 * One option of a pop-up list: its id and its label.
 */
public class WancmsBean {
    private int id;
    private String text;

    /**
     * There are no setters, so id and text are fixed after construction.
     */
    public WancmsBean(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
