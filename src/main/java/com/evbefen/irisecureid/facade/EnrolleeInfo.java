/*
 * Carries the stored details of one enrollee (opaque auxiliary bytes, customer and enrollee ids,
 * and a row version) and maps them to XML with static JiBX binding methods. Elements are written
 * and read in the fixed order auxiliaryData, customerId, enrolleeId, rowVersion. The three
 * reference fields are optional and become null when their elements are missing. rowVersion is an
 * int that is always written and must be present when reading. Binary data travels as Base64 text.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Basic info on a stored enrollee.
 */
public class EnrolleeInfo {
	
	public static final String JiBX_bindingList =
	    "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	
	/**
	 * Stored by reference; the getter and setter hand the same array to and from callers.
	 */
	private byte[] auxiliaryData;
	private String customerId;
	private String enrolleeId;
	/**
	 * Defaults to 0 when never set and is still marshalled.
	 */
	private int rowVersion;
	
	public byte[] getAuxiliaryData() {
		return auxiliaryData;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getEnrolleeId() {
		return enrolleeId;
	}
	
	public int getRowVersion() {
		return rowVersion;
	}

	public void setAuxiliaryData(byte[] auxiliaryData_) {
		auxiliaryData = auxiliaryData_;
	}
	
	public void setCustomerId(String customerId_) {
		customerId = customerId_;
	}
	
	public void setEnrolleeId(String enrolleeId_){
		enrolleeId = enrolleeId_;
	}

	public void setRowVersion(int rowVersion_) {
		rowVersion = rowVersion_;
	}
	
	
	//
	// Static methods for custom marshalling
	//
	
	 public static void JiBX_binding_marshal_1_0(
			 EnrolleeInfo obj,
	      MarshallingContext ctx
	      ) throws JiBXException {
	    String valuea;
	    MarshallingContext mctx;
	    
	    ctx.pushObject(obj);
	    // mctx chains the element calls; it starts as ctx when no auxiliary data is written.
	    if (obj.getAuxiliaryData() == null) {
	      mctx = ctx;
	    } else {
	      // Example: the bytes 1, 2, 3 become the Base64 text AQID.
	      valuea = Utility.serializeBase64(obj.getAuxiliaryData());
	      mctx = ctx.element(0, "auxiliaryData", valuea);
	    }
	    if (obj.getCustomerId() != null) {
	    		valuea = obj.getCustomerId();
	    		mctx = mctx.element(0, "customerId", valuea);
	    	}
	    if (obj.getEnrolleeId() != null) {
	    		        valuea = obj.getEnrolleeId();
	    		        mctx = mctx.element(0, "enrolleeId", valuea);
	    		      }
	    valuea = Utility.serializeInt(obj.getRowVersion());
	    mctx.element(0, "rowVersion", valuea);
	    ctx.popObject();
	  }
	  
	  public static EnrolleeInfo JiBX_binding_newinstance_1_0(
			  EnrolleeInfo obj,
	      UnmarshallingContext ctx
	      ) {
	    return obj == null ? new EnrolleeInfo() : obj;
	  }
	  
	  public static boolean JiBX_binding_test_1_0(
	      UnmarshallingContext ctx
	      ) throws JiBXException {
	    return ctx.isAt(null, "auxiliaryData") || ctx.isAt(null, "customerId") ||
	        ctx.isAt(null, "enrolleeId") || ctx.isAt(null, "rowVersion");
	  }
	  
	  public static EnrolleeInfo JiBX_binding_unmarshal_1_0(
			  EnrolleeInfo obj,
	      UnmarshallingContext ctx
	      ) throws JiBXException {
	    byte[] vala;
	    ctx.pushTrackedObject(obj);
	    // A null default makes an absent auxiliaryData element yield null instead of an error.
	    String temp =
	    	                       ctx.parseElementText(null, "auxiliaryData", null);
	    if (temp != null){
	    	// Whitespace is trimmed before Base64 decoding, so padded text around the encoded
	    	// value still decodes.
	    	temp = WhitespaceConversions.trim(temp);
	    	vala = Utility.deserializeBase64(temp);	    	
	    } else {
	    	vala = null;
	    }
	    obj.setAuxiliaryData(vala);
	    // Id strings are stored untrimmed, exactly as they appear in the element text.
	    String valuea = ctx.parseElementText(null, "customerId", null);
	    obj.setCustomerId(valuea);
	    valuea = ctx.parseElementText(null, "enrolleeId", null);
	    obj.setEnrolleeId(valuea);
	    int valueb;
	    // No default here, so the rowVersion element is required; its trimmed text is parsed as an
	    // int.
	    String temp1 = WhitespaceConversions.trim(ctx.parseElementText(null, "rowVersion"));
	    valueb = Utility.parseInt(temp1);
	    obj.setRowVersion(valueb);
	    ctx.popObject();
	    return obj;
	  }

}
