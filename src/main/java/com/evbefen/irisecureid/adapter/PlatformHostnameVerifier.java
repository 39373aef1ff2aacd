/*
 * Delegates hostname checks to HttpsURLConnection's default verifier, captured once at class
 * initialization, so later changes to that default are not seen.
 */
package com.evbefen.irisecureid.adapter;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {
	private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String s, SSLSession sslSession) {
		return platformVerifier.verify(s, sslSession);
	}
}
