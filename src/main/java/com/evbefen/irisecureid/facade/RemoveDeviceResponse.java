/*
 * Carries a single boolean result in a return element and converts it to and from XML with JiBX.
 * The value is always written and is required on read, so a missing return element makes
 * unmarshalling fail instead of defaulting to false. The marshal and unmarshal methods reach their
 * handler through the fully qualified class name, the same string JiBX_getName and JiBX_className
 * return.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class RemoveDeviceResponse implements IMarshallable, IUnmarshallable {
	private boolean _return;
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("com.evbefen.irisecureid.facade.RemoveDeviceResponse").marshal(this, ctx);
	}
	
	public static void JiBX_binding_marshal_1_0(
		RemoveDeviceResponse JiBX_bound_object,
		MarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushObject(JiBX_bound_object);
		ctx.element(
			0,
			"return",
			Utility.serializeBoolean(JiBX_bound_object.isReturn())
		);
		ctx.popObject();
	}
	
	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.RemoveDeviceResponse";
	}
	
	public boolean isReturn() {
		return _return;
	}
	
	public static RemoveDeviceResponse JiBX_binding_newinstance_1_0(
		RemoveDeviceResponse JiBX_bound_object,
		UnmarshallingContext ctx
	) {
		if (JiBX_bound_object != null) return JiBX_bound_object;
		return new RemoveDeviceResponse();
	}
	
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		if (ctx.isAt(null, "return")) return true;
		return false;
	}
	
	public static RemoveDeviceResponse JiBX_binding_unmarshal_1_0(
		RemoveDeviceResponse JiBX_bound_object,
		UnmarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushTrackedObject(JiBX_bound_object);
		// The two-argument form means the element must be present.
		String returnText = ctx.parseElementText(null, "return");
		// Text is trimmed before parsing, so whitespace around the value inside the element does
		// not affect the result.
		JiBX_bound_object.setReturn(
			Utility.parseBoolean(WhitespaceConversions.trim(returnText))
		);
		ctx.popObject();
		return JiBX_bound_object;
	}
	
	public void setReturn(boolean _return) {
		this._return = _return;
	}
	
	@Override
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.evbefen.irisecureid.facade.RemoveDeviceResponse").unmarshal(this, ctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.RemoveDeviceResponse";
	}
}
