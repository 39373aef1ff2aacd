package com.evbefen.irisecureidclient.helper;

import java.util.HashSet;
import java.util.Set;

/**
 * Guards the registered buttons so that only one action runs at a time: a
 * click is accepted while no other registered button holds the lock.
 */
public class ButtonHelper {
	private static final int UNLOCKED = -1;
	private final Set<Integer> ids = new HashSet<Integer>();
	private int lockedId = UNLOCKED;

	/** The owner releases its buttons itself, through its ActionCallback. */
	public ButtonHelper(ActionCallback owner) {
	}

	public void register(int id) {
		ids.add(id);
	}

	/** Locks the button; false if it is not registered or a lock is held. */
	public boolean tryLock(int id) {
		if (lockedId != UNLOCKED || !ids.contains(id))
			return false;
		lockedId = id;
		return true;
	}

	public void release(int id) {
		if (lockedId == id)
			lockedId = UNLOCKED;
	}
}
