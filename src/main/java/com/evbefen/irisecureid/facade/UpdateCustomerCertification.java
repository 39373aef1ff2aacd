/*
 * Request carrying certificate data as raw bytes plus a password string, mapped to XML through the
 * JiBX runtime. The byte array travels as Base64 text in a pfxCertificate element, followed by a
 * certificatePassword element holding plain text. marshal and unmarshal look up the handler
 * registered under this class name and pass the object to it. The static binding methods hold the
 * field mapping and the element order.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * UpdateCustomerCertification definition for unmarshalling.
 */
public class UpdateCustomerCertification implements IMarshallable, IUnmarshallable
{
	/**
	 * Raw bytes in memory; only the XML form is Base64 text.
	 */
	private byte[] pfxCertificate;
	private String certificatePassword;
	
    public UpdateCustomerCertification() {
	    super();
    }
	
	/*
	 * Factory method used by the JiBX binding code.
	 */
	public static UpdateCustomerCertification JiBX_binding_newinstance_1_0(UpdateCustomerCertification obj, UnmarshallingContext ctx) {
		// Reuses the given instance when present, so unmarshalling can fill an existing object.
		return obj != null ? obj : new UpdateCustomerCertification();
	}
	/* (non-Javadoc)
	 * @see org.jibx.runtime.IMarshallable#JiBX_getName()
	 */
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UpdateCustomerCertification";
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
	 */
	public void marshal(IMarshallingContext mctx) throws JiBXException {
		IMarshaller marshaller = mctx
				.getMarshaller("com.evbefen.irisecureid.facade.UpdateCustomerCertification");
		marshaller.marshal(this, mctx);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		IUnmarshaller unmarshaller = ctx
				.getUnmarshaller("com.evbefen.irisecureid.facade.UpdateCustomerCertification");
		unmarshaller.unmarshal(this, ctx);
		
	}

	/**
	 * @return the pfxCertificate
	 */
	public byte[] getPfxCertificate() {
		return pfxCertificate;
	}

	/**
	 * @param pfxCertificate the pfxCertificate to set
	 */
	public void setPfxCertificate(byte[] pfxCertificate) {
		this.pfxCertificate = pfxCertificate;
	}

	/**
	 * @return the certificatePassword
	 */
	public String getCertificatePassword() {
		return certificatePassword;
	}

	/**
	 * @param certificatePassword the certificatePassword to set
	 */
	public void setCertificatePassword(String certificatePassword) {
		this.certificatePassword = certificatePassword;
	}

	public static void JiBX_binding_marshal_1_0(UpdateCustomerCertification obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		
		// Holds the context returned by writing the first element. When pfxCertificate is null it
		// stays the original ctx, so the password element still goes to the same output.
		MarshallingContext pfxCertificateElement = ctx;
		byte[] pfxCertificate = null;
		String certificatePassword = null;
		
		if(obj.getPfxCertificate() != null)
		{
			pfxCertificate = obj.getPfxCertificate();
			// Bytes are encoded with Utility.serializeBase64; for example, the three bytes 1, 2, 3
			// become the text AQID.
			pfxCertificateElement = ctx.element(0, "pfxCertificate", Utility.serializeBase64(pfxCertificate));
		}

		if(obj.getCertificatePassword() != null)
		{
			certificatePassword = obj.getCertificatePassword();
			
			// Written after pfxCertificate because the reader expects the certificate element
			// first.
			pfxCertificateElement.element(0, "certificatePassword", certificatePassword);
		}

		ctx.popObject();
		
	}
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
		boolean test = false;

		// Either element being present counts as a match, since both are optional.
		test = ctx.isAt(null, "pfxCertificate")
				|| ctx.isAt(null, "certificatePassword");
		        

		return test;
	}
	public static UpdateCustomerCertification JiBX_binding_unmarshal_1_0(
			UpdateCustomerCertification obj, UnmarshallingContext ctx) throws JiBXException {
		String pfxCertificate = null;
		String certificatePassword = null;
		
		ctx.pushTrackedObject(obj);
		// Surrounding whitespace is trimmed before decoding. A missing element gives null, which
		// leaves the array null rather than empty.
		pfxCertificate = WhitespaceConversions.trim(ctx
				.parseElementText(null, "pfxCertificate", null));
		obj.setPfxCertificate(pfxCertificate != null ? 
				Utility.deserializeBase64(pfxCertificate) : null);
		
		// The password text is stored untrimmed, exactly as parsed, and is null when the element
		// is absent.
		certificatePassword = ctx.parseElementText(null, "certificatePassword", null);
		obj.setCertificatePassword(certificatePassword);
		        
		ctx.popObject();
		return obj;
	}
	/** JiBX handler support. */
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UpdateCustomerCertification";
	}
}
