/*
 * Two recognition modes, verification and identification, with no added behaviour.
 */
package com.evbefen.irisecureid.facade;

public enum RecognitionMode {
	VERIFICATION, IDENTIFICATION;
}
