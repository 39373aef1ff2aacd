package com.evbefen.irisecureid.soap.envelope;

/**
 * Context of the SOAP message that a SoapEnvelopeWriter writes.
 */
final class SoapMessageContext
{
}
