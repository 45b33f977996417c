// Stand-in for EasyRefreshLayout (no registry serves it): whether reaching the list's end asks for more items.
package com.ajguan.library;

public enum LoadModel {
    /** Reaching the end of the list asks for more. */
    COMMON_MODEL,
    /** Never asks for more. */
    NONE
}
