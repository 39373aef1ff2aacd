/*
 * Extends CredentialFault, forwarding message, cause and return code through to ServiceFault.
 */
package com.evbefen.irisecureid.returncodes;

public class ISIAuthenticateFault extends CredentialFault
{
    public ISIAuthenticateFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
