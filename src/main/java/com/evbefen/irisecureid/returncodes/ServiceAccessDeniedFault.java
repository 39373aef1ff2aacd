/*
 * ServiceFault built from a message alone, so getReturnCode returns null.
 */
package com.evbefen.irisecureid.returncodes;

public class ServiceAccessDeniedFault extends ServiceFault
{
    public ServiceAccessDeniedFault(String message)
    {
        super(message);
    }
}
