/*
 * Defines zero for success and a distinct negative code for each failure kind.
 */
package com.evbefen.driver;

public interface ErrorCodes {
    int SUCCESS = 0;
    int ERR_GENERIC = -1;
    int ERR_PARAM = -2;
    int ERR_IO = -3;
    int ERR_TIMEOUT = -4;
    int ERR_BUSY = -5;
    int ERR_NOT_FOUND = -6;
    int ERR_NO_MEMORY = -7;
    int ERR_UNSUPPORTED = -8;
}
