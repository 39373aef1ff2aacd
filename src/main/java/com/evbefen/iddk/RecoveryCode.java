/*
 * Checked wrapper for a recovery action code limited to the consecutive values 0 through 4, each
 * printed as a name.
 */
package com.evbefen.iddk;

public class RecoveryCode extends IddkValue {
    public static final int CANCEL_IO = 0;
    public static final int RESET_PIPES = 1;
    public static final int RESET_PORT = 2;
    public static final int CYCLE_PORT = 3;
    public static final int SOFT_RESET = 4;

    private static final long serialVersionUID6 = 1L;

    /**
     * Lists all five constants; any int outside 0 to 4 fails checkValid.
     */
    private int[] validValues = {CANCEL_IO, RESET_PIPES, RESET_PORT, CYCLE_PORT, SOFT_RESET};

    /**
     * The default is CANCEL_IO, which is 0.
     */
    public RecoveryCode() {
        value = CANCEL_IO;
    }

    /**
     * An IddkException from checkValid is printed and the value is not assigned, so the object is
     * still created.
     */
    public RecoveryCode(int iremRecoveryCode) {
        try {
            checkValid(validValues, iremRecoveryCode, "IddkRecoveryCode invalid value !");
            value = iremRecoveryCode;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    /**
     * A rejected input keeps the earlier code. For example, setValue(9) on CYCLE_PORT keeps 3.
     */
    @Override
    public void setValue(int iremRecoveryCode) {
        try {
            checkValid(validValues, iremRecoveryCode, "IddkRecoveryCode invalid value !");
            value = iremRecoveryCode;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Four codes print with an IDDK_USB_ prefix, while SOFT_RESET prints as IDDK_SOFT_RESET.
     * Anything matching these strings must allow for both forms.
     */
    @Override
    public String toString() {
        String string = null;
        switch (value) {
            case CANCEL_IO:
                string = "IDDK_USB_CANCEL_IO";
                break;
            case RESET_PIPES:
                string = "IDDK_USB_RESET_PIPES";
                break;
            case RESET_PORT:
                string = "IDDK_USB_RESET_PORT";
                break;
            case CYCLE_PORT:
                string = "IDDK_USB_CYCLE_PORT";
                break;
            case SOFT_RESET:
                string = "IDDK_SOFT_RESET";
                break;
            default:
                string = "Invalid value";
                break;
        }
        return string;
    }
}
