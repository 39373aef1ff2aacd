/*
 * Represents an empty request element with no fields, so marshalling and unmarshalling only push
 * and pop the object on the JiBX context. The instance methods marshal and unmarshal look up the
 * binding's handler by the fully qualified class name. JiBX_getName and JiBX_className return that
 * same string, so all of them must change together if the class is moved or renamed.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Logout implements IMarshallable, IUnmarshallable {
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("com.evbefen.irisecureid.facade.Logout").marshal(this, ctx);
	}
	
	public static void JiBX_binding_marshal_1_0(
		Logout JiBX_bound_object,
		MarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushObject(JiBX_bound_object);
		ctx.popObject();
	}
	
	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.Logout";
	}
	
	@Override
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.evbefen.irisecureid.facade.Logout").unmarshal(this, ctx);
	}
	
	public static Logout JiBX_binding_newinstance_1_0(
		Logout JiBX_bound_object,
		UnmarshallingContext ctx
	) {
		if (JiBX_bound_object != null) return JiBX_bound_object;
		return new Logout();
	}
	
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
	{
		// With no content to look for, the element always counts as present.
		return true;
	}
	
	public static Logout JiBX_binding_unmarshal_1_0(
		Logout JiBX_bound_object,
		UnmarshallingContext ctx
	) throws JiBXException
		{
		// Tracking and popping still happen so the context's object stack stays balanced.
		ctx.pushTrackedObject(JiBX_bound_object);
		ctx.popObject();
		return JiBX_bound_object;
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.Logout";
	}
}
