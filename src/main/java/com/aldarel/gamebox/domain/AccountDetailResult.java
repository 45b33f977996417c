package com.aldarel.gamebox.domain;

/**
 * Answer of the account detail request; no field of it is read.
 */
public class AccountDetailResult {
}
