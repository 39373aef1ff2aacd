/*
 * Guards every IriSecureID call behind an initialization check and light argument checks, then
 * hands it to an IriSecureIdClient. init builds the client for a target URL and asks the service
 * whether it accepts the required version 1.2.2. Only after that check passes does it move state
 * from INIT to READY. Every method except init and getVersion calls ensureReady first, so a call
 * made before a successful init throws NotInitializedException instead of using the null client.
 * Argument checks use Validator and throw InvalidParameterFault before any remote call; addDevice
 * throws InvalidDeviceInfoFault instead. Client results are returned as given, except that
 * listDevices and listUsers turn a null list into an empty array.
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
import com.evbefen.irisecureid.returncodes.ClientException;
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
import com.evbefen.irisecureid.returncodes.Offset;
import com.evbefen.irisecureid.returncodes.ReturnCode;
import com.evbefen.irisecureid.returncodes.ServiceFault;
import com.evbefen.irisecureid.returncodes.TemplateFault;
import com.evbefen.irisecureid.returncodes.UnenrollFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.returncodes.UserServiceFault;
import com.evbefen.irisecureid.returncodes.Validator;
import com.evbefen.irisecureid.returncodes.VerifyFault;

import java.util.List;

/**
 * IriSecureID adapter
 *
 * The adapter provides a simple interface for application to invoke IriSecureID services.
 * The adapter is also responsible for validating parameters and throw corresponding fault if may occur.
 * The adapter will delegate all service calls to the client and return results.
 */
public class IriSecureIdAdapter implements IriSecureIdService
{
    /**
     * Client created by init for the target URL. It stays null until init runs, and ensureReady
     * keeps the service methods from reaching it before then.
     */
    private IriSecureIdClient service = null;
    /**
     * Moves to READY only at the end of a successful init; nothing in this class sets it back to
     * INIT.
     */
    private AdapterState state = AdapterState.INIT;

    // ensure that the class is initialized before using service methods
    private boolean ensureReady() throws NotInitializedException
    {
        // Returns true or throws, never false, so callers ignore the result and rely on the
        // exception to stop before the client is touched.
        if ( state == AdapterState.READY )
           return true;
        
        throw new NotInitializedException("IriSecureID is not initialized. Please initialize IriSecureID before using.");
    }

    public DeviceInfo updateDevice(int flags, DeviceInfo info)
        throws ConcurrentUpdateFault, DeviceServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        // Neither flags nor info is checked here; both go to the client as given, unlike
        // addDevice, which validates the info first.
        ensureReady();
        return service.updateDevice(flags, info);
    }

    public DeviceInfo addDevice(DeviceInfo info) 
        throws DeviceServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidDeviceInfoFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        
        // Combines the three Offset values with bitwise OR into one mask, which Validator.isValid
        // receives with the device info to decide what it checks. On rejection, the fault carries
        // ReturnCode.ISI_RC_DEVICE_INFO_INVALID rather than the plain InvalidParameterFault the
        // other methods use.
        int updateOption =  Offset.UPDATE_DEVICE_NAME.getValue() | Offset.UPDATE_DEVICE_DESCRIPTION.getValue() | Offset.UPDATE_DEVICE_CERTIFICATE.getValue();
        if ( ! Validator.isValid(info, updateOption) )
            throw new InvalidDeviceInfoFault("The device info parameter is invalid", ReturnCode.ISI_RC_DEVICE_INFO_INVALID);
        
        return service.addDevice(info);
    }

    public EnrollResult enroll(EnrollType enrollType, EnrolleeInfo info, IrisData irisData, boolean verify)
        throws CryptoFault, EnrollFault, EnrolleeServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        
        // Checks run in order: info, then enroll type, then iris data. The first failure decides
        // the fault message, and nothing reaches the client until all three pass.
        if ( Validator.isValid(info) == false )
            throw new InvalidParameterFault("Invalid enrollee information.");
        
        if ( enrollType == null )
            throw new InvalidParameterFault("Invalid enroll type.");
        
        if ( Validator.isValid(irisData) == false )
            throw new InvalidParameterFault("Invalid iris data.");

        return service.enroll(enrollType, info, irisData, verify);
    }

    public EnrolleeInfo updateEnrollee(EnrolleeInfo info)
        throws ConcurrentUpdateFault, EnrolleeServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();

        // Only the info object is validated before the update is sent; any concurrent-update
        // conflict can only come back from the client.
        if ( Validator.isValid(info) == false )
            throw new InvalidParameterFault("Invalid person information.");
   
        return service.updateEnrollee(info);
    }

    public IdentifyResult identify(IrisData irisData, int numberOfCandidates)
        throws CryptoFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, IdentifyFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();

        if ( Validator.isValid(irisData) == false )
            throw new InvalidParameterFault("Invalid iris data.");

        // The candidate count must be at least 1, so a zero or negative value is rejected here;
        // for example, identify(data, 0) throws before any remote call.
        if ( numberOfCandidates <= 0 )
            throw new InvalidParameterFault("Invalid max returned candidate.");
   
        return service.identify(irisData, numberOfCandidates);
    }

    public LoginResult login(String userName, String deviceInfo, String password, IrisData irisData, int numberOfCandidates)
        throws UserServiceFault, CertificateFault, LoginFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();

        // Only deviceInfo is validated, as a string. userName, password and numberOfCandidates
        // reach the client unchecked, so a zero candidate count that identify would reject is
        // passed on here.
        if ( Validator.isValid(deviceInfo) == false )
            throw new InvalidParameterFault("Invalid user information to login.");

        // Iris data is optional for login. A null value skips validation and is forwarded as null,
        // while a non-null value must pass Validator.
        if ( irisData != null && Validator.isValid(irisData) == false )
            throw new InvalidParameterFault("Invalid iris data.");
   
        return service.login(userName, deviceInfo, password, irisData, numberOfCandidates);
    }

    public LogoutResult logout()
        throws UserServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, LogoutFault, UnknownFault
    {        
        ensureReady();
        return service.logout();
    }

    public UnenrollResults unenroll(String[] enrolleeIds)
        throws com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnenrollFault, UnknownFault
    {
        ensureReady();

        // The whole ID array is checked by a single Validator.isValid call before the client sees
        // any of it.
        if ( Validator.isValid(enrolleeIds) == false )
            throw new InvalidParameterFault("Invalid enrollee IDs.");

        return service.unenroll(enrolleeIds);
    }

    public UserInfo updateUser(int type, UserInfo info)
        throws UserServiceFault, ConcurrentUpdateFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        // type and info are forwarded without any check here.
        return service.updateUser(type, info);
    }

    public UserInfo enrollUser(UserInfo info, IrisData irisData, boolean verify)
        throws UserServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        
        if ( Validator.isValid(info) == false )
            throw new InvalidParameterFault("Invalid user information.");

        // As in login, iris data may be null, and the user is then created with null iris data.
        if ( irisData != null && Validator.isValid(irisData) == false )
            throw new InvalidParameterFault("Invalid iris data.");

        // enrollUser maps onto the client's addUser; the verify flag is passed on unchanged.
        return service.addUser(info, irisData, verify);
    }

    public VerifyResult verify(String userName, IrisData irisData)
        throws VerifyFault, CryptoFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();

        // The user name goes through the same String overload of Validator used for IDs elsewhere,
        // although the fault text speaks of an enrollee ID.
        if ( Validator.isValid(userName) == false )
            throw new InvalidParameterFault("Invalid enrollee ID.");

        if ( Validator.isValid(irisData) == false )
            throw new InvalidParameterFault("Invalid iris data.");

        return service.verify(userName, irisData);
    }

    public boolean updateUserIris(UpdateUserIrisType type, String username, IrisData irisData, boolean bDelete)
        throws UserServiceFault, CertificateFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
    	
        // Only the user name is validated. The type, the iris data (which verify does check) and
        // bDelete are all passed on unchecked.
        if ( Validator.isValid(username) == false )
            throw new InvalidParameterFault("Invalid user name.");
    	
        return service.updateUserIris(type, username, irisData, bDelete);
    }

    public boolean checkVersion(Version version)
        throws com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        // Uses the same client compatibility call that init makes, but only once init has already
        // succeeded.
        return service.checkVersionCompatibility(version);
    }

    /**
     * Initialize IriSecureID
     * 
     * - Connect to the service
     * - Check version
     * 
     * @param target The service's URL
     * @return true if initialized successfully; failures are thrown as ClientException
     * 
     * @throws ClientException
     */
    public boolean init(String target)
    {
        // The client is replaced before the version check, and state is left unchanged if the
        // check below throws.
        service = new IriSecureIdClient(target);

        // The required service version is 1.2 build 2, which differs from the adapter's own 1.2
        // build 6 reported by getVersion.
        Version requiredVersion = new Version();
        requiredVersion.setMajorVersion((short)1);
        requiredVersion.setMinorVersion((short)2);
        requiredVersion.setBuildNumber(2);
        
        // init has no throws clause, so ClientException must be unchecked. An incompatibility
        // ClientException passes out as it is, while a ServiceFault from the remote check is
        // wrapped into a new ClientException that keeps only its message.
        try {
            if ( service.checkVersionCompatibility(requiredVersion) == false )
                throw new ClientException("Version of IriSecureID Adapter is not compatible with IriSecureID service.");
        }
        catch (ClientException e) {
            throw e;
        }
        catch (ServiceFault e) {
            throw new ClientException("Check version compatibility with service failed. Error: " + e.getMessage());
        }

        // Reached only when the service accepted the required version; from here on, ensureReady
        // lets calls through.
        state = AdapterState.READY;
        return true;
    }

    public boolean changePassword(String userName, String password, String credential)
        throws UserServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        return service.changePassword(userName, password, credential);
    }

    public boolean updateCertification(byte[] template, String templateName)
        throws CertificateFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, TemplateFault, InvalidCustomerFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        // Nothing here checks a result from validateTemplate, so only an exception thrown by it
        // can stop the upload.
        Validator.validateTemplate(template, templateName);
            
        return service.updateCertification(template, templateName);
    }

    public DeviceInfo[] listDevices(DeviceCriteria criteria)
        throws DeviceServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        List<DeviceInfo> result = service.getDevices(criteria);
        // A null list from the client becomes an empty array, so callers can iterate without a
        // null check; toArray with a zero-length array allocates one of the right size.
        return result != null ? result.toArray(new DeviceInfo[0]) : new DeviceInfo[0];
    }

    public ExtendedEnrolleeInfo[] listEnrollees(EnrolleeCriteria criteria)
        throws EnrolleeServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        // Returned as the client gives it, without the null-to-empty step used in listDevices and
        // listUsers.
        return service.getEnrollees(criteria);
    }

    public ExtendedUserInfo[] listUsers(UserCriteria criteria)
        throws UserServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        List<ExtendedUserInfo> result = service.getUsers(criteria);
        return result != null ? result.toArray(new ExtendedUserInfo[0]) : new ExtendedUserInfo[0];
    }
    
    public ExtendedEnrolleeInfo getEnrollee(String enrolleeId) throws EnrolleeServiceFault,
                                                                                com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, 
                                                                                InvalidCustomerFault, InvalidParameterFault, NotInitializedException, 
                                                                                com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        // Each single-item lookup or delete here and below validates its identifier string before
        // the remote call and throws InvalidParameterFault on rejection.
        if ( Validator.isValid(enrolleeId) == false )
            throw new InvalidParameterFault("Invalid person ID.");

        return service.getEnrollee(enrolleeId);
    }

    public Version getVersion()
    {
        // Reports the adapter's own version 1.2.6 as a new object on each call; it needs no init
        // and makes no remote call.
        Version version = new Version();
        
        version.setMajorVersion((short)1);
        version.setMinorVersion((short)2);
        version.setBuildNumber(6);
        
        return version;
    }
    
    public Credential getCredential()
        throws com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, CredentialFault, InvalidCustomerFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        // The credential is produced by the client's authenticateISI call.
        return service.authenticateISI();
    }

    public boolean deleteUser(String username)
        throws UserServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        if ( Validator.isValid(username) == false )
            throw new InvalidParameterFault("Invalid user name.");
    	
    	// deleteUser maps onto the client's removeUser, and deleteDevice below maps onto
    	// removeDevice.
    	return service.removeUser(username);
    }

    public int getUserCount()
        throws UserServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
    	// The count methods take no input, so they forward to the client right after the readiness
    	// check.
    	return service.getUserCount();
    }

    public ExtendedUserInfo getUser(String username)
        throws UserServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
    	ensureReady();
    	if ( Validator.isValid(username) == false )
            throw new InvalidParameterFault("Invalid user name.");

    	return service.getUser(username);
    }

    public int getEnrolleeCount()
        throws EnrolleeServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        return service.getEnrolleeCount();
    }

    public boolean deleteDevice(String deviceSN)
        throws DeviceServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        if ( Validator.isValid(deviceSN) == false )
            throw new InvalidParameterFault("Invalid device serial number.");
    	
    	return service.removeDevice(deviceSN);
    }

    public int getDeviceCount()
        throws DeviceServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
        ensureReady();
        return service.getDeviceCount();
    }

    public DeviceInfo getDevice(String deviceId)
        throws DeviceServiceFault, com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
    	ensureReady();
    	if ( Validator.isValid(deviceId) == false )
            throw new InvalidParameterFault("Invalid device Id.");

    	return service.getDevice(deviceId);
    }

    public CustomerInfo getCustomerInfo()
        throws com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault, InvalidCustomerFault, NotInitializedException, com.evbefen.irisecureid.returncodes.WebServiceFault, UnknownFault
    {
    	ensureReady();
    	return service.getCustomerInfo();
    }
}
