/*
 * Shared integer constants one and two for the IDDK classes.
 */
package com.evbefen.iddk;

public interface CommonConstants {
	public static final int ONE = 1;
	public static final int TWO = 2;
}
