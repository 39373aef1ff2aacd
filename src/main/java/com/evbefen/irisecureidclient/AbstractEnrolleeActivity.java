/*
 * Base activity for entering an enrollee across two tabs: a general form tab and an iris capture
 * tab. The form fields are turned into an EnrolleeInfo whose auxiliary data is a packed record,
 * and iris capture runs through a TwoCapturesController that is created the first time the iris
 * tab is opened or when a saved capture bundle is restored. After recreation,
 * onRestoreInstanceState restores only the tab that is current and keeps the bundle, so
 * onTabChanged can restore the other tab when it is first selected. Add, confirm and cancel clicks
 * pass through a ButtonHelper lock that resetClickGuard releases. The quality warning dialog's
 * flag and result are saved so the dialog can be shown again, and cancelEnrollment closes it by
 * posting message 24.
 */
package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureidclient.device.CaptureMode;
import com.evbefen.irisecureidclient.device.OpenDeviceTaskV4;
import com.evbefen.irisecureidclient.device.QualityMessageFormatter;
import com.evbefen.irisecureidclient.device.QualityResult;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.PackedRecord;
import com.evbefen.irisecureidclient.tasks.ServiceActions;
import com.evbefen.irisecureidclient.task.PreferenceStore;


public abstract class AbstractEnrolleeActivity extends AbstractTabActivity implements EnrollmentCallback, ActionCallback {

    /**
     * Bundle keys: six form fields, the capture controller's nested bundle, the current tab tag,
     * and the warning dialog's flag and result.
     */
    private static final String KEY_ENROLLEE_ID = "enrollee_id";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_TWO_CAPTURES_BUNDLE = "two_captures_bundle";
    private static final String KEY_CURRENT_TAB = "current_tab";
    private static final String KEY_IS_WARNING_DIALOG_SHOWING = "is_warning_dialog_showing";
    private static final String KEY_QUALITY_CHECKING_RESULT = "quality_checking_result";
    
    /**
     * Used both as TabHost tags and as values compared against currentTabTag.
     */
    protected static final String TAB_GENERAL = "general";
    protected static final String TAB_IRIS = "iris";     
    
    /**
     * Id of the button whose click last took the ButtonHelper lock; resetClickGuard releases only
     * this id.
     */
    int lastClickedButtonId;
    ButtonHelper buttonHandler = new ButtonHelper(this);
    
    protected Button addButton, cancelButton, confirmButton;
    protected EditText idEditText;   
    protected EditText firstNameEditText;
    protected EditText lastNameEditText;
    protected EditText phoneEditText;
    protected EditText emailEditText;
    protected EditText addressEditText;
      
    protected TextView parenthesisRightTop;
    protected TextView parenthesisRightBottom;
    protected TextView statusRightText;
    protected TextView parenthesisLeftTop;
    protected TextView parenthesisLeftBottom;
    protected TextView statusLeftText;
    protected ImageView statusLeftImage;
    protected ImageView statusRightImage;
    protected View rightStatusContainer;
    protected View leftStatusContainer;
    
    /**
     * Null until the iris tab is first opened or a capture bundle is restored, which is why
     * several methods check it before use.
     */
    protected TwoCapturesController captureSession;
    
    protected ExtendedEnrolleeInfo enrolleeInfo;
    
    /**
     * Set once captureSession exists and its fragments are attached; onTabChanged uses it to
     * choose between resume/pause and first-time setup.
     */
    private boolean captureStarted = false;
    
    /**
     * Kept after onRestoreInstanceState so a tab that was not current at restore time can still be
     * restored later.
     */
    private Bundle savedState;
    
    /**
     * Stop a tab from being restored twice; isRestorePending reads them.
     */
    private boolean generalRestored = false;
    private boolean irisRestored = false;
    
    /**
     * Saved with qualityResult so the warning can be shown again after the activity is recreated.
     */
    boolean warningDialogShowing;
    private AlertDialog warningDialog;
    private QualityResult qualityResult;
  
    private void restoreGeneralState(Bundle savedInstanceState) {
        idEditText.setText(savedInstanceState.getString(KEY_ENROLLEE_ID));
        firstNameEditText.setText(savedInstanceState.getString(KEY_FIRST_NAME));
        lastNameEditText.setText(savedInstanceState.getString(KEY_LAST_NAME));
        phoneEditText.setText(savedInstanceState.getString(KEY_PHONE));
        emailEditText.setText(savedInstanceState.getString(KEY_EMAIL));
        addressEditText.setText(savedInstanceState.getString(KEY_ADDRESS));
        generalRestored = true;
    }
        
    /**
     * Rebuilds the controller the same way first-time setup in onTabChanged does, then also
     * reattaches the device task kept in the retained fragment and restores capture results.
     * irisRestored is set even when no bundle exists, so a missing bundle is not retried.
     */
    private void restoreIrisState(Bundle savedInstanceState) {
        // if user did not start the iris capture, there is no need to restore
        Bundle captureBundle = savedInstanceState.getBundle(KEY_TWO_CAPTURES_BUNDLE);
        if (captureBundle != null) {          
            captureSession = new TwoCapturesController(CaptureMode.ENROLL);
            captureSession.onResume(false);
            // The device task is put here under action name 26 by onSaveInstanceState.
            MapFragment fragment = (MapFragment)getSupportFragmentManager().findFragmentByTag("retained_fragment");
            if (fragment != null) {
                OpenDeviceTaskV4 iriTask =  (OpenDeviceTaskV4)fragment.getValue(ServiceActions.getActionName(26));
                captureSession.setDeviceTask(iriTask);            
            }
            
            captureSession.attachFragments(R.id.left_container, R.id.right_container, getSupportFragmentManager(), this);
            captureSession.setResultListener(this);
            captureSession.onResultRestore(captureBundle);
            
            captureStarted = true;
        }
        irisRestored = true;
    }

    /**
     * Tags other than the two tabs restore nothing. Needs savedState to be non-null, which
     * onRestoreInstanceState and isRestorePending ensure.
     */
    private void restoreCurrentTabState() {
        if (currentTabTag.equals(TAB_GENERAL))
            restoreGeneralState(savedState);
        else if (currentTabTag.equals(TAB_IRIS))
            restoreIrisState(savedState);
    }
    
    /**
     * && binds tighter than ||. Example: restored on the general tab, later switched to iris:
     * generalRestored is true and irisRestored is false, so this returns true and the iris state
     * is restored then.
     */
    private boolean isRestorePending() {
        return ((savedState != null) && 
                (currentTabTag.equals(TAB_GENERAL) && !generalRestored || currentTabTag.equals(TAB_IRIS) && !irisRestored));   
    }
    
    private void handleAddPressed() {
        onAddPressed();
    }
   
    private void handleConfirmPressed() {
        onConfirmPressed();
    }
    
    private void handleCancelPressed() {
        onCancelPressed();
    }
    
    /**
     * The change listener is set only after the general tab is selected, so that initial selection
     * does not go through onTabChanged.
     */
    @Override
    protected void onCreateTabs(Bundle savedInstanceState) {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        LayoutInflater inflater = LayoutInflater.from(this);
        View generalView = inflater.inflate(R.layout.enrollee_add_general_scroll, null);
        View irisView = inflater.inflate(R.layout.add_iris, null);

        addTab(generalView, TAB_GENERAL, getResources().getString(R.string.tab_general));
        addTab(irisView, TAB_IRIS, getResources().getString(R.string.tab_iris));
        tabHost.setCurrentTabByTag(TAB_GENERAL);
        tabHost.setOnTabChangedListener(this);
    }
     
    /**
     * Stores the result for onSaveInstanceState and shows a non-cancelable dialog, so it closes
     * only through Recapture (positive), Proceed anyway (neutral) or message 24. The flag stays
     * true until cancelEnrollment clears it.
     */
    @Override
    public void showQualityWarning(QualityResult result) {
        qualityResult = result;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getResources().getString(R.string.txt_information))
        .setIcon(R.drawable.ic_menu_notifications)
        .setMessage(QualityMessageFormatter.getQualityMessage(this, CaptureMode.ENROLL, result));
        
        warningDialog = dialogBuilder.create();
  
        warningDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(R.string.quality_warning_dialog_button_recapture), 
                new RecaptureClickListener(this));

        warningDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                getResources().getString(R.string.quality_warning_dialog_button_proceed_anyway), 
                new ProceedAnywayClickListener(this));     

        warningDialog.setCancelable(false);
        warningDialog.show();
        warningDialogShowing = true;
    }

    @Override
    public void showStatus(String status, String title) {
        showInfoDialog(status, title); 
    }

    
    @Override
    protected boolean onHandleMessage(Message msg) {
        // The superclass gets the message first; only messages it leaves unhandled are checked
        // here, and codes other than 24 are reported as unhandled.
        boolean handled = super.onHandleMessage(msg);
        
        if (!handled) {
            handled = true;
                
            switch (msg.what) { 
                case 24:
                    if (warningDialog != null) {
                        warningDialog.dismiss();
                        warningDialog = null;
                    }
                    break;
                default:
                    handled = false;
                    break;
            }
        }
        return handled;
    }
    
    /**
     * Lets the clicked button be accepted again; until this runs, tryLock refuses further clicks
     * on it.
     */
    @Override
    public final void resetClickGuard() {
        if (buttonHandler != null)
            buttonHandler.release(lastClickedButtonId);  
    }
    protected abstract void onAddPressed();
    
    protected abstract void onConfirmPressed();

    /**
     * Called every time the iris status views are looked up, after all ten fields are set.
     */
    protected abstract void onIrisViewsBound();

    protected abstract void onCancelPressed();
    
    /**
     * Customer id comes from the preference store and the enrollee id from its field. The other
     * fields fill PackedRecord slots in this order: first name, last name, phone (third), email
     * (fourth), address (fifth); the setter calls are out of order but the slot mapping is what
     * counts. Null text is stored as "".
     */
    protected EnrolleeInfo buildEnrolleeInfo() {
        EnrolleeInfo result = new EnrolleeInfo();      
        result.setCustomerId(PreferenceStore.getValue("irisecureidclient_customer_id"));
        result.setEnrolleeId(idEditText.getText().toString());
        PackedRecord record = new PackedRecord();
        record.setFirst(firstNameEditText.getText() == null ? "" : firstNameEditText.getText().toString());
        record.setSecond(lastNameEditText.getText() == null ? "" : lastNameEditText.getText().toString());
        record.setFourth(emailEditText.getText() == null ? "" : emailEditText.getText().toString());
        record.setThird(phoneEditText.getText() == null ? "" : phoneEditText.getText().toString());
        record.setFifth(addressEditText.getText() == null ? "" : addressEditText.getText().toString());

        result.setAuxiliaryData(PackedRecord.toBytes(record));
        return result;
    }
    
    /**
     * Passes the existing iris info when enrolleeInfo is set, otherwise null. captureSession must
     * already exist, that is, the iris tab was opened or restored.
     */
    protected IrisDataBuffer[] buildIrisDataBuffers() {
        return captureSession.buildIrisBuffers(enrolleeInfo == null ? null : enrolleeInfo.getIrisInfo());
    }
      
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Buttons four and five are hidden; one, two and three serve as add, cancel and confirm.
        super.onCreate(savedInstanceState);
        ((Button)findViewById(R.id.button4)).setVisibility(View.GONE);
        ((Button)findViewById(R.id.button5)).setVisibility(View.GONE);
        
        addButton = (Button)findViewById(R.id.button1);
        cancelButton = (Button)findViewById(R.id.button2);
        confirmButton = (Button)findViewById(R.id.button3);
        idEditText = (EditText)findViewById(R.id.edit_id);   
        firstNameEditText = (EditText)findViewById(R.id.edit_firstname);
        lastNameEditText = (EditText)findViewById(R.id.edit_lastname);
        phoneEditText = (EditText)findViewById(R.id.edit_phone);
        emailEditText = (EditText)findViewById(R.id.edit_email);
        addressEditText = (EditText)findViewById(R.id.edit_address);
        
        addButton.setText(getResources().getString(R.string.button_add));
        cancelButton.setText(getResources().getString(R.string.button_cancel));                
        
        // Each id must be registered before tryLock and release are used with it.
        buttonHandler.register(addButton.getId());
        buttonHandler.register(confirmButton.getId());
        buttonHandler.register(cancelButton.getId());
        
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tryLock fails while the lock is held, so repeated clicks are dropped; the id is
                // recorded before dispatch so resetClickGuard releases the right one.
                if (buttonHandler.tryLock(addButton.getId())) {
                    lastClickedButtonId = addButton.getId();
                    handleAddPressed();
                }
            }
        });
        
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonHandler.tryLock(confirmButton.getId())) {
                    lastClickedButtonId = confirmButton.getId();
                    handleConfirmPressed();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonHandler.tryLock(cancelButton.getId())) {
                    lastClickedButtonId = cancelButton.getId();
                    handleCancelPressed();
                }
            }
        });
    }
    
    @Override
    public void onDestroy() {  
        super.onDestroy();
        // Stops and releases the capture session, and dismisses the warning so its window is not
        // left on a destroyed activity.
        if (captureSession != null) {
            captureSession.resetCapture();
            captureSession.release();
        }    
        if (warningDialog != null)
            warningDialog.dismiss();
    }
    
    @Override
    public void onPause() {
        super.onPause(); 
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the current tab is restored now; the other waits for onTabChanged via savedState.
        savedState = savedInstanceState;
        currentTabTag = savedInstanceState.getString(KEY_CURRENT_TAB);
        restoreCurrentTabState();
        
        warningDialogShowing = savedInstanceState.getBoolean(KEY_IS_WARNING_DIALOG_SHOWING);
        qualityResult = (QualityResult)savedInstanceState.getSerializable(KEY_QUALITY_CHECKING_RESULT);
        // The dialog is rebuilt from the saved result because dialogs do not survive recreation by
        // themselves.
        if (warningDialogShowing) 
            showQualityWarning(qualityResult);

        super.onRestoreInstanceState(savedInstanceState);
    }
   
    @Override
    public void onResume() {
        super.onResume();
        // Assumes captureSession exists whenever the iris tab is current.
        if (currentTabTag.equals(TAB_IRIS)) {
            captureSession.onResume(true);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // The device task is parked in the retained fragment so restoreIrisState can reuse it
        // instead of reopening the device.
        if (captureSession != null) {
            outState.putBundle(KEY_TWO_CAPTURES_BUNDLE, captureSession.saveState());         
            MapFragment fragment = (MapFragment)getSupportFragmentManager().findFragmentByTag("retained_fragment");
            if (fragment != null)
                fragment.setValue(ServiceActions.getActionName(26), captureSession.getDeviceTask());
            if (currentTabTag.equals(TAB_IRIS))
                captureSession.onPause(true);
        } else {
            // make sure we do not loose the saved state
            if (!irisRestored && savedState != null) {
                outState.putBundle(KEY_TWO_CAPTURES_BUNDLE, savedState.getBundle(KEY_TWO_CAPTURES_BUNDLE));
            }
        }

        outState.putString(KEY_ENROLLEE_ID, idEditText.getText().toString());
        outState.putString(KEY_FIRST_NAME, firstNameEditText.getText().toString());
        outState.putString(KEY_LAST_NAME, lastNameEditText.getText().toString());
        outState.putString(KEY_PHONE, phoneEditText.getText().toString());
        outState.putString(KEY_EMAIL, emailEditText.getText().toString());
        outState.putString(KEY_ADDRESS, addressEditText.getText().toString());
        outState.putString(KEY_CURRENT_TAB, currentTabTag);
        
        outState.putBoolean(KEY_IS_WARNING_DIALOG_SHOWING, warningDialogShowing);
        outState.putSerializable(KEY_QUALITY_CHECKING_RESULT, qualityResult);
    } 
    
    @Override
    public void onTabChanged(String tabId) {
        // A pending restore runs first because it may create captureSession and set
        // captureStarted, which decides the branch below.
        super.onTabChanged(tabId);
        // restore what needs to be restored before proceeding
        if (isRestorePending()) 
            restoreCurrentTabState();
        
        if (captureStarted) {
            if (tabId.equals(TAB_IRIS)) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);
                captureSession.onResume(true);
                // A null view marks views not yet looked up, which is the case when the session
                // came from restoreIrisState, since that path binds no views.
                if (parenthesisRightTop == null){
                    parenthesisRightTop = (TextView)findViewById(R.id.txt_parenthese_right_1);
                    parenthesisRightBottom = (TextView)findViewById(R.id.txt_parenthese_right_2);
                    parenthesisLeftTop = (TextView)findViewById(R.id.txt_parenthese_left_1);
                    parenthesisLeftBottom = (TextView)findViewById(R.id.txt_parenthese_left_2);
                    statusLeftText = (TextView)findViewById(R.id.txt_status_left);
                    statusRightText = (TextView)findViewById(R.id.txt_status_right);
                    statusLeftImage = (ImageView)findViewById(R.id.img_status_left);
                    statusRightImage = (ImageView)findViewById(R.id.img_status_right);
                    rightStatusContainer = findViewById(R.id.right_status_container);
                    leftStatusContainer = findViewById(R.id.left_status_container);
                    onIrisViewsBound();

                }
            } else {
                // we need to pause everything
                captureSession.onPause(true);
            }  
        } else {
            if (tabId.equals(TAB_IRIS)) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // The keyboard from the general form is hidden before the capture views take the
                // screen.
                imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);
                // initialize the two parts of iris capture
                captureSession = new TwoCapturesController(CaptureMode.ENROLL);
                captureSession.onResume(false);
                captureSession.attachFragments(R.id.left_container, R.id.right_container, getSupportFragmentManager(), this);
                captureSession.setResultListener(this);
                captureStarted = true;
               
                parenthesisRightTop = (TextView)findViewById(R.id.txt_parenthese_right_1);
                parenthesisRightBottom = (TextView)findViewById(R.id.txt_parenthese_right_2);
                parenthesisLeftTop = (TextView)findViewById(R.id.txt_parenthese_left_1);
                parenthesisLeftBottom = (TextView)findViewById(R.id.txt_parenthese_left_2);
                statusLeftText = (TextView)findViewById(R.id.txt_status_left);
                statusRightText = (TextView)findViewById(R.id.txt_status_right);
                statusLeftImage = (ImageView)findViewById(R.id.img_status_left);
                statusRightImage = (ImageView)findViewById(R.id.img_status_right);
                rightStatusContainer = findViewById(R.id.right_status_container);
                leftStatusContainer = findViewById(R.id.left_status_container);
                onIrisViewsBound();

            }                   
        }
    }
    
    /**
     * Checks fields in a fixed order and stops at the first one containing ';', showing only that
     * field's message. Example: first name "Ann", phone "555;1" gives the phone message and
     * returns false; email and address are not checked. Empty fields always pass.
     */
    protected boolean validateInputs() {
        boolean result = true;        
        if ((firstNameEditText.getText().length() > 0) &&
                firstNameEditText.getText().toString().contains(";")) {
            result = false;
            ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information),
                    getResources().getString(R.string.msg_first_name_special), this);
        } else if ((lastNameEditText.getText().length() > 0) &&
                lastNameEditText.getText().toString().contains(";")) {
            result = false;
            ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information),
                    getResources().getString(R.string.msg_last_name_special), this);
        } else if ((phoneEditText.getText().length() > 0) &&
                phoneEditText.getText().toString().contains(";")) {
            result = false;
            ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information),
                    getResources().getString(R.string.msg_phone_special), this);
        } else if ((emailEditText.getText().length() > 0) &&
                emailEditText.getText().toString().contains(";")) {
            result = false;
            ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information),
                    getResources().getString(R.string.msg_email_special), this);
        } else if ((addressEditText.getText().length() > 0) &&
                addressEditText.getText().toString().contains(";")) {
            result = false;
            ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information),
                    getResources().getString(R.string.msg_address_special), this);
        }    
        return result;
    }
      
    @Override
    protected void onBeforeDialog() {
        // Pending capture is cancelled while a dialog covers the iris tab, and onDialogClosed
        // resumes it.
        if (currentTabTag.equals(TAB_IRIS) && captureSession != null) {
            captureSession.cancelPendingCapture();
        }
    }
    
    @Override
    protected void onDialogClosed() {
        if (currentTabTag.equals(TAB_IRIS) && captureSession != null) {
            captureSession.resumePendingCapture();
        }
    }

    @Override
    public void onDataReceived(String actionName, byte[] data) {
    }
    
    /**
     * The flag is cleared at once so a state save will not bring the dialog back; the dismissal
     * itself runs later through message 24 in onHandleMessage.
     */
    @Override
    public void cancelEnrollment() {
        warningDialogShowing = false;
        Message msg = new Message();
        msg.what = 24;
        postMessage(msg);
    }

}
