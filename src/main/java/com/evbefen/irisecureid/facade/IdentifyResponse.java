/*
 * Wraps an optional IdentifyResult as a response and lets the JiBX runtime marshal or unmarshal
 * it. The instance marshal and unmarshal methods look up the marshaller or unmarshaller registered
 * under this class's name and delegate to it. The static binding methods do the element-level
 * work: they write or read an optional return element whose content comes from IdentifyResult's
 * binding.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class IdentifyResponse implements IMarshallable, IUnmarshallable
{
    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    private IdentifyResult _return;

    public IdentifyResult getReturn() 
    {
        return _return;
    }

    public void setReturn(IdentifyResult _return) 
    {
        this._return = _return;
    }
    
    @Override
    public void marshal(org.jibx.runtime.IMarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    // The lookup key must match the name returned by JiBX_getName, because both identify this
    // class to the binding factory.
    ictx.getMarshaller("com.evbefen.irisecureid.facade.IdentifyResponse").marshal(this, ictx);
}

@Override
public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.getUnmarshaller("com.evbefen.irisecureid.facade.IdentifyResponse").unmarshal(this, ictx);
}

@Override
public String JiBX_getName() {
    return "com.evbefen.irisecureid.facade.IdentifyResponse";
}

public static void JiBX_binding_marshal_1_0(IdentifyResponse obj, org.jibx.runtime.impl.MarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    // A null result produces no return element at all, not an empty one.
    if (obj.getReturn() != null) {
      com.evbefen.irisecureid.facade.IdentifyResult otmp = obj.getReturn();
      ictx.startTag(0, "return");
com.evbefen.irisecureid.facade.IdentifyResult.JiBX_binding_marshal_1_0(otmp, ictx);
      ictx.endTag(0, "return");
    }

    ictx.popObject();
}

public static IdentifyResponse JiBX_binding_newinstance_1_0(IdentifyResponse instance, org.jibx.runtime.impl.UnmarshallingContext
    ctx) {
    return (instance==null)?new IdentifyResponse():instance;
}

public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    if (ictx.isAt(null, "return")) { return true; }

    return false;
}

public static IdentifyResponse JiBX_binding_unmarshal_1_0(IdentifyResponse obj, org.jibx.runtime.impl.UnmarshallingContext
    ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushTrackedObject(obj);
    // Without a return element the result is set to null, so an instance reused for unmarshalling
    // loses any earlier result.
    if (ictx.isAt(null, "return")) {
      ictx.parsePastStartTag(null, "return");
      {
        // Reuses the existing IdentifyResult object when one is set, instead of always creating a
        // new one.
        com.evbefen.irisecureid.facade.IdentifyResult otmp = com.evbefen.irisecureid.facade.IdentifyResult.JiBX_binding_newinstance_1_0(obj.getReturn(), ictx);
        obj.setReturn(com.evbefen.irisecureid.facade.IdentifyResult.JiBX_binding_unmarshal_1_0(otmp, ictx));
      }
      ictx.parsePastCurrentEndTag(null, "return");
    } else {
      obj.setReturn((IdentifyResult)null);
    }

    ictx.popObject();
    return obj;
}

  /**
   * Returns the same string as JiBX_getName.
   */
  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.IdentifyResponse";
  }
}
