/* Stand-in for the file-downloader library (PRDownloader): its executors. */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorHolder {

    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public final Executors executors = new Executors();

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    public static final class Executors {
        public final Executor background = java.util.concurrent.Executors.newSingleThreadExecutor();
    }
}
