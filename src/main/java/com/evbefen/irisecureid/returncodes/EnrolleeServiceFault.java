/*
 * ServiceFault subclass that hands message, cause and return code straight up.
 */
package com.evbefen.irisecureid.returncodes;

public class EnrolleeServiceFault extends ServiceFault
{
    public EnrolleeServiceFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
