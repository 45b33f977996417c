package com.aldarel.gamebox.domain;

/**
 * Answer of the coin treasure slide request; no field of it is read.
 */
public class CoinMainSlideResult {
}
