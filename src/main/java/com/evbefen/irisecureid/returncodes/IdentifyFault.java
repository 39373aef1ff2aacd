/*
 * ServiceFault subclass whose constructor forwards message, cause and return code unchanged.
 */
package com.evbefen.irisecureid.returncodes;

public class IdentifyFault extends ServiceFault
{
    public IdentifyFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
