/*
 * Unchecked exception holding only a message, without any cause.
 */
package com.evbefen.irisecureid.client.service.returncodes;

public class UserNotFoundFault extends RuntimeException
{
    public UserNotFoundFault(String message)
    {
        super(message);
    }
}
