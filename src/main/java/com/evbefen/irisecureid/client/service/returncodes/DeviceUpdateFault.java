/*
 * Unchecked exception carrying just its message, passed to RuntimeException.
 */
package com.evbefen.irisecureid.client.service.returncodes;

public class DeviceUpdateFault extends RuntimeException
{
    public DeviceUpdateFault(String message)
    {
        super(message);
    }
}
