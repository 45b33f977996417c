/*
 * An empty class with no fields or methods that does not extend any activity type.
 */
package com.aldarel.gamebox.ui;

public class VideoPTActivity {
}
