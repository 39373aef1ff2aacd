package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX binding class requesting the device count.
 */
public class GetDeviceCount implements IMarshallable, IUnmarshallable {
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade" +
        ".JiBX_bindingFactory" + "|";

    /**
     * Constructor.
     */
    public GetDeviceCount() {
        super();
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
     */
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        ictx.getMarshaller("com.evbefen.irisecureid.facade.GetDeviceCount")
            .marshal(this, ictx);
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#JiBX_getName()
     */
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetDeviceCount";
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
     */
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetDeviceCount")
            .unmarshal(this, ictx);
    }

    /**
     * Marshal instance to marshalling context.
     * @param obj instance to marshal
     * @param ictx marshalling context
     * @throws JiBXException on marshalling error
     */
    public static void JiBX_binding_marshal_1_0(GetDeviceCount obj, MarshallingContext ictx)
        throws JiBXException {
        ictx.pushObject(obj);


        ictx.popObject();
    }
    /**
     * Create instance, using default constructor if not already set.
     * @param obj object to create, if not already set
     * @param ictx unmarshalling context
     * @return constructed object
     */
    public static GetDeviceCount JiBX_binding_newinstance_1_0(GetDeviceCount obj,
        UnmarshallingContext ictx) {
        return obj == null ? new GetDeviceCount() : obj;
    }

    /**
     * Test for element at current location.
     * @param ictx unmarshalling context
     * @return always <code>true</code>
     */
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx) {
        return true;
    }

    /**
     * Unmarshal instance from unmarshalling context.
     * @param obj object to unmarshal, if not already set
     * @param ictx unmarshalling context
     * @return unmarshalled object
     * @throws JiBXException on unmarshalling error
     */
    public static GetDeviceCount JiBX_binding_unmarshal_1_0(GetDeviceCount obj,
        UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);


        ictx.popObject();
        return obj;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetDeviceCount";
  }
}
