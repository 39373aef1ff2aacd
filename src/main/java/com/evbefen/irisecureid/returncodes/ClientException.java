/*
 * Unchecked exception outside the ServiceFault tree, built from a message and optionally a cause.
 */
package com.evbefen.irisecureid.returncodes;

public class ClientException extends RuntimeException
{
    public ClientException(String message)
    {
        super(message);
    }

    public ClientException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
