/*
 * Bundles an enrollment request and reads and writes it as a standalone XML element through JiBX.
 * The request holds an enroll type, optional nested EnrolleeInfo and IrisData objects, and a
 * quality-check flag. The static marshal method writes enrollType, enrolleeInfo, irisData and then
 * checkQuality. The static unmarshal method reads them in that exact order, handing each nested
 * object to its own class's binding methods between its start and end tags. The instance marshal
 * and unmarshal methods look up the binding by the name JiBX_getName returns.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Enroll
  implements IMarshallable, IUnmarshallable
{
  private EnrollType enrollType;
  private EnrolleeInfo enrolleeInfo;
  private IrisData irisData;
  private boolean checkQuality;
  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  public static void JiBX_binding_marshal_1_0(Enroll obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);

    if (obj.getEnrollType() != null) {
      // The enum is written by its constant name, which EnrollType.valueOf turns back into the
      // constant on read.
      ctx.element(0, "enrollType", obj.getEnrollType().name());
    }
    if (obj.getEnrolleeInfo() != null) {
      EnrolleeInfo enrolleeInfo = obj.getEnrolleeInfo();
      ctx.startTag(0, "enrolleeInfo");
      EnrolleeInfo.JiBX_binding_marshal_1_0(enrolleeInfo, ctx);
      ctx.endTag(0, "enrolleeInfo");
    }
    if (obj.getIrisData() != null) {
      IrisData irisData = obj.getIrisData();
      ctx.startTag(0, "irisData");
      IrisData.JiBX_binding_marshal_1_0(irisData, ctx);
      ctx.endTag(0, "irisData");
    }
    // A primitive flag, so it is always written even when false.
    ctx.element(0, "checkQuality", Utility.serializeBoolean(obj.isCheckQuality()));
    ctx.popObject();
  }

  /**
   * Reuses an instance the caller already holds, so unmarshalling can fill an existing request in
   * place.
   */
  public static Enroll JiBX_binding_newinstance_1_0(Enroll obj, UnmarshallingContext ctx)
  {
    if (obj == null)
      return new Enroll();
    return obj;
  }

  /**
   * True when the reader is on any element this class can start with.
   */
  public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
    throws JiBXException
  {
    return (ctx.isAt(null, "enrollType")) || (ctx.isAt(null, "enrolleeInfo")) || (ctx.isAt(null, "irisData")) || (ctx.isAt(null, "checkQuality"));
  }

  public static Enroll JiBX_binding_unmarshal_1_0(Enroll obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(obj);

    String enrollTypeText = WhitespaceConversions.trim(ctx.parseElementText(null, "enrollType", null));
    // valueOf is case-sensitive and throws IllegalArgumentException for text that names no
    // constant; an absent element leaves the type null.
    obj.setEnrollType(enrollTypeText == null ? null : EnrollType.valueOf(enrollTypeText));

    if (ctx.isAt(null, "enrolleeInfo")) {
      ctx.parsePastStartTag(null, "enrolleeInfo");
      // The current EnrolleeInfo is passed to newinstance, so a reused request refills its
      // existing nested object instead of allocating one.
      obj.setEnrolleeInfo(EnrolleeInfo.JiBX_binding_unmarshal_1_0(EnrolleeInfo.JiBX_binding_newinstance_1_0(obj.getEnrolleeInfo(), ctx), ctx));
      ctx.parsePastCurrentEndTag(null, "enrolleeInfo");
    } else {
      // An absent element clears the field explicitly, so a reused instance keeps no stale value.
      obj.setEnrolleeInfo((EnrolleeInfo)null);
    }
    if (ctx.isAt(null, "irisData")) {
      ctx.parsePastStartTag(null, "irisData");
      obj.setIrisData(IrisData.JiBX_binding_unmarshal_1_0(IrisData.JiBX_binding_newinstance_1_0(obj.getIrisData(), ctx), ctx));
      ctx.parsePastCurrentEndTag(null, "irisData");
    } else {
      obj.setIrisData((IrisData)null);
    }
    // Required: with no default, a missing checkQuality element fails the whole read with a
    // JiBXException.
    String checkQualityText = WhitespaceConversions.trim(ctx.parseElementText(null, "checkQuality"));
    obj.setCheckQuality(Utility.parseBoolean(checkQualityText));
    ctx.popObject();
    return obj;
  }

  @Override
  public String JiBX_getName()
  {
    return "com.evbefen.irisecureid.facade.Enroll";
  }

  public EnrollType getEnrollType()
  {
    return this.enrollType;
  }

  public EnrolleeInfo getEnrolleeInfo()
  {
    return this.enrolleeInfo;
  }

  public IrisData getIrisData()
  {
    return this.irisData;
  }

  public boolean isCheckQuality()
  {
    return this.checkQuality;
  }

  @Override
  public void marshal(IMarshallingContext context)
    throws JiBXException
  {
    context.getMarshaller("com.evbefen.irisecureid.facade.Enroll").marshal(this, context);
  }

  public void setCheckQuality(boolean checkQuality)
  {
    this.checkQuality = checkQuality;
  }

  public void setEnrollType(EnrollType enrollType)
  {
    this.enrollType = enrollType;
  }

  public void setEnrolleeInfo(EnrolleeInfo enrolleeInfo)
  {
    this.enrolleeInfo = enrolleeInfo;
  }

  public void setIrisData(IrisData irisData)
  {
    this.irisData = irisData;
  }

  @Override
  public void unmarshal(IUnmarshallingContext context)
    throws JiBXException
  {
    context.getUnmarshaller("com.evbefen.irisecureid.facade.Enroll").unmarshal(this, context);
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.Enroll";
  }
}
