/*
 * Holds a single logout success flag and converts it to and from a required logoutSuccess element
 * with JiBX static methods. It has no entry point of its own; LogoutResponse drives it inside a
 * return element.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class LogoutResult {
	private boolean logoutSuccess;
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	public static void JiBX_binding_marshal_1_0(
		LogoutResult JiBX_bound_object,
		MarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushObject(JiBX_bound_object);
		// Always written, false included, because the reader requires the element.
		ctx.element(
			0,
			"logoutSuccess",
			Utility.serializeBoolean(JiBX_bound_object.isLogoutSuccess())
		);
		ctx.popObject();
	}
	
	public static LogoutResult JiBX_binding_newinstance_1_0(
		LogoutResult JiBX_bound_object,
		UnmarshallingContext ctx
	) {
		if (JiBX_bound_object != null) return JiBX_bound_object;
		return new LogoutResult();
	}
	
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		if (ctx.isAt(null, "logoutSuccess")) return true;
		return false;
	}
	
	public static LogoutResult JiBX_binding_unmarshal_1_0(
		LogoutResult JiBX_bound_object,
		UnmarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushTrackedObject(JiBX_bound_object);
		// The two-argument form requires the element, and the text is trimmed before being parsed
		// as a boolean, so " true " reads as true.
		String logoutSuccessText = ctx.parseElementText(null, "logoutSuccess");
		JiBX_bound_object.setLogoutSuccess(
			Utility.parseBoolean(WhitespaceConversions.trim(logoutSuccessText))
		);
		ctx.popObject();
		return JiBX_bound_object;
	}
	
	public boolean isLogoutSuccess() {
		return logoutSuccess;
	}
	
	public void setLogoutSuccess(boolean logoutSuccess) {
		this.logoutSuccess = logoutSuccess;
	}
}
