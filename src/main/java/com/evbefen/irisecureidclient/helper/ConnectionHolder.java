package com.evbefen.irisecureidclient.helper;

/**
 * Holds whether the app is connected to the IriSecureID service.
 */
public class ConnectionHolder {
	private static final ConnectionHolder instance = new ConnectionHolder();

	private boolean connected;

	public static ConnectionHolder getInstance() {
		return instance;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}
}
