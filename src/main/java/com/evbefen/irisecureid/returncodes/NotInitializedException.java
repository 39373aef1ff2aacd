/*
 * Unchecked exception with a message only, outside the ServiceFault hierarchy.
 */
package com.evbefen.irisecureid.returncodes;

public class NotInitializedException extends RuntimeException
{
    public NotInitializedException(String message)
    {
        super(message);
    }
}
