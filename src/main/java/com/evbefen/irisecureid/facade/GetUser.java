/*
 * Carries one user name and converts it to and from a "userName" XML element through the JiBX
 * runtime. The instance marshal and unmarshal methods look up a handler by this class's name, and
 * that handler routes to the static binding methods. Those methods push the object on the context,
 * read or write the single element, and pop it again. The element is optional in both directions,
 * so a null name round-trips as absence.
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

public class GetUser implements IMarshallable, IUnmarshallable {
    /**
     * Null means no "userName" element is written.
     */
    private String userName;

    @Override
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetUser";
    }

    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    public String getUserName() {
        return userName;
    }

    @Override
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        IMarshaller im = ictx.getMarshaller("com.evbefen.irisecureid.facade.GetUser");
        im.marshal(this, ictx);
    }

    public static void JiBX_binding_marshal_1_0(GetUser obj,
            MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        // A null name produces no element, but an empty string still produces an empty "userName"
        // element.
        if (obj.getUserName() != null) {
            ictx
                    .element(0, "userName", obj.getUserName());
        }
        ictx.popObject();
    }

    public void setUserName(String _curUserName) {
        userName = _curUserName;
    }

    @Override
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        IUnmarshaller iu = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetUser");
        iu.unmarshal(this, ictx);
    }

    public static GetUser JiBX_binding_unmarshal_1_0(GetUser obj,
            UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);
        // The three-argument parseElementText takes null as its default, so an absent element
        // yields a null name instead of a failure, matching the marshal side that skips a null
        // name.
        obj.setUserName(ictx.parseElementText(null, "userName", null));
        ictx.popObject();
        return obj;
    }

    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException {
        // Only checks the name of the element at the current position and consumes nothing.
        return ictx.isAt(null, "userName");
    }

    public static GetUser JiBX_binding_newinstance_1_0(GetUser obj,
            UnmarshallingContext ctx) {
        // Reuses a supplied instance and creates a new one only when given null.
        return obj != null ? obj : new GetUser();
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetUser";
  }
}
