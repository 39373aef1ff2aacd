/*
 * Checks the adapter's SOAP calls over HTTPS against an IriSecureIdServer that each test starts
 * itself. Setup points the JVM trust store at the server's keystore, initializes ServiceHolder
 * with the server's URL, and takes the shared adapter from it. The tests cover login and session
 * data, the mapping of server errors to fault exceptions, and enroll, verify and identify results
 * for seeded random byte images.
 */
package com.evbefen.irisecureid.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evbefen.irisecureid.facade.Decision;
import com.evbefen.irisecureid.facade.EnrollType;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.IrisData;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureid.returncodes.EnrollFault;
import com.evbefen.irisecureid.returncodes.LoginFault;
import com.evbefen.irisecureid.returncodes.ReturnCode;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.ServiceHolder;
import com.evbefen.stub.server.IriSecureIdServer;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SOAP round trips over HTTPS from the adapter to the stand-in IriSecureID server started here. */
@RunWith(RobolectricTestRunner.class)
public class IriSecureIdAdapterTest {
    private static final String CUSTOMER = IriSecureIdServer.DEFAULT_CUSTOMER_ID;
    private static final String ADMIN = IriSecureIdServer.DEFAULT_USER_NAME;

    private IriSecureIdServer server;
    private IriSecureIdAdapter adapter;

    @Before
    public void startServer() throws Exception {
        // These properties must be set before the first HTTPS call, because the default SSL
        // context reads them when it is first built.
        System.setProperty("javax.net.ssl.trustStore", new File(IriSecureIdServer.KEYSTORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", IriSecureIdServer.KEYSTORE_PASSWORD);
        server = new IriSecureIdServer(CUSTOMER, ADMIN, IriSecureIdServer.DEFAULT_PASSWORD, 0);
        // ServiceHolder is static, so the adapter taken on the next line is the same one that any
        // other code using ServiceHolder would get.
        ServiceHolder.initialize(ClientUtils.buildServiceUrl(server.getAddress()));
        adapter = ServiceHolder.getService();
    }

    @After
    public void stopServer() {
        // Stopping after every test means each test starts against a new server.
        server.stop();
    }

    /** A left-eye image as the app sends it. */
    public static IrisData eye(byte[] data) {
        // Wraps the bytes as one left-eye buffer in IMAGE format with device id "device1". It is
        // public and static because EnrollmentTest reuses it to enroll directly through the
        // adapter.
        IrisDataBuffer buffer = new IrisDataBuffer();
        buffer.setEyeSide(EyeSide.LEFT);
        buffer.setDataBuffer(data);
        IrisData iris = new IrisData();
        iris.setDeviceId("device1");
        iris.setIrisDataFormat(IrisDataFormat.IMAGE);
        iris.setIrideList(Arrays.asList(buffer));
        return iris;
    }

    @Test
    public void loginThenCustomerInfoAndSession() {
        assertTrue(adapter.login(CUSTOMER, ADMIN, IriSecureIdServer.DEFAULT_PASSWORD, null, 30).isLoginSuccess());
        assertEquals(CUSTOMER, adapter.getCustomerInfo().getCustomerId());
        assertEquals(ADMIN, adapter.getCredential().getUserInfo().getUserName());
    }

    @Test
    public void serverFaultsMapToTheirFaults() {
        // Before any login, a session call is refused with ServiceAccessDeniedFault. A bad
        // password raises LoginFault, and the fault carries the authentication-failed return code.
        assertThrows(ServiceAccessDeniedFault.class, () -> adapter.getCustomerInfo());
        LoginFault fault = assertThrows(LoginFault.class, () -> adapter.login(CUSTOMER, ADMIN, "wrong", null, 30));
        assertEquals(ReturnCode.ISI_RC_SERVICE_USER_AUTHENTICATION_FAILED, fault.getReturnCode());
    }

    @Test
    public void enrolledEyeVerifiesAndADifferentEyeIsNotIdentified() {
        // Seeds 1 and 2 give two reproducible, different 2048-byte images, one for the enrolled
        // eye and one for an unrelated eye.
        byte[] capture = new byte[2048], otherEye = new byte[2048];
        new Random(1).nextBytes(capture);
        new Random(2).nextBytes(otherEye);
        adapter.login(CUSTOMER, ADMIN, IriSecureIdServer.DEFAULT_PASSWORD, null, 30);
        EnrolleeInfo person = new EnrolleeInfo();
        person.setEnrolleeId("person1");
        // A clone is enrolled, so the in-place changes below alter only capture and not the array
        // given to this first enroll. A second CREATE for the same enrollee id must then fail with
        // EnrollFault.
        adapter.enroll(EnrollType.CREATE, person, eye(capture.clone()), false);
        assertThrows(EnrollFault.class, () -> adapter.enroll(EnrollType.CREATE, person, eye(capture), false));

        // The loop touches every 16th byte, which is 128 of the 2048 bytes, and flips 4 bits in
        // each. That is 512 of 16384 bits.
        for (int i = 0; i < capture.length; i += 16)
            capture[i] ^= 0x0f; // a second capture of the same eye: 3% of its bits differ
        // The altered capture must still verify as person1 and be the only identify result. The
        // other eye must not verify and must give no identify results.
        assertEquals(Decision.MATCHED, adapter.verify("person1", eye(capture)).getVerifyItem().getDecision());
        assertEquals(1, adapter.identify(eye(capture), 5).getIdentifyItemList().size());
        assertEquals(Decision.UNMATCHED, adapter.verify("person1", eye(otherEye)).getVerifyItem().getDecision());
        assertTrue(adapter.identify(eye(otherEye), 5).getIdentifyItemList().isEmpty());
    }
}
