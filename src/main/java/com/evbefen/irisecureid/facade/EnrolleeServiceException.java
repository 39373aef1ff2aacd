/*
 * Reports an enrollee-management failure as a message carrying an optional integer error code,
 * mapped to and from XML through the JiBX runtime. The instance marshal and unmarshal calls look
 * up the handler registered under this class name. The static binding methods write or read a
 * single optional errorCodeValue element. A null code is omitted on output, and an absent element
 * reads back as null. The class implements only the JiBX interfaces and extends no exception type.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Enrollee-management service exception.
 */
public class EnrolleeServiceException implements IMarshallable, IUnmarshallable {
	
	public static final String JiBX_bindingList =
	    "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	
	/**
	 * Boxed so that a missing code can be told apart from a code of 0.
	 */
	private Integer errorCodeValue;

	/* (non-Javadoc)
	 * @see org.jibx.runtime.IMarshallable#JiBX_getName()
	 */
	public String JiBX_getName(
	    ) {
	  return "com.evbefen.irisecureid.facade.EnrolleeServiceException";
	}
	
	public Integer getErrorCodeValue(
	    ) {
	  return errorCodeValue;
	}
	
	/* (non-Javadoc)
	 * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
	 */
	public void marshal(
			IMarshallingContext ictx
	) throws JiBXException {
		// The lookup name must match JiBX_getName for the registered marshaller to be found.
		ictx.getMarshaller("com.evbefen.irisecureid.facade.EnrolleeServiceException").marshal(this, ictx);
	}

	public void setErrorCodeValue(
	    Integer errorCodeValue_
	    ) {
	  errorCodeValue = errorCodeValue_;
	}
	
	/* (non-Javadoc)
	 * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
	 */
	public void unmarshal(
			IUnmarshallingContext ictx
	) throws JiBXException {
		ictx.getUnmarshaller("com.evbefen.irisecureid.facade.EnrolleeServiceException").unmarshal(this, ictx);
	}
	
	//
	// Static methods for custom marshalling
	//
	
	public static void JiBX_binding_marshal_1_0(
		  EnrolleeServiceException obj,
		  MarshallingContext ctx
	) throws JiBXException {
		String valuea;
		
		ctx.pushObject(obj);
		if (obj.getErrorCodeValue() != null) {
			// Example: a code of 17 is written as an errorCodeValue element with text 17.
			valuea = obj.getErrorCodeValue().toString();
			ctx.element(0, "errorCodeValue", valuea);
		}
		ctx.popObject();
	}
	
	public static EnrolleeServiceException JiBX_binding_newinstance_1_0(
		EnrolleeServiceException obj,
		UnmarshallingContext ctx
	) {
		return obj == null ? new EnrolleeServiceException() : obj;
	}
	
	public static boolean JiBX_binding_test_1_0(
			UnmarshallingContext ctx
	) throws JiBXException {
		return ctx.isAt(null, "errorCodeValue");
	}
	
	public static EnrolleeServiceException JiBX_binding_unmarshal_1_0(
		EnrolleeServiceException obj,
		UnmarshallingContext ctx
	) throws JiBXException {
		String vala;
		Integer valuea;
		ctx.pushTrackedObject(obj);
		// Trimming strips surrounding whitespace from the element text before it reaches the
		// integer parse.
		vala = WhitespaceConversions.trim(ctx.parseElementText(null, "errorCodeValue", null));
		// Non-numeric text makes the Integer constructor throw NumberFormatException; absent text
		// leaves the code null.
		valuea = vala == null ? null : new Integer(vala);
		obj.setErrorCodeValue(valuea);
		ctx.popObject();
		return obj;
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.EnrolleeServiceException";
	}
}
