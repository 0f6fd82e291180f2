/*
 * Starts the real App under Robolectric and checks what its start leaves behind: a store, the two
 * icon fonts found by their keys, the shared downloader settings, and the image loader bound to
 * this App.
 */
package ir.almelix.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;



import com.mikepenz.iconics.Iconics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.downloader.DownloadConfig;
import app.locator.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** S1: the real App registers its icon fonts and sets up the downloader and the image loader. */
    @Test
    public void appStartSetsUpFontsDownloaderAndImageLoader() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.appStore);
        assertNotNull(Iconics.findFont("cmd", app));
        assertNotNull(Iconics.findFont("pho", app));
        assertEquals(30000, DownloadConfig.INSTANCE.readTimeout);
        assertEquals(30000, DownloadConfig.INSTANCE.connectTimeout);
        assertEquals("PRDownloader", DownloadConfig.INSTANCE.userAgent);
        assertNotNull(DownloadConfig.INSTANCE.contextFactory);
        // Compared with == so the loader must hold this very App object, not merely an equal
        // context.
        assertTrue(ServiceLocator.instance.imageLoader.context == app);
    }
}
