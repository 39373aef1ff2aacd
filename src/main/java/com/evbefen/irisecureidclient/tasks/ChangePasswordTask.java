/*
 * Sends a password change through the service adapter from ServiceHolder as task code 28,
 * extending BaseTask. runTask takes three Strings from slots 0 to 2 and hands them to
 * changePassword unchanged, in the same order. Before that it makes two cancellation checks and
 * calls keepDialog, and the service's return value becomes the task result.
 */
package com.evbefen.irisecureidclient.tasks;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.client.service.returncodes.UserNotFoundFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

public class ChangePasswordTask extends BaseTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 28;

    // TASK ARGUMENTS
    public static final int indexNone = -1;
    public static final int indexThree = 3;
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;


//###########################################################################//

    public ChangePasswordTask(String message, android.support.v4.app.FragmentManager fragmentManager, TaskCallback callback)
    {
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments)
        throws UserNotFoundFault, ServiceAccessDeniedFault,
                InvalidCustomerFault, ServiceUnavailableFault, WebServiceFault, UnknownFault, TaskException
    {
        // Returning null here, and again after the lookup, lets a cancelled task end before any
        // argument is cast or the service is called.
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        if(isCancelled()) return null;
        // Slots 0, 1 and 2 map by position to changePassword's three parameters, so callers must
        // pass them in that order. Fewer than three arguments throws
        // ArrayIndexOutOfBoundsException, and a non-String throws ClassCastException.
        String arg0 = (String) arguments[indexZero];
        String arg1 = (String) arguments[indexOne];
        String arg2 = (String) arguments[indexTwo];
        keepDialog();
        return service.changePassword(arg0, arg1, arg2);
    }

//###########################################################################//

}
