/*
 * Request pairing a required integer flags value with an optional DeviceInfo, mapped to XML
 * through the JiBX runtime. The binding writes flags first and then, if present, a deviceInfo
 * element whose content DeviceInfo's own static binding methods produce. Unmarshalling reads in
 * the same order. marshal and unmarshal only look up the handler registered under this class name
 * and pass the object to it.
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
 * UpdateDevice definition for unmarshalling.
 */
public class UpdateDevice implements IMarshallable, IUnmarshallable
{
	private DeviceInfo deviceInfo;
	/**
	 * A primitive, so it is always written and defaults to 0 when never set.
	 */
	private int flags;
	
    public UpdateDevice() {
	    super();
    }
	
	/*
	 * Factory method used by the JiBX binding code.
	 */
	public static UpdateDevice JiBX_binding_newinstance_1_0(UpdateDevice obj, UnmarshallingContext ctx) {
		return obj != null ? obj : new UpdateDevice();
	}
	/* (non-Javadoc)
	 * @see org.jibx.runtime.IMarshallable#JiBX_getName()
	 */
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UpdateDevice";
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
	 */
	public void marshal(IMarshallingContext mctx) throws JiBXException {
		IMarshaller marshaller = mctx
				.getMarshaller("com.evbefen.irisecureid.facade.UpdateDevice");
		marshaller.marshal(this, mctx);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		IUnmarshaller unmarshaller = ctx
				.getUnmarshaller("com.evbefen.irisecureid.facade.UpdateDevice");
		unmarshaller.unmarshal(this, ctx);
		
	}

	/**
	 * @return the deviceInfo
	 */
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	/**
	 * @param deviceInfo the deviceInfo to set
	 */
	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	/**
	 * @return the flags
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * @param flags the flags to set
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}

	public static void JiBX_binding_marshal_1_0(UpdateDevice obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		
		int flags = 0;
		DeviceInfo deviceInfo = null;

		flags = obj.getFlags();
		// Written unconditionally; flags of 5 become <flags>5</flags>.
		ctx.element(0, "flags", Utility.serializeInt(flags));

		// A null deviceInfo writes no element, and the reader maps that absence back to null.
		if(obj.getDeviceInfo() != null)
		{
			deviceInfo = obj.getDeviceInfo();
			// The wrapper tags are written here; DeviceInfo writes only what goes inside them.
			ctx.startTag(0, "deviceInfo");
			DeviceInfo.JiBX_binding_marshal_1_0(deviceInfo, ctx);
			ctx.endTag(0, "deviceInfo");
		}

		ctx.popObject();
		
	}
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
		boolean test = false;
		// Either element counts as a match for this content.
		test = ctx.isAt(null, "flags") || ctx.isAt(null, "deviceInfo");
		        
		return test;
	}
	public static UpdateDevice JiBX_binding_unmarshal_1_0(
			UpdateDevice obj, UnmarshallingContext ctx) throws JiBXException {
		int flags = 0;
		DeviceInfo deviceInfo = null;
		
		ctx.pushTrackedObject(obj);
		// flags must come first. The two-argument parseElementText requires the element, and
		// Utility.parseInt rejects text that is not an integer; both failures throw JiBXException.
		flags = Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "flags")));
		obj.setFlags(flags);
		
		if(ctx.isAt(null, "deviceInfo"))
		{
			ctx.parsePastStartTag(null, "deviceInfo");				
			
			// An existing DeviceInfo on obj is passed to its factory so it can be reused and
			// filled.
			deviceInfo = DeviceInfo.JiBX_binding_unmarshal_1_0(
	                DeviceInfo.JiBX_binding_newinstance_1_0(obj
	                        .getDeviceInfo(), ctx), ctx);			
	        ctx.parsePastCurrentEndTag(null, "deviceInfo");
	        
	        obj.setDeviceInfo(deviceInfo);
		}
		else
		{
			// Clears any DeviceInfo held by a reused instance when the element is absent.
			deviceInfo = null;
			obj.setDeviceInfo(deviceInfo);
		}
				
	        
	    ctx.popObject();
	    return obj;
	}
	/** JiBX handler support. */
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UpdateDevice";
	}
}
