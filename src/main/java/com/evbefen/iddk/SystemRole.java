/*
 * Checked wrapper for a system role limited to the consecutive values 0, 1 and 2, each printed as
 * its constant name.
 */
package com.evbefen.iddk;

public class SystemRole extends IddkValue {
    public final static int ROLE_ADMIN = 0;
    public final static int ROLE_SUPERUSER = 1;
    public final static int ROLE_USER = 2;

    private static final long serialVersionUID9 = -1269087771872819603L;

    /**
     * Lists all three roles; any other int fails checkValid.
     */
    private int[] validValues = {ROLE_ADMIN, ROLE_SUPERUSER, ROLE_USER};

    /**
     * The default is ROLE_ADMIN, which is 0.
     */
    public SystemRole() {
        value = ROLE_ADMIN;
    }

    /**
     * An IddkException from checkValid is printed and the assignment is skipped, so construction
     * always completes.
     */
    public SystemRole(int iirsSystemRole) {
        try {
            checkValid(validValues, iirsSystemRole, "IddkEyeSubtype invalid value !");
            value = iirsSystemRole;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    /**
     * A rejected input leaves the earlier role. For example, setValue(3) on ROLE_USER keeps 2.
     */
    @Override
    public void setValue(int iirsSystemRole) {
        try {
            checkValid(validValues, iirsSystemRole, "IddkEyeSubtype invalid value !");
            value = iirsSystemRole;
        } catch (IddkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        String string = null;
        switch (value) {
            case ROLE_ADMIN:
                string = "IDDK_SYS_ROLE_ADMIN";
                break;
            case ROLE_SUPERUSER:
                string = "IDDK_SYS_ROLE_SUPERUSER";
                break;
            case ROLE_USER:
                string = "IDDK_SYS_ROLE_USER";
                break;
            default:
                string = "Invalid value";
                break;
        }
        return string;
    }
}
