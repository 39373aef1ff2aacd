/*
 * Converts command blocks to and from raw bytes, and holds the thresholds, timeout, sizes, retry
 * count and command codes used by the protocol code. Both conversions use the same little-endian
 * field order: signature, length, command, flags, then the 76-byte payload, 88 bytes in all.
 */
package com.evbefen.protocol;

import com.evbefen.driver.DataBuffer;
import com.evbefen.driver.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CommandCodec {

    public static final float LOW_THRESHOLD  = 0.8f;

    public static final float HIGH_THRESHOLD = 1.1f;

    public static final int   TIMEOUT_MS     = 5000;

    /**
     * 32256 bytes, which is 31.5 KiB.
     */
    public static final int   MAX_BUFFER     = 32256;

    public static final int   PAYLOAD_ALIGN  = 32;

    /*! size of the payload area of a command block */
    public static final int   BLOCK_SIZE     = 76;

    public static final byte CMD_READ = (byte) 0x01;

    public static final byte CMD_WRITE = (byte) 0x02;

    public static final byte CMD_STATUS = (byte) 0x03;

    public static final int   RETRY_COUNT    = 10;

    /**
     * 684 KiB, which is 700416 bytes.
     */
    public static final int   MAX_TRANSFER   = 684 * 1024;

    /*! serializes a command block into the buffer, little-endian */
    public static void writeCommandBlock(CommandBlock cmd, DataBuffer data) {
        Logger.logToFile("-->fillDataFromCommandBlk", Logger.LEVEL_WARN);
        // Writing starts at offset 0 of data.data and ignores data.length. The array needs at
        // least CommandBlock.SIZE (88) bytes, or a BufferOverflowException is thrown.
        ByteBuffer buf = ByteBuffer.wrap(data.data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(cmd.header.signature);
        buf.putInt(cmd.header.length);
        buf.putShort(cmd.command);
        buf.putShort(cmd.flags);
        buf.put(cmd.payload, 0, CommandCodec.BLOCK_SIZE);
        Logger.logToFile("<--fillDataFromCommandBlk", Logger.LEVEL_WARN);
    }

    /*! parses a command block from the buffer, little-endian */
    public static void readCommandBlock(CommandBlock cmd, DataBuffer data) {
        Logger.logToFile("-->fillDataFromUsbDataObject", Logger.LEVEL_WARN);
        // Reading starts at offset 0 and needs at least 88 bytes in the array.
        ByteBuffer buf = ByteBuffer.wrap(data.data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        cmd.header.signature = buf.getInt();
        cmd.header.length = buf.getInt();
        cmd.command = buf.getShort();
        cmd.flags = buf.getShort();
        // After the four header fields the position is 4+4+2+2 = 12, so bytes 12 through 87 of the
        // wrapped array itself are copied.
        System.arraycopy(buf.array(), buf.position(), cmd.payload, 0,
                CommandCodec.BLOCK_SIZE);
        Logger.logToFile("<--fillDataFromUsbDataObject", Logger.LEVEL_WARN);
    }
}
