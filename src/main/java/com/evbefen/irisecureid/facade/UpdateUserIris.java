/*
 * Describes an iris update request that has an update mode, a user name, optional iris data and a
 * quality-check flag, and converts it to and from XML with JiBX. Marshalling writes updateType,
 * userName, irisData and then checkQuality, and unmarshalling reads them in that same fixed order.
 * The first three are optional, but checkQuality is always written and is required when reading.
 * The instance marshal and unmarshal methods look up the handler registered under this class's
 * full name.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class UpdateUserIris implements IMarshallable, IUnmarshallable {
	private UpdateUserIrisType updateType;
	private String userName;
	private IrisData irisData;
	private boolean checkQuality;

	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public UpdateUserIris() {
		super();
	}

	public static void JiBX_binding_marshal_1_0(UpdateUserIris obj,
			org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(obj);
		// mystack is only another reference to the same context, so writing through it behaves the
		// same as writing through ictx.
		org.jibx.runtime.impl.MarshallingContext mystack = ictx;
		// The enum is written by its constant name, for example REPLACE, and reading maps that
		// name back with valueOf.
		if (obj.getUpdateType() != null)
			ictx
					.element(0, "updateType", obj.getUpdateType().name());
		if (obj.getUserName() != null)
			ictx.element(0, "userName", obj.getUserName());
		if (obj.getIrisData() != null) {
			IrisData child_irisData = obj.getIrisData();
			ictx.startTag(0, "irisData");
			IrisData.JiBX_binding_marshal_1_0(child_irisData, ictx);
			ictx.endTag(0, "irisData");
		}

		// checkQuality is a primitive boolean, so it is written every time, as true or false.
		mystack
				.element(0, "checkQuality", org.jibx.runtime.Utility.serializeBoolean(obj
						.isCheckQuality()));
		ictx.popObject();
	}

	public static UpdateUserIris JiBX_binding_newinstance_1_0(UpdateUserIris obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) {
		return (obj != null) ? obj : new UpdateUserIris();
	}

	public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
		// True when the reader is at any of the four elements, so input that leaves out the
		// optional ones is still recognised.
		return ictx.isAt(null, "updateType") || ictx.isAt(null, "userName")
				|| ictx.isAt(null, "irisData") || ictx.isAt(null, "checkQuality");
	}

	public static UpdateUserIris JiBX_binding_unmarshal_1_0(UpdateUserIris obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushTrackedObject(obj);
		// The three-argument parseElementText returns the null default when the element is
		// missing. " ADD " is trimmed to "ADD" and becomes ADD, while text that matches no
		// constant makes valueOf throw IllegalArgumentException.
		String utxt12 = org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null,
				"updateType", null));
		obj.setUpdateType((utxt12 == null) ? null : UpdateUserIrisType.valueOf(utxt12));
		// userName is not trimmed, so surrounding whitespace is kept, and a missing element gives
		// null.
		obj.setUserName(ictx.parseElementText(null, "userName", null));
		// When irisData is missing, the field is set to null. Otherwise an existing IrisData is
		// reused through newinstance and filled in.
		if (ictx.isAt(null, "irisData")) {
			ictx.parsePastStartTag(null, "irisData");
			obj.setIrisData(IrisData.JiBX_binding_unmarshal_1_0(
					IrisData.JiBX_binding_newinstance_1_0(obj.getIrisData(), ictx), ictx));
			ictx.parsePastCurrentEndTag(null, "irisData");
		} else
			obj.setIrisData((IrisData) null);
		// This parse has no default, so checkQuality must be present. Its trimmed text is parsed
		// as a boolean.
		obj.setCheckQuality(org.jibx.runtime.Utility
				.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null,
						"checkQuality"))));
		ictx.popObject();
		return obj;
	}

	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UpdateUserIris";
	}

	public IrisData getIrisData() {
		return irisData;
	}

	public UpdateUserIrisType getUpdateType() {
		return updateType;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isCheckQuality() {
		return checkQuality;
	}

	@Override
	public void marshal(org.jibx.runtime.IMarshallingContext mctx) throws org.jibx.runtime.JiBXException {
		mctx.getMarshaller("com.evbefen.irisecureid.facade.UpdateUserIris").marshal(this, mctx);
	}

	public void setCheckQuality(boolean checkQuality1) {
		checkQuality = checkQuality1;
	}

	public void setIrisData(IrisData irisData1) {
		irisData = irisData1;
	}

	public void setUpdateType(UpdateUserIrisType updateType1) {
		updateType = updateType1;
	}

	public void setUserName(String userName1) {
		userName = userName1;
	}

	@Override
	public void unmarshal(org.jibx.runtime.IUnmarshallingContext uctx) throws org.jibx.runtime.JiBXException {
		uctx.getUnmarshaller("com.evbefen.irisecureid.facade.UpdateUserIris").unmarshal(this, uctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UpdateUserIris";
	}
}
