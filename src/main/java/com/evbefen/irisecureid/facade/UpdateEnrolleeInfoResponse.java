/*
 * Wraps an optional EnrolleeInfo result as a single return element for JiBX marshalling and
 * unmarshalling. The static methods write the element only when the value is not null. When
 * reading, they fill in a reused or new object through EnrolleeInfo's own binding methods. The
 * instance marshal and unmarshal methods look up the handler registered under this class's full
 * name.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class UpdateEnrolleeInfoResponse implements IMarshallable, IUnmarshallable {
	private EnrolleeInfo _return;

	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public UpdateEnrolleeInfoResponse() {
		super();
	}

	public static void JiBX_binding_marshal_1_0(UpdateEnrolleeInfoResponse obj,
			org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(obj);
		// When the result is null, no return element is written, and a reader that finds no
		// element sets the result back to null.
		if (obj.getReturn() != null) {
			EnrolleeInfo child_return = obj.getReturn();
			ictx.startTag(0, "return");
			EnrolleeInfo.JiBX_binding_marshal_1_0(child_return, ictx);
			ictx.endTag(0, "return");
		}

		ictx.popObject();
	}

	public static UpdateEnrolleeInfoResponse JiBX_binding_newinstance_1_0(UpdateEnrolleeInfoResponse obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) {
		// Reuses the given object when there is one, so its existing return value can also be
		// reused while reading.
		return (obj != null) ? obj : new UpdateEnrolleeInfoResponse();
	}

	public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
		return ictx.isAt(null, "return");
	}

	public static UpdateEnrolleeInfoResponse JiBX_binding_unmarshal_1_0(UpdateEnrolleeInfoResponse obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushTrackedObject(obj);
		// A missing return element clears the field to null instead of keeping an earlier value.
		if (ictx.isAt(null, "return")) {
			ictx.parsePastStartTag(null, "return");
			// Passing the current result into newinstance lets an existing EnrolleeInfo be filled
			// in place.
			obj.setReturn(EnrolleeInfo.JiBX_binding_unmarshal_1_0(
					EnrolleeInfo.JiBX_binding_newinstance_1_0(obj.getReturn(), ictx), ictx));
			ictx.parsePastCurrentEndTag(null, "return");
		} else
			obj.setReturn((EnrolleeInfo) null);
		ictx.popObject();
		return obj;
	}

	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UpdateEnrolleeInfoResponse";
	}

	public EnrolleeInfo getReturn() {
		return _return;
	}

	@Override
	public void marshal(org.jibx.runtime.IMarshallingContext mctx) throws org.jibx.runtime.JiBXException {
		// The full class name used here must stay the same as the one returned by JiBX_getName and
		// JiBX_className.
		mctx.getMarshaller("com.evbefen.irisecureid.facade.UpdateEnrolleeInfoResponse").marshal(this, mctx);
	}

	public void setReturn(EnrolleeInfo return1) {
		_return = return1;
	}

	@Override
	public void unmarshal(org.jibx.runtime.IUnmarshallingContext uctx) throws org.jibx.runtime.JiBXException {
		uctx.getUnmarshaller("com.evbefen.irisecureid.facade.UpdateEnrolleeInfoResponse").unmarshal(this, uctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UpdateEnrolleeInfoResponse";
	}
}
