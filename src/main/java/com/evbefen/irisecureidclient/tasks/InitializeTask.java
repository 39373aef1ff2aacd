/*
 * Sets up the shared service from the address saved in the settings, and keeps the connected flag
 * of ConnectionHolder in step with the outcome.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.helper.ConnectionHolder;
import com.evbefen.irisecureidclient.task.PreferenceStore;

public class InitializeTask extends BaseServiceTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 15;

//###########################################################################//

    public InitializeTask(String message, FragmentManager fragmentManager, TaskCallback callback)
    {
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    // Connects to the service of the connection settings; non-null on success.
    @Override
    protected Object runTask(Object... arguments) throws TaskException
    {
        if(isCancelled()) return null;
        // The flag is cleared first, so if reading the address or building the service throws, the
        // client stays marked as not connected.
        ConnectionHolder.getInstance().setConnected(false);
        String address = ClientUtils.stripServiceUrl(PreferenceStore.getValue("irisecureidclient_service_address"));
        beginTask();
        // ServiceHolder is set up only after beginTask, so a task cancelled at the top never
        // replaces the current service.
        ServiceHolder.initialize(ClientUtils.buildServiceUrl(address));
        ConnectionHolder.getInstance().setConnected(true);
        // This is reached only when no step above threw, so TRUE means the service was built and
        // the flag is set.
        return Boolean.TRUE;
    }

//###########################################################################//

}
