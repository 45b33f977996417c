package com.aldarel.gamebox.domain;

/**
 * Answer of the user's comment list; nothing of it is read.
 */
public class MyCommentResult {
}
