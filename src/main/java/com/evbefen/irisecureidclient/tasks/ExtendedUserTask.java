/*
 * Fetches one user by the String in slot 0 through the service adapter, as task code 18 on
 * BaseServiceTask with a framework FragmentManager. runTask checks cancellation, looks up the
 * adapter, casts slot 0 and checks again. It then calls beginTask and returns getUser's result,
 * and service faults such as UserNotFoundFault propagate.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.client.service.returncodes.UserNotFoundFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

public class ExtendedUserTask extends BaseServiceTask
{
//###########################################################################//

    // TASK CONSTANTS
  public static final int taskCode = 18;
    public static final int indexZero = 0;
    public static final int indexOne = 1;

//###########################################################################//

  public ExtendedUserTask(String message, FragmentManager fragmentManager, TaskCallback callback) {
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
        // Slot 0 must hold a String or null. Any other type throws ClassCastException, and an
        // empty array throws ArrayIndexOutOfBoundsException, both before the second cancellation
        // check.
        String arg0 = (String) arguments[indexZero];
        if(isCancelled()) return null;
        // beginTask is reached only on a run that passed both cancellation checks.
        beginTask();
        return service.getUser(arg0);
    }

//###########################################################################//

}
