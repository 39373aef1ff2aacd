/*
 * Maps an empty request message with no fields to and from XML through the JiBX runtime. The
 * instance marshal and unmarshal methods look up the handler the context holds under the class
 * name, and that handler calls the static binding methods. Those methods only push and pop this
 * object, so no child content is written or read.
 */
package com.evbefen.irisecureid.facade;

public class GetVersion implements org.jibx.runtime.IMarshallable, org.jibx.runtime.IUnmarshallable
{
    /** JiBX binding factory list */
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
    
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetVersion";
    }
    
    public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller("com.evbefen.irisecureid.facade.GetVersion").marshal(this, ctx);
    }
    
    public static void JiBX_binding_marshal_1_0
        (com.evbefen.irisecureid.facade.GetVersion obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // The push and pop with nothing between them keep the context's object stack balanced
        // while emitting no child elements.
        ctx.pushObject(obj);
        ctx.popObject();
    }
    
    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getUnmarshaller("com.evbefen.irisecureid.facade.GetVersion").unmarshal(this, ctx);
    }
    
    public static com.evbefen.irisecureid.facade.GetVersion JiBX_binding_unmarshal_1_0
        (com.evbefen.irisecureid.facade.GetVersion obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        ctx.popObject();
        return obj;
    }
    
    public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) {
        // Always true: this type has no content to match, so any parser position is a valid start
        // for it.
        return true;
    }
    public static com.evbefen.irisecureid.facade.GetVersion JiBX_binding_newinstance_1_0
        (com.evbefen.irisecureid.facade.GetVersion obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) {
        // Reuses a passed-in instance so an unmarshal can fill an existing object. Only a null
        // argument creates a new one.
        return obj == null ? new com.evbefen.irisecureid.facade.GetVersion() : obj;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetVersion";
  }
}
