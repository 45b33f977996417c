/*
 * Single-method contract: implementers receive a URL string through bindService.
 */
package com.aldarel.gamebox.myinterface;

public interface VersionUpdateImpl {
    void bindService(String urlContent);
}
