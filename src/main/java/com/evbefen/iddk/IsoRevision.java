/*
 * Checked wrapper for an ISO revision code limited to 0, 1 or 2, each printed as its constant
 * name.
 */
package com.evbefen.iddk;

public class IsoRevision extends IddkValue {
    public static final int UNKNOWN = 0;
    public static final int REV_2005 = 1;
    public static final int REV_2011 = 2;

    private static final long serialVersionUID2 = 1360826667806852927L;

    /**
     * This instance field is initialised before each constructor body runs, so checkValid already
     * sees the full list when the constructor calls it.
     */
    private int[] validValues = {UNKNOWN, REV_2005, REV_2011};

    public IsoRevision() {
        value = UNKNOWN;
    }

    /**
     * If checkValid throws IddkException, the exception is only printed and the assignment is
     * skipped, so construction still succeeds. For example, new IsoRevision(5) keeps whatever
     * value the superclass set.
     */
    public IsoRevision(int iretIsoRevision) {
        try {
            checkValid(validValues, iretIsoRevision, "IddkIsoRevision invalid value !");
            value = iretIsoRevision;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same check as the constructor; a rejected input leaves the previous value in place.
     * For example, setValue(7) on a REV_2011 object keeps 2.
     */
    @Override
    public void setValue(int iretIsoRevision) {
        try {
            checkValid(validValues, iretIsoRevision, "IddkIsoRevision invalid value !");
            value = iretIsoRevision;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        String string = null;
        switch (value) {
            case UNKNOWN:
                string = "IDDK_IISO_UNKNOWN";
                break;
            case REV_2005:
                string = "IDDK_IISO_2005";
                break;
            case REV_2011:
                string = "IDDK_IISO_2011";
                break;
            default:
                string = "Invalid value";
                break;
        }
        return string;
    }
}
