/*
 * Checks that TaskScheduler hands a task to the android-job JobManager under its tag, builds a
 * TaskJob for that tag, and removes the request when that tag is cancelled, all on Robolectric's
 * application context.
 */
package com.seldanix.sdk.task.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.seldanix.sdk.task.request.JobRequestSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

    /** B1: a task scheduled by tag becomes an android-job request under that tag, and cancelling the tag removes it. */
    @Test
    public void schedulesByTagAndCancelsByTag() {
        Context context = RuntimeEnvironment.getApplication();
        TaskScheduler scheduler = new TaskScheduler(context);

        JobRequestSpec.Builder builder = new JobRequestSpec.Builder();
        builder.setWindowStartMs(60_000L);
        builder.setWindowEndMs(60_000L);
        builder.applyDefaults();
        // builder.config is passed only after applyDefaults, so the scheduled request carries the
        // defaulted settings.
        scheduler.schedule(context, "sync", builder.config);

        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag("sync");
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        // Window start and end are both set to 60000, yet the stored start is expected one
        // millisecond later, at 60001.
        assertEquals(60_001L, request.getStartMs());
        assertTrue(scheduler.create("sync") instanceof TaskJob);

        scheduler.cancel(context, "sync");
        assertTrue(JobManager.instance().getAllJobRequestsForTag("sync").isEmpty());
    }
}
