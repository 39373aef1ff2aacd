package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class VerifyResponse implements IMarshallable, IUnmarshallable {
  private com.evbefen.irisecureid.facade.VerifyResult _return;
  
  public VerifyResponse() {
  }
  
  public com.evbefen.irisecureid.facade.VerifyResult getReturn() {
    return _return;
  }
  
  public void setReturn(com.evbefen.irisecureid.facade.VerifyResult _return) {
    this._return = _return;
  }

  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  /**
   * Get the mapped class name.
   *
   * @return object name
   */
  public String JiBX_getName() {
    return "com.evbefen.irisecureid.facade.VerifyResponse";
  }

  /**
   * Run marshaller for this item.
   * 
   * @param ictx marshalling context
   */
  public void marshal(IMarshallingContext ictx) throws JiBXException {
    IMarshaller mfact = ictx.getMarshaller("com.evbefen.irisecureid.facade.VerifyResponse");
    mfact.marshal(this, ictx);
  }

  /**
   * Run unmarshaller for this item.
   * 
   * @param ictx unmarshalling context
   */
  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
    IUnmarshaller mfact = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.VerifyResponse");
    mfact.unmarshal(this, ictx);
  }
  
  /**
   * Marshal object to output stream.
   * 
   * @param obj
   * @param ictx
   * @throws JiBXException
   */
  public static void JiBX_binding_marshal_1_0(VerifyResponse obj, org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    if (obj.getReturn() != null) {
      com.evbefen.irisecureid.facade.VerifyResult result = obj.getReturn();
      ictx.startTag(0, "return");
      com.evbefen.irisecureid.facade.VerifyResult.JiBX_binding_marshal_1_0(result, ictx);
      ictx.endTag(0, "return");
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
  public static VerifyResponse JiBX_binding_newinstance_1_0(VerifyResponse obj, org.jibx.runtime.impl.UnmarshallingContext ictx) {
    return obj == null ? new VerifyResponse() : obj;
  }
  
  /**
   * Test item to be unmarshalled to determine if it matches this mapping.
   * 
   * @param ictx
   * @return true or false
   */
  public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    return ictx.isAt(null, "return");
  }
  
  /**
   * Update object.
   * 
   * @param obj
   * @param ictx
   * @return unmarshalled value
   * @throws JiBXException
   */
  public static VerifyResponse JiBX_binding_unmarshal_1_0(final VerifyResponse obj, final org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushTrackedObject(obj);
    if (ictx.isAt(null, "return")) {
      ictx.parsePastStartTag(null, "return");
      obj.setReturn(com.evbefen.irisecureid.facade.VerifyResult.JiBX_binding_unmarshal_1_0(com.evbefen.irisecureid.facade.VerifyResult.JiBX_binding_newinstance_1_0(obj.getReturn(), ictx), ictx));
      ictx.parsePastCurrentEndTag(null, "return");
    } else {
      obj.setReturn((com.evbefen.irisecureid.facade.VerifyResult)null);
    }
    ictx.popObject();
    return obj;
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.VerifyResponse";
  }
}
