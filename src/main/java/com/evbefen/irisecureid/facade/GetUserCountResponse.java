/*
 * Carries one int count and converts it to and from a required "return" element through the JiBX
 * runtime. The primitive field cannot be null, so marshalling always writes the element and
 * unmarshalling expects it to be there. Utility.serializeInt writes the value, and
 * Utility.parseInt reads it back after WhitespaceConversions.trim removes surrounding whitespace.
 * The instance marshal and unmarshal methods reach these static methods through a handler looked
 * up by class name.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class GetUserCountResponse implements IMarshallable, IUnmarshallable {
    /**
     * A new instance starts at 0.
     */
    private int _return;

    @Override
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetUserCountResponse";
    }

    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    public int getReturn() {
        return _return;
    }

    @Override
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        IMarshaller im = ictx.getMarshaller("com.evbefen.irisecureid.facade.GetUserCountResponse");
        im.marshal(this, ictx);
    }

    public static void JiBX_binding_marshal_1_0(GetUserCountResponse obj,
            MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        // Written unconditionally, even when the count is 0; a count of 42 becomes a "return"
        // element with text "42".
        ictx.element(0, "return", Utility.serializeInt(obj.getReturn()));
        ictx.popObject();
    }

    public void setReturn(int _curReturn) {
        _return = _curReturn;
    }

    @Override
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        IUnmarshaller iu = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetUserCountResponse");
        iu.unmarshal(this, ictx);
    }

    public static GetUserCountResponse JiBX_binding_unmarshal_1_0(
            GetUserCountResponse obj, UnmarshallingContext ictx)
            throws JiBXException {
        ictx.pushTrackedObject(obj);
        // The two-argument parseElementText has no default, so a missing "return" element makes
        // parsing fail with a JiBXException instead of leaving 0. Surrounding whitespace is
        // trimmed, so text like " 7 " parses as 7, while non-numeric text makes parseInt throw.
        obj
                .setReturn(Utility.parseInt(WhitespaceConversions
                            .trim(ictx.parseElementText(null, "return"))));
        ictx.popObject();
        return obj;
    }

    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException {
        // Only checks whether the current element is "return"; it consumes nothing.
        return ictx.isAt(null, "return");
    }

    public static GetUserCountResponse JiBX_binding_newinstance_1_0(
            GetUserCountResponse obj, UnmarshallingContext ctx) {
        // Reuses a supplied instance and creates a new one only when given null.
        return obj != null ? obj : new GetUserCountResponse();
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetUserCountResponse";
  }
}
