/*
 * Converts a password-change result, a single boolean, to and from an XML element named return.
 * The static marshal writes the flag as true or false text, and the static unmarshal parses it
 * back. Each of them pushes this object on the context stack first and pops it last. The instance
 * marshal and unmarshal look up the marshaller registered under the class name and delegate to it.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class ChangeUserPasswordResponse implements IMarshallable, IUnmarshallable
{

  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  /**
   * As a primitive, the result is false until set and is always written, so there is no absent
   * case to clear when unmarshalling.
   */
  private boolean _return;

  public static void JiBX_binding_marshal_1_0(com.evbefen.irisecureid.facade.ChangeUserPasswordResponse JiBX_object,
      org.jibx.runtime.impl.MarshallingContext JiBX_ctx) throws org.jibx.runtime.JiBXException
  {

    JiBX_ctx.pushObject(JiBX_object);

    {
      boolean JiBX_returnValue = JiBX_object.isReturn();

      // serializeBoolean gives the text true or false, so a successful change is written as a
      // return element containing true.
      JiBX_ctx.element(0, "return", org.jibx.runtime.Utility.serializeBoolean(JiBX_returnValue));
    }
    JiBX_ctx.popObject();
  }

  public static com.evbefen.irisecureid.facade.ChangeUserPasswordResponse JiBX_binding_newinstance_1_0
      (com.evbefen.irisecureid.facade.ChangeUserPasswordResponse JiBX_object,
      org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx)
  {

    com.evbefen.irisecureid.facade.ChangeUserPasswordResponse JiBX_instance = JiBX_object;
    if (JiBX_instance == null)
    {
      JiBX_instance = new com.evbefen.irisecureid.facade.ChangeUserPasswordResponse();
    }
    return JiBX_instance;
  }

  /**
   * Reports whether a return element is next, which tells a caller whether content for this type
   * is present.
   */
  public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx) throws org.jibx.runtime.JiBXException
  {

    boolean JiBX_flag;
    boolean JiBX_result;

    // check whether element is next expected content
    JiBX_flag = JiBX_ctx.isAt(null, "return");
    if (JiBX_flag)
    {
      JiBX_result = true;
    }
    else
    {
      JiBX_result = false;
    }
    return JiBX_result;
  }

  public static com.evbefen.irisecureid.facade.ChangeUserPasswordResponse JiBX_binding_unmarshal_1_0(
      com.evbefen.irisecureid.facade.ChangeUserPasswordResponse JiBX_object, org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx)
      throws org.jibx.runtime.JiBXException
  {

    JiBX_ctx.pushTrackedObject(JiBX_object);

    // unmarshalling entry for required value
    {
      boolean JiBX_returnValue;

      // The element is required because this two-argument parse takes no default; its text is
      // trimmed before being parsed as a boolean.
      JiBX_returnValue = org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(JiBX_ctx
          .parseElementText(null, "return")));
      JiBX_object.setReturn(JiBX_returnValue);
    }
    JiBX_ctx.popObject();
    return JiBX_object;
  }

  @Override
  public String JiBX_getName()
  {
    return "com.evbefen.irisecureid.facade.ChangeUserPasswordResponse";
  }

  /**
   * Accessor for _return.
   */
  public boolean isReturn()
  {
    return _return;
  }

  @Override
  public void marshal(IMarshallingContext ictx) throws JiBXException
  {
    IMarshaller mrsh;

    // The lookup key is the same string JiBX_getName returns; the registered marshaller does the
    // writing.
    mrsh = ictx.getMarshaller("com.evbefen.irisecureid.facade.ChangeUserPasswordResponse");
    mrsh.marshal(this, ictx);

  }

  /**
   * Mutator for _return.
   */
  public void setReturn(boolean _return)
  {
    this._return = _return;
  }

  @Override
  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException
  {
    IUnmarshaller umrsh;

    // Looks up the unmarshaller registered under this class's name and lets it fill this object.
    umrsh = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.ChangeUserPasswordResponse");
    umrsh.unmarshal(this, ictx);
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.ChangeUserPasswordResponse";
  }
}
