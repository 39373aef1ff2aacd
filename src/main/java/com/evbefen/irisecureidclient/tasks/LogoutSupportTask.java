/*
 * Logs out of the service like LogoutTask, but on BaseTask with the support library's
 * FragmentManager, for hosts built on support fragments.
 */
package com.evbefen.irisecureidclient.tasks;

import android.support.v4.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;

public class LogoutSupportTask extends BaseTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 17;

//###########################################################################//

    public LogoutSupportTask(String message, FragmentManager fragmentManager, TaskCallback callback)
    {
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments) throws TaskException
    {
        // Cancellation is checked before and after getting the service, so a cancel in between
        // returns null without logging out.
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        if(isCancelled()) return null;
        // keepDialog takes the place of LogoutTask's beginTask and runs only once the service is
        // known to exist.
        keepDialog();
        return service.logout();
    }

//###########################################################################//

}
