/*
 * Carries one optional integer error code and converts it to and from a single errorCodeValue XML
 * element through the JiBX runtime. The static marshal method writes the element only when a code
 * is set. The static unmarshal method reads it back, yielding null when the element is missing.
 * The instance marshal and unmarshal methods look up the handler registered under the full class
 * name.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class LoginException implements IMarshallable, IUnmarshallable {
  /**
   * Constant shared name list key for marshalling factory.
   */
  public static final String JiBX_bindingList =
    "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
  /**
   * An Integer rather than an int, so a missing code (null) can be told apart from a code of 0.
   */
  private Integer errorCodeValue;

  /**
   * Bean default constructor.
   */
  public LoginException() {
  }
  public Integer getErrorCodeValue() {
    return errorCodeValue;
  }
  public void setErrorCodeValue(Integer errorCodeValue) {
    this.errorCodeValue = errorCodeValue;
  }

  public static void JiBX_binding_marshal_1_0(LoginException object, MarshallingContext ctx)
   throws JiBXException {
    ctx.pushObject(object);
    if (object.getErrorCodeValue() != null) {
      // The value is written in decimal through toString, for example 42 becomes "42".
      ctx.element(0, "errorCodeValue", object.getErrorCodeValue().toString());
    }
    ctx.popObject();
  }

  /**
   * Reuses the given object when it is not null.
   */
  public static LoginException JiBX_binding_newinstance_1_0(LoginException object, UnmarshallingContext ctx) {
    return object == null ? new LoginException() : object;
  }

  /**
   * The runtime can use this to check whether LoginException content starts at the parser's
   * position.
   */
  public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
    return ctx.isAt(null, "errorCodeValue");
  }

  public static LoginException JiBX_binding_unmarshal_1_0(LoginException object, UnmarshallingContext ctx)
   throws JiBXException {
    ctx.pushTrackedObject(object);
    // The null default makes the element optional; when it is present, whitespace is trimmed
    // before parsing, so " 42 " becomes 42.
    String text = WhitespaceConversions.trim(ctx.parseElementText(null, "errorCodeValue", null));
    // new Integer throws a NumberFormatException when the text is not a valid integer, for example
    // "abc".
    object.setErrorCodeValue(text != null ? new Integer(text) : null);
    ctx.popObject();
    return object;
  }

  /**
   * Gets the name of the mapped class.
   * @return class name
   */
  public String JiBX_getName() {
    return "com.evbefen.irisecureid.facade.LoginException";
  }

  /**
   * Uses the same class-name key as JiBX_getName, so the lookup finds the handler for this class.
   */
  public void marshal(IMarshallingContext ictx) throws JiBXException {
    ictx.getMarshaller(
     "com.evbefen.irisecureid.facade.LoginException").marshal(this, ictx);
  }

  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
    ictx.getUnmarshaller(
     "com.evbefen.irisecureid.facade.LoginException").unmarshal(this, ictx);
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.LoginException";
  }
}
