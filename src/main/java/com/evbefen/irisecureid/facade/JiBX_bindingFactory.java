package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * Binding factory named by every facade class's JiBX_bindingList: maps each
 * request, response and fault-detail class to its JiBX_binding*_access class
 * and to its global element in the facade namespace (index 3, prefix tns).
 */
public class JiBX_bindingFactory extends BindingFactoryBase implements IBindingFactory
{
    private static final String PACKAGE = "com.evbefen.irisecureid.facade.";

    private static final String[] MAPPED_CLASSES = {
        "AddDevice", "AddDeviceResponse", "AddUser", "AddUserResponse", "ChangeUserPassword",
        "ChangeUserPasswordResponse", "CheckVersionCompatibility",
        "CheckVersionCompatibilityResponse", "ConcurrentUpdateException", "CryptoException",
        "CustomerManagementException", "DeviceServiceException", "Enroll", "EnrollException",
        "EnrollResponse", "EnrolleeServiceException", "GetCustomerInfo", "GetCustomerInfoResponse",
        "GetDevice", "GetDeviceCount", "GetDeviceCountResponse", "GetDeviceResponse", "GetDevices",
        "GetDevicesResponse", "GetEnrollee", "GetEnrolleeCount", "GetEnrolleeCountResponse",
        "GetEnrolleeResponse", "GetEnrollees", "GetEnrolleesResponse", "GetUser", "GetUserCount",
        "GetUserCountResponse", "GetUserResponse", "GetUsers", "GetUsersResponse", "GetVersion",
        "GetVersionResponse", "ISIAuthenticateException", "Identify", "IdentifyException",
        "IdentifyResponse", "InvalidCustomerException", "InvalidParameterException", "Login",
        "LoginException", "LoginResponse", "Logout", "LogoutException", "LogoutResponse",
        "RemoveDevice", "RemoveDeviceResponse", "RemoveUser", "RemoveUserResponse", "UnenrollByIds",
        "UnenrollByIdsResponse", "UnenrollException", "UpdateCustomerCertification",
        "UpdateCustomerCertificationResponse", "UpdateDevice", "UpdateDeviceResponse",
        "UpdateEnrolleeInfo", "UpdateEnrolleeInfoResponse", "UpdateUserInfo",
        "UpdateUserInfoResponse", "UpdateUserIris", "UpdateUserIrisResponse",
        "UserManagementException", "ValidateSession", "ValidateSessionResponse", "Verify",
        "VerifyException", "VerifyResponse"
    };

    private static IBindingFactory m_inst;

    private JiBX_bindingFactory() {
        super("binding", 0, 0, names(PACKAGE, ""), names(PACKAGE, ""),
            names(PACKAGE + "JiBX_binding", "_access"), names(PACKAGE + "JiBX_binding", "_access"),
            new String[] { "", "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance", "http://facade.irisecureid.evbefen.com/" },
            new String[] { "", "xml", "xsi", "tns" }, elementNames(),
            "\u0005".repeat(MAPPED_CLASSES.length), null, "", "", "", "", "", new String[0]);
    }

    private static String names(String prefix, String suffix) {
        StringBuilder buffer = new StringBuilder();
        for (String name : MAPPED_CLASSES)
            buffer.append(buffer.length() == 0 ? "" : "|").append(prefix).append(name).append(suffix);
        return buffer.toString();
    }

    // global element of each mapping: the class name for fault details, else the lowerCamel class name
    private static String elementNames() {
        StringBuilder buffer = new StringBuilder();
        for (String name : MAPPED_CLASSES)
            buffer.append(buffer.length() == 0 ? "" : "|").append(name.endsWith("Exception") ? name
                : Character.toLowerCase(name.charAt(0)) + name.substring(1));
        return buffer.toString();
    }

    public int getCompilerVersion() {
        return 0x30000;
    }

    public String getCompilerDistribution() {
        return "jibx_1_2_6";
    }

    public int getTypeIndex(String type) {
        return -1;
    }

    public static synchronized IBindingFactory getInstance() {
        if (m_inst == null)
            m_inst = new JiBX_bindingFactory();
        return m_inst;
    }
}
