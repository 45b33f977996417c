package com.aldarel.gamebox.domain;

/**
 * Answer of the make-score request; nothing of it is read.
 */
public class MallTaskResult {
}
