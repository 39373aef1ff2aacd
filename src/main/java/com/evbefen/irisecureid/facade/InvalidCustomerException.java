/*
 * Carries an optional integer error code and converts it to and from XML through JiBX; it
 * implements the JiBX marshal and unmarshal interfaces and extends no exception class. The
 * instance marshal and unmarshal methods delegate to the marshaller registered under this class's
 * name. The static binding methods write or read the single errorCodeValue element.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class InvalidCustomerException implements IMarshallable, IUnmarshallable
{
    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    private Integer        errorCodeValue ;

    public Integer getErrorCodeValue() 
    {
        return errorCodeValue;
    }

    public void setErrorCodeValue(Integer errorCodeValue) 
    {
        this.errorCodeValue = errorCodeValue;
    }


    @Override
    public void marshal(org.jibx.runtime.IMarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.getMarshaller("com.evbefen.irisecureid.facade.InvalidCustomerException").marshal(this, ictx);
}

@Override
public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.getUnmarshaller("com.evbefen.irisecureid.facade.InvalidCustomerException").unmarshal(this, ictx);
}

/**
 * The name returned here is the key used in the two lookups above.
 */
@Override
public String JiBX_getName() {
    return "com.evbefen.irisecureid.facade.InvalidCustomerException";
}

public static void JiBX_binding_marshal_1_0(InvalidCustomerException obj, org.jibx.runtime.impl.MarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    // A null code leaves the element out; a code of 42 is written as errorCodeValue text "42".
    if (obj.getErrorCodeValue() != null) {
      ictx = ictx.element(0, "errorCodeValue", obj.getErrorCodeValue().toString());

    }

    ictx.popObject();
}

public static InvalidCustomerException JiBX_binding_newinstance_1_0(InvalidCustomerException instance, org.jibx.runtime.impl.UnmarshallingContext
    ctx) {
    return (instance==null)?new InvalidCustomerException():instance;
}

public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    if (ictx.isAt(null, "errorCodeValue")) { return true; }

    return false;
}

public static InvalidCustomerException JiBX_binding_unmarshal_1_0(InvalidCustomerException obj, org.jibx.runtime.impl.UnmarshallingContext
    ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushTrackedObject(obj);
    // The null default makes the element optional; a present but non-numeric value makes new
    // Integer throw NumberFormatException.
    String tmpscope = ictx.parseElementText(null, "errorCodeValue", null);

    tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

    obj.setErrorCodeValue((tmpscope == null) ? null : new Integer(tmpscope));

    ictx.popObject();
    return obj;
}

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.InvalidCustomerException";
  }
}
