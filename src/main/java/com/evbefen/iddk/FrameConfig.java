/*
 * Package-private holder of frame settings tied to one IriShieldSdk instance. It starts at 640 by
 * 480, one frame, rotation 1 and IDLE status, with no callback or data. The other fields are left
 * at Java's zero and false defaults.
 */
package com.evbefen.iddk;

class FrameConfig
{
    /**
     * Set once in the constructor and never reassigned.
     */
    final IriShieldSdk listener;
    int width, height;
    boolean mirrored;
    int frameCount, rotation, operationMode;
    CaptureStatus status;
    boolean active, paused;
    FrameHandler callback;
    byte type;
    Object data;
    byte flags;

    public FrameConfig(IriShieldSdk listener)
    {
        this.listener = listener;
        this.width = 640;
        this.height = 480;
        this.mirrored = false;
        this.frameCount = 1;
        this.rotation = 1;
        // Each FrameConfig gets its own CaptureStatus object, so changing it does not affect other
        // instances.
        this.status = new CaptureStatus(CaptureStatus.IDLE);
        this.active = false;
        this.paused = false;
        this.callback = null;
        this.data = null;
        this.flags = 0;
    }
}
