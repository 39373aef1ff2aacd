/*
 * Extends CertificateFault, so catching CertificateFault or ServiceFault also catches this.
 */
package com.evbefen.irisecureid.returncodes;

public class CustomerManagementFault extends CertificateFault
{
    public CustomerManagementFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
