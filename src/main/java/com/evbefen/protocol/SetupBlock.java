/*
 * Three single-byte setup fields, which SIZE counts as 3 bytes.
 */
package com.evbefen.protocol;

public class SetupBlock {
    public final static int SIZE = 3;
    byte type;
    byte subType;
    byte flags;
}
