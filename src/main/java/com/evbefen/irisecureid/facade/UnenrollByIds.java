/*
 * Request object carrying a list of enrollee identifiers, written to and read from XML through the
 * JiBX runtime. The instance methods marshal and unmarshal look up the registered marshaller or
 * unmarshaller by the class name string and hand the object to it. The static JiBX_binding_*
 * methods do the per-field work and pass the list itself to JiBX_bindingMungeAdapter. The same
 * class name string appears in JiBX_getName, JiBX_className and both lookups, so all four must
 * change together.
 */
package com.evbefen.irisecureid.facade;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * UnenrollByIds definition for unmarshalling.
 */
public class UnenrollByIds implements IMarshallable, IUnmarshallable
{
	/**
	 * Starts as an empty list, but unmarshalling replaces it with null when no list content is
	 * found, so readers must handle null.
	 */
	private List enrolleeIdList = new ArrayList();
	
    public UnenrollByIds() {
	    super();
    }
	
	/*
	 * Factory method used by the JiBX binding code.
	 */
	public static UnenrollByIds JiBX_binding_newinstance_1_0(UnenrollByIds obj, UnmarshallingContext ctx) {
		// Reuses the caller's instance when one is given, so unmarshalling can fill an existing
		// object instead of allocating a new one.
		return obj != null ? obj : new UnenrollByIds();
	}
	/* (non-Javadoc)
	 * @see org.jibx.runtime.IMarshallable#JiBX_getName()
	 */
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UnenrollByIds";
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
	 */
	public void marshal(IMarshallingContext mctx) throws JiBXException {
		IMarshaller marshaller = mctx
				.getMarshaller("com.evbefen.irisecureid.facade.UnenrollByIds");
		marshaller.marshal(this, mctx);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		IUnmarshaller unmarshaller = ctx
				.getUnmarshaller("com.evbefen.irisecureid.facade.UnenrollByIds");
		unmarshaller.unmarshal(this, ctx);
		
	}

	/**
	 * @return the enrolleeIdList
	 */
	public List getEnrolleeIdList() {
		return enrolleeIdList;
	}

	/**
	 * @param enrolleeIdList the enrolleeIdList to set
	 */
	public void setEnrolleeIdList(List enrolleeIdList) {
		this.enrolleeIdList = enrolleeIdList;
	}

	public static void JiBX_binding_marshal_1_0(UnenrollByIds obj,
			MarshallingContext ctx) throws JiBXException {
		// Paired with popObject at the end; the pair keeps this object on the context stack while
		// the list is written.
		ctx.pushObject(obj);
		
		List enrolleeIdList = obj.getEnrolleeIdList();
		// A null list writes nothing, so the output then carries no list content at all.
		if(enrolleeIdList != null)
		{
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_3(enrolleeIdList, ctx);
		}

		ctx.popObject();
		
	}
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
		boolean test = false;

		// Reports whether the parser is at content this type can read, decided entirely by the
		// adapter's list test.
		test = JiBX_bindingMungeAdapter.JiBX_binding_test_1_3(ctx);		        

		return test;
	}
	public static UnenrollByIds JiBX_binding_unmarshal_1_0(
			UnenrollByIds obj, UnmarshallingContext ctx) throws JiBXException {
		List enrolleeIdList = null;
		ctx.pushTrackedObject(obj);
		// When the adapter finds no list content, the local stays null and that null is stored
		// below. Otherwise the existing list goes through the adapter's factory so it can be
		// reused and filled.
		if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_3(ctx)) {
	        enrolleeIdList = JiBX_bindingMungeAdapter
	                .JiBX_binding_unmarshal_1_3(JiBX_bindingMungeAdapter
	                        .JiBX_binding_newinstance_1_0(obj
	                                .getEnrolleeIdList(), ctx), ctx);
	    }
	    obj.setEnrolleeIdList(enrolleeIdList);
	        
	    ctx.popObject();
	    return obj;
	}
	/** JiBX handler support. */
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UnenrollByIds";
	}
}
