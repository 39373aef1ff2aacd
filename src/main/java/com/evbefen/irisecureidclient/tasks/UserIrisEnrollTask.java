/*
 * Enrolls a user through the adapter held by ServiceHolder, optionally with iris samples, and
 * returns the adapter's result as the task result, registering with the base task under code 20.
 * runTask reads the UserInfo, the iris data format, a device id, an array of iris buffers and a
 * Boolean flag from argument slots 0 to 4. It wraps the format, device id and buffers in an
 * IrisData and calls enrollUser. Cancellation is checked before the service lookup and after the
 * arguments are read; either check returns null without a service call. A null service raises
 * TaskException.
 */
package com.evbefen.irisecureidclient.tasks;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.IrisData;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.client.service.returncodes.UserNotFoundFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

import java.util.Arrays;

public class UserIrisEnrollTask extends BaseTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 20;

    // TASK ARGUMENTS
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;
    public static final int indexFour = 4;
    public static final int indexSix = 6;

//###########################################################################//

    public UserIrisEnrollTask(String message, android.support.v4.app.FragmentManager fragmentManager, TaskCallback callback)
    {
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments)
        throws UserNotFoundFault, ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault,
               ServiceUnavailableFault, WebServiceFault, UnknownFault, TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        UserInfo arg0 = (UserInfo) arguments[indexZero];
        IrisDataFormat arg1 = (IrisDataFormat) arguments[indexOne];
        String arg2 = (String) arguments[indexTwo];
        IrisDataBuffer[] arg3 = (IrisDataBuffer[]) arguments[indexThree];
        // The flag is read from slot 4 and unboxed, so a null in that slot raises
        // NullPointerException.
        boolean arg5 = (Boolean) arguments[indexFour];
        if(isCancelled()) return null;
        keepDialog();
        // Iris data is only sent when buffers are present
        IrisData irisData = null;
        // A null or empty buffer array sends null iris data, so enrollUser gets only the user
        // details and the flag. With two buffers, the IrisData carries the device id, a
        // two-element list and the format.
        if (arg3 != null && arg3.length > 0) {
            irisData = new IrisData();
            irisData.setDeviceId(arg2);
            if (arg3 != null) {
                // Arrays.asList returns a fixed-size list backed by arg3, so later writes to the
                // array show through in the list.
                irisData.setIrideList(Arrays.asList(arg3));
            }
            irisData.setIrisDataFormat(arg1);
        }
        return service.enrollUser(arg0, irisData, arg5);
    }

//###########################################################################//

}
