/*
 * Represents a request for the calling customer's information that carries no data, and maps it to
 * XML through the JiBX runtime. The instance marshal and unmarshal calls dispatch to the handler
 * registered under this class name. The static binding methods only push and pop the object on the
 * context stack, without writing or reading any element.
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
 * Get info about the customer associated with the incoming request. (No additional information needed.)
 */
public class GetCustomerInfo implements IMarshallable, IUnmarshallable {
	
	  /**
	   * Lists the binding factory the runtime consults for this class's handlers.
	   */
	  public static final String JiBX_bindingList =
	      "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	  
	  /* (non-Javadoc)
	   * @see org.jibx.runtime.IMarshallable#JiBX_getName()
	   */
	  public String JiBX_getName(
	      ) {
	    return "com.evbefen.irisecureid.facade.GetCustomerInfo";
	  }
	  
	  /* (non-Javadoc)
	   * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
	   */
	  public void marshal(
	      IMarshallingContext ictx
	      ) throws JiBXException {
	    ictx.getMarshaller("com.evbefen.irisecureid.facade.GetCustomerInfo").marshal(this, ictx);
	  }
	  
	  /**
	   * {@inheritDoc}
	   *
	   * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
	   */
	  public void unmarshal(
	      IUnmarshallingContext ictx
	      ) throws JiBXException {
	    // The lookup name must equal the class name returned by JiBX_getName and JiBX_className.
	    ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetCustomerInfo").unmarshal(this, ictx);
	  }
	  
	  //
	  // Static methods for custom marshalling
	  //
	  
	  public static void JiBX_binding_marshal_1_0(
	      GetCustomerInfo obj,
	      MarshallingContext ctx
	      ) throws JiBXException {
	    ctx.pushObject(obj);
	    ctx.popObject();
	  }
	  
	  public static GetCustomerInfo JiBX_binding_newinstance_1_0(
	      GetCustomerInfo obj,
	      UnmarshallingContext ctx
	      ) {
	    return obj == null ? new GetCustomerInfo() : obj;
	  }
	  
	  public static boolean JiBX_binding_test_1_0(
	      UnmarshallingContext ctx
	      ) {
	    // Always true because the type has no content of its own, so any position counts as a
	    // match.
	    return true;
	  }
	  
	  public static GetCustomerInfo JiBX_binding_unmarshal_1_0(
	      GetCustomerInfo obj,
	      UnmarshallingContext ctx
	      ) throws JiBXException {
	    // Nothing is parsed between push and pop, so the parser position is left unchanged.
	    ctx.pushTrackedObject(obj);
	    ctx.popObject();
	    return obj;
	  }

	/**
	 * Returns the same fully qualified name used for the marshaller and unmarshaller lookups.
	 */
	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.GetCustomerInfo";
	}
}
