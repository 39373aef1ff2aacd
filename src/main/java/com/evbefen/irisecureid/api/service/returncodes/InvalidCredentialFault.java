/*
 * Unchecked exception whose only state is the message given to it.
 */
package com.evbefen.irisecureid.api.service.returncodes;

public class InvalidCredentialFault extends RuntimeException
{
    public InvalidCredentialFault(String message)
    {
        super(message);
    }
}
