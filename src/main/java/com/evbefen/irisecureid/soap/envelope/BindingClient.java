package com.evbefen.irisecureid.soap.envelope;

import java.io.IOException;

import org.jibx.runtime.IBindingFactory;
import org.jibx.ws.WsBindingException;
import org.jibx.ws.WsConfigurationException;
import org.jibx.ws.WsException;
import org.jibx.ws.soap.SoapFault;
import org.jibx.ws.soap.SoapProtocol;
import org.jibx.ws.soap.client.SoapClient;
import org.jibx.ws.soap.client.SoapFaultResolver;
import org.jibx.ws.transport.TransportOptions;

/**
 * SOAP client that sends and reads the facade's bound objects; a SOAP fault
 * comes back as a ServiceCallException.
 */
public class BindingClient
{
    private final SoapClient client;
    private final boolean faultDetails;
    private IBindingFactory bindingFactory;

    /**
     * @param url the service's URL
     * @param protocol the SOAP version
     * @param faultDetails whether the details of a fault are read with the binding factory
     */
    public BindingClient(String url, SoapProtocol protocol, boolean faultDetails) throws WsConfigurationException
    {
        this.client = new SoapClient(url);
        this.client.setProtocol(protocol);
        this.client.setSoapFaultResolver(new SoapFaultResolver() {
            public Object handleFault(SoapFault fault) {
                throw new ServiceCallException(fault);
            }
        });
        this.faultDetails = faultDetails;
    }

    public void setTransportOptions(TransportOptions options)
    {
        client.setTransportOptions(options);
    }

    public void setBindingFactory(IBindingFactory factory) throws WsBindingException
    {
        // SoapClient adds a fault-detail reader each time, so the same factory is set only once
        if (factory == bindingFactory)
            return;
        client.setBindingFactory(factory);
        if (!faultDetails)
            client.removeInFaultDetailsHandlers();
        bindingFactory = factory;
    }

    public Object call(Object request) throws IOException, WsException
    {
        return client.call(request);
    }
}
