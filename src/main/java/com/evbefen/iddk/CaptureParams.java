/*
 * Holds the settings of one capture request as plain fields with getters and setters, plus a
 * reserved byte buffer. The full constructor and assignAll each set every field except delay in
 * one call, and copy the given buffer into a new zeroed 12-byte array. Nothing checks ranges or
 * meanings; that is left to whoever reads the values. delay is set only through setDelay and is 0
 * until then.
 */
package com.evbefen.iddk;

public class CaptureParams
{

    private byte exposure;
    private boolean autoExposure;
    private float gain;
    private float offset;
    private boolean flash, sharpen, denoise;
    private byte rotation;
    private byte quality;
    private byte format;
    private int timeoutMs;
    private byte channel;
    private boolean enhanced, lit;
    private byte level;
    private int retryCount;
    private int delay;
    /**
     * Unlike the other fields, scaleX and scaleY are package-private, so classes in this package
     * can read and write them directly.
     */
    float scaleX, scaleY;
    /**
     * The constructors and assignAll keep this at exactly 12 bytes. setReserved can replace it
     * with an array of any length, or with null.
     */
    private byte[] buffer;

    public CaptureParams()
    {
        exposure = 0;
        autoExposure = false;
        gain = 0.0f;
        offset = 0.0f;
        flash = false;
        sharpen = false;
        denoise = false;
        rotation = 0;
        quality = 0;
        format = 0;
        timeoutMs = 0;
        channel = 0;
        enhanced = false;
        scaleX = 0.0f;
        scaleY = 0.0f;
        lit = false;
        level = 0;
        // The only non-zero default is ten retries. delay is not assigned here and stays at Java's
        // default of 0.
        retryCount = 10;
        // Starts as 12 zero bytes, the same size the other constructor and assignAll produce.
        buffer = new byte[12];
    }

    public CaptureParams(byte exposure, boolean autoExposure, float gain, float offset, boolean flash, boolean sharpen, boolean denoise, byte rotation, byte quality, byte format, int timeoutMs, byte channel, boolean enhanced, float scaleX, float scaleY, boolean lit, byte level, int retryCount, byte[] buffer)
    {
        this.exposure = exposure;
        this.autoExposure = autoExposure;
        this.gain = gain;
        this.offset = offset;
        this.flash = flash;
        this.sharpen = sharpen;
        this.denoise = denoise;
        this.rotation = rotation;
        this.quality = quality;
        this.format = format;
        this.timeoutMs = timeoutMs;
        this.channel = channel;
        this.enhanced = enhanced;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.lit = lit;
        this.level = level;
        this.retryCount = retryCount;
        // Zeroed 12-byte buffer, filled with at most 12 bytes of the given one
        this.buffer = new byte[12];
        for (int ii=0; ii<12; ii++)
        this.buffer[ii] = 0;
        // A null buffer is accepted and leaves all 12 bytes zero.
        if (buffer != null) {
            // The copy length is the smaller of the input length and 12. A 5-byte input fills
            // indices 0 to 4 and leaves 5 to 11 zero, while a 20-byte input keeps only its first
            // 12 bytes.
            int count = (buffer.length < 12) ? buffer.length : 12;
            for (int ii = 0; ii<count ; ii++)
            this.buffer[ii] = buffer[ii];
        }
    }

    public void setLevel(byte level)
    {
        this.level = level;
    }

    /**
     * Overwrites every field the full constructor sets, so one object can be reused for another
     * request. delay keeps its current value.
     */
    public void assignAll(byte exposure, boolean autoExposure, float gain, float offset, boolean flash, boolean sharpen, boolean denoise, byte rotation, byte quality, byte format, int timeoutMs, byte channel, boolean enhanced, float scaleX, float scaleY, boolean lit, byte level, int retryCount, byte[] buffer)
    {
        this.exposure = exposure;
        this.autoExposure = autoExposure;
        this.gain = gain;
        this.offset = offset;
        this.flash = flash;
        this.sharpen = sharpen;
        this.denoise = denoise;
        this.rotation = rotation;
        this.quality = quality;
        this.format = format;
        this.timeoutMs = timeoutMs;
        this.channel = channel;
        this.enhanced = enhanced;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.lit = lit;
        this.level = level;
        this.retryCount = retryCount;
        // Allocates a new array rather than writing into the old one, so an array got earlier from
        // getBuffer keeps its old contents.
        this.buffer = new byte[12];
        for (int ii=0; ii<12; ii++)
        this.buffer[ii] = 0;
        if (buffer != null) {
            // Same bounded copy as in the constructor, and null again leaves all 12 bytes zero.
            int count = (buffer.length < 12) ? buffer.length : 12;
            for (int ii = 0; ii<count ; ii++)
            this.buffer[ii] = buffer[ii];
        }
    }

    public void setGain(float gain)
    {
        this.gain = gain;
    }

    public void setRetryCount(int retryCount)
    {
        this.retryCount = retryCount;
    }

    public void setDelay(int delay)
    {
        this.delay = delay;
    }

    public int getDelay()
    {
        return delay;
    }

    public void setLit(boolean lit)
    {
        this.lit = lit;
    }

    /**
     * Stores the caller's array itself, of any length, instead of a 12-byte copy. Later changes
     * the caller makes to that array show up through getBuffer.
     */
    public void setReserved(byte[] buffer)
    {
        this.buffer = buffer;
    }

    public boolean isLit()
    {
        return lit;
    }

    public byte getLevel()
    {
        return level;
    }

    public void setExposure(byte exposure)
    {
        this.exposure = exposure;
    }

    public void setOffset(float offset)
    {
        this.offset = offset;
    }

    public void setTimeoutMs(int timeoutMs)
    {
        this.timeoutMs = timeoutMs;
    }

    public void setAutoExposure(boolean autoExposure)
    {
        this.autoExposure = autoExposure;
    }

    /**
     * Stored as int but returned narrowed to byte, so counts above 127 wrap: 200 comes back as
     * -56.
     */
    public byte getRetryCount()
    {
        return (byte) retryCount;
    }

    public void setFlash(boolean flash)
    {
        this.flash = flash;
    }

    public void setRotation(byte rotation)
    {
        this.rotation = rotation;
    }

    public void setScaleX(float scaleX)
    {
        this.scaleX = scaleX;
    }

    /**
     * Returns the internal array itself, so writing into it changes this object's buffer.
     */
    public byte[] getBuffer()
    {
        return buffer;
    }

    public void setSharpen(boolean sharpen)
    {
        this.sharpen = sharpen;
    }

    public void setQuality(byte quality)
    {
        this.quality = quality;
    }

    public void setScaleY(float scaleY)
    {
        this.scaleY = scaleY;
    }

    public byte getExposure()
    {
        return exposure;
    }

    public void setDenoise(boolean denoise)
    {
        this.denoise = denoise;
    }

    public void setFormat(byte format)
    {
        this.format = format;
    }

    public void setChannel(byte channel)
    {
        this.channel = channel;
    }

    public boolean isAutoExposure()
    {
        return autoExposure;
    }

    public void setEnhanced(boolean enhanced)
    {
        this.enhanced = enhanced;
    }

    public float getGain()
    {
        return gain;
    }

    public float getOffset()
    {
        return offset;
    }

    public boolean isFlash()
    {
        return flash;
    }

    public boolean isSharpen()
    {
        return sharpen;
    }

    public boolean isDenoise()
    {
        return denoise;
    }

    public byte getRotation()
    {
        return rotation;
    }

    public byte getQuality()
    {
        return quality;
    }

    public byte getFormat()
    {
        return format;
    }

    public int getTimeoutMs()
    {
        return timeoutMs;
    }

    public byte getChannel()
    {
        return channel;
    }

    public boolean isEnhanced()
    {
        return enhanced;
    }

    public float getScaleX()
    {
        return scaleX;
    }

    public float getScaleY()
    {
        return scaleY;
    }

}
