/*
 * JiBX marshaller and unmarshaller for the getUser element in the facade namespace, delegating the
 * element's content to GetUser's generated binding methods. marshal wraps that content in a start
 * tag declaring the tns prefix and a matching end tag, between a namespace push and pop. unmarshal
 * parses past the start tag, fills the object and parses past the end tag.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingGetUser_access implements IMarshaller, IUnmarshaller {
  public final boolean isExtension(String mapped_class_name) {
    return mapped_class_name.equals("com.evbefen.irisecureid.facade.GetUser");
  }

  public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
    return ictx.isAt("http://facade.irisecureid.evbefen.com/", "getUser");
  }

  public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    ictx.pushNamespaces("com.evbefen.irisecureid.facade.JiBX_bindingFactory");
    ((MarshallingContext)ictx).startTagNamespaces(3, "getUser", new int[] {3}, new String[] {"tns"}).closeStartContent();
    GetUser.JiBX_binding_marshal_1_0((GetUser)obj, (MarshallingContext)ictx);
    ((MarshallingContext)ictx).endTag(3, "getUser");
    ictx.popNamespaces();
  }

  public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
    // A null obj makes the binding create a new GetUser; otherwise the caller's object is filled.
    // The returned reference is the one to use.
    GetUser object = (GetUser)(obj == null ?
     GetUser.JiBX_binding_newinstance_1_0(null, (UnmarshallingContext)ictx) : obj);
    ((UnmarshallingContext)ictx).parsePastStartTag("http://facade.irisecureid.evbefen.com/", "getUser");
    object = GetUser.JiBX_binding_unmarshal_1_0(object, (UnmarshallingContext)ictx);
    ((UnmarshallingContext)ictx).parsePastCurrentEndTag("http://facade.irisecureid.evbefen.com/", "getUser");
    return object;
  }
}
