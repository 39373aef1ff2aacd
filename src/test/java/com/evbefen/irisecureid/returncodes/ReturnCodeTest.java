package com.evbefen.irisecureid.returncodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evbefen.irisecureidclient.R;

@RunWith(RobolectricTestRunner.class)
public class ReturnCodeTest {

    @Test
    public void serviceErrorNumbersMapOntoClientCodes() {
        assertEquals(ReturnCode.ISI_RC_SERVICE_USER_AUTHENTICATION_FAILED, ReturnCode.fromServiceValue(0x1605));
        assertEquals(0x11605, ReturnCode.fromServiceValue(5637).getCode());
        assertThrows(IllegalArgumentException.class, () -> ReturnCode.fromValue(0x7fffffff));
    }

    @Test
    public void resourcesComeFromAapt() {
        assertEquals(0x7f0a0000, R.string.app_name);
        assertEquals("IriSecureID Client", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
