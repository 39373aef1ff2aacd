/*
 * Represents a request with no data. Marshalling and unmarshalling only push and pop the object on
 * the JiBX context and neither write nor read any content. The instance marshal and unmarshal
 * methods still look up a handler by class name, so this class takes part in the binding like the
 * others even though its body is empty.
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

public class GetUserCount implements IMarshallable, IUnmarshallable {
    @Override
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetUserCount";
    }

    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    @Override
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        IMarshaller im = ictx.getMarshaller("com.evbefen.irisecureid.facade.GetUserCount");
        im.marshal(this, ictx);
    }

    public static void JiBX_binding_marshal_1_0(GetUserCount obj,
            MarshallingContext ictx) throws JiBXException {
        // Nothing is written between push and pop, so any surrounding element has to come from the
        // caller.
        ictx.pushObject(obj);
        ictx.popObject();
    }

    @Override
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        IUnmarshaller iu = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetUserCount");
        iu.unmarshal(this, ictx);
    }

    public static GetUserCount JiBX_binding_unmarshal_1_0(GetUserCount obj,
            UnmarshallingContext ictx) throws JiBXException {
        // No input is consumed, and the parser position is unchanged when this returns.
        ictx.pushTrackedObject(obj);
        ictx.popObject();
        return obj;
    }

    /**
     * Always returns true because there is no content whose presence could be checked, so any
     * parser position counts as a match.
     */
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx) {
        return true;
    }

    public static GetUserCount JiBX_binding_newinstance_1_0(GetUserCount obj,
            UnmarshallingContext ctx) {
        // Reuses a supplied instance and creates a new one only when given null.
        return obj != null ? obj : new GetUserCount();
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetUserCount";
  }
}
