/*
 * Dialog fragment for picking a sort order with four radio buttons. The starting choice comes from
 * the KEY_SELECTED_TYPE argument, and saveState builds an arguments Bundle that recreates the
 * dialog with the current choice. OK reports the checked index through setSortType, and Cancel
 * calls onSortCancelled. Either button then dismisses the dialog.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import com.evbefen.irisecureidclient.PauseHandlerDialogFragmentV4;
import com.evbefen.irisecureidclient.R;

/**
 * Lets the user choose how the file browser sorts: none, by name, by type or by size.
 */
public class FileSortDialog extends PauseHandlerDialogFragmentV4 implements View.OnClickListener
{
	public static final String KEY_SELECTED_TYPE = "selected_type";

	/**
	 * The index of each button equals the CertificateUtils sort constant it stands for: 0 none, 1
	 * alpha, 2 type and 3 size.
	 */
	private static final int[] RADIO_IDS = { R.id.radio_sort_none, R.id.radio_sort_alpha,
			R.id.radio_sort_type, R.id.radio_sort_size };

	private RadioButton[] radios = new RadioButton[RADIO_IDS.length];
	private int selectedType;
	private SortFilterListener listener;

	public void setListener(SortFilterListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the index of the first checked button. Before the view exists, or if none is
	 * checked, it falls back to the type taken from the arguments.
	 */
	private int getSelectedType() {
		for (int i = 0; i < radios.length; i++) {
			if (radios[i] != null && radios[i].isChecked())
				return i;
		}
		return selectedType;
	}

	public Bundle saveState() {
		Bundle args = new Bundle();
		args.putInt(KEY_SELECTED_TYPE, getSelectedType());
		return args;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog);
		// Back and taps outside cannot close the dialog, so it ends only through OK or Cancel.
		setCancelable(false);
		if (getArguments() != null)
			selectedType = getArguments().getInt(KEY_SELECTED_TYPE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.file_sort, container, false);
		for (int i = 0; i < RADIO_IDS.length; i++)
			radios[i] = (RadioButton) v.findViewById(RADIO_IDS[i]);
		// An argument outside 0 to 3 leaves every button unchecked instead of indexing past the
		// array.
		if (selectedType >= 0 && selectedType < radios.length)
			radios[selectedType].setChecked(true);
		v.findViewById(R.id.button_ok).setOnClickListener(this);
		v.findViewById(R.id.button_cancel).setOnClickListener(this);
		return v;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the dialog still closes, but no choice is reported.
		if (listener != null) {
			if (v.getId() == R.id.button_ok)
				listener.setSortType(getSelectedType());
			else
				listener.onSortCancelled();
		}
		dismiss();
	}

	@Override
	protected boolean onHandleMessage(Message message) {
		return true;
	}
}
