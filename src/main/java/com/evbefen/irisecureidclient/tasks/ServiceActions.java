package com.evbefen.irisecureidclient.tasks;

/**
 * Names of the service actions, used as keys of the retained data.
 */
public class ServiceActions {
	public static String getActionName(int taskCode) {
		return "service_action_" + taskCode;
	}
}
