package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public
class Credential
{
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
    
    private UserInfo userInfo;
    
    private boolean valid;
    
    public
    Credential() {
        super();
    }
    
    public UserInfo getUserInfo() {
        return userInfo;
    }
    
    public boolean isValid() {
        return valid;
    }
    
    public static void JiBX_binding_marshal_1_0(Credential obj,
            MarshallingContext ictx)
            throws JiBXException {
        ictx.pushObject(obj);
        
        MarshallingContext ctx = ictx;
        // A null UserInfo produces no element at all, not an empty one.
        if (obj.getUserInfo() != null) {
            ctx.startTag(0, "userInfo");
            UserInfo.JiBX_binding_marshal_1_0(obj.getUserInfo(), ctx);
            ctx.endTag(0, "userInfo");
        }
        ctx.element(0, "valid", Utility.serializeBoolean(obj.isValid()));
        ictx.popObject();
    }
    
    public static Credential
    JiBX_binding_newinstance_1_0(Credential obj,
            UnmarshallingContext ictx) {
        return obj != null ? obj : new Credential();
    }
    
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException {
        UnmarshallingContext ctx = ictx;
        return ctx.isAt(null, "userInfo") || ctx.isAt(null, "valid");
    }
    
    public static Credential
    JiBX_binding_unmarshal_1_0(Credential obj,
            UnmarshallingContext ictx)
            throws JiBXException {
        ictx.pushTrackedObject(obj);
        
        UnmarshallingContext ctx = ictx;
        // The optional userInfo wrapper is detected with isAt. When present, its start tag is
        // consumed, the nested content is read by UserInfo, and then the end tag is consumed, in
        // that order.
        if (ctx.isAt(null, "userInfo")) {
            ctx.parsePastStartTag(null, "userInfo");
            // Passing the current UserInfo lets an existing nested object be reused and
            // overwritten.
            com.evbefen.irisecureid.facade.UserInfo newobj0 =
                com.evbefen.irisecureid.facade.UserInfo.
                JiBX_binding_newinstance_1_0(obj.getUserInfo(), ctx);
            newobj0 = com.evbefen.irisecureid.facade.UserInfo.
                JiBX_binding_unmarshal_1_0(newobj0, ctx);
            obj.setUserInfo(newobj0);
            ctx.parsePastCurrentEndTag(null, "userInfo");
        } else {
            // Clearing to null when the element is absent keeps a reused Credential from retaining
            // a stale UserInfo.
            obj.setUserInfo((UserInfo)null);
        }
        // valid is required and must come after userInfo; if it is missing, parsing fails with
        // JiBXException.
        obj.setValid(Utility.parseBoolean(WhitespaceConversions.trim(ctx.
            parseElementText(null, "valid"))));
        
        ictx.popObject();
        return obj;
    }
    
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
