/*
 * Holds a float scale and a 32-byte buffer; SIZE counts 4 + 32 = 36 bytes.
 */
package com.evbefen.protocol;

public class CalibrationBlock {
    public static final int SIZE = 36;
    float scale;
    byte[] buffer;
    public CalibrationBlock() {
        buffer = new byte[32];
    }
}
