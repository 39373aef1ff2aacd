/*
 * Unchecked exception that carries a message only, without a cause.
 */
package com.evbefen.irisecureid.api.service.returncodes;

public class DeviceFault extends RuntimeException
{
    public DeviceFault(String message)
    {
        super(message);
    }
}
