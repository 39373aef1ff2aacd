/*
 * Holds one identification entry (a decision, a distance, optional enrollee details and a template
 * id) and converts it to and from XML through static JiBX binding methods. Marshal writes the four
 * child elements in a fixed order and skips decision and enrolleeInfo when they are null.
 * Unmarshal reads the elements back in that same order, so the two methods must change together.
 * The test method lets a caller check whether the parser is at any of this type's elements before
 * it unmarshals. Nested enrollee details go through EnrolleeInfo's own binding methods.
 */
package com.evbefen.irisecureid.facade;

public class IdentifyItem 
{
    /**
     * Names the binding factory class that the JiBX runtime uses to find this type's binding.
     */
    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    private Decision   decision; 
    private Float      distance; 
    
    private EnrolleeInfo  enrolleeInfo; 
    private long    templateId; 

    public Decision getDecision() 
    {
        return decision;
    }
    
    public void setDecision(Decision decision) 
    {
        this.decision = decision;
    }
    
    public Float getDistance() 
    {
        return distance;
    }
    
    public void setDistance(Float distance) 
    {
        this.distance = distance;
    }
    
    public EnrolleeInfo getEnrolleeInfo() 
    {
        return enrolleeInfo;
    }
    public void setEnrolleeInfo(EnrolleeInfo enrolleeInfo) {
        this.enrolleeInfo = enrolleeInfo;
    }
    public long getTemplateId() {
        return templateId;
    }
    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }
    
    /**
     * Writes obj's fields as unqualified child elements (namespace index 0) inside whatever
     * element the caller has open; pushObject here and popObject at the end must stay paired on
     * the context's object stack.
     */
    public static void JiBX_binding_marshal_1_0(IdentifyItem obj, org.jibx.runtime.impl.MarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    ictx = ((obj.getDecision() == null) ? ictx
      : ictx.element(0, "decision", obj.getDecision().name()));

    // Distance is written without a null check, so it must be set before marshalling; its XML text
    // comes from Float.toString, e.g. 0.25f becomes "0.25".
    ictx = ictx.element(0, "distance", obj.getDistance().toString());

    // The enrollee element is emitted only when a value is present; its content comes from
    // EnrolleeInfo's binding between an explicit start tag and end tag.
    if (obj.getEnrolleeInfo() != null) {
      com.evbefen.irisecureid.facade.EnrolleeInfo otmp = obj.getEnrolleeInfo();
      ictx.startTag(0, "enrolleeInfo");
com.evbefen.irisecureid.facade.EnrolleeInfo.JiBX_binding_marshal_1_0(otmp, ictx);
      ictx.endTag(0, "enrolleeInfo");
    }

    ictx = ictx.element(0, "templateId", org.jibx.runtime.Utility.serializeLong(obj.getTemplateId()));

    ictx.popObject();
}

/**
 * Returns the given instance for reuse, or a new IdentifyItem when it is null.
 */
public static IdentifyItem JiBX_binding_newinstance_1_0(IdentifyItem instance, org.jibx.runtime.impl.UnmarshallingContext ctx)
{
    return (instance==null)?new IdentifyItem():instance;
}

/**
 * True when the parser is positioned at any of the four child elements.
 */
public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    if (ictx.isAt(null, "decision")) { return true; }
    if (ictx.isAt(null, "distance")) { return true; }
    if (ictx.isAt(null, "enrolleeInfo")) { return true; }
    if (ictx.isAt(null, "templateId")) { return true; }

    return false;
}

public static IdentifyItem JiBX_binding_unmarshal_1_0(IdentifyItem obj, org.jibx.runtime.impl.UnmarshallingContext
    ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushTrackedObject(obj);
    // The null default makes decision optional, so an absent element yields null; a present value
    // must match a Decision constant name exactly after trimming, or valueOf throws
    // IllegalArgumentException.
    String tmpscope = ictx.parseElementText(null, "decision", null);

    tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

    obj.setDecision((tmpscope == null) ? null : Decision.valueOf(tmpscope));

    // Distance and templateId use the form with no default value, so both elements are required in
    // the input.
    tmpscope = ictx.parseElementText(null, "distance");

    tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

    obj.setDistance((tmpscope == null) ? null : new Float(tmpscope));

    if (ictx.isAt(null, "enrolleeInfo")) {
      ictx.parsePastStartTag(null, "enrolleeInfo");

      // Passing the current enrolleeInfo lets an existing object be reused instead of always
      // creating a new one.
      com.evbefen.irisecureid.facade.EnrolleeInfo otmp = com.evbefen.irisecureid.facade.EnrolleeInfo.JiBX_binding_newinstance_1_0(obj.getEnrolleeInfo(), ictx);
      obj.setEnrolleeInfo(com.evbefen.irisecureid.facade.EnrolleeInfo.JiBX_binding_unmarshal_1_0(otmp, ictx));
      ictx.parsePastCurrentEndTag(null, "enrolleeInfo");
    } else {
      // An absent enrolleeInfo element clears any earlier value, so a reused instance does not
      // keep stale details.
      obj.setEnrolleeInfo((EnrolleeInfo)null);
    }

    tmpscope = ictx.parseElementText(null, "templateId");

    tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

    obj.setTemplateId(org.jibx.runtime.Utility.parseLong(tmpscope));

    ictx.popObject();
    return obj;
}

}
