/*
 * ServiceFault subclass forwarding its message, cause and return code.
 */
package com.evbefen.irisecureid.returncodes;

public class EnrollFault extends ServiceFault
{
    public EnrollFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
