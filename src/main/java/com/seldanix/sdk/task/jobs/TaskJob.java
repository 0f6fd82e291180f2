/*
 * A job run by the android-job library that sets up logging, hands its tag to the shared
 * TaskExecutor, and turns the integer status it returns into the library's SUCCESS, FAILURE or
 * RESCHEDULE result.
 */
package com.seldanix.sdk.task.jobs;

import com.evernote.android.job.Job;
import com.seldanix.sdk.internal.log.LogInitializer;
import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.task.TaskExecutor;
import com.seldanix.sdk.task.scheduler.TaskHandler;

final class TaskJob extends Job {

    private String tag;

    public TaskJob(String tag) {
        super();
        this.tag = tag;
    }

    @Override
    public final Job.Result onRunJob(Job.Params params) {
        // make sure logging is set up before the task runs
        Logger.init(getContext());
        LogInitializer.start(getContext());

        // Any status other than the three TaskHandler codes falls out of the switch and ends as
        // FAILURE.
        int result = TaskExecutor.getInstance(getContext()).execute(tag);
        switch (result) {
            case TaskHandler.TASK_SUCCESS:
                return Job.Result.SUCCESS;
            case TaskHandler.TASK_FAILURE:
                return Job.Result.FAILURE;
            case TaskHandler.TASK_RESCHEDULE:
                return Job.Result.RESCHEDULE;
        }
        // default is failure
        return Job.Result.FAILURE;
    }
}
