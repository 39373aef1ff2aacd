package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

/**
 * Wraps an optional UserInfo result as a single return element for JiBX. Writing skips the element
 * when the result is null. Reading fills a reused or new object and delegates the element's
 * contents to UserInfo's binding methods. The instance marshal and unmarshal methods look up the
 * handler registered under this class's full name.
 */
public class UpdateUserInfoResponse implements IMarshallable, IUnmarshallable {
	private UserInfo _return;

	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public UpdateUserInfoResponse() {
		super();
	}

	public static void JiBX_binding_marshal_1_0(UpdateUserInfoResponse obj,
			org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(obj);
		// A null result produces no element, and reading turns a missing element back into null.
		if (obj.getReturn() != null) {
			UserInfo child_return = obj.getReturn();
			ictx.startTag(0, "return");
			UserInfo.JiBX_binding_marshal_1_0(child_return, ictx);
			ictx.endTag(0, "return");
		}

		ictx.popObject();
	}

	public static UpdateUserInfoResponse JiBX_binding_newinstance_1_0(UpdateUserInfoResponse obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) {
		// Returns the given object when it is not null, which lets an unmarshal call fill the
		// caller's instance.
		return (obj != null) ? obj : new UpdateUserInfoResponse();
	}

	public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
		return ictx.isAt(null, "return");
	}

	public static UpdateUserInfoResponse JiBX_binding_unmarshal_1_0(UpdateUserInfoResponse obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushTrackedObject(obj);
		// When return is missing, the field is cleared to null instead of keeping a previous
		// value.
		if (ictx.isAt(null, "return")) {
			ictx.parsePastStartTag(null, "return");
			// The current UserInfo goes through newinstance, so an existing one is refilled in
			// place.
			obj.setReturn(UserInfo.JiBX_binding_unmarshal_1_0(
					UserInfo.JiBX_binding_newinstance_1_0(obj.getReturn(), ictx), ictx));
			ictx.parsePastCurrentEndTag(null, "return");
		} else
			obj.setReturn((UserInfo) null);
		ictx.popObject();
		return obj;
	}

	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UpdateUserInfoResponse";
	}

	public UserInfo getReturn() {
		return _return;
	}

	@Override
	public void marshal(org.jibx.runtime.IMarshallingContext mctx) throws org.jibx.runtime.JiBXException {
		// The full class name string must match the one returned by JiBX_getName and
		// JiBX_className.
		mctx.getMarshaller("com.evbefen.irisecureid.facade.UpdateUserInfoResponse").marshal(this, mctx);
	}

	public void setReturn(UserInfo return1) {
		_return = return1;
	}

	@Override
	public void unmarshal(org.jibx.runtime.IUnmarshallingContext uctx) throws org.jibx.runtime.JiBXException {
		uctx.getUnmarshaller("com.evbefen.irisecureid.facade.UpdateUserInfoResponse").unmarshal(this, uctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UpdateUserInfoResponse";
	}
}
