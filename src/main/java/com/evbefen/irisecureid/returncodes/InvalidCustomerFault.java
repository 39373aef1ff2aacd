/*
 * ServiceFault subclass passing its message, cause and return code straight through.
 */
package com.evbefen.irisecureid.returncodes;

public class InvalidCustomerFault extends ServiceFault
{
    public InvalidCustomerFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
