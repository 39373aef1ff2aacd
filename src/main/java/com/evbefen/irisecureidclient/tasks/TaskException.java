package com.evbefen.irisecureidclient.tasks;

/**
 * Error raised by a task when it cannot run.
 */
public class TaskException extends Exception {
	public TaskException(String message) {
		super(message);
	}
}
