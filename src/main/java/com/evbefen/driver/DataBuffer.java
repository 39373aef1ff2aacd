/*
 * Wraps a byte array together with a separately tracked length. The array can be grown on demand,
 * and a false result means no usable array exists.
 */
package com.evbefen.driver;

public class DataBuffer {

    public DataBuffer() {}

    public DataBuffer(byte[] d) { data = d; length = d.length; }

    public DataBuffer(byte[] d, int len) { data = d; length = len; }

    /**
     * A new array is allocated only when len is larger than the current array. A smaller request
     * keeps both the larger array and the old length. Contents are not copied and the new array
     * starts zeroed. When data is null and len is negative, allocation throws, both fields are
     * cleared and false is returned. A len of 0 with no array still returns true.
     */
    public boolean ensureCapacity(int len) {
        boolean result = false;
        try {
            if (data != null) {
                if (len > data.length) {
                    data = new byte[len];
                    length = len;
                }
            } else {
                data = new byte[len];
                length = len;
            }
        }
        catch (Exception e) { data = null; length = 0; }
        if (data != null) result = true;
        return result;
    }

    public int length = 0;
    public byte[] data = null;
}
