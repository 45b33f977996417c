/*
 * Plain record of an app entry kept in public, directly writable fields and made Serializable with
 * a fixed version id; priority starts at 50 unless assigned.
 */
package com.aldarel.gamebox.domain;

import java.io.Serializable;

/**
 * APK模型
 */
public class ApkModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String iconUrl;
    public String name;
    public String packagename;
    public int priority = 50;
    public String url;
}
