/*
 * Checked wrapper for a product identifier drawn from seven 16-bit codes in the 0xB0xx, 0xB4xx and
 * 0xF0xx ranges; toString prints each as a product name.
 */
package com.evbefen.iddk;

public class ProductId extends IddkValue {
    public static final int NONE = 0;
    /**
     * Values do not follow name order. For example, M2121 is 0xF002 while B2121 is 0xF005, so one
     * code cannot be inferred from another's name.
     */
    public static final int MA1500 = 0xB010;
    public static final int BA1500 = 0xB018;
    public static final int MO1000 = 0xB401;
    public static final int MK1000 = 0xB402;
    public static final int M2120 = 0xF001;
    public static final int B2121 = 0xF005;
    public static final int M2121 = 0xF002;

    private static final long serialVersionUID4 = 1360826667806852931L;

    /**
     * NONE (0) is declared but not in this list, so passing 0 takes the exception path and is not
     * stored.
     */
    private int[] validValues = {
            M2120,
            B2121,
            M2121,
            MA1500, BA1500,
            MO1000, MK1000};

    /**
     * The default is M2120, 0xF001 (61441).
     */
    public ProductId() {
        value = M2120;
    }

    /**
     * An IddkException from checkValid is printed and the value is not assigned, so the object is
     * still created.
     */
    public ProductId(int iridProductId) {
        try {
            checkValid(validValues, iridProductId, "IddkProductId invalid value !");
            value = iridProductId;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    /**
     * A rejected input keeps the earlier product. For example, setValue(0) on an MA1500 object
     * keeps 0xB010.
     */
    @Override
    public void setValue(int iridProductId) {
        try {
            checkValid(validValues, iridProductId, "IddkProductId invalid value !");
            value = iridProductId;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the seven listed codes maps to its name; any other stored value gives "Invalid
     * value".
     */
    @Override
    public String toString() {
        String string = null;
        switch (value) {
            case MA1500:
                string = "IRICAMMES_MA1500";
                break;
            case BA1500:
                string = "IRICAMMES_BA1500";
                break;
            case MO1000:
                string = "IRICOURIER_MO1000";
                break;
            case MK1000:
                string = "IRICOURIER_MK1000";
                break;
            case M2120:
                string = "IRISHIELD_M2120";
                break;
            case M2121:
                string = "IRISHIELD_M2121";
                break;
            case B2121:
                string = "IRISHIELD_B2121";
                break;
            default:
                string = "Invalid value";
                break;
        }
        return string;
    }
}
