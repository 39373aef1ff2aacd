/*
 * Static helpers that move user, enrollee and customer records between facade objects, Android
 * Intents and Bundles, convert roles and enable flags to localized labels and back, and read or
 * write app settings through PreferenceStore. Roles and enable flags travel as display strings, so
 * the code that writes an Intent and the code that reads it must resolve the same string
 * resources, or parsing falls back to defaults. Paging criteria combine a caller's page index with
 * a page size and sort order read from preferences. The default account is kept as a username plus
 * an encrypted password whose salt and IV are stored beside it; loadDefaultAccount reads back what
 * saveDefaultAccount wrote and what clearDefaultAccount blanks.
 */
package com.evbefen.irisecureidclient.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.SpinnerAdapter;

import com.evbefen.irisecureid.facade.CustomerInfo;
import com.evbefen.irisecureid.facade.DeviceCriteria;
import com.evbefen.irisecureid.facade.EnrolleeCriteria;
import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureid.facade.SortOrder;
import com.evbefen.irisecureid.facade.UserCriteria;
import com.evbefen.irisecureid.facade.UserRole;
import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.security.CipherHelper;
import com.evbefen.irisecureidclient.security.KeyValuePair;
import com.evbefen.irisecureidclient.tasks.PackedRecord;
import com.evbefen.irisecureidclient.task.LoginMode;
import com.evbefen.irisecureidclient.task.PreferenceStore;

import java.io.UnsupportedEncodingException;

public class ClientUtils {
	/**
	 * Bundle keys written by customerToBundle and read by describeCustomer; both sides must use
	 * these same constants.
	 */
	private static final String BUNDLE_CUSTOMER_DESCRIPTION = "customer_description";
	private static final String BUNDLE_CUSTOMER_ENABLE = "customer_enable";

	/**
	 * Intent extra keys shared by each write*ToIntent method and its matching read*FromIntent
	 * method.
	 */
	public static final String EXTRA_CUSTOMER_ID = "customer_id";
	public static final String EXTRA_FIRSTNAME = "firstname";
	public static final String EXTRA_LASTNAME = "lastname";
	public static final String EXTRA_PHONE = "phone";
	public static final String EXTRA_EMAIL = "email";
	public static final String EXTRA_ADDRESS = "address";
	
	
	/**
	 * Enrollee iris-count keys; their strings differ from the user keys EXTRA_IRIS_*_COUNT, so an
	 * enrollee reader must not use the user keys or it gets the default 0.
	 */
	public static final String EXTRA_NUMBER_LEFT_IRIS = "number_left_iris";
	public static final String EXTRA_NUMBER_RIGHT_IRIS = "number_right_iris";
	public static final String EXTRA_NUMBER_UNKNOWN_IRIS = "number_unknown_iris";
	
	
	public static final String EXTRA_ENROLLEE_ID = "enrollee_id";
	
	public static final String EXTRA_USERNAME = "username";
	public static final String EXTRA_PASSWORD = "password";
	
	public static final String EXTRA_ROW_VERSION = "row_version";
	

	
	public static final String EXTRA_ROLE = "role";
	public static final String EXTRA_STATUS = "status";
	
	public static final String EXTRA_IRIS_LEFT_COUNT = "number_iris_left";
	public static final String EXTRA_IRIS_RIGHT_COUNT = "number_iris_right";
	public static final String EXTRA_IRIS_UNKNOWN_COUNT = "number_iris_unknown";


	/**
	 * Keys written by userToBundle and read by describeUser; several have the same string values
	 * as EXTRA_ constants.
	 */
	private static final String BUNDLE_CUSTOMER_ID = "customer_id";
	private static final String BUNDLE_CUSTOMER_NAME = "customer_name";
	private static final String BUNDLE_USERNAME = "username";	
	private static final String BUNDLE_ROLE = "role";
	private static final String BUNDLE_ENABLE = "enable";
	private static final String BUNDLE_IRIS_LEFT_COUNT = "number_iris_left";
	private static final String BUNDLE_IRIS_RIGHT_COUNT = "number_iris_right";
	private static final String BUNDLE_IRIS_UNKNOWN_COUNT = "number_iris_unknown";
	
	/**
	 * Linear scan comparing each adapter item to s through the item's equals; returns the first
	 * matching index or -1 when none matches, e.g. items "A","B" with s "B" gives 1.
	 */
	public static int findSpinnerPosition(SpinnerAdapter adapter, String s){
		for (int i = 0; i < adapter.getCount(); i++){
			if(adapter.getItem(i).equals(s)){
				return i;
			}
		}
		return -1;
	}	
	
	/**
	 * Sum of the three per-eye template counts, e.g. 2 left, 1 right, 0 unknown gives 3.
	 */
	public static int totalIrisTemplateCount(IrisInfo info){
		return info.getLeftIrisTemplateCount() + info.getRightIrisTemplateCount() + info.getUnknownIrisTemplateCount();
	}
	
	/**
	 * Builds and shows the dialog at once, then returns it so the caller can dismiss it; the OK
	 * button closes it through AlertDialog's default button behaviour.
	 */
	public static AlertDialog showMessageDialog(String title, String content, Context context){
	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setTitle(title)
	           .setMessage(content)
	           .setIcon(R.drawable.ic_menu_notifications)
	           .setPositiveButton(R.string.button_ok, new EmptyClickListener())
	           
	           ;
	    AlertDialog alertDialog = builder.create();
	    alertDialog.show();
		
	    return alertDialog;
	}
	
	
	/**
	 * The enable flag is stored as a localized label rather than a boolean because
	 * describeCustomer only prints it as text.
	 */
	public static Bundle customerToBundle(CustomerInfo customer, Context context){
		Bundle result = new Bundle();
		result.putString(BUNDLE_CUSTOMER_ID, customer.getCustomerId());
		result.putString(BUNDLE_CUSTOMER_NAME, customer.getCustomerName());
		result.putString(BUNDLE_CUSTOMER_ENABLE, enableLabel(context, customer.isEnable()));
		result.putString(BUNDLE_CUSTOMER_DESCRIPTION, customer.getDescription());
		return result;
	}
	
	/**
	 * Role and enable flag go in as labels, the three counts as ints that describeUser later adds
	 * together.
	 */
	public static Bundle userToBundle(ExtendedUserInfo user, Context context) {
		Bundle result = new Bundle();
		result.putString(BUNDLE_USERNAME, user.getUserInfo().getUserName());
		result.putString(BUNDLE_ROLE, roleLabel(context, user.getUserInfo().getRole()));
		result.putString(BUNDLE_ENABLE, enableLabel(context, user.getUserInfo().isEnable()));
		result.putInt(BUNDLE_IRIS_LEFT_COUNT, user.getIrisInfo().getLeftIrisTemplateCount());
		result.putInt(BUNDLE_IRIS_RIGHT_COUNT, user.getIrisInfo().getRightIrisTemplateCount());
		result.putInt(BUNDLE_IRIS_UNKNOWN_COUNT, user.getIrisInfo().getUnknownIrisTemplateCount());
		return result;
	}
	
	/**
	 * The stored preference is parsed with Integer.valueOf, so a non-numeric value throws
	 * NumberFormatException; a number outside 0 to 3 yields null.
	 */
	public static IrisDataFormat getIrisDataFormat(){
		int value = Integer.valueOf(PreferenceStore.getValue("irisecureidclient_iris_format_type"));
		return toIrisDataFormat(value);
	}	
	
	/**
	 * Maps 0 to TEMPLATE, 1 to IMAGE, 2 to ENCRYPTED_TEMPLATE and 3 to ENCRYPTED_IMAGE; any other
	 * value leaves result null, which callers must handle.
	 */
	public static IrisDataFormat toIrisDataFormat(int value){
		IrisDataFormat result = null;
		switch(value) {
		case 0:
			result = IrisDataFormat.TEMPLATE;				
			break;
		case 1:
			result = IrisDataFormat.IMAGE;					
			break;
		case 2:
			result = IrisDataFormat.ENCRYPTED_TEMPLATE;
			break;
		case 3:
			result = IrisDataFormat.ENCRYPTED_IMAGE;
			break;
		}
		return result;				
	}
	
	/**
	 * Inverse of roleLabel: compares the text with each localized role label in turn. Text
	 * matching none of them keeps the ROLE_ADMIN default, and a null role throws
	 * NullPointerException from role.equals.
	 */
	public static UserRole parseUserRole(Context context, String role){
		UserRole result = UserRole.ROLE_ADMIN;
		if(role.equals(context.getResources().getString(R.string.item_administrator))){
			result = UserRole.ROLE_ADMIN;
		}else if(role.equals(context.getResources().getString(R.string.item_manager))){
			result = UserRole.ROLE_MANAGER;
		}else if(role.equals(context.getResources().getString(R.string.item_operator))){
			result = UserRole.ROLE_OPERATOR;
		}else if(role.equals(context.getResources().getString(R.string.item_evbefen_view))){
			result = UserRole.ROLE_EVBEFEN_VIEW;
		}else if(role.equals(context.getResources().getString(R.string.item_evbefen_edit))){
			result = UserRole.ROLE_EVBEFEN_EDIT;
		}
		return result;
	}
	
	/**
	 * A role not handled by the switch returns the empty string, and a null role throws
	 * NullPointerException when the switch reads it.
	 */
	public static String roleLabel(Context context, UserRole role){
		String result = "";
		switch(role) {
		case ROLE_ADMIN:				
			result = context.getResources().getString(R.string.item_administrator);
			break;
		case ROLE_MANAGER:				
			result = context.getResources().getString(R.string.item_manager);
			break;
		case ROLE_OPERATOR:			
			result = context.getResources().getString(R.string.item_operator);
			break;
		case ROLE_EVBEFEN_VIEW:			
			result =  context.getResources().getString(R.string.item_evbefen_view);
			break;
		case ROLE_EVBEFEN_EDIT:
			result =  context.getResources().getString(R.string.item_evbefen_edit);
			break;		
		}
		return result;
	}
	
	public static String enableLabel(Context context, boolean enable){
		return enable?context.getResources().getString(R.string.item_enable)
				:context.getResources().getString(R.string.item_disable);
	}
	
	/**
	 * Each line is a localized caption followed by the stored value; a missing string key appends
	 * "null", while missing counts default to 0, e.g. counts 2, 1 and 0 print as "3".
	 */
	public static String describeUser(Bundle data, Context context){
		String result = "";
		StringBuilder builder = new StringBuilder(result);
		builder.append(context.getResources().getString(R.string.txt_eui_username));
		builder.append(data.getString(BUNDLE_USERNAME)).append("\n");
		builder.append(context.getResources().getString(R.string.txt_eui_role));
		builder.append(data.getString(BUNDLE_ROLE)).append("\n");
		builder.append(context.getResources().getString(R.string.txt_eui_status));
		builder.append(data.getString(BUNDLE_ENABLE)).append("\n");
		builder.append(context.getResources().getString(R.string.txt_eui_number_iris));
		builder.append(
					String.valueOf(     
							data.getInt(BUNDLE_IRIS_LEFT_COUNT, 0)
							+ data.getInt(BUNDLE_IRIS_RIGHT_COUNT, 0)
							+ data.getInt(BUNDLE_IRIS_UNKNOWN_COUNT, 0)
							));
		return builder.toString();
	}

	public static String buildServiceUrl(String text){
		return "https://" + text + "/IriSecureID/IriSecureIDService";
	}
		
		
	/**
	 * Appends spaces until the length reaches totalWidth; a longer value is returned unchanged,
	 * not cut, e.g. ("ab", 5) gives "ab" plus three spaces.
	 */
	public static String padRight(String value, int totalWidth) {
		StringBuilder sb = new StringBuilder(totalWidth);
		sb.append(value);
		for (int i = value.length(); i < totalWidth; i++) {
			sb.append(' ');
		}
		return sb.toString();
	}	
	
	/**
	 * Reads the extras written by writeUserToIntent, parsing role and status back from their
	 * labels; missing counts and row version default to 0, while a missing role or status string
	 * throws NullPointerException in the parse methods.
	 */
	public static void readUserFromIntent(Context context, Intent intent, ExtendedUserInfo user){
		String customerId = intent.getStringExtra(EXTRA_CUSTOMER_ID);
		String userName = intent.getStringExtra(EXTRA_USERNAME);
		String password = intent.getStringExtra(EXTRA_PASSWORD);
		String role = intent.getStringExtra(EXTRA_ROLE);
		String status = intent.getStringExtra(EXTRA_STATUS);
		
		int leftIrisCount = intent.getIntExtra(EXTRA_IRIS_LEFT_COUNT, 0);
		int rightIrisCount = intent.getIntExtra(EXTRA_IRIS_RIGHT_COUNT, 0);
		int unknownIrisCount = intent.getIntExtra(EXTRA_IRIS_UNKNOWN_COUNT, 0);
		int rowVersion = intent.getIntExtra(EXTRA_ROW_VERSION, 0);
		
		user.getUserInfo().setCustomerId(customerId);
		user.getUserInfo().setUserName(userName);
		user.getUserInfo().setPassword(password);
		user.getUserInfo().setRole(parseUserRole(context, role));
		user.getUserInfo().setEnable(parseEnabled(context, status));
		user.getIrisInfo().setLeftIrisTemplateCount(leftIrisCount);
		user.getIrisInfo().setRightIrisTemplateCount(rightIrisCount);
		user.getIrisInfo().setUnknownIrisTemplateCount(unknownIrisCount);
		user.getUserInfo().setRowVersion(rowVersion);
	}
		
	/**
	 * Writes the same keys readUserFromIntent reads, with role and status as localized labels so
	 * the receiving screen can show them directly.
	 */
	public static void writeUserToIntent(Context context, ExtendedUserInfo user, Intent intent){
		intent.putExtra(EXTRA_CUSTOMER_ID, user.getUserInfo().getCustomerId());
		intent.putExtra(EXTRA_USERNAME, user.getUserInfo().getUserName());
		intent.putExtra(EXTRA_PASSWORD, user.getUserInfo().getPassword());
		intent.putExtra(EXTRA_ROLE, roleLabel(context, user.getUserInfo().getRole()));
		intent.putExtra(EXTRA_STATUS, enableLabel(context, user.getUserInfo().isEnable()));
		intent.putExtra(EXTRA_IRIS_LEFT_COUNT, user.getIrisInfo().getLeftIrisTemplateCount());
		intent.putExtra(EXTRA_IRIS_RIGHT_COUNT, user.getIrisInfo().getRightIrisTemplateCount());
		intent.putExtra(EXTRA_IRIS_UNKNOWN_COUNT, user.getIrisInfo().getUnknownIrisTemplateCount());
		intent.putExtra(EXTRA_ROW_VERSION, user.getUserInfo().getRowVersion());
	}
	

	
	/**
	 * The five contact fields are packed into one PackedRecord in a fixed slot order, first name
	 * through address, and stored as the enrollee's auxiliary bytes.
	 */
	public static void readEnrolleeFromIntent(Intent intent, ExtendedEnrolleeInfo enrollee){
		enrollee.getEnrolleeInfo().setCustomerId(intent.getStringExtra(EXTRA_CUSTOMER_ID));
		enrollee.getEnrolleeInfo().setEnrolleeId(intent.getStringExtra(EXTRA_ENROLLEE_ID));
		
		PackedRecord record = new PackedRecord();
		record.setFirst(intent.getStringExtra(EXTRA_FIRSTNAME));
		record.setSecond(intent.getStringExtra(EXTRA_LASTNAME));
		record.setThird(intent.getStringExtra(EXTRA_PHONE));
		record.setFourth(intent.getStringExtra(EXTRA_EMAIL));
		record.setFifth(intent.getStringExtra(EXTRA_ADDRESS));

		enrollee.getEnrolleeInfo().setAuxiliaryData(PackedRecord.toBytes(record));
		
		enrollee.getIrisInfo().setLeftIrisTemplateCount(intent.getIntExtra(EXTRA_NUMBER_LEFT_IRIS, 0));
		enrollee.getIrisInfo().setRightIrisTemplateCount(intent.getIntExtra(EXTRA_NUMBER_RIGHT_IRIS, 0));
		enrollee.getIrisInfo().setUnknownIrisTemplateCount(intent.getIntExtra(EXTRA_NUMBER_UNKNOWN_IRIS, 0));
		
		enrollee.getEnrolleeInfo().setRowVersion(intent.getIntExtra(EXTRA_ROW_VERSION, 0));

		
	}
	
	public static void writeEnrolleeToIntent(ExtendedEnrolleeInfo enrollee, Intent intent){
		intent.putExtra(EXTRA_CUSTOMER_ID, enrollee.getEnrolleeInfo().getCustomerId());
		intent.putExtra(EXTRA_ENROLLEE_ID, enrollee.getEnrolleeInfo().getEnrolleeId());
		
		// Unpacks with the same slot order readEnrolleeFromIntent uses; changing the order on one
		// side would swap fields on the other.
		PackedRecord record = PackedRecord.fromBytes(enrollee.getEnrolleeInfo().getAuxiliaryData());
		
		intent.putExtra(EXTRA_FIRSTNAME, record.getFirst()); 
		intent.putExtra(EXTRA_LASTNAME, record.getSecond());
		intent.putExtra(EXTRA_PHONE, record.getThird());
		intent.putExtra(EXTRA_EMAIL, record.getFourth());
		intent.putExtra(EXTRA_ADDRESS, record.getFifth());

		intent.putExtra(EXTRA_NUMBER_LEFT_IRIS, enrollee.getIrisInfo().getLeftIrisTemplateCount());
		intent.putExtra(EXTRA_NUMBER_RIGHT_IRIS, enrollee.getIrisInfo().getRightIrisTemplateCount());
		intent.putExtra(EXTRA_NUMBER_UNKNOWN_IRIS, enrollee.getIrisInfo().getUnknownIrisTemplateCount());

		intent.putExtra(EXTRA_ROW_VERSION, enrollee.getEnrolleeInfo().getRowVersion());

	}
	
	/**
	 * Stores both values as given; callers pass whatever URL form they want persisted.
	 */
	public static void saveServiceSettings(String serviceUrl, String customerId){
		PreferenceStore.setValue("irisecureidclient_service_address", serviceUrl);
		PreferenceStore.setValue("irisecureidclient_customer_id", customerId);
	}
	
	/**
	 * Returns false without writing anything when the username or password is null or empty.
	 */
	public static boolean saveDefaultAccount(KeyValuePair pair){
		boolean result = false;

		if (null == pair.getKey() || pair.getKey().length() <= 0)
			return result;

		if (null == pair.getValue() || pair.getValue().length() <= 0)
			return result;

		try
		{
			// getBytes("UTF-8") is the only call that can throw UnsupportedEncodingException, and
			// it runs before any preference write, so a failure leaves the previously stored
			// account untouched.
			byte[] plaintext = pair.getValue().getBytes("UTF-8");

			// mode 1 encrypts with a freshly generated salt and IV
			CipherHelper helper = new CipherHelper(
					"<secret-passphrase>".toCharArray(), null, null,
					1);

			// Salt and IV must be persisted with the ciphertext because loadDefaultAccount
			// rebuilds the cipher in mode 2 from them.
			byte[] salt = helper.getSalt();
			byte[] iv = helper.getIv();
			byte[] ciphertext = helper.encryptBytes(plaintext);

			// All four values are written together and Base64-encoded so the binary data fits the
			// string preference store.
			PreferenceStore.setValue("irisecureidclient_username", pair.getKey());
			PreferenceStore.setValue("irisecureidclient_password",
					CipherHelper.encodeBase64(ciphertext));
			PreferenceStore.setValue("irisecureidclient_crypto_iv",
					CipherHelper.encodeBase64(iv));
			PreferenceStore.setValue("irisecureidclient_crypto_salt",
					CipherHelper.encodeBase64(salt));

		} catch (UnsupportedEncodingException e){
			if (e != null)
				Log.e("IriSecureIdClient",
						"unable to save Default Account: " + e.getMessage());
			return result;
		}
		result = true;
		return result;
	}
	
	/**
	 * Maps 0 to NONE, 1 to ASCENDING and 2 to DESCENDING; any other value also yields DESCENDING.
	 */
	public static SortOrder sortOrderOf(int value){
		SortOrder result = SortOrder.DESCENDING;
		switch(value){
		case 0:
			result = SortOrder.NONE;
			break;
		case 1:
			result = SortOrder.ASCENDING;
			break;
		case 2:
			result = SortOrder.DESCENDING;
			break;			
		}
		return result;
	}
	
	/**
	 * Only the exact string "0" selects PASSWORD; every other stored value selects
	 * IRIS_AND_PASSWORD.
	 */
	public static LoginMode getLoginMode(){
		return PreferenceStore.getValue("irisecureidclient_login_mode").equals("0")?LoginMode.PASSWORD:LoginMode.IRIS_AND_PASSWORD;
	}
	
	/**
	 * Same layout as describeUser, except the last line (description) has no trailing newline.
	 */
	public static String describeCustomer(Bundle data, Context context){
		String result = "";
		StringBuilder builder = new StringBuilder(result);
		builder.append(context.getResources().getString(R.string.txt_ci_id));
		builder.append(data.getString(BUNDLE_CUSTOMER_ID)).append("\n");
		
		builder.append(context.getResources().getString(R.string.txt_ci_name));
		builder.append(data.getString(BUNDLE_CUSTOMER_NAME)).append("\n");
		
		builder.append(context.getResources().getString(R.string.txt_ci_status));
		builder.append(data.getString(BUNDLE_CUSTOMER_ENABLE)).append("\n");
		
		builder.append(context.getResources().getString(R.string.txt_ci_descr));
		builder.append(data.getString(BUNDLE_CUSTOMER_DESCRIPTION));
		return builder.toString();
	}	
	
	/**
	 * replace removes every occurrence anywhere in the text, not only a leading scheme or trailing
	 * path.
	 */
	public static String stripServiceUrl(String text){
		String result = text.replace("https://", "");
		result = result.replace("/IriSecureID/IriSecureIDService", "");
		return result;
	}
	
	/**
	 * Text matching neither label returns false, and null text throws NullPointerException.
	 */
	public static boolean parseEnabled(Context context, String text){
		boolean result = false;
		if(text.equals(context.getResources().getString(R.string.item_enable))){
			result = true;
		}else if(text.equals(context.getResources().getString(R.string.item_disable))){
			result = false;
		}
		return result;
	}
	
	/**
	 * Start index is pageSize times pageIndex, e.g. page size 20 and page 3 give start 60 and size
	 * 20; a negative index returns null. It uses the full max-enrollees setting, not the capped
	 * getEnrolleePageSize.
	 */
	public static EnrolleeCriteria enrolleeCriteria(int pageIndex){
		if(pageIndex < 0){
			return null;
		}
		int pageSize = Integer.valueOf(PreferenceStore.getValue("irisecureidclient_max_enrollees"));
		int sortOrder = Integer.valueOf(PreferenceStore.getValue("irisecureidclient_data_retrievement_sort_order"));
		SortOrder order = sortOrderOf(sortOrder);		
		
		EnrolleeCriteria result = new EnrolleeCriteria();
		result.setStartIndex(pageSize*pageIndex);
		result.setSize(pageSize);
		result.setSortOrder(order);
		return result;
	}
	
	public static String getDeviceId(){
		return PreferenceStore.getValue("irisecureidclient_device_id");
	}
	
	public static void setFirstTime(String value){
		PreferenceStore.setValue("irisecureidclient_firstime", value);
	}
	
	/**
	 * Same paging arithmetic as enrolleeCriteria, using the max-users setting.
	 */
	public static UserCriteria userCriteria(int pageIndex){
		if(pageIndex < 0){
			return null;
		}
		int pageSize = Integer.valueOf(PreferenceStore.getValue("irisecureidclient_max_users"));
		int sortOrder = Integer.valueOf(PreferenceStore.getValue("irisecureidclient_data_retrievement_sort_order"));
		SortOrder order = sortOrderOf(sortOrder);		
		
		UserCriteria result = new UserCriteria();
		result.setStartIndex(pageSize*pageIndex);
		result.setSize(pageSize);
		result.setSortOrder(order);
		return result;	
	}
	
	/**
	 * Pads to nine characters, e.g. "Name" gets five trailing spaces.
	 */
	public static String padLabel(String label){
		return padRight(label, 9);
	}
	
	/**
	 * Only the exact string "true" counts; any other stored value returns false.
	 */
	public static boolean isFirstTime(){
		return PreferenceStore.getValue("irisecureidclient_firstime").equals("true");
	}
	
	/**
	 * Same paging arithmetic as enrolleeCriteria, using the max-devices setting.
	 */
	public static DeviceCriteria deviceCriteria(int pageIndex) {
		if(pageIndex < 0){
			return null;
		}
		int pageSize = Integer.valueOf(PreferenceStore.getValue("irisecureidclient_max_devices"));
		int sortOrder = Integer.valueOf(PreferenceStore.getValue("irisecureidclient_data_retrievement_sort_order"));
		SortOrder order = sortOrderOf(sortOrder);		
		
		DeviceCriteria result = new DeviceCriteria();
		result.setStartIndex(pageSize*pageIndex);
		result.setSize(pageSize);
		result.setSortOrder(order);
		return result;		
	}

	/**
	 * Blanks rather than removes the keys, so loadDefaultAccount's empty-username check returns
	 * null afterwards.
	 */
	public static void clearDefaultAccount(){
		PreferenceStore.setValue("irisecureidclient_username", "");
		PreferenceStore.setValue("irisecureidclient_password", "");
		PreferenceStore.setValue("irisecureidclient_crypto_iv", "");
		PreferenceStore.setValue("irisecureidclient_crypto_salt", "");		
	}
	
	/**
	 * Returns null when no username is stored. Otherwise it decodes the three Base64 values
	 * written by saveDefaultAccount and decrypts the password with them.
	 */
	public static KeyValuePair loadDefaultAccount(){
		KeyValuePair result = null;
		String username = PreferenceStore.getValue("irisecureidclient_username");

		if(username.length() == 0)
			return null;
		
		byte [] encrypted = CipherHelper.decodeBase64(PreferenceStore.getValue("irisecureidclient_password"));
		byte [] iv = CipherHelper.decodeBase64(PreferenceStore.getValue("irisecureidclient_crypto_iv"));
		byte [] salt = CipherHelper.decodeBase64(PreferenceStore.getValue("irisecureidclient_crypto_salt"));
		// mode 2 decrypts with the stored salt and IV
		CipherHelper helper = new CipherHelper("<secret-passphrase>".toCharArray(), salt, iv, 2);
		try {
			// If the decrypted bytes cannot be turned into a UTF-8 string, the exception is logged
			// and result stays null.
			String password = new String(helper.decryptBytes(encrypted), "UTF-8");
			result = new KeyValuePair();
			result.setKey(username);
			result.setValue(password);
		} catch (UnsupportedEncodingException e) {
			if (e != null)
				Log.e("IriSecureIdClient",
						"unable to get Default Account: " + e.getMessage());
		}
		return result;
	}
	
	public static int getMaxEnrollees(){
		
		return Integer.valueOf(PreferenceStore.getValue("irisecureidclient_max_enrollees"));
	}
	
	/**
	 * Caps the stored maximum at ten, e.g. 25 gives 10 and 4 gives 4.
	 */
	public static int getEnrolleePageSize(){
		int size = getMaxEnrollees();
		int pageSize = size > 10? 10: size;
		return pageSize;
	}
	
	public static int getMaxUsers(){
		return Integer.valueOf(PreferenceStore.getValue("irisecureidclient_max_users"));
	}
	
	/**
	 * Same cap of ten as getEnrolleePageSize, applied to the max-users setting.
	 */
	public static int getUserPageSize(){
		int size = getMaxUsers();
		int pageSize = size > 10? 10 : size;
		return pageSize;
	}
	
	public static int getMaxDevices(){
		return Integer.valueOf(PreferenceStore.getValue("irisecureidclient_max_devices"));
	}
	
	/**
	 * Same cap of ten, applied to the max-devices setting.
	 */
	public static int getDevicePageSize(){
		int size = getMaxDevices();
		int pageSize = size > 10? 10: size;		
		return	pageSize;	
	}	
	
}
