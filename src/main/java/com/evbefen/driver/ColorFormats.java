/*
 * Integer codes that name the gray, RGB and depth pixel formats.
 */
package com.evbefen.driver;

public interface ColorFormats {
    int FORMAT_GRAY  = 0x41;
    int FORMAT_RGB   = 0xc1;
    int FORMAT_DEPTH = 0x02;
}
