/*
 * Holds one process-wide IriSecureIdAdapter set up with a base URL. initialize replaces it, and
 * getService returns null until a call succeeds. isAvailable also requires ConnectionHolder to
 * report connected.
 */
package com.evbefen.irisecureidclient.tasks;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureidclient.helper.ConnectionHolder;

public class ServiceHolder {
	private IriSecureIdAdapter service;
	
	private static ServiceHolder instance;
	
	private ServiceHolder(String baseUrl) throws TaskException {
		try {
			service = new IriSecureIdAdapter();
			service.init(baseUrl);
		} catch (Exception e) {
			service = null;
			instance = null;
			throw new TaskException(e.getMessage());
		}
	}
	
	public static IriSecureIdAdapter getService() {
		if (instance != null)
			return instance.service;
		return null;
	}
	
	public static void initialize(String baseUrl) throws TaskException {
		instance = new ServiceHolder(baseUrl);
	}
	
	public static boolean isAvailable() {
		return ConnectionHolder.getInstance().isConnected() && instance != null && instance.service != null;
	}
}
