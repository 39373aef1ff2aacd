/*
 * Holds the fields of a login request (customer id, user name, password, nested iris data and an
 * integer expiry) and converts them to and from XML through the JiBX runtime. The static marshal
 * method writes each field as a child element in a fixed order, and the static unmarshal method
 * reads them back in that same order, so documents must list the elements that way. Nested iris
 * data is written and read by calling the matching static methods on IrisData inside an irisData
 * element. The instance marshal and unmarshal methods instead ask the context for the handler
 * registered under the full class name.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Login implements IMarshallable, IUnmarshallable {
  /**
   * Constant shared name list key for marshalling factory.
   */
  public static final String JiBX_bindingList =
    "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
  private String customerId;
  private String userName;
  private String password;
  private IrisData irisData;
  /**
   * A primitive, so it defaults to 0 and cannot be absent; the marshal method writes it every
   * time.
   */
  private int expiredTime;

  /**
   * Bean default constructor.
   */
  public Login() {
  }
  public String getCustomerId() {
    return customerId;
  }
  public int getExpiredTime() {
    return expiredTime;
  }
  public IrisData getIrisData() {
    return irisData;
  }
  public String getPassword() {
    return password;
  }
  public String getUserName() {
    return userName;
  }
  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }
  public void setExpiredTime(int expiredTime) {
    this.expiredTime = expiredTime;
  }
  public void setIrisData(IrisData irisData) {
    this.irisData = irisData;
  }
  public void setPassword(String password) {
    this.password = password;
  }
  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Elements are written in the order the unmarshal method expects them; pushObject and popObject
   * bracket the work so the context tracks this object as the current one.
   */
  public static void JiBX_binding_marshal_1_0(Login object, MarshallingContext ctx)
   throws JiBXException {
    ctx.pushObject(object);
    // optional text elements are written through the context returned by element()
    MarshallingContext elementCtx = ctx;
    if (object.getCustomerId() != null) {
      elementCtx = elementCtx.element(0, "customerId", object.getCustomerId());
    }
    if (object.getUserName() != null) {
      elementCtx = elementCtx.element(0, "userName", object.getUserName());
    }
    if (object.getPassword() != null) {
      elementCtx = elementCtx.element(0, "password", object.getPassword());
    }
    // The nested object has no text form, so its tag is opened here and IrisData writes its own
    // content between the start and end tags.
    if (object.getIrisData() != null) {
      IrisData irisData = object.getIrisData();
      ctx.startTag(0, "irisData");
      IrisData.JiBX_binding_marshal_1_0(irisData, ctx);
      ctx.endTag(0, "irisData");
    }
    // Written without a null check, so a Login with an unset expiry still produces the element,
    // for example 0 becomes "0".
    elementCtx.element(0, "expiredTime", Utility.serializeInt(object.getExpiredTime()));
    ctx.popObject();
  }

  /**
   * Returns the given instance when there is one, so unmarshalling can fill an existing object
   * instead of replacing it.
   */
  public static Login JiBX_binding_newinstance_1_0(Login object, UnmarshallingContext ctx) {
    return object == null ? new Login() : object;
  }

  /**
   * True when the parser is at any of the five child elements, which is how the runtime can tell
   * that Login content begins at this point.
   */
  public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
    return ctx.isAt(null, "customerId") || ctx.isAt(null, "userName") || ctx.isAt(null, "password")
     || ctx.isAt(null, "irisData") || ctx.isAt(null, "expiredTime");
  }

  public static Login JiBX_binding_unmarshal_1_0(Login object, UnmarshallingContext ctx)
   throws JiBXException {
    ctx.pushTrackedObject(object);
    // The null default makes each of these three elements optional: a missing element gives a null
    // field, and a null field is skipped on marshal, so the two directions match.
    object.setCustomerId(ctx.parseElementText(null, "customerId", null));
    object.setUserName(ctx.parseElementText(null, "userName", null));
    object.setPassword(ctx.parseElementText(null, "password", null));
    // When irisData is absent the field is set to null, clearing any value a reused object already
    // held.
    if (ctx.isAt(null, "irisData")) {
      ctx.parsePastStartTag(null, "irisData");
      object.setIrisData(IrisData.JiBX_binding_unmarshal_1_0(
       IrisData.JiBX_binding_newinstance_1_0(object.getIrisData(), ctx), ctx));
      ctx.parsePastCurrentEndTag(null, "irisData");
    } else {
      object.setIrisData(null);
    }
    // The two-argument call has no default, so this element is required here; surrounding
    // whitespace is trimmed first, so " 30 " becomes 30, and text that is not an integer makes
    // Utility.parseInt throw a JiBXException.
    object.setExpiredTime(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "expiredTime"))));
    ctx.popObject();
    return object;
  }

  public String JiBX_getName() {
    return "com.evbefen.irisecureid.facade.Login";
  }

  /**
   * The name string must match the one this class reports from JiBX_getName and JiBX_className.
   */
  public void marshal(IMarshallingContext ictx) throws JiBXException {
    ictx.getMarshaller(
     "com.evbefen.irisecureid.facade.Login").marshal(this, ictx);
  }

  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
    ictx.getUnmarshaller(
     "com.evbefen.irisecureid.facade.Login").unmarshal(this, ictx);
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.Login";
  }
}
