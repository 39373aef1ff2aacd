/*
 * Unchecked exception created from a message, with no cause attached.
 */
package com.evbefen.irisecureid.api.service.returncodes;

public class IrisCaptureFault extends RuntimeException
{
    public IrisCaptureFault(String message)
    {
        super(message);
    }
}
