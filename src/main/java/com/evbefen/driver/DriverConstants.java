/*
 * Holds the shared driver name string plus the default mode and the on/off state codes.
 */
package com.evbefen.driver;

public interface DriverConstants {
    String DRIVER_NAME = "Examplesoft Device Driver";
    int MODE_DEFAULT = 0;
    int STATE_OFF = 0;
    int STATE_ON = 1;
}
