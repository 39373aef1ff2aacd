/*
 * Holds the boolean outcome of a version compatibility check and converts it to and from XML with
 * the JiBX runtime. The instance methods marshal and unmarshal look up the handler registered
 * under the fully qualified class name and pass themselves to it. The static JiBX_binding methods
 * do the element-level work on one required return element. JiBX_getName and JiBX_className return
 * that same key string, so renaming the class means changing every copy together.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public
class CheckVersionCompatibilityResponse implements IMarshallable, IUnmarshallable
{
    /**
     * Names the binding factory class between vertical bars; the JiBX runtime reads this static
     * field to find the binding for this class.
     */
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
    
    private boolean _return;
    
    public
    CheckVersionCompatibilityResponse() {
        super();
    }
    
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade." +
            "CheckVersionCompatibilityResponse";
    }
    
    public boolean isReturn() {
        return _return;
    }
    
    public static void JiBX_binding_marshal_1_0
        (CheckVersionCompatibilityResponse obj, MarshallingContext ictx)
            throws JiBXException
    {
        ictx.pushObject(obj);
        
        MarshallingContext ctx = ictx;
        // The return element is always written, as true or false, because a primitive boolean has
        // no absent state.
        ctx.element(0, "return", Utility.serializeBoolean(obj.isReturn()));
        ictx.popObject();
    }
    
    public void marshal(IMarshallingContext ctx)
            throws JiBXException {
        IMarshaller marshaller = ctx.getMarshaller(
            "com.evbefen.irisecureid.facade.CheckVersionCompatibilityResponse");
        marshaller.marshal(this, ctx);
    }
    
    public static CheckVersionCompatibilityResponse
    JiBX_binding_newinstance_1_0(CheckVersionCompatibilityResponse obj,
            UnmarshallingContext ictx) {
        // Reuses a caller-supplied instance when there is one, so unmarshalling overwrites its
        // field instead of creating a new object.
        return obj != null ? obj : new CheckVersionCompatibilityResponse();
    }
    
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException {
        UnmarshallingContext ctx = ictx;
        return ctx.isAt(null, "return");
    }
    
    public static CheckVersionCompatibilityResponse
    JiBX_binding_unmarshal_1_0(CheckVersionCompatibilityResponse obj,
            UnmarshallingContext ictx)
            throws JiBXException {
        ictx.pushTrackedObject(obj);
        
        UnmarshallingContext ctx = ictx;
        // The element is required, so a missing one makes parsing fail with JiBXException. Text
        // such as " 1 " is trimmed to "1" and read as true. obj must be non-null, as
        // JiBX_binding_newinstance_1_0 provides.
        obj.setReturn(Utility.parseBoolean(WhitespaceConversions.trim(
            ctx.parseElementText(null, "return"))));
        
        ictx.popObject();
        return obj;
    }
    
    public void unmarshal(IUnmarshallingContext ctx)
             throws JiBXException {
        IUnmarshaller unmarshaller =
            ctx.getUnmarshaller(
            "com.evbefen.irisecureid.facade.CheckVersionCompatibilityResponse");
        unmarshaller.unmarshal(this, ctx);
    }
    
    public void setReturn(boolean _return) {
        this._return = _return;
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.CheckVersionCompatibilityResponse";
  }
}
