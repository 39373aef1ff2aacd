/*
 * Unchecked exception built from a message alone; it keeps no cause.
 */
package com.evbefen.irisecureid.api.service.returncodes;

public class DuplicateEnrolleeFault extends RuntimeException
{
    public DuplicateEnrolleeFault(String message)
    {
        super(message);
    }
}
