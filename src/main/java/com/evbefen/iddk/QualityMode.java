/*
 * Checked wrapper for a quality mode limited to the consecutive values 1, 2 and 3, each printed as
 * its constant name.
 */
package com.evbefen.iddk;

public class QualityMode extends IddkValue {
    public static final int NORMAL = 1;
    public static final int HIGH = 2;
    public static final int VERY_HIGH = 3;

    private static final long serialVersionUID5 = 1360826667806852925L;

    private int[] validValues = {NORMAL, HIGH, VERY_HIGH};

    /**
     * The default is NORMAL (1); 0 is not a listed value.
     */
    public QualityMode() {
        value = NORMAL;
    }

    /**
     * An IddkException from checkValid is printed and the assignment is skipped, so construction
     * still succeeds.
     */
    public QualityMode(int iretQualityMode) {
        try {
            checkValid(validValues, iretQualityMode, "IddkQualityMode invalid value !");
            value = iretQualityMode;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    /**
     * A rejected input leaves the previous mode. For example, setValue(4) on HIGH keeps 2.
     */
    @Override
    public void setValue(int iretQualityMode) {
        try {
            checkValid(validValues, iretQualityMode, "IddkQualityMode invalid value !");
            value = iretQualityMode;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        String string = null;
        switch (value) {
            case NORMAL:
                string = "IDDK_QUALITY_NORMAL";
                break;
            case HIGH:
                string = "IDDK_QUALITY_HIGH";
                break;
            case VERY_HIGH:
                string = "IDDK_QUALITY_VERY_HIGH";
                break;
            default:
                string = "Invalid value";
                break;
        }
        return string;
    }
}
