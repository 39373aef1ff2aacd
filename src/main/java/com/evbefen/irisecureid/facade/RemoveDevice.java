/*
 * Carries a device identifier for a removal request and converts it to and from XML with JiBX. The
 * deviceId element is written only when the identifier is set and is optional on read, so null
 * round-trips as an absent element. The entry methods marshal and unmarshal find their handler by
 * the fully qualified class name that JiBX_getName and JiBX_className also return, so those
 * strings must stay in step with the class.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class RemoveDevice implements IMarshallable, IUnmarshallable {
	private String deviceId;
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("com.evbefen.irisecureid.facade.RemoveDevice").marshal(this, ctx);
	}
	
	public static void JiBX_binding_marshal_1_0(
		RemoveDevice JiBX_bound_object,
		MarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushObject(JiBX_bound_object);
		if (JiBX_bound_object.getDeviceId() != null) {
			ctx.element(0, "deviceId", JiBX_bound_object.getDeviceId());
		}
		ctx.popObject();
	}
	
	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.RemoveDevice";
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public static RemoveDevice JiBX_binding_newinstance_1_0(
		RemoveDevice JiBX_bound_object,
		UnmarshallingContext ctx
	) {
		if (JiBX_bound_object != null) return JiBX_bound_object;
		return new RemoveDevice();
	}
	
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		// True only when the reader is at a deviceId element, since that is the sole child.
		if (ctx.isAt(null, "deviceId")) return true;
		return false;
	}
	
	public static RemoveDevice JiBX_binding_unmarshal_1_0(
		RemoveDevice JiBX_bound_object,
		UnmarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushTrackedObject(JiBX_bound_object);
		JiBX_bound_object.setDeviceId(
			ctx.parseElementText(null, "deviceId", null)
		);
		ctx.popObject();
		return JiBX_bound_object;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	@Override
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.evbefen.irisecureid.facade.RemoveDevice").unmarshal(this, ctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.RemoveDevice";
	}
}
