/*
 * Integer status codes for IDDK operations, with toString turning a code back into the name of its
 * constant. The codes fall into numeric blocks: a low block from 0 to 0xFF, then blocks at 0x10xx,
 * 0x20xx, 0x30xx, 0x40xx, 0x50xx and 0x60xx. Unlike the other value classes in this package,
 * construction takes any int without calling checkValid. An unknown code can therefore be held,
 * and it only shows up as "Invalid value" when printed. Every constant is also a case label in
 * toString, so each must stay a compile-time constant with a distinct value.
 */
package com.evbefen.iddk;

/**
 * Error code of an IDDK operation.
 */
public final class ErrorCode extends IddkValue {
    /**
     * The 0x10xx block runs consecutively from 0x1001 (4097) to 0x100B (4107).
     * IDDK_DEV_RUNTIME_EXCEPTION sits apart at 0x10FF (4351), so 0x100C through 0x10FE have no
     * name.
     */
    public static final int IDDK_DEV_OUTOFMEMORY = 0x1001;
    public static final int IDDK_DEV_NOT_ENOUGH_MEMORY = 0x1002;
    public static final int IDDK_DEV_INSUFFICIENT_BUFFER = 0x1003;
    public static final int IDDK_DEV_INVALID_LICENSE = 0x1004;
    public static final int IDDK_DEV_IO_FAILED = 0x1005;
    public static final int IDDK_DEV_MODULE_NOT_FOUND = 0x1006;
    public static final int IDDK_DEV_PROC_NOT_FOUND = 0x1007;
    public static final int IDDK_DEV_BAD_DATA = 0x1008;
    public static final int IDDK_DEV_FUNCTION_DISABLED = 0x1009;
    public static final int IDDK_DEV_LOCKED = 0x100A;
    public static final int IDDK_DEV_BUSY = 0x100B;
    public static final int IDDK_DEV_RUNTIME_EXCEPTION = 0x10FF;

    /**
     * The 0x20xx block runs consecutively from 0x2001 to 0x2010 (8193 to 8208), sixteen codes in
     * all. A new code here needs a value not already used, or the toString switch stops compiling.
     */
    public static final int IDDK_SEC_FAILED = 0x2001;
    public static final int IDDK_SEC_INIT_FAILED = 0x2002;
    public static final int IDDK_SEC_WRONG_PASSWORD = 0x2003;
    public static final int IDDK_SEC_BAD_LEN = 0x2004;
    public static final int IDDK_SEC_BAD_DATA = 0x2005;
    public static final int IDDK_SEC_BAD_ALG = 0x2006;
    public static final int IDDK_SEC_BAD_KEY = 0x2007;
    public static final int IDDK_SEC_BAD_SIG = 0x2008;
    public static final int IDDK_SEC_ENCRYPT_ERROR = 0x2009;
    public static final int IDDK_SEC_DECRYPT_ERROR = 0x200A;
    public static final int IDDK_SEC_IMPORT_ERROR = 0x200B;
    public static final int IDDK_SEC_EXPORT_ERROR = 0x200C;
    public static final int IDDK_SEC_KEYGEN_ERROR = 0x200D;
    public static final int IDDK_SEC_HASH_ERROR = 0x200E;
    public static final int IDDK_SEC_SIG_ERROR = 0x200F;
    public static final int IDDK_SEC_PRIVILEGE_RESTRICTED = 0x2010;

    /**
     * The 0x30xx block has nine consecutive codes, 0x3001 to 0x3009 (12289 to 12297).
     */
    public static final int IDDK_SE_NOT_INIT = 0x3001;
    public static final int IDDK_SE_NO_CAM = 0x3002;
    public static final int IDDK_SE_STARTSTOP_CAPTURE_FAILED = 0x3003;
    public static final int IDDK_SE_QM_FAILED = 0x3004;
    public static final int IDDK_SE_NO_FRAME_AVAILABLE = 0x3005;
    public static final int IDDK_SE_NO_QUALIFIED_FRAME = 0x3006;
    public static final int IDDK_SE_RIGHT_FRAME_UNQUALIFIED = 0x3007;
    public static final int IDDK_SE_LEFT_FRAME_UNQUALIFIED = 0x3008;
    public static final int IDDK_SE_COMPRESSION_FAILED = 0x3009;

    /**
     * The 0x40xx block has nine consecutive codes, 0x4001 to 0x4009. IDDK_GAL_ID_NOT_ENOUGH_SLOT
     * (0x4006) and IDDK_GAL_NOT_ENOUGH_SLOT (0x4007) are separate codes whose names differ only by
     * ID.
     */
    public static final int IDDK_GAL_NOT_INITIALIZED = 0x4001;
    public static final int IDDK_GAL_LOAD_FAILED = 0x4002;
    public static final int IDDK_GAL_EMPTY = 0x4003;
    public static final int IDDK_GAL_FULL = 0x4004;
    public static final int IDDK_GAL_ID_NOT_EXIST = 0x4005;
    public static final int IDDK_GAL_ID_NOT_ENOUGH_SLOT = 0x4006;
    public static final int IDDK_GAL_NOT_ENOUGH_SLOT = 0x4007;
    public static final int IDDK_GAL_ID_SLOT_FULL = 0x4008;
    public static final int IDDK_GAL_ENROLL_DUPLICATED = 0x4009;

    /**
     * The 0x50xx block has five consecutive codes, 0x5001 to 0x5005 (20481 to 20485).
     */
    public static final int IDDK_TPL_UNAVAILABLE = 0x5001;
    public static final int IDDK_TPL_CORRUPTED = 0x5002;
    public static final int IDDK_TPL_GENERATION_FAILED = 0x5003;
    public static final int IDDK_TPL_COMPARISON_FAILED = 0x5004;
    public static final int IDDK_TPL_TYPE_INVALID = 0x5005;

    /**
     * The 0x60xx block has three codes, 0x6001 to 0x6003.
     */
    public static final int IDDK_ALG_VERSION_INVALID = 0x6001;
    public static final int IDDK_ALG_FAILED = 0x6002;
    public static final int IDDK_ALG_NOT_INIT = 0x6003;

    /**
     * The low block runs from IDDK_OK at 0 up to 0x17 (23), all below 0x1000.
     * IDDK_DEVICE_IO_FAILED (0x8) and IDDK_DEV_IO_FAILED (0x1005) are distinct codes with similar
     * names.
     */
    public static final int IDDK_OK = 0;
    public static final int IDDK_FAILED = 0x1;
    public static final int IDDK_DEVICE_NOT_FOUND = 0x2;
    public static final int IDDK_DEVICE_OPEN_FAILED = 0x3;
    public static final int IDDK_DEVICE_NOT_OPEN = 0x4;
    public static final int IDDK_DEVICE_ALREADY_OPEN = 0x5;
    public static final int IDDK_DEVICE_ACCESS_DENIED = 0x6;
    public static final int IDDK_TOO_MANY_OPEN_DEVICES = 0x7;
    public static final int IDDK_DEVICE_IO_FAILED = 0x8;
    public static final int IDDK_DEVICE_IO_TIMEOUT = 0x9;
    public static final int IDDK_DEVICE_IO_DATA_INVALID = 0xA;
    public static final int IDDK_UNSUPPORTED_IMAGE_FORMAT = 0xB;
    public static final int IDDK_MEMORY_ALLOCATION_FAILED = 0xC;
    public static final int IDDK_INVALID_MEMORY = 0xD;
    public static final int IDDK_INVALID_HANDLE = 0xE;
    public static final int IDDK_INVALID_PARAMETER = 0xF;
    public static final int IDDK_AUTHEN_FAILED = 0x10;
    public static final int IDDK_NOT_ENOUGH_BUFFER = 0x11;
    public static final int IDDK_VERSION_INCOMPATIBLE = 0x12;
    public static final int IDDK_THREAD_FAILED = 0x13;
    public static final int IDDK_UNSUPPORTED_COMMAND = 0x14;
    public static final int IDDK_IMAGE_CORRUPTED = 0x15;
    public static final int IDDK_WRONG_EYE_SUBTYPE = 0x16;
    public static final int IDDK_UNKNOWN_DEVICE = 0x17;

    /**
     * 0xFF (255) stands apart at the top of the low block, so 0x18 through 0xFE have no name and
     * print as "Invalid value".
     */
    public static final int IDDK_UNEXPECTED_ERROR = 0xFF;


    private static final long serialVersionUID7 = 1360826667806852921L;

    public ErrorCode() {
    }

    /**
     * Passes the code to the superclass with no checkValid call. For example, new
     * ErrorCode(0x4010) is accepted even though no constant has that value.
     */
    public ErrorCode(int iddkError) {
        super(iddkError);
    }

    /**
     * Delegates to the superclass constructor that takes another value. The parameter type limits
     * the argument to an ErrorCode.
     */
    public ErrorCode(ErrorCode iddkValue) {
        super(iddkValue);
    }

    /**
     * Maps the stored code to its constant's exact name. For example, 0x4005 gives
     * "IDDK_GAL_ID_NOT_EXIST", 0x4010 gives "Invalid value", and the result is never null because
     * every branch assigns it.
     */
    @Override
    public String toString() {
        String s = null;
        // Switches on the inherited value field. Case order has no effect because each label is a
        // distinct constant, and giving two constants the same value would make this switch fail
        // to compile.
        switch (value) {
            // Cases for the low block, 0 through 0x17, come first; 0xFF closes this run.
            case IDDK_OK:
                s = "IDDK_OK";
                break;
            case IDDK_FAILED:
                s = "IDDK_FAILED";
                break;
            case IDDK_DEVICE_NOT_FOUND:
                s = "IDDK_DEVICE_NOT_FOUND";
                break;
            case IDDK_DEVICE_OPEN_FAILED:
                s = "IDDK_DEVICE_OPEN_FAILED";
                break;
            case IDDK_DEVICE_NOT_OPEN:
                s = "IDDK_DEVICE_NOT_OPEN";
                break;
            case IDDK_DEVICE_ALREADY_OPEN:
                s = "IDDK_DEVICE_ALREADY_OPEN";
                break;
            case IDDK_DEVICE_ACCESS_DENIED:
                s = "IDDK_DEVICE_ACCESS_DENIED";
                break;
            case IDDK_TOO_MANY_OPEN_DEVICES:
                s = "IDDK_TOO_MANY_OPEN_DEVICES";
                break;
            case IDDK_DEVICE_IO_FAILED:
                s = "IDDK_DEVICE_IO_FAILED";
                break;
            case IDDK_DEVICE_IO_TIMEOUT:
                s = "IDDK_DEVICE_IO_TIMEOUT";
                break;
            case IDDK_DEVICE_IO_DATA_INVALID:
                s = "IDDK_DEVICE_IO_DATA_INVALID";
                break;
            case IDDK_UNSUPPORTED_IMAGE_FORMAT:
                s = "IDDK_UNSUPPORTED_IMAGE_FORMAT";
                break;
            case IDDK_MEMORY_ALLOCATION_FAILED:
                s = "IDDK_MEMORY_ALLOCATION_FAILED";
                break;
            case IDDK_INVALID_MEMORY:
                s = "IDDK_INVALID_MEMORY";
                break;
            case IDDK_INVALID_HANDLE:
                s = "IDDK_INVALID_HANDLE";
                break;
            case IDDK_INVALID_PARAMETER:
                s = "IDDK_INVALID_PARAMETER";
                break;
            case IDDK_AUTHEN_FAILED:
                s = "IDDK_AUTHEN_FAILED";
                break;
            case IDDK_NOT_ENOUGH_BUFFER:
                s = "IDDK_NOT_ENOUGH_BUFFER";
                break;
            case IDDK_VERSION_INCOMPATIBLE:
                s = "IDDK_VERSION_INCOMPATIBLE";
                break;
            case IDDK_THREAD_FAILED:
                s = "IDDK_THREAD_FAILED";
                break;
            case IDDK_UNSUPPORTED_COMMAND:
                s = "IDDK_UNSUPPORTED_COMMAND";
                break;
            case IDDK_IMAGE_CORRUPTED:
                s = "IDDK_IMAGE_CORRUPTED";
                break;
            case IDDK_WRONG_EYE_SUBTYPE:
                s = "IDDK_WRONG_EYE_SUBTYPE";
                break;
            case IDDK_UNKNOWN_DEVICE:
                s = "IDDK_UNKNOWN_DEVICE";
                break;
            case IDDK_UNEXPECTED_ERROR:
                s = "IDDK_UNEXPECTED_ERROR";
                break;
            // Cases from here follow the higher blocks in ascending order. A constant added above
            // also needs a case here, or it prints as "Invalid value".
            case IDDK_DEV_OUTOFMEMORY:
                s = "IDDK_DEV_OUTOFMEMORY";
                break;
            case IDDK_DEV_NOT_ENOUGH_MEMORY:
                s = "IDDK_DEV_NOT_ENOUGH_MEMORY";
                break;
            case IDDK_DEV_INSUFFICIENT_BUFFER:
                s = "IDDK_DEV_INSUFFICIENT_BUFFER";
                break;
            case IDDK_DEV_INVALID_LICENSE:
                s = "IDDK_DEV_INVALID_LICENSE";
                break;
            case IDDK_DEV_IO_FAILED:
                s = "IDDK_DEV_IO_FAILED";
                break;
            case IDDK_DEV_MODULE_NOT_FOUND:
                s = "IDDK_DEV_MODULE_NOT_FOUND";
                break;
            case IDDK_DEV_PROC_NOT_FOUND:
                s = "IDDK_DEV_PROC_NOT_FOUND";
                break;
            case IDDK_DEV_BAD_DATA:
                s = "IDDK_DEV_BAD_DATA";
                break;
            case IDDK_DEV_FUNCTION_DISABLED:
                s = "IDDK_DEV_FUNCTION_DISABLED";
                break;
            case IDDK_DEV_LOCKED:
                s = "IDDK_DEV_LOCKED";
                break;
            case IDDK_DEV_BUSY:
                s = "IDDK_DEV_BUSY";
                break;
            case IDDK_DEV_RUNTIME_EXCEPTION:
                s = "IDDK_DEV_RUNTIME_EXCEPTION";
                break;
            // The sixteen 0x20xx cases, one for each constant from 0x2001 to 0x2010.
            case IDDK_SEC_FAILED:
                s = "IDDK_SEC_FAILED";
                break;
            case IDDK_SEC_INIT_FAILED:
                s = "IDDK_SEC_INIT_FAILED";
                break;
            case IDDK_SEC_WRONG_PASSWORD:
                s = "IDDK_SEC_WRONG_PASSWORD";
                break;
            case IDDK_SEC_BAD_LEN:
                s = "IDDK_SEC_BAD_LEN";
                break;
            case IDDK_SEC_BAD_DATA:
                s = "IDDK_SEC_BAD_DATA";
                break;
            case IDDK_SEC_BAD_ALG:
                s = "IDDK_SEC_BAD_ALG";
                break;
            case IDDK_SEC_BAD_KEY:
                s = "IDDK_SEC_BAD_KEY";
                break;
            case IDDK_SEC_BAD_SIG:
                s = "IDDK_SEC_BAD_SIG";
                break;
            case IDDK_SEC_ENCRYPT_ERROR:
                s = "IDDK_SEC_ENCRYPT_ERROR";
                break;
            case IDDK_SEC_DECRYPT_ERROR:
                s = "IDDK_SEC_DECRYPT_ERROR";
                break;
            case IDDK_SEC_IMPORT_ERROR:
                s = "IDDK_SEC_IMPORT_ERROR";
                break;
            case IDDK_SEC_EXPORT_ERROR:
                s = "IDDK_SEC_EXPORT_ERROR";
                break;
            case IDDK_SEC_KEYGEN_ERROR:
                s = "IDDK_SEC_KEYGEN_ERROR";
                break;
            case IDDK_SEC_HASH_ERROR:
                s = "IDDK_SEC_HASH_ERROR";
                break;
            case IDDK_SEC_SIG_ERROR:
                s = "IDDK_SEC_SIG_ERROR";
                break;
            case IDDK_SEC_PRIVILEGE_RESTRICTED:
                s = "IDDK_SEC_PRIVILEGE_RESTRICTED";
                break;
            // The nine 0x30xx cases.
            case IDDK_SE_NOT_INIT:
                s = "IDDK_SE_NOT_INIT";
                break;
            case IDDK_SE_NO_CAM:
                s = "IDDK_SE_NO_CAM";
                break;
            case IDDK_SE_STARTSTOP_CAPTURE_FAILED:
                s = "IDDK_SE_STARTSTOP_CAPTURE_FAILED";
                break;
            case IDDK_SE_QM_FAILED:
                s = "IDDK_SE_QM_FAILED";
                break;
            case IDDK_SE_NO_FRAME_AVAILABLE:
                s = "IDDK_SE_NO_FRAME_AVAILABLE";
                break;
            case IDDK_SE_NO_QUALIFIED_FRAME:
                s = "IDDK_SE_NO_QUALIFIED_FRAME";
                break;
            case IDDK_SE_RIGHT_FRAME_UNQUALIFIED:
                s = "IDDK_SE_RIGHT_FRAME_UNQUALIFIED";
                break;
            case IDDK_SE_LEFT_FRAME_UNQUALIFIED:
                s = "IDDK_SE_LEFT_FRAME_UNQUALIFIED";
                break;
            case IDDK_SE_COMPRESSION_FAILED:
                s = "IDDK_SE_COMPRESSION_FAILED";
                break;
            // The nine 0x40xx cases; the two slot codes at 0x4006 and 0x4007 each keep their own
            // label.
            case IDDK_GAL_NOT_INITIALIZED:
                s = "IDDK_GAL_NOT_INITIALIZED";
                break;
            case IDDK_GAL_LOAD_FAILED:
                s = "IDDK_GAL_LOAD_FAILED";
                break;
            case IDDK_GAL_EMPTY:
                s = "IDDK_GAL_EMPTY";
                break;
            case IDDK_GAL_FULL:
                s = "IDDK_GAL_FULL";
                break;
            case IDDK_GAL_ID_NOT_EXIST:
                s = "IDDK_GAL_ID_NOT_EXIST";
                break;
            case IDDK_GAL_ID_NOT_ENOUGH_SLOT:
                s = "IDDK_GAL_ID_NOT_ENOUGH_SLOT";
                break;
            case IDDK_GAL_NOT_ENOUGH_SLOT:
                s = "IDDK_GAL_NOT_ENOUGH_SLOT";
                break;
            case IDDK_GAL_ID_SLOT_FULL:
                s = "IDDK_GAL_ID_SLOT_FULL";
                break;
            case IDDK_GAL_ENROLL_DUPLICATED:
                s = "IDDK_GAL_ENROLL_DUPLICATED";
                break;
            // The 0x50xx cases, followed by the three 0x60xx cases.
            case IDDK_TPL_UNAVAILABLE:
                s = "IDDK_TPL_UNAVAILABLE";
                break;
            case IDDK_TPL_CORRUPTED:
                s = "IDDK_TPL_CORRUPTED";
                break;
            case IDDK_TPL_GENERATION_FAILED:
                s = "IDDK_TPL_GENERATION_FAILED";
                break;
            case IDDK_TPL_COMPARISON_FAILED:
                s = "IDDK_TPL_COMPARISON_FAILED";
                break;
            case IDDK_TPL_TYPE_INVALID:
                s = "IDDK_TPL_TYPE_INVALID";
                break;
            case IDDK_ALG_VERSION_INVALID:
                s = "IDDK_ALG_VERSION_INVALID";
                break;
            case IDDK_ALG_FAILED:
                s = "IDDK_ALG_FAILED";
                break;
            case IDDK_ALG_NOT_INIT:
                s = "IDDK_ALG_NOT_INIT";
                break;

            // Catches every int not declared above, including negatives and gap values such as
            // 0x100C or 0x18.
            default:
                s = "Invalid value";
        }
        return s;
    }
}
