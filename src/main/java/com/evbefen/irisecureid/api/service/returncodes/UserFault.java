/*
 * Unchecked exception with a message and nothing else, no cause.
 */
package com.evbefen.irisecureid.api.service.returncodes;

public class UserFault extends RuntimeException
{
    public UserFault(String message)
    {
        super(message);
    }
}
