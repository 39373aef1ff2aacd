/*
 * ServiceFault subclass that forwards its message, cause and return code unchanged.
 */
package com.evbefen.irisecureid.returncodes;

public class ConcurrentUpdateFault extends ServiceFault
{
    public ConcurrentUpdateFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
