package com.aldarel.gamebox.domain;

/**
 * A slot in a picture upload grid: flag 1 is the add button, 2 a chosen picture at path.
 */
public class DealsellPhotoBean {
    private int flag;
    private String path;

    /**
     * flag and path are fixed here, and nothing checks that path matches flag.
     */
    public DealsellPhotoBean(int flag, String path) {
        this.flag = flag;
        this.path = path;
    }

    public int getFlag() {
        return flag;
    }

    public String getPath() {
        return path;
    }
}
