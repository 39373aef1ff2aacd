/*
 * Wraps a LogoutResult in a return element for XML exchange with JiBX. Marshalling writes the
 * return tag only when a result is set and lets LogoutResult's static method fill in its content.
 * Unmarshalling checks for the tag, reuses or creates a LogoutResult, has it parse the inner
 * content, then consumes the end tag. The entry methods marshal and unmarshal find their handler
 * by the fully qualified class name that JiBX_getName and JiBX_className also return.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class LogoutResponse implements IMarshallable, IUnmarshallable {
	private LogoutResult _return;
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("com.evbefen.irisecureid.facade.LogoutResponse").marshal(this, ctx);
	}
	
	public static void JiBX_binding_marshal_1_0(
		LogoutResponse JiBX_bound_object,
		MarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushObject(JiBX_bound_object);
		if (JiBX_bound_object.getReturn() != null) {
			LogoutResult result = JiBX_bound_object.getReturn(
			);
			// The start and end tags come from this class; LogoutResult writes only what goes
			// between them.
			ctx.startTag(0, "return");
			LogoutResult.JiBX_binding_marshal_1_0(result, ctx);
			ctx.endTag(0, "return");
		}
		ctx.popObject();
	}
	
	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.LogoutResponse";
	}
	
	public LogoutResult getReturn() {
		return _return;
	}
	
	public static LogoutResponse JiBX_binding_newinstance_1_0(
		LogoutResponse JiBX_bound_object,
		UnmarshallingContext ctx
	) {
		if (JiBX_bound_object != null) return JiBX_bound_object;
		return new LogoutResponse();
	}
	
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		if (ctx.isAt(null, "return")) return true;
		return false;
	}
	
	public static LogoutResponse JiBX_binding_unmarshal_1_0(
		LogoutResponse JiBX_bound_object,
		UnmarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushTrackedObject(JiBX_bound_object);
		// The return element is optional; when it is missing, the else branch stores null and
		// clears any result on a reused instance.
		if (ctx.isAt(null, "return")) {
			ctx.parsePastStartTag(null, "return");
			LogoutResult result;
			// Passing the current result lets an existing LogoutResult be filled in place rather
			// than replaced.
			result = LogoutResult.JiBX_binding_newinstance_1_0(
				JiBX_bound_object.getReturn()
				,
				ctx
			);
			result = LogoutResult.JiBX_binding_unmarshal_1_0(
				result,
				ctx
			);
			JiBX_bound_object.setReturn(
				result
			);
			// Must follow the nested parse, which leaves the reader at the closing return tag.
			ctx.parsePastCurrentEndTag(null, "return");
		} else {
			JiBX_bound_object.setReturn((LogoutResult)null);
		}
		ctx.popObject();
		return JiBX_bound_object;
	}
	
	public void setReturn(LogoutResult _return) {
		this._return = _return;
	}
	
	@Override
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.evbefen.irisecureid.facade.LogoutResponse").unmarshal(this, ctx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.LogoutResponse";
	}
}
