package com.aldarel.gamebox.domain;

/**
 * Answer of the coin treasure top request; no field of it is read.
 */
public class CoinMainTopResult {
}
