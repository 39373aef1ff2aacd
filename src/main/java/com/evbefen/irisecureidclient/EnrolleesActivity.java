package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureid.facade.UnenrollResults;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.EnrolleeSearchTask;
import com.evbefen.irisecureidclient.tasks.PackedRecord;

import java.util.List;

/**
 * Table-based enrollee list. Each row is tagged with its enrollee ID, and dataMap holds the full
 * record under the same ID, so selection, edit and delete all look records up by that ID.
 */
public class EnrolleesActivity extends AbstractTableActivity {
	private static final int REQUEST_EDIT = 0;
	private static final int REQUEST_ADD = 1;
	
	/**
	 * confirmDeleteShowing is written to the saved state. If it is true, the delete confirmation
	 * is rebuilt in onRestoreInstanceState, so the question survives a configuration change.
	 */
	private static final String KEY_CONFIRM_DELETE_SHOWING = "confirm_delete_showing";
	boolean confirmDeleteShowing = false;
	
	private AlertDialog deleteDialog;
	
	/*
	 * From Add and Edit Screen
	 */
	public static final String EXTRA_CUSTOMER_ID = "customer_id";
	public static final String EXTRA_ENROLLEE_ID = "enrollee_id";
	public static final String EXTRA_FIRSTNAME = "firstname";
	public static final String EXTRA_LASTNAME = "lastname";
	public static final String EXTRA_PHONE = "phone";
	public static final String EXTRA_EMAIL = "email";
	public static final String EXTRA_ADDRESS = "address";
	public static final String EXTRA_NUMBER_LEFT_IRIS = "number_left_iris";
	public static final String EXTRA_NUMBER_RIGHT_IRIS = "number_right_iris";
	public static final String EXTRA_NUMBER_UNKNOWN_IRIS = "number_unknown_iris";
	
	/*
	 * Translate Between Enrollee Info and Intent
	 */
	public static void readEnrolleeFromIntent(Intent data, ExtendedEnrolleeInfo info){
		info.getEnrolleeInfo().setCustomerId(data.getStringExtra(EXTRA_CUSTOMER_ID));
		info.getEnrolleeInfo().setEnrolleeId(data.getStringExtra(EXTRA_ENROLLEE_ID));
		
		PackedRecord packedRecord = new PackedRecord();
		
		packedRecord.setFirst(data.getStringExtra(EXTRA_FIRSTNAME));
		packedRecord.setSecond(data.getStringExtra(EXTRA_LASTNAME));
		packedRecord.setThird(data.getStringExtra(EXTRA_PHONE));
		packedRecord.setFourth(data.getStringExtra(EXTRA_EMAIL));
		packedRecord.setFifth(data.getStringExtra(EXTRA_ADDRESS));
		
		info.getEnrolleeInfo().setAuxiliaryData(PackedRecord.toBytes(packedRecord));
		// A missing iris count extra reads as 0.
		info.getIrisInfo().setLeftIrisTemplateCount(data.getIntExtra(EXTRA_NUMBER_LEFT_IRIS, 0));
		info.getIrisInfo().setRightIrisTemplateCount(data.getIntExtra(EXTRA_NUMBER_RIGHT_IRIS, 0));
		info.getIrisInfo().setUnknownIrisTemplateCount(data.getIntExtra(EXTRA_NUMBER_UNKNOWN_IRIS, 0));
	}
	
	/**
	 * Inverse of readEnrolleeFromIntent: it unpacks the auxiliary bytes into the same five extras.
	 */
	public static void writeEnrolleeToIntent(ExtendedEnrolleeInfo info, Intent data){
		data.putExtra(EXTRA_CUSTOMER_ID, info.getEnrolleeInfo().getCustomerId());
		data.putExtra(EXTRA_ENROLLEE_ID, info.getEnrolleeInfo().getEnrolleeId());
		
		PackedRecord packedRecord = PackedRecord.fromBytes(info.getEnrolleeInfo().getAuxiliaryData());
		
		data.putExtra(EXTRA_FIRSTNAME, packedRecord.getFirst());
		data.putExtra(EXTRA_LASTNAME, packedRecord.getSecond());
		data.putExtra(EXTRA_PHONE, packedRecord.getThird());
		data.putExtra(EXTRA_EMAIL, packedRecord.getFourth());
		data.putExtra(EXTRA_ADDRESS, packedRecord.getFifth());
		
		data.putExtra(EXTRA_NUMBER_LEFT_IRIS, info.getIrisInfo().getLeftIrisTemplateCount());
		data.putExtra(EXTRA_NUMBER_RIGHT_IRIS, info.getIrisInfo().getRightIrisTemplateCount());
		data.putExtra(EXTRA_NUMBER_UNKNOWN_IRIS, info.getIrisInfo().getUnknownIrisTemplateCount());
	}
	
	/**
	 * This always requests page 0, because this table shows only one result set.
	 */
	final void loadEnrollees(){
		BaseServiceTask task = new EnrolleeSearchTask(getResources().getString(R.string.title_get_enrollee), getFragmentManager(), this);
    	// The task is registered before it runs so that the result callbacks can find it by ID.
    	addTask(task, false);
    	task.execute(ClientUtils.enrolleeCriteria(0));
	}
	
	private void showDeleteConfirmation(){
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    	dialogBuilder.setTitle(getResources().getString(R.string.txt_information))
    		.setMessage(getResources().getString(R.string.msg_ask_remove_enrollee))
    		.setPositiveButton(getResources().getString(R.string.button_yes), new DeleteEnrolleesClickListener(this))
    		.setNegativeButton(getResources().getString(R.string.button_cancel), new EnrolleesRefreshClickListener(this))
    	;
    	
    	deleteDialog = dialogBuilder.create();
    	
    	// The dismiss listener is attached after create and before show, so it covers every way
    	// the dialog can close.
    	deleteDialog.setOnDismissListener(new EnrolleesDialogDismissListener(this));
    	deleteDialog.show();
    	// Set only once the dialog is actually shown; this is the flag that onSaveInstanceState
    	// stores.
    	confirmDeleteShowing = true;
	}
	
	protected void addRow(ExtendedEnrolleeInfo info){
		LayoutInflater inflater = LayoutInflater.from(this);
		/*
		 * Create a TableRow
		 */
		View row = inflater.inflate(R.layout.enrollee_row, contentTable, false);
		
		/*
		 * Find Columns
		 */
		TextView id = (TextView) row.findViewById(R.id.txt_id);
		TextView firstname = (TextView) row.findViewById(R.id.txt_firstname);
		TextView lastname = (TextView) row.findViewById(R.id.txt_lastname);
		TextView nbr_iris = (TextView) row.findViewById(R.id.txt_nbr_iris);
		
		/*
		 * Set Value
		 */
		id.setText(info.getEnrolleeInfo().getEnrolleeId());
		
		PackedRecord packedRecord = PackedRecord.fromBytes(info.getEnrolleeInfo().getAuxiliaryData());
		
		firstname.setText(packedRecord.getFirst());
		lastname.setText(packedRecord.getSecond());
		nbr_iris.setText(String.valueOf(ClientUtils.totalIrisTemplateCount(info.getIrisInfo())));
		
		/*
		 * Set up the tag
		 */
		row.setTag(info.getEnrolleeInfo().getEnrolleeId());
		
		/*
		 * Set Up Row Click Listener
		 */
		row.setOnClickListener(rowClickListener);
		
		contentTable.addView(row);
	}
	
	@Override
	public boolean onResult(long taskId) {
		boolean callBackHandled = false;
		callBackHandled = super.onResult(taskId);
		
		if(!callBackHandled){
			BaseServiceTask serviceTask = findTaskById(taskId);
			
			if(serviceTask == null){
				return callBackHandled;
			}
			
			removeTask(serviceTask);
			resetClickGuard();
			
			callBackHandled = true;
		}
		return callBackHandled;
	}

	
	@Override
	public boolean onResultWithData(long taskId, Object resultData){
		boolean callBackHandled = false;
		callBackHandled = super.onResultWithData(taskId, resultData);
		if(!callBackHandled){
			BaseServiceTask serviceTask = findTaskById(taskId);
			
			if(serviceTask == null){
				return callBackHandled;
			}
			
			switch(serviceTask.getTaskCode()){
				// Each search result rebuilds the table and map from scratch, so a refresh
				// replaces rows instead of appending them.
				case 11: // enrollee search
					/*
					 * Clear the content
					 */
					contentTable.removeAllViews();
					dataMap.clear();
					
					ExtendedEnrolleeInfo[] infoList = (ExtendedEnrolleeInfo[]) resultData;
					
					// A null result with no error message means nothing was found. A null result
					// with a message means the request failed.
					if(resultData == null){
						if(serviceTask.getErrorMessage() == null || serviceTask.getErrorMessage().equals("")){
							Toast toast = Toast.makeText(this, getResources().getString(R.string.msg_no_enrollee), Toast.LENGTH_SHORT);
							toast.show();
						}else{
							showInfoDialog(getResources().getString(R.string.txt_information), getResources()
									.getString(R.string.msg_get_enrollee_failed)+"\n"+serviceTask.getErrorMessage());
						}
					}else{
						for(ExtendedEnrolleeInfo enrollee: infoList){
						    	addRow(enrollee);
						    	
						    	// Keyed by the same ID as the row tag. If an ID repeats in the
						    	// result, the later record replaces the map entry, but a second
						    	// row is still added.
						    	dataMap.put(enrollee.getEnrolleeInfo().getEnrolleeId(), enrollee);
					    }
					    
					    clearSelection();
					}
					break;
				// Only IDs in the success list are removed, so failed ones stay visible. A null
				// success list removes nothing.
				case 12: // enrollee deletion
					if(resultData == null){
						showInfoDialog(getResources().getString(R.string.txt_information), getResources()
									.getString(R.string.msg_delete_enrollee_failed)+"\n"+serviceTask.getErrorMessage());
					}else if(((UnenrollResults) resultData).getSuccessIdList() != null){
						for(Object successId : ((UnenrollResults) resultData).getSuccessIdList()){
							removeRow(successId);
						}
					}
					
					clearSelection();
					
					break;
			}
			
			/*
			 * Update State
			 */
			resetClickGuard();
			
			/*
			 * Finished executing this callback. Just remove this.
			 */
			removeTaskById(taskId);
			
			callBackHandled = true;
		}
		return callBackHandled;
	}

	@Override
	protected boolean validateEntry(Object data) {
		return updateRow(((ExtendedEnrolleeInfo) data));
	}

	@Override
	protected void addRow(Object data) {
		addRow(((ExtendedEnrolleeInfo) data));
	}
	
	/**
	 * Every row with a matching tag is updated, not just the first. Returns false when
	 * contentTable is null or no row matches.
	 */
	protected boolean updateRow(ExtendedEnrolleeInfo info){
		String tag = info.getEnrolleeInfo().getEnrolleeId();
		
		if(contentTable != null){
			boolean found = false;
			for(int i = 0; i < contentTable.getChildCount(); i++){
				// Every child of contentTable is cast to TableRow, so rows must keep using the
				// enrollee_row layout.
				TableRow row = (TableRow) contentTable.getChildAt(i);
				if(row != null && tag.equals((String) row.getTag())){
					TextView firstname = (TextView) row.findViewById(R.id.txt_firstname);
					TextView lastname = (TextView) row.findViewById(R.id.txt_lastname);
					TextView nbr_iris = (TextView) row.findViewById(R.id.txt_nbr_iris);
					
					PackedRecord packedRecord = PackedRecord.fromBytes(info.getEnrolleeInfo().getAuxiliaryData());
					
					firstname.setText(packedRecord.getFirst());
					lastname.setText(packedRecord.getSecond());
					nbr_iris.setText(String.valueOf(ClientUtils.totalIrisTemplateCount(info.getIrisInfo())));
					
					found = true;
				}
			}
			return found;
		}else{
			return false;
		}
	}

	@Override
	protected void onAdd() {
		/*
		 * Go To Add Screen
		 */
		Intent myIntent = new Intent(this, EnrolleeAddTabActivity.class);
		startActivityForResult(myIntent, REQUEST_ADD);
		
		resetClickGuard();
	}
	
	@Override
	protected void onEdit(){
		List<String> selectedTags = getSelectedTags();
		
    	if(selectedTags.size()>0){
    		
    		Intent myIntent = new Intent(this, EnrolleeEditTabActivity.class);
			
			// When several enrollees are selected, only the first is edited.
			writeEnrolleeToIntent((ExtendedEnrolleeInfo) dataMap.get(selectedTags.get(0)), myIntent);
			
			startActivityForResult(myIntent, REQUEST_EDIT);
			
			resetClickGuard();
			
    	}
	}
	
	@Override 
	protected void setupViews(){
		LayoutInflater inflater = LayoutInflater.from(this);
		
		/*
		 * Create a TableRow
		 */
		View headerRow = inflater.inflate(R.layout.enrollee_row, headerTable, false);
		
		/*
		 * Find Columns
		 */
		TextView id = (TextView) headerRow.findViewById(R.id.txt_id);
		TextView firstname = (TextView) headerRow.findViewById(R.id.txt_firstname);
		TextView lastname = (TextView) headerRow.findViewById(R.id.txt_lastname);
		TextView nbr_iris = (TextView) headerRow.findViewById(R.id.txt_nbr_iris);
		
		id.setTypeface(null, Typeface.BOLD);
    	firstname.setTypeface(null, Typeface.BOLD);
    	lastname.setTypeface(null, Typeface.BOLD);
    	nbr_iris.setTypeface(null, Typeface.BOLD);
    	
    	id.setText(getResources().getString(R.string.txt_id));
    	firstname.setText(getResources().getString(R.string.txt_first_name));
    	lastname.setText(getResources().getString(R.string.txt_last_name));
    	nbr_iris.setText(getResources().getString(R.string.txt_number_iris));
    	
    	headerTable.addView(headerRow);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Skipped when the activity is recreated from saved state, so a configuration change does
		// not start another search.
		if(savedInstanceState == null){
			loadEnrollees();
		}
	}
	
	@Override
    public void onDestroy(){
    	super.onDestroy();
    	// Dismissing here keeps the dialog from outliving its window.
    	if(deleteDialog != null){
    		deleteDialog.dismiss();
    	}
    }
	
	@Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds the confirmation that was open before recreation.
        if(savedInstanceState.getBoolean(KEY_CONFIRM_DELETE_SHOWING)){
        	showDeleteConfirmation();
        }
    }
    
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(KEY_CONFIRM_DELETE_SHOWING, confirmDeleteShowing);
    }

	@Override
	protected void onRefresh() {
		loadEnrollees();
	}

	@Override
	protected void onDelete() {
		showDeleteConfirmation();
	}

	@Override
	protected void onCancel() {
		resetClickGuard();
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode){
			case REQUEST_EDIT:
				if(resultCode == RESULT_OK){
					ExtendedEnrolleeInfo enrollee = new ExtendedEnrolleeInfo();
					
					enrollee.setEnrolleeInfo(new EnrolleeInfo());
					enrollee.setIrisInfo(new IrisInfo());
					
					readEnrolleeFromIntent(data, enrollee);
					
					// The map entry is replaced before the row is updated. If no row matches, the
					// map still holds the new data and only a log entry records the mismatch.
					dataMap.put(enrollee.getEnrolleeInfo().getEnrolleeId(), enrollee);
					
					if(!updateRow(enrollee)){
						Log.e("IriSecureIdClient", "EnrolleesActivty: unable to update row from Edit with enrollee ID "
								+enrollee.getEnrolleeInfo().getEnrolleeId());
					}
					
					clearSelection();
				}
				break;
			case REQUEST_ADD:
				if(resultCode == RESULT_OK){
					
					ExtendedEnrolleeInfo enrollee = new ExtendedEnrolleeInfo();
					
					enrollee.setEnrolleeInfo(new EnrolleeInfo());
					enrollee.setIrisInfo(new IrisInfo());
					
					readEnrolleeFromIntent(data, enrollee);
					
					// An ID that is already listed triggers a refresh prompt instead of adding a
					// second row with the same tag.
					if(!dataMap.containsKey(enrollee.getEnrolleeInfo().getEnrolleeId())){
						dataMap.put(enrollee.getEnrolleeInfo().getEnrolleeId(), enrollee);
						addRow(enrollee);
					}else{
						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				    	dialogBuilder.setIcon(R.drawable.ic_menu_notifications)
				    		.setTitle(getResources().getString(R.string.txt_information))
				    		.setMessage(String.format(getResources().getString(R.string.msg_ask_refresh),enrollee.getEnrolleeInfo().getEnrolleeId()))
				    		.setPositiveButton(getResources().getString(R.string.button_yes), new EnrolleeConfirmClickListener(this))
				    		.setNegativeButton(getResources().getString(R.string.button_no), new EnrolleeDismissClickListener(this))
				    	;
				    	
				    	AlertDialog enrolledDuplicateDialog = dialogBuilder.create();
				    	enrolledDuplicateDialog.show();
					}
				}
				break;
		}
	}

}
