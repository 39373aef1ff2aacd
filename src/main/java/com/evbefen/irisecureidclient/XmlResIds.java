package com.evbefen.irisecureidclient;

/**
 * Contains all the resources id of xml.
 */
public final class XmlResIds {
	/**
	 * Application settings.
	 */
	public static final int irisecureidclient_settings = 2131034112;
	/**
	 * Backup of application settings.
	 */
	public static final int irisecureidclient_settings_bak = 2131034113;
}
