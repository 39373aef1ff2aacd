package com.evbefen.irisecureidclient.helper;

/**
 * Owner of a ButtonHelper: releases the button locked by the last action.
 */
public interface ActionCallback {
	void resetClickGuard();
}
