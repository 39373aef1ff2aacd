/*
 * Wraps the JVM's default X509 trust manager, built from the platform's default trust store. It
 * exposes that manager both as an X509TrustManager and through the boolean trustClient and
 * trustServer checks. The delegate is loaded when each instance is created, and creation fails
 * with IllegalStateException if no X509 manager can be obtained. The checkClientTrusted and
 * checkServerTrusted overrides rethrow the delegate's CertificateException undeclared, while the
 * boolean helpers turn it into false.
 */
package com.evbefen.irisecureid.adapter;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PlatformTrustManager  implements X509TrustManager
{
	private final static X509Certificate[]	noCertificates	= new X509Certificate[0];

	private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

	private static X509TrustManager loadPlatformTrustManager()
	{
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager)
					return (X509TrustManager) manager;
			}
		}
		catch (GeneralSecurityException e) {
			throw new IllegalStateException("Unable to load the platform trust manager", e);
		}
		throw new IllegalStateException("No X509 trust manager is available");
	}

	@SuppressWarnings("unchecked")
	private static <E extends Throwable> void rethrow(Throwable e) throws E
	{
		// The unchecked cast to a RuntimeException type parameter is erased at run time, so the
		// checked exception passes through without a throws clause.
		throw (E) e;
	}

	public boolean trustClient(X509Certificate[] chain)
	{
		if (chain == null || chain.length == 0)
			return false;
		try {
			// The auth type is taken from the first certificate's key algorithm; for example, an
			// RSA key gives "RSA".
			platformTrustManager.checkClientTrusted(chain, chain[0].getPublicKey().getAlgorithm());
			return true;
		}
		catch (CertificateException e) {
			return false;
		}
	}

	public boolean trustServer(X509Certificate[] chain)
	{
		if (chain == null || chain.length == 0)
			return false;
		try {
			platformTrustManager.checkServerTrusted(chain, chain[0].getPublicKey().getAlgorithm());
			return true;
		}
		catch (CertificateException e) {
			return false;
		}
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType)
	{
		try {
			platformTrustManager.checkClientTrusted(chain, authType);
		}
		catch (CertificateException e) {
			PlatformTrustManager.<RuntimeException>rethrow(e);
		}
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType)
	{
		try {
			platformTrustManager.checkServerTrusted(chain, authType);
		}
		catch (CertificateException e) {
			PlatformTrustManager.<RuntimeException>rethrow(e);
		}
	}

	public X509Certificate[] getAcceptedIssuers()
	{
		X509Certificate[] issuers = platformTrustManager.getAcceptedIssuers();
		// A null issuer list becomes a shared empty array.
		return issuers != null ? issuers : noCertificates;
	}
}
