/*
 * Wraps a single boolean result as a required return element for JiBX marshalling and
 * unmarshalling. Because the value is a primitive, it is always written. Reading expects the
 * element to be present and parses its trimmed text. The instance marshal and unmarshal methods
 * look up the handler registered under this class's full name.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class UpdateUserIrisResponse implements IMarshallable, IUnmarshallable {
	private boolean _return;

	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public UpdateUserIrisResponse() {
		super();
	}

	public static void JiBX_binding_marshal_1_0(UpdateUserIrisResponse obj,
			org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(obj);
		org.jibx.runtime.impl.MarshallingContext mystack = ictx;
		// false is written as well as true, so the element is never left out.
		mystack.element(0, "return", org.jibx.runtime.Utility.serializeBoolean(obj.isReturn()));
		ictx.popObject();
	}

	public static UpdateUserIrisResponse JiBX_binding_newinstance_1_0(UpdateUserIrisResponse obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) {
		// Reuses the given object when there is one, otherwise creates a new instance.
		return (obj != null) ? obj : new UpdateUserIrisResponse();
	}

	public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
		return ictx.isAt(null, "return");
	}

	public static UpdateUserIrisResponse JiBX_binding_unmarshal_1_0(UpdateUserIrisResponse obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushTrackedObject(obj);
		// The two-argument parseElementText has no default, so a missing return element fails
		// instead of leaving false behind. " true " is trimmed before it is parsed.
		obj.setReturn(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions
				.trim(ictx.parseElementText(null, "return"))));
		ictx.popObject();
		return obj;
	}

	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UpdateUserIrisResponse";
	}

	public boolean isReturn() {
		return _return;
	}

	@Override
	public void marshal(org.jibx.runtime.IMarshallingContext mctx) throws org.jibx.runtime.JiBXException {
		// This full class name must stay the same as the ones in JiBX_getName and JiBX_className.
		mctx.getMarshaller("com.evbefen.irisecureid.facade.UpdateUserIrisResponse").marshal(this, mctx);
	}

	public void setReturn(boolean return1) {
		_return = return1;
	}

	@Override
	public void unmarshal(org.jibx.runtime.IUnmarshallingContext uctx) throws org.jibx.runtime.JiBXException {
		uctx.getUnmarshaller("com.evbefen.irisecureid.facade.UpdateUserIrisResponse").unmarshal(this, uctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UpdateUserIrisResponse";
	}
}
