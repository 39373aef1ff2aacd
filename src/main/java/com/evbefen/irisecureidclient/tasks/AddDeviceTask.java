/*
 * Runs the add-device call on the service adapter from ServiceHolder, as task code 2 built on
 * BaseTask. runTask reads a DeviceInfo from argument slot 0 and checks for cancellation both
 * before the adapter lookup and after the cast. It then calls keepDialog and returns whatever
 * addDevice returns. Faults from addDevice pass straight out through the throws clause.
 */
package com.evbefen.irisecureidclient.tasks;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureid.client.service.returncodes.DeviceNotFoundFault;
import com.evbefen.irisecureid.client.service.returncodes.DeviceUpdateFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.client.service.returncodes.ServiceUnavailableFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

public class AddDeviceTask extends BaseTask
{
//###########################################################################//

    // TASK CONSTANTS
    public static final int taskCode = 2;

    // TASK ARGUMENTS
    public static final int indexOne = 1;
    public static final int indexZero = 0;

//###########################################################################//

    public AddDeviceTask(String message, android.support.v4.app.FragmentManager fragmentManager, TaskCallback callback)
    {
        // Passes the fixed code 2, so every instance reports the same task code to BaseTask.
        super(message, fragmentManager, callback, taskCode);
    }

//===========================================================================//

    @Override
    protected Object runTask(Object... arguments)
        throws DeviceUpdateFault, ServiceAccessDeniedFault, InvalidCustomerFault, DeviceNotFoundFault,
               ServiceUnavailableFault, WebServiceFault, UnknownFault, TaskException
    {
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        // A missing adapter is reported as a TaskException rather than a null result, so it stays
        // distinct from the null returned on cancellation.
        if(service == null) throw new TaskException("Service unavailable.");
        // The cast throws ClassCastException if slot 0 holds another type, and an empty argument
        // array throws ArrayIndexOutOfBoundsException.
        DeviceInfo arg0 = (DeviceInfo) arguments[indexZero];
        // This second check sits after the argument is read, so a task cancelled in between
        // returns null without reaching keepDialog or the service.
        if(isCancelled()) return null;
        keepDialog();
        return service.addDevice(arg0);
    }

//###########################################################################//

}
