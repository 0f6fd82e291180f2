/*
 * Bridges TaskHandler calls onto the android-job library. The constructor registers this object as
 * the library's job creator, so every job it runs is built by create() as a TaskJob carrying the
 * request's tag. schedule() builds either a one-off request with an execution window or a periodic
 * request with a random extra interval. It then stores the returned job id in PrefStore under the
 * tag, and cancel() reads that id back by the same tag.
 */
package com.seldanix.sdk.task.jobs;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.internal.prefs.PrefStore;
import com.seldanix.sdk.task.request.JobRequestSpec;
import com.seldanix.sdk.task.scheduler.TaskHandler;

public class TaskScheduler implements JobCreator,
        TaskHandler {

    public TaskScheduler(Context applicationContext) {
        // The manager must be created before JobManager.instance() is called below.
        JobManager.create(applicationContext);

        //disable debug logs
        JobConfig.setLogcatEnabled(false);
        //disable the GCM job api
        JobConfig.setApiEnabled(JobApi.GCM, false);
        JobManager.instance().addJobCreator(this);
    }

    @Override
    public final void cancel(Context context, String tag) {
        PrefStore prefStore = PrefStore.getInstance(context);
        if (prefStore.preferences.contains(tag)) {
            // A stored id of zero or less, or no entry for the tag, leaves nothing to cancel.
            int jobId = prefStore.getInt(tag, 0);
            if (jobId > 0) {
                JobManager jobManager = JobManager.create(context);
                // cancels the pending request, the running job and any orphaned platform job
                jobManager.cancel(jobId);
                Logger.log("Cancel job :" + jobId);
            }
        }
    }

    @Override
    public Job create(String tag) {
        return new TaskJob(tag);
    }

    @Override
    public final void schedule(Context context, String tag, JobRequestSpec jobRequestSpec) {
        int jobId;
        // This check runs only with assertions enabled; otherwise a null intervalMs fails when it
        // is unboxed in the comparison below.
        assert jobRequestSpec.intervalMs != null;
        if (jobRequestSpec.intervalMs <= 0) {
            final JobRequest.Builder jobBuilder =
                    new JobRequest.Builder(tag);
            applyCommonSettings(jobBuilder, jobRequestSpec);
            // windowEndMs is a length added to the start, not an end time; with the defaults 0 and
            // 30 the window runs from 1 to 31 ms.
            jobBuilder.setExecutionWindow(jobRequestSpec.windowStartMs + 1,
                    jobRequestSpec.windowStartMs + 1 + jobRequestSpec.windowEndMs);
            jobId = jobBuilder.build().schedule();
        } else {
            // we will add a variance of range
            // [0,flexMs) to the input intervalMs
            long flexMs = jobRequestSpec.intervalMs / 4;
            // With intervalMs 60000, flexMs is 15000, so the period falls in [60000, 75000) ms.
            Long intervalVariance =
                    (long) (int) (Math.random() * flexMs);
            final JobRequest.Builder jobBuilder =
                    new JobRequest.Builder(tag);
            applyCommonSettings(jobBuilder, jobRequestSpec);
            jobBuilder.setPeriodic(intervalVariance + jobRequestSpec.intervalMs);
            jobId = jobBuilder.build().schedule();
        }
        PrefStore.getInstance(context).putInt(tag, jobId);
    }

    /**
     * Only the network requirement is applied: true needs a connected network, and false accepts
     * any network state.
     */
    private static void applyCommonSettings(JobRequest.Builder jobBuilder, JobRequestSpec jobRequestSpec) {
        // android-job 1.4.3 keeps every request across reboots, so jobRequestSpec.persisted needs no setting
        if (jobRequestSpec.requiresNetwork) {
            jobBuilder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        } else {
            jobBuilder.setRequiredNetworkType(JobRequest.NetworkType.ANY);
        }
    }
}
