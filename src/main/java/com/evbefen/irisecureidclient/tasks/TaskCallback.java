package com.evbefen.irisecureidclient.tasks;

/**
 * Receives the result of a task. The task id is the task's start time.
 */
public interface TaskCallback {
	/** The task ended without data (cancelled). */
	boolean onResult(long taskId);

	/** The task ended with its result, null on failure. */
	boolean onResultWithData(long taskId, Object data);
}
