/*
 * ServiceFault subclass forwarding message, cause and return code as given.
 */
package com.evbefen.irisecureid.returncodes;

public class CryptoFault extends ServiceFault
{
    public CryptoFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
