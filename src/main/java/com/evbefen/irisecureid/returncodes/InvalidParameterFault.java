/*
 * ServiceFault built either from a message alone, which leaves cause and return code null, or from
 * all three.
 */
package com.evbefen.irisecureid.returncodes;

public class InvalidParameterFault extends ServiceFault
{
    public InvalidParameterFault(String message)
    {
        super(message);
    }

    public InvalidParameterFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
