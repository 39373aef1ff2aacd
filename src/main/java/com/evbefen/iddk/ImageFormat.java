/*
 * Limits an image format code to six listed values, with MONO_RAW as the default, and names each
 * one as an IDDK_IFORMAT_ string. ImageConfig creates and updates these objects through the
 * constructor and setValue, which both run checkValid against validValues before assigning.
 */
package com.evbefen.iddk;

public class ImageFormat extends IddkValue {
	public static final int MONO_RAW		= 0x02;
	public static final int MONO_JPEG		= 0x06;
	public static final int MONO_JPEG2000	= 0x0A;
	public static final int MONO_PNG		= 0x0E;
	public static final int EVBEFEN_RAW		= 0x82;
	public static final int EVBEFEN_JPEG2000 = 0x8A;
	
	/**
	 * checkValid receives this array as the list of accepted codes. Adding a format therefore
	 * means a new constant, an entry here and a case in toString.
	 */
	private int[] validValues = {
			MONO_RAW,
			MONO_JPEG,
			MONO_JPEG2000,
			MONO_PNG,
			EVBEFEN_RAW,
			EVBEFEN_JPEG2000
	};
	
	private static final long serialVersionUID12 = 1360826667806852929L;
	
	public ImageFormat() {
		value = MONO_RAW;
	}
	
	public ImageFormat(int value) {
		try {
			checkValid(validValues, value, "IddkImageFormat invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setValue(int value) {
		try {
			checkValid(validValues, value, "IddkImageFormat invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString() {
		String val = null;
		
		switch(value) {
			case MONO_RAW: 
				val = "IDDK_IFORMAT_MONO_RAW";
				break;
			
			case MONO_JPEG:
				val = "IDDK_IFORMAT_MONO_JPEG";
				break;
				
			case MONO_JPEG2000:
				val = "IDDK_IFORMAT_MONO_JPEG2000";
				break;
			
			case MONO_PNG:
				val = "IDDK_IFORMAT_MONO_PNG";
				break;
			
			case EVBEFEN_RAW:
				val = "IDDK_IFORMAT_EVBEFEN_RAW";
				break;
				
			case EVBEFEN_JPEG2000:
				val = "IDDK_IFORMAT_EVBEFEN_JPEG2000";
				break;
			
			// Any code not listed, such as 0x03, prints as "Invalid value" rather than throwing.
			default:
				val = "Invalid value";
		}
		
		return val;
	}
}
