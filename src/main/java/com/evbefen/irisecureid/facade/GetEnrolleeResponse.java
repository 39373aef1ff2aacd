/*
 * Holds one optional ExtendedEnrolleeInfo and converts it to and from XML through the JiBX
 * runtime. The instance marshal and unmarshal methods look up a handler in the context by this
 * class's fully qualified name, and the static binding methods do the actual work. Those methods
 * write or read an optional "return" element, and ExtendedEnrolleeInfo's own static binding
 * methods handle what goes inside it. A null value produces no element, and a missing element is
 * read back as null, so an absent enrollee survives a round trip.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class GetEnrolleeResponse implements IMarshallable, IUnmarshallable {
    /**
     * Null means the response carries no enrollee, and marshalling then leaves out the "return"
     * element entirely.
     */
    private ExtendedEnrolleeInfo _return;

    @Override
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetEnrolleeResponse";
    }

    /**
     * Names the binding factory between '|' delimiters so the JiBX runtime can find the binding
     * for this class.
     */
    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    public ExtendedEnrolleeInfo getReturn() {
        return _return;
    }

    @Override
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        // The lookup key is the fully qualified class name, the same string JiBX_getName returns,
        // so the two must stay identical.
        IMarshaller im = ictx.getMarshaller("com.evbefen.irisecureid.facade.GetEnrolleeResponse");
        im.marshal(this, ictx);
    }

    public static void JiBX_binding_marshal_1_0(GetEnrolleeResponse obj,
            MarshallingContext ictx) throws JiBXException {
        // The object stays pushed for the whole call and is popped at the end, so the push and pop
        // must stay paired even when the element is skipped.
        ictx.pushObject(obj);
        if (obj.getReturn() != null) {
            ExtendedEnrolleeInfo _curReturn = obj.getReturn();
            // Namespace index 0 is used for both the start and end tags, and ExtendedEnrolleeInfo
            // writes the enrollee content between them.
            ictx.startTag(0, "return");
            ExtendedEnrolleeInfo.JiBX_binding_marshal_1_0(_curReturn, ictx);
            ictx.endTag(0, "return");
        }
        ictx.popObject();
    }

    public void setReturn(ExtendedEnrolleeInfo _curReturn) {
        _return = _curReturn;
    }

    @Override
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        IUnmarshaller iu = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetEnrolleeResponse");
        iu.unmarshal(this, ictx);
    }

    public static GetEnrolleeResponse JiBX_binding_unmarshal_1_0(
            GetEnrolleeResponse obj, UnmarshallingContext ictx)
            throws JiBXException {
        ictx.pushTrackedObject(obj);
        // A "return" element is consumed only if it is at the current position; otherwise the
        // parser is left where it is and the field is cleared.
        if (ictx.isAt(null, "return")) {
            ictx.parsePastStartTag(null, "return");
            // The current field value goes to ExtendedEnrolleeInfo's newinstance method, whose
            // result is then filled by its unmarshal method and stored back.
            obj
                    .setReturn(ExtendedEnrolleeInfo
                            .JiBX_binding_unmarshal_1_0(
                                    ExtendedEnrolleeInfo.JiBX_binding_newinstance_1_0(
                                            obj.getReturn(), ictx), ictx));
            ictx.parsePastCurrentEndTag(null, "return");
        } else {
            // Clearing the field explicitly matters when an object is reused, because a value left
            // from an earlier parse would otherwise survive.
            obj.setReturn((ExtendedEnrolleeInfo) null);
        }
        ictx.popObject();
        return obj;
    }

    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException {
        return ictx.isAt(null, "return");
    }

    public static GetEnrolleeResponse JiBX_binding_newinstance_1_0(
            GetEnrolleeResponse obj, UnmarshallingContext ctx) {
        // Returns a supplied instance unchanged so callers can unmarshal into an existing object,
        // and creates a new one only when given null.
        return obj != null ? obj : new GetEnrolleeResponse();
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetEnrolleeResponse";
  }
}
