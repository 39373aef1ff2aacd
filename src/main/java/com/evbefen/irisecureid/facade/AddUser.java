/*
 * Converts an add-user request to and from XML with three child elements in fixed order: optional
 * userInfo, optional irisData and a required checkQuality flag. The static methods drive the
 * conversion and hand the nested userInfo and irisData content to the matching static methods of
 * UserInfo and IrisData. The instance marshal and unmarshal look up the marshaller registered
 * under the class name and delegate to it. Marshalling and unmarshalling both push this object on
 * the context stack first and pop it last, and they write or read the elements in the same
 * sequence.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class AddUser implements IMarshallable, IUnmarshallable
{

  /**
   * Lists the binding factory, between bar separators, that the JiBX runtime consults for this
   * class's marshaller and unmarshaller.
   */
  public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

  /**
   * Unlike the two object fields, this primitive has no absent state: it is false until set, and
   * marshalling always writes it.
   */
  private boolean checkQuality;

  private IrisData irisData;

  private UserInfo userInfo;

  public static void JiBX_binding_marshal_1_0(com.evbefen.irisecureid.facade.AddUser JiBX_object, org.jibx.runtime.impl.MarshallingContext
      JiBX_ctx) throws org.jibx.runtime.JiBXException
  {

    JiBX_ctx.pushObject(JiBX_object);

    // optional element, written only when present
    if (JiBX_object.getUserInfo() != null)
    {
      {
        com.evbefen.irisecureid.facade.UserInfo JiBX_userInfo = JiBX_object.getUserInfo();

        // Index 0 writes userInfo unqualified; UserInfo fills in the child content between the
        // start and end tags.
        JiBX_ctx.startTag(0, "userInfo");
        com.evbefen.irisecureid.facade.UserInfo.JiBX_binding_marshal_1_0(JiBX_userInfo, JiBX_ctx);
        JiBX_ctx.endTag(0, "userInfo");
      }
    }
    // optional element, written only when present
    if (JiBX_object.getIrisData() != null)
    {
      {
        com.evbefen.irisecureid.facade.IrisData JiBX_irisData = JiBX_object.getIrisData();

        JiBX_ctx.startTag(0, "irisData");
        com.evbefen.irisecureid.facade.IrisData.JiBX_binding_marshal_1_0(JiBX_irisData, JiBX_ctx);
        JiBX_ctx.endTag(0, "irisData");
      }
    }
    {
      // The flag is written unconditionally, as the text true or false, because a primitive cannot
      // be null.
      boolean JiBX_checkQuality = JiBX_object.isCheckQuality();

      JiBX_ctx.element(0, "checkQuality", org.jibx.runtime.Utility.serializeBoolean(JiBX_checkQuality));
    }
    JiBX_ctx.popObject();
  }

  public static com.evbefen.irisecureid.facade.AddUser JiBX_binding_newinstance_1_0
      (com.evbefen.irisecureid.facade.AddUser JiBX_object, org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx)
  {

    com.evbefen.irisecureid.facade.AddUser JiBX_instance = JiBX_object;
    if (JiBX_instance == null)
    {
      JiBX_instance = new com.evbefen.irisecureid.facade.AddUser();
    }
    return JiBX_instance;
  }

  /**
   * Returns true when the next element is userInfo, irisData or checkQuality, checked in that
   * order; because both object elements are optional, a checkQuality element on its own is enough
   * to count as AddUser content.
   */
  public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx) throws org.jibx.runtime.JiBXException
  {

    boolean JiBX_flag;
    boolean JiBX_result;

    // check whether element is next expected content
    JiBX_flag = JiBX_ctx.isAt(null, "userInfo");
    if (JiBX_flag)
    {
      JiBX_result = true;
    }
    else
    {
      JiBX_flag = JiBX_ctx.isAt(null, "irisData");
      if (JiBX_flag)
      {
        JiBX_result = true;
      }
      else
      {
        JiBX_flag = JiBX_ctx.isAt(null, "checkQuality");
        if (JiBX_flag)
        {
          JiBX_result = true;
        }
        else
        {
          JiBX_result = false;
        }
      }
    }
    return JiBX_result;
  }

  public static com.evbefen.irisecureid.facade.AddUser JiBX_binding_unmarshal_1_0(com.evbefen.irisecureid.facade.AddUser JiBX_object,
      org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx) throws org.jibx.runtime.JiBXException
  {

    // The tracked push records this object on the context stack for the nested unmarshal calls;
    // the pop just before the return matches it.
    JiBX_ctx.pushTrackedObject(JiBX_object);

    // unmarshalling entry for optional value
    if (JiBX_ctx.isAt(null, "userInfo"))
    {
      JiBX_ctx.parsePastStartTag(null, "userInfo");
      {
        com.evbefen.irisecureid.facade.UserInfo JiBX_userInfo;

        // Reuses the current UserInfo if one is set, so parsing into an existing request updates
        // that object in place.
        JiBX_userInfo = com.evbefen.irisecureid.facade.UserInfo.JiBX_binding_newinstance_1_0(JiBX_object.getUserInfo(),
            JiBX_ctx);
        JiBX_userInfo = com.evbefen.irisecureid.facade.UserInfo.JiBX_binding_unmarshal_1_0(JiBX_userInfo, JiBX_ctx);

        JiBX_object.setUserInfo(JiBX_userInfo);
      }
      JiBX_ctx.parsePastCurrentEndTag(null, "userInfo");
    }
    else
    {

      // Clearing the field when the element is absent keeps a reused request from keeping an
      // earlier userInfo.
      JiBX_object.setUserInfo((com.evbefen.irisecureid.facade.UserInfo)null);
    }
    // unmarshalling entry for optional value
    if (JiBX_ctx.isAt(null, "irisData"))
    {
      JiBX_ctx.parsePastStartTag(null, "irisData");
      {
        com.evbefen.irisecureid.facade.IrisData JiBX_irisData;

        JiBX_irisData = com.evbefen.irisecureid.facade.IrisData.JiBX_binding_newinstance_1_0(JiBX_object.getIrisData(),
            JiBX_ctx);
        JiBX_irisData = com.evbefen.irisecureid.facade.IrisData.JiBX_binding_unmarshal_1_0(JiBX_irisData, JiBX_ctx);

        JiBX_object.setIrisData(JiBX_irisData);
      }
      JiBX_ctx.parsePastCurrentEndTag(null, "irisData");
    }
    else
    {

      // Same reset as for userInfo, so irisData is null whenever the element was not present in
      // this parse.
      JiBX_object.setIrisData((com.evbefen.irisecureid.facade.IrisData)null);
    }
    // unmarshalling entry for required value
    {
      boolean JiBX_checkQuality;

      // No default is passed, so the element is required; its text is trimmed before parsing, so a
      // value such as " true " still yields true.
      JiBX_checkQuality = org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(JiBX_ctx.parseElementText(
          null, "checkQuality")));
      JiBX_object.setCheckQuality(JiBX_checkQuality);
    }
    JiBX_ctx.popObject();
    return JiBX_object;
  }

  @Override
  public String JiBX_getName()
  {
    return "com.evbefen.irisecureid.facade.AddUser";
  }

  /**
   * Accessor for irisData.
   */
  public IrisData getIrisData()
  {
    return irisData;
  }

  /**
   * Accessor for userInfo.
   */
  public UserInfo getUserInfo()
  {
    return userInfo;
  }

  /**
   * Accessor for checkQuality.
   */
  public boolean isCheckQuality()
  {
    return checkQuality;
  }

  @Override
  public void marshal(IMarshallingContext ictx) throws JiBXException
  {
    IMarshaller mrsh;

    // Looks up the marshaller registered under this class's name, the same string JiBX_getName
    // returns, and delegates the writing to it.
    mrsh = ictx.getMarshaller("com.evbefen.irisecureid.facade.AddUser");
    mrsh.marshal(this, ictx);

  }

  /**
   * Mutator for checkQuality.
   */
  public void setCheckQuality(boolean checkQuality)
  {
    this.checkQuality = checkQuality;
  }

  /**
   * Mutator for irisData.
   */
  public void setIrisData(IrisData irisData)
  {
    this.irisData = irisData;
  }

  /**
   * Mutator for userInfo.
   */
  public void setUserInfo(UserInfo userInfo)
  {
    this.userInfo = userInfo;
  }

  @Override
  public void unmarshal(IUnmarshallingContext ictx) throws JiBXException
  {
    IUnmarshaller umrsh;

    umrsh = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.AddUser");
    umrsh.unmarshal(this, ictx);
  }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.AddUser";
  }
}
