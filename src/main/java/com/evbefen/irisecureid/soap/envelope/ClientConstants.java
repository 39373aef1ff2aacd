/*
 * Constant holder with a private constructor, so it is never instantiated.
 */
package com.evbefen.irisecureid.soap.envelope;

import org.jibx.ws.soap.SoapProtocol;

public final class ClientConstants
{
    /** The IriSecureID service speaks SOAP 1.1. */
    public static final SoapProtocol PROTOCOL = SoapProtocol.SOAP1_1;

    private ClientConstants()
    {
    }
}
