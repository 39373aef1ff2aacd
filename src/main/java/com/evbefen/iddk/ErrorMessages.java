/*
 * Turns a numeric IDDK result code into text for logs or messages. errorCodeName gives the
 * symbolic constant name and errorDescription gives a short English sentence. Both read only
 * rc.getValue() and switch over the same set of codes, grouped as general codes up to 0xFF and
 * blocks starting at 0x1000 (device), 0x2000 (security), 0x3000 (camera), 0x4000 (gallery), 0x5000
 * (template) and 0x6000 (algorithm). No state is kept, so the two methods need no particular call
 * order. A code outside the table is not an error; each method formats it as hexadecimal instead.
 */
package com.evbefen.iddk;

public class ErrorMessages {
	
	/**
	 * Returns the symbolic name for rc; for example, 0x0F gives IDDK_INVALID_PARAMETER. A null rc
	 * throws NullPointerException at the getValue call, before any case is tried.
	 */
	public static String errorCodeName(ErrorCode rc) {
		String ename;
		// Java rejects duplicate case labels at compile time, so each code maps to exactly one
		// name and the order of the cases has no effect on the result; a new code needs a case
		// here and in errorDescription.
		switch (rc.getValue()) {
		// General codes start at 0x00, the only code meaning success.
		case 0x00:
			ename = "IDDK_OK";
			break;
		case 0x01:
			ename = "IDDK_FAILED";
			break;
		case 0x02:
			ename = "IDDK_DEVICE_NOT_FOUND";
			break;
		case 0x03:
			ename = "IDDK_DEVICE_OPEN_FAILED";
			break;
		case 0x04:
			ename = "IDDK_DEVICE_NOT_OPEN";
			break;
		case 0x05:
			ename = "IDDK_DEVICE_ALREADY_OPEN";
			break;
		case 0x06:
			ename = "IDDK_DEVICE_ACCESS_DENIED";
			break;
		case 0x07:
			ename = "IDDK_TOO_MANY_OPEN_DEVICES";
			break;
		case 0x08:
			ename = "IDDK_DEVICE_IO_FAILED";
			break;
		case 0x09:
			ename = "IDDK_DEVICE_IO_TIMEOUT";
			break;
		case 0x0A:
			ename = "IDDK_DEVICE_IO_DATA_INVALID";
			break;
		case 0x0B:
			ename = "IDDK_UNSUPPORTED_IMAGE_FORMAT";
			break;
		case 0x0C:
			ename = "IDDK_MEMORY_ALLOCATION_FAILED";
			break;
		case 0x0D:
			ename = "IDDK_INVALID_MEMORY";
			break;
		case 0x0E:
			ename = "IDDK_INVALID_HANDLE";
			break;
		case 0x0F:
			ename = "IDDK_INVALID_PARAMETER";
			break;
		case 0x10:
			ename = "IDDK_AUTHEN_FAILED";
			break;
		case 0x11:
			ename = "IDDK_NOT_ENOUGH_BUFFER";
			break;
		case 0x12:
			ename = "IDDK_VERSION_INCOMPATIBLE";
			break;
		case 0x13:
			ename = "IDDK_THREAD_FAILED";
			break;
		case 0x14:
			ename = "IDDK_UNSUPPORTED_COMMAND";
			break;
		case 0x15:
			ename = "IDDK_IMAGE_CORRUPTED";
			break;
		case 0x16:
			ename = "IDDK_WRONG_EYE_SUBTYPE";
			break;
		// 0x17 is the highest named general code, so 0x18 through 0xFE fall to the default branch.
		case 0x17:
			ename = "IDDK_UNKNOWN_DEVICE";
			break;
		// 0xFF ends the general range; every block below starts at 0x1000 or higher, so none can
		// collide with it.
		case 0xFF:
			ename = "IDDK_UNEXPECTED_ERROR";
			break;
		// Security codes run from 0x2001 to 0x2010 with no gaps, sixteen entries in all.
		case 0x2001:
			ename = "IDDK_SEC_FAILED";
			break;
		case 0x2002:
			ename = "IDDK_SEC_INIT_FAILED";
			break;
		case 0x2003:
			ename = "IDDK_SEC_WRONG_PASSWORD";
			break;
		case 0x2004:
			ename = "IDDK_SEC_BAD_LEN";
			break;
		case 0x2005:
			ename = "IDDK_SEC_BAD_DATA";
			break;
		case 0x2006:
			ename = "IDDK_SEC_BAD_ALG";
			break;
		case 0x2007:
			ename = "IDDK_SEC_BAD_KEY";
			break;
		case 0x2008:
			ename = "IDDK_SEC_BAD_SIG";
			break;
		case 0x2009:
			ename = "IDDK_SEC_ENCRYPT_ERROR";
			break;
		case 0x200A:
			ename = "IDDK_SEC_DECRYPT_ERROR";
			break;
		case 0x200B:
			ename = "IDDK_SEC_IMPORT_ERROR";
			break;
		case 0x200C:
			ename = "IDDK_SEC_EXPORT_ERROR";
			break;
		case 0x200D:
			ename = "IDDK_SEC_KEYGEN_ERROR";
			break;
		case 0x200E:
			ename = "IDDK_SEC_HASH_ERROR";
			break;
		case 0x200F:
			ename = "IDDK_SEC_SIG_ERROR";
			break;
		case 0x2010:
			ename = "IDDK_SEC_PRIVILEGE_RESTRICTED";
			break;
		// Algorithm codes sit between the security and camera blocks here, but switch matching
		// does not depend on position.
		case 0x6001:
			ename = "IDDK_ALG_VERSION_INVALID";
			break;
		case 0x6002:
			ename = "IDDK_ALG_FAILED";
			break;
		case 0x6003:
			ename = "IDDK_ALG_NOT_INIT";
			break;
		// Camera codes run from 0x3001 to 0x3009.
		case 0x3001:
			ename = "IDDK_SE_NOT_INIT";
			break;
		case 0x3002:
			ename = "IDDK_SE_NO_CAM";
			break;
		case 0x3003:
			ename = "IDDK_SE_STARTSTOP_CAPTURE_FAILED";
			break;
		case 0x3004:
			ename = "IDDK_SE_QM_FAILED";
			break;
		case 0x3005:
			ename = "IDDK_SE_NO_FRAME_AVAILABLE";
			break;
		case 0x3006:
			ename = "IDDK_SE_NO_QUALIFIED_FRAME";
			break;
		case 0x3007:
			ename = "IDDK_SE_RIGHT_FRAME_UNQUALIFIED";
			break;
		case 0x3008:
			ename = "IDDK_SE_LEFT_FRAME_UNQUALIFIED";
			break;
		case 0x3009:
			ename = "IDDK_SE_COMPRESSION_FAILED";
			break;
		// Device codes are written as 0x1000 OR a low part; the bits do not overlap, so 0x1000 |
		// 0x001 is just 0x1001 and 0x1000 | 0x00B is 0x100B.
		case 0x1000 | 0x001: // Device error
			ename = "IDDK_DEV_OUTOFMEMORY";
			break;
		case 0x1000 | 0x002: // Device error
			ename = "IDDK_DEV_NOT_ENOUGH_MEMORY";
			break;
		case 0x1000 | 0x003: // Device error
			ename = "IDDK_DEV_INSUFFICIENT_BUFFER";
			break;
		case 0x1000 | 0x004: // Device error
			ename = "IDDK_DEV_INVALID_LICENSE";
			break;
		case 0x1000 | 0x005: // Device error
			ename = "IDDK_DEV_IO_FAILED";
			break;
		case 0x1000 | 0x006: // Device error
			ename = "IDDK_DEV_MODULE_NOT_FOUND";
			break;
		case 0x1000 | 0x007: // Device error
			ename = "IDDK_DEV_PROC_NOT_FOUND";
			break;
		case 0x1000 | 0x008: // Device error
			ename = "IDDK_DEV_BAD_DATA";
			break;
		case 0x1000 | 0x009: // Device error
			ename = "IDDK_DEV_FUNCTION_DISABLED";
			break;
		case 0x1000 | 0x00A: // Device error
			ename = "IDDK_DEV_LOCKED";
			break;
		case 0x1000 | 0x00B: // Device error
			ename = "IDDK_DEV_BUSY";
			break;
		// 0x1000 | 0xFF evaluates to 0x10FF, which leaves 0x100C through 0x10FE unnamed, so those
		// codes reach the default branch.
		case 0x1000 | 0xFF: // Device error
			ename = "IDDK_DEV_RUNTIME_EXCEPTION";
			break;
			
		// Gallery codes run from 0x4001 to 0x4009.
		case 0x4001:
			ename = "IDDK_GAL_NOT_INITIALIZED";
			break;
		case 0x4002:
			ename = "IDDK_GAL_LOAD_FAILED";
			break;
		case 0x4003:
			ename = "IDDK_GAL_EMPTY";
			break;
		case 0x4004:
			ename = "IDDK_GAL_FULL";
			break;
		case 0x4005:
			ename = "IDDK_GAL_ID_NOT_EXIST";
			break;
		case 0x4006:
			ename = "IDDK_GAL_ID_NOT_ENOUGH_SLOT";
			break;
		case 0x4007:
			ename = "IDDK_GAL_NOT_ENOUGH_SLOT";
			break;
		case 0x4008:
			ename = "IDDK_GAL_ID_SLOT_FULL";
			break;
		case 0x4009:
			ename = "IDDK_GAL_ENROLL_DUPLICATED";
			break;
		// Template codes run from 0x5001 to 0x5005.
		case 0x5001:
			ename = "IDDK_TPL_UNAVAILABLE";
			break;
		case 0x5002:
			ename = "IDDK_TPL_CORRUPTED";
			break;
		case 0x5003:
			ename = "IDDK_TPL_GENERATION_FAILED";
			break;
		case 0x5004:
			ename = "IDDK_TPL_COMPARISON_FAILED";
			break;
		case 0x5005:
			ename = "IDDK_TPL_TYPE_INVALID";
			break;
		default:
			// Unknown codes become uppercase hex after a colon: 0x7000 gives "Error Code: 0x7000"
			// and 0xabc gives "Error Code: 0xABC".
			ename = String.format("Error Code: 0x%X", rc.getValue());
		}
		return ename;
	}

	/**
	 * Returns a readable sentence for rc from the same code set as errorCodeName; for example,
	 * 0x4005 gives "Enrollee ID does not exist". As there, a null rc throws NullPointerException.
	 */
	public static String errorDescription(ErrorCode rc) {
		String ename;
		// The case order differs from errorCodeName, notably in the device block, but since labels
		// are constants only the values decide the match.
		switch (rc.getValue()) {
		// Only 0x00 describes success; every other listed code describes a failure.
		case 0x00:
			ename = "Function succeeded";
			break;
		case 0x01:
			ename = "Function failed";
			break;
		case 0x02:
			ename = "Device not found";
			break;
		case 0x03:
			ename = "Device opening failed";
			break;
		case 0x04:
			ename = "Device not open";
			break;
		case 0x05:
			ename = "Device already opened";
			break;
		case 0x06:
			ename = "Device access denied";
			break;
		case 0x07:
			ename = "Too many device opened";
			break;
		case 0x08:
			ename = "Device IO failed";
			break;
		case 0x09:
			ename = "Device IO timeout";
			break;
		case 0x0A:
			ename = "Device IO data is invalid";
			break;
		case 0x0B:
			ename = "Image format unsupported";
			break;
		case 0x0C:
			ename = "Memory allocation failed";
			break;
		case 0x0D:
			ename = "Invalid memory";
			break;
		case 0x0E:
			ename = "Invalid handle";
			break;
		case 0x0F:
			ename = "Invalid parameter";
			break;
		case 0x10:
			ename = "Authentication failed";
			break;
		case 0x11:
			ename = "Not enough buffer";
			break;
		case 0x12:
			ename = "Version incompatible";
			break;
		case 0x13:
			ename = "Thread failed";
			break;
		case 0x14:
			ename = "Command unsupported";
			break;
		case 0x15:
			ename = "Image corrupted";
			break;
		case 0x16:
			ename = "Wrong eye subtype";
			break;
		case 0x17:
			ename = "Unknown device";
			break;
		case 0xFF:
			ename = "Unexpected error";
			break;

		// -------------------------------
		// - Security errors             -
		// -------------------------------
		case 0x2001:
			ename = "Security failed";
			break;
		case 0x2002:
			ename = "(Security) Initilization failed";
			break;
		case 0x2003:
			ename = "(Security) Wrong cryptography password";
			break;
		case 0x2004:
			ename = "(Security) Bad cryptography length";
			break;
		case 0x2005:
			ename = "(Security) Bad cryptography data";
			break;
		case 0x2006:
			ename = "(Security) Bad cryptography algorithm";
			break;
		case 0x2007:
			ename = "(Security) Bad cryptography key";
			break;
		case 0x2008:
			ename = "(Security) Bad signature";
			break;
		case 0x2009:
			ename = "(Security) Encryption error";
			break;
		case 0x200A:
			ename = "(Security) Decryption error";
			break;
		case 0x200B:
			ename = "(Security) Import error";
			break;
		case 0x200C:
			ename = "(Security) Export error";
			break;
		case 0x200D:
			ename = "(Security) Key generating error";
			break;
		case 0x200E:
			ename = "(Security) Hashing error";
			break;
		case 0x200F:
			ename = "(Security) Signing error";
			break;
		case 0x2010:
			ename = "(Security) Permission Denied";
			break;
		// -------------------------------
		// - Algorithm errors            -
		// -------------------------------
		case 0x6001:
			ename = "Algorithm version is invalid";
			break;
		case 0x6002:
			ename = "Algorithm failed";
			break;
		case 0x6003:
			ename = "Algorithm not initilized";
			break;

		// -------------------------------
		// - Camera errors               -
		// -------------------------------
		case 0x3001:
			ename = "Camera not initilized";
			break;
		case 0x3002:
			ename = "Cannot access to iris camera";
			break;
		case 0x3003:
			ename = "Cannot start/stop a capture";
			break;
		case 0x3004:
			ename = "Quality mesurement is not initilized";
			break;
		case 0x3005:
			ename = "Iris frame is not available";
			break;
		case 0x3006:
			ename = "Qualified iris frame is not available";
			break;
		case 0x3007:
			ename = "Qualified frame for right iris is not available";
			break;
		case 0x3008:
			ename = "Qualified frame for left iris is not available";
			break;
		case 0x3009:
			ename = "Image compression failed";
			break;
				
		// Device errors
		case 0x1000 | 0x0FF: // Device error
			ename = "(Device) Runtime exception";
			break;
		case 0x1000 | 0x002: // Device error
			ename = "(Device) Not enough memory";
			break;
		case 0x1000 | 0x003: // Device error
			ename = "(Device) Insufficient buffer";
			break;
		case 0x1000 | 0x004: // Device error
			ename = "(Device) Invalid license";
			break;
		case 0x1000 | 0x005: // Device error
			ename = "(Device) IO failed";
			break;
		case 0x1000 | 0x006: // Device error
			ename = "(Device) Module not found";
			break;
		case 0x1000 | 0x007: // Device error
			ename = "(Device) Procedure not found";
			break;
		case 0x1000 | 0x008: // Device error
			ename = "(Device) Bad data";
			break;
		case 0x1000 | 0x009: // Device error
			ename = "(Device) Function disabled";
			break;
		case 0x1000 | 0x00A: // Device error
			ename = "(Device) Device locked";
			break;
		case 0x1000 | 0x00B: // Device error
			ename = "Device is busy";
			break;
		// 0x1001 is listed last here but is matched exactly as if it came first.
		case 0x1000 | 0x001: // Device error
			ename = "(Device) Out of memory";
			break;
			
		// Written with leading zeros but equal to 0x4001, so it pairs with
		// IDDK_GAL_NOT_INITIALIZED.
		case 0x00004001:
			ename = "Template gallery is not initialized";
			break;
		case 0x00004002:
			ename = "Loading template gallery failed";
			break;
		case 0x00004003:
			ename = "Template gallery is empty";
			break;
		case 0x00004004:
			ename = "Template gallery is full";
			break;
		case 0x00004005:
			ename = "Enrollee ID does not exist";
			break;
		case 0x00004006:
			ename = "Not enough free slots for current enrollee ID";
			break;
		case 0x00004007:
			ename = "Not enough free slots for new enrollment";
			break;
		case 0x00004008:
			ename = "Exceeding maximum slot for an enrollee ID";
			break;
		case 0x00004009:
			ename = "Duplicated iris enrollment is not allowed";
			break;
		case 0x00005001:
			ename = "Iris template is not available";
			break;
		case 0x00005002:
			ename = "Template is corrupted";
			break;
		case 0x00005003:
			ename = "Cannot generate template due to unexpected error";
			break;
		case 0x00005004:
			ename = "Failed to do matching due to unexpected error";
			break;
		case 0x00005005:
			ename = "Template type is invalid";
			break;
		default:
			// This fallback differs from errorCodeName: it has no colon and uses lowercase hex, so
			// 0xABC gives "Error Code 0xabc", and code that reads both strings must accept both
			// forms.
			ename = String.format("Error Code 0x%x", rc.getValue());
		}
		return ename;
	}
}
