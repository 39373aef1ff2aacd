package com.evbefen.irisecureidclient.task;

/**
 * The iris formats of the settings, by their index in the format list.
 */
public enum IrisFormatOption {
	TEMPLATE(0), EVBEFEN_IMAGE(1);

	private final int index;

	IrisFormatOption(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
