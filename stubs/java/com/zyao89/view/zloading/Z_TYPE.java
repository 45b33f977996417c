// Stand-in for ZLoadingDialog (no registry serves it): the loading animation styles (the stand-in draws a plain spinner for each).
package com.zyao89.view.zloading;

public enum Z_TYPE {
    /**
     * The library offers many more styles.
     */
    PAC_MAN
}
