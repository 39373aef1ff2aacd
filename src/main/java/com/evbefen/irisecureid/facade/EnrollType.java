package com.evbefen.irisecureid.facade;

/**
 * Type of enrollment to perform.
 */
public enum EnrollType {
	/**
	 * Create a new enrollee ID.
	 */
	CREATE,
	
	/**
	 * Add to an existing enrollee ID.
	 */
	ADD,
	
	/**
	 * Replace for an existing enrollee ID.
	 */
	REPLACE;
}
