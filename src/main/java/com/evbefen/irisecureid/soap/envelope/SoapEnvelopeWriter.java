/*
 * Writes a SOAP envelope, an optional header, the body and any fault to an outgoing connection,
 * through an XML writer set up with three namespaces. Callers open the envelope, may open and
 * close the header, open the body, and finish with endEnvelope, which closes body and envelope
 * together. A fault inside the body is written with writeFault, an optional startDetail and
 * endDetail pair, then endFault. Calls share the writer and a flag recording whether writeFault
 * pushed an extra namespace that endFault must pop.
 */
package com.evbefen.irisecureid.soap.envelope;

import java.io.IOException;

import org.jibx.runtime.IXMLWriter;
import org.jibx.ws.WsException;
import org.jibx.ws.soap.SoapFault;
import org.jibx.ws.transport.OutConnection;

/**
 * Facilitates writing of a SOAP envelope.
 */
final class SoapEnvelopeWriter {
   /**
    * Index into the namespace array given to the writer in the constructor; slot 0 is the empty
    * namespace, used for unqualified elements such as faultcode and detail.
    */
   private static final int NO_NAMESPACE_INDEX = 0;

   /**
    * Slot 2 holds the SOAP namespace URI passed to the constructor.
    */
   private static final int SOAP_NAMESPACE_INDEX = 2;
   
   private final String soapNamespaceUri;
   private final SoapMessageContext messageContext;

   private boolean extensionNamespacesPushed;
   private OutConnection connection;
   private IXMLWriter writer;

   /* ============================== constructor =========================== */

   public SoapEnvelopeWriter(OutConnection conn, SoapMessageContext msgctx,
		   String soapNamespaceUri) throws IOException, WsException {
      connection = conn;
      messageContext = msgctx;
      this.soapNamespaceUri = soapNamespaceUri;

      // The array order fixes the indexes used throughout: 0 is empty, 1 is the XML namespace and
      // 2 is the SOAP namespace.
      writer = conn.getNormalWriter(new String[] { "", "http://www.w3.org/XML/1998/namespace", this.soapNamespaceUri });
   }

   /**
    * Write textual element.
    * @param nsindex index of element's namespace
    * @param name element local name
    * @param content element text content
    * @throws IOException on writing error
    */
   private void writeTextElement(int nsindex, String name, String content) throws IOException {
      this.writer.startTagClosed(nsindex, name);
      this.writer.writeTextContent(content);
      this.writer.endTag(nsindex, name);
   }

   
   public IXMLWriter getWriter() {
      return this.writer;
   }
   
   public void startEnvelope(String encodingStyle) throws IOException {
      
      int[] indices = { SOAP_NAMESPACE_INDEX };
      // Declares the SOAP namespace on the Envelope start tag with the prefix from SoapConstants,
      // and leaves the tag open so an encodingStyle attribute can still be added.
      this.writer.startTagNamespaces(SOAP_NAMESPACE_INDEX, "Envelope", indices, SoapConstants.SOAP_PREFIXES);
      if (encodingStyle != null) {
         this.writer.addAttribute(SOAP_NAMESPACE_INDEX, "encodingStyle", encodingStyle);
      }
      this.writer.closeStartTag();

   }


   /**
    * Write the start of a SOAP fault element with its code, string and actor.
    * 
    * @param fault SOAP fault
    * @exception IOException on I/O error writing response
    */
   public void writeFault(SoapFault fault) throws IOException {

      String uri = fault.getFaultCode().getUri();
      String prefix = fault.getFaultCode().getPrefix();
      String facode;
      // A fault code in the envelope's own SOAP namespace needs no new declaration; for example,
      // the name Server becomes the text SOAP:Server.
      if (this.soapNamespaceUri.equals(uri)) {

         // standard SOAP fault code
         this.extensionNamespacesPushed = false;
         this.writer.startTagClosed(SOAP_NAMESPACE_INDEX, "Fault");
         facode = "SOAP:" + fault.getFaultCode().getName();

      } else {

         // custom SOAP fault code
         this.extensionNamespacesPushed = true;
         // The new namespace takes the next free index; with the three constructor namespaces the
         // count is 3, so the fault code URI goes at index 3 and is declared with its own prefix
         // on the Fault tag, e.g. prefix app and name Invalid give app:Invalid.
         int nsnum = this.writer.getNamespaceCount();
         int[] nsidxs = { nsnum };
         String[] nsuris = { uri };
         String[] nsqns = { prefix };
         this.writer.pushExtensionNamespaces(nsuris);
         this.writer.startTagNamespaces(SOAP_NAMESPACE_INDEX, "Fault", nsidxs, nsqns);

         this.writer.closeStartTag();
         facode = prefix + ":" + fault.getFaultCode().getName();

      }

      // The fault children are unqualified, and faultactor is written only when the fault has one.
      this.writeTextElement(NO_NAMESPACE_INDEX, "faultcode", facode);
      this.writeTextElement(NO_NAMESPACE_INDEX, "faultstring", fault.getFaultString());
      if (fault.getFaultActor() != null) {
         this.writeTextElement(NO_NAMESPACE_INDEX, "faultactor", fault.getFaultActor());
      }
   }

   public void startEnvelopeDefault() throws IOException {
      this.startEnvelope((String) null);
   }
   
   public void startHeader() throws IOException {
      this.writer.startTagClosed(SOAP_NAMESPACE_INDEX, "Header");
   }

   public void endHeader() throws IOException {
      this.writer.endTag(SOAP_NAMESPACE_INDEX, "Header");
   }

   public void startBody() throws IOException {
      this.writer.startTagClosed(SOAP_NAMESPACE_INDEX, "Body");
   }

   public void endEnvelope() throws IOException {
      // Closes Body before Envelope, so startBody must have been called earlier for the tags to
      // nest.
      this.writer.endTag(SOAP_NAMESPACE_INDEX, "Body");
      this.writer.endTag(SOAP_NAMESPACE_INDEX, "Envelope");
   }

   public void startDetail() throws IOException {
      this.writer.startTagClosed(NO_NAMESPACE_INDEX, "detail");
   }

   public void endDetail() throws IOException {
      this.writer.endTag(NO_NAMESPACE_INDEX, "detail");
   }

   public void endFault() throws IOException {
      this.writer.endTag(SOAP_NAMESPACE_INDEX, "Fault");
      // Pops only what writeFault pushed, which returns the writer's namespace stack to the three
      // constructor entries.
      if (this.extensionNamespacesPushed) {
         this.writer.popExtensionNamespaces();
      }
   }

   public void closeConnection() throws IOException {
      this.connection.close();
   }

   public void releaseConnection() throws IOException {
      this.connection.close();
   }
}
