/*
 * Three-way outcome of grading a match score in toMatchResult.
 */
package com.evbefen.irisecureidclient.device;

public enum MatchResult {
	MATCHED,
	UNMATCHED,
	UNCERTAIN
}
