/* Stand-in for the com.seldanix push SDK (not served): schedules and cancels its background tasks by tag. */
package com.seldanix.sdk.task.scheduler;

import android.content.Context;

import com.seldanix.sdk.task.request.JobRequestSpec;

public interface TaskHandler {

    /** What a task run answers: done, failed, or to be run again later. */
    int TASK_SUCCESS = 0;
    int TASK_FAILURE = 1;
    int TASK_RESCHEDULE = 2;

    void schedule(Context context, String tag, JobRequestSpec jobRequestSpec);

    void cancel(Context context, String tag);
}
