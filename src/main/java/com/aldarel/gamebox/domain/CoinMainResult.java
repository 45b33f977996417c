package com.aldarel.gamebox.domain;

/**
 * Answer of the coin treasure list request; no field of it is read.
 */
public class CoinMainResult {
}
