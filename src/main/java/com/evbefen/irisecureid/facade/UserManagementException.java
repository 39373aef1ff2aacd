package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class UserManagementException implements IMarshallable, IUnmarshallable {
  private java.lang.Integer errorCodeValue;
  
  public UserManagementException() {
  }
  
  public java.lang.Integer getErrorCodeValue() {
    return errorCodeValue;
  }
  
  public void setErrorCodeValue(java.lang.Integer errorCodeValue) {
    this.errorCodeValue = errorCodeValue;
  }

  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  /**
   * Get the mapped class name.
   *
   * @return object name
   */
  public String JiBX_getName() {
    return "com.evbefen.irisecureid.facade.UserManagementException";
  }

  /**
   * Run marshaller for this item.
   * 
   * @param ictx marshalling context
   */
  public void marshal(IMarshallingContext ictx) throws JiBXException {
    IMarshaller mfact = ictx.getMarshaller("com.evbefen.irisecureid.facade.UserManagementException");
    mfact.marshal(this, ictx);
  }

  /**
   * Run unmarshaller for this item.
   * 
   * @param ictx unmarshalling context
   */
  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
    IUnmarshaller mfact = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.UserManagementException");
    mfact.unmarshal(this, ictx);
  }
  
  /**
   * Marshal object to output stream.
   * 
   * @param obj
   * @param ictx
   * @throws JiBXException
   */
  public static void JiBX_binding_marshal_1_0(UserManagementException obj, org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    if (obj.getErrorCodeValue() != null) {
      ictx.element(0, "errorCodeValue", obj.getErrorCodeValue().toString());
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
  public static UserManagementException JiBX_binding_newinstance_1_0(UserManagementException obj, org.jibx.runtime.impl.UnmarshallingContext ictx) {
    return obj == null ? new UserManagementException() : obj;
  }
  
  /**
   * Test item to be unmarshalled to determine if it matches this mapping.
   * 
   * @param ictx
   * @return true or false
   */
  public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    return ictx.isAt(null, "errorCodeValue");
  }
  
  /**
   * Update object.
   * 
   * @param obj
   * @param ictx
   * @return unmarshalled value
   * @throws JiBXException
   */
  public static UserManagementException JiBX_binding_unmarshal_1_0(final UserManagementException obj, final org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    java.lang.String obj_value;
    
    ictx.pushTrackedObject(obj);
    if ((obj_value = org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null, "errorCodeValue", null))) != null) {
      java.lang.Integer value = new java.lang.Integer(obj_value);
      obj.setErrorCodeValue(value);
    } else {
      obj.setErrorCodeValue(null);
    }
    ictx.popObject();
    return obj;
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.UserManagementException";
  }
}
