/*
 * Message-only runtime exception; it records no cause or return code.
 */
package com.evbefen.irisecureid.api.service.returncodes;

public class InvalidIrisFault extends RuntimeException
{
    public InvalidIrisFault(String message)
    {
        super(message);
    }
}
