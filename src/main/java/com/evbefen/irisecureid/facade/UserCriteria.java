/*
 * Adds an optional user name filter to the paging criteria that it inherits, and binds it to XML
 * with JiBX. Writing and reading both handle the PagingCriteria fields first through that class's
 * binding methods, followed by userNameFilter. Because reading is sequential, the XML must put the
 * inherited elements before userNameFilter.
 */
package com.evbefen.irisecureid.facade;

public class UserCriteria extends PagingCriteria {
	private String userNameFilter;

	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public UserCriteria() {
		super();
	}

	public static void JiBX_binding_marshal_2_0(UserCriteria obj,
			org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(obj);
		// The parent's fields are written into the same element before userNameFilter, in the same
		// order that unmarshalling reads them back.
		PagingCriteria.JiBX_binding_marshal_1_0(obj, ictx);
		if (obj.getUserNameFilter() != null)
			ictx.element(0, "userNameFilter", obj.getUserNameFilter());
		ictx.popObject();
	}

	public static UserCriteria JiBX_binding_newinstance_2_0(UserCriteria obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) {
		return (obj != null) ? obj : new UserCriteria();
	}

	public static boolean JiBX_binding_test_2_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
		// Also matches when the reader is at any element that PagingCriteria recognises, so input
		// with only paging fields still counts.
		return PagingCriteria.JiBX_binding_test_1_0(ictx) || ictx.isAt(null, "userNameFilter");
	}

	public static UserCriteria JiBX_binding_unmarshal_2_0(UserCriteria obj,
			org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushTrackedObject(obj);
		// The parent fields are parsed into this same object first, because they come before
		// userNameFilter in the XML.
		PagingCriteria.JiBX_binding_unmarshal_1_0(obj, ictx);
		// The null default makes the filter optional, so a missing element leaves it null, and its
		// text is not trimmed.
		obj.setUserNameFilter(ictx.parseElementText(null, "userNameFilter", null));
		ictx.popObject();
		return obj;
	}

	public String getUserNameFilter() {
		return userNameFilter;
	}

	public void setUserNameFilter(String userNameFilter1) {
		userNameFilter = userNameFilter1;
	}
}
