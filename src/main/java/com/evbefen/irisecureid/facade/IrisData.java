/*
 * Groups a device id, a list of iris entries and an IrisDataFormat, and binds them to XML with
 * JiBX. Marshal writes deviceId, then the list (through JiBX_bindingMungeAdapter), then
 * irisDataFormat, and skips each one when it is null. Unmarshal reads the three parts back in the
 * same order. The test method reports whether the parser is at any of the three parts, including
 * list content that the adapter detects.
 */
package com.evbefen.irisecureid.facade;

import java.util.ArrayList;
import java.util.List;

public class IrisData
{
    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    private String   deviceId      ; 
    /**
     * A raw List with no element type declared here; the adapter decides how its entries are
     * written and read.
     */
    private List     irideList     ; 
    private IrisDataFormat  irisDataFormat; 
    
    public List getIrideList() 
    {
        return irideList;
    }
    
    public void setIrideList(List irideList) 
    {
        this.irideList = irideList;
    }
    
    public String getDeviceId() 
    {
        return deviceId;
    }
    
    public void setDeviceId(String deviceId) 
    {
        this.deviceId = deviceId;
    }
    
    public IrisDataFormat getIrisDataFormat() 
    {
        return irisDataFormat;
    }
    
    public void setIrisDataFormat(IrisDataFormat irisDataFormat) 
    {
        this.irisDataFormat = irisDataFormat;
    }
    
    /**
     * Starts with an empty list, but unmarshalling sets it to null when no list content is found.
     */
    public IrisData()
    {
        irideList = new ArrayList();
    }
    
    public static void JiBX_binding_marshal_1_0(IrisData obj, org.jibx.runtime.impl.MarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    ictx = ((obj.getDeviceId() == null) ? ictx
      : ictx.element(0, "deviceId", obj.getDeviceId()));

    List lst = obj.getIrideList();

    if (lst != null) {
      JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_1(lst, ictx);
    }

    ictx = ((obj.getIrisDataFormat() == null) ? ictx
      : ictx.element(0, "irisDataFormat", obj.getIrisDataFormat().name()));

    ictx.popObject();
}

public static IrisData JiBX_binding_newinstance_1_0(IrisData instance, org.jibx.runtime.impl.UnmarshallingContext ctx)
{
    return (instance==null)?new IrisData():instance;
}

public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    if (ictx.isAt(null, "deviceId")) { return true; }
    if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_1(ictx)) {
      return true;
    }
    if (ictx.isAt(null, "irisDataFormat")) { return true; }

    return false;
}

public static IrisData JiBX_binding_unmarshal_1_0(IrisData obj, org.jibx.runtime.impl.UnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.pushTrackedObject(obj);
    // The deviceId text is stored as parsed, without the trimming that the format value gets; an
    // absent element gives null.
    obj.setDeviceId(ictx.parseElementText(null, "deviceId", null));

    if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_1(ictx)) {
      // Passes the current list to the adapter's instance method, then stores whatever the
      // adapter's unmarshal returns.
      List lsttmp = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(obj.getIrideList(), ictx);
      obj.setIrideList(JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_1(lsttmp, ictx));
    } else {
      obj.setIrideList((java.util.List)null);
    }
    {
      // The trimmed text must equal an IrisDataFormat constant name such as ENCRYPTED_IMAGE, or
      // valueOf throws IllegalArgumentException.
      String tmpscope = ictx.parseElementText(null, "irisDataFormat", null);

      tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

      obj.setIrisDataFormat((tmpscope == null) ? null : IrisDataFormat.valueOf(tmpscope));

    }
    ictx.popObject();
    return obj;
}
    
}
