/*
 * In-memory command block: an 8-byte header, two shorts and a 76-byte payload, which gives 88
 * bytes once serialized.
 */
package com.evbefen.protocol;

public class CommandBlock {
    public static final int SIZE = 88;
    BlockHeader header;
    short command;
    short flags;
    byte[] payload = new byte[CommandCodec.BLOCK_SIZE];

    public CommandBlock() {
        header = new BlockHeader(); header.length = 0; header.signature = 0;
        command = 0; flags = 0;
    }
}
