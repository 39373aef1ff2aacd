/*
 * Integer codes for the capture modes none, single, multiple and continuous.
 */
package com.evbefen.driver;

public interface ImageModes {
    int MODE_NONE       = 0x0000;
    int MODE_SINGLE     = 0x0001;
    int MODE_MULTI      = 0x0002;
    int MODE_CONTINUOUS = 0x0003;
}
