package com.evbefen.irisecureid.soap.envelope;

final class SoapConstants
{
    /** Prefix of the SOAP envelope namespace. */
    static final String[] SOAP_PREFIXES = { "SOAP" };

    private SoapConstants()
    {
    }
}
