// Stand-in for XXPermissions (no registry serves it): the callback that hears which permissions were granted or denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all of the asked permissions are granted; isAll tells whether every one is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions are denied; quick is true when one of them is denied for good. */
    void noPermission(List<String> denied, boolean quick);
}
