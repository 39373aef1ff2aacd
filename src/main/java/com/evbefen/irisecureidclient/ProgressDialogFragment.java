/*
 * Shows a frameless, non-cancelable progress dialog with a title from its arguments, a status line
 * and a cancel button. Callers change it by posting codes: 4 for showStatus, 14 for finish and 15
 * for requestDisableCancel, which onHandleMessage applies to the views. A cancel tap passes
 * through ProgressDialogCancelListener to notifyCancelled, which tells the ProgressListener and
 * then posts code 14 too.
 */
package com.evbefen.irisecureidclient;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;

public class ProgressDialogFragment extends PauseHandlerDialogFragment implements ActionCallback {
    public static final String TITLE_KEY = "title";
    public static final String STATUS_KEY = "status";
    private TextView statusText;
    private TextView titleText;
    Button cancelButton;
    /**
     * Told of cancel presses; if still null when the dialog resumes, the dialog finishes itself.
     */
    private ProgressListener listener;
    /**
     * Set only once code 14 is handled, so isFinished stays false between finish() and that
     * handling.
     */
    private boolean finished;
    /**
     * Keeps the cancel button from acting twice; the cancel listener takes its lock and
     * resetClickGuard releases it.
     */
    ButtonHelper buttonHelper = new ButtonHelper(this);

    private void setStatusText(String statusText) {
        this.statusText.setText(statusText);
    }

    final void notifyCancelled() {
        // The finish message is posted even when no listener is set, so a cancel tap still leads
        // to dismissal.
        if (listener != null) listener.onCancelRequested();
        Message message = new Message();
        message.what = 14;
        postMessage(message);
    }

    private void disableCancel() {
        cancelButton.setEnabled(false);
    }

    public void finish() {
        Message message = new Message();
        message.what = 14;
        postMessage(message);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void showStatus(String statusText) {
        Message message = new Message();
        message.what = 4;
        Bundle bundle = new Bundle();
        bundle.putString(STATUS_KEY, statusText);
        message.setData(bundle);
        postMessage(message);
    }

    @Override
    protected boolean onHandleMessage(Message msg) {
        boolean result = true;
        Bundle data;
        switch (msg.what) {

            case 4:     //show statuses
                data = msg.getData();
                // A message without data leaves the status text as it is.
                if (data != null) setStatusText(data.getString(STATUS_KEY));
                break;
            case 14: //finish processing.
                // Handling code 14 dismisses the dialog, unlocks the cancel button, then marks the
                // work finished; the dismissal allows state loss.
                dismissAllowingStateLoss();
                resetClickGuard();
                finished = true;
                break;

            case 15: // disable the cancel button
                disableCancel();
                break;

            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void resetClickGuard() {
        buttonHelper.release(cancelButton.getId());
    }

    public void requestDisableCancel() {
        Message message = new Message();
        message.what = 15;
        postMessage(message);
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog, which leaves finish and the
        // cancel button to close it.
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_layout, container, false);
        statusText = (TextView) view.findViewById(R.id.txt_progress_status);
        titleText = (TextView) view.findViewById(R.id.txt_progress_title);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        // The id is registered here, before the listener below can lock it.
        buttonHelper.register(cancelButton.getId());
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(TITLE_KEY);
            titleText.setText(title);
        }
        cancelButton.setOnClickListener(new ProgressDialogCancelListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An instance resumed without a listener, for example one the framework recreated, has
        // nobody to report a cancel to, so it closes.
        if (listener == null) finish();
    }

}
