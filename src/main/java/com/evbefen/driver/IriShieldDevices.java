/*
 * Provides a static lookup of supported USB devices. Lookups are keyed by one vendor ID and a
 * table of product IDs, with names held at matching indexes in a parallel array. Callers can check
 * whether a vendor/product pair is supported, fetch a display name, or get per-product pipe flags.
 */
package com.evbefen.driver;

import com.evbefen.iddk.ProductId;

public class IriShieldDevices {

    public static int getProductCount() { return PRODUCT_IDS.length; }

    /**
     * Scans the whole table without stopping. An unknown pid yields an empty string, and a
     * repeated ID would yield the name of its last match.
     */
    public static String getProductName(int pid) {
        String result = "";
        for (int i = 0; i < PRODUCT_IDS.length; i++) {
            if (pid == PRODUCT_IDS[i]) result = PRODUCT_NAMES[i];
        }
        return result;
    }

    /**
     * Both IDs must match, so a listed product ID under any other vendor is rejected.
     */
    public static boolean isSupported(int vid, int pid) {
        boolean result = false;
        if (vid == VENDOR_ID) {
            for (int i = 0; i < PRODUCT_IDS.length; i++) {
                if (pid == PRODUCT_IDS[i]) { result = true; break; }
            }
        }
        return result;
    }

    public static ProductId getModel(int pid) { return new ProductId(pid); }

    /**
     * The M2120 and M2121 keep the starting value, and the B2121 gets its own value. Every other
     * pid yields -1, including both listed multimodal IDs.
     */
    public static int getPipeFlags(int pid) {
        int flags = 0x03000000;
        switch (pid) {
            case PID_M2120:
            case PID_M2121:
                break;
            case PID_B2121:
                flags = 0x03010000;
                break;
            default:
                flags = -1;
                break;
        }
        return flags;
    }

    private static final int VENDOR_ID  = 0x1F63;
    private static final int PID_M2120  = 0xF001;
    private static final int PID_M2121  = 0xF002;
    private static final int PID_B2121  = 0xF005;
    private static final int PID_MULTIMODAL_1  = 0xF014;
    private static final int PID_MULTIMODAL_2  = 0xF015;

    /**
     * Each entry here must line up with PRODUCT_NAMES at the same index. The two multimodal IDs
     * share one name.
     */
    private static int[] PRODUCT_IDS = {
            PID_M2120,
            PID_B2121,
            PID_M2121,
            PID_MULTIMODAL_1,
            PID_MULTIMODAL_2
    };

    private static String[] PRODUCT_NAMES = {
            "IriShield M2120",
            "IriShield B2121",
            "IriShield M2121",
            "IriShield Multimodal",
            "IriShield Multimodal"
    };
}
