/*
 * Binds an identification request holding optional iris data and a candidate count. Marshalling
 * writes irisData when it is set, using IrisData's static binding methods, then always writes
 * maxCandidates. Unmarshalling expects the same order: it fills irisData only when the parser is
 * at that element, then reads maxCandidates as a required integer. The instance marshal and
 * unmarshal methods hand over to the static ones through the handler the JiBX context keeps for
 * this class name.
 */
package com.evbefen.irisecureid.facade;

public class Identify implements org.jibx.runtime.IMarshallable, org.jibx.runtime.IUnmarshallable
{
    /** JiBX binding factory list */
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
    
    /**
     * A primitive, so it is always written, and zero is sent when it was never set.
     */
    private int maxCandidates;
    private IrisData irisData;
    
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.Identify";
    }
    
    public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller("com.evbefen.irisecureid.facade.Identify").marshal(this, ctx);
    }
    
    public static void JiBX_binding_marshal_1_0
        (com.evbefen.irisecureid.facade.Identify obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        if (obj.getIrisData() != null) { com.evbefen.irisecureid.facade.IrisData irisData1 = obj.getIrisData();
            ctx.startTag(0, "irisData");
            com.evbefen.irisecureid.facade.IrisData.JiBX_binding_marshal_1_0(irisData1, ctx);
            ctx.endTag(0, "irisData");
        }
        // Written after irisData because the unmarshal side reads the two elements in that order.
        ctx.element(0, "maxCandidates", org.jibx.runtime.Utility.serializeInt(obj.getMaxCandidates()));
        ctx.popObject();
    }
    
    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getUnmarshaller("com.evbefen.irisecureid.facade.Identify").unmarshal(this, ctx);
    }
    
    public static com.evbefen.irisecureid.facade.Identify JiBX_binding_unmarshal_1_0
        (com.evbefen.irisecureid.facade.Identify obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        if (ctx.isAt(null, "irisData")) {
            ctx.parsePastStartTag(null, "irisData");
            // Passing the current irisData to newinstance lets the nested read refill an existing
            // object instead of allocating a new one.
            obj.setIrisData
                (com.evbefen.irisecureid.facade.IrisData.JiBX_binding_unmarshal_1_0
                (com.evbefen.irisecureid.facade.IrisData.JiBX_binding_newinstance_1_0(obj.getIrisData(), ctx), ctx));
            ctx.parsePastCurrentEndTag(null, "irisData");
        } else {
            // Clears any value left from earlier use, so a reused request without irisData ends
            // with null.
            obj.setIrisData((com.evbefen.irisecureid.facade.IrisData)null);
        }
        // With no default given, a missing maxCandidates element makes the read fail with a
        // JiBXException, and so does text that is not a valid integer.
        obj.setMaxCandidates(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxCandidates"))));
        ctx.popObject();
        return obj;
    }
    
    public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // True at either element, because irisData may be absent and leave maxCandidates as the
        // first element seen.
        return (ctx.isAt(null, "irisData") || ctx.isAt(null, "maxCandidates"));
    }
    public static com.evbefen.irisecureid.facade.Identify JiBX_binding_newinstance_1_0
        (com.evbefen.irisecureid.facade.Identify obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) {
        return obj == null ? new com.evbefen.irisecureid.facade.Identify() : obj;
    }
    
    public int getMaxCandidates() {
        return maxCandidates;
    }
    
    public void setMaxCandidates(int maxCandidates) {
        this.maxCandidates = maxCandidates;
    }
    
    public com.evbefen.irisecureid.facade.IrisData getIrisData() {
        return irisData;
    }
    
    public void setIrisData(com.evbefen.irisecureid.facade.IrisData irisData) {
        this.irisData = irisData;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.Identify";
  }
}
