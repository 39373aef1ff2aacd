/*
 * Carries an optional integer error code to and from XML with JiBX; despite its name it is a plain
 * data holder, not a Throwable. Marshalling writes an errorCodeValue element only when the code is
 * set. Unmarshalling treats that element as optional and maps its absence back to null, so a round
 * trip keeps the null. Handler lookup in marshal and unmarshal uses the fully qualified class name
 * that JiBX_getName and JiBX_className also return.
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

public class LogoutException implements IMarshallable, IUnmarshallable {
	private Integer errorCodeValue;
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("com.evbefen.irisecureid.facade.LogoutException").marshal(this, ctx);
	}
	
	public static void JiBX_binding_marshal_1_0(
		LogoutException JiBX_bound_object,
		MarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushObject(JiBX_bound_object);
		if (JiBX_bound_object.getErrorCodeValue() != null) {
			// Integer.toString writes plain decimal: for example, 42 becomes "42" and -7 becomes
			// "-7".
			ctx.element(
				0,
				"errorCodeValue",
				JiBX_bound_object.getErrorCodeValue().toString()
			);
		}
		ctx.popObject();
	}
	
	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.LogoutException";
	}
	
	public Integer getErrorCodeValue() {
		return errorCodeValue;
	}
	
	public void setErrorCodeValue(Integer errorCodeValue) {
		this.errorCodeValue = errorCodeValue;
	}
	
	public static LogoutException JiBX_binding_newinstance_1_0(
		LogoutException JiBX_bound_object,
		UnmarshallingContext ctx
	) {
		if (JiBX_bound_object != null) return JiBX_bound_object;
		return new LogoutException();
	}
	
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		if (ctx.isAt(null, "errorCodeValue")) return true;
		return false;
	}
	
	public static LogoutException JiBX_binding_unmarshal_1_0(
		LogoutException JiBX_bound_object,
		UnmarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushTrackedObject(JiBX_bound_object);
		java.lang.Integer errorCode;
		String errorCodeText;
		// The three-argument form returns the null default when the element is absent instead of
		// failing.
		errorCodeText = ctx.parseElementText(null, "errorCodeValue", null);
		if (errorCodeText == null) errorCode = null;
		else errorCode = new java.lang.Integer(WhitespaceConversions.trim(errorCodeText));
		// Always assigned, so a reused instance loses an old code when the element is missing.
		JiBX_bound_object.setErrorCodeValue(errorCode);
		ctx.popObject();
		return JiBX_bound_object;
	}
	
	@Override
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.evbefen.irisecureid.facade.LogoutException").unmarshal(this, ctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.LogoutException";
	}
}
