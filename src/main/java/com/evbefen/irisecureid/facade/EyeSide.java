package com.evbefen.irisecureid.facade;

/**
 * Left or right eye.
 */
public enum EyeSide {
	/**
	 * Side of the eye is unknown or does not matter.
	 */
	UNKNOWN,
	
	/**
	 * Right side of an eye.
	 */
	RIGHT,
	
	/**
	 * Left side of an eye.
	 */
	LEFT;
}
