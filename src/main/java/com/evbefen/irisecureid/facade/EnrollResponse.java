/*
 * Wraps a single enrollment result as the response message and maps it to and from XML through the
 * JiBX runtime. The instance marshal and unmarshal methods look up the context's handler
 * registered under this class name. The static binding methods do the element-level work: they
 * handle an optional return element and pass its content to EnrollResult's own binding methods. A
 * null result is written as no element, and a missing return element reads back as null, so the
 * two directions round-trip.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Enrollment result.
 */
public class EnrollResponse implements IMarshallable, IUnmarshallable {
	
	  /**
	   * Names the binding factory the JiBX runtime uses to find the marshallers for this class.
	   */
	  public static final String JiBX_bindingList =
	      "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	  
	  private EnrollResult _return;
	  
	  /* (non-Javadoc)
	   * @see org.jibx.runtime.IMarshallable#JiBX_getName()
	   */
	  public String JiBX_getName(
	      ) {
	    return "com.evbefen.irisecureid.facade.EnrollResponse";
	  }
	  
	  public EnrollResult getReturn(
	      ) {
	    return _return;
	  }
	  
	  /* (non-Javadoc)
	   * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
	   */
	  public void marshal(
	      IMarshallingContext ictx
	      ) throws JiBXException {
	    // Dispatches to the marshaller registered under this class's fully qualified name, which
	    // must match the name JiBX_getName returns.
	    ictx.getMarshaller("com.evbefen.irisecureid.facade.EnrollResponse").marshal(this, ictx);
	  }
	  
	  public void setReturn(
	      EnrollResult _return
	      ) {
	    this._return = _return;
	  }
	  
	  /* (non-Javadoc)
	   * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
	   */
	  public void unmarshal(
	      IUnmarshallingContext ictx
	      ) throws JiBXException {
	    ictx.getUnmarshaller("com.evbefen.irisecureid.facade.EnrollResponse").unmarshal(this, ictx);
	  }
	  
	  //
	  // Static methods for custom marshalling
	  //
	  
	  public static void JiBX_binding_marshal_1_0(
	      EnrollResponse obj,
	      MarshallingContext ctx
	      ) throws JiBXException {
	    // Pushing the object before writing children and popping it afterwards keeps the context's
	    // object stack balanced for nested calls.
	    ctx.pushObject(obj);
	    if (obj.getReturn() != null) {
	      EnrollResult valuea = obj.getReturn();
	      // The result's fields are written inside the return element; when getReturn is null,
	      // nothing is emitted at all.
	      ctx.startTag(0, "return");
	      EnrollResult.JiBX_binding_marshal_1_0(valuea, ctx);
	      ctx.endTag(0, "return");
	    }
	    ctx.popObject();
	  }
	  
	  public static EnrollResponse JiBX_binding_newinstance_1_0(
	      EnrollResponse obj,
	      UnmarshallingContext ctx
	      ) {
	    // Reuses an existing instance if the caller passes one, otherwise creates a fresh one.
	    return obj == null ? new EnrollResponse() : obj;
	  }
	  
	  public static boolean JiBX_binding_test_1_0(
	      UnmarshallingContext ctx
	      ) throws JiBXException {
	    // Reports whether the parser sits at a return element, which is how a caller can tell this
	    // type's content is present.
	    return ctx.isAt(null, "return");
	  }
	  
	  public static EnrollResponse JiBX_binding_unmarshal_1_0(
	      EnrollResponse obj,
	      UnmarshallingContext ctx
	      ) throws JiBXException {
	    ctx.pushTrackedObject(obj);
	    if (ctx.isAt(null, "return")) {
	      ctx.parsePastStartTag(null, "return");
	      // Passes the current result so an existing object is filled in place instead of
	      // replaced.
	      EnrollResult valuea = EnrollResult.JiBX_binding_newinstance_1_0(obj.getReturn(), ctx);
	      valuea = EnrollResult.JiBX_binding_unmarshal_1_0(valuea, ctx);
	      obj.setReturn(valuea);
	      ctx.parsePastCurrentEndTag(null, "return");
	    } else {
	      // Clears any earlier result when the element is absent, so a reused instance does not
	      // keep stale data.
	      obj.setReturn(null);
	    }
	    ctx.popObject();
	    return obj;
	  }

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.EnrollResponse";
	}
}
