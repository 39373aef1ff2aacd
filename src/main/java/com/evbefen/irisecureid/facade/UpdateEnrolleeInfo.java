/*
 * Holds an optional EnrolleeInfo and converts it to and from XML with the JiBX runtime. The static
 * binding methods write or read one optional enrolleeInfo element and pass its contents to the
 * matching binding methods on EnrolleeInfo. The instance marshal and unmarshal methods look up the
 * handler that the context has registered under this class's full name. When reading, the
 * newinstance method reuses an object that already exists, so an existing instance is filled in
 * place.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class UpdateEnrolleeInfo implements IMarshallable, IUnmarshallable {
	private EnrolleeInfo enrolleeInfo;

	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public UpdateEnrolleeInfo() {
		super();
	}

	public static void JiBX_binding_marshal_1_0(UpdateEnrolleeInfo obj,
			org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(obj);
		// A null enrolleeInfo writes nothing, so the element is left out instead of being written
		// empty, and the reader turns that absence back into null.
		if (obj.getEnrolleeInfo() != null) {
			EnrolleeInfo child_enrolleeInfo = obj.getEnrolleeInfo();
			ictx.startTag(0, "enrolleeInfo");
			EnrolleeInfo.JiBX_binding_marshal_1_0(child_enrolleeInfo, ictx);
			ictx.endTag(0, "enrolleeInfo");
		}

		ictx.popObject();
	}

	/**
	 * Returns the given object when there is one and a new empty instance otherwise, so
	 * unmarshalling can fill an object the caller already holds.
	 */
	public static UpdateEnrolleeInfo JiBX_binding_newinstance_1_0(UpdateEnrolleeInfo obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) {
		return (obj != null) ? obj : new UpdateEnrolleeInfo();
	}

	public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
		// Checks only for enrolleeInfo, because that is the only element this type ever writes.
		return ictx.isAt(null, "enrolleeInfo");
	}

	public static UpdateEnrolleeInfo JiBX_binding_unmarshal_1_0(UpdateEnrolleeInfo obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushTrackedObject(obj);
		// When the next element is not enrolleeInfo, the field is set to null instead of being
		// kept, so a reused object never keeps a stale value.
		if (ictx.isAt(null, "enrolleeInfo")) {
			ictx.parsePastStartTag(null, "enrolleeInfo");
			// The current child is passed to newinstance, so an existing EnrolleeInfo is reused
			// and overwritten instead of being replaced.
			obj.setEnrolleeInfo(EnrolleeInfo.JiBX_binding_unmarshal_1_0(
					EnrolleeInfo.JiBX_binding_newinstance_1_0(obj.getEnrolleeInfo(), ictx), ictx));
			ictx.parsePastCurrentEndTag(null, "enrolleeInfo");
		} else
			obj.setEnrolleeInfo((EnrolleeInfo) null);
		ictx.popObject();
		return obj;
	}

	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UpdateEnrolleeInfo";
	}

	public EnrolleeInfo getEnrolleeInfo() {
		return enrolleeInfo;
	}

	@Override
	public void marshal(org.jibx.runtime.IMarshallingContext mctx) throws org.jibx.runtime.JiBXException {
		// The lookup key is the same full class name that JiBX_getName and JiBX_className return.
		mctx.getMarshaller("com.evbefen.irisecureid.facade.UpdateEnrolleeInfo").marshal(this, mctx);
	}

	public void setEnrolleeInfo(EnrolleeInfo enrolleeInfo1) {
		enrolleeInfo = enrolleeInfo1;
	}

	@Override
	public void unmarshal(org.jibx.runtime.IUnmarshallingContext uctx) throws org.jibx.runtime.JiBXException {
		uctx.getUnmarshaller("com.evbefen.irisecureid.facade.UpdateEnrolleeInfo").unmarshal(this, uctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UpdateEnrolleeInfo";
	}
}
