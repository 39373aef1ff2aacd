package com.evbefen.irisecureidclient.task;

/**
 * How a user logs in: with a password, or with iris and password.
 */
public enum LoginMode {
	PASSWORD, IRIS_AND_PASSWORD
}
