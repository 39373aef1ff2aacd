package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class ValidateSession implements IMarshallable, IUnmarshallable {
  public ValidateSession() {
  }

  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  /**
   * Get the mapped class name.
   *
   * @return object name
   */
  public String JiBX_getName() {
    return "com.evbefen.irisecureid.facade.ValidateSession";
  }

  /**
   * Run marshaller for this item.
   * 
   * @param ictx marshalling context
   */
  public void marshal(IMarshallingContext ictx) throws JiBXException {
    IMarshaller mfact = ictx.getMarshaller("com.evbefen.irisecureid.facade.ValidateSession");
    mfact.marshal(this, ictx);
  }

  /**
   * Run unmarshaller for this item.
   * 
   * @param ictx unmarshalling context
   */
  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
    IUnmarshaller mfact = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.ValidateSession");
    mfact.unmarshal(this, ictx);
  }
  
  /**
   * Marshal object to output stream.
   * 
   * @param obj
   * @param ictx
   * @throws JiBXException
   */
  public static void JiBX_binding_marshal_1_0(ValidateSession obj, org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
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
  public static ValidateSession JiBX_binding_newinstance_1_0(ValidateSession obj, org.jibx.runtime.impl.UnmarshallingContext ictx) {
    return obj == null ? new ValidateSession() : obj;
  }
  
  /**
   * Test item to be unmarshalled to determine if it matches this mapping.
   * 
   * @param ictx
   * @return true or false
   */
  public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx) {
    return true;
  }
  
  /**
   * Update object.
   * 
   * @param obj
   * @param ictx
   * @return unmarshalled value
   * @throws JiBXException
   */
  public static ValidateSession JiBX_binding_unmarshal_1_0(final ValidateSession obj, final org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushTrackedObject(obj);
    ictx.popObject();
    return obj;
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.ValidateSession";
  }
}
