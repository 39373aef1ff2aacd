/*
 * Converts a LogoutResponse object to and from a logoutResponse XML element in the facade
 * namespace, serving as both the JiBX marshaller and unmarshaller. Marshalling pushes the binding
 * factory's namespaces, writes the wrapper tag, hands the content to LogoutResponse's static
 * marshal method, then pops the namespaces. Unmarshalling creates or reuses an instance, consumes
 * the start tag, hands the content over, then consumes the end tag.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingLogoutResponse_access implements IMarshaller, IUnmarshaller
{
 /**
  * Matches only the exact LogoutResponse class name; a null uri throws.
  */
 public final boolean isExtension(String uri) {
  return uri.equals("com.evbefen.irisecureid.facade.LogoutResponse");
 }
 public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
  return ictx.isAt("http://facade.irisecureid.evbefen.com/", "logoutResponse");
 }
 public final void marshal(Object obj, IMarshallingContext ictx)
  throws JiBXException {
  ictx.pushNamespaces("com.evbefen.irisecureid.facade.JiBX_bindingFactory");
  LogoutResponse value = (LogoutResponse)obj;
  MarshallingContext ctx = (MarshallingContext)ictx;
  // Declares the tns prefix on this start tag so the child content can use it; the pushNamespaces
  // and popNamespaces calls must stay paired.
  ctx.startTagNamespaces(3, "logoutResponse", new int[] {3}, new String[] {"tns"});
  ctx.closeStartContent();
  LogoutResponse.JiBX_binding_marshal_1_0(value, ctx);
  ctx.endTag(3, "logoutResponse");
  ictx.popNamespaces();
 }
 public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
  throws JiBXException {
  LogoutResponse objx;
  // A null obj means there is no existing instance, so a new one is built; otherwise the content
  // is read into the object passed in.
  if(obj == null) objx = LogoutResponse.JiBX_binding_newinstance_1_0(null, (UnmarshallingContext)ictx);
  else objx = (LogoutResponse)obj;
  UnmarshallingContext ctx = (UnmarshallingContext)ictx;
  ctx.parsePastStartTag("http://facade.irisecureid.evbefen.com/", "logoutResponse");
  objx = LogoutResponse.JiBX_binding_unmarshal_1_0(objx, (UnmarshallingContext)ictx);
  ctx.parsePastCurrentEndTag("http://facade.irisecureid.evbefen.com/", "logoutResponse");
  return objx;
 }
}
