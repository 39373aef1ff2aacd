/*
 * Converts lists of binding objects to and from XML with the JiBX runtime, where each list item
 * becomes one sibling element with a fixed name and no wrapper element around the run. Each
 * marshal method walks a list and delegates every item to its element type's own marshal method,
 * writing that item's tag around it. Each unmarshal method reads matching elements until the
 * parser reaches a different tag, building each item through the element type's newinstance and
 * unmarshal methods. The test methods let a caller check for a run before reading it, and
 * newinstance_1_0 supplies the list to fill.
 */
package com.evbefen.irisecureid.facade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_bindingMungeAdapter
{
    /**
     * Each test method is true only when the parser sits at a start tag with the given name in no
     * namespace, so a caller can skip an optional list when this returns false.
     */
    public static boolean JiBX_binding_test_1_1(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "irides");
    }
    public static boolean JiBX_binding_test_1_2(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "identifyItems");
    }
    public static boolean JiBX_binding_test_1_3(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "enrolleeIds");
    }
    public static boolean JiBX_binding_test_1_4(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "failedItems");
    }
    public static boolean JiBX_binding_test_1_5(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "successIds");
    }
    /**
     * "return" is the element name for three item types, so the caller, not the tag, decides which
     * unmarshal method to use.
     */
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "return");
    }
    /**
     * Reuses the caller's list if there is one, so items are appended to an existing collection;
     * only a null argument yields a fresh ArrayList.
     */
    public static List JiBX_binding_newinstance_1_0(List list,
            UnmarshallingContext ctx) {
        return list == null ? new ArrayList() : list;
    }
    /**
     * Writes one "return" element per list item; an empty list writes nothing.
     */
    public static void JiBX_binding_marshal_1_0(List list, MarshallingContext ctx)
            throws JiBXException {
        // The list is pushed as the current object while its items are written and popped
        // afterwards, so the context's object stack is back to its earlier depth.
        ctx.pushObject(list);
        for (int i = 0; i < list.size(); ++i) {
            // Every item element declares the "tns" prefix for namespace index 3 itself, so each
            // element is self-contained and the item's nested content can use that prefix.
            ctx.startTagNamespaces(0, "return", new int[]{3},
                    new String[]{"tns"}).closeStartContent();
            ExtendedEnrolleeInfo.JiBX_binding_marshal_1_0(
                    (ExtendedEnrolleeInfo) list.get(i), ctx);
            ctx.endTag(0, "return");
        }
        ctx.popObject();
    }
    /**
     * Expects a non-null list, such as the one newinstance_1_0 returns, because items are added to
     * it directly.
     */
    @SuppressWarnings("unchecked")
    public static List JiBX_binding_unmarshal_1_0(List list,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);
        // Reading stops at the first sibling with a different name or at the parent's end tag;
        // zero matches leaves the list unchanged and returns it.
        while (ctx.isAt(null, "return")) {
            ctx.parsePastStartTag(null, "return");
            ExtendedEnrolleeInfo obj = ExtendedEnrolleeInfo
                    .JiBX_binding_newinstance_1_0(null, ctx);
            obj = ExtendedEnrolleeInfo.JiBX_binding_unmarshal_1_0(obj,
                    ctx);
            // The end tag is checked only after the item's unmarshaller has consumed its content,
            // so leftover content makes this call throw.
            ctx.parsePastCurrentEndTag(null, "return");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }
    public static void JiBX_binding_marshal_1_1(List list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        for (int i = 0; i < list.size(); ++i) {
            ctx.startTagNamespaces(0,
                    "irides", new int[]{3}, new String[]{"tns"}).closeStartContent();
            IrisDataBuffer
                    .JiBX_binding_marshal_1_0(
                            (IrisDataBuffer) list.get(i), ctx);
            ctx.endTag(0, "irides");
        }
        ctx.popObject();
    }
    @SuppressWarnings("unchecked")
    public static List JiBX_binding_unmarshal_1_1(List list,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "irides")) {
            ctx.parsePastStartTag(null, "irides");
            IrisDataBuffer obj = IrisDataBuffer
                    .JiBX_binding_newinstance_1_0(null, ctx);
            obj = IrisDataBuffer.JiBX_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag(null, "irides");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }
    public static void JiBX_binding_marshal_1_2(List list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        for (int i = 0; i < list.size(); ++i) {
            ctx.startTagNamespaces(0,
                    "identifyItems", new int[]{3}, new String[]{"tns"}).closeStartContent();
            IdentifyItem.JiBX_binding_marshal_1_0(
                    (IdentifyItem) list.get(i), ctx);
            ctx.endTag(0, "identifyItems");
        }
        ctx.popObject();
    }
    @SuppressWarnings("unchecked")
    public static List JiBX_binding_unmarshal_1_2(List list,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "identifyItems")) {
            ctx.parsePastStartTag(null, "identifyItems");
            IdentifyItem obj = IdentifyItem.JiBX_binding_newinstance_1_0(
                    null, ctx);
            obj = IdentifyItem.JiBX_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag(null, "identifyItems");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }
    /**
     * Strings are written as simple text elements, so a run such as "a","b" becomes two
     * "enrolleeIds" elements; any non-String item throws ClassCastException at the cast.
     */
    public static void JiBX_binding_marshal_1_3(List list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        MarshallingContext child = ctx;
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            // element returns a context that the next call continues from, which is why the result
            // is carried in child rather than discarded.
            child = child.element(0,
                    "enrolleeIds", (String) iter.next());
        }
        ctx.popObject();
    }
    /**
     * Each match is read as element text and added as a String, the reverse of marshal_1_3.
     */
    @SuppressWarnings("unchecked")
    public static List JiBX_binding_unmarshal_1_3(List list,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "enrolleeIds")) {
            list.add(ctx.parseElementText(null, "enrolleeIds"));
        }
        ctx.popObject();
        return list;
    }
    /**
     * The numbering of marshal and unmarshal methods drifts from here on: this pairs with
     * unmarshal_1_4 for "failedItems", marshal_1_6 with unmarshal_1_5, marshal_1_7 with
     * unmarshal_1_6 and marshal_1_8 with unmarshal_1_7.
     */
    public static void JiBX_binding_marshal_1_5(List list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        for (int i = 0; i < list.size(); ++i) {
            ctx.startTagNamespaces(0,
                    "failedItems", new int[]{3}, new String[]{"tns"}).closeStartContent();
            UnenrollFailedItem.JiBX_binding_marshal_1_0(
                    (UnenrollFailedItem) list.get(i), ctx);
            ctx.endTag(0, "failedItems");
        }
        ctx.popObject();
    }
    @SuppressWarnings("unchecked")
    public static List JiBX_binding_unmarshal_1_4(List list,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "failedItems")) {
            ctx.parsePastStartTag(null, "failedItems");
            UnenrollFailedItem obj = UnenrollFailedItem
                    .JiBX_binding_newinstance_1_0(null, ctx);
            obj = UnenrollFailedItem.JiBX_binding_unmarshal_1_0(obj,
                    ctx);
            ctx.parsePastCurrentEndTag(null, "failedItems");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }
    /**
     * Writes each String as a "successIds" text element, the counterpart of unmarshal_1_5.
     */
    public static void JiBX_binding_marshal_1_6(List list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        MarshallingContext child = ctx;
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            child = child.element(0,
                    "successIds", (String) iter.next());
        }
        ctx.popObject();
    }
    /**
     * Same "return" element name as marshal_1_0 and marshal_1_8, but each item here is cast to and
     * marshalled as ExtendedUserInfo.
     */
    public static void JiBX_binding_marshal_1_7(List list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        for (int i = 0; i < list.size(); ++i) {
            ctx.startTagNamespaces(0, "return",
                    new int[]{3}, new String[]{"tns"}).closeStartContent();
            ExtendedUserInfo.JiBX_binding_marshal_1_0(
                    (ExtendedUserInfo) list.get(i), ctx);
            ctx.endTag(0, "return");
        }
        ctx.popObject();
    }
    /**
     * Reads "successIds" text elements into Strings until a different tag appears.
     */
    @SuppressWarnings("unchecked")
    public static List JiBX_binding_unmarshal_1_5(List list,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "successIds")) {
            list.add(ctx.parseElementText(null, "successIds"));
        }
        ctx.popObject();
        return list;
    }
    /**
     * Builds ExtendedUserInfo items from "return" elements; the parser cannot tell these from the
     * "return" elements of unmarshal_1_0 or unmarshal_1_7.
     */
    @SuppressWarnings("unchecked")
    public static List JiBX_binding_unmarshal_1_6(List list,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "return")) {
            ctx.parsePastStartTag(null, "return");
            ExtendedUserInfo obj = ExtendedUserInfo
                    .JiBX_binding_newinstance_1_0(null, ctx);
            obj = ExtendedUserInfo.JiBX_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag(null, "return");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }
    /**
     * Writes each DeviceInfo item inside its own "return" element, declaring "tns" on each one.
     */
    public static void JiBX_binding_marshal_1_8(List list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        for (int i = 0; i < list.size(); ++i) {
            ctx.startTagNamespaces(0, "return",
                    new int[]{3}, new String[]{"tns"}).closeStartContent();
            DeviceInfo.JiBX_binding_marshal_1_0(
                    (DeviceInfo) list.get(i), ctx);
            ctx.endTag(0, "return");
        }
        ctx.popObject();
    }
    /**
     * Reads "return" elements as DeviceInfo items, the counterpart of marshal_1_8, appending them
     * to the supplied list.
     */
    @SuppressWarnings("unchecked")
    public static List JiBX_binding_unmarshal_1_7(List list,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "return")) {
            ctx.parsePastStartTag(null, "return");
            DeviceInfo obj = DeviceInfo.JiBX_binding_newinstance_1_0(
                    null, ctx);
            obj = DeviceInfo.JiBX_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag(null, "return");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }
}
