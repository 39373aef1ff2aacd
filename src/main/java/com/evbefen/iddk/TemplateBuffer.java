/*
 * Package-private holder of template header fields, bound to one IriShieldSdk owner. All numeric
 * fields start at 0 and both arrays at null; headerType keeps Java's default of 0.
 */
package com.evbefen.iddk;

class TemplateBuffer
{
    /**
     * Set once in the constructor and never reassigned.
     */
    final IriShieldSdk owner;
    int version;
    int dataLength;
    short kind;
    short flags;
    int extraLength;
    byte[] extraData;
    int height, width, reserved, count;
    short format;
    byte marker, headerType;
    byte[] signature;

    public TemplateBuffer(IriShieldSdk owner)
    {
        this.owner = owner;
        this.version = 0;
        this.dataLength = 0;
        this.kind = 0;
        this.flags = 0;
        this.extraLength = 0;
        this.extraData = null;
        this.height = 0;
        this.width = 0;
        this.reserved = 0;
        this.count = 0;
        this.format = 0;
        this.marker = 0;
        this.signature = null;
    }
}
