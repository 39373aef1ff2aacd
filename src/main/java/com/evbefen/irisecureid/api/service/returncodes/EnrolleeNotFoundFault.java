/*
 * Runtime exception with just a message, passed straight to RuntimeException.
 */
package com.evbefen.irisecureid.api.service.returncodes;

public class EnrolleeNotFoundFault extends RuntimeException
{
    public EnrolleeNotFoundFault(String message)
    {
        super(message);
    }
}
