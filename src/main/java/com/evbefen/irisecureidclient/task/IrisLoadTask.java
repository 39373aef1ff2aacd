package com.evbefen.irisecureidclient.task;

import android.app.FragmentManager;

import com.evbefen.irisecureidclient.security.KeyValuePair;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.TaskCallback;

// Iris load task.
public class IrisLoadTask extends BaseServiceTask {
    public static final int POOL_SIZE = 16;

    // Constructs an IrisLoadTask.
    public IrisLoadTask(String title, FragmentManager fm, TaskCallback cb) {
        super(title, fm, cb, POOL_SIZE);
    }

    // Runs the task in the background thread.
    @Override protected Object runTask(Object... params) {
        KeyValuePair result = null;

        if (isCancelled() == false) {
            beginTask();

            result = ClientUtils.loadDefaultAccount();
        }

        return result;
    }
}
