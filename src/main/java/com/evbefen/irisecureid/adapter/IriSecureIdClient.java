/*
 * Turns calls to a remote biometric enrollment and user/device management web service into plain
 * Java methods that take and return JiBX-bound objects. The constructor first probes the service's
 * base URL over HTTPS and only then builds one BindingClient, which every operation reuses. Each
 * operation looks up the binding factory for its request class, stores it in a shared field and on
 * the client, sends a request object and unwraps the response's return value. A service error
 * arrives as a ServiceCallException. toServiceFault turns it into a typed ServiceFault, and a
 * per-operation throw method rethrows only the types that operation declares, folding the rest
 * into UnknownFault. Binding, I/O and transport errors become WebServiceFault.
 */
package com.evbefen.irisecureid.adapter;

import android.util.Log;

import com.evbefen.irisecureid.returncodes.CryptoFault;
import com.evbefen.irisecureid.returncodes.ClientException;
import com.evbefen.irisecureid.returncodes.ConcurrentUpdateFault;
import com.evbefen.irisecureid.returncodes.CustomerManagementFault;
import com.evbefen.irisecureid.returncodes.DeviceServiceFault;
import com.evbefen.irisecureid.returncodes.EnrollFault;
import com.evbefen.irisecureid.returncodes.EnrolleeServiceFault;
import com.evbefen.irisecureid.returncodes.ISIAuthenticateFault;
import com.evbefen.irisecureid.returncodes.IdentifyFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.LoginFault;
import com.evbefen.irisecureid.returncodes.LogoutFault;
import com.evbefen.irisecureid.returncodes.ReturnCode;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.returncodes.ServiceFault;
import com.evbefen.irisecureid.returncodes.UnenrollFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.returncodes.UserManagementFault;
import com.evbefen.irisecureid.returncodes.VerifyFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;
import com.evbefen.irisecureid.soap.envelope.BindingClient;
import com.evbefen.irisecureid.soap.envelope.ClientConstants;
import com.evbefen.irisecureid.soap.envelope.ServiceCallException;
import com.evbefen.irisecureid.facade.AddDevice;
import com.evbefen.irisecureid.facade.AddDeviceResponse;
import com.evbefen.irisecureid.facade.AddUser;
import com.evbefen.irisecureid.facade.AddUserResponse;
import com.evbefen.irisecureid.facade.ChangeUserPassword;
import com.evbefen.irisecureid.facade.ChangeUserPasswordResponse;
import com.evbefen.irisecureid.facade.CheckVersionCompatibility;
import com.evbefen.irisecureid.facade.CheckVersionCompatibilityResponse;
import com.evbefen.irisecureid.facade.ConcurrentUpdateException;
import com.evbefen.irisecureid.facade.Credential;
import com.evbefen.irisecureid.facade.CryptoException;
import com.evbefen.irisecureid.facade.CustomerInfo;
import com.evbefen.irisecureid.facade.CustomerManagementException;
import com.evbefen.irisecureid.facade.DeviceCriteria;
import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureid.facade.DeviceServiceException;
import com.evbefen.irisecureid.facade.Enroll;
import com.evbefen.irisecureid.facade.EnrollException;
import com.evbefen.irisecureid.facade.EnrollResponse;
import com.evbefen.irisecureid.facade.EnrollResult;
import com.evbefen.irisecureid.facade.EnrollType;
import com.evbefen.irisecureid.facade.EnrolleeCriteria;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.EnrolleeServiceException;
import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.GetCustomerInfo;
import com.evbefen.irisecureid.facade.GetCustomerInfoResponse;
import com.evbefen.irisecureid.facade.GetDevice;
import com.evbefen.irisecureid.facade.GetDeviceCount;
import com.evbefen.irisecureid.facade.GetDeviceCountResponse;
import com.evbefen.irisecureid.facade.GetDeviceResponse;
import com.evbefen.irisecureid.facade.GetDevices;
import com.evbefen.irisecureid.facade.GetDevicesResponse;
import com.evbefen.irisecureid.facade.GetEnrollee;
import com.evbefen.irisecureid.facade.GetEnrolleeCount;
import com.evbefen.irisecureid.facade.GetEnrolleeCountResponse;
import com.evbefen.irisecureid.facade.GetEnrolleeResponse;
import com.evbefen.irisecureid.facade.GetEnrollees;
import com.evbefen.irisecureid.facade.GetEnrolleesResponse;
import com.evbefen.irisecureid.facade.GetUser;
import com.evbefen.irisecureid.facade.GetUserCount;
import com.evbefen.irisecureid.facade.GetUserCountResponse;
import com.evbefen.irisecureid.facade.GetUserResponse;
import com.evbefen.irisecureid.facade.GetUsers;
import com.evbefen.irisecureid.facade.GetUsersResponse;
import com.evbefen.irisecureid.facade.GetVersion;
import com.evbefen.irisecureid.facade.GetVersionResponse;
import com.evbefen.irisecureid.facade.ISIAuthenticateException;
import com.evbefen.irisecureid.facade.Identify;
import com.evbefen.irisecureid.facade.IdentifyException;
import com.evbefen.irisecureid.facade.IdentifyResponse;
import com.evbefen.irisecureid.facade.IdentifyResult;
import com.evbefen.irisecureid.facade.InvalidCustomerException;
import com.evbefen.irisecureid.facade.InvalidParameterException;
import com.evbefen.irisecureid.facade.IrisData;
import com.evbefen.irisecureid.facade.Login;
import com.evbefen.irisecureid.facade.LoginException;
import com.evbefen.irisecureid.facade.LoginResponse;
import com.evbefen.irisecureid.facade.LoginResult;
import com.evbefen.irisecureid.facade.Logout;
import com.evbefen.irisecureid.facade.LogoutException;
import com.evbefen.irisecureid.facade.LogoutResponse;
import com.evbefen.irisecureid.facade.LogoutResult;
import com.evbefen.irisecureid.facade.RemoveDevice;
import com.evbefen.irisecureid.facade.RemoveDeviceResponse;
import com.evbefen.irisecureid.facade.RemoveUser;
import com.evbefen.irisecureid.facade.RemoveUserResponse;
import com.evbefen.irisecureid.facade.UnenrollByIds;
import com.evbefen.irisecureid.facade.UnenrollByIdsResponse;
import com.evbefen.irisecureid.facade.UnenrollException;
import com.evbefen.irisecureid.facade.UnenrollResults;
import com.evbefen.irisecureid.facade.UpdateCustomerCertification;
import com.evbefen.irisecureid.facade.UpdateCustomerCertificationResponse;
import com.evbefen.irisecureid.facade.UpdateDevice;
import com.evbefen.irisecureid.facade.UpdateDeviceResponse;
import com.evbefen.irisecureid.facade.UpdateEnrolleeInfo;
import com.evbefen.irisecureid.facade.UpdateEnrolleeInfoResponse;
import com.evbefen.irisecureid.facade.UpdateUserInfo;
import com.evbefen.irisecureid.facade.UpdateUserInfoResponse;
import com.evbefen.irisecureid.facade.UpdateUserIris;
import com.evbefen.irisecureid.facade.UpdateUserIrisResponse;
import com.evbefen.irisecureid.facade.UpdateUserIrisType;
import com.evbefen.irisecureid.facade.UserCriteria;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureid.facade.UserManagementException;
import com.evbefen.irisecureid.facade.ValidateSession;
import com.evbefen.irisecureid.facade.ValidateSessionResponse;
import com.evbefen.irisecureid.facade.Verify;
import com.evbefen.irisecureid.facade.VerifyException;
import com.evbefen.irisecureid.facade.VerifyResponse;
import com.evbefen.irisecureid.facade.VerifyResult;
import com.evbefen.irisecureid.facade.Version;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.JiBXException;
import org.jibx.ws.WsConfigurationException;
import org.jibx.ws.WsException;
import org.jibx.ws.transport.TransportDirectory;
import org.jibx.ws.transport.TransportOptions;
import org.jibx.ws.transport.interceptor.CopiedInputStreamInterceptor;
import org.jibx.ws.transport.interceptor.CopiedOutputStreamInterceptor;

/**
 * One instance talks to one service URL through one BindingClient. Calls must not overlap on an
 * instance, because each operation replaces the client's binding factory just before it sends.
 */
public class IriSecureIdClient 
{
	/**
	 * Built from url by TransportDirectory in the constructor and attached to client. Nothing else
	 * writes it afterward.
	 */
	private TransportOptions transportOptions = null;
	/**
	 * Sends every request and parses its response. It always carries the binding factory of the
	 * most recently started operation, because each operation sets its own factory before calling.
	 */
	private BindingClient client = null;
	/**
	 * Holds the factory of the last request class used. Every operation writes it and then
	 * immediately hands it to client, so its value between calls has no other use.
	 */
	private IBindingFactory bindingFactory = null;
	/**
	 * Assigned only after the probe returned 200, so a successfully constructed client always
	 * holds a URL whose base answered the probe.
	 */
	private String url = null;

	private ByteArrayOutputStream requestBuffer;
	private ByteArrayOutputStream responseBuffer;

	private CopiedInputStreamInterceptor inputInterceptor;
	private CopiedOutputStreamInterceptor outputInterceptor;

	private static TrustManager[] trustManagers;

	private final boolean strict = false;

	/**
	 * Installs the default TLS socket factory for the whole process, then probes the base of url.
	 * Only on HTTP 200 does it build the transport options and the binding client. Every probe or
	 * setup failure surfaces as ClientException with the original exception kept as cause.
	 */
	public IriSecureIdClient(String url) throws ClientException
	{
		// Runs before any connection is opened, so the probe below already uses the socket factory
		// set here.
		this.useDefaultTls();

		try
		{
			// The probe targets url cut just after its first "ID/", so a service URL of the form
			// .../SomeID/Endpoint is probed at .../SomeID/. The precondition is that url contains
			// "ID/"; the full url is kept for the real calls.
			String newurl = url.substring(0, url.indexOf("ID/") + 3);

			/* Test the connection by ping newurl */
			URL y = new URL(newurl);

			// The cast means the probe URL must be https. The connection object is created here,
			// and nothing goes over the network until connect().
			HttpsURLConnection conn1 = (HttpsURLConnection) y.openConnection();
			// Asks the server to close the socket after replying, so the probe does not leave a
			// kept-alive connection behind.
			conn1.setRequestProperty("Connection", "close");

			/* 30 seconds timeout */
			conn1.setConnectTimeout(30000);
			// Opens the socket and completes the TLS handshake. A refused connection, a
			// certificate that fails validation, or no connection within 30 seconds all throw
			// IOException here.
			conn1.connect();

			// Sends the request and reads the status line. Failures at this stage also arrive as
			// IOException and are caught below.
			int response = conn1.getResponseCode();

			// Any status other than 200, such as 404 or 500, rejects the URL before any client
			// state is set.
			if (response != 200)
				throw new ClientException("Connect URL failed: " + url);

			// The full url, not the probed prefix, is the endpoint that every operation sends to.
			this.url = url;

			/* transport options for the service url */
			this.transportOptions = TransportDirectory.newTransportOptions(this.url);

			/* set up binding client for invoking the service */
			this.client = new BindingClient(this.url, ClientConstants.PROTOCOL, true);

			// No binding factory is set here. Each operation sets the factory for its own request
			// class before calling, so the client is not usable for a call until that happens.
			this.client.setTransportOptions(this.transportOptions);

		}
		catch (MalformedURLException e)
		{
			// Thrown by new URL when the cut prefix is not a well-formed URL. The message of the
			// cause is appended.
			throw new ClientException("Create IriSecureIDClient failed. Error: " + e.getMessage(), e);
		}
		catch (IOException e)
		{
			// Covers connection, TLS and read failures of the probe.
			throw new ClientException("Create IriSecureIDClient failed. Error: " + e.getMessage(), e);
		}
		catch (WsConfigurationException e)
		{
			// Raised while building transport options or the binding client for url.
			throw new ClientException("Create IriSecureIDClient failed. Error: " + e.getMessage(), e);
		}
	}

	/**
	 * Set up TLS with the platform's default certificate and host name checks
	 */
	public static void useDefaultTls() 
	{
		// init with null key managers and null trust managers makes JSSE use the platform's
		// default key material and default certificate trust. SecureRandom supplies the randomness
		// for the handshakes.
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			// Failures here are only logged. Nothing is thrown to the caller.
			Log.e("allowAllSSL", e.toString());
		} catch (KeyManagementException e) {
			Log.e("allowAllSSL", e.toString());
		}

		// Replaces the default socket factory for every HttpsURLConnection opened afterward in the
		// process, not just for this client. Connections that are already open keep their old
		// factory.
		HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
	}

	/**
	 * Always throws. It converts e and rethrows UnenrollFault, EnrolleeServiceFault,
	 * InvalidCustomerFault or ServiceAccessDeniedFault; any other kind becomes UnknownFault. The
	 * instanceof checks run in order, so if one fault class extends another, the earlier check
	 * wins. Its mapping matches throwUnenrollEnrolleeFault.
	 */
	public void throwEnrolleeUnenrollFault(ServiceCallException e) throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnenrollFault, UnknownFault
	{
		// toServiceFault never returns null, so one of the branches below always has a fault to
		// throw.
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UnenrollFault)
			throw (UnenrollFault) serviceFault;
		else if (serviceFault instanceof EnrolleeServiceFault)
			throw (EnrolleeServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getEnrolleeCount. It passes enrollee-service, invalid-customer and access-denied
	 * faults through. Any other typed fault, for example a CryptoFault, becomes an UnknownFault
	 * that carries that fault's message.
	 */
	public void throwEnrolleeCountFault(ServiceCallException e) throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof EnrolleeServiceFault)
			throw (EnrolleeServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by updateEnrollee. It adds ConcurrentUpdateFault to the enrollee set. An
	 * InvalidParameterFault is not passed through here, so it reaches the caller as UnknownFault,
	 * matching updateEnrollee's throws list.
	 */
	public void throwUpdateEnrolleeFault(ServiceCallException e) throws ConcurrentUpdateFault, EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof EnrolleeServiceFault)
			throw (EnrolleeServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ConcurrentUpdateFault)
			throw (ConcurrentUpdateFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by verify. VerifyFault is checked first, then crypto, customer, parameter and
	 * access-denied faults. Everything else becomes UnknownFault.
	 */
	public void throwVerifyFault(ServiceCallException e) throws VerifyFault, CryptoFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof VerifyFault)
			throw (VerifyFault) serviceFault;
		else if (serviceFault instanceof CryptoFault)
			throw (CryptoFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by identify. IdentifyFault is checked first. The other pass-through types are the same
	 * as in throwVerifyFault, so a VerifyFault reaching identify becomes UnknownFault.
	 */
	public void throwIdentifyFault(ServiceCallException e) throws CryptoFault, ServiceAccessDeniedFault, IdentifyFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof IdentifyFault)
			throw (IdentifyFault) serviceFault;
		else if (serviceFault instanceof CryptoFault)
			throw (CryptoFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getCustomerInfo. Only invalid-customer and access-denied faults pass through, so
	 * even a CustomerManagementFault becomes UnknownFault here.
	 */
	public void throwCustomerInfoFault(ServiceCallException e) throws ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}
	
	/**
	 * Used by updateCertification. CustomerManagementFault passes through first, then
	 * invalid-customer and access-denied faults.
	 */
	public void throwCertificationFault(ServiceCallException e) throws CustomerManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof CustomerManagementFault)
			throw (CustomerManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}	

	/**
	 * Used by login. Unlike most mappers, access denied is checked first, ahead of LoginFault,
	 * user, customer-management, invalid-customer and parameter faults. The order changes nothing
	 * unless the fault classes inherit from one another.
	 */
	public void throwLoginFault(ServiceCallException e) throws UserManagementFault, CustomerManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, LoginFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else if (serviceFault instanceof LoginFault)
			throw (LoginFault) serviceFault;
		else if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof CustomerManagementFault)
			throw (CustomerManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by logout. Access denied is checked first, then LogoutFault, UserManagementFault and
	 * InvalidCustomerFault. Any other type becomes UnknownFault.
	 */
	public void throwLogoutFault(ServiceCallException e) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, LogoutFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else if (serviceFault instanceof LogoutFault)
			throw (LogoutFault) serviceFault;
		else if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by checkVersionCompatibility. Access denied is the only typed fault that passes
	 * through; every other conversion result, including customer faults, becomes UnknownFault.
	 */
	public void throwCheckVersionFault(ServiceCallException e) throws ServiceAccessDeniedFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getVersion, with the same single pass-through as throwCheckVersionFault.
	 */
	public void throwGetVersionFault(ServiceCallException e) throws ServiceAccessDeniedFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by authenticateISI. ISIAuthenticateFault is checked first, then invalid-customer and
	 * access-denied faults.
	 */
	public void throwSessionFault(ServiceCallException e) throws ServiceAccessDeniedFault, ISIAuthenticateFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof ISIAuthenticateFault)
			throw (ISIAuthenticateFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by enroll. EnrollFault is tested before EnrolleeServiceFault, then crypto, customer,
	 * parameter and access-denied faults, in that order.
	 */
	public void throwEnrollFault(ServiceCallException e) throws CryptoFault, EnrollFault, EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof EnrollFault)
			throw (EnrollFault) serviceFault;
		else if (serviceFault instanceof EnrolleeServiceFault)
			throw (EnrolleeServiceFault) serviceFault;
		else if (serviceFault instanceof CryptoFault)
			throw (CryptoFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Maps the same four fault types in the same order as throwEnrolleeUnenrollFault; any other
	 * type becomes UnknownFault.
	 */
	public void throwUnenrollEnrolleeFault(ServiceCallException e) throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnenrollFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UnenrollFault)
			throw (UnenrollFault) serviceFault;
		else if (serviceFault instanceof EnrolleeServiceFault)
			throw (EnrolleeServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by unenroll. Unlike the two enrollee-unenroll mappers, it does not pass
	 * EnrolleeServiceFault through; such a fault reaches the caller as UnknownFault.
	 */
	public void throwUnenrollFault(ServiceCallException e) throws ServiceAccessDeniedFault, InvalidCustomerFault, UnenrollFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UnenrollFault)
			throw (UnenrollFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getEnrollee. It passes enrollee-service, invalid-customer and access-denied faults
	 * through.
	 */
	public void throwGetEnrolleeFault(ServiceCallException e) throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof EnrolleeServiceFault)
			throw (EnrolleeServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getEnrollees. It adds InvalidParameterFault to the getEnrollee set, since the
	 * criteria object can be rejected.
	 */
	public void throwGetEnrolleesFault(ServiceCallException e) throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof EnrolleeServiceFault)
			throw (EnrolleeServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by addUser. It passes user-management, invalid-customer, invalid-parameter and
	 * access-denied faults through.
	 */
	public void throwAddUserFault(ServiceCallException e) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by removeUser. InvalidParameterFault is not in its set, so it becomes UnknownFault.
	 */
	public void throwRemoveUserFault(ServiceCallException e) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by updateUser. ConcurrentUpdateFault is checked after the parameter fault and before
	 * access denied.
	 */
	public void throwUpdateUserFault(ServiceCallException e) throws UserManagementFault, ConcurrentUpdateFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ConcurrentUpdateFault)
			throw (ConcurrentUpdateFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by changePassword. It passes user-management, invalid-customer and access-denied faults
	 * through.
	 */
	public void throwChangePasswordFault(ServiceCallException e) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by updateUserIris. It also passes CustomerManagementFault and InvalidParameterFault
	 * through, on top of the user set.
	 */
	public void throwUpdateUserIrisFault(ServiceCallException e) throws UserManagementFault, CustomerManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof CustomerManagementFault)
			throw (CustomerManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getUser. It passes user-management, invalid-customer and access-denied faults
	 * through.
	 */
	public void throwGetUserFault(ServiceCallException e) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}


	/**
	 * Used by getUserCount, with the same three pass-through types as throwGetUserFault.
	 */
	public void throwUserCountFault(ServiceCallException e) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getUsers. It adds InvalidParameterFault to the getUser set for rejected criteria.
	 */
	public void throwGetUsersFault(ServiceCallException e) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UserManagementFault)
			throw (UserManagementFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by addDevice. It passes device-service, invalid-customer and access-denied faults
	 * through. InvalidParameterFault is not in the set, so it becomes UnknownFault.
	 */
	public void throwAddDeviceFault(ServiceCallException e) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof DeviceServiceFault)
			throw (DeviceServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by updateDevice. Device-service, customer, parameter, concurrent-update and
	 * access-denied faults pass through, in that order.
	 */
	public void throwUpdateDeviceFault(ServiceCallException e) throws ConcurrentUpdateFault, DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof DeviceServiceFault)
			throw (DeviceServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ConcurrentUpdateFault)
			throw (ConcurrentUpdateFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by removeDevice. It passes device-service, invalid-customer and access-denied faults
	 * through.
	 */
	public void throwRemoveDeviceFault(ServiceCallException e) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof DeviceServiceFault)
			throw (DeviceServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getDevice, with the same three pass-through types as throwRemoveDeviceFault.
	 */
	public void throwGetDeviceFault(ServiceCallException e) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof DeviceServiceFault)
			throw (DeviceServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getDevices. It adds InvalidParameterFault for rejected criteria.
	 */
	public void throwGetDevicesFault(ServiceCallException e) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof DeviceServiceFault)
			throw (DeviceServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Used by getDeviceCount. It passes device-service, invalid-customer and access-denied faults
	 * through.
	 */
	public void throwDeviceCountFault(ServiceCallException e) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof DeviceServiceFault)
			throw (DeviceServiceFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}


	/**
	 * Passes unenroll, enrollee-service, crypto, customer, parameter and access-denied faults
	 * through. It has no VerifyFault branch, so a VerifyFault becomes UnknownFault here.
	 */
	public void throwEnrollVerifyFault(ServiceCallException e) throws CryptoFault, EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UnenrollFault, UnknownFault
	{
		ServiceFault serviceFault = toServiceFault(e);

		if (serviceFault instanceof UnenrollFault)
			throw (UnenrollFault) serviceFault;
		else if (serviceFault instanceof EnrolleeServiceFault)
			throw (EnrolleeServiceFault) serviceFault;
		else if (serviceFault instanceof CryptoFault)
			throw (CryptoFault) serviceFault;
		else if (serviceFault instanceof InvalidCustomerFault)
			throw (InvalidCustomerFault) serviceFault;
		else if (serviceFault instanceof InvalidParameterFault)
			throw (InvalidParameterFault) serviceFault;
		else if (serviceFault instanceof ServiceAccessDeniedFault)
			throw (ServiceAccessDeniedFault) serviceFault;
		else
			throw toUnknownFault(serviceFault, e);
	}

	/**
	 * Returns an existing UnknownFault as is, so its cause is not wrapped a second time. Any other
	 * typed fault becomes a new UnknownFault with that fault's message and e as cause; the typed
	 * fault object itself is not kept.
	 */
	private UnknownFault toUnknownFault(ServiceFault serviceFault, ServiceCallException e)
	{
		if (serviceFault instanceof UnknownFault)
			return (UnknownFault) serviceFault;

		return new UnknownFault(serviceFault.getMessage(), e);
	}


	/**
	 * Classifies a service error in three cases. No details gives UnknownFault. An empty detail
	 * list means the localized message is parsed for an access-denied code. Otherwise, a fault
	 * string starting with IsiErrorCode is tried for access denied first, then the first detail
	 * object's class picks the fault type, and its error code goes through
	 * ReturnCode.fromServiceValue. e.getFault() must not be null.
	 */
	public ServiceFault toServiceFault(ServiceCallException e)
	{
		ServiceFault serviceFault;

		// With null details there is nothing to classify.
		if (e.getFault().getDetails() == null)
			serviceFault = new UnknownFault(e.getMessage(), e);
		else if (e.getFault().getDetails().size() <= 0)
		{
			// With no detail objects, the code can only be in the message text;
			// toAccessDeniedFault expects text shaped like "label: code. text".
			serviceFault = toAccessDeniedFault(e.getLocalizedMessage());

			// Any other code, text without that shape, or a null message ends here as
			// UnknownFault.
			if (serviceFault == null)
				serviceFault = new UnknownFault(e.getMessage(), e);
		}
		else
		{
			// An access-denied code in the fault string wins over whatever detail objects are
			// present. Example: "IsiErrorCode: n. reason" yields ServiceAccessDeniedFault with
			// message " reason" when n maps to ISI_RC_SERVICE_ACCESS_DENIED.
			if (e.getFault().getFaultString() != null && e.getFault().getFaultString() != "" && e.getFault().getFaultString().startsWith("IsiErrorCode")) 
			{
				serviceFault = toAccessDeniedFault(e.getFault().getFaultString());
				
				// A different code in the fault string is not used; classification continues with
				// the details.
				if (serviceFault != null)
					return serviceFault;
			}
			
			Iterator iterator = e.getFault().getDetails().iterator();

			// Returns UnknownFault at once if the detail list yields no element.
			if (!iterator.hasNext())
				return new UnknownFault(e.getMessage(), e);

			// Only the first detail object is classified; any later ones are ignored.
			Object exceptionInfo = iterator.next();

			// Each branch pairs one detail class with one fault class and keeps the service's
			// numeric code as a ReturnCode. The branch order matters only if detail classes extend
			// one another. A detail of any other class gets the UnknownFault at the end.
			if (exceptionInfo instanceof EnrollException)
			{
				EnrollException enrollException = (EnrollException)exceptionInfo;

				serviceFault = new EnrollFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(enrollException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof InvalidParameterException)
			{
				InvalidParameterException invalidParameterException = (InvalidParameterException)exceptionInfo;

				serviceFault = new InvalidParameterFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(invalidParameterException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof InvalidCustomerException)
			{
				InvalidCustomerException invalidCustomerException = (InvalidCustomerException)exceptionInfo;

				serviceFault = new InvalidCustomerFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(invalidCustomerException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof EnrolleeServiceException)
			{
				EnrolleeServiceException enrolleeServiceException = (EnrolleeServiceException)exceptionInfo;

				serviceFault = new EnrolleeServiceFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(enrolleeServiceException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof CustomerManagementException)
			{
				CustomerManagementException customerManagementException = (CustomerManagementException)exceptionInfo;

				serviceFault = new CustomerManagementFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(customerManagementException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof DeviceServiceException)
			{
				DeviceServiceException deviceServiceException = (DeviceServiceException)exceptionInfo;

				serviceFault = new DeviceServiceFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(deviceServiceException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof CryptoException)
			{
				CryptoException cryptoException = (CryptoException)exceptionInfo;

				serviceFault = new CryptoFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(cryptoException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof UnenrollException)
			{
				UnenrollException unenrollException = (UnenrollException)exceptionInfo;

				serviceFault = new UnenrollFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(unenrollException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof VerifyException)
			{
				VerifyException verifyException = (VerifyException)exceptionInfo;

				serviceFault = new VerifyFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(verifyException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof UserManagementException)
			{
				UserManagementException userManagementException = (UserManagementException)exceptionInfo;

				serviceFault = new UserManagementFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(userManagementException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof ISIAuthenticateException)
			{
				ISIAuthenticateException isiAuthenticateException = (ISIAuthenticateException)exceptionInfo;

				serviceFault = new ISIAuthenticateFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(isiAuthenticateException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof IdentifyException)
			{
				IdentifyException identifyException = (IdentifyException)exceptionInfo;

				serviceFault = new IdentifyFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(identifyException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof LogoutException)
			{
				LogoutException logoutException = (LogoutException)exceptionInfo;

				serviceFault = new LogoutFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(logoutException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof LoginException)
			{
				LoginException loginException = (LoginException)exceptionInfo;

				serviceFault = new LoginFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(loginException.getErrorCodeValue()));
			}
			else if (exceptionInfo instanceof ConcurrentUpdateException)
			{
				ConcurrentUpdateException concurrentUpdateException = (ConcurrentUpdateException)exceptionInfo;

				serviceFault = new ConcurrentUpdateFault(e.getMessage(), e, 
						ReturnCode.fromServiceValue(concurrentUpdateException.getErrorCodeValue()));
			}
			else
				serviceFault = new UnknownFault(e.getMessage(), e);
		}

		// Reached by the null-details, empty-details and classified paths. The early returns above
		// bypass it.
		return serviceFault;
	}

	/**
	 * Parses a message of the form "...: code. text" and returns an access denied
	 * fault when the code is ISI_RC_SERVICE_ACCESS_DENIED, otherwise null.
	 */
	public ServiceAccessDeniedFault toAccessDeniedFault(String message)
	{
		// Stays null unless every parse step succeeds and the code maps to access denied, so null
		// means the text was not an access-denied message.
		ServiceAccessDeniedFault accessDeniedFault = null;

		if (message != null && !message.isEmpty())
		{
			// Splits on every period, so the fault message kept later runs only up to the next
			// period. Example: "X: n. Denied. Retry" gives parts[1] = " Denied".
			String[] parts = message.split("\\.");

			// Text with no period, or with nothing after the first one, is treated as having no
			// code.
			if (parts.length > 1)
			{
				// The code is the piece after the first colon of the text before the first period.
				// Example: "IsiErrorCode: n" gives " n".
				String[] codeParts = parts[0].split(":");

				if (codeParts.length > 1)
				{
					try
					{
						// trim drops the spaces around the number. A non-numeric piece, or one
						// outside int range, throws NumberFormatException, which is caught below.
						Integer code = Integer.valueOf(codeParts[1].trim());

						// The new fault's message is parts[1] with its leading space kept; the
						// code is not part of it.
						if (ReturnCode.ISI_RC_SERVICE_ACCESS_DENIED == ReturnCode.fromServiceValue(code.intValue()))
							accessDeniedFault = new ServiceAccessDeniedFault(parts[1]);
					}
					catch (NumberFormatException ex)
					{
						// not a code: no access-denied fault
					}
				}
			}
		}

		return accessDeniedFault;
	}

	/**
	 * Sends flags and deviceInfo in one UpdateDevice request and returns the DeviceInfo from the
	 * response.
	 */
	public DeviceInfo updateDevice(int flags, DeviceInfo deviceInfo) throws ConcurrentUpdateFault, DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			// Looks up the factory for this request class and installs it on the shared client
			// before the call. Without this step the client would marshal with whatever binding
			// the previous operation left.
			bindingFactory = BindingDirectory.getFactory(UpdateDevice.class);
			client.setBindingFactory(bindingFactory);

			UpdateDevice request = new UpdateDevice();

			request.setDeviceInfo(deviceInfo);
			request.setFlags(flags);

			// Blocks until the response arrives. The cast relies on the UpdateDevice binding
			// producing an UpdateDeviceResponse.
			UpdateDeviceResponse response = (UpdateDeviceResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			// The throw methods always throw, so the return after each of them is never reached.
			// It is needed only because the compiler cannot see that a void method never returns
			// normally.
			this.throwUpdateDeviceFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			// Binding, I/O and transport errors carry no service error code, so all three become
			// WebServiceFault with the original exception as cause.
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Returns the service's boolean for deleting deviceId. Service errors surface as faults, never
	 * as false.
	 */
	public boolean removeDevice(String deviceId) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			// Same set-factory-then-call order as every operation. The request carries only the
			// id.
			bindingFactory = BindingDirectory.getFactory(RemoveDevice.class);
			client.setBindingFactory(bindingFactory);

			RemoveDevice request = new RemoveDevice();

			request.setDeviceId(deviceId);

			RemoveDeviceResponse response = (RemoveDeviceResponse)client.call(request);

			return response.isReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwRemoveDeviceFault(e);

			return false;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Fetches one device by id and returns the response's DeviceInfo as given, with no null check.
	 */
	public DeviceInfo getDevice(String deviceId) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetDevice.class);
			client.setBindingFactory(bindingFactory);

			GetDevice request = new GetDevice();

			request.setDeviceId(deviceId);

			GetDeviceResponse response = (GetDeviceResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwGetDeviceFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Returns the response's raw List unchanged. Unlike getEnrollees, it is neither converted to
	 * an array nor replaced when null.
	 */
	public List getDevices(DeviceCriteria criteria) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetDevices.class);
			client.setBindingFactory(bindingFactory);

			GetDevices request = new GetDevices();

			request.setCriteria(criteria);

			GetDevicesResponse response = (GetDevicesResponse)client.call(request);

			return response.getReturnList();
		}
		catch (ServiceCallException e)
		{
			this.throwGetDevicesFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends deviceInfo and returns the DeviceInfo that the service sends back, not the argument.
	 */
	public DeviceInfo addDevice(DeviceInfo deviceInfo) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(AddDevice.class);
			client.setBindingFactory(bindingFactory);

			AddDevice request = new AddDevice();

			request.setDeviceInfo(deviceInfo);

			AddDeviceResponse response = (AddDeviceResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwAddDeviceFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * The request has no fields. The count is the response's int.
	 */
	public int getDeviceCount() throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetDeviceCount.class);
			client.setBindingFactory(bindingFactory);

			GetDeviceCount request = new GetDeviceCount();

			GetDeviceCountResponse response = (GetDeviceCountResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			// The -1 after it cannot reach callers, because the throw method always throws.
			this.throwDeviceCountFault(e);

			return -1;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Fetches one user by name and returns the extended info that the service sends back.
	 */
	public ExtendedUserInfo getUser(String userName) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetUser.class);
			client.setBindingFactory(bindingFactory);

			GetUser request = new GetUser();

			request.setUserName(userName);

			GetUserResponse response = (GetUserResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwGetUserFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends the user record, iris data and the checkQuality flag together in one AddUser request.
	 * The returned UserInfo is the one in the response.
	 */
	public UserInfo addUser(UserInfo userInfo, IrisData irisData, boolean checkQuality) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(AddUser.class);
			client.setBindingFactory(bindingFactory);

			AddUser request = new AddUser();

			request.setUserInfo(userInfo);
			request.setIrisData(irisData);
			request.setCheckQuality(checkQuality);

			AddUserResponse response = (AddUserResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwAddUserFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Returns the service's boolean for deleting userName. Service errors come back as faults, not
	 * as false.
	 */
	public boolean removeUser(String userName) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(RemoveUser.class);
			client.setBindingFactory(bindingFactory);

			RemoveUser request = new RemoveUser();

			request.setUserName(userName);

			RemoveUserResponse response = (RemoveUserResponse)client.call(request);

			return response.isReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwRemoveUserFault(e);

			return false;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * flags and userInfo travel in one UpdateUserInfo request. The returned UserInfo comes from
	 * the response.
	 */
	public UserInfo updateUser(int flags, UserInfo userInfo) throws UserManagementFault, ConcurrentUpdateFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(UpdateUserInfo.class);
			client.setBindingFactory(bindingFactory);

			UpdateUserInfo request = new UpdateUserInfo();

			request.setFlags(flags);
			request.setUserInfo(userInfo);

			UpdateUserInfoResponse response = (UpdateUserInfoResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwUpdateUserFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Both passwords are placed in the request exactly as passed, with no checks on this side. The
	 * result is the service's boolean.
	 */
	public boolean changePassword(String userName, String oldPassword, String newPassword) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(ChangeUserPassword.class);
			client.setBindingFactory(bindingFactory);

			ChangeUserPassword request = new ChangeUserPassword();

			request.setUserName(userName);
			request.setOldPassword(oldPassword);
			request.setNewPassword(newPassword);

			ChangeUserPasswordResponse response = (ChangeUserPasswordResponse)client.call(request);

			return response.isReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwChangePasswordFault(e);

			return false;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends the update type, user name, iris data and checkQuality flag in one UpdateUserIris
	 * request and returns the service's boolean.
	 */
	public boolean updateUserIris(UpdateUserIrisType updateUserIrisType, String userName, IrisData irisData, boolean checkQuality)
					throws UserManagementFault, CustomerManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(UpdateUserIris.class);
			client.setBindingFactory(bindingFactory);

			UpdateUserIris request = new UpdateUserIris();

			request.setUpdateType(updateUserIrisType);
			request.setUserName(userName);
			request.setIrisData(irisData);
			request.setCheckQuality(checkQuality);

			UpdateUserIrisResponse response = (UpdateUserIrisResponse)client.call(request);

			return response.isReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwUpdateUserIrisFault(e);

			return false;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Returns the response list unchanged, like getDevices.
	 */
	public List getUsers(UserCriteria criteria) throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetUsers.class);
			client.setBindingFactory(bindingFactory);

			GetUsers request = new GetUsers();

			request.setCriteria(criteria);

			GetUsersResponse response = (GetUsersResponse)client.call(request);

			return response.getReturnList();
		}
		catch (ServiceCallException e)
		{
			this.throwGetUsersFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Like getDeviceCount: the request has no fields, and the -1 after the fault cannot reach
	 * callers.
	 */
	public int getUserCount() throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetUserCount.class);
			client.setBindingFactory(bindingFactory);

			GetUserCount request = new GetUserCount();

			GetUserCountResponse response = (GetUserCountResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwUserCountFault(e);

			return -1;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends the enroll type, enrollee record, iris data and checkQuality flag in one Enroll
	 * request and returns the EnrollResult from the response.
	 */
	public EnrollResult enroll(EnrollType enrollType, EnrolleeInfo enrolleeInfo, IrisData irisData, boolean checkQuality) 
					throws CryptoFault, EnrollFault, EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(Enroll.class);
			client.setBindingFactory(bindingFactory);

			Enroll request = new Enroll();

			request.setEnrollType(enrollType);
			request.setEnrolleeInfo(enrolleeInfo);
			request.setIrisData(irisData);
			request.setCheckQuality(checkQuality);

			EnrollResponse response = (EnrollResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwEnrollFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends an empty ValidateSession request and returns the Credential from the response. Its
	 * errors are mapped by throwSessionFault.
	 */
	public Credential authenticateISI() throws ServiceAccessDeniedFault, ISIAuthenticateFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(ValidateSession.class);
			client.setBindingFactory(bindingFactory);

			ValidateSession request = new ValidateSession();

			ValidateSessionResponse response = (ValidateSessionResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwSessionFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends version and returns the service's boolean answer. Only access-denied faults pass
	 * through as a typed fault.
	 */
	public boolean checkVersionCompatibility(Version version) throws ServiceAccessDeniedFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(CheckVersionCompatibility.class);
			client.setBindingFactory(bindingFactory);

			CheckVersionCompatibility request = new CheckVersionCompatibility();

			request.setVersion(version);

			CheckVersionCompatibilityResponse response = (CheckVersionCompatibilityResponse)client.call(request);

			return response.isReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwCheckVersionFault(e);

			return false;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends an empty GetVersion request and returns the service's Version.
	 */
	public Version getVersion() throws ServiceAccessDeniedFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetVersion.class);
			client.setBindingFactory(bindingFactory);

			GetVersion request = new GetVersion();

			GetVersionResponse response = (GetVersionResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwGetVersionFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends an empty Logout request and returns the LogoutResult from the response.
	 */
	public LogoutResult logout() throws UserManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, LogoutFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(Logout.class);
			client.setBindingFactory(bindingFactory);

			Logout request = new Logout();

			LogoutResponse response = (LogoutResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwLogoutFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends customer id, user name, password, iris data and expiredTime in one Login request and
	 * returns the LoginResult.
	 */
	public LoginResult login(String customerId, String userName, String password, IrisData irisData, int expiredTime) throws UserManagementFault, CustomerManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, LoginFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(Login.class);
			client.setBindingFactory(bindingFactory);

			Login request = new Login();

			request.setCustomerId(customerId);
			request.setUserName(userName);
			request.setPassword(password);
			request.setIrisData(irisData);
			request.setExpiredTime(expiredTime);

			LoginResponse response = (LoginResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwLoginFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			// Only login logs its binding, I/O and transport failures, under the
			// IriSecureIDAdapter tag, before wrapping them in WebServiceFault.
			Log.e("IriSecureIDAdapter", "Login throws JiBXException: " + e);

			StackTraceElement[] stackTrace = e.getStackTrace();

			if (stackTrace != null)
			{
				// Writes one log line per stack frame, after this header line.
				Log.e("IriSecureIDAdapter", "Here is the StackTrace:");

				for (int i = 0; i < stackTrace.length; i++)
					Log.e("IriSecureIDAdapter", stackTrace[i].toString());
			}

			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			// Same logging steps as the JiBXException branch, with the IOException named in the
			// first line.
			Log.e("IriSecureIDAdapter", "Login throws IOException: " + e);

			StackTraceElement[] stackTrace = e.getStackTrace();

			if (stackTrace != null)
			{
				Log.e("IriSecureIDAdapter", "Here is the StackTrace:");

				for (int i = 0; i < stackTrace.length; i++)
					Log.e("IriSecureIDAdapter", stackTrace[i].toString());
			}

			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			// Same logging steps again for transport errors.
			Log.e("IriSecureIDAdapter", "Login throws WsException: " + e);

			StackTraceElement[] stackTrace = e.getStackTrace();

			if (stackTrace != null)
			{
				Log.e("IriSecureIDAdapter", "Here is the StackTrace:");

				for (int i = 0; i < stackTrace.length; i++)
					Log.e("IriSecureIDAdapter", stackTrace[i].toString());
			}

			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends an empty GetCustomerInfo request and returns the CustomerInfo from the response.
	 */
	public CustomerInfo getCustomerInfo() throws ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetCustomerInfo.class);
			client.setBindingFactory(bindingFactory);

			GetCustomerInfo request = new GetCustomerInfo();

			GetCustomerInfoResponse response = (GetCustomerInfoResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwCustomerInfoFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends the PFX certificate bytes and their password together and returns the service's
	 * boolean.
	 */
	public boolean updateCertification(byte[] pfxCertificate, String certificatePassword) throws CustomerManagementFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(UpdateCustomerCertification.class);
			client.setBindingFactory(bindingFactory);

			UpdateCustomerCertification request = new UpdateCustomerCertification();

			request.setCertificatePassword(certificatePassword);
			request.setPfxCertificate(pfxCertificate);

			UpdateCustomerCertificationResponse response = (UpdateCustomerCertificationResponse)client.call(request);

			return response.isReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwCertificationFault(e);

			return false;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends iris data with maxCandidates and returns the IdentifyResult from the response.
	 */
	public IdentifyResult identify(IrisData irisData, int maxCandidates) throws CryptoFault, ServiceAccessDeniedFault, IdentifyFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(Identify.class);
			client.setBindingFactory(bindingFactory);

			Identify request = new Identify();

			request.setIrisData(irisData);
			request.setMaxCandidates(maxCandidates);

			IdentifyResponse response = (IdentifyResponse)client.call(request);

			IdentifyResult result = response.getReturn();

			// Replaces a null item list with an empty ArrayList, so a successful result can be
			// iterated or added to without a null check. The result itself must not be null.
			if (result.getIdentifyItemList() == null)
				result.setIdentifyItemList(new ArrayList<>());

			return result;
		}
		catch (ServiceCallException e)
		{
			this.throwIdentifyFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Removes several enrollees in one request and returns the per-request results object.
	 */
	public UnenrollResults unenroll(String[] enrolleeIds) throws ServiceAccessDeniedFault, InvalidCustomerFault, UnenrollFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(UnenrollByIds.class);
			client.setBindingFactory(bindingFactory);

			UnenrollByIds request = new UnenrollByIds();

			// Arrays.asList gives a fixed-size list backed by enrolleeIds. A null array makes it
			// throw NullPointerException before anything is sent.
			request.setEnrolleeIdList(Arrays.asList(enrolleeIds));

			UnenrollByIdsResponse response = (UnenrollByIdsResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwUnenrollFault(e);

			// Never reached, like the other returns after a throw method; this one would give an
			// empty results object instead of null.
			return new UnenrollResults();
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Fetches one enrollee by id and returns the extended info that the service sends back.
	 */
	public ExtendedEnrolleeInfo getEnrollee(String enrolleeId) throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetEnrollee.class);
			client.setBindingFactory(bindingFactory);

			GetEnrollee request = new GetEnrollee();

			request.setEnrolleeId(enrolleeId);

			GetEnrolleeResponse response = (GetEnrolleeResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwGetEnrolleeFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}


	/**
	 * Unlike getUsers and getDevices, this converts the response list to a typed array. A
	 * successful call therefore never returns null.
	 */
	public ExtendedEnrolleeInfo[] getEnrollees(EnrolleeCriteria criteria) throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetEnrollees.class);
			client.setBindingFactory(bindingFactory);

			GetEnrollees request = new GetEnrollees();

			request.setCriteria(criteria);

			GetEnrolleesResponse response = (GetEnrolleesResponse)client.call(request);

			List returnList = response.getReturnList();

			// toArray with a zero-length array allocates a new array of the right size. For
			// example, 3 items give a 3-element array, and a null list gives an empty array.
			if (returnList != null)
				return (ExtendedEnrolleeInfo[]) returnList.toArray(new ExtendedEnrolleeInfo[0]);
			else
				return new ExtendedEnrolleeInfo[0];
		}
		catch (ServiceCallException e)
		{
			this.throwGetEnrolleesFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends an empty request and returns the response's int. The -1 after the fault cannot reach
	 * callers.
	 */
	public int getEnrolleeCount() throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(GetEnrolleeCount.class);
			client.setBindingFactory(bindingFactory);

			GetEnrolleeCount request = new GetEnrolleeCount();

			GetEnrolleeCountResponse response = (GetEnrolleeCountResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwEnrolleeCountFault(e);

			return -1;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends one enrollee record and returns the record from the response. Concurrent-update faults
	 * pass through typed.
	 */
	public EnrolleeInfo updateEnrollee(EnrolleeInfo enrolleeInfo) throws ConcurrentUpdateFault, EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(UpdateEnrolleeInfo.class);
			client.setBindingFactory(bindingFactory);

			UpdateEnrolleeInfo request = new UpdateEnrolleeInfo();

			request.setEnrolleeInfo(enrolleeInfo);

			UpdateEnrolleeInfoResponse response = (UpdateEnrolleeInfoResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwUpdateEnrolleeFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}

	/**
	 * Sends enrolleeId with the iris data and returns the VerifyResult from the response.
	 */
	public VerifyResult verify(String enrolleeId, IrisData irisData) throws VerifyFault, CryptoFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, WebServiceFault, UnknownFault
	{
		try
		{
			bindingFactory = BindingDirectory.getFactory(Verify.class);
			client.setBindingFactory(bindingFactory);

			Verify request = new Verify();

			request.setEnrolleeId(enrolleeId);
			request.setIrisData(irisData);

			VerifyResponse response = (VerifyResponse)client.call(request);

			return response.getReturn();
		}
		catch (ServiceCallException e)
		{
			this.throwVerifyFault(e);

			return null;
		}
		catch (JiBXException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
		catch (WsException e)
		{
			throw new WebServiceFault(e.getMessage(), e);
		}
	}
}
