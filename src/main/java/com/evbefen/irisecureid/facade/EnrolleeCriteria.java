/*
 * Adds an optional enrollee id filter to the paging criteria inherited from PagingCriteria. Its
 * static JiBX binding methods write and read the parent's fields first and then the filter
 * element. The filter is omitted from the XML when null and read back as null when absent.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Enrollees selection criteria.
 */
public class EnrolleeCriteria extends PagingCriteria {

	public static final String JiBX_bindingList =
	    "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	
	private String enrolleeIdFilter;

	public String getEnrolleeIdFilter() {
		return enrolleeIdFilter;
	}

	public void setEnrolleeIdFilter(String enrolleeIdFilter) {
		this.enrolleeIdFilter = enrolleeIdFilter;
	}
	
	//
	// Static methods for custom marshalling
	//

	public static void JiBX_binding_marshal_2_0(
			EnrolleeCriteria obj,
			MarshallingContext ctx
			) throws JiBXException {
		String valuea;

		ctx.pushObject(obj);
		// The parent's elements come first, so unmarshalling must read them in the same order
		// before the filter.
		PagingCriteria.JiBX_binding_marshal_1_0(obj, ctx);
		if (obj.getEnrolleeIdFilter() != null) {
			valuea = obj.getEnrolleeIdFilter();
			ctx.element(0, "enrolleeIdFilter", valuea);
		}
		ctx.popObject();
	}

	public static EnrolleeCriteria JiBX_binding_newinstance_2_0(
			EnrolleeCriteria obj,
			UnmarshallingContext ctx
			) {
		return obj == null ? new EnrolleeCriteria() : obj;
	}

	public static boolean JiBX_binding_test_2_0(
			UnmarshallingContext ctx
			) throws JiBXException {
		// Matches when either the parent's elements or the filter element begin at the current
		// position.
		return PagingCriteria.JiBX_binding_test_1_0(ctx) ||
		ctx.isAt(null, "enrolleeIdFilter");
	}

	public static EnrolleeCriteria JiBX_binding_unmarshal_2_0(
			EnrolleeCriteria obj,
			UnmarshallingContext ctx
			) throws JiBXException {
		String vala;
		ctx.pushTrackedObject(obj);
		PagingCriteria.JiBX_binding_unmarshal_1_0(obj, ctx);
		// Unlike the numeric fields elsewhere, the filter text is stored as read, without
		// whitespace trimming.
		vala = ctx.parseElementText(null, "enrolleeIdFilter", null);
		obj.setEnrolleeIdFilter(vala);
		ctx.popObject();
		return obj;
	}

}
