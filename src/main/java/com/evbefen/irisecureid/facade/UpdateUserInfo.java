/*
 * Carries an int flags value and an optional UserInfo, and converts them to and from XML with
 * JiBX. Marshalling always writes flags first and then writes userInfo only when it is present.
 * Unmarshalling reads them in the same order, so the element order in the XML has to match. The
 * instance marshal and unmarshal methods look up the handler registered under this class's full
 * name.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class UpdateUserInfo implements IMarshallable, IUnmarshallable {
	private int flags;
	private UserInfo userInfo;

	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public UpdateUserInfo() {
		super();
	}

	public static void JiBX_binding_marshal_1_0(UpdateUserInfo obj,
			org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(obj);
		// flags is a primitive, so it is written every time, even when its value is 0, for example
		// as <flags>0</flags>.
		ictx.element(0, "flags", org.jibx.runtime.Utility.serializeInt(obj.getFlags()));
		if (obj.getUserInfo() != null) {
			UserInfo child_userInfo = obj.getUserInfo();
			ictx.startTag(0, "userInfo");
			UserInfo.JiBX_binding_marshal_1_0(child_userInfo, ictx);
			ictx.endTag(0, "userInfo");
		}

		ictx.popObject();
	}

	public static UpdateUserInfo JiBX_binding_newinstance_1_0(UpdateUserInfo obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) {
		return (obj != null) ? obj : new UpdateUserInfo();
	}

	public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
		// True when the reader is at either element, which also covers input where flags comes
		// first.
		return ictx.isAt(null, "flags") || ictx.isAt(null, "userInfo");
	}

	public static UpdateUserInfo JiBX_binding_unmarshal_1_0(UpdateUserInfo obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushTrackedObject(obj);
		// The two-argument parseElementText has no default, so flags is required. The text is
		// trimmed before it is parsed, so " 7 " becomes 7.
		obj.setFlags(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions
				.trim(ictx.parseElementText(null, "flags"))));
		// When userInfo is absent, the field is set to null, so a reused object keeps no old
		// UserInfo.
		if (ictx.isAt(null, "userInfo")) {
			ictx.parsePastStartTag(null, "userInfo");
			// The existing UserInfo is passed to newinstance, so it is refilled instead of being
			// replaced.
			obj.setUserInfo(UserInfo.JiBX_binding_unmarshal_1_0(
					UserInfo.JiBX_binding_newinstance_1_0(obj.getUserInfo(), ictx), ictx));
			ictx.parsePastCurrentEndTag(null, "userInfo");
		} else
			obj.setUserInfo((UserInfo) null);
		ictx.popObject();
		return obj;
	}

	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UpdateUserInfo";
	}

	public int getFlags() {
		return flags;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public void marshal(org.jibx.runtime.IMarshallingContext mctx) throws org.jibx.runtime.JiBXException {
		mctx.getMarshaller("com.evbefen.irisecureid.facade.UpdateUserInfo").marshal(this, mctx);
	}

	public void setFlags(int flags1) {
		flags = flags1;
	}

	public void setUserInfo(UserInfo userInfo1) {
		userInfo = userInfo1;
	}

	@Override
	public void unmarshal(org.jibx.runtime.IUnmarshallingContext uctx) throws org.jibx.runtime.JiBXException {
		uctx.getUnmarshaller("com.evbefen.irisecureid.facade.UpdateUserInfo").unmarshal(this, uctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UpdateUserInfo";
	}
}
