/*
 * Carries the XML reply to a version request, holding one optional Version under a return element.
 * Marshalling writes return only when the field is set and hands its body to Version's static
 * binding methods. Unmarshalling reads the element back when the parser is positioned at return,
 * and otherwise clears the field. The instance marshal and unmarshal methods reach these static
 * methods through the handler the JiBX context keeps for this class name.
 */
package com.evbefen.irisecureid.facade;

public class GetVersionResponse implements org.jibx.runtime.IMarshallable, org.jibx.runtime.IUnmarshallable
{
    /** JiBX binding factory list */
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
    
    /**
     * Null means the reply has no return element, and both directions treat the element as
     * optional.
     */
    private com.evbefen.irisecureid.facade.Version _return;
    
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetVersionResponse";
    }
    
    public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller("com.evbefen.irisecureid.facade.GetVersionResponse").marshal(this, ctx);
    }
    
    public static void JiBX_binding_marshal_1_0
        (com.evbefen.irisecureid.facade.GetVersionResponse obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        // A null Version writes nothing at all, not an empty return element.
        if (obj.getReturn() != null) { com.evbefen.irisecureid.facade.Version t_return1 = obj.getReturn();
            ctx.startTag(0, "return");
            com.evbefen.irisecureid.facade.Version.JiBX_binding_marshal_1_0(t_return1, ctx);
            ctx.endTag(0, "return");
        }
        ctx.popObject();
    }
    
    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getUnmarshaller("com.evbefen.irisecureid.facade.GetVersionResponse").unmarshal(this, ctx);
    }
    
    public static com.evbefen.irisecureid.facade.GetVersionResponse JiBX_binding_unmarshal_1_0
        (com.evbefen.irisecureid.facade.GetVersionResponse obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        if (ctx.isAt(null, "return")) {
            ctx.parsePastStartTag(null, "return");
            // newinstance passes back the Version already held, if any, so the nested read fills
            // that object in place instead of allocating a new one.
            obj.setReturn
                (com.evbefen.irisecureid.facade.Version.JiBX_binding_unmarshal_1_0
                (com.evbefen.irisecureid.facade.Version.JiBX_binding_newinstance_1_0(obj.getReturn(), ctx), ctx));
            ctx.parsePastCurrentEndTag(null, "return");
        } else {
            // Clears any earlier value, so an object reused for a reply without return ends with
            // null rather than a stale Version.
            obj.setReturn((com.evbefen.irisecureid.facade.Version)null);
        }
        ctx.popObject();
        return obj;
    }
    
    public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // Returns false for an empty reply, since return is the only content checked for.
        return (ctx.isAt(null, "return"));
    }
    public static com.evbefen.irisecureid.facade.GetVersionResponse JiBX_binding_newinstance_1_0
        (com.evbefen.irisecureid.facade.GetVersionResponse obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) {
        return obj == null ? new com.evbefen.irisecureid.facade.GetVersionResponse() : obj;
    }
    
    public com.evbefen.irisecureid.facade.Version getReturn() {
        return _return;
    }
    
    public void setReturn(com.evbefen.irisecureid.facade.Version _return) {
        this._return = _return;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetVersionResponse";
  }
}
