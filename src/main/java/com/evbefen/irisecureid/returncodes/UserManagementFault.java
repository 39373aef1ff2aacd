/*
 * Extends UserServiceFault, forwarding message, cause and return code up to ServiceFault.
 */
package com.evbefen.irisecureid.returncodes;

public class UserManagementFault extends UserServiceFault
{
    public UserManagementFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
