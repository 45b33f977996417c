package com.aldarel.gamebox.domain;

/**
 * One row of the permission list: the permission's name and what it is used for.
 */
public class PermissionListBean {
    private String name;
    private String desc;

    /**
     * Both values are stored as given, null included, and there are no setters to change them
     * later.
     */
    public PermissionListBean(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
