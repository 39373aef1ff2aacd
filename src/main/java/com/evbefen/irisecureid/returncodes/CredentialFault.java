/*
 * ServiceFault subclass forwarding message, cause and return code; parent of ISIAuthenticateFault.
 */
package com.evbefen.irisecureid.returncodes;

public class CredentialFault extends ServiceFault
{
    public CredentialFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
