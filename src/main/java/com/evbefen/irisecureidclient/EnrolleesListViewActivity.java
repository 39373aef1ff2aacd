package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.EnrolleeCriteria;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureid.facade.UnenrollResults;
import com.evbefen.irisecureidclient.adapter.EnrolleeAdapter;
import com.evbefen.irisecureidclient.adapter.PagingScrollListener;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.EnrolleeSearchTask;

import java.util.Arrays;
import java.util.List;

/**
 * Paged enrollee list. The scroll listener's loaded count must be kept in step whenever items are
 * merged or removed, or paging requests the wrong pages.
 */
public class EnrolleesListViewActivity extends ListViewActivity{
	private static final int REQUEST_EDIT = 0;
	private static final int REQUEST_ADD = 1;
	
	private static final String KEY_CONFIRM_DELETE_SHOWING = "confirm_delete_showing";
	boolean confirmDeleteShowing = false;
	
	private AlertDialog deleteDialog;
	
	/**
	 * Page 0 comes from refresh and first creation; later pages come from onLoadPage.
	 */
	private void loadEnrollees(int page){
		EnrolleeCriteria criteria = ClientUtils.enrolleeCriteria(page);
		BaseServiceTask task = new EnrolleeSearchTask(getResources().getString(R.string.title_get_enrollee), getFragmentManager(), this);
    	addTask(task, false);
    	task.execute(criteria);
	}
	
	private void showDeleteConfirmation(){
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    	dialogBuilder.setTitle(getResources().getString(R.string.txt_information))
    		.setMessage(getResources().getString(R.string.msg_ask_remove_enrollee))
    		.setPositiveButton(getResources().getString(R.string.button_yes), new DeleteSelectedClickListener(this))
    		.setNegativeButton(getResources().getString(R.string.button_cancel), new ListViewReloadClickListener(this))
    	;
    	
    	deleteDialog = dialogBuilder.create();
    	
    	deleteDialog.setOnDismissListener(new ListViewDialogDismissListener(this));
    	deleteDialog.show();
    	confirmDeleteShowing = true;
	}
	
	@Override
	public void onLoadPage(int page){
		loadEnrollees(page);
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
	
	@SuppressWarnings("unchecked")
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
				case 11: // enrollee search
					
					ExtendedEnrolleeInfo[] infoList = (ExtendedEnrolleeInfo[]) resultData;
					
					if(resultData == null){
						if(serviceTask.getErrorMessage() == null || serviceTask.getErrorMessage().equals("")){
							Toast toast = Toast.makeText(this, getResources().getString(R.string.msg_no_enrollee), Toast.LENGTH_SHORT);
							toast.show();
						}else{
							showInfoDialog(getResources().getString(R.string.txt_information), getResources()
									.getString(R.string.msg_get_enrollee_failed)+"\n"+serviceTask.getErrorMessage());
						}
					}else{
						List<ExtendedEnrolleeInfo> tempList = Arrays.asList(infoList);
						
						/*
	        			 * Adjust the total count before the new list is added.
	        			 */
	        			int selectedItemCount = countExisting(tempList);
	        			scrollListener.setLoadedCount(scrollListener.getLoadedCount()-selectedItemCount);
	        			
						addItems(tempList);
					}
					
					resetClickGuard();
					
					removeTaskById(taskId);
					
					callBackHandled = true;
					break;
				case 12: // enrollee deletion
					// A null result, a null success list and an empty success list are all treated
					// as a failed deletion.
					if(resultData == null || ((UnenrollResults) resultData).getSuccessIdList() == null
							|| ((UnenrollResults) resultData).getSuccessIdList().size() == 0){
						showInfoDialog(getResources().getString(R.string.txt_information), getResources()
									.getString(R.string.msg_delete_enrollee_failed)+"\n"+serviceTask.getErrorMessage());
					}else{
						UnenrollResults unenrollResults = (UnenrollResults) resultData;
						
						int count = 0;
						// Only IDs actually found and removed lower the loaded count. For example,
						// 3 reported successes of which 2 were listed subtract 2.
						for(String successId : (List<String>) unenrollResults.getSuccessIdList()){
							if(removeItemById(successId)){
								count++;
							}
						}
						
						scrollListener.setLoadedCount(scrollListener.getLoadedCount()-count);
						
						// If any item failed, a partial-failure dialog is shown even though the
						// successful items were already removed.
						if(unenrollResults.getFailedItemList() != null && unenrollResults.getFailedItemList().size() > 0){
							showInfoDialog(getResources().getString(R.string.txt_information), getResources()
									.getString(R.string.msg_delete_enrollee_failed_partial)+"\n"+serviceTask.getErrorMessage());
						}else{
							Toast toast = Toast.makeText(this, getResources().getString(R.string.msg_delete_enrollee_success), Toast.LENGTH_SHORT);
							toast.show();
						}
					}
					
					clearSelection();
					resetClickGuard();
					
					removeTaskById(taskId);
					
					callBackHandled = true;
					break;
			}
		}
		return callBackHandled;
	}
	
	@Override
    protected void setupViews(){
    	LayoutInflater inflater = LayoutInflater.from(this);
		
		/*
		 * Create a TableRow
		 */
		View headerEnrollee = (View) inflater.inflate(R.layout.enrollee_row, headerTable, false);
		
		/*
		 * Find Columns
		 */
		TextView id = (TextView) headerEnrollee.findViewById(R.id.txt_id);
		TextView firstname = (TextView) headerEnrollee.findViewById(R.id.txt_firstname);
		TextView lastname = (TextView) headerEnrollee.findViewById(R.id.txt_lastname);
		TextView nbr_iris = (TextView) headerEnrollee.findViewById(R.id.txt_nbr_iris);
		
		id.setTypeface(null, Typeface.BOLD);
    	firstname.setTypeface(null, Typeface.BOLD);
    	lastname.setTypeface(null, Typeface.BOLD);
    	nbr_iris.setTypeface(null, Typeface.BOLD);
    	
    	id.setText(getResources().getString(R.string.txt_id));
    	firstname.setText(getResources().getString(R.string.txt_first_name));
    	lastname.setText(getResources().getString(R.string.txt_last_name));
    	nbr_iris.setText(getResources().getString(R.string.txt_number_iris));
    	
    	// findViewById returns null when a container is absent from the layout, so each one is
    	// checked before the header background is applied.
    	View lastnameView = headerEnrollee.findViewById(R.id.id_container);
        if(lastnameView != null){
        	lastnameView.setBackgroundResource(R.drawable.border_header_bg);
        }
        
        lastnameView = headerEnrollee.findViewById(R.id.firstname_container);
        if(lastnameView != null){
        	lastnameView.setBackgroundResource(R.drawable.border_header_bg);
        }

        lastnameView = headerEnrollee.findViewById(R.id.lastname_container);
        if(lastnameView != null){
        	lastnameView.setBackgroundResource(R.drawable.border_header_bg);
        }

        lastnameView = headerEnrollee.findViewById(R.id.number_iris_container);
        if(lastnameView != null){
        	lastnameView.setBackgroundResource(R.drawable.border_header_bg);
        }
    	
    	headerTable.addView(headerEnrollee);
    }
    
    @Override
    protected void onCancelClicked() {
		resetClickGuard();
		finish();
	}
    
    @Override
	protected void loadData() {
    	adapter = new EnrolleeAdapter(this);
    	
    }
    
    @Override
	protected void onListReady() {
		// Page size and the enrollee cap both come from ClientUtils; the listener is created once
		// the list exists.
		scrollListener = new PagingScrollListener(ClientUtils.getEnrolleePageSize(), ClientUtils.getMaxEnrollees());
	}
    
    @Override
    protected void onRefresh() {
      	loadEnrollees(0);
    }
    
    @Override
    protected void onDelete() {
    	showDeleteConfirmation();
    }
    
    @Override
	protected void onEdit(){
		List<String> selectedTags = getSelectedIds();
		
    	if(selectedTags.size()>0){
    		
    		Intent myIntent = new Intent(this, EnrolleeEditTabActivity.class);
			
			ClientUtils.writeEnrolleeToIntent((ExtendedEnrolleeInfo) findItem(selectedTags.get(0)), myIntent);
			
			startActivityForResult(myIntent, REQUEST_EDIT);
			
			resetClickGuard();
			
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		switch(requestCode){
			case REQUEST_EDIT:
				if(resultCode == RESULT_OK){
					ExtendedEnrolleeInfo enrollee = new ExtendedEnrolleeInfo();
					
					enrollee.setEnrolleeInfo(new EnrolleeInfo());
					enrollee.setIrisInfo(new IrisInfo());
					
					ClientUtils.readEnrolleeFromIntent(data, enrollee);
					
					if(!updateItem(enrollee)){
						Log.e("IriSecureIdClient", "EnrolleesActivty: unable to update row from Edit with enrollee ID "
								+enrollee.getEnrolleeInfo().getEnrolleeId());
					}
					
					clearSelection();
					
					return;
				}
				break;
			case REQUEST_ADD:
				if(resultCode == RESULT_OK){
					
					ExtendedEnrolleeInfo enrollee = new ExtendedEnrolleeInfo();
					
					enrollee.setEnrolleeInfo(new EnrolleeInfo());
					enrollee.setIrisInfo(new IrisInfo());
					
					ClientUtils.readEnrolleeFromIntent(data, enrollee);
					
					// An ID that is already listed asks whether to refresh instead of adding a
					// duplicate item.
					if(containsItemId(enrollee.getEnrolleeInfo().getEnrolleeId())){
						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				    	dialogBuilder.setIcon(R.drawable.ic_menu_notifications)
				    		.setTitle(getResources().getString(R.string.txt_information))
				    		.setMessage(String.format(getResources().getString(R.string.msg_ask_refresh),enrollee.getEnrolleeInfo().getEnrolleeId()))
				    		.setPositiveButton(getResources().getString(R.string.button_yes), new ListViewDeleteConfirmListener(this))
				    		.setNegativeButton(getResources().getString(R.string.button_no), new ListViewCancelClickListener(this))
				    	;
				    	
				    	AlertDialog enrolledDuplicateDialog = dialogBuilder.create();
				    	enrolledDuplicateDialog.show();
				    	
				    	return;
					}else{
						addItem(enrollee);
						
						return;
					}
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Skipped on recreation so a configuration change does not reload page 0.
		if(savedInstanceState == null){
			loadEnrollees(0);
		}
	}
	
	@Override
    public void onDestroy(){
    	super.onDestroy();
    	if(deleteDialog != null){
    		deleteDialog.dismiss();
    	}
    }
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds the delete confirmation that was open before recreation.
        if(savedInstanceState.getBoolean(KEY_CONFIRM_DELETE_SHOWING)){
        	showDeleteConfirmation();
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(KEY_CONFIRM_DELETE_SHOWING, confirmDeleteShowing);
    }
}
