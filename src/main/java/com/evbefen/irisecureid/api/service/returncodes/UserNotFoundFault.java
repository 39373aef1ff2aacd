/*
 * Runtime exception holding only the message it is built with.
 */
package com.evbefen.irisecureid.api.service.returncodes;

public class UserNotFoundFault extends RuntimeException
{
    public UserNotFoundFault(String message)
    {
        super(message);
    }
}
