/*
 * Sends an updated enrollee record to the adapter held by ServiceHolder and returns the adapter's
 * answer as the task result, registering with the base task under code 8. runTask expects the
 * EnrolleeInfo in the first argument slot. Cancellation is checked before the service lookup and
 * again after the argument is read; either check returns null without a service call. A null
 * service raises TaskException, and faults from updateEnrollee, such as ConcurrentUpdateFault,
 * propagate unchanged to the caller.
 */
package com.evbefen.irisecureidclient.tasks;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.returncodes.ConcurrentUpdateFault;
import com.evbefen.irisecureid.returncodes.EnrolleeServiceFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

public class EnrolleeInfoTask extends BaseTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 8;

    // TASK ARGUMENTS
    public static final int indexZero = 0; public static final int indexOne = 1;

//###########################################################################//

    public EnrolleeInfoTask(String message, android.support.v4.app.FragmentManager fragmentManager, TaskCallback callback)
    {
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments)
        throws ConcurrentUpdateFault, EnrolleeServiceFault, ServiceAccessDeniedFault, InvalidCustomerFault,
               InvalidParameterFault, ServiceUnavailableFault, WebServiceFault, UnknownFault, TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        // A first argument that is not an EnrolleeInfo raises ClassCastException here, and an
        // empty arguments array raises ArrayIndexOutOfBoundsException.
        EnrolleeInfo arg0 = (EnrolleeInfo) arguments[indexZero];
        if(isCancelled()) return null;
        keepDialog();
        return service.updateEnrollee(arg0);
    }

//###########################################################################//

}
