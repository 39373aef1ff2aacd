package com.evbefen.irisecureidclient.security;

/**
 * A key and its value, such as the user name and password of the default
 * account.
 */
public class KeyValuePair {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
