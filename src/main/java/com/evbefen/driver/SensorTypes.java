/*
 * Integer codes for the sensor kinds none, finger and face.
 */
package com.evbefen.driver;

public interface SensorTypes {
    int SENSOR_NONE   = 0x0000;
    int SENSOR_FINGER = 0x0001;
    int SENSOR_FACE   = 0x0002;
}
