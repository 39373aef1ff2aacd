package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/** JiBX generated accessor implementation for class. */
public class JiBX_bindingRemoveDeviceResponse_access
    implements IMarshaller, IUnmarshaller
{
    /** Test for marshaller/unmarshaller for mapped extension class. */
    public final boolean isExtension(String uri) { return
        uri.equals("com.evbefen.irisecureid.facade.RemoveDeviceResponse"); }
    
    /**
     * Test basic mapping match. Checks whether the context is at the mapped element.
     * @param ctx unmarshalling context
     * @return <code>true</code> if match, <code>false</code> if not
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://facade.irisecureid.evbefen.com/", "removeDeviceResponse");
    }
    
    /**
     * Marshal object using binding definitions.
     * @param obj object to marshal
     * @param ictx marshalling context
     * @throws JiBXException on error
     */
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        
        // switch to the binding's namespace set
        ictx.pushNamespaces("com.evbefen.irisecureid.facade.JiBX_bindingFactory");
        
        // cast generic contexts to usable forms
        RemoveDeviceResponse jibx_obj = (RemoveDeviceResponse)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        
        // start output of element
        ctx.startTagNamespaces(3, "removeDeviceResponse", new int[]{3}, new String[]{"tns"});
        ctx.closeStartContent();
        
        // invoke marshalling for content object
        RemoveDeviceResponse.JiBX_binding_marshal_1_0(jibx_obj, ctx);
        
        // output end tag for element
        ctx.endTag(3, "removeDeviceResponse");
        
        // restore previous namespace set
        ictx.popNamespaces();
    }
    
    /**
     * Unmarshal object using binding definitions.
     * @param robj object to unmarshal into, or <code>null</code> to create one
     * @param ictx unmarshalling context
     * @throws JiBXException on error
     */
    public final Object unmarshal(Object robj, IUnmarshallingContext ictx) throws JiBXException {
        
        // cast generic context to usable form
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // create instance object if required
        RemoveDeviceResponse obj = (RemoveDeviceResponse)robj;
        if (obj == null) {
            obj = RemoveDeviceResponse.JiBX_binding_newinstance_1_0(obj, ctx);
        }
        
        // start of scope for child object(s)
        ctx.parsePastStartTag("http://facade.irisecureid.evbefen.com/", "removeDeviceResponse");
        
        // unmarshal interpolated object value(s)
        obj = RemoveDeviceResponse.JiBX_binding_unmarshal_1_0(obj, ctx);
        
        // end of scope for child object(s)
        ctx.parsePastCurrentEndTag("http://facade.irisecureid.evbefen.com/", "removeDeviceResponse");
        return obj;
    }
    
}
