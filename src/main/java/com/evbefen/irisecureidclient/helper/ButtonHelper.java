package com.evbefen.irisecureidclient.helper;

import java.util.HashSet;
import java.util.Set;

/**
 * Guards the registered buttons so that only one action runs at a time: a
 * click is accepted while no other registered button holds the lock.
 */
public class ButtonHelper {
	private final ActionCallback callback;
	private final Set<Integer> ids = new HashSet<Integer>();
	private int lockedId = -1;
	private boolean locked;

	public ButtonHelper(ActionCallback callback) {
		this.callback = callback;
	}

	public void register(int id) {
		ids.add(id);
	}

	/** Locks the button; false if it is not registered or a lock is held. */
	public boolean tryLock(int id) {
		if (locked || !ids.contains(id))
			return false;
		locked = true;
		lockedId = id;
		return true;
	}

	public void release(int id) {
		if (locked && lockedId == id)
			locked = false;
	}
}
