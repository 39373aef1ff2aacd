/*
 * ServiceFault subclass forwarding message, cause and return code to its parent.
 */
package com.evbefen.irisecureid.returncodes;

public class UnenrollFault extends ServiceFault
{
    public UnenrollFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
