/*
 * Holds one user's account data as a plain bean and converts it to and from XML through JiBX. The
 * marshal method writes each property as a child element of the current element, and the unmarshal
 * method fills a bean by reading those elements in the same fixed alphabetical order. The
 * newinstance and test methods let the JiBX runtime create the target and check that it matches
 * before unmarshal runs. Reference fields may be null and are then left out of the XML, while the
 * boolean and int fields are always written.
 */
package com.evbefen.irisecureid.facade;

public class UserInfo {
  private java.lang.String customerId;
  private java.lang.String enrolleeId;
  private java.lang.String userName;
  private java.lang.String password;
  private int rowVersion;
  private boolean enable;
  /**
   * Carried in XML as Base64 text, and a null array means the element is omitted.
   */
  private byte[] auxiliaryData;
  private boolean requireIris;
  /**
   * Written to XML by constant name, for example ROLE_ADMIN, and read back with valueOf.
   */
  private UserRole role;
  
  public UserInfo() {
  }
  
  public java.lang.String getCustomerId() {
    return customerId;
  }
  
  public void setCustomerId(java.lang.String customerId) {
    this.customerId = customerId;
  }
  
  public java.lang.String getEnrolleeId() {
    return enrolleeId;
  }
  
  public void setEnrolleeId(java.lang.String enrolleeId) {
    this.enrolleeId = enrolleeId;
  }
  
  public java.lang.String getUserName() {
    return userName;
  }
  
  public void setUserName(java.lang.String userName) {
    this.userName = userName;
  }
  
  public java.lang.String getPassword() {
    return password;
  }
  
  public void setPassword(java.lang.String password) {
    this.password = password;
  }
  
  public boolean isEnable() {
    return enable;
  }
  
  public void setEnable(boolean enable) {
    this.enable = enable;
  }
  
  public byte[] getAuxiliaryData() {
    return auxiliaryData;
  }
  
  public void setAuxiliaryData(byte[] auxiliaryData) {
    this.auxiliaryData = auxiliaryData;
  }
  
  public boolean isRequireIris() {
    return requireIris;
  }
  
  public void setRequireIris(boolean requireIris) {
    this.requireIris = requireIris;
  }
  
  public UserRole getRole() {
    return role;
  }
  
  public void setRole(UserRole role) {
    this.role = role;
  }

  public int getRowVersion() {
    return rowVersion;
  }

  public void setRowVersion(int rowVersion) {
    this.rowVersion = rowVersion;
  }
  
  /**
   * Names the binding factory class between vertical bars, which the JiBX runtime uses to find the
   * binding for this class.
   */
  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
  
  /**
   * Marshal object to output stream.
   * 
   * @param obj
   * @param ictx
   * @throws JiBXException
   */
  public static void JiBX_binding_marshal_1_0(UserInfo obj, org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    // Pushed here and popped at the end so the context knows which object is being written, and
    // the two calls must stay paired.
    ictx.pushObject(obj);
    if (obj.getAuxiliaryData() != null) {
      ictx.element(0, "auxiliaryData", org.jibx.runtime.Utility.serializeBase64(obj.getAuxiliaryData()));
    }
    
    if (obj.getCustomerId() != null) {
      ictx.element(0, "customerId", obj.getCustomerId());
    }
    
    // Primitive fields have no null state, so enable, requireIris and rowVersion are always
    // written; a new bean gives enable false and rowVersion 0.
    ictx.element(0, "enable", org.jibx.runtime.Utility.serializeBoolean(obj.isEnable()));
    
    if (obj.getEnrolleeId() != null) {
      ictx.element(0, "enrolleeId", obj.getEnrolleeId());
    }
    
    if (obj.getPassword() != null) {
      ictx.element(0, "password", obj.getPassword());
    }
    
    ictx.element(0, "requireIris", org.jibx.runtime.Utility.serializeBoolean(obj.isRequireIris()));
    
    if (obj.getRole() != null) {
      ictx.element(0, "role", obj.getRole().name());
    }
    
    ictx.element(0, "rowVersion", org.jibx.runtime.Utility.serializeInt(obj.getRowVersion()));
    
    if (obj.getUserName() != null) {
      ictx.element(0, "userName", obj.getUserName());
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
  public static UserInfo JiBX_binding_newinstance_1_0(UserInfo obj, org.jibx.runtime.impl.UnmarshallingContext ictx) {
    return obj == null ? new UserInfo() : obj;
  }
  
  /**
   * Test item to be unmarshalled to determine if it matches this mapping.
   * 
   * @param ictx
   * @return true or false
   */
  public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    // Matches when the reader sits on any one of the nine property elements.
    return ictx.isAt(null, "auxiliaryData") || ictx.isAt(null, "customerId") || ictx.isAt(null, "enable") || ictx.isAt(null, "enrolleeId")
      || ictx.isAt(null, "password") || ictx.isAt(null, "requireIris") || ictx.isAt(null, "role") || ictx.isAt(null, "rowVersion") 
      || ictx.isAt(null, "userName");
  }
  
  /**
   * Update object.
   * 
   * @param obj
   * @param ictx
   * @return unmarshalled value
   * @throws JiBXException
   */
  public static UserInfo JiBX_binding_unmarshal_1_0(final UserInfo obj, final org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    java.lang.String obj_value;
    
    // Tracked so the context records the object being filled, and popped before returning.
    ictx.pushTrackedObject(obj);
    // Optional element: a missing element yields null, which also clears any array already on a
    // reused bean.
    if ((obj_value = org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null, "auxiliaryData", null))) != null) {
      obj.setAuxiliaryData(org.jibx.runtime.Utility.deserializeBase64(obj_value));
    } else {
      obj.setAuxiliaryData(null);
    }
    
    // String elements are stored untrimmed, unlike the boolean, int, Base64 and enum values, so
    // surrounding whitespace is kept.
    obj.setCustomerId(ictx.parseElementText(null, "customerId", null));
    
    // No default is given, so the enable element must be present, and its trimmed text is parsed
    // as an XML boolean.
    obj_value = org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null, "enable"));
    boolean value_2 = org.jibx.runtime.Utility.parseBoolean(obj_value);
    obj.setEnable(value_2);
    
    obj.setEnrolleeId(ictx.parseElementText(null, "enrolleeId", null));
    
    obj.setPassword(ictx.parseElementText(null, "password", null));
    
    obj_value = org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null, "requireIris"));
    boolean value_3 = org.jibx.runtime.Utility.parseBoolean(obj_value);
    obj.setRequireIris(value_3);
    
    // The trimmed text must match a UserRole constant name exactly, since valueOf throws
    // IllegalArgumentException otherwise, and a missing element sets the role to null.
    if ((obj_value = org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null, "role", null))) != null) {
      UserRole value_4 = UserRole.valueOf(obj_value);
      obj.setRole(value_4);
    } else {
      obj.setRole(null);
    }
    
    // Required like enable: text such as " 7 " trims to "7" and becomes row version 7.
    obj_value = org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null, "rowVersion"));
    int value_5 = org.jibx.runtime.Utility.parseInt(obj_value);
    obj.setRowVersion(value_5);
    
    obj.setUserName(ictx.parseElementText(null, "userName", null));
    ictx.popObject();
    return obj;
  }
}
