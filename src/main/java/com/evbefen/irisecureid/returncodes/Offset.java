package com.evbefen.irisecureid.returncodes;

/**
 * Bit flags telling updateDevice which device fields to change.
 */
public enum Offset
{
    UPDATE_DEVICE_NAME(1),
    UPDATE_DEVICE_DESCRIPTION(2),
    UPDATE_DEVICE_CERTIFICATE(4);

    private final int value;

    Offset(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
