package com.evbefen.irisecureid.soap.envelope;

import org.jibx.ws.soap.SoapFault;
import org.jibx.ws.soap.SoapFaultException;

/**
 * A SOAP fault answered by the service; its details hold the unmarshalled fault-detail objects.
 */
public class ServiceCallException extends SoapFaultException
{
    public ServiceCallException(SoapFault fault)
    {
        super(fault);
    }
}
