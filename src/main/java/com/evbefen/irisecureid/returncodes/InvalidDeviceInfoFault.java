/*
 * ServiceFault with a message and a return code; the cause is always null.
 */
package com.evbefen.irisecureid.returncodes;

public class InvalidDeviceInfoFault extends ServiceFault
{
    public InvalidDeviceInfoFault(String message, ReturnCode returnCode)
    {
        super(message, null, returnCode);
    }
}
