package com.aldarel.gamebox.domain;

/**
 * Answer of the game complaint list; nothing of it is read.
 */
public class MyComPlaintGameResult {
}
