/*
 * Result block of two single bytes plus two ints, 1+1+4+4 = 10 bytes serialized.
 */
package com.evbefen.protocol;

public class ResultBlock {
    public static final int SIZE = 10;
    byte status;
    byte reserved;
    int resultCode;
    int resultLength;
}
