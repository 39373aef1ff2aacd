/*
 * Checked wrapper for a power mode limited to 1, 2 or 4, each printed as its constant name.
 */
package com.evbefen.iddk;

public class PowerMode extends IddkValue {
    /**
     * The three values are distinct powers of two, but each object holds one of them. A combined
     * value such as 3 is not in validValues.
     */
    public static final int PM_STANDBY = 1;
    public static final int PM_SLEEP = 2;
    public static final int PM_DEEPSLEEP = 4;

    private static final long serialVersionUID8 = -5085288565645706092L;

    private int[] validValues = {PM_STANDBY, PM_SLEEP, PM_DEEPSLEEP};

    /**
     * The default is PM_STANDBY (1); 0 is not a listed value.
     */
    public PowerMode() {
        value = PM_STANDBY;
    }

    /**
     * An IddkException from checkValid is printed and the assignment is skipped, so construction
     * never fails.
     */
    public PowerMode(int iirsPowerMode) {
        try {
            checkValid(validValues, iirsPowerMode, "IddkEyeSubtype invalid value !");
            value = iirsPowerMode;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same check as the constructor; a rejected input leaves the earlier mode in place. For
     * example, setValue(8) on PM_SLEEP keeps 2.
     */
    @Override
    public void setValue(int iirsPowerMode) {
        try {
            checkValid(validValues, iirsPowerMode, "IddkEyeSubtype invalid value !");
            value = iirsPowerMode;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        String string = null;
        switch (value) {
            case PM_STANDBY:
                string = "IDDK_PM_STANDBY";
                break;
            case PM_SLEEP:
                string = "IDDK_PM_SLEEP";
                break;
            case PM_DEEPSLEEP:
                string = "IDDK_PM_DEEPSLEEP";
                break;
            default:
                string = "Invalid value";
                break;
        }
        return string;
    }
}
