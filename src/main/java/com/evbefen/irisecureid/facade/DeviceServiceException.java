/*
 * Carries an optional integer error code and can be written to and read from XML on its own
 * through JiBX, because it implements IMarshallable and IUnmarshallable. The instance marshal and
 * unmarshal methods look up a binding by the same name string that JiBX_getName returns, then hand
 * themselves to it. The static methods do the element-level work, bracketing it with a push and
 * pop of the object on the context stack.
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

public class DeviceServiceException
  implements IMarshallable, IUnmarshallable
{
  private Integer errorCodeValue;
  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  public static void JiBX_binding_marshal_1_0(DeviceServiceException obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);

    // A null code writes nothing, so a round trip keeps it null.
    if (obj.getErrorCodeValue() != null) {
      ctx.element(0, "errorCodeValue", obj.getErrorCodeValue().toString());
    }
    ctx.popObject();
  }

  public static DeviceServiceException JiBX_binding_newinstance_1_0(DeviceServiceException obj, UnmarshallingContext ctx)
  {
    if (obj == null)
      return new DeviceServiceException();
    return obj;
  }

  public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
    throws JiBXException
  {
    return ctx.isAt(null, "errorCodeValue");
  }

  public static DeviceServiceException JiBX_binding_unmarshal_1_0(DeviceServiceException obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(obj);
    String errorCodeText = WhitespaceConversions.trim(ctx.parseElementText(null, "errorCodeValue", null));
    // For example, " 42 " is trimmed to "42" and becomes 42. Text that is not a decimal integer
    // makes the Integer constructor throw NumberFormatException, and an absent element leaves the
    // code null.
    obj.setErrorCodeValue(errorCodeText == null ? null : new Integer(errorCodeText));
    ctx.popObject();
    return obj;
  }

  @Override
  public String JiBX_getName()
  {
    return "com.evbefen.irisecureid.facade.DeviceServiceException";
  }

  public Integer getErrorCodeValue()
  {
    return this.errorCodeValue;
  }

  @Override
  public void marshal(IMarshallingContext context)
    throws JiBXException
  {
    context.getMarshaller("com.evbefen.irisecureid.facade.DeviceServiceException").marshal(this, context);
  }

  public void setErrorCodeValue(Integer errorCodeValue)
  {
    this.errorCodeValue = errorCodeValue;
  }

  @Override
  public void unmarshal(IUnmarshallingContext context)
    throws JiBXException
  {
    context.getUnmarshaller("com.evbefen.irisecureid.facade.DeviceServiceException").unmarshal(this, context);
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.DeviceServiceException";
  }
}
