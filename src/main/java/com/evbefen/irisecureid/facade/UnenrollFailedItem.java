/*
 * Describes one identifier that could not be unenrolled, together with its result code and message
 * text, and maps these three values to XML elements through the JiBX runtime. It has no instance
 * marshal or unmarshal methods, so it is reached only through the static binding methods that
 * enclosing types call. Writer and reader handle failedId, resultCode and resultMessages in that
 * same order, and the reader depends on that order.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * UnenrollFailedItem definition for unmarshalling.
 */
public class UnenrollFailedItem
{
	private String failedId;
	private ISIResultCode resultCode;
	private String resultMessages;
	
	/**
	 * @return the failedId
	 */
	public String getFailedId() {
		return failedId;
	}
	/**
	 * @param failedId the failedId to set
	 */
	public void setFailedId(String failedId) {
		this.failedId = failedId;
	}
	/**
	 * @return the resultCode
	 */
	public ISIResultCode getResultCode() {
		return resultCode;
	}
	/**
	 * @param resultCode the resultCode to set
	 */
	public void setResultCode(ISIResultCode resultCode) {
		this.resultCode = resultCode;
	}
	/**
	 * @return the resultMessages
	 */
	public String getResultMessages() {
		return resultMessages;
	}
	/**
	 * @param resultMessages the resultMessages to set
	 */
	public void setResultMessages(String resultMessages) {
		this.resultMessages = resultMessages;
	}
	public static void JiBX_binding_marshal_1_0(UnenrollFailedItem obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		
		// element returns the context, so chaining through current writes each present element in
		// turn onto the same output.
		MarshallingContext current = ctx;
		ISIResultCode resultCode = null;
		String resultMessages = null;

		if(obj.getFailedId() != null)
		{
			current = ctx.element(0, "failedId", obj.getFailedId());
		}

		if(obj.getResultCode() != null)
		{
			resultCode = obj.getResultCode();
			// The enum is written by its constant name, which valueOf on the read side turns back
			// into the same constant.
			current = current.element(0, "resultCode", resultCode.name());
		}

		if(obj.getResultMessages() != null)
		{
			resultMessages = obj.getResultMessages();
			current.element(0, "resultMessages", resultMessages);
		}

		ctx.popObject();
		
	}
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
		boolean test = false;

		// True when the parser is at any of the three elements, since each of them is optional.
		test = ctx.isAt(null, "failedId") || ctx.isAt(null, "resultCode")
				|| ctx.isAt(null, "resultMessages");
		        

		return test;
	}
	public static UnenrollFailedItem JiBX_binding_unmarshal_1_0(
			UnenrollFailedItem obj, UnmarshallingContext ctx) throws JiBXException {
		String failedId = null;
		String resultCode = null;
		String resultMessages = null;
		
		ctx.pushTrackedObject(obj);
		// Each element is read at the current parser position, so these elements in another order
		// would not match. A missing element yields null.
		failedId = ctx.parseElementText(null, "failedId", null);
		obj.setFailedId(failedId);
		resultCode = WhitespaceConversions.trim(ctx.parseElementText(null, "resultCode", null));
		// The trimmed text must match an ISIResultCode constant name exactly; otherwise valueOf
		// throws IllegalArgumentException.
		obj.setResultCode(resultCode != null ? ISIResultCode.valueOf(resultCode) : null);
		resultMessages = ctx.parseElementText(null, "resultMessages", null);
		obj.setResultMessages(resultMessages);
	        
	    ctx.popObject();
	    return obj;
	}
	
	public UnenrollFailedItem() {
	    super();
    }
	
	/*
	 * Factory method used by the JiBX binding code.
	 */
	public static UnenrollFailedItem JiBX_binding_newinstance_1_0(UnenrollFailedItem obj, UnmarshallingContext ctx) {
		return obj != null ? obj : new UnenrollFailedItem();
	}

	/** JiBX handler support. */
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

}
