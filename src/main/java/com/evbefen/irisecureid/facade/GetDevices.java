package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX binding class requesting devices matching a criteria.
 */
public class GetDevices implements IMarshallable, IUnmarshallable {
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade" +
        ".JiBX_bindingFactory" + "|";
    private DeviceCriteria criteria;

    public DeviceCriteria getCriteria() {
        return criteria;
    }

    public void setCriteria(DeviceCriteria criteria) {
        this.criteria = criteria;
    }

    /**
     * Constructor.
     */
    public GetDevices() {
        super();
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
     */
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        ictx.getMarshaller("com.evbefen.irisecureid.facade.GetDevices")
            .marshal(this, ictx);
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#JiBX_getName()
     */
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetDevices";
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
     */
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetDevices")
            .unmarshal(this, ictx);
    }

    /**
     * Marshal instance to marshalling context.
     * @param obj instance to marshal
     * @param ictx marshalling context
     * @throws JiBXException on marshalling error
     */
    public static void JiBX_binding_marshal_1_0(GetDevices obj, MarshallingContext ictx)
        throws JiBXException {
        ictx.pushObject(obj);


        if (obj.getCriteria() != null) {
            com.evbefen.irisecureid.facade.DeviceCriteria criteria__v
                = obj.getCriteria();
            ictx.startTag(0, "criteria");
            com.evbefen.irisecureid.facade.DeviceCriteria.JiBX_binding_marshal_2_0(criteria__v, ictx);
            ictx.endTag(0, "criteria");
        }

        ictx.popObject();
    }
    /**
     * Create instance, using default constructor if not already set.
     * @param obj object to create, if not already set
     * @param ictx unmarshalling context
     * @return constructed object
     */
    public static GetDevices JiBX_binding_newinstance_1_0(GetDevices obj,
        UnmarshallingContext ictx) {
        return obj == null ? new GetDevices() : obj;
    }

    /**
     * Test for element at current location.
     * @param ictx unmarshalling context
     * @return <code>true</code> if element matches, <code>false</code> if not
     * @throws JiBXException on unmarshalling error
     */
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
        throws JiBXException {
        return ictx.isAt(null, "criteria");
    }

    /**
     * Unmarshal instance from unmarshalling context.
     * @param obj object to unmarshal, if not already set
     * @param ictx unmarshalling context
     * @return unmarshalled object
     * @throws JiBXException on unmarshalling error
     */
    public static GetDevices JiBX_binding_unmarshal_1_0(GetDevices obj,
        UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);


         if (ictx.isAt(null, "criteria")) {
            ictx.parsePastStartTag(null, "criteria");
            com.evbefen.irisecureid.facade.DeviceCriteria criteria__v
                = obj.getCriteria();
             {
                    criteria__v = com.evbefen.irisecureid.facade.DeviceCriteria.JiBX_binding_newinstance_2_0(criteria__v, ictx);
                    criteria__v = com.evbefen.irisecureid.facade.DeviceCriteria.JiBX_binding_unmarshal_2_0(criteria__v, ictx);
                     }
            obj.setCriteria(criteria__v);
            ictx.parsePastCurrentEndTag(null, "criteria");
        } else {
            obj.setCriteria((com.evbefen.irisecureid.facade.DeviceCriteria)null);
        }

        ictx.popObject();
        return obj;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetDevices";
  }
}
