/*
 * ServiceFault wrapping a cause with a message; no return code is set.
 */
package com.evbefen.irisecureid.returncodes;

public class UnknownFault extends ServiceFault
{
    public UnknownFault(String message, Throwable cause)
    {
        super(message, cause);
    }
}
