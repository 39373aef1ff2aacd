/*
 * Counter whose increment and decrement change value by one with no bounds check, so it can go
 * below zero or wrap past Integer.MAX_VALUE.
 */
package com.evbefen.iddk;

public final class ReferenceCount extends IddkValue {
    private static final long serialVersionUID = 1360826667806852940L;

    public ReferenceCount() {
    }

    public ReferenceCount(int iretRefCount) {
        super(iretRefCount);
    }

    public void increment() {
        value += 1;
    }

    public void decrement() {
        value += -1;
    }
}
