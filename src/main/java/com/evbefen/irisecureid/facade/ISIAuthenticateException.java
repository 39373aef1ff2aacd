/*
 * Binds an authentication error message that carries an optional integer error code in an
 * errorCodeValue element. Marshalling writes the element from the Integer's decimal string only
 * when a code is set. Unmarshalling reads the element text, trims it and converts it back, leaving
 * null when the element is absent. As in the other message types, the instance marshal and
 * unmarshal methods reach the static binding methods through the handler the JiBX context keeps
 * under the class name.
 */
package com.evbefen.irisecureid.facade;

public class ISIAuthenticateException implements org.jibx.runtime.IMarshallable, org.jibx.runtime.IUnmarshallable
{
    /** JiBX binding factory list */
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
    
    /**
     * Boxed so that null can stand for no code, since a primitive could not tell an absent code
     * from zero.
     */
    private java.lang.Integer errorCodeValue;
    
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.ISIAuthenticateException";
    }
    
    public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller("com.evbefen.irisecureid.facade.ISIAuthenticateException").marshal(this, ctx);
    }
    
    public static void JiBX_binding_marshal_1_0
        (com.evbefen.irisecureid.facade.ISIAuthenticateException obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        if (obj.getErrorCodeValue() != null) { java.lang.Integer errorCodeValue1 = obj.getErrorCodeValue();
            ctx.element(0, "errorCodeValue", errorCodeValue1.toString());
        }
        ctx.popObject();
    }
    
    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getUnmarshaller("com.evbefen.irisecureid.facade.ISIAuthenticateException").unmarshal(this, ctx);
    }
    
    public static com.evbefen.irisecureid.facade.ISIAuthenticateException JiBX_binding_unmarshal_1_0
        (com.evbefen.irisecureid.facade.ISIAuthenticateException obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        // The trailing null is the default returned when errorCodeValue is absent. Trimming lets
        // text such as " 42 " parse as 42.
        String errorCodeValue1 = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "errorCodeValue", null));
        // Non-numeric text makes the Integer constructor throw NumberFormatException rather than
        // yield null.
        obj.setErrorCodeValue((errorCodeValue1 != null) ? new java.lang.Integer(errorCodeValue1) : null);
        ctx.popObject();
        return obj;
    }
    
    public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        return (ctx.isAt(null, "errorCodeValue"));
    }
    public static com.evbefen.irisecureid.facade.ISIAuthenticateException JiBX_binding_newinstance_1_0
        (com.evbefen.irisecureid.facade.ISIAuthenticateException obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) {
        return obj == null ? new com.evbefen.irisecureid.facade.ISIAuthenticateException() : obj;
    }
    
    public java.lang.Integer getErrorCodeValue() {
        return errorCodeValue;
    }
    
    public void setErrorCodeValue(java.lang.Integer errorCodeValue) {
        this.errorCodeValue = errorCodeValue;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.ISIAuthenticateException";
  }
}
