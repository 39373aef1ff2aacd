/*
 * Describes one device, mapping it to and from XML through JiBX. It holds the owning customer id,
 * a name, a description, X.509 certificate bytes and a row version number. The static marshal
 * method writes the elements in alphabetical order and omits null references. The unmarshal method
 * reads them in sequence, so its order must match. Both methods bracket their work with a push and
 * pop of the object on the context stack.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class DeviceInfo
{
  private String customerId;
  private String deviceId;
  private String deviceName;
  private String deviceDescription;
  private byte[] x509Cert;
  private int rowVersion;
  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  public static void JiBX_binding_marshal_1_0(DeviceInfo obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);

    if (obj.getCustomerId() != null) {
      ctx.element(0, "customerId", obj.getCustomerId());
    }
    if (obj.getDeviceDescription() != null) {
      ctx.element(0, "deviceDescription", obj.getDeviceDescription());
    }
    if (obj.getDeviceId() != null) {
      ctx.element(0, "deviceId", obj.getDeviceId());
    }
    if (obj.getDeviceName() != null) {
      ctx.element(0, "deviceName", obj.getDeviceName());
    }
    // Written even when zero, since an int cannot be absent.
    ctx.element(0, "rowVersion", Utility.serializeInt(obj.getRowVersion()));
    if (obj.getX509Cert() != null) {
      ctx.element(0, "x509Cert", Utility.serializeBase64(obj.getX509Cert()));
    }

    ctx.popObject();
  }

  public static DeviceInfo JiBX_binding_newinstance_1_0(DeviceInfo obj, UnmarshallingContext ctx)
  {
    if (obj == null)
      return new DeviceInfo();
    return obj;
  }

  /**
   * True when the reader is on any of this class's element names, so a caller can detect
   * DeviceInfo content.
   */
  public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
    throws JiBXException
  {
    return (ctx.isAt(null, "customerId")) || (ctx.isAt(null, "deviceDescription")) || (ctx.isAt(null, "deviceId")) || (ctx.isAt(null, "deviceName")) || (ctx.isAt(null, "rowVersion")) || (ctx.isAt(null, "x509Cert"));
  }

  public static DeviceInfo JiBX_binding_unmarshal_1_0(DeviceInfo obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(obj);

    // Each string element here is optional, and an absent element leaves its field null.
    obj.setCustomerId(ctx.parseElementText(null, "customerId", null));
    obj.setDeviceDescription(ctx.parseElementText(null, "deviceDescription", null));
    obj.setDeviceId(ctx.parseElementText(null, "deviceId", null));

    obj.setDeviceName(ctx.parseElementText(null, "deviceName", null));

    // Required element: a missing rowVersion fails with a JiBXException. For example, the text " 7
    // " is trimmed to "7" and parsed to 7.
    String rowVersionText = WhitespaceConversions.trim(ctx.parseElementText(null, "rowVersion"));
    obj.setRowVersion(Utility.parseInt(rowVersionText));

    String certText = WhitespaceConversions.trim(ctx.parseElementText(null, "x509Cert", null));
    // The certificate arrives as Base64 text and is decoded to bytes; a missing element sets it to
    // null without decoding.
    obj.setX509Cert(certText == null ? null : Utility.deserializeBase64(certText));
    ctx.popObject();
    return obj;
  }

  public String getCustomerId()
  {
    return this.customerId;
  }

  public String getDeviceDescription()
  {
    return this.deviceDescription;
  }

  public String getDeviceId()
  {
    return this.deviceId;
  }

  public String getDeviceName()
  {
    return this.deviceName;
  }

  public int getRowVersion()
  {
    return this.rowVersion;
  }

  public byte[] getX509Cert()
  {
    return this.x509Cert;
  }

  public void setCustomerId(String customerId)
  {
    this.customerId = customerId;
  }

  public void setDeviceDescription(String deviceDescription)
  {
    this.deviceDescription = deviceDescription;
  }

  public void setDeviceId(String deviceId)
  {
    this.deviceId = deviceId;
  }

  public void setDeviceName(String deviceName)
  {
    this.deviceName = deviceName;
  }

  public void setRowVersion(int rowVersion)
  {
    this.rowVersion = rowVersion;
  }

  public void setX509Cert(byte[] x509Cert)
  {
    this.x509Cert = x509Cert;
  }
}
