/*
 * Wraps one LoginResult and converts it to and from XML, placing it inside a return element. On
 * marshal, the result's content goes between return tags written here, and the LoginResult static
 * marshal method fills in that content. On unmarshal, a present return element is parsed into a
 * LoginResult, reusing any existing one, and a missing one sets the field to null. The instance
 * marshal and unmarshal methods delegate to whatever handler the context has registered under the
 * full class name.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class LoginResponse implements IMarshallable, IUnmarshallable {
  /**
   * Constant shared name list key for marshalling factory.
   */
  public static final String JiBX_bindingList =
    "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
  /**
   * Uses a leading underscore because return is a Java keyword; the accessors and the XML element
   * drop the underscore.
   */
  private LoginResult _return;

  /**
   * Bean default constructor.
   */
  public LoginResponse() {
  }
  public LoginResult getReturn() {
    return _return;
  }
  public void setReturn(LoginResult _return) {
    this._return = _return;
  }

  public static void JiBX_binding_marshal_1_0(LoginResponse object, MarshallingContext ctx)
   throws JiBXException {
    ctx.pushObject(object);
    // With no result set, nothing is written, so the response body is empty.
    if (object.getReturn() != null) {
      LoginResult result = object.getReturn();
      // LoginResult writes only its inner content, so the enclosing tags have to be written here,
      // in start, content, end order.
      ctx.startTag(0, "return");
      LoginResult.JiBX_binding_marshal_1_0(result, ctx);
      ctx.endTag(0, "return");
    }
    ctx.popObject();
  }

  public static LoginResponse JiBX_binding_newinstance_1_0(LoginResponse object, UnmarshallingContext ctx) {
    return object == null ? new LoginResponse() : object;
  }

  /**
   * True only when the parser is at a return element, since that is the only child this type has.
   */
  public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
    return ctx.isAt(null, "return");
  }

  public static LoginResponse JiBX_binding_unmarshal_1_0(LoginResponse object, UnmarshallingContext ctx)
   throws JiBXException {
    ctx.pushTrackedObject(object);
    // The element is optional; when it is missing the field is set to null, which also clears a
    // value held by a reused object.
    if (ctx.isAt(null, "return")) {
      ctx.parsePastStartTag(null, "return");
      // Any existing result is passed to newinstance, so it is filled in place instead of replaced
      // by a new instance.
      object.setReturn(LoginResult.JiBX_binding_unmarshal_1_0(
       LoginResult.JiBX_binding_newinstance_1_0(object.getReturn(), ctx), ctx));
      // Consumes the end tag after LoginResult has read its content, leaving the parser after the
      // return element.
      ctx.parsePastCurrentEndTag(null, "return");
    } else {
      object.setReturn(null);
    }
    ctx.popObject();
    return object;
  }
  
  /* (non-Javadoc)
   * @see org.jibx.runtime.IMarshallable#JiBX_getName()
   */
  public String JiBX_getName() {
    return "com.evbefen.irisecureid.facade.LoginResponse";
  }

  /* (non-Javadoc)
   * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
   */
  public void marshal(IMarshallingContext ictx) throws JiBXException {
    // The key must match the name this class reports from JiBX_getName.
    ictx.getMarshaller(
     "com.evbefen.irisecureid.facade.LoginResponse").marshal(this, ictx);
    
  }
  
  /* (non-Javadoc)
   * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
   */
  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
    ictx.getUnmarshaller(
     "com.evbefen.irisecureid.facade.LoginResponse").unmarshal(this, ictx);
    
  }
  

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.LoginResponse";
  }
}
