/*
 * Seven-byte control block: five single-byte fields plus a 2-byte short index.
 */
package com.evbefen.protocol;

public class ControlBlock {
    public static final int SIZE = 7;
    byte     type;
    short    index;
    byte     option;
    byte     subType;
    byte     mode;
    byte     channel;
}
