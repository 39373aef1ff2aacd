/*
 * ServiceFault subclass forwarding message, cause and return code unchanged.
 */
package com.evbefen.irisecureid.returncodes;

public class LoginFault extends ServiceFault
{
    public LoginFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
