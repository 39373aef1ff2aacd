/*
 * Runs command and response exchanges with a USB device through the controller: each command
 * writes a command block, then reads a reply block whose command code must match and whose flags
 * become the result. The execute methods build on this: a status poll and a command byte before
 * each send, an optional input write between two status reads, and an optional output read whose
 * size is the first little-endian word of the reply payload. The tx and rx blocks and buffers are
 * shared by every exchange, so payload data is staged before a command and read back after it.
 * Results 8 and 10 mark a failed transfer and a size or code mismatch; 12295 and 12296 still allow
 * the output read.
 */
package com.evbefen.protocol;

import com.evbefen.driver.DataBuffer;
import com.evbefen.driver.Logger;
import com.evbefen.driver.UsbService;
import com.evbefen.iddk.ErrorCode;
import com.evbefen.iddk.IriShieldSdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceSession {

    // signature written into every outgoing command block
    public static final int MAGIC_CMD      = 0xADDE3201;

    public static final int TAG_PATTERN_AA = 0xAAAAAAAA;

    public static final int TAG_PATTERN_55 = 0x55555555;

    public static final int MAGIC_ALT = 0x9B472E01;

    private UsbService controller = null;

    /**
     * Both buffers get a 104-byte array, and their length starts at CommandBlock.SIZE, the header
     * size used by every block exchange.
     */
    public DeviceSession(UsbService ctrl) {
        controller = ctrl;
        headerSize = CommandBlock.SIZE;
        commandByte = controller.getCommandByte();

        txBuffer = new DataBuffer();
        txBuffer.data = new byte[104];
        txBuffer.length = headerSize;
        txBlock = new CommandBlock();

        rxBuffer = new DataBuffer();
        rxBuffer.data = new byte[104];
        rxBuffer.length = headerSize;
        rxBlock = new CommandBlock();
    }

    private int headerSize = 0;

    private byte commandByte = 0;

    /**
     * The device-reported size is checked against CommandCodec.MAX_TRANSFER before ensureCapacity
     * is asked to make room for it.
     */
    private static boolean fitsOutput(DataBuffer output) {
        return output.length <= CommandCodec.MAX_TRANSFER
                && output.ensureCapacity(output.length);
    }

    /**
     * Sends one byte as a control transfer with request 0x10; any non-negative return counts as
     * success.
     */
    private boolean sendByte(byte b, int timeout) {
        boolean result = false;
        DataBuffer buffer = new DataBuffer(); buffer.data = new byte[1];
        buffer.length = 1; buffer.data[0] = b;
        result = controller.controlTransfer(0x10, buffer, timeout) >= 0;

        return result;
    }

    /**
     * Derives the reply's payload size from its header length field by removing headerSize and
     * adding back CommandCodec.BLOCK_SIZE; readStatus compares the requested rxLength with it.
     */
    public int getResponseLength() { return rxBlock.header.length - headerSize + CommandCodec.BLOCK_SIZE; }

    /**
     * Does nothing and returns 0 while mode is below IriShieldSdk.FIRMWARE_THRESHOLD. Otherwise it
     * issues request 0xe0 up to five times, 5 ms apart, and stops early once the transfer returns
     * 0 with a status byte of 0, or when the status byte is anything other than 1. The last
     * transfer's return value is the result.
     */
    public ErrorCode pollStatus(int timeout) {
        ErrorCode result = new ErrorCode(0);
        if (mode < IriShieldSdk.FIRMWARE_THRESHOLD) return result;

        int retries = 5;
        byte status = 1;

        DataBuffer buffer = new DataBuffer();
        buffer.data = new byte[1];buffer.length = 1; buffer.data[0] = status;

        // retry while the device still reports busy
        while (buffer.data[0] == 1 && retries > 0) {
            result.setValue(controller.controlTransfer(0xe0, buffer, timeout));
            if (result.getValue() == 0 && buffer.data[0] == 0) break;

            try { Thread.sleep(5); } catch(InterruptedException e) { e.printStackTrace(); }
            retries--;
        }

        return result;
    }

    public ErrorCode sendCommand(short cmdCode, int length, int timeout) {
        Logger.logToFile("-->sendCommand", Logger.LEVEL_WARN);

        ErrorCode result = new ErrorCode();
        // The poll result and the command byte's success are not checked before the block goes
        // out.
        pollStatus(timeout); // check status

        sendByte(commandByte, timeout); // send a byte

        txBlock.header.signature = MAGIC_CMD; // setup
        // The length field counts the payload plus 12; for example, a 4-byte payload gives 16.
        txBlock.header.length = length + 12;
        txBlock.command = cmdCode;
        txBlock.flags = 0;

        CommandCodec.writeCommandBlock(txBlock, txBuffer);

        int txBytes = controller.writeData(txBuffer, timeout);

        // A write shorter than txBuffer.length gives 10; a negative return gives 8.
        if (txBytes >= 0) {
            if (txBuffer.length != txBytes) result.setValue(10);
            Logger.logToFile("<--sendCommand", Logger.LEVEL_WARN);
        } else
            result.setValue(8); // transfer failed

        return result;
    }

    public synchronized ErrorCode executeSimple(short cmdCode, int txLength,
                                                int rxLength, int timeout)
    {
        Logger.logToFile("-->executeSimple", Logger.LEVEL_WARN);
        ErrorCode result = new ErrorCode();

        // Stops at the first non-zero result, so a failed send skips the status read.
        result = sendCommand(cmdCode, txLength, timeout);
        if (result.getValue() == 0) {
            result = readStatus(cmdCode, rxLength, timeout);
            if (result.getValue() == 0) {
                Logger.logToFile("<--executeSimple", Logger.LEVEL_WARN);
            }
        }

        return result;
    }

    /**
     * The first status read asks for no reply payload and only confirms the command code before
     * the input is written; the second read checks the final reply against rxLength.
     */
    public synchronized ErrorCode executeWithInput(short cmdCode, int txLength,
                                                   int rxLength, DataBuffer input, int timeout)
    {
        ErrorCode result = new ErrorCode();

        result = sendCommand(cmdCode, txLength, timeout);
        if (result.getValue() == 0) {
            result = readStatus(cmdCode, 0, timeout);
            if (result.getValue() == 0) {
                int bytesTransfer = controller.writeData(input, timeout);
                if (bytesTransfer < 0) result.setValue(8);
                else {
                    result = readStatus(cmdCode, rxLength, timeout);
                    if (result.getValue() != 0) return result;
                }
            }
        }

        return result;
    }

    public CommandBlock txBlock;

    public CommandBlock rxBlock;

    public DataBuffer txBuffer;

    public DataBuffer rxBuffer;

    public synchronized ErrorCode executeWithInputOutput(short cmdCode, int txLength,
                                                         int rxLength, DataBuffer input, DataBuffer output, int timeout)
    {
        ErrorCode result = new ErrorCode();

        result = sendCommand(cmdCode, txLength, timeout);
        if (result.getValue() == 0) {
            // With empty input this skips the acknowledging status read and goes straight to the
            // final reply.
            if (input.length > 0) {
                result = readStatus(cmdCode, 0, timeout);
                if (result.getValue() != 0) return result;
                int bytesTransfer = controller.writeData(input, timeout);
                if (bytesTransfer < 0) {
                    result.setValue(8);
                    return result;
                }
                else {
                    result = readStatus(cmdCode, rxLength, timeout);
                }
            }
            else result = readStatus(cmdCode, rxLength, timeout);
            if (result.getValue() == 0
                    || result.getValue() == 12296
                    || result.getValue() == 12295) {
                // the first payload word holds the size of the data that follows
                ByteBuffer b = ByteBuffer.wrap(rxBlock.payload);
                b.order(ByteOrder.LITTLE_ENDIAN);
                // The caller's output.length is replaced by the device's size word; for example,
                // payload bytes 00 10 00 00 read as 4096. A size of zero or less skips the data
                // read.
                output.length = b.getInt();
                if (output.length > 0) {
                    // On a successful read the result keeps its 0, 12295 or 12296 value.
                    if (!fitsOutput(output)) result.setValue(10);
                    else {
                        int bytesTransfer = controller.readData(output, timeout);
                        if (bytesTransfer < 0) result.setValue(8);
                    }
                }
            }
            else return result;
        }

        return result;
    }

    public void setCommandByte(byte b) { commandByte = b; }

    /**
     * Copies nothing when len exceeds the payload or the source array.
     */
    public void setTxData(byte[] data, int len) {
        if (len <= txBlock.payload.length && len <= data.length)
            System.arraycopy(data, 0, txBlock.payload, 0, len);
    }

    public ErrorCode readStatus(short cmdCode, int rxLength,
                                int timeout)
    {
        Logger.logToFile("-->readStatus", Logger.LEVEL_WARN);
        ErrorCode result = new ErrorCode();
        int bytesReceived = 0;

        // readData fills rxBuffer, and rxBuffer.length then gives the bytes received.
        bytesReceived = controller.readData(rxBuffer, timeout);
        if (bytesReceived < 0) result.setValue(8);
        else {
            bytesReceived = rxBuffer.length;
            CommandCodec.readCommandBlock(rxBlock, rxBuffer);
            // On a mismatched command code the flags are not used and the result is 10.
            if (rxBlock.command != cmdCode) {
                result.setValue(10); // error: cmdCode not match
            }
            else {
                // parse return code
                result.setValue(rxBlock.flags);
                // For 0, 12295 or 12296, the reply must still declare at least rxLength payload
                // bytes, or the result becomes 10.
                if ((result.getValue() == 0
                        || result.getValue() == 12296
                        || result.getValue() == 12295)
                        && rxLength > getResponseLength()) {
                    result.setValue(10); // error: reply shorter than requested
                }
                else Logger.logToFile("<--readStatus", Logger.LEVEL_WARN);
            }
        }

        return result;
    }

    public synchronized ErrorCode executeWithOutput(short cmdCode, int txLength,
                                                    int rxLength, DataBuffer output, int timeout)
    {
        Logger.logToFile("-->executeWithOutput", Logger.LEVEL_WARN);
        ErrorCode result = new ErrorCode();

        result = sendCommand(cmdCode, txLength, timeout);
        if (result.getValue() == 0) {
            result = readStatus(cmdCode, rxLength, timeout);
            if (result.getValue() == 0
                    || result.getValue() == 12296
                    || result.getValue() == 12295) {
                ByteBuffer b = ByteBuffer.wrap(rxBlock.payload);
                b.order(ByteOrder.LITTLE_ENDIAN);
                output.length = b.getInt();
                // Follows the same size rules as executeWithInputOutput: a positive size must fit
                // before it is read, a failed read gives 8, and zero or less reads nothing.
                if (output.length > 0 && !fitsOutput(output))
                    result.setValue(10);
                else if (output.length > 0 && controller.readData(output, timeout) < 0)
                    result.setValue(8);
                else Logger.logToFile("<--executeWithOutput", Logger.LEVEL_WARN);
            }
            else return result;
        }

        return result;
    }

    public void setMode(int mode) { this.mode = mode; }

    /**
     * Compared by pollStatus, so polling runs only once setMode sets it at or above
     * IriShieldSdk.FIRMWARE_THRESHOLD.
     */
    public int mode = 0;

    /**
     * Copies nothing if length exceeds the rx payload, buffer is null, or buffer is too short.
     */
    public void readRxData(byte[] buffer, int length) {
        if (length <= rxBlock.payload.length
                && buffer != null
                && buffer.length >= length)
        {
            System.arraycopy(rxBlock.payload, 0, buffer, 0, length);
        }
    }

    /**
     * Both getters return the block payload arrays themselves, so writes go straight into the next
     * command and the rx contents change with the next exchange.
     */
    public byte[] getTxData() { return txBlock.payload; }

    public byte[] getRxData() { return rxBlock.payload; }
}
