/*
 * Limits an image kind code to nine listed values, with UNKNOWN as the default, and names each one
 * as an IDDK_IKIND_ string. ImageConfig builds and updates its kind through the constructor and
 * setValue, which both run checkValid against validValues before assigning.
 */
package com.evbefen.iddk;

public class ImageKind extends IddkValue {
	public static final int UNKNOWN = 0;
	public static final int K1		= 1;
	public static final int K2		= 2;
	public static final int K3		= 3;
	public static final int K7		= 7;
	/**
	 * The K7_ variants use codes 0x1007 to 0x100A, separate from the small codes above, and each
	 * needs its own entry in validValues and in toString.
	 */
	public static final int K7_1_5	= 0x1007;
	public static final int K7_2_5	= 0x1008;
	public static final int K7_3_5	= 0x1009;
	public static final int K7_5_0	= 0x100A;
	
	/**
	 * This instance field is filled before the constructor body runs, so ImageKind(int) can pass
	 * it to checkValid.
	 */
	private int[] validValues = {
			UNKNOWN,
			K1,
			K2,
			K3,
			K7,
			K7_1_5,
			K7_2_5,
			K7_3_5,
			K7_5_0
	};
	
	private static final long serialVersionUID13 = 1360826667806852928L;

	public ImageKind() {
		value = UNKNOWN;
	}
	
	public ImageKind(int value) {
		try {
			checkValid(validValues, value, "IddkImageKind invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setValue(int value) {
		try {
			checkValid(validValues, value, "IddkImageKind invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString() {
		
		String val = null;
		
		switch(value) {
			case UNKNOWN:
				val = "IDDK_IKIND_UNKNOWN";
				break;
				
			case K1:
				val = "IDDK_IKIND_K1";
				break;
				
			case K2:
				val = "IDDK_IKIND_K2";
				break;
				
			case K3:
				val = "IDDK_IKIND_K3";
				break;
				
			case K7:
				val = "IDDK_IKIND_K7";
				break;
				
			case K7_1_5:
				val = "IDDK_IKIND_K7_1_5";
				break;
				
			case K7_2_5:
				val = "IDDK_IKIND_K7_2_5";
				break;
				
			case K7_3_5:
				val = "IDDK_IKIND_K7_3_5";
				break;
				
			case K7_5_0:
				val = "IDDK_IKIND_K7_5_0";
				break;
				
			// Any unlisted code, such as 4, maps to "Invalid value".
			default:
				val = "Invalid value";
		}
		
		return val;
	}
}
