/*
 * Holds one share target: the drawable resource id for its icon and the label shown beneath it,
 * which ShareDialog also matches on to choose the action.
 */
package com.aldarel.gamebox.dialog;

class ShareListBean {
    private int ShareIcon;
    private String ShareName;

    public ShareListBean(int shareIcon, String shareName) {
        ShareIcon = shareIcon;
        ShareName = shareName;
    }

    public int getShareIcon() {
        return ShareIcon;
    }

    public void setShareIcon(int shareIcon) {
        ShareIcon = shareIcon;
    }

    public String getShareName() {
        return ShareName;
    }

    public void setShareName(String shareName) {
        ShareName = shareName;
    }
}
