/*
 * Converts GetCustomerInfoResponse objects to and from a getCustomerInfoResponse element in the
 * facade namespace through the JiBX runtime. marshal writes the wrapping element and hands the
 * body to the class's static marshal method, and unmarshal mirrors it. Both cast to the runtime's
 * concrete context classes.
 */
package com.evbefen.irisecureid.facade;

public class JiBX_bindingGetCustomerInfoResponse_access implements org.jibx.runtime.IMarshaller, org.jibx.runtime.IUnmarshaller
{
    
    
    /**
     * Matches only this exact fully qualified class name.
     */
    public final boolean isExtension(String mapped) {
        return mapped.equals("com.evbefen.irisecureid.facade.GetCustomerInfoResponse");
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        // Checks the current element's namespace and name without consuming it.
        return ictx.isAt("http://facade.irisecureid.evbefen.com/", "getCustomerInfoResponse");
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        // This push is paired with the pop after endTag.
        ictx.pushNamespaces("com.evbefen.irisecureid.facade.JiBX_bindingFactory");
        GetCustomerInfoResponse typedObj = (GetCustomerInfoResponse)obj;
        ((org.jibx.runtime.impl.MarshallingContext)ictx).startTagNamespaces(3, "getCustomerInfoResponse", new int[] {3}, new String[] {"tns"}).closeStartContent();
        // Child content must be written between the start and end tags.
        GetCustomerInfoResponse.JiBX_binding_marshal_1_0(typedObj, (org.jibx.runtime.impl.MarshallingContext)ictx);
        ((org.jibx.runtime.impl.MarshallingContext)ictx).endTag(3, "getCustomerInfoResponse");
        ictx.popNamespaces();
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        // A caller-supplied instance is filled in. A new one is built only when obj is null.
        GetCustomerInfoResponse typedObj = (GetCustomerInfoResponse)(obj == null
                ? GetCustomerInfoResponse.JiBX_binding_newinstance_1_0(null, (org.jibx.runtime.impl.UnmarshallingContext)ictx) : obj);
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastStartTag("http://facade.irisecureid.evbefen.com/", "getCustomerInfoResponse");
        // The result is reassigned because the static unmarshal returns the instance to use.
        typedObj = GetCustomerInfoResponse.JiBX_binding_unmarshal_1_0(typedObj, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastCurrentEndTag("http://facade.irisecureid.evbefen.com/", "getCustomerInfoResponse");
        return typedObj;
    }
    
}
