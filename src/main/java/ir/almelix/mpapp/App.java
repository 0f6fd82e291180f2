/*
 * Sets up process-wide state when the application starts. It registers two icon fonts with Iconics
 * and fills the shared DownloadConfig singleton with timeouts, a user agent, HTTP options and a
 * context factory. It then starts a BackgroundTask on the background executor, initializes the
 * download manager and installs a ServiceLocator built from an AppComponentFactory.
 */
package ir.almelix.mpapp;

import android.app.Application;

import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.iconics.typeface.library.iconics.Phosphor;

import app.component.AppComponentFactory;
import app.database.DownloadContextFactory;
import app.download.DownloadService;
import app.downloader.DownloadConfig;
import app.downloader.DownloadManagerInitializer;
import app.executor.ExecutorHolder;
import app.fonts.EncodedStringHolder;
import app.http.DownloadHttpOptions;
import app.locator.ServiceLocator;
import app.task.BackgroundTask;

public class App extends Application {

    public static final int DEFAULT_VALUE = 0;
    public App instance;
    public EncodedStringHolder appStore;
    public DownloadService networkComponent;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Assigned first because the ServiceLocator at the end of onCreate is built from this
        // field.
        instance = this;
        appStore = new EncodedStringHolder();

        Iconics.init(getApplicationContext());
        Iconics.registerFont(CommunityMaterial.INSTANCE);
        Iconics.registerFont(Phosphor.INSTANCE);

        DownloadHttpOptions downloadHttpOptions = new DownloadHttpOptions();
        // This local shadows the instance field, which is why the ServiceLocator line must write
        // this.instance to reach the App.
        DownloadConfig instance = DownloadConfig.INSTANCE;
        instance.readTimeout = 30000;
        instance.connectTimeout = 30000;
        instance.userAgent = "PRDownloader";
        instance.httpOptions = downloadHttpOptions;
        instance.contextFactory = new DownloadContextFactory(this);

        // Queued on the background executor, so onCreate does not wait for the task to finish.
        ExecutorHolder.getInstance().executors.background.execute(new BackgroundTask());

        // Runs only after every DownloadConfig field above has been assigned.
        DownloadManagerInitializer.initialize();

        ServiceLocator.instance = new ServiceLocator(new AppComponentFactory(this.instance));
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // Only touches appStore; it throws if appStore was never set by onCreate.
        appStore.getClass();
    }
}
