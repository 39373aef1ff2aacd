package com.evbefen.irisecureid.returncodes;

/**
 * Base of every fault raised by the IriSecureID service or by the adapter's checks.
 */
public class ServiceFault extends RuntimeException
{
    private final ReturnCode returnCode;

    public ServiceFault(String message)
    {
        this(message, null, null);
    }

    public ServiceFault(String message, Throwable cause)
    {
        this(message, cause, null);
    }

    public ServiceFault(String message, Throwable cause, ReturnCode returnCode)
    {
        super(message, cause);
        this.returnCode = returnCode;
    }

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }
}
