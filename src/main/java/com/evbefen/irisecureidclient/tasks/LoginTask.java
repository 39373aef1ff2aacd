/*
 * Logs a user in to the service for the customer id saved in the settings, with a password alone
 * or with a password and captured iris data. Arguments are read by position through the index
 * constants, and the iris part is built only when captured buffers are present.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.IrisData;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureidclient.task.PreferenceStore;

import java.util.Arrays;

public class LoginTask extends BaseServiceTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 14;
    /**
     * Passed unchanged as the last argument of service.login.
     */
    public static final int expiredTime = 30;

    // TASK ARGUMENTS
    public static final int indexZero = 0;
    /**
     * These are positions in the argument array: 0 user name, 1 password, 2 iris format, 3 device
     * id, 4 buffers.
     */
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;
    public static final int indexFour = 4;

//###########################################################################//

    public LoginTask(String message, FragmentManager fragmentManager, TaskCallback callback)
    {
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    // Arguments: user name, password, and for an iris login the iris format,
    // device id and captured IrisDataBuffer[]. Returns the LoginResult.
    @Override
    protected Object runTask(Object... arguments) throws TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        String arg0 = (String) arguments[indexZero];
        String arg1 = (String) arguments[indexOne];
        IrisData irisData = null;
        // Iris data is sent only when a fifth argument exists and is non-null. For example, (name,
        // password) or (name, password, format, device, null) passes null iris data, while (name,
        // password, format, device, buffers) fills all three fields.
        if (arguments.length > indexFour && arguments[indexFour] != null) {
            irisData = new IrisData();
            irisData.setIrisDataFormat((IrisDataFormat) arguments[indexTwo]);
            irisData.setDeviceId((String) arguments[indexThree]);
            irisData.setIrideList(Arrays.asList((IrisDataBuffer[]) arguments[indexFour]));
        }
        // Cancellation is checked again after unpacking, so a cancel during it skips the login
        // call.
        if(isCancelled()) return null;
        beginTask();
        // The customer id is read at call time, so a changed setting applies on the next login.
        return service.login(PreferenceStore.getValue("irisecureidclient_customer_id"),
                arg0, arg1, irisData, expiredTime);
    }

//###########################################################################//

}
