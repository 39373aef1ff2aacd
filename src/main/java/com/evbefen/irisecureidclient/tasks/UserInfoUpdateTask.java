/*
 * Updates a user's details through the adapter held by ServiceHolder and returns the adapter's
 * result as the task result, registering with the base task under code 24. runTask reads an
 * Integer from the first argument slot and a UserInfo from the second, then passes both to
 * updateUser. Cancellation is checked before the service lookup and again after both arguments are
 * read; either check returns null without a service call. A null service raises TaskException.
 */
package com.evbefen.irisecureidclient.tasks;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureid.returncodes.ConcurrentUpdateFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.client.service.returncodes.UserNotFoundFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

public class UserInfoUpdateTask extends BaseTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 24;

    // TASK ARGUMENTS
    public static final int indexFive = 5;
    public static final int indexZero = 0;
    public static final int indexOne = 1;

//###########################################################################//

    public UserInfoUpdateTask(String message, android.support.v4.app.FragmentManager fragmentManager, TaskCallback callback)
    {
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments)
        throws UserNotFoundFault, ConcurrentUpdateFault, ServiceAccessDeniedFault, InvalidCustomerFault,
               InvalidParameterFault, ServiceUnavailableFault, WebServiceFault, UnknownFault, TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        // Unboxing to int raises NullPointerException if the first argument is null, and
        // ClassCastException if it is not an Integer.
        int arg0 = (Integer) arguments[indexZero];
        UserInfo arg1 = (UserInfo) arguments[indexOne];
        if(isCancelled()) return null;
        keepDialog();
        // Faults such as UserNotFoundFault or ConcurrentUpdateFault propagate unchanged to the
        // caller.
        return service.updateUser(arg0, arg1);
    }

//###########################################################################//

}
