/*
 * Holds one mutable, app-wide static string that starts out empty.
 */
package com.aldarel.gamebox.util;

public class Constant {
  public static String downloadFile = "";
}
