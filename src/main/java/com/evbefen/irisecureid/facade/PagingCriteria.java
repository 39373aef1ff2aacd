/*
 * Describes a page of results by size, optional sort order and start index, and converts it to and
 * from XML with JiBX. The marshal and unmarshal methods handle the elements in the same fixed
 * order (size, sortOrder, startIndex), and the reader expects that order. Both integers are always
 * written and are required on read. sortOrder is written only when set and may be absent.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class PagingCriteria {
	private int size;
	private SortOrder sortOrder;
	private int startIndex;
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	public static void JiBX_binding_marshal_1_0(
		PagingCriteria JiBX_bound_object,
		MarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushObject(JiBX_bound_object);
		ctx.element(
			0,
			"size",
			Utility.serializeInt(JiBX_bound_object.getSize())
		);
		if (JiBX_bound_object.getSortOrder() != null) {
			ctx.element(
				0,
				"sortOrder",
				JiBX_bound_object.getSortOrder().name()
			);
		}
		ctx.element(
			0,
			"startIndex",
			Utility.serializeInt(JiBX_bound_object.getStartIndex())
		);
		ctx.popObject();
	}
	
	public static PagingCriteria JiBX_binding_newinstance_1_0(
		PagingCriteria JiBX_bound_object,
		UnmarshallingContext ctx
	) {
		if (JiBX_bound_object != null) return JiBX_bound_object;
		return new PagingCriteria();
	}
	
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		// True when the reader sits at any of the three child elements.
		if (ctx.isAt(null, "size") || ctx.isAt(null, "sortOrder") || ctx.isAt(null, "startIndex")) return true;
		return false;
	}
	
	public static PagingCriteria JiBX_binding_unmarshal_1_0(
		PagingCriteria JiBX_bound_object,
		UnmarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushTrackedObject(JiBX_bound_object);
		// Required integer; surrounding whitespace is trimmed, so " 20 " reads as 20.
		String sizeText = ctx.parseElementText(null, "size");
		JiBX_bound_object.setSize(
			Utility.parseInt(WhitespaceConversions.trim(sizeText))
		);
		String sortOrderText;
		// The three-argument form returns null when the element is absent, and the next step maps
		// that to a null sort order.
		sortOrderText = ctx.parseElementText(null, "sortOrder", null);
		JiBX_bound_object.setSortOrder(
			sortOrderText == null ? null :
			SortOrder.valueOf(WhitespaceConversions.trim(sortOrderText))
		);
		String startIndexText = ctx.parseElementText(null, "startIndex");
		JiBX_bound_object.setStartIndex(
			Utility.parseInt(WhitespaceConversions.trim(startIndexText))
		);
		ctx.popObject();
		return JiBX_bound_object;
	}
	
	public int getSize() {
		return size;
	}
	
	public SortOrder getSortOrder() {
		return sortOrder;
	}
	
	public int getStartIndex() {
		return startIndex;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	public void setSortOrder(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
}
