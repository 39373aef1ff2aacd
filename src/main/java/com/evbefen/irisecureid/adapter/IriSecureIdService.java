/*
 * Declares the contract an application uses for the IriSecureID service. It covers device,
 * enrollee and user management, iris enrollment, identification, verification, login and logout,
 * plus version, credential, customer and count queries. init must succeed before the rest can be
 * used. Apart from init and getVersion, every method declares NotInitializedException for calls
 * made before that. The same methods all declare ServiceAccessDeniedFault, InvalidCustomerFault,
 * WebServiceFault and UnknownFault, with area-specific faults on top. IriSecureIdAdapter
 * implements the interface by validating arguments and delegating to a client.
 */
package com.evbefen.irisecureid.adapter;

import com.evbefen.irisecureid.facade.Credential;
import com.evbefen.irisecureid.facade.CustomerInfo;
import com.evbefen.irisecureid.facade.DeviceCriteria;
import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureid.facade.EnrollResult;
import com.evbefen.irisecureid.facade.EnrollType;
import com.evbefen.irisecureid.facade.EnrolleeCriteria;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.IdentifyResult;
import com.evbefen.irisecureid.facade.IrisData;
import com.evbefen.irisecureid.facade.LoginResult;
import com.evbefen.irisecureid.facade.LogoutResult;
import com.evbefen.irisecureid.facade.UnenrollResults;
import com.evbefen.irisecureid.facade.UpdateUserIrisType;
import com.evbefen.irisecureid.facade.UserCriteria;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureid.facade.VerifyResult;
import com.evbefen.irisecureid.facade.Version;
import com.evbefen.irisecureid.returncodes.CertificateFault;
import com.evbefen.irisecureid.returncodes.ConcurrentUpdateFault;
import com.evbefen.irisecureid.returncodes.CredentialFault;
import com.evbefen.irisecureid.returncodes.CryptoFault;
import com.evbefen.irisecureid.returncodes.DeviceServiceFault;
import com.evbefen.irisecureid.returncodes.EnrollFault;
import com.evbefen.irisecureid.returncodes.EnrolleeServiceFault;
import com.evbefen.irisecureid.returncodes.IdentifyFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidDeviceInfoFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.LoginFault;
import com.evbefen.irisecureid.returncodes.LogoutFault;
import com.evbefen.irisecureid.returncodes.NotInitializedException;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.returncodes.TemplateFault;
import com.evbefen.irisecureid.returncodes.UnenrollFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.returncodes.UserServiceFault;
import com.evbefen.irisecureid.returncodes.VerifyFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

/**
 * The interface of IriSecureID service
 * 
 * The methods that provides services for the IriSecureID module
 */


public interface IriSecureIdService
{
    /**
     * Declares no checked exceptions. In IriSecureIdAdapter, a failed version check surfaces as an
     * unchecked ClientException, and a normal return is true.
     */
    boolean init(String target);

    /**
     * Declares InvalidDeviceInfoFault rather than InvalidParameterFault; the adapter raises it
     * when the new device's fields fail validation.
     */
    DeviceInfo addDevice(DeviceInfo newDevice)
        throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidDeviceInfoFault, NotInitializedException, WebServiceFault, UnknownFault;

    /**
     * flags is an int mask. This is one of the three update methods, with updateEnrollee and
     * updateUser, that declare ConcurrentUpdateFault.
     */
    DeviceInfo updateDevice(int flags, DeviceInfo newDevice)
        throws ConcurrentUpdateFault, DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    /**
     * enroll, identify and verify are the only methods that declare CryptoFault.
     */
    EnrollResult enroll(EnrollType enrollType, EnrolleeInfo info, IrisData irisData, boolean verify)
        throws CryptoFault, EnrollFault, EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    EnrolleeInfo updateEnrollee(EnrolleeInfo info)
        throws ConcurrentUpdateFault, EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    /**
     * In the adapter's implementation, numberOfCandidates must be at least 1.
     */
    IdentifyResult identify(IrisData irisData, int numberOfCandidates)
        throws CryptoFault, ServiceAccessDeniedFault, IdentifyFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    /**
     * In the adapter's implementation, irisData may be null and is validated only when present.
     */
    LoginResult login(String userName, String deviceInfo, String password, IrisData irisData, int numberOfCandidates) 
        throws UserServiceFault, CertificateFault, LoginFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    LogoutResult logout()
        throws UserServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, WebServiceFault, LogoutFault, UnknownFault;

    /**
     * The adapter checks the whole ids array with one Validator call before anything is
     * unenrolled.
     */
    UnenrollResults unenroll(String [] ids)
        throws ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnenrollFault, UnknownFault;

    /**
     * modificationFlag is an int chosen by the caller; the adapter forwards it without checks.
     */
    UserInfo updateUser(int modificationFlag, UserInfo userInfo)
        throws UserServiceFault, ConcurrentUpdateFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    /**
     * The adapter implements this through the client's addUser and also accepts null irisData.
     */
    UserInfo enrollUser(UserInfo userInfo, IrisData irisData, boolean verify)
        throws UserServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    VerifyResult verify(String userName, IrisData irisData)
        throws VerifyFault, CryptoFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    /**
     * login, updateUserIris and updateCertification are the only methods that declare
     * CertificateFault. The adapter validates only userName and passes the final flag through
     * unchanged.
     */
    boolean updateUserIris(UpdateUserIrisType addOrModifyOrDelete, String userName, IrisData irisData, boolean overwrite)
        throws UserServiceFault, CertificateFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    //////////////////////////////////////////////////////////////
    // Extension interface: provide extra methods
    //////////////////////////////////////////////////////////////
    
    boolean changePassword(String userName, String password, String mtid)
        throws UserServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, WebServiceFault, UnknownFault;
    
    /**
     * templateFile is raw bytes paired with a name, and this is the only method that declares
     * TemplateFault.
     */
    boolean updateCertification(byte[] templateFile, String templateName)
        throws CertificateFault, ServiceAccessDeniedFault, TemplateFault, InvalidCustomerFault, NotInitializedException, WebServiceFault, UnknownFault; 

    /**
     * When its client yields no device list, the adapter returns an empty array rather than null;
     * listUsers behaves the same way.
     */
    DeviceInfo [] listDevices(DeviceCriteria criteria) 
        throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    ExtendedEnrolleeInfo[] listEnrollees(EnrolleeCriteria criteria) throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, 
        NotInitializedException, WebServiceFault, UnknownFault;

    ExtendedUserInfo[] listUsers(UserCriteria criteria) throws UserServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, 
    NotInitializedException, WebServiceFault, UnknownFault;
    
    ExtendedEnrolleeInfo getEnrollee(String enrolleeId) throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, 
        NotInitializedException, WebServiceFault, UnknownFault;
    
    /**
     * Declares no exceptions and, in the adapter, needs no prior init.
     */
    Version getVersion();

    /**
     * CredentialFault is declared only here.
     */
    Credential getCredential() throws ServiceAccessDeniedFault, CredentialFault, InvalidCustomerFault, NotInitializedException, WebServiceFault, UnknownFault;

    boolean deleteUser(String username) throws UserServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;
    	
    /**
     * The three count methods take no arguments, so none of them declares InvalidParameterFault.
     */
    int getUserCount() throws UserServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, WebServiceFault, UnknownFault;
    
    ExtendedUserInfo getUser(String username) throws UserServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    int getEnrolleeCount() throws EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, WebServiceFault, UnknownFault;

    boolean deleteDevice(String deviceSN) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    int getDeviceCount() throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, WebServiceFault, UnknownFault;

    DeviceInfo getDevice(String deviceId) throws DeviceServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, WebServiceFault, UnknownFault;

    /**
     * Takes no input, so unlike the lookups it declares no InvalidParameterFault.
     */
    CustomerInfo getCustomerInfo() throws ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, WebServiceFault, UnknownFault;
}
