/*
 * Mutable wrapper around an int device handle, where -1 means no handle; the no-argument
 * constructor and copying from null both give -1. equals compares only the int value, so two
 * distinct wrappers of the same handle are equal.
 */
package com.evbefen.iddk;

public final class DeviceHandle {
    private int value = -1;

    public DeviceHandle() {
    }

    public DeviceHandle(int value) {
        this.value = value;
    }

    public DeviceHandle(DeviceHandle deviceHandle) {
        if (deviceHandle == null) {
            value = -1;
        } else {
            value = deviceHandle.value;
        }
    }

    public int getHandle() {
        return value;
    }

    public void setHandle(int handle) {
        this.value = handle;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj != null && obj instanceof DeviceHandle) {
            if (value == ((DeviceHandle) obj).value) {
                return true;
            }
        }
        return false;
    }
}
