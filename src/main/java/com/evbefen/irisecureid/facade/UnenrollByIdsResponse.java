/*
 * Response wrapper holding one optional UnenrollResults value, mapped to and from a child element
 * named return through the JiBX runtime. Marshalling writes the return start tag, lets
 * UnenrollResults write its own content, then closes the tag. Unmarshalling mirrors this: it
 * checks for the tag, steps past it, delegates, and steps past the end tag. The instance marshal
 * and unmarshal methods only look up the registered handler by class name and pass this object to
 * it.
 */
package com.evbefen.irisecureid.facade;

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
 * UnenrollByIdsResponse definition for unmarshalling
 */
public class UnenrollByIdsResponse implements IMarshallable, IUnmarshallable
{
	private UnenrollResults _return;
	
    public UnenrollByIdsResponse() {
	    super();
    }
	
	/*
	 * Factory method used by the JiBX binding code.
	 */
	public static UnenrollByIdsResponse JiBX_binding_newinstance_1_0(UnenrollByIdsResponse obj, UnmarshallingContext ctx) {
		return obj != null ? obj : new UnenrollByIdsResponse();
	}
	/* (non-Javadoc)
	 * @see org.jibx.runtime.IMarshallable#JiBX_getName()
	 */
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.UnenrollByIdsResponse";
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
	 */
	public void marshal(IMarshallingContext mctx) throws JiBXException {
		IMarshaller marshaller = mctx
				.getMarshaller("com.evbefen.irisecureid.facade.UnenrollByIdsResponse");
		marshaller.marshal(this, mctx);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		IUnmarshaller unmarshaller = ctx
				.getUnmarshaller("com.evbefen.irisecureid.facade.UnenrollByIdsResponse");
		unmarshaller.unmarshal(this, ctx);
		
	}

	/**
	 * @return the _return
	 */
	public UnenrollResults getReturn() {
		return _return;
	}

	/**
	 * @param _return the _return to set
	 */
	public void setReturn(UnenrollResults _return) {
		this._return = _return;
	}

	public static void JiBX_binding_marshal_1_0(UnenrollByIdsResponse obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		
		// A null result writes no return element at all, which the reader below turns back into
		// null.
		if(obj.getReturn() != null)
		{
			UnenrollResults _return = obj.getReturn();
			// The start and end tags are written here rather than by UnenrollResults, which writes
			// only the inner content.
			ctx.startTag(0, "return");
			UnenrollResults.JiBX_binding_marshal_1_0(_return, ctx);
			ctx.endTag(0, "return");
		}

		ctx.popObject();
		
	}
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
		boolean test = false;

		// Only the presence of the return element is checked; its content is not inspected.
		test = ctx.isAt(null, "return");
		        

		return test;
	}
	public static UnenrollByIdsResponse JiBX_binding_unmarshal_1_0(
			UnenrollByIdsResponse obj, UnmarshallingContext ctx) throws JiBXException {
		UnenrollResults _return  = null;
		ctx.pushTrackedObject(obj);

		// The element is optional. If the parser is not at return, nothing is consumed and the
		// result is set to null, which also clears any value held by a reused instance.
		if(ctx.isAt(null, "return"))
		{
			ctx.parsePastStartTag(null, "return");			

			// A result already held by obj is handed to the factory, so it is reused rather than
			// replaced.
			_return = UnenrollResults.JiBX_binding_unmarshal_1_0(
			        UnenrollResults.JiBX_binding_newinstance_1_0(obj
			        .getReturn(), ctx), ctx);        

			ctx.parsePastCurrentEndTag(null, "return");

			obj.setReturn(_return);
		}
		else
		{
			obj.setReturn(null);
		}
				
	        
	    ctx.popObject();
	    return obj;
	}
	/** JiBX handler support. */
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.UnenrollByIdsResponse";
	}
}
