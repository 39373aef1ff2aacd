package com.evbefen.iddk;

public final class IndexValue {
    private int value = -1;

    public IndexValue() {
    }

    public IndexValue(int value) {
        this.value = value;
    }

    public IndexValue(IndexValue indexValue) {
        if (indexValue == null) {
            value = -1;
        } else {
            value = indexValue.value;
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int indexValue) {
        this.value = indexValue;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj != null && obj instanceof IndexValue) {
            if (value == ((IndexValue) obj).value) {
                return true;
            }
        }
        return false;
    }
}
