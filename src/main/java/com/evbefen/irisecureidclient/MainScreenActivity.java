/*
 * Holds the logged-in user's name and role in static fields and opens each part of the app from
 * six buttons. Every screen is opened through openScreen, which starts it for a result and marks a
 * sub-activity as launching. onActivityResult then either passes logout-type results back up and
 * finishes, or releases the click guard through resetClickGuard. FeatureFlags.ENABLED picks the
 * list-view or plain variant of the enrollees, users and certificate screens.
 */
package com.evbefen.irisecureidclient;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.evbefen.irisecureid.facade.UserRole;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;

/**
 * The main screen shown after login: one button for each part of the app.
 */
public class MainScreenActivity extends SecureActivity implements ActionCallback {

	/** Name and role of the logged-in user, set by the login screen. */
	static String userName;
	/**
	 * Static, so the value is shared by every instance and readable through the static methods
	 * without an activity reference.
	 */
	static UserRole userRole;

	/**
	 * Every main button is registered with it in onCreate; activeButtonId is the id that
	 * resetClickGuard releases.
	 */
	ButtonHelper buttonTracker;
	int activeButtonId;
	/**
	 * Set when a screen is started and cleared in resetClickGuard.
	 */
	boolean launchingSubActivity = false;

	Button identificationButton;
	Button verificationButton;
	Button enrollmentButton;
	Button userButton;
	Button securityButton;
	Button settingButton;

	/**
	 * @return the name of the logged-in user
	 */
	public static String validateSession() {
		// Performs no check: it returns the stored name as it is, which is null until something
		// sets it.
		return userName;
	}

	/**
	 * @return the role of the logged-in user, or null
	 */
	public static UserRole getUserRole() {
		return userRole;
	}

	private void openScreen(Intent intent) {
		launchingSubActivity = true;
		// The request code is 0 for every screen; onActivityResult tells results apart only by
		// result code.
		startActivityForResult(intent, 0);
	}

	void openIdentification() {
		openScreen(new Intent(this, IdentificationActivity.class));
	}

	void openVerification() {
		openScreen(new Intent(this, VerificationActivity.class));
	}

	void openEnrollment() {
		openScreen(new Intent(this, FeatureFlags.ENABLED
				? EnrolleesListViewActivity.class : EnrolleesActivity.class));
	}

	void openUserList() {
		openScreen(new Intent(this, FeatureFlags.ENABLED
				? UsersListViewActivity.class : UsersActivity.class));
	}

	void openCertificates() {
		openScreen(new Intent(this, FeatureFlags.ENABLED
				? CertificateTabListViewActivity.class : CertificateTabActivity.class));
	}

	void openSettings() {
		Intent intent = new Intent(this, SettingsActivity.class);
		// Passes the settings screen the caller's name and permission to log out; onActivityResult
		// reads isLogoutExtra when the result code is 4.
		intent.putExtra(SettingsActivity.idCallerExtra, "MainScreenActivity");
		intent.putExtra(SettingsActivity.logoutAsNeedExtra, true);
		openScreen(intent);
	}

	/**
	 * Releases the button of the last action.
	 */
	@Override
	public void resetClickGuard() {
		buttonTracker.release(activeButtonId);
		launchingSubActivity = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// logout, logout failure, invalid session and a settings logout go
		// back to the login screen
		if (resultCode == 1 || resultCode == 2 || resultCode == 5
				|| (resultCode == 4 && data != null && data.getBooleanExtra(
						SettingsActivity.isLogoutExtra, false))) {
			// The result code and data pass through unchanged, so this screen's caller sees the
			// same logout reason. For example, result 4 with isLogoutExtra true finishes here,
			// while 4 without that extra only releases the button.
			setResult(resultCode, data);
			finish();
		} else {
			// Any other result, including a plain back, frees the pressed button for the next
			// click.
			resetClickGuard();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_screen);

		identificationButton = (Button) findViewById(R.id.button_identification);
		verificationButton = (Button) findViewById(R.id.button_verification);
		enrollmentButton = (Button) findViewById(R.id.button_enrollment);
		userButton = (Button) findViewById(R.id.button_user);
		securityButton = (Button) findViewById(R.id.button_security);
		settingButton = (Button) findViewById(R.id.button_setting);

		buttonTracker = new ButtonHelper(this);
		// Registering each id lets resetClickGuard release whichever button was pressed.
		for (Button button : new Button[] { identificationButton, verificationButton,
				enrollmentButton, userButton, securityButton, settingButton })
			buttonTracker.register(button.getId());

		identificationButton.setOnClickListener(new IdentificationButtonListener(this));
		verificationButton.setOnClickListener(new VerificationButtonListener(this));
		enrollmentButton.setOnClickListener(new EnrollmentButtonListener(this));
		userButton.setOnClickListener(new UsersButtonListener(this));
		securityButton.setOnClickListener(new SecurityButtonListener(this));
		settingButton.setOnClickListener(new SettingsButtonListener(this));
	}
}
