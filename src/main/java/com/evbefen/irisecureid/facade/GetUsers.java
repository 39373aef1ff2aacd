/*
 * Carries optional UserCriteria and converts it to and from a "criteria" XML element through the
 * JiBX runtime. The instance marshal and unmarshal methods look up a handler by class name, and
 * the static binding methods write or read the element. UserCriteria's own static methods handle
 * the content inside it, and both directions use the methods numbered 2_0. Marshal and unmarshal
 * must keep using the same pair so written content can be read back. A null criteria produces no
 * element, and a missing element is read back as null.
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

public class GetUsers implements IMarshallable, IUnmarshallable {
    /**
     * Null means the request carries no criteria, and no "criteria" element is written.
     */
    private UserCriteria criteria;

    @Override
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetUsers";
    }

    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    public UserCriteria getCriteria() {
        return criteria;
    }

    @Override
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        IMarshaller im = ictx.getMarshaller("com.evbefen.irisecureid.facade.GetUsers");
        im.marshal(this, ictx);
    }

    public static void JiBX_binding_marshal_1_0(GetUsers obj,
            MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        // Null criteria are skipped entirely, so only a present value gets a start and end tag.
        if (obj.getCriteria() != null) {
            UserCriteria _curCriteria = obj.getCriteria();
            ictx.startTag(0, "criteria");
            // The content between the tags comes from UserCriteria's 2_0 marshal method; it must
            // match the 2_0 unmarshal method used when reading.
            UserCriteria.JiBX_binding_marshal_2_0(_curCriteria, ictx);
            ictx.endTag(0, "criteria");
        }
        ictx.popObject();
    }

    public void setCriteria(UserCriteria _curCriteria) {
        criteria = _curCriteria;
    }

    @Override
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        IUnmarshaller iu = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetUsers");
        iu.unmarshal(this, ictx);
    }

    public static GetUsers JiBX_binding_unmarshal_1_0(GetUsers obj,
            UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);
        // A "criteria" element is consumed only if it is at the current position; anything else
        // leaves the parser where it is.
        if (ictx.isAt(null, "criteria")) {
            ictx.parsePastStartTag(null, "criteria");
            // The existing criteria value goes to UserCriteria's 2_0 newinstance method, whose
            // result the 2_0 unmarshal method fills before it is stored back.
            obj
                    .setCriteria(UserCriteria
                            .JiBX_binding_unmarshal_2_0(
                                    UserCriteria
                                            .JiBX_binding_newinstance_2_0(obj
                                                    .getCriteria(), ictx),
                                    ictx));
            ictx.parsePastCurrentEndTag(null, "criteria");
        } else {
            // Explicitly clears any criteria left from earlier use when the element is absent, so
            // a reused object does not keep stale criteria.
            obj.setCriteria((UserCriteria) null);
        }
        ictx.popObject();
        return obj;
    }

    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException {
        // Only checks whether the current element is "criteria"; it consumes nothing.
        return ictx.isAt(null, "criteria");
    }

    public static GetUsers JiBX_binding_newinstance_1_0(GetUsers obj,
            UnmarshallingContext ctx) {
        // Reuses a supplied instance and creates a new one only when given null.
        return obj != null ? obj : new GetUsers();
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetUsers";
  }
}
