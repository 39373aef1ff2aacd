/*
 * Wraps one mutable int so it can serve as a Number, be ordered and compared by value, and lets
 * subclasses check a candidate against an allowed set through checkValid, which throws
 * IddkException when the candidate is absent.
 */
package com.evbefen.iddk;

public class IddkValue extends Number implements Comparable {
    private static final long serialVersionUID = 1360826667806852920L;

    protected int value = 0;

    public IddkValue() {
    }

    public IddkValue(int value) {
        this.value = value;
    }

    public IddkValue(IddkValue iddkValue) {
        this.value = iddkValue.value;
    }

    /**
     * Returns the difference of the two ints, negative when this value is smaller; a null argument
     * yields 0, as if equal.
     */
    public int compareValue(IddkValue iddkValue) {
        if (iddkValue == null) {
            return 0;
        }
        return this.value - iddkValue.getValue();
    }

    public void setValue(int newValue) {
        value = newValue;
    }

    /**
     * Linear scan of validValues, so an empty array rejects every value; for example, {1, 2, 3}
     * with 4 throws.
     */
    protected void checkValid(int[] validValues, int enumValue, String errorStr) throws IddkException {
        boolean valid = false;
        for (int i = 0; i < validValues.length; i++) {
            if (enumValue == validValues[i]) {
                valid = true;
                break;
            }
        }
        if (!valid) {
            throw new IddkException(errorStr);
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    public int compareTo(Object object) {
        // The cast throws ClassCastException for any object that is not an IddkValue.
        return compareValue((IddkValue) object);
    }

    @Override
    public double doubleValue() {
        return (double) value;
    }

    @Override
    public boolean equals(final Object obj) {
        // The exact-class check keeps two different subclasses holding the same int from being
        // equal, consistent with hashCode returning the raw value.
        if (obj instanceof IddkValue && obj.getClass() == getClass()) {
            if (value == ((IddkValue) obj).getValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public float floatValue() {
        return (float) value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public int intValue() {
        return value;
    }

    @Override
    public long longValue() {
        return (long) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
