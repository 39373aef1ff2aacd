package com.evbefen.irisecureid.facade;

import java.util.Date;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public
class Configuration
{
    public static final String JiBX_bindingList =
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
    
    private boolean checkDuplicate;
    
    /**
     * This field is optional. It is written and read as XML Schema dateTime text and left out
     * entirely when null.
     */
    private Date expiredTime;
    
    private int maxEnrollEnrollee;
    
    private int maxEnrollTplPerEnrollee;
    
    private int maxUser;
    
    private boolean storeImage;
    
    private int rotationAngle;
    
    private String customerId;
    
    /**
     * The six threshold fields are boxed Float, but marshalling dereferences each one, so all must
     * be set before writing. A successful unmarshal sets each of them from its required element.
     */
    private Float duplicatedThreshold;
    
    private Float identifyLowerThreshold;
    
    private Float identifyUpperThreshold;
    
    private Float verifyLowerThreshold;
    
    private Float verifyUpperThreshold;
    
    private Float rejectThreshold;
    
    /**
     * Both enum modes are optional on the wire: a null mode is omitted when writing and stays null
     * when its element is absent on reading.
     */
    private com.evbefen.irisecureid.facade.RecognitionMode recognitionMode;
    
    private com.evbefen.irisecureid.facade.AuthenticationMode
        authenticationMode;
    
    public
    Configuration() {
        super();
    }
    
    public boolean isCheckDuplicate() {
        return checkDuplicate;
    }
    
    public Date getExpiredTime() {
        return expiredTime;
    }
    
    public int getMaxEnrollEnrollee() {
        return maxEnrollEnrollee;
    }
    
    public int getMaxEnrollTplPerEnrollee() {
        return maxEnrollTplPerEnrollee;
    }
    
    public int getMaxUser() {
        return maxUser;
    }
    
    public boolean isStoreImage() {
        return storeImage;
    }
    
    public int getRotationAngle() {
        return rotationAngle;
    }
    
    public String getCustomerId() {
        return customerId;
    }
    
    public Float getDuplicatedThreshold() {
        return duplicatedThreshold;
    }
    
    public Float getIdentifyLowerThreshold() {
        return identifyLowerThreshold;
    }
    
    public Float getIdentifyUpperThreshold() {
        return identifyUpperThreshold;
    }
    
    public Float getVerifyLowerThreshold() {
        return verifyLowerThreshold;
    }
    
    public Float getVerifyUpperThreshold() {
        return verifyUpperThreshold;
    }
    
    public Float getRejectThreshold() {
        return rejectThreshold;
    }
    
    public com.evbefen.irisecureid.facade.RecognitionMode getRecognitionMode() {
        return recognitionMode;
    }
    
    public com.evbefen.irisecureid.facade.AuthenticationMode
            getAuthenticationMode() {
        return authenticationMode;
    }
    
    public static void JiBX_binding_marshal_1_0(Configuration obj,
            MarshallingContext ictx)
            throws JiBXException {
        ictx.pushObject(obj);
        
        MarshallingContext ctx = ictx;
        // Enum modes are written by constant name, so renaming a constant changes both the XML
        // this method produces and the text that valueOf accepts when reading.
        if (obj.getAuthenticationMode() != null) {
            ctx.element(0, "authenticationMode", obj.getAuthenticationMode().
                name());
        }
        // Primitive fields are written unconditionally since they have no null state, so false and
        // 0 appear as explicit elements.
        ctx.element(0, "checkDuplicate", Utility.serializeBoolean(obj.
            isCheckDuplicate()));
        if (obj.getCustomerId() != null) {
            ctx.element(0, "customerId", obj.getCustomerId());
        }
        // This and the other Float thresholds are written without a null check, so each must be
        // non-null or toString throws NullPointerException. A value of 0.85f is written as "0.85".
        ctx.element(0, "duplicatedThreshold", obj.getDuplicatedThreshold().
            toString());
        if (obj.getExpiredTime() != null) {
            ctx.element(0, "expiredTime", Utility.serializeDateTime(obj.
                getExpiredTime()));
        }
        ctx.element(0, "identifyLowerThreshold", obj.
            getIdentifyLowerThreshold().toString());
        ctx.element(0, "identifyUpperThreshold", obj.
            getIdentifyUpperThreshold().toString());
        ctx.element(0, "maxEnrollEnrollee", Utility.serializeInt(obj.
            getMaxEnrollEnrollee()));
        ctx.element(0, "maxEnrollTplPerEnrollee", Utility.serializeInt(obj.
            getMaxEnrollTplPerEnrollee()));
        ctx.element(0, "maxUser", Utility.serializeInt(obj.getMaxUser()));
        if (obj.getRecognitionMode() != null) {
            ctx.element(0, "recognitionMode", obj.getRecognitionMode().name()
                );
        }
        ctx.element(0, "rejectThreshold", obj.getRejectThreshold().toString())
            ;
        ctx.element(0, "rotationAngle", Utility.serializeInt(obj.
            getRotationAngle()));
        ctx.element(0, "storeImage", Utility.serializeBoolean(obj.
            isStoreImage()));
        ctx.element(0, "verifyLowerThreshold", obj.getVerifyLowerThreshold().
            toString());
        ctx.element(0, "verifyUpperThreshold", obj.getVerifyUpperThreshold().
            toString());
        ictx.popObject();
    }
    
    public static Configuration
    JiBX_binding_newinstance_1_0(Configuration obj,
            UnmarshallingContext ictx) {
        // Reuses a caller-supplied instance when there is one, so unmarshalling overwrites its
        // fields instead of building a fresh object.
        return obj != null ? obj : new Configuration();
    }
    
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException {
        UnmarshallingContext ctx = ictx;
        // Returns true when the parser sits at the start tag of any element this type reads. A
        // caller can use it to tell whether a Configuration is present, since isAt does not
        // consume input.
        return ctx.isAt(null, "checkDuplicate") || ctx.isAt(null,
            "expiredTime") || ctx.isAt(null, "maxEnrollEnrollee") || ctx.isAt(
            null, "maxEnrollTplPerEnrollee") || ctx.isAt(null, "maxUser") ||
            ctx.isAt(null, "storeImage") || ctx.isAt(null, "rotationAngle") ||
            ctx.isAt(null, "customerId") || ctx.isAt(null,
            "duplicatedThreshold") || ctx.isAt(null,
            "identifyLowerThreshold") || ctx.isAt(null,
            "identifyUpperThreshold") || ctx.isAt(null,
            "verifyLowerThreshold") || ctx.isAt(null,
            "verifyUpperThreshold") || ctx.isAt(null, "rejectThreshold") ||
            ctx.isAt(null, "recognitionMode") || ctx.isAt(null,
            "authenticationMode");
    }
    
    public static Configuration
    JiBX_binding_unmarshal_1_0(Configuration obj,
            UnmarshallingContext ictx)
            throws JiBXException {
        // Fields are read in the same alphabetical order that marshalling writes them. JiBX parses
        // child elements sequentially, so reordering these calls requires matching changes in the
        // marshal method and in the XML.
        ictx.pushTrackedObject(obj);
        
        UnmarshallingContext ctx = ictx;
        String temp10 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "authenticationMode", null));
        // valueOf needs the trimmed text to match a constant name exactly, case included, or it
        // throws IllegalArgumentException. An absent element leaves the mode null.
        obj.setAuthenticationMode(temp10 != null ?
            com.evbefen.irisecureid.facade.AuthenticationMode.valueOf(temp10) :
            null);
        obj.setCheckDuplicate(Utility.parseBoolean(WhitespaceConversions.trim(
            ctx.parseElementText(null, "checkDuplicate"))));
        // customerId is the only value not trimmed, so any surrounding whitespace in the element
        // text is kept.
        String temp1 = ctx.parseElementText(null, "customerId", null);
        obj.setCustomerId(temp1);
        String temp2 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "duplicatedThreshold"));
        // Required elements use the two-argument parseElementText, which throws JiBXException when
        // the element is missing. " 0.85 " trims to "0.85" and becomes 0.85f, while non-numeric
        // text throws NumberFormatException.
        obj.setDuplicatedThreshold(temp2 != null ? new Float(temp2) : null);
        String temp3 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "expiredTime", null));
        obj.setExpiredTime(temp3 != null ? Utility.deserializeDateTime(temp3) :
            null);
        String temp4 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "identifyLowerThreshold"));
        obj.setIdentifyLowerThreshold(temp4 != null ? new Float(temp4) : null)
            ;
        String temp5 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "identifyUpperThreshold"));
        obj.setIdentifyUpperThreshold(temp5 != null ? new Float(temp5) : null)
            ;
        // Integer limits are trimmed and parsed with Utility.parseInt, so " 100 " gives 100, and
        // text that is not a valid int makes parsing fail.
        obj.setMaxEnrollEnrollee(Utility.parseInt(WhitespaceConversions.trim(
            ctx.parseElementText(null, "maxEnrollEnrollee"))));
        obj.setMaxEnrollTplPerEnrollee(Utility.parseInt(WhitespaceConversions.
            trim(ctx.parseElementText(null, "maxEnrollTplPerEnrollee"))));
        obj.setMaxUser(Utility.parseInt(WhitespaceConversions.trim(ctx.
            parseElementText(null, "maxUser"))));
        String temp6 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "recognitionMode", null));
        obj.setRecognitionMode(temp6 != null ?
            com.evbefen.irisecureid.facade.RecognitionMode.valueOf(temp6) :
            null);
        String temp7 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "rejectThreshold"));
        obj.setRejectThreshold(temp7 != null ? new Float(temp7) : null);
        obj.setRotationAngle(Utility.parseInt(WhitespaceConversions.trim(ctx.
            parseElementText(null, "rotationAngle"))));
        obj.setStoreImage(Utility.parseBoolean(WhitespaceConversions.trim(ctx.
            parseElementText(null, "storeImage"))));
        String temp8 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "verifyLowerThreshold"));
        obj.setVerifyLowerThreshold(temp8 != null ? new Float(temp8) : null);
        String temp9 = WhitespaceConversions.trim(ctx.parseElementText(null,
            "verifyUpperThreshold"));
        obj.setVerifyUpperThreshold(temp9 != null ? new Float(temp9) : null);
        
        ictx.popObject();
        return obj;
    }
    
    public void setCheckDuplicate(boolean checkDuplicate) {
        this.checkDuplicate = checkDuplicate;
    }
    
    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }
    
    public void setMaxEnrollEnrollee(int maxEnrollEnrollee) {
        this.maxEnrollEnrollee = maxEnrollEnrollee;
    }
    
    public void setMaxEnrollTplPerEnrollee(int maxEnrollTplPerEnrollee) {
        this.maxEnrollTplPerEnrollee = maxEnrollTplPerEnrollee;
    }
    
    public void setMaxUser(int maxUser) {
        this.maxUser = maxUser;
    }
    
    public void setStoreImage(boolean storeImage) {
        this.storeImage = storeImage;
    }
    
    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }
    
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    
    public void setDuplicatedThreshold(Float duplicatedThreshold) {
        this.duplicatedThreshold = duplicatedThreshold;
    }
    
    public void setIdentifyLowerThreshold(Float identifyLowerThreshold) {
        this.identifyLowerThreshold = identifyLowerThreshold;
    }
    
    public void setIdentifyUpperThreshold(Float identifyUpperThreshold) {
        this.identifyUpperThreshold = identifyUpperThreshold;
    }
    
    public void setVerifyLowerThreshold(Float verifyLowerThreshold) {
        this.verifyLowerThreshold = verifyLowerThreshold;
    }
    
    public void setVerifyUpperThreshold(Float verifyUpperThreshold) {
        this.verifyUpperThreshold = verifyUpperThreshold;
    }
    
    public void setRejectThreshold(Float rejectThreshold) {
        this.rejectThreshold = rejectThreshold;
    }
    
    public void setRecognitionMode(com.evbefen.irisecureid.facade.
            RecognitionMode recognitionMode) {
        this.recognitionMode = recognitionMode;
    }
    
    public void setAuthenticationMode(com.evbefen.irisecureid.facade.
            AuthenticationMode authenticationMode) {
        this.authenticationMode = authenticationMode;
    }
}
