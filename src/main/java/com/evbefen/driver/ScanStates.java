/*
 * Idle and active scan-state codes, shared as interface constants.
 */
package com.evbefen.driver;

public interface ScanStates {
    int STATE_IDLE   = 0x0000;
    int STATE_ACTIVE = 0x0001;
}
