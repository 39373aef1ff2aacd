/*
 * Connects AddDeviceResponse to the JiBX runtime as its top-level marshaller and unmarshaller.
 * Marshalling opens an addDeviceResponse element in the service namespace, delegates the content
 * to AddDeviceResponse's static binding method, then closes the element and pops the namespaces.
 * Unmarshalling mirrors this: it parses past the start tag, fills an instance, and parses past the
 * end tag.
 */
package com.evbefen.irisecureid.facade;

public class JiBX_bindingAddDeviceResponse_access
  implements org.jibx.runtime.IMarshaller, org.jibx.runtime.IUnmarshaller {

  @Override
  public final boolean isExtension(String mapped) {
    // Only the exact AddDeviceResponse class name counts as handled by this marshaller.
    return mapped.equals("com.evbefen.irisecureid.facade.AddDeviceResponse");
  }

  @Override
  public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    return ctx.isAt("http://facade.irisecureid.evbefen.com/", "addDeviceResponse");
  }

  @Override
  public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx) throws org.jibx.runtime.JiBXException {

    // The namespaces pushed here are popped at the end, so marshal must complete for the context
    // to stay balanced.
    mctx.pushNamespaces("com.evbefen.irisecureid.facade.JiBX_bindingFactory");
    AddDeviceResponse inst = (AddDeviceResponse)obj;
    org.jibx.runtime.impl.MarshallingContext ictx = (org.jibx.runtime.impl.MarshallingContext)mctx;
    // Declares the prefix tns for namespace index 3 on this element before any content is written.
    ictx.startTagNamespaces(3, "addDeviceResponse", new int[] { 3 }, new String[] { "tns" }).closeStartContent();

    AddDeviceResponse.JiBX_binding_marshal_1_0(inst, ictx);

    ictx.endTag(3, "addDeviceResponse");
    mctx.popNamespaces();
  }

  @Override
  public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext uctx) throws org.jibx.runtime.JiBXException {

    // A null obj is replaced by a new AddDeviceResponse; an object that is passed in is filled in
    // place.
    AddDeviceResponse inst = (AddDeviceResponse)(obj==null?AddDeviceResponse.JiBX_binding_newinstance_1_0(null,(org.jibx.runtime.impl.UnmarshallingContext)uctx):obj);
    org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)uctx;
    ictx.parsePastStartTag("http://facade.irisecureid.evbefen.com/", "addDeviceResponse");

    inst = AddDeviceResponse.JiBX_binding_unmarshal_1_0(inst, ictx);

    ictx.parsePastCurrentEndTag("http://facade.irisecureid.evbefen.com/", "addDeviceResponse");
    return inst;
  }

}
