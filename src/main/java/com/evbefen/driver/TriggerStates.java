/*
 * Off and on trigger-state codes, shared as interface constants.
 */
package com.evbefen.driver;

public interface TriggerStates {
    int TRIGGER_OFF = 0x0000;
    int TRIGGER_ON  = 0x0001;
}
