/*
 * Fetches the credential from the service adapter as task code 30 on BaseServiceTask, ignoring any
 * arguments passed in. After the cancellation checks and the adapter lookup it calls beginTask
 * once. It then runs getCredential, retrying a single time when the first attempt throws
 * WebServiceFault, and returns the credential call's result.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.returncodes.CredentialFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

public class CredentialFetchTask extends BaseServiceTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 30;
    public static final int indexZero = 0;

//###########################################################################//

  public CredentialFetchTask(String message, FragmentManager fragmentManager, TaskCallback callback) {
    super(message, fragmentManager, callback, taskCode);
  }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments)
        throws ServiceAccessDeniedFault, CredentialFault, InvalidCustomerFault,
               ServiceUnavailableFault, WebServiceFault, UnknownFault, TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        if(isCancelled()) return null;
        // beginTask runs once, before both attempts, and is not repeated for the retry.
        beginTask();
        // Retry once on a web service fault
        try {
      return service.getCredential();
        } catch (WebServiceFault fault) {
      // A second WebServiceFault here is not caught and leaves runTask as declared. Any other
      // fault from the first call skips the retry entirely.
      return service.getCredential();
        }
    }

//###########################################################################//

}
