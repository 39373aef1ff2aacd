package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public
class CryptoException implements IMarshallable, IUnmarshallable
{
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
    
    private Integer errorCodeValue;
    
    public
    CryptoException() {
        super();
    }
    
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade." +
            "CryptoException";
    }
    
    public Integer getErrorCodeValue() {
        return errorCodeValue;
    }
    
    public static void JiBX_binding_marshal_1_0(CryptoException obj,
            MarshallingContext ictx)
            throws JiBXException {
        ictx.pushObject(obj);
        
        MarshallingContext ctx = ictx;
        // A null code is written as no element, and reading an absent element gives null again, so
        // null survives a round trip.
        if (obj.getErrorCodeValue() != null) {
            ctx.element(0, "errorCodeValue", obj.getErrorCodeValue().toString
                ());
        }
        ictx.popObject();
    }
    
    public void marshal(IMarshallingContext ctx)
            throws JiBXException {
        IMarshaller marshaller = ctx.getMarshaller(
            "com.evbefen.irisecureid.facade.CryptoException");
        marshaller.marshal(this, ctx);
    }
    
    public static CryptoException
    JiBX_binding_newinstance_1_0(CryptoException obj,
            UnmarshallingContext ictx) {
        // Returns the given instance when non-null, so unmarshalling can refill an existing
        // object.
        return obj != null ? obj : new CryptoException();
    }
    
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException {
        UnmarshallingContext ctx = ictx;
        return ctx.isAt(null, "errorCodeValue");
    }
    
    public static CryptoException
    JiBX_binding_unmarshal_1_0(CryptoException obj,
            UnmarshallingContext ictx)
            throws JiBXException {
        ictx.pushTrackedObject(obj);
        
        UnmarshallingContext ctx = ictx;
        String temp0 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "errorCodeValue", null));
        // The trimmed text goes through new Integer, so " 42 " becomes 42. Non-numeric or
        // out-of-range text throws NumberFormatException.
        obj.setErrorCodeValue(temp0 != null ? new Integer(temp0) : null);
        
        ictx.popObject();
        return obj;
    }
    
    public void unmarshal(IUnmarshallingContext ctx)
             throws JiBXException {
        IUnmarshaller unmarshaller =
            ctx.getUnmarshaller(
            "com.evbefen.irisecureid.facade.CryptoException");
        unmarshaller.unmarshal(this, ctx);
    }
    
    public void setErrorCodeValue(Integer errorCodeValue) {
        this.errorCodeValue = errorCodeValue;
    }

  /**
   * Returns the same key string used for the marshaller and unmarshaller lookups, so both must
   * change together if the class moves.
   */
  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.CryptoException";
  }
}
