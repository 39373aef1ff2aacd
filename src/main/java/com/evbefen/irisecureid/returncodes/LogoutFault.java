/*
 * ServiceFault subclass that passes message, cause and return code up.
 */
package com.evbefen.irisecureid.returncodes;

public class LogoutFault extends ServiceFault
{
    public LogoutFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
