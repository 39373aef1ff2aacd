/*
 * Holds the outcome of one enrollment (an enrollment type, the enrollee's details and a numeric
 * template id) and converts it to and from XML with static JiBX binding methods. Marshalling
 * writes enrollType, enrolleeInfo and templateId in that order, and unmarshalling reads them back
 * strictly in the same order, so the sequence must stay aligned on both sides. The enrollType and
 * enrolleeInfo elements are optional and map to null; templateId is always written and must be
 * present when reading. Nested enrollee details are handled by EnrolleeInfo's binding methods.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Enrollment result.
 */
public class EnrollResult {
	
  public static final String JiBX_bindingList =
      "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
  
  private EnrollType enrollType;
  private EnrolleeInfo enrolleeInfo;
  /**
   * Primitive, so it defaults to 0 and is always written, even when never set.
   */
  private long templateId;
  
    
  public EnrollType getEnrollType(
      ) {
    return enrollType;
  }
  
  public EnrolleeInfo getEnrolleeInfo(
      ) {
    return enrolleeInfo;
  }
  
  public long getTemplateId(
      ) {
    return templateId;
  }
    
  public void setEnrollType(
      EnrollType enrollType_
      ) {
	  enrollType = enrollType_;
  }
  
  public void setEnrolleeInfo(
      EnrolleeInfo enrolleeInfo_
      ) {
	  enrolleeInfo = enrolleeInfo_;
  }
  
  public void setTemplateId(
      long templateId_
      ) {
	  templateId = templateId_;
  }
  
  //
  // Static methods for custom marshalling
  //
  
  public static void JiBX_binding_marshal_1_0(
      EnrollResult obj,
      MarshallingContext ctx
      ) throws JiBXException {
    String valuea;
    MarshallingContext mctx;
    
    ctx.pushObject(obj);
    if (obj.getEnrollType() == null) {
      mctx = ctx;
    } else {
      // The enum constant's name becomes the element text, which is what EnrollType.valueOf parses
      // back.
      valuea = obj.getEnrollType().name();
      mctx = ctx.element(0, "enrollType", valuea);
    }
    if (obj.getEnrolleeInfo() != null) {
      EnrolleeInfo enrolleeInfoValuea = obj.getEnrolleeInfo();
      ctx.startTag(0, "enrolleeInfo");
      EnrolleeInfo.JiBX_binding_marshal_1_0(enrolleeInfoValuea, ctx);
      ctx.endTag(0, "enrolleeInfo");
    }
    // Example: a template id of 42 is written as a templateId element with text 42.
    valuea = Utility.serializeLong(obj.getTemplateId());
    mctx.element(0, "templateId", valuea);
    ctx.popObject();
  }
  
  public static EnrollResult JiBX_binding_newinstance_1_0(
      EnrollResult obj,
      UnmarshallingContext ctx
      ) {
    return obj == null ? new EnrollResult() : obj;
  }
  
  public static boolean JiBX_binding_test_1_0(
      UnmarshallingContext ctx
      ) throws JiBXException {
    // True when the parser is at any of the three child elements, since the first two may be
    // absent.
    return ctx.isAt(null, "enrollType") || ctx.isAt(null, "enrolleeInfo") ||
        ctx.isAt(null, "templateId");
  }
  
  public static EnrollResult JiBX_binding_unmarshal_1_0(
      EnrollResult obj,
      UnmarshallingContext ctx
      ) throws JiBXException {
    String vala;
    ctx.pushTrackedObject(obj);
    // With a null default, an absent enrollType element yields null, which the check below keeps
    // as a null type.
    vala = WhitespaceConversions.trim(ctx.parseElementText(null, "enrollType", null));
    EnrollType valuea     = null;
	
    // Trimmed text must exactly match a constant name, including case; any other text makes
    // valueOf throw IllegalArgumentException.
    if(vala != null)
    	valuea = EnrollType.valueOf(vala);    
		
    obj.setEnrollType(valuea);
    if (ctx.isAt(null, "enrolleeInfo")) {
      ctx.parsePastStartTag(null, "enrolleeInfo");
      EnrolleeInfo enrolleeInfoValuea = EnrolleeInfo.JiBX_binding_newinstance_1_0(obj.getEnrolleeInfo(), ctx);
      enrolleeInfoValuea = EnrolleeInfo.JiBX_binding_unmarshal_1_0(enrolleeInfoValuea, ctx);
      obj.setEnrolleeInfo(enrolleeInfoValuea);
      ctx.parsePastCurrentEndTag(null, "enrolleeInfo");
    } else {
      obj.setEnrolleeInfo(null);
    }
    long valueb;
    
    // Without a default value, this call requires the templateId element to be present.
    vala = WhitespaceConversions.trim(ctx.parseElementText(null, "templateId"));
	
    valueb = Utility.parseLong(vala);
	
    obj.setTemplateId(valueb);
    ctx.popObject();
    return obj;
  }
}
