/*
 * Ends the current session on the shared service, on BaseServiceTask with the platform
 * FragmentManager.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;

public class LogoutTask extends BaseServiceTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 17;

//###########################################################################//

    public LogoutTask(String message, FragmentManager fragmentManager, TaskCallback callback)
    {
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments) throws TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        // A missing service is an error thrown as TaskException, while a cancelled task only
        // returns null.
        if(service == null) throw new TaskException("Service unavailable.");
        if(isCancelled()) return null;
        // This is reached only when both cancellation checks and the service check pass.
        beginTask();
        // The service's logout result becomes the task result unchanged.
        return service.logout();
    }

//###########################################################################//

}
