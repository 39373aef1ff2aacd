/*
 * Runtime exception built from a message alone, with no cause.
 */
package com.evbefen.irisecureid.client.service.returncodes;

public class DeviceNotFoundFault extends RuntimeException
{
    public DeviceNotFoundFault(String message)
    {
        super(message);
    }
}
