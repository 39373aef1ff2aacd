/*
 * Carries a user name for a removal request and converts it to and from XML with JiBX. The
 * userName element is written only when the name is set. On read it is optional, absence maps to
 * null, and its text is stored untrimmed. The instance methods marshal and unmarshal look up their
 * handler by the fully qualified class name, matching what JiBX_getName and JiBX_className return.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class RemoveUser implements IMarshallable, IUnmarshallable {
	private String userName;
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("com.evbefen.irisecureid.facade.RemoveUser").marshal(this, ctx);
	}
	
	public static void JiBX_binding_marshal_1_0(
		RemoveUser JiBX_bound_object,
		MarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushObject(JiBX_bound_object);
		if (JiBX_bound_object.getUserName() != null) {
			// Written as plain element text; a null name leaves the element out entirely rather
			// than writing an empty one.
			ctx.element(0, "userName", JiBX_bound_object.getUserName());
		}
		ctx.popObject();
	}
	
	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.RemoveUser";
	}
	
	public String getUserName() {
		return userName;
	}
	
	public static RemoveUser JiBX_binding_newinstance_1_0(
		RemoveUser JiBX_bound_object,
		UnmarshallingContext ctx
	) {
		if (JiBX_bound_object != null) return JiBX_bound_object;
		return new RemoveUser();
	}
	
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		if (ctx.isAt(null, "userName")) return true;
		return false;
	}
	
	public static RemoveUser JiBX_binding_unmarshal_1_0(
		RemoveUser JiBX_bound_object,
		UnmarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushTrackedObject(JiBX_bound_object);
		// The null default covers a missing element, so a reused instance loses its previous name.
		JiBX_bound_object.setUserName(ctx.parseElementText(null, "userName", null));
		ctx.popObject();
		return JiBX_bound_object;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	@Override
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.evbefen.irisecureid.facade.RemoveUser").unmarshal(this, ctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.RemoveUser";
	}
}
