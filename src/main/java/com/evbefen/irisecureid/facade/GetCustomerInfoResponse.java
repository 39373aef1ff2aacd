package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX binding class carrying the customer info result.
 */
public class GetCustomerInfoResponse implements IMarshallable, IUnmarshallable {
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade" +
        ".JiBX_bindingFactory" + "|";
    private CustomerInfo _return;

    public CustomerInfo getReturn() {
        return _return;
    }

    public void setReturn(CustomerInfo _return) {
        this._return = _return;
    }

    /**
     * Constructor.
     */
    public GetCustomerInfoResponse() {
        super();
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
     */
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        ictx.getMarshaller("com.evbefen.irisecureid.facade.GetCustomerInfoResponse")
            .marshal(this, ictx);
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshallable#JiBX_getName()
     */
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetCustomerInfoResponse";
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
     */
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetCustomerInfoResponse")
            .unmarshal(this, ictx);
    }

    /**
     * Marshal instance to marshalling context.
     * @param obj instance to marshal
     * @param ictx marshalling context
     * @throws JiBXException on marshalling error
     */
    public static void JiBX_binding_marshal_1_0(GetCustomerInfoResponse obj, MarshallingContext ictx)
        throws JiBXException {
        ictx.pushObject(obj);


        if (obj.getReturn() != null) {
            com.evbefen.irisecureid.facade.CustomerInfo _return__v
                = obj.getReturn();
            ictx.startTag(0, "return");
            com.evbefen.irisecureid.facade.CustomerInfo.JiBX_binding_marshal_1_0(_return__v, ictx);
            ictx.endTag(0, "return");
        }

        ictx.popObject();
    }
    /**
     * Create instance, using default constructor if not already set.
     * @param obj object to create, if not already set
     * @param ictx unmarshalling context
     * @return constructed object
     */
    public static GetCustomerInfoResponse JiBX_binding_newinstance_1_0(GetCustomerInfoResponse obj,
        UnmarshallingContext ictx) {
        return obj == null ? new GetCustomerInfoResponse() : obj;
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
    public static GetCustomerInfoResponse JiBX_binding_unmarshal_1_0(GetCustomerInfoResponse obj,
        UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);


         if (ictx.isAt(null, "return")) {
            ictx.parsePastStartTag(null, "return");
            com.evbefen.irisecureid.facade.CustomerInfo _return__v
                = obj.getReturn();
             {
                    _return__v = com.evbefen.irisecureid.facade.CustomerInfo.JiBX_binding_newinstance_1_0(_return__v, ictx);
                    _return__v = com.evbefen.irisecureid.facade.CustomerInfo.JiBX_binding_unmarshal_1_0(_return__v, ictx);
                     }
            obj.setReturn(_return__v);
            ictx.parsePastCurrentEndTag(null, "return");
        } else {
            obj.setReturn((com.evbefen.irisecureid.facade.CustomerInfo)null);
        }

        ictx.popObject();
        return obj;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetCustomerInfoResponse";
  }
}
