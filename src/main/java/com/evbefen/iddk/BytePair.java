/*
 * Mutable holder for two bytes; both are zero unless set through the two-argument constructor or
 * the setters, and neither input is checked.
 */
package com.evbefen.iddk;

public class BytePair {
    private byte first = 0;
    private byte second = 0;

    public BytePair() {
    }

    public BytePair(byte first, byte second) {
        this.first = first;
        this.second = second;
    }

    public byte getFirst() {
        return first;
    }

    public void setFirst(byte first) {
        this.first = first;
    }

    public byte getSecond() {
        return second;
    }

    public void setSecond(byte second) {
        this.second = second;
    }
}
