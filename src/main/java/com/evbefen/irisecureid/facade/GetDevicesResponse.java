package com.evbefen.irisecureid.facade;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX binding class carrying the list of devices found.
 */
public class GetDevicesResponse implements IMarshallable, IUnmarshallable {
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade" +
        ".JiBX_bindingFactory" + "|";
    private java.util.List returnList;

    public java.util.List getReturnList() {
        return returnList;
    }

    public void setReturnList(java.util.List returnList) {
        this.returnList = returnList;
    }

    /**
     * Constructor.
     */
    public GetDevicesResponse() {
        super();
        returnList = new ArrayList();
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
     */
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        ictx.getMarshaller("com.evbefen.irisecureid.facade.GetDevicesResponse")
            .marshal(this, ictx);
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#JiBX_getName()
     */
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetDevicesResponse";
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
     */
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetDevicesResponse")
            .unmarshal(this, ictx);
    }

    /**
     * Marshal instance to marshalling context.
     * @param obj instance to marshal
     * @param ictx marshalling context
     * @throws JiBXException on marshalling error
     */
    public static void JiBX_binding_marshal_1_0(GetDevicesResponse obj, MarshallingContext ictx)
        throws JiBXException {
        ictx.pushObject(obj);

        java.util.List returnList__v = obj.getReturnList();
        if (returnList__v != null) {
            JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_8(returnList__v, ictx);
        }

        ictx.popObject();
    }
    /**
     * Create instance, using default constructor if not already set.
     * @param obj object to create, if not already set
     * @param ictx unmarshalling context
     * @return constructed object
     */
    public static GetDevicesResponse JiBX_binding_newinstance_1_0(GetDevicesResponse obj,
        UnmarshallingContext ictx) {
        return obj == null ? new GetDevicesResponse() : obj;
    }

    /**
     * Test for element at current location.
     * @param ictx unmarshalling context
     * @return <code>true</code> if element matches, <code>false</code> if not
     * @throws JiBXException on unmarshalling error
     */
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
        throws JiBXException {
        return JiBX_bindingMungeAdapter.JiBX_binding_test_1_0(ictx);
    }

    /**
     * Unmarshal instance from unmarshalling context.
     * @param obj object to unmarshal, if not already set
     * @param ictx unmarshalling context
     * @return unmarshalled object
     * @throws JiBXException on unmarshalling error
     */
    public static GetDevicesResponse JiBX_binding_unmarshal_1_0(GetDevicesResponse obj,
        UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);

        java.util.List returnList__v = obj.getReturnList();
        if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_0(ictx)) {
            returnList__v = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(returnList__v, ictx);
            returnList__v = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_7(returnList__v, ictx);
        } else {
            returnList__v = null;
        }
        obj.setReturnList(returnList__v);

        ictx.popObject();
        return obj;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetDevicesResponse";
  }
}
