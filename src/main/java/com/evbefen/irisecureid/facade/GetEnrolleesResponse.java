/*
 * Wraps a list of enrollee results and moves it to and from XML through the JiBX runtime. The list
 * itself is marshalled and unmarshalled by static methods of JiBX_bindingMungeAdapter, so this
 * class only decides whether the list is present. The field starts as an empty ArrayList.
 * Unmarshalling sets it to null when the adapter's test finds no matching content, so code calling
 * getReturnList after a parse must handle null.
 */
package com.evbefen.irisecureid.facade;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class GetEnrolleesResponse implements IMarshallable, IUnmarshallable {
    /**
     * The raw List type means this class enforces no element type.
     */
    private List returnList = new ArrayList();

    @Override
    public String JiBX_getName() {
        return "com.evbefen.irisecureid.facade.GetEnrolleesResponse";
    }

    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    public List getReturnList() {
        // Returns the live list rather than a copy, so changes a caller makes show up in the next
        // marshal.
        return returnList;
    }

    @Override
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        IMarshaller im = ictx.getMarshaller("com.evbefen.irisecureid.facade.GetEnrolleesResponse");
        im.marshal(this, ictx);
    }

    public static void JiBX_binding_marshal_1_0(GetEnrolleesResponse obj,
            MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        // A null list writes nothing at all, while an empty list is still passed to the adapter.
        List _curReturnList = obj.getReturnList();
        if (_curReturnList != null) {
            JiBX_bindingMungeAdapter
                    .JiBX_binding_marshal_1_0(_curReturnList, ictx);
        }
        ictx.popObject();
    }

    public void setReturnList(List _curReturnList) {
        returnList = _curReturnList;
    }

    @Override
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        IUnmarshaller iu = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.GetEnrolleesResponse");
        iu.unmarshal(this, ictx);
    }

    public static GetEnrolleesResponse JiBX_binding_unmarshal_1_0(
            GetEnrolleesResponse obj, UnmarshallingContext ictx)
            throws JiBXException {
        ictx.pushTrackedObject(obj);
        // The adapter's test runs first. If it fails, the list is set to null rather than left
        // empty, so a fresh object loses its default empty list when the input has no matching
        // content. If it passes, the current list goes through the adapter's newinstance and
        // unmarshal, and the result replaces the field.
        obj
                .setReturnList(!JiBX_bindingMungeAdapter
                        .JiBX_binding_test_1_0(ictx) ? null
                        : JiBX_bindingMungeAdapter
                                .JiBX_binding_unmarshal_1_0(
                                        JiBX_bindingMungeAdapter
                                                .JiBX_binding_newinstance_1_0(
                                                        obj.getReturnList(),
                                                        ictx), ictx));
        ictx.popObject();
        return obj;
    }

    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException {
        // Delegates entirely to the adapter, so this content counts as present exactly when the
        // adapter's test says so.
        return JiBX_bindingMungeAdapter
                .JiBX_binding_test_1_0(ictx);
    }

    public static GetEnrolleesResponse JiBX_binding_newinstance_1_0(
            GetEnrolleesResponse obj, UnmarshallingContext ctx) {
        // Returns a supplied instance for reuse and creates a new one only when given null.
        return obj != null ? obj : new GetEnrolleesResponse();
    }

  public String JiBX_className() {
    return "com.evbefen.irisecureid.facade.GetEnrolleesResponse";
  }
}
