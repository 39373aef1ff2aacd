/*
 * Version, revision, flag and marker values shared by protocol messages.
 */
package com.evbefen.driver;

public interface ProtocolConstants {
    int PROTOCOL_VERSION  = 0x01;
    int PROTOCOL_REVISION = 0x02;
    int PROTOCOL_FLAGS    = 0x01;
    int PROTOCOL_MAGIC    = 0xe1;
}
