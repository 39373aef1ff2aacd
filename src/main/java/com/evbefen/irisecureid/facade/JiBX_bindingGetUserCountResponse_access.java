/*
 * JiBX marshaller and unmarshaller for the getUserCountResponse element in the facade namespace;
 * the element's content is handled by GetUserCountResponse's generated binding methods.
 * isExtension accepts only the exact class name, and isPresent checks that the parser stands at
 * that element. marshal writes the start tag with the tns prefix declared, then the content, then
 * the end tag. unmarshal parses past the start tag, fills the object and then parses past the end
 * tag.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingGetUserCountResponse_access implements IMarshaller, IUnmarshaller {
  public final boolean isExtension(String mapped_class_name) {
    return mapped_class_name.equals("com.evbefen.irisecureid.facade.GetUserCountResponse");
  }

  public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
    return ictx.isAt("http://facade.irisecureid.evbefen.com/", "getUserCountResponse");
  }

  public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    // Namespaces are pushed before the tag and popped after it, so the pair has to stay balanced
    // around the element.
    ictx.pushNamespaces("com.evbefen.irisecureid.facade.JiBX_bindingFactory");
    ((MarshallingContext)ictx).startTagNamespaces(3, "getUserCountResponse", new int[] {3}, new String[] {"tns"}).closeStartContent();
    GetUserCountResponse.JiBX_binding_marshal_1_0((GetUserCountResponse)obj, (MarshallingContext)ictx);
    ((MarshallingContext)ictx).endTag(3, "getUserCountResponse");
    ictx.popNamespaces();
  }

  public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
    GetUserCountResponse object = (GetUserCountResponse)(obj == null ?
     GetUserCountResponse.JiBX_binding_newinstance_1_0(null, (UnmarshallingContext)ictx) : obj);
    ((UnmarshallingContext)ictx).parsePastStartTag("http://facade.irisecureid.evbefen.com/", "getUserCountResponse");
    object = GetUserCountResponse.JiBX_binding_unmarshal_1_0(object, (UnmarshallingContext)ictx);
    ((UnmarshallingContext)ictx).parsePastCurrentEndTag("http://facade.irisecureid.evbefen.com/", "getUserCountResponse");
    return object;
  }
}
