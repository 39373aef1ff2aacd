/*
 * Runtime exception carrying only its message, handed to RuntimeException unchanged.
 */
package com.evbefen.irisecureid.api.service.returncodes;

public class ServerFault extends RuntimeException
{
    public ServerFault(String message)
    {
        super(message);
    }
}
