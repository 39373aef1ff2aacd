package com.evbefen.irisecureidclient;

public class AppConstants {
		
	// Permission string for USB accessing
	public static final String USB_PERMISSION_ACTION = "com.evbefen.irisecureidclient.USB_PERMISSION";
	
	// tag used in logs
	public static final String APP_TAG = "IriSecureIdClient";
	// scheme prefix for secure connection
	public static final String HTTPS_PREFIX = "https://";
	 
	// endpoint path of service.
	public static final String SERVICE_PATH = "/IriSecureID/IriSecureIDService";
	// max allowable size of custom files in bytes
	public static final long MAX_FILE_SIZE = 5 * 1024 *1024; // 5 Mb
	// one megabyte in bytes
	public static final int ONE_MEGABYTE = 1048576;
	// values separator
	public static final String VALUE_SEPARATOR = ";";
	// plain true
	public static final String TRUE_TEXT = "true";
	// plain false
	public static final String FALSE_TEXT = "false";
	// charset name
	public static final String CHARSET_NAME = "UTF-8";
	public static final String ENCODED_TOKEN = "aahsmmssed";
	public static final String OPAQUE_TEXT_KEY = "21232f297a57a5a743894a0e4a801fc3";
	public static final int COUNT_LIMIT = 10;
	public static final int CAPTURE_TIMEOUT_MS = 500;
	public static final int SCAN_TIMEOUT_MS = 500;
	public static final int VERIFY_TIMEOUT_MS = 500;
	public static final int MAX_FRAME_COUNT = 9;
}
