/*
 * Carries an optional integer error code as a single errorCodeValue element, converted to and from
 * XML through the JiBX runtime. The static binding methods hold the field mapping, while marshal
 * and unmarshal find the registered handler by this class name and pass the object to it. The
 * value is written with Integer.toString and read back by trimming the text and parsing it with
 * the Integer constructor.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * UnenrollException definition for unmarshalling.
 */
public class UnenrollException implements IMarshallable, IUnmarshallable
{
	/**
	 * Boxed so that null can stand for an absent element.
	 */
	private Integer errorCodeValue;
	
    public UnenrollException() {
	    super();
    }
	
	/*
	 * Factory method used by the JiBX binding code.
	 */
	public static UnenrollException JiBX_binding_newinstance_1_0(UnenrollException obj, UnmarshallingContext ctx) {
		return obj != null ? obj : new UnenrollException();
	}
	/* (non-Javadoc)
	 * @see org.jibx.runtime.IMarshallable#JiBX_getName()
	 */
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UnenrollException";
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
	 */
	public void marshal(IMarshallingContext mctx) throws JiBXException {
		IMarshaller marshaller = mctx
				.getMarshaller("com.evbefen.irisecureid.facade.UnenrollException");
		marshaller.marshal(this, mctx);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		IUnmarshaller unmarshaller = ctx
				.getUnmarshaller("com.evbefen.irisecureid.facade.UnenrollException");
		unmarshaller.unmarshal(this, ctx);
		
	}

	/**
	 * @return the errorCodeValue
	 */
	public Integer getErrorCodeValue() {
		return errorCodeValue;
	}

	/**
	 * @param errorCodeValue the errorCodeValue to set
	 */
	public void setErrorCodeValue(Integer errorCodeValue) {
		this.errorCodeValue = errorCodeValue;
	}

	public static void JiBX_binding_marshal_1_0(UnenrollException obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		
		// A null code writes nothing; a code of 42 is written as
		// <errorCodeValue>42</errorCodeValue>.
		if(obj.getErrorCodeValue() != null)
		{
			ctx.element(0, "errorCodeValue", obj.getErrorCodeValue().toString());
		}

		ctx.popObject();
		
	}
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
		boolean test = false;

		test = ctx.isAt(null, "errorCodeValue");
		        

		return test;
	}
	public static UnenrollException JiBX_binding_unmarshal_1_0(
			UnenrollException obj, UnmarshallingContext ctx) throws JiBXException {
		String errorCodeValue = null;
		ctx.pushTrackedObject(obj);
		// The three-argument parseElementText returns the given default, null here, when the
		// element is missing, so absence yields a null code. Text such as " 42 " is trimmed to
		// "42" before parsing.
		errorCodeValue = WhitespaceConversions
				.trim(ctx.parseElementText(null, "errorCodeValue", null));
		// Text that is not a decimal integer makes the Integer constructor throw
		// NumberFormatException, which is not caught here.
		obj.setErrorCodeValue(errorCodeValue != null ? new Integer(errorCodeValue) : null);
	        
	    ctx.popObject();
	    return obj;
	}
	/** JiBX handler support. */
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UnenrollException";
	}
}
