/*
 * ServiceFault subclass passing message, cause and return code straight up unchanged.
 */
package com.evbefen.irisecureid.returncodes;

public class CertificateFault extends ServiceFault
{
    public CertificateFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
