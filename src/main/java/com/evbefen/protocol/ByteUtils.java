/*
 * Static byte helpers for reading a little-endian int, measuring a zero-terminated string and
 * writing a buffer to a file.
 */
package com.evbefen.protocol;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteUtils {
  /**
   * Reads only the first four bytes. For example, {0x01, 0x02, 0, 0} gives 513; fewer than four
   * bytes throws BufferUnderflowException.
   */
  public static int readLittleEndianInt(byte[] data) {
    ByteBuffer bb = ByteBuffer.wrap(data);
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return bb.getInt();
  }

  /**
   * Counts the bytes before the first zero; null gives 0, and an array with no zero gives its full
   * length.
   */
  public static int cStringLength(byte[] data) {
    int l = 0;
    if (data != null) {
      for (int i = 0; i < data.length; i++) {
        if (data[i] == 0) {
          break;
        } else {
          l++;
        }
      }
      return l;
    } else {
      return 0;
    }
  }

  /**
   * Replaces any existing file content; any exception yields false instead of propagating.
   */
  public static boolean writeFile(String filePath, byte[] buffer) {
    try {
      File file = new File(filePath);
      FileOutputStream fos = new FileOutputStream(file);
      fos.write(buffer);
      fos.flush();
      fos.close();
      return true;
    } catch (Exception e) {
    }
    return false;
  }
}
