package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX binding class requesting a device by its id.
 */
public class GetDevice implements IMarshallable, IUnmarshallable {
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade" +
        ".JiBX_bindingFactory" + "|";
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Constructor.
     */
    public GetDevice() {
        super();
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
     */
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        ictx.getMarshaller("com.evbefen.irisecureid.facade.GetDevice")
            .marshal(this, ictx);
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#JiBX_getName()
     */
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetDevice";
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
     */
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetDevice")
            .unmarshal(this, ictx);
    }

    /**
     * Marshal instance to marshalling context.
     * @param obj instance to marshal
     * @param ictx marshalling context
     * @throws JiBXException on marshalling error
     */
    public static void JiBX_binding_marshal_1_0(GetDevice obj, MarshallingContext ictx)
        throws JiBXException {
        ictx.pushObject(obj);

        if (obj.getDeviceId() != null) {
            java.lang.String deviceId__v = obj.getDeviceId();
            ictx.element(0, "deviceId", deviceId__v);
        }

        ictx.popObject();
    }
    /**
     * Create instance, using default constructor if not already set.
     * @param obj object to create, if not already set
     * @param ictx unmarshalling context
     * @return constructed object
     */
    public static GetDevice JiBX_binding_newinstance_1_0(GetDevice obj,
        UnmarshallingContext ictx) {
        return obj == null ? new GetDevice() : obj;
    }

    /**
     * Test for element at current location.
     * @param ictx unmarshalling context
     * @return <code>true</code> if element matches, <code>false</code> if not
     * @throws JiBXException on unmarshalling error
     */
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
        throws JiBXException {
        return ictx.isAt(null, "deviceId");
    }

    /**
     * Unmarshal instance from unmarshalling context.
     * @param obj object to unmarshal, if not already set
     * @param ictx unmarshalling context
     * @return unmarshalled object
     * @throws JiBXException on unmarshalling error
     */
    public static GetDevice JiBX_binding_unmarshal_1_0(GetDevice obj,
        UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);

        obj.setDeviceId(ictx.parseElementText(null, "deviceId", null));

        ictx.popObject();
        return obj;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetDevice";
  }
}
