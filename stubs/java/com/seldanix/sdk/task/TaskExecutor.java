/* Stand-in for the com.seldanix push SDK (not served): runs the task registered under a tag when its job comes due. */
package com.seldanix.sdk.task;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.task.scheduler.TaskHandler;

public final class TaskExecutor {

    /** A background task of the SDK; answers one of TaskHandler's TASK_ codes. */
    public interface Task {
        int run(Context context);
    }

    private static TaskExecutor instance;

    private final Context context;
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    private TaskExecutor(Context context) {
        this.context = context;
    }

    public static synchronized TaskExecutor getInstance(Context context) {
        if (instance == null) instance = new TaskExecutor(context.getApplicationContext());
        return instance;
    }

    public void register(String tag, Task task) {
        tasks.put(tag, task);
    }

    /** Runs the task of the tag; a tag with no task fails. */
    public int execute(String tag) {
        Task task = tasks.get(tag);
        if (task == null) {
            Logger.log("No task for tag " + tag);
            return TaskHandler.TASK_FAILURE;
        }
        return task.run(context);
    }
}
