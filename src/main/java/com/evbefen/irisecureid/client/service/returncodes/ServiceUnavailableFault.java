/*
 * Message-only runtime exception; no cause is stored with it.
 */
package com.evbefen.irisecureid.client.service.returncodes;

public class ServiceUnavailableFault extends RuntimeException
{
    public ServiceUnavailableFault(String message)
    {
        super(message);
    }
}
