/*
 * Verifies iris samples through the service adapter as task code 23 on BaseServiceTask. runTask
 * reads four positional arguments and builds an IrisData from the device id, sample buffers and
 * format. It passes that IrisData with the String from slot 0 to verify and returns the service's
 * result. Two cancellation checks guard the adapter lookup and the casts, and beginTask runs
 * before IrisData is built.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.IrisData;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureid.returncodes.CryptoFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.returncodes.VerifyFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

import java.util.Arrays;

public class IrisVerifyTask extends BaseServiceTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 23;
    // TASK ARGUMENTS
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;

//###########################################################################//

  public IrisVerifyTask(String message, FragmentManager fragmentManager, TaskCallback callback) {
    super(message, fragmentManager, callback, taskCode);
  }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments)
        throws VerifyFault, CryptoFault, ServiceAccessDeniedFault, InvalidCustomerFault,
               InvalidParameterFault, ServiceUnavailableFault, WebServiceFault, UnknownFault, TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        // Slot 0 is the String passed to verify, slot 1 the IrisDataFormat, slot 2 the String
        // stored as device id, and slot 3 an IrisDataBuffer array. A wrong type in any slot throws
        // ClassCastException before the second cancellation check.
        String arg0 = (String) arguments[indexZero];
        IrisDataFormat arg1 = (IrisDataFormat) arguments[indexOne];
        String arg2 = (String) arguments[indexTwo];
        IrisDataBuffer[] arg3 = (IrisDataBuffer[]) arguments[indexThree];
        if(isCancelled()) return null;
        beginTask();
        IrisData irisData = new IrisData();
        irisData.setDeviceId(arg2);
        // A null buffer array leaves the iride list unset, rather than passing null to
        // Arrays.asList, which would throw NullPointerException.
        if (arg3 != null) {
            // Arrays.asList gives a fixed-size list backed by the array, so later writes to the
            // array's elements show in the list.
            irisData.setIrideList(Arrays.asList(arg3));
        }
        // The format is set after the buffers, and IrisData is fully filled before verify receives
        // it.
        irisData.setIrisDataFormat(arg1);
        return service.verify(arg0, irisData);
    }

//###########################################################################//

}
