/*
 * Identifies a captured iris through the shared service, on the task machinery of BaseServiceTask,
 * and the caller must pass the four arguments in the order given in the class comment.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.IrisData;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.IrisDataFormat;

import java.util.Arrays;

/**
 * Identifies the captured iris: arguments are the iris data format, the
 * device id, the captured IrisDataBuffer[] and the number of candidates.
 * The result is the service's IdentifyResult.
 */
public class IdentifyTask extends BaseServiceTask
{
    public static final int taskCode = 13;

    public IdentifyTask(String message, FragmentManager fragmentManager, TaskCallback callback) {
        super(message, fragmentManager, callback, taskCode);
    }

    @Override
    protected Object runTask(Object... arguments) throws Exception
    {
        // A task cancelled before it starts returns null without touching the service.
        if(isCancelled()) return null;
        IriSecureIdAdapter service = ServiceHolder.getService();
        if(service == null) throw new TaskException("Service unavailable.");
        IrisDataFormat format = (IrisDataFormat) arguments[0];
        String deviceId = (String) arguments[1];
        IrisDataBuffer[] buffers = (IrisDataBuffer[]) arguments[2];
        // The candidate count must be a non-null Integer, because unboxing a null here throws
        // before beginTask runs.
        int candidates = (Integer) arguments[3];
        beginTask();
        IrisData irisData = new IrisData();
        irisData.setDeviceId(deviceId);
        // With null buffers the iris list is left unset, and the request goes out with only the
        // device id and format.
        if (buffers != null) {
            irisData.setIrideList(Arrays.asList(buffers));
        }
        irisData.setIrisDataFormat(format);
        return service.identify(irisData, candidates);
    }
}
