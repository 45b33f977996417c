package com.aldarel.gamebox.ui.post;

/**
 * Answer of the fans list; nothing of it is read.
 */
public class FansResult {
}
