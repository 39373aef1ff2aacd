/*
 * ServiceFault subclass forwarding its three arguments; UserManagementFault extends it.
 */
package com.evbefen.irisecureid.returncodes;

public class UserServiceFault extends ServiceFault
{
    public UserServiceFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause, returnCode);
    }
}
