/*
 * Builds a little-endian record like ConfigRecord, but with a third fixed byte, an optional
 * trailing byte and an optional raw payload at the end. Setters fill the fields, and serialize
 * reads them.
 */
package com.evbefen.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ExtendedConfigRecord {
    public void setCmdCode(byte cc) { cmdCode = (int)cc; }
    /**
     * Takes a full int because serialize may write paramC as four bytes.
     */
    public void setParamC(int c) { paramC = c;}
    /**
     * Stores the caller's array by reference, so later changes to it show up in serialize.
     */
    public void setPayload(byte[] payload) {this.payload = payload; }

    /**
     * cmdCode, subCode, paramA and paramC must be set. paramC is written as a 4-byte int when
     * paramB is present, and as one byte otherwise. For example, all fields plus a 3-byte payload
     * give 1+1+1+1+4+1+3 = 12 bytes, which is the count returned.
     */
    public int serialize(byte[] buffer) {
        ByteBuffer buf = ByteBuffer.wrap(buffer);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(cmdCode.byteValue());
        buf.put(subCode.byteValue());
        buf.put(paramA.byteValue());
        if (paramB != null) {
            buf.put(paramB.byteValue());
            buf.putInt(paramC);
        }
        else buf.put(paramC.byteValue());
        if (paramD != null) {
            buf.put(paramD.byteValue());
        }
        if (payload != null) {
            buf.put(payload);
        }
        return buf.position();
    }
    public void setSubCode(byte sc) { subCode = (int)sc; }

    public void setParamA(byte a) { paramA = (int)a; }

    public void setParamB(byte b) { paramB = (int)b; }

    public void setParamD(byte d) { paramD = (int)d; }

    Integer cmdCode;
    Integer subCode;
    Integer paramA;
    Integer paramB;
    Integer paramC;
    Integer paramD;

    byte[] payload;

}
