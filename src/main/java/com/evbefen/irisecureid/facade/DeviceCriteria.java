/*
 * Extends PagingCriteria with an optional device id filter and maps both to XML through JiBX,
 * delegating the inherited part to the PagingCriteria binding methods. Marshal and unmarshal both
 * handle the parent's elements first and deviceIdFilter last, so that order must stay aligned on
 * both sides.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class DeviceCriteria extends PagingCriteria
{
  private String deviceIdFilter;
  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  public static void JiBX_binding_marshal_2_0(DeviceCriteria obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    PagingCriteria.JiBX_binding_marshal_1_0(obj, ctx);

    if (obj.getDeviceIdFilter() != null) {
      ctx.element(0, "deviceIdFilter", obj.getDeviceIdFilter());
    }
    ctx.popObject();
  }

  public static DeviceCriteria JiBX_binding_newinstance_2_0(DeviceCriteria obj, UnmarshallingContext ctx)
  {
    if (obj == null)
      return new DeviceCriteria();
    return obj;
  }

  public static boolean JiBX_binding_test_2_0(UnmarshallingContext ctx)
    throws JiBXException
  {
    // Also true when only the filter element is present, because the parent test alone would miss
    // it.
    return (PagingCriteria.JiBX_binding_test_1_0(ctx)) || (ctx.isAt(null, "deviceIdFilter"));
  }

  public static DeviceCriteria JiBX_binding_unmarshal_2_0(DeviceCriteria obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(obj);
    PagingCriteria.JiBX_binding_unmarshal_1_0(obj, ctx);

    // Optional element: when it is absent the filter becomes null.
    obj.setDeviceIdFilter(ctx.parseElementText(null, "deviceIdFilter", null));
    ctx.popObject();
    return obj;
  }

  public String getDeviceIdFilter()
  {
    return this.deviceIdFilter;
  }

  public void setDeviceIdFilter(String deviceIdFilter)
  {
    this.deviceIdFilter = deviceIdFilter;
  }
}
