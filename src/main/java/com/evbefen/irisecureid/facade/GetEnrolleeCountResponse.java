package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX binding class carrying the enrollee count result.
 */
public class GetEnrolleeCountResponse implements IMarshallable, IUnmarshallable {
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade" +
        ".JiBX_bindingFactory" + "|";
    private int _return;

    public int getReturn() {
        return _return;
    }

    public void setReturn(int _return) {
        this._return = _return;
    }

    /**
     * Constructor.
     */
    public GetEnrolleeCountResponse() {
        super();
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
     */
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        ictx.getMarshaller("com.evbefen.irisecureid.facade.GetEnrolleeCountResponse")
            .marshal(this, ictx);
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#JiBX_getName()
     */
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetEnrolleeCountResponse";
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
     */
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetEnrolleeCountResponse")
            .unmarshal(this, ictx);
    }

    /**
     * Marshal instance to marshalling context.
     * @param obj instance to marshal
     * @param ictx marshalling context
     * @throws JiBXException on marshalling error
     */
    public static void JiBX_binding_marshal_1_0(GetEnrolleeCountResponse obj, MarshallingContext ictx)
        throws JiBXException {
        ictx.pushObject(obj);

        int _return__v = obj.getReturn();
        ictx.element(0, "return", Utility.serializeInt(_return__v));

        ictx.popObject();
    }
    /**
     * Create instance, using default constructor if not already set.
     * @param obj object to create, if not already set
     * @param ictx unmarshalling context
     * @return constructed object
     */
    public static GetEnrolleeCountResponse JiBX_binding_newinstance_1_0(GetEnrolleeCountResponse obj,
        UnmarshallingContext ictx) {
        return obj == null ? new GetEnrolleeCountResponse() : obj;
    }

    /**
     * Test for element at current location.
     * @param ictx unmarshalling context
     * @return <code>true</code> if element matches, <code>false</code> if not
     * @throws JiBXException on unmarshalling error
     */
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
        throws JiBXException {
        return ictx.isAt(null, "return");
    }

    /**
     * Unmarshal instance from unmarshalling context.
     * @param obj object to unmarshal, if not already set
     * @param ictx unmarshalling context
     * @return unmarshalled object
     * @throws JiBXException on unmarshalling error
     */
    public static GetEnrolleeCountResponse JiBX_binding_unmarshal_1_0(GetEnrolleeCountResponse obj,
        UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);

        String _return__txt = ictx.parseElementText(null, "return");
        obj.setReturn(Utility.parseInt(WhitespaceConversions.trim(_return__txt)));

        ictx.popObject();
        return obj;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetEnrolleeCountResponse";
  }
}
