/*
 * Holds a version number as an int build number and short major and minor parts, and converts it
 * to and from three XML text elements through JiBX contexts. Writing always emits all three
 * elements, in the order buildNumber, majorVersion, minorVersion. Reading expects them in that
 * same order and trims whitespace before parsing each one. Unlike the optional children of other
 * types, none of the three may be left out.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Version {

    /**
     * Unset fields stay at zero and are written as "0", because the write step does not check for
     * missing values.
     */
    private int buildNumber;

    private short majorVersion;

    private short minorVersion;

    public Version() {
        super();
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public short getMajorVersion() {
        return majorVersion;
    }

    public short getMinorVersion() {
        return minorVersion;
    }

    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    public void setMajorVersion(short majorVersion) {
        this.majorVersion = majorVersion;
    }

    public void setMinorVersion(short minorVersion) {
        this.minorVersion = minorVersion;
    }

    public static void JiBX_binding_marshal_1_0(Version version, MarshallingContext ctx) 
            throws JiBXException {
        ctx.pushObject(version);
        // Each value is turned into text before it is written, so a major version of 2 is written
        // as the text "2".
        ctx.element(0, "buildNumber", Utility.serializeInt(version.getBuildNumber()))
            .element(0, "majorVersion", Utility.serializeShort(version.getMajorVersion()))
            .element(0, "minorVersion", Utility.serializeShort(version.getMinorVersion()));
        ctx.popObject();
    }

    public static Version JiBX_binding_newinstance_1_0(Version instance, 
            UnmarshallingContext ctx) {
        return instance == null ? new Version() : instance;
    }

    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) 
            throws JiBXException {
        // Gives true if the next element is any of the three, even though all three are then
        // required.
        return ctx.isAt(null, "buildNumber") || ctx.isAt(null, "majorVersion") ||
            ctx.isAt(null, "minorVersion");
    }

    public static Version JiBX_binding_unmarshal_1_0(Version instance, 
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(instance);
        // Each call requires that element next in order; surrounding whitespace is trimmed, so "
        // 12 " becomes 12, while text that does not parse stops the read with a JiBXException.
        instance.setBuildNumber(Utility.parseInt(WhitespaceConversions.trim
            (ctx.parseElementText(null, "buildNumber"))));
        instance.setMajorVersion(Utility.parseShort(WhitespaceConversions.trim
            (ctx.parseElementText(null, "majorVersion"))));
        instance.setMinorVersion(Utility.parseShort(WhitespaceConversions.trim
            (ctx.parseElementText(null, "minorVersion"))));
        ctx.popObject();
        return instance;
    }

    public static final String JiBX_bindingList = 
        "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
}
