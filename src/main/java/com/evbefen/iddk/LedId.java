/*
 * Checked wrapper for a LED identifier limited to 3, 4, 6 or 10. The accepted values are not
 * contiguous, so a range test cannot replace the list check.
 */
package com.evbefen.iddk;

public class LedId extends IddkValue {
    public static final int GREEN = 3;
    public static final int RED = 4;
    public static final int ORANGE = 6;
    public static final int LED_10 = 10;

    private static final long serialVersionUID3 = 5642263052667869888L;

    private int[] validValues = {GREEN, RED, ORANGE, LED_10};

    /**
     * The default is GREEN (3), not zero; zero is not among the listed values.
     */
    public LedId() {
        value = GREEN;
    }

    /**
     * An IddkException from checkValid is printed and the value is not assigned, so the object is
     * still created.
     */
    public LedId(int iretLedId) {
        try {
            checkValid(validValues, iretLedId, "IddkLedId invalid value !");
            value = iretLedId;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a rejected input the previous value stays. For example, setValue(5) on a RED object keeps
     * 4.
     */
    @Override
    public void setValue(int iretLedId) {
        try {
            checkValid(validValues, iretLedId, "IddkLedId invalid value !");
            value = iretLedId;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        String string = null;
        switch (value) {
            case GREEN:
                string = "IDDK_LED_GREEN";
                break;
            case RED:
                string = "IDDK_LED_RED";
                break;
            case ORANGE:
                string = "IDDK_LED_ORANGE";
                break;
            default:
                string = "Invalid value";
                break;
        }
        return string;
    }
}
