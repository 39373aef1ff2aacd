package com.evbefen.irisecureidclient;

/**
 * Contains all the resources id of styles.
 */
public final class StyleIds {
	/**
	 * Theme base style.
	 */
	public static final int AppBaseTheme = 2131427328;
	/**
	 * Theme application style.
	 */
	public static final int AppTheme = 2131427329;
	/**
	 * Custom action bar style.
	 */
	public static final int MyActionBar = 2131427330;
	/**
	 * Custom title text style.
	 */
	public static final int MyTitleTextStyle = 2131427331;
	/**
	 * Custom button style.
	 */
	public static final int MyButtonStyle = 2131427332;
	/**
	 * Custom text view style.
	 */
	public static final int MyTextViewStyle = 2131427333;
	/**
	 * Custom edit text style.
	 */
	public static final int MyTextEditStyle = 2131427334;
	/**
	 * Custom check box style.
	 */
	public static final int MyCheckBoxStyle = 2131427335;
	/**
	 * Custom radio button style.
	 */
	public static final int MyRadioStyle = 2131427336;

}
