package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class Verify implements IMarshallable, IUnmarshallable {
  private java.lang.String enrolleeId;
  private com.evbefen.irisecureid.facade.IrisData irisData;
  
  public Verify() {
  }
  
  public java.lang.String getEnrolleeId() {
    return enrolleeId;
  }
  
  public void setEnrolleeId(java.lang.String enrolleeId) {
    this.enrolleeId = enrolleeId;
  }
  
  public com.evbefen.irisecureid.facade.IrisData getIrisData() {
    return irisData;
  }
  
  public void setIrisData(com.evbefen.irisecureid.facade.IrisData irisData) {
    this.irisData = irisData;
  }

  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  /**
   * Get the mapped class name.
   *
   * @return object name
   */
  public String JiBX_getName() {
    return "com.evbefen.irisecureid.facade.Verify";
  }

  /**
   * Run marshaller for this item.
   * 
   * @param ictx marshalling context
   */
  public void marshal(IMarshallingContext ictx) throws JiBXException {
    IMarshaller mfact = ictx.getMarshaller("com.evbefen.irisecureid.facade.Verify");
    mfact.marshal(this, ictx);
  }

  /**
   * Run unmarshaller for this item.
   * 
   * @param ictx unmarshalling context
   */
  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
    IUnmarshaller mfact = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.Verify");
    mfact.unmarshal(this, ictx);
  }
  
  /**
   * Marshal object to output stream.
   * 
   * @param obj
   * @param ictx
   * @throws JiBXException
   */
  public static void JiBX_binding_marshal_1_0(Verify obj, org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    if (obj.getEnrolleeId() != null) {
      ictx.element(0, "enrolleeId", obj.getEnrolleeId());
    }
    if (obj.getIrisData() != null) {
      com.evbefen.irisecureid.facade.IrisData irisData = obj.getIrisData();
      ictx.startTag(0, "irisData");
      com.evbefen.irisecureid.facade.IrisData.JiBX_binding_marshal_1_0(irisData, ictx);
      ictx.endTag(0, "irisData");
    }
    ictx.popObject();
  }
  
  /**
   * Return new instance of object based on supplied instance. If supplied instance
   * is non-null it is returned as is, otherwise a new object is instantiated.
   * 
   * @param obj
   * @param ictx
   * @return unmarshalled object
   */
  public static Verify JiBX_binding_newinstance_1_0(Verify obj, org.jibx.runtime.impl.UnmarshallingContext ictx) {
    return obj == null ? new Verify() : obj;
  }
  
  /**
   * Test item to be unmarshalled to determine if it matches this mapping.
   * 
   * @param ictx
   * @return true or false
   */
  public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    return ictx.isAt(null, "enrolleeId") || ictx.isAt(null, "irisData");
  }
  
  /**
   * Update object.
   * 
   * @param obj
   * @param ictx
   * @return unmarshalled value
   * @throws JiBXException
   */
  public static Verify JiBX_binding_unmarshal_1_0(final Verify obj, final org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushTrackedObject(obj);
    obj.setEnrolleeId(ictx.parseElementText(null, "enrolleeId", null));
    if (ictx.isAt(null, "irisData")) {
      ictx.parsePastStartTag(null, "irisData");
      obj.setIrisData(com.evbefen.irisecureid.facade.IrisData.JiBX_binding_unmarshal_1_0(com.evbefen.irisecureid.facade.IrisData.JiBX_binding_newinstance_1_0(obj.getIrisData(), ictx), ictx));
      ictx.parsePastCurrentEndTag(null, "irisData");
    } else {
      obj.setIrisData((com.evbefen.irisecureid.facade.IrisData)null);
    }
    ictx.popObject();
    return obj;
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.Verify";
  }
}
