/*
 * Lists the two iris update modes, which UpdateUserIris writes and reads by their exact constant
 * names.
 */
package com.evbefen.irisecureid.facade;

public enum UpdateUserIrisType {

	ADD, REPLACE
}
