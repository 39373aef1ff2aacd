/*
 * ServiceFault subclass that forwards message, cause and return code unchanged.
 */
package com.evbefen.irisecureid.returncodes;

public class VerifyFault extends ServiceFault
{
    public VerifyFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
