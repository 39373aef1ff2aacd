/*
 * ServiceFault subclass that passes message, cause and return code through unchanged.
 */
package com.evbefen.irisecureid.returncodes;

public class DeviceServiceFault extends ServiceFault
{
    public DeviceServiceFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
