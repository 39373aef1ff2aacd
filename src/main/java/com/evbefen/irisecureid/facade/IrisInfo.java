/*
 * Counts iris templates per side (left, right and unknown) and binds the three counts to XML with
 * JiBX. The counts are primitive ints, not nullable objects, so marshal always writes all three
 * elements and unmarshal requires all three, in the order left, right, unknown. A new instance
 * starts with every count at zero.
 */
package com.evbefen.irisecureid.facade;

public class IrisInfo
{
    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    private int  leftIrisTemplateCount; 
    private int  rightIrisTemplateCount;
    private int  unknownIrisTemplateCount;
    
    public int getLeftIrisTemplateCount() 
    {
        return leftIrisTemplateCount;
    }
    
    public void setLeftIrisTemplateCount(int leftIrisTemplateCount) 
    {
        this.leftIrisTemplateCount = leftIrisTemplateCount;
    }
    
    public int getRightIrisTemplateCount() 
    {
        return rightIrisTemplateCount;
    }
    
    public void setRightIrisTemplateCount(int rightIrisTemplateCount) 
    {
        this.rightIrisTemplateCount = rightIrisTemplateCount;
    }
    
    public int getUnknownIrisTemplateCount() 
    {
        return unknownIrisTemplateCount;
    }
    
    public void setUnknownIrisTemplateCount(int unknownIrisTemplateCount) 
    {
        this.unknownIrisTemplateCount = unknownIrisTemplateCount;
    }
    public static void JiBX_binding_marshal_1_0(IrisInfo obj, org.jibx.runtime.impl.MarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    // serializeInt writes the decimal form, e.g. 2 becomes "2"; a zero count is still written.
    ictx = ictx.element(0, "leftIrisTemplateCount", org.jibx.runtime.Utility.serializeInt(obj.getLeftIrisTemplateCount()));

    ictx = ictx.element(0, "rightIrisTemplateCount", org.jibx.runtime.Utility.serializeInt(obj.getRightIrisTemplateCount()));

    ictx = ictx.element(0, "unknownIrisTemplateCount", org.jibx.runtime.Utility.serializeInt(obj.getUnknownIrisTemplateCount()));

    ictx.popObject();
}

public static IrisInfo JiBX_binding_newinstance_1_0(IrisInfo instance, org.jibx.runtime.impl.UnmarshallingContext ctx)
{
    return (instance==null)?new IrisInfo():instance;
}

/**
 * True when the parser is at any of the three count elements.
 */
public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    if (ictx.isAt(null, "leftIrisTemplateCount")) { return true; }
    if (ictx.isAt(null, "rightIrisTemplateCount")) { return true; }
    if (ictx.isAt(null, "unknownIrisTemplateCount")) { return true; }

    return false;
}

public static IrisInfo JiBX_binding_unmarshal_1_0(IrisInfo obj, org.jibx.runtime.impl.UnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.pushTrackedObject(obj);
    {
      // This form of parseElementText has no default value, so a missing count element is an
      // error, not a zero.
      String tmpscope = ictx.parseElementText(null, "leftIrisTemplateCount");

      tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

      // Utility.parseInt converts the trimmed text; non-numeric text fails instead of falling back
      // to a default.
      obj.setLeftIrisTemplateCount(org.jibx.runtime.Utility.parseInt(tmpscope));

    }
    {
      String tmpscope = ictx.parseElementText(null, "rightIrisTemplateCount");

      tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

      obj.setRightIrisTemplateCount(org.jibx.runtime.Utility.parseInt(tmpscope));

    }
    {
      String tmpscope = ictx.parseElementText(null, "unknownIrisTemplateCount");

      tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

      obj.setUnknownIrisTemplateCount(org.jibx.runtime.Utility.parseInt(tmpscope));

    }
    ictx.popObject();
    return obj;
}
    
}
