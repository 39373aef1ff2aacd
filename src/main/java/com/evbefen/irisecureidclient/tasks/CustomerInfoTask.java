/*
 * Loads customer info from the service adapter as task code 19 on BaseServiceTask, using the
 * framework android.app.FragmentManager. It reads no arguments. runTask makes two cancellation
 * checks around the adapter lookup, calls beginTask and returns getCustomerInfo's result. Compared
 * with CustomerInfoRefreshTask, only the base class, the manager type and beginTask in place of
 * keepDialog differ.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

public class CustomerInfoTask extends BaseServiceTask
{
//###########################################################################//

    // TASK CONSTANTS
  public static final int taskCode = 19;
    public static final int indexZero = 0;

//###########################################################################//

  public CustomerInfoTask(String message, FragmentManager fragmentManager, TaskCallback callback) {
    super(message, fragmentManager, callback, taskCode);
  }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments)
        throws ServiceAccessDeniedFault, InvalidCustomerFault,
               ServiceUnavailableFault, WebServiceFault, UnknownFault, TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        if(isCancelled()) return null;
        // beginTask comes after both checks, so it runs only when the service call is about to be
        // made.
        beginTask();
        return service.getCustomerInfo();
    }

//###########################################################################//

}
