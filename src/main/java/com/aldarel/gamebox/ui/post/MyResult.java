package com.aldarel.gamebox.ui.post;

/**
 * Answer of the user's post profile; nothing of it is read.
 */
public class MyResult {
}
