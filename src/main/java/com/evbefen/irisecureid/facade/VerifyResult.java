/*
 * Holds an optional enrolleeInfo and an optional verifyItem, and reads and writes them as XML
 * child elements through JiBX marshalling and unmarshalling contexts. When writing, each child is
 * emitted only if its field is non-null, enrolleeInfo first. When reading, each child is parsed if
 * the parser is at it and the field is set to null otherwise, so the reader expects that same
 * order. The newinstance helper reuses an existing object, and the test helper reports whether
 * either child starts at the current position.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class VerifyResult {

    private EnrolleeInfo enrolleeInfo;

    private VerifyItem verifyItem;

    public VerifyResult() {
    }

    public EnrolleeInfo getEnrolleeInfo() {
        return enrolleeInfo;
    }

    public void setEnrolleeInfo(EnrolleeInfo enrolleeInfo) {
        this.enrolleeInfo = enrolleeInfo;
    }

    public VerifyItem getVerifyItem() {
        return verifyItem;
    }

    public void setVerifyItem(VerifyItem verifyItem) {
        this.verifyItem = verifyItem;
    }

    /**
     * Pushes the object on the context stack for the whole write and pops it at the end; a null
     * child leaves no tag at all, so an object with both fields null writes nothing.
     */
    public static void JiBX_binding_marshal_1_0(VerifyResult result, MarshallingContext ctx) 
            throws JiBXException {
        ctx.pushObject(result);
        if (result.getEnrolleeInfo() != null) {
            EnrolleeInfo enrolleeInfo = result.getEnrolleeInfo();
            ctx.startTag(0, "enrolleeInfo");
            EnrolleeInfo.JiBX_binding_marshal_1_0(enrolleeInfo, ctx);
            ctx.endTag(0, "enrolleeInfo");
        }
        if (result.getVerifyItem() != null) {
            VerifyItem verifyItem = result.getVerifyItem();
            ctx.startTag(0, "verifyItem");
            VerifyItem.JiBX_binding_marshal_1_0(verifyItem, ctx);
            ctx.endTag(0, "verifyItem");
        }
        ctx.popObject();
    }

    public static VerifyResult JiBX_binding_newinstance_1_0(VerifyResult instance, 
            UnmarshallingContext ctx) {
        // Lets unmarshalling fill a caller-supplied object; a new one is created only when none is
        // given.
        return instance == null ? new VerifyResult() : instance;
    }

    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) 
            throws JiBXException {
        // Gives false for an empty body, since neither child element is found there.
        return ctx.isAt(null, "enrolleeInfo") || ctx.isAt(null, "verifyItem");
    }

    public static VerifyResult JiBX_binding_unmarshal_1_0(VerifyResult instance, 
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(instance);
        // Children are checked in a fixed order; a verifyItem followed by an enrolleeInfo sets
        // enrolleeInfo to null and leaves the later element unread here.
        if (ctx.isAt(null, "enrolleeInfo")) {
            ctx.parsePastStartTag(null, "enrolleeInfo");
            // The current EnrolleeInfo is passed to newinstance so an existing object is refilled
            // rather than replaced.
            instance.setEnrolleeInfo(EnrolleeInfo.JiBX_binding_unmarshal_1_0
                (EnrolleeInfo.JiBX_binding_newinstance_1_0(instance.getEnrolleeInfo(), ctx), 
                ctx));
            ctx.parsePastCurrentEndTag(null, "enrolleeInfo");
        } else {
            // Clearing the field keeps a reused instance from carrying a stale value when the
            // element is absent.
            instance.setEnrolleeInfo((EnrolleeInfo)null);
        }
        if (ctx.isAt(null, "verifyItem")) {
            ctx.parsePastStartTag(null, "verifyItem");
            instance.setVerifyItem(VerifyItem.JiBX_binding_unmarshal_1_0
                (VerifyItem.JiBX_binding_newinstance_1_0(instance.getVerifyItem(), 
                ctx), ctx));
            ctx.parsePastCurrentEndTag(null, "verifyItem");
        } else {
            instance.setVerifyItem((VerifyItem)null);
        }
        ctx.popObject();
        return instance;
    }

    public static final String JiBX_bindingList = 
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
}
