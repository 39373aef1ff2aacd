/*
 * Interface of int constants only; two differently named constants both equal 3.
 */
package com.evbefen.iddk;

public interface NumericConstants {
    public static final int ZERO = 0;
    public static final int THREE_A = 3;
    public static final int THREE_B = 3;
}
