/*
 * Calls enroll on the service adapter in the background, building an IrisData from the caller's
 * device id, iris buffers and format. execute must receive six arguments in index order: an
 * EnrollType, an EnrolleeInfo, an IrisDataFormat, a device id String, an IrisDataBuffer array that
 * may be null, and a Boolean. The EnrollResult becomes the task result. Cancellation is checked
 * before and after the arguments are unpacked, and keepDialog runs just before the service call.
 */
package com.evbefen.irisecureidclient.tasks;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.EnrollResult;
import com.evbefen.irisecureid.facade.EnrollType;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.IrisData;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureid.returncodes.CryptoFault;
import com.evbefen.irisecureid.returncodes.EnrollFault;
import com.evbefen.irisecureid.returncodes.EnrolleeServiceFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

import java.util.Arrays;

public class EnrollTask extends BaseTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 6;

    // TASK ARGUMENTS
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;
    public static final int indexFour = 4;
    public static final int indexFive = 5;

//###########################################################################//

    public EnrollTask(String message, android.support.v4.app.FragmentManager fragmentManager, TaskCallback callback,
                       int taskCode)
    {
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments)
        throws CryptoFault, EnrollFault, EnrolleeServiceFault, InvalidCustomerFault, InvalidParameterFault,
               ServiceAccessDeniedFault, ServiceUnavailableFault, WebServiceFault, UnknownFault, TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        // A null service makes doInBackground return null with errorMessage set to "Service
        // unavailable.".
        if(service == null) throw new TaskException("Service unavailable.");

        EnrollType arg0 = (EnrollType) arguments[indexZero];
        EnrolleeInfo arg1 = (EnrolleeInfo) arguments[indexOne];
        IrisDataFormat arg2 = (IrisDataFormat) arguments[indexTwo];
        String arg3 = (String) arguments[indexThree];
        IrisDataBuffer[] arg4 = (IrisDataBuffer[]) arguments[indexFour];
        // Unboxing throws if the sixth argument is null, and doInBackground turns that into a null
        // result.
        boolean arg5 = (Boolean) arguments[indexFive];
        if(isCancelled()) return null;
        // Cancelling is disabled on the dialog only after the last cancellation check, right
        // before enroll is called.
        keepDialog();
        IrisData irisData = new IrisData();
        irisData.setDeviceId(arg3);
        // With no buffers, the iris list on IrisData is left unset.
        if (arg4 != null) {
          // Arrays.asList wraps the array without copying it, so later changes to the array show
          // through the list.
          irisData.setIrideList(Arrays.asList(arg4));
        }
        irisData.setIrisDataFormat(arg2);
        EnrollResult result = service.enroll(arg0, arg1, irisData, arg5);
        return result;
    }

//###########################################################################//

}
