package com.aldarel.gamebox.domain;

/**
 * Answer of the people complaint list; nothing of it is read.
 */
public class MyComplaintPeopleResult {
}
