/*
 * Response carrying a single boolean result, written to and read from a required return element
 * through the JiBX runtime. The static binding methods convert the value with
 * Utility.serializeBoolean and Utility.parseBoolean. The instance marshal and unmarshal methods
 * find the handler registered under this class name and hand the object to it.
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
 * UpdateCustomerCertificationResponse definition for unmarshalling.
 */
public class UpdateCustomerCertificationResponse implements IMarshallable, IUnmarshallable
{
	/**
	 * A primitive, so it has no absent state and is false until set.
	 */
	private boolean _return;
	
    public UpdateCustomerCertificationResponse() {
	    super();
    }
	
	/*
	 * Factory method used by the JiBX binding code.
	 */
	public static UpdateCustomerCertificationResponse JiBX_binding_newinstance_1_0(UpdateCustomerCertificationResponse obj, UnmarshallingContext ctx) {
		return obj != null ? obj : new UpdateCustomerCertificationResponse();
	}
	/* (non-Javadoc)
	 * @see org.jibx.runtime.IMarshallable#JiBX_getName()
	 */
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UpdateCustomerCertificationResponse";
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
	 */
	public void marshal(IMarshallingContext mctx) throws JiBXException {
		IMarshaller marshaller = mctx
				.getMarshaller("com.evbefen.irisecureid.facade.UpdateCustomerCertificationResponse");
		marshaller.marshal(this, mctx);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		IUnmarshaller unmarshaller = ctx
				.getUnmarshaller("com.evbefen.irisecureid.facade.UpdateCustomerCertificationResponse");
		unmarshaller.unmarshal(this, ctx);
		
	}

	/**
	 * @return the _return
	 */
	public boolean isReturn() {
		return _return;
	}

	/**
	 * @param _return the _return to set
	 */
	public void setReturn(boolean _return) {
		this._return = _return;
	}

	public static void JiBX_binding_marshal_1_0(UpdateCustomerCertificationResponse obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		
		// Always written, since a primitive boolean cannot be null; true is written as
		// <return>true</return>.
		ctx.element(0, "return", Utility.serializeBoolean(obj.isReturn()));
		
		ctx.popObject();
		
	}
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
		boolean test = false;

		test = ctx.isAt(null, "return");
		        

		return test;
	}
	public static UpdateCustomerCertificationResponse JiBX_binding_unmarshal_1_0(
			UpdateCustomerCertificationResponse obj, UnmarshallingContext ctx) throws JiBXException {
		String _return = null;
		
		ctx.pushTrackedObject(obj);
		// The two-argument parseElementText has no default, so a missing return element makes JiBX
		// throw a JiBXException instead of yielding null.
		_return = WhitespaceConversions.trim(ctx
				.parseElementText(null, "return"));
		// parseBoolean accepts the XML Schema boolean forms, so both true and 1 become true; any
		// other text raises a JiBXException.
		obj.setReturn(Utility.parseBoolean(_return));
		
		ctx.popObject();
		return obj;
	}
	/** JiBX handler support. */
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UpdateCustomerCertificationResponse";
	}
}
