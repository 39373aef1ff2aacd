/*
 * Holds one customer's settings and maps them to and from XML through JiBX. The settings include
 * an optional nested Configuration and a private key with its password. The static marshal method
 * writes the child elements in a fixed order and skips null references. The unmarshal method reads
 * them back in that same order, so the two methods must change together. Both push the object onto
 * the context stack first and pop it last, and the newinstance method supplies the object that
 * unmarshal fills.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class CustomerInfo
{
  private String customerId;
  private String customerName;
  private String description;
  private boolean enable;
  private Configuration configuration;

  private boolean customerCertiticationExisted;
  /**
   * Raw key bytes; in XML they travel as Base64 text.
   */
  private byte[] customerPrivateKey;
  private String customerPrivateKeyPassword;

  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  public static void JiBX_binding_marshal_1_0(CustomerInfo obj, MarshallingContext ctx) throws JiBXException
  {
    ctx.pushObject(obj);
    // The nested configuration is wrapped in its own start and end tags, and Configuration writes
    // its children in between; a null configuration emits nothing at all.
    if (obj.getConfiguration() != null) {
      Configuration configuration = obj.getConfiguration();
      ctx.startTag(0, "configuration");
      Configuration.JiBX_binding_marshal_1_0(configuration, ctx);
      ctx.endTag(0, "configuration");
    }
    // A primitive boolean has no null, so this element and enable are always written, unlike the
    // null-checked strings.
    ctx.element(0, "customerCertiticationExisted", Utility.serializeBoolean(obj.isCustomerCertiticationExisted()));
    if (obj.getCustomerId() != null) {
      ctx.element(0, "customerId", obj.getCustomerId());
    }
    if (obj.getCustomerName() != null) {
      ctx.element(0, "customerName", obj.getCustomerName());
    }
    if (obj.getCustomerPrivateKey() != null) {
      ctx.element(0, "customerPrivateKey", Utility.serializeBase64(obj.getCustomerPrivateKey()));
    }
    if (obj.getCustomerPrivateKeyPassword() != null) {
      ctx.element(0, "customerPrivateKeyPassword", obj.getCustomerPrivateKeyPassword());
    }
    if (obj.getDescription() != null) {
      ctx.element(0, "description", obj.getDescription());
    }
    ctx.element(0, "enable", Utility.serializeBoolean(obj.isEnable()));
    ctx.popObject();
  }

  /**
   * An instance the caller already holds is reused, so unmarshalling fills it in place instead of
   * replacing it.
   */
  public static CustomerInfo JiBX_binding_newinstance_1_0(CustomerInfo obj, UnmarshallingContext ctx)
  {
    if (obj == null)
      return new CustomerInfo();
    return obj;
  }

  /**
   * True when the reader is on any element this class can start with, which lets a caller tell
   * whether CustomerInfo content is present.
   */
  public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
    throws JiBXException
  {
    return (ctx.isAt(null, "configuration")) || (ctx.isAt(null, "customerCertiticationExisted")) || (ctx.isAt(null, "customerId")) || (ctx.isAt(null, "customerName")) || (ctx.isAt(null, "customerPrivateKey")) || (ctx.isAt(null, "customerPrivateKeyPassword")) || (ctx.isAt(null, "description")) || (ctx.isAt(null, "enable"));
  }

  public static CustomerInfo JiBX_binding_unmarshal_1_0(CustomerInfo obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(obj);

    // An absent configuration sets the field to null explicitly, so a reused instance does not
    // keep an old value.
    if (ctx.isAt(null, "configuration")) {
      ctx.parsePastStartTag(null, "configuration");
      obj.setConfiguration(Configuration.JiBX_binding_unmarshal_1_0(Configuration.JiBX_binding_newinstance_1_0(obj.getConfiguration(), ctx), ctx));
      ctx.parsePastCurrentEndTag(null, "configuration");
    } else {
      obj.setConfiguration((Configuration)null);
    }
    // No default is given, so this element is required and parsing fails with a JiBXException when
    // it is missing; the text is trimmed before being read as a boolean.
    String existedText = WhitespaceConversions.trim(ctx.parseElementText(null, "customerCertiticationExisted"));
    obj.setCustomerCertiticationExisted(Utility.parseBoolean(existedText));
    // The null default makes the element optional: when it is absent the field becomes null.
    obj.setCustomerId(ctx.parseElementText(null, "customerId", null));

    obj.setCustomerName(ctx.parseElementText(null, "customerName", null));

    String privateKeyText = WhitespaceConversions.trim(ctx.parseElementText(null, "customerPrivateKey", null));
    // A missing element yields null, so the key is cleared without decoding anything.
    obj.setCustomerPrivateKey(privateKeyText == null ? null : Utility.deserializeBase64(privateKeyText));

    obj.setCustomerPrivateKeyPassword(ctx.parseElementText(null, "customerPrivateKeyPassword", null));

    obj.setDescription(ctx.parseElementText(null, "description", null));

    String enableText = WhitespaceConversions.trim(ctx.parseElementText(null, "enable"));
    obj.setEnable(Utility.parseBoolean(enableText));
    ctx.popObject();
    return obj;
  }

  public Configuration getConfiguration()
  {
    return this.configuration;
  }

  public String getCustomerId()
  {
    return this.customerId;
  }

  public String getCustomerName()
  {
    return this.customerName;
  }

  public byte[] getCustomerPrivateKey()
  {
    return this.customerPrivateKey;
  }

  public String getCustomerPrivateKeyPassword()
  {
    return this.customerPrivateKeyPassword;
  }

  public String getDescription()
  {
    return this.description;
  }

  public boolean isCustomerCertiticationExisted()
  {
    return this.customerCertiticationExisted;
  }

  public boolean isEnable()
  {
    return this.enable;
  }

  public void setConfiguration(Configuration configuration)
  {
    this.configuration = configuration;
  }

  public void setCustomerCertiticationExisted(boolean customerCertiticationExisted)
  {
    this.customerCertiticationExisted = customerCertiticationExisted;
  }

  public void setCustomerId(String customerId)
  {
    this.customerId = customerId;
  }

  public void setCustomerName(String customerName)
  {
    this.customerName = customerName;
  }

  public void setCustomerPrivateKey(byte[] customerPrivateKey)
  {
    this.customerPrivateKey = customerPrivateKey;
  }

  public void setCustomerPrivateKeyPassword(String customerPrivateKeyPassword)
  {
    this.customerPrivateKeyPassword = customerPrivateKeyPassword;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setEnable(boolean enable)
  {
    this.enable = enable;
  }
}
