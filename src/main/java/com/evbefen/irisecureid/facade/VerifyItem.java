package com.evbefen.irisecureid.facade;

public class VerifyItem {
  private Decision decision;
  private Float distance;

  public Decision getDecision() {
    return decision;
  }

  public void setDecision(Decision decision) {
    this.decision = decision;
  }

  public Float getDistance() {
    return distance;
  }

  public void setDistance(Float distance) {
    this.distance = distance;
  }

  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
  
  /**
   * Marshal object to output stream.
   * 
   * @param obj
   * @param ictx
   * @throws JiBXException
   */
  public static void JiBX_binding_marshal_1_0(VerifyItem obj, org.jibx.runtime.impl.MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    if (obj.getDecision() != null) {
      ictx.element(0, "decision", obj.getDecision().name());
    }
    
    // distance is a required element
    ictx.element(0, "distance", obj.getDistance().toString());
    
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
  public static VerifyItem JiBX_binding_newinstance_1_0(VerifyItem obj, org.jibx.runtime.impl.UnmarshallingContext ictx) {
    return obj == null ? new VerifyItem() : obj;
  }
  
  /**
   * Test item to be unmarshalled to determine if it matches this mapping.
   * 
   * @param ictx
   * @return true or false
   */
  public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    return ictx.isAt(null, "decision") || ictx.isAt(null, "distance");
  }
  
  /**
   * Update object.
   * 
   * @param obj
   * @param ictx
   * @return unmarshalled value
   * @throws JiBXException
   */
  public static VerifyItem JiBX_binding_unmarshal_1_0(final VerifyItem obj, final org.jibx.runtime.impl.UnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    java.lang.String obj_value;
    
    ictx.pushTrackedObject(obj);
    if ((obj_value = org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null, "decision", null))) != null) {
      Decision value = Decision.valueOf(obj_value);
      obj.setDecision(value);
    } else {
      obj.setDecision(null);
    }
    
    if ((obj_value = org.jibx.runtime.WhitespaceConversions.trim(ictx.parseElementText(null, "distance"))) != null) {
      java.lang.Float value_2 = new java.lang.Float(obj_value);
      obj.setDistance(value_2);
    } else {
      obj.setDistance(null);
    }
    ictx.popObject();
    return obj;
  }
}
