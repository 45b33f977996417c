package com.aldarel.gamebox.domain;

/**
 * Sticky EventBus event: whether all messages are read, and how many are not.
 */
public class MessageReadBean {
    private boolean read;
    private int number;

    /**
     * Both values are fixed at construction with no setters, so a changed count needs a new event
     * object.
     */
    public MessageReadBean(boolean read, int number) {
        this.read = read;
        this.number = number;
    }

    public boolean isRead() {
        return read;
    }

    public int getNumber() {
        return number;
    }
}
