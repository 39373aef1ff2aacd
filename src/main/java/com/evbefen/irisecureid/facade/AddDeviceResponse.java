/*
 * Converts a response holding one optional DeviceInfo to and from an XML element named return. The
 * static marshal, newinstance, test and unmarshal methods do the work and hand the nested content
 * to the matching static methods of DeviceInfo. The instance marshal and unmarshal methods instead
 * look up the marshaller registered under the class name and pass themselves to it. Each static
 * marshal or unmarshal pushes this object on the context's object stack first and pops it last, so
 * those calls must stay balanced.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class AddDeviceResponse implements IMarshallable, IUnmarshallable
{

  /**
   * Names the binding factory class between bar separators; the JiBX runtime reads this constant
   * to find the factory that registers the marshallers used below.
   */
  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  private DeviceInfo _return;

  public static void JiBX_binding_marshal_1_0(com.evbefen.irisecureid.facade.AddDeviceResponse JiBX_object,
      org.jibx.runtime.impl.MarshallingContext JiBX_ctx) throws org.jibx.runtime.JiBXException
  {

    // The pushed object is popped at the end even when the optional element is skipped, keeping
    // the context stack balanced.
    JiBX_ctx.pushObject(JiBX_object);

    // optional element, written only when present
    if (JiBX_object.getReturn() != null)
    {
      {
        com.evbefen.irisecureid.facade.DeviceInfo JiBX_info = JiBX_object.getReturn();

        // Namespace index 0 is the writer's no-namespace slot, so return is written unqualified;
        // DeviceInfo writes the child content between the start and end tags.
        JiBX_ctx.startTag(0, "return");
        com.evbefen.irisecureid.facade.DeviceInfo.JiBX_binding_marshal_1_0(JiBX_info, JiBX_ctx);
        JiBX_ctx.endTag(0, "return");
      }
    }
    JiBX_ctx.popObject();
  }

  /**
   * Returns the object passed in when there is one, so unmarshalling into an existing response
   * fills it in place; only a null argument creates a new instance.
   */
  public static com.evbefen.irisecureid.facade.AddDeviceResponse JiBX_binding_newinstance_1_0
      (com.evbefen.irisecureid.facade.AddDeviceResponse JiBX_object, org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx)
  {

    com.evbefen.irisecureid.facade.AddDeviceResponse JiBX_instance = JiBX_object;
    if (JiBX_instance == null)
    {
      JiBX_instance = new com.evbefen.irisecureid.facade.AddDeviceResponse();
    }
    return JiBX_instance;
  }

  /**
   * Reports whether the parser now sits on a return element, which lets a caller tell whether
   * content for this type is present before unmarshalling it.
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

  public static com.evbefen.irisecureid.facade.AddDeviceResponse JiBX_binding_unmarshal_1_0(
      com.evbefen.irisecureid.facade.AddDeviceResponse JiBX_object, org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx)
      throws org.jibx.runtime.JiBXException
  {

    JiBX_ctx.pushTrackedObject(JiBX_object);

    // unmarshalling entry for optional value
    if (JiBX_ctx.isAt(null, "return"))
    {
      JiBX_ctx.parsePastStartTag(null, "return");
      {
        com.evbefen.irisecureid.facade.DeviceInfo JiBX_info;

        // Passing the current value lets DeviceInfo reuse an existing object rather than allocate
        // a new one.
        JiBX_info = com.evbefen.irisecureid.facade.DeviceInfo.JiBX_binding_newinstance_1_0(JiBX_object.getReturn(),
            JiBX_ctx);
        JiBX_info = com.evbefen.irisecureid.facade.DeviceInfo.JiBX_binding_unmarshal_1_0(JiBX_info, JiBX_ctx);

        JiBX_object.setReturn(JiBX_info);
      }
      JiBX_ctx.parsePastCurrentEndTag(null, "return");
    }
    else
    {

      // Clearing the field when return is absent keeps a reused response from carrying a stale
      // DeviceInfo from an earlier parse.
      JiBX_object.setReturn((com.evbefen.irisecureid.facade.DeviceInfo)null);
    }
    JiBX_ctx.popObject();
    return JiBX_object;
  }

  @Override
  public String JiBX_getName()
  {
    return "com.evbefen.irisecureid.facade.AddDeviceResponse";
  }

  /**
   * Accessor for _return.
   */
  public DeviceInfo getReturn()
  {
    return _return;
  }

  @Override
  public void marshal(IMarshallingContext ictx) throws JiBXException
  {
    IMarshaller mrsh;

    // The lookup key is the same string JiBX_getName returns; the registered marshaller then does
    // the actual writing.
    mrsh = ictx.getMarshaller("com.evbefen.irisecureid.facade.AddDeviceResponse");
    mrsh.marshal(this, ictx);

  }

  /**
   * Mutator for _return.
   */
  public void setReturn(DeviceInfo _return)
  {
    this._return = _return;
  }

  @Override
  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException
  {
    IUnmarshaller umrsh;

    umrsh = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.AddDeviceResponse");
    umrsh.unmarshal(this, ictx);
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.AddDeviceResponse";
  }
}
