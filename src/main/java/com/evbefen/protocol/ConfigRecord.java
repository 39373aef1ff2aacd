/*
 * Builds a short little-endian record from up to five byte-sized values. The layout and length
 * depend on which optional values are set.
 */
package com.evbefen.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ConfigRecord {
    /**
     * cmdCode, subCode and paramB must be set. When paramA is set, the layout is paramA followed
     * by paramB as a 4-byte int. Otherwise paramB is written as one byte. paramC follows only when
     * useCmdCode is true. The return value is the byte count; with everything set it is 1+1+1+4+1
     * = 8.
     */
    public int serialize(byte[] buffer, boolean useCmdCode) {
        ByteBuffer buf = ByteBuffer.wrap(buffer);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(cmdCode.byteValue());
        buf.put(subCode.byteValue());
        if (paramA != null) {
            buf.put(paramA.byteValue());
            buf.putInt(paramB);
        }
        else buf.put(paramB.byteValue());
        if (useCmdCode) buf.put(paramC.byteValue());
        return buf.position();
    }

    public void setKind(byte cc) {cmdCode = (int)cc; }

    public void setFormat(byte sc) { subCode = (int)sc; }

    public void setCompression(byte a) { paramA = (int)a; }

    public void setQuality(byte b) { paramB = (int)b; }
    public void setReserved(byte c) { paramC = (int)c; }

    Integer cmdCode;
    Integer subCode;
    Integer paramA;
    Integer paramB;
    Integer paramC;
}
