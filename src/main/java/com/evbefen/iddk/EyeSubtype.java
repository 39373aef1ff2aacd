/*
 * Wraps an eye-side code (unknown, right, left or both) in an IddkValue. The constructor and
 * setValue pass a new code through checkValid with the four listed constants, and toString renders
 * the code as an IDDK_ name.
 */
package com.evbefen.iddk;

public class EyeSubtype extends IddkValue {
	public static final int UNKNOWN	= 0;
	public static final int RIGHT	= 0x01;
	public static final int LEFT	= 0x02;
	public static final int BOTH	= 0x03;
	
	/**
	 * Instance initializers run before the constructor body, so this array is filled by the time
	 * EyeSubtype(int) calls checkValid.
	 */
	private int[] validValues = {
			UNKNOWN,
			RIGHT,
			LEFT,
			BOTH
	};
	
	private static final long serialVersionUID10 = 1360826667806852930L;

	public EyeSubtype() {
		value = UNKNOWN;
	}
	
	public EyeSubtype(int value) {
		try {
			checkValid(validValues, value, "IddkEyeSubtype invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setValue(int value) {
		try {
			checkValid(validValues, value, "IddkEyeSubtype invalid value !");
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
				val = "IDDK_UNKNOWN_EYE";
				break;
				
			case RIGHT:
				val = "IDDK_RIGHT_EYE";
				break;
				
			case LEFT:
				val = "IDDK_LEFT_EYE";
				break;
				
			case BOTH:
				val = "IDDK_BOTH_EYE";
				break;
				
			default:
				val = "Invalid value";
		}
		
		return val;
	}
}
