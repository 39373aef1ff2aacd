/*
 * Pairs an enrollee's basic details with details of one of its irises and maps the pair to XML
 * with static JiBX binding methods. Marshalling writes an enrolleeInfo element and then an
 * irisInfo element, each only when its field is non-null, and hands their contents to the
 * EnrolleeInfo and IrisInfo binding methods. Unmarshalling reads them in the same order, so
 * swapping them in the XML leaves the later one unread. Absent elements clear the matching field
 * to null.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Basic info on an enrollee along with extended info (ie. more details) on one of the enrolled irises.
 */
public class ExtendedEnrolleeInfo {
	
public static final String JiBX_bindingList =
	    "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	
	private EnrolleeInfo enrolleeInfo;
	private IrisInfo irisInfo;
	
	public EnrolleeInfo getEnrolleeInfo(
      ) {
    return enrolleeInfo;
  }
  
  public IrisInfo getIrisInfo(
      ) {
    return irisInfo;
  }
  
  public void setEnrolleeInfo(
      EnrolleeInfo enrolleeInfo_
      ) {
    enrolleeInfo = enrolleeInfo_;
  }
  
  public void setIrisInfo(
      IrisInfo irisInfo_
      ) {
    irisInfo = irisInfo_;
  }
  
  //
  // Static methods for custom marshalling
  //
   
   public static void JiBX_binding_marshal_1_0(
		  ExtendedEnrolleeInfo obj,
      MarshallingContext ctx
      ) throws JiBXException {
     // The push before and pop after bracket this object on the context stack for the nested
     // writes.
     ctx.pushObject(obj);
     if (obj.getEnrolleeInfo() != null) {
       EnrolleeInfo enrolleeInfoValuea = obj.getEnrolleeInfo();
       ctx.startTag(0, "enrolleeInfo");
       EnrolleeInfo.JiBX_binding_marshal_1_0(enrolleeInfoValuea, ctx);
       ctx.endTag(0, "enrolleeInfo");
     }
     if (obj.getIrisInfo() != null) {
       IrisInfo irisInfoValuea = obj.getIrisInfo();
       ctx.startTag(0, "irisInfo");
       IrisInfo.JiBX_binding_marshal_1_0(irisInfoValuea, ctx);
       ctx.endTag(0, "irisInfo");
     }
     ctx.popObject();
   }
   
   public static ExtendedEnrolleeInfo JiBX_binding_newinstance_1_0(
		   ExtendedEnrolleeInfo obj,
       UnmarshallingContext ctx
       ) {
     return obj == null ? new ExtendedEnrolleeInfo() : obj;
   }
   
   public static boolean JiBX_binding_test_1_0(
       UnmarshallingContext ctx
       ) throws JiBXException {
     // True if either child element starts here, since both are optional.
     return ctx.isAt(null, "enrolleeInfo") || ctx.isAt(null, "irisInfo");
   }
   
   public static ExtendedEnrolleeInfo JiBX_binding_unmarshal_1_0(
		   ExtendedEnrolleeInfo obj,
       UnmarshallingContext ctx
       ) throws JiBXException {
     ctx.pushTrackedObject(obj);
     if (ctx.isAt(null, "enrolleeInfo")) {
       ctx.parsePastStartTag(null, "enrolleeInfo");
       // Existing nested details are reused and filled in place when present.
       EnrolleeInfo enrolleeInfoValuea =
    		   EnrolleeInfo.JiBX_binding_newinstance_1_0(obj.getEnrolleeInfo(), ctx);
       enrolleeInfoValuea = EnrolleeInfo.JiBX_binding_unmarshal_1_0(enrolleeInfoValuea, ctx);
       obj.setEnrolleeInfo(enrolleeInfoValuea);
       ctx.parsePastCurrentEndTag(null, "enrolleeInfo");
     } else {
       // Resetting to null keeps a reused instance from carrying over old enrollee details.
       obj.setEnrolleeInfo(null);
     }
     if (ctx.isAt(null, "irisInfo")) {
       ctx.parsePastStartTag(null, "irisInfo");
       IrisInfo irisInfoValuea = IrisInfo.JiBX_binding_newinstance_1_0(obj.getIrisInfo(), ctx);
       irisInfoValuea = IrisInfo.JiBX_binding_unmarshal_1_0(irisInfoValuea, ctx);
       obj.setIrisInfo(irisInfoValuea);
       ctx.parsePastCurrentEndTag(null, "irisInfo");
     } else {
       // The same reset applies to the iris details when no irisInfo element follows.
       obj.setIrisInfo(null);
     }
     ctx.popObject();
     return obj;
   }
}
