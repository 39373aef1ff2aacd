/*
 * STAND-IN for the IriSecureID web service (which can't be had here): the operations the client calls,
 * with their bookkeeping in memory (one customer, its users, devices and enrollees, the session of the
 * last login) and iris matching by the share of differing bits of the iris data bytes.
 */
package com.evbefen.stub.server;

import com.evbefen.irisecureid.facade.*;
import com.evbefen.irisecureid.returncodes.ReturnCode;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class ServiceOperations {
    /** Two iris data buffers match when less than this share of their bits differ. */
    static final float MATCH_THRESHOLD = 0.25f;

    /** updateUserInfo flags: which fields of the user to change. */
    static final int USER_ENABLE = 2, USER_ROLE = 4;

    /** A SOAP fault: its detail is the fault-detail bean, or null for an access denial. */
    static class Fault extends Exception {
        final Object detail;

        Fault(String message, Object detail) {
            super(message);
            this.detail = detail;
        }
    }

    private static class Iris {
        EyeSide side;
        IrisDataFormat format;
        byte[] data;
        long templateId;
    }

    private static class Person {
        Object info;
        final List<Iris> irides = new ArrayList<>();
    }

    private final String customerId;
    private byte[] pfxCertificate;
    private String pfxPassword;
    private final Map<String, Person> users = new LinkedHashMap<>();
    private final Map<String, DeviceInfo> devices = new LinkedHashMap<>();
    private final Map<String, Person> enrollees = new LinkedHashMap<>();
    private UserInfo session;
    private long templateCount;

    ServiceOperations(String customerId, String userName, String password) {
        this.customerId = customerId;
        UserInfo admin = new UserInfo();
        admin.setCustomerId(customerId);
        admin.setUserName(userName);
        admin.setPassword(password);
        admin.setEnable(true);
        admin.setRole(UserRole.ROLE_ADMIN);
        users.put(userName, person(admin));
    }

    /** Calls the operation named by the request's class, e.g. login(Login). */
    Object call(Object request) throws Exception {
        String name = request.getClass().getSimpleName();
        if (session == null && !name.matches("CheckVersionCompatibility|Login|Logout|ValidateSession"))
            throw new Fault("IsiErrorCode: " + (ReturnCode.ISI_RC_SERVICE_ACCESS_DENIED.getCode() - 0x10000)
                + ". Service access denied: no user is logged in", null);
        try {
            return getClass().getDeclaredMethod(Character.toLowerCase(name.charAt(0)) + name.substring(1),
                request.getClass()).invoke(this, request);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    /** A customer id other than the server's is refused; none means the server's. */
    private void checkCustomer(String id) throws Exception {
        if (id != null && !customerId.equals(id))
            throw fault(new InvalidCustomerException(), ReturnCode.ISI_RC_SERVICE_CUSTOMER_NOT_FOUND);
    }

    private static Fault fault(Object detail, ReturnCode code) throws Exception {
        detail.getClass().getMethod("setErrorCodeValue", Integer.class).invoke(detail, code.getCode() - 0x10000);
        return new Fault(code.name(), detail);
    }

    // ---- version, session, customer

    CheckVersionCompatibilityResponse checkVersionCompatibility(CheckVersionCompatibility request) {
        Version version = request.getVersion();
        CheckVersionCompatibilityResponse response = new CheckVersionCompatibilityResponse();
        response.setReturn(version != null && version.getMajorVersion() == 1 && (version.getMinorVersion() < 2
            || version.getMinorVersion() == 2 && version.getBuildNumber() <= 6));
        return response;
    }

    LoginResponse login(Login request) throws Exception {
        if (!customerId.equals(request.getCustomerId()))
            throw fault(new InvalidCustomerException(), ReturnCode.ISI_RC_SERVICE_CUSTOMER_NOT_FOUND);
        Person user = users.get(request.getUserName());
        if (user == null)
            throw fault(new LoginException(), ReturnCode.ISI_RC_SERVICE_USER_NOT_FOUND);
        UserInfo info = (UserInfo) user.info;
        if (!info.getPassword().equals(request.getPassword()) || !info.isEnable())
            throw fault(new LoginException(), ReturnCode.ISI_RC_SERVICE_USER_AUTHENTICATION_FAILED);
        if (info.isRequireIris() && request.getIrisData() == null)
            throw fault(new LoginException(), ReturnCode.ISI_RC_SERVICE_IRIS_DATA_REQUIRED);
        if (request.getIrisData() != null && best(user, request.getIrisData()).distance >= MATCH_THRESHOLD)
            throw fault(new LoginException(), ReturnCode.ISI_RC_SERVICE_IRIS_UNMATCHED);
        session = info;
        LoginResult result = new LoginResult();
        result.setLoginSuccess(true);
        result.setUserInfo(info);
        LoginResponse response = new LoginResponse();
        response.setReturn(result);
        return response;
    }

    LogoutResponse logout(Logout request) {
        LogoutResult result = new LogoutResult();
        result.setLogoutSuccess(session != null);
        session = null;
        LogoutResponse response = new LogoutResponse();
        response.setReturn(result);
        return response;
    }

    ValidateSessionResponse validateSession(ValidateSession request) {
        Credential credential = new Credential();
        credential.setValid(session != null);
        credential.setUserInfo(session);
        ValidateSessionResponse response = new ValidateSessionResponse();
        response.setReturn(credential);
        return response;
    }

    GetCustomerInfoResponse getCustomerInfo(GetCustomerInfo request) {
        CustomerInfo info = new CustomerInfo();
        info.setCustomerId(customerId);
        info.setCustomerName(customerId);
        info.setEnable(true);
        info.setCustomerCertiticationExisted(pfxCertificate != null);
        info.setCustomerPrivateKey(pfxCertificate);
        info.setCustomerPrivateKeyPassword(pfxPassword);
        GetCustomerInfoResponse response = new GetCustomerInfoResponse();
        response.setReturn(info);
        return response;
    }

    UpdateCustomerCertificationResponse updateCustomerCertification(UpdateCustomerCertification request) throws Exception {
        String password = request.getCertificatePassword() == null ? "" : request.getCertificatePassword();
        try {
            KeyStore.getInstance("PKCS12").load(new ByteArrayInputStream(request.getPfxCertificate()), password.toCharArray());
        } catch (Exception e) {
            throw fault(new CustomerManagementException(), ReturnCode.ISI_RC_SERVICE_CRYPTO_CERTIFICATE_INVALID);
        }
        pfxCertificate = request.getPfxCertificate();
        pfxPassword = password;
        UpdateCustomerCertificationResponse response = new UpdateCustomerCertificationResponse();
        response.setReturn(true);
        return response;
    }

    // ---- users

    private Person user(String userName) throws Exception {
        Person user = users.get(userName);
        if (user == null)
            throw fault(new UserManagementException(), ReturnCode.ISI_RC_SERVICE_USER_NOT_FOUND);
        return user;
    }

    private static ExtendedUserInfo extendedUser(Person user) {
        ExtendedUserInfo info = new ExtendedUserInfo();
        info.setUserInfo((UserInfo) user.info);
        info.setIrisInfo(irisInfo(user));
        return info;
    }

    AddUserResponse addUser(AddUser request) throws Exception {
        UserInfo info = request.getUserInfo();
        if (users.containsKey(info.getUserName()))
            throw fault(new UserManagementException(), ReturnCode.ISI_RC_SERVICE_USER_NAME_EXIST);
        checkCustomer(info.getCustomerId());
        info.setCustomerId(customerId);
        Person user = person(info);
        addIrides(user, request.getIrisData(), false);
        users.put(info.getUserName(), user);
        AddUserResponse response = new AddUserResponse();
        response.setReturn(info);
        return response;
    }

    GetUserResponse getUser(GetUser request) throws Exception {
        GetUserResponse response = new GetUserResponse();
        response.setReturn(extendedUser(user(request.getUserName())));
        return response;
    }

    GetUsersResponse getUsers(GetUsers request) {
        GetUsersResponse response = new GetUsersResponse();
        response.setReturnList(page(users, request.getCriteria(), ServiceOperations::extendedUser));
        return response;
    }

    GetUserCountResponse getUserCount(GetUserCount request) {
        GetUserCountResponse response = new GetUserCountResponse();
        response.setReturn(users.size());
        return response;
    }

    UpdateUserInfoResponse updateUserInfo(UpdateUserInfo request) throws Exception {
        UserInfo changes = request.getUserInfo();
        UserInfo info = (UserInfo) user(changes.getUserName()).info;
        int flags = request.getFlags();
        if ((flags & USER_ENABLE) != 0)
            info.setEnable(changes.isEnable());
        if ((flags & USER_ROLE) != 0)
            info.setRole(changes.getRole());
        UpdateUserInfoResponse response = new UpdateUserInfoResponse();
        response.setReturn(info);
        return response;
    }

    ChangeUserPasswordResponse changeUserPassword(ChangeUserPassword request) throws Exception {
        UserInfo info = (UserInfo) user(request.getUserName()).info;
        if (!info.getPassword().equals(request.getOldPassword()))
            throw fault(new UserManagementException(), ReturnCode.ISI_RC_SERVICE_USER_OLD_PASSWORD_INVALID);
        info.setPassword(request.getNewPassword());
        ChangeUserPasswordResponse response = new ChangeUserPasswordResponse();
        response.setReturn(true);
        return response;
    }

    /** ADD adds the eyes sent, REPLACE replaces the stored eye of each side sent. */
    UpdateUserIrisResponse updateUserIris(UpdateUserIris request) throws Exception {
        addIrides(user(request.getUserName()), request.getIrisData(), request.getUpdateType() == UpdateUserIrisType.REPLACE);
        UpdateUserIrisResponse response = new UpdateUserIrisResponse();
        response.setReturn(true);
        return response;
    }

    RemoveUserResponse removeUser(RemoveUser request) throws Exception {
        user(request.getUserName());
        users.remove(request.getUserName());
        RemoveUserResponse response = new RemoveUserResponse();
        response.setReturn(true);
        return response;
    }

    // ---- devices

    private DeviceInfo device(String deviceId) throws Exception {
        DeviceInfo device = devices.get(deviceId);
        if (device == null)
            throw fault(new DeviceServiceException(), ReturnCode.ISI_RC_SERVICE_DEVICE_NOT_FOUND);
        return device;
    }

    AddDeviceResponse addDevice(AddDevice request) throws Exception {
        DeviceInfo info = request.getDeviceInfo();
        if (devices.containsKey(info.getDeviceId()))
            throw fault(new DeviceServiceException(), ReturnCode.ISI_RC_SERVICE_DEVICE_ID_EXIST);
        checkCustomer(info.getCustomerId());
        info.setCustomerId(customerId);
        devices.put(info.getDeviceId(), info);
        AddDeviceResponse response = new AddDeviceResponse();
        response.setReturn(info);
        return response;
    }

    GetDeviceResponse getDevice(GetDevice request) throws Exception {
        GetDeviceResponse response = new GetDeviceResponse();
        response.setReturn(device(request.getDeviceId()));
        return response;
    }

    GetDevicesResponse getDevices(GetDevices request) {
        GetDevicesResponse response = new GetDevicesResponse();
        response.setReturnList(page(devices, request.getCriteria(), device -> device));
        return response;
    }

    GetDeviceCountResponse getDeviceCount(GetDeviceCount request) {
        GetDeviceCountResponse response = new GetDeviceCountResponse();
        response.setReturn(devices.size());
        return response;
    }

    /** The flags are the client's Offset values: 1 name, 2 description, 4 certificate. */
    UpdateDeviceResponse updateDevice(UpdateDevice request) throws Exception {
        DeviceInfo changes = request.getDeviceInfo();
        DeviceInfo info = device(changes.getDeviceId());
        if ((request.getFlags() & 1) != 0)
            info.setDeviceName(changes.getDeviceName());
        if ((request.getFlags() & 2) != 0)
            info.setDeviceDescription(changes.getDeviceDescription());
        if ((request.getFlags() & 4) != 0)
            info.setX509Cert(changes.getX509Cert());
        UpdateDeviceResponse response = new UpdateDeviceResponse();
        response.setReturn(info);
        return response;
    }

    RemoveDeviceResponse removeDevice(RemoveDevice request) throws Exception {
        devices.remove(device(request.getDeviceId()).getDeviceId());
        RemoveDeviceResponse response = new RemoveDeviceResponse();
        response.setReturn(true);
        return response;
    }

    // ---- enrollees

    private Person enrollee(String enrolleeId) throws Exception {
        Person enrollee = enrollees.get(enrolleeId);
        if (enrollee == null)
            throw fault(new EnrolleeServiceException(), ReturnCode.ISI_RC_SERVICE_ENROLLEE_NOT_FOUND);
        return enrollee;
    }

    private static ExtendedEnrolleeInfo extendedEnrollee(Person enrollee) {
        ExtendedEnrolleeInfo info = new ExtendedEnrolleeInfo();
        info.setEnrolleeInfo((EnrolleeInfo) enrollee.info);
        info.setIrisInfo(irisInfo(enrollee));
        return info;
    }

    /** CREATE makes a new enrollee, ADD adds irides to one, REPLACE replaces its irides of the sides sent. */
    EnrollResponse enroll(Enroll request) throws Exception {
        EnrolleeInfo info = request.getEnrolleeInfo();
        Person enrollee = enrollees.get(info.getEnrolleeId());
        if (request.getEnrollType() == EnrollType.CREATE && enrollee != null)
            throw fault(new EnrollException(), ReturnCode.ISI_RC_SERVICE_ENROLLEE_ID_EXIST);
        if (request.getEnrollType() != EnrollType.CREATE && enrollee == null)
            throw fault(new EnrollException(), ReturnCode.ISI_RC_SERVICE_ENROLLEE_NOT_FOUND);
        if (enrollee == null) {
            checkCustomer(info.getCustomerId());
            info.setCustomerId(customerId);
            enrollee = person(info);
            enrollees.put(info.getEnrolleeId(), enrollee);
        }
        addIrides(enrollee, request.getIrisData(), request.getEnrollType() == EnrollType.REPLACE);
        EnrollResult result = new EnrollResult();
        result.setEnrollType(request.getEnrollType());
        result.setEnrolleeInfo((EnrolleeInfo) enrollee.info);
        result.setTemplateId(templateCount);
        EnrollResponse response = new EnrollResponse();
        response.setReturn(result);
        return response;
    }

    GetEnrolleeResponse getEnrollee(GetEnrollee request) throws Exception {
        GetEnrolleeResponse response = new GetEnrolleeResponse();
        response.setReturn(extendedEnrollee(enrollee(request.getEnrolleeId())));
        return response;
    }

    GetEnrolleesResponse getEnrollees(GetEnrollees request) {
        GetEnrolleesResponse response = new GetEnrolleesResponse();
        response.setReturnList(page(enrollees, request.getCriteria(), ServiceOperations::extendedEnrollee));
        return response;
    }

    GetEnrolleeCountResponse getEnrolleeCount(GetEnrolleeCount request) {
        GetEnrolleeCountResponse response = new GetEnrolleeCountResponse();
        response.setReturn(enrollees.size());
        return response;
    }

    UpdateEnrolleeInfoResponse updateEnrolleeInfo(UpdateEnrolleeInfo request) throws Exception {
        EnrolleeInfo info = (EnrolleeInfo) enrollee(request.getEnrolleeInfo().getEnrolleeId()).info;
        info.setAuxiliaryData(request.getEnrolleeInfo().getAuxiliaryData());
        UpdateEnrolleeInfoResponse response = new UpdateEnrolleeInfoResponse();
        response.setReturn(info);
        return response;
    }

    UnenrollByIdsResponse unenrollByIds(UnenrollByIds request) {
        UnenrollResults results = new UnenrollResults();
        for (Object id : request.getEnrolleeIdList()) {
            if (enrollees.remove(id) != null) {
                results.getSuccessIdList().add(id);
            } else {
                UnenrollFailedItem item = new UnenrollFailedItem();
                item.setFailedId((String) id);
                item.setResultCode(ISIResultCode.ISI_RC_SERVICE_ENROLLEE_NOT_FOUND);
                item.setResultMessages("Enrollee not found.");
                results.getFailedItemList().add(item);
            }
        }
        UnenrollByIdsResponse response = new UnenrollByIdsResponse();
        response.setReturn(results);
        return response;
    }

    VerifyResponse verify(Verify request) throws Exception {
        Person enrollee = enrollees.get(request.getEnrolleeId());
        if (enrollee == null)
            throw fault(new VerifyException(), ReturnCode.ISI_RC_SERVICE_ENROLLEE_NOT_FOUND);
        Match match = best(enrollee, request.getIrisData());
        VerifyItem item = new VerifyItem();
        item.setDistance(match.distance);
        item.setDecision(match.distance < MATCH_THRESHOLD ? Decision.MATCHED : Decision.UNMATCHED);
        VerifyResult result = new VerifyResult();
        result.setEnrolleeInfo((EnrolleeInfo) enrollee.info);
        result.setVerifyItem(item);
        VerifyResponse response = new VerifyResponse();
        response.setReturn(result);
        return response;
    }

    /** Every enrollee ranked by its best distance to the probe; the matches, up to maxCandidates. */
    IdentifyResponse identify(Identify request) {
        List<IdentifyItem> items = new ArrayList<>();
        for (Person enrollee : enrollees.values()) {
            Match match = best(enrollee, request.getIrisData());
            if (match.distance >= MATCH_THRESHOLD)
                continue;
            IdentifyItem item = new IdentifyItem();
            item.setDecision(Decision.MATCHED);
            item.setDistance(match.distance);
            item.setEnrolleeInfo((EnrolleeInfo) enrollee.info);
            item.setTemplateId(match.templateId);
            items.add(item);
        }
        items.sort(Comparator.comparing(IdentifyItem::getDistance));
        IdentifyResult result = new IdentifyResult();
        result.setIdentifyItemList(new ArrayList<>(items.subList(0, Math.min(items.size(), Math.max(0, request.getMaxCandidates())))));
        IdentifyResponse response = new IdentifyResponse();
        response.setReturn(result);
        return response;
    }

    // ---- helpers

    private static Person person(Object info) {
        Person person = new Person();
        person.info = info;
        return person;
    }

    private void addIrides(Person person, IrisData irisData, boolean replace) {
        if (irisData == null || irisData.getIrideList() == null)
            return;
        for (Object item : irisData.getIrideList()) {
            IrisDataBuffer buffer = (IrisDataBuffer) item;
            if (replace)
                person.irides.removeIf(iris -> iris.side == buffer.getEyeSide());
            Iris iris = new Iris();
            iris.side = buffer.getEyeSide();
            iris.format = irisData.getIrisDataFormat();
            iris.data = buffer.getDataBuffer();
            iris.templateId = ++templateCount;
            person.irides.add(iris);
        }
    }

    private static IrisInfo irisInfo(Person person) {
        IrisInfo info = new IrisInfo();
        for (Iris iris : person.irides) {
            if (iris.side == EyeSide.LEFT)
                info.setLeftIrisTemplateCount(info.getLeftIrisTemplateCount() + 1);
            else if (iris.side == EyeSide.RIGHT)
                info.setRightIrisTemplateCount(info.getRightIrisTemplateCount() + 1);
            else
                info.setUnknownIrisTemplateCount(info.getUnknownIrisTemplateCount() + 1);
        }
        return info;
    }

    private static class Match {
        float distance = 1f;
        long templateId;
    }

    /** The closest stored iris of the same eye side and format as one of the probe's irides. */
    private static Match best(Person person, IrisData probe) {
        Match match = new Match();
        if (probe == null || probe.getIrideList() == null)
            return match;
        for (Object item : probe.getIrideList()) {
            IrisDataBuffer buffer = (IrisDataBuffer) item;
            for (Iris iris : person.irides) {
                if (iris.side != buffer.getEyeSide() || iris.format != probe.getIrisDataFormat() || buffer.getDataBuffer() == null)
                    continue;
                float distance = distance(iris.data, buffer.getDataBuffer());
                if (distance < match.distance) {
                    match.distance = distance;
                    match.templateId = iris.templateId;
                }
            }
        }
        return match;
    }

    /** Share of differing bits of two iris data buffers; bytes beyond the shorter one count as all different. */
    static float distance(byte[] a, byte[] b) {
        int shorter = Math.min(a.length, b.length), longer = Math.max(a.length, b.length);
        if (longer == 0)
            return 1f;
        long bits = 8L * (longer - shorter);
        for (int i = 0; i < shorter; i++)
            bits += Integer.bitCount((a[i] ^ b[i]) & 0xff);
        return bits / (8f * longer);
    }

    /** Sorted by key (the map's order is insertion order) and cut to the criteria's page. */
    private static <T> List<Object> page(Map<String, T> items, PagingCriteria criteria, Function<T, Object> view) {
        List<String> keys = new ArrayList<>(items.keySet());
        if (criteria != null && criteria.getSortOrder() == SortOrder.ASCENDING)
            keys.sort(null);
        else if (criteria != null && criteria.getSortOrder() == SortOrder.DESCENDING)
            keys.sort(Comparator.reverseOrder());
        int start = criteria == null ? 0 : Math.min(Math.max(0, criteria.getStartIndex()), keys.size());
        int end = criteria == null || criteria.getSize() <= 0 ? keys.size() : Math.min(keys.size(), start + criteria.getSize());
        List<Object> result = new ArrayList<>();
        for (String key : keys.subList(start, end))
            result.add(view.apply(items.get(key)));
        return result;
    }
}
