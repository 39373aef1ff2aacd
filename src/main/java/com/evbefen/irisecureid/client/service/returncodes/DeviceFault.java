/*
 * Unchecked exception that keeps a message and no underlying cause.
 */
package com.evbefen.irisecureid.client.service.returncodes;

public class DeviceFault extends RuntimeException
{
    public DeviceFault(String message)
    {
        super(message);
    }
}
