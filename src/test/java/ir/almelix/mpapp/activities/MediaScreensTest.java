/*
 * Drives the gallery grid and viewer, the PDF viewer, the in-app web page and the download dialog
 * against a stub server on the loopback address. ShadowPdfRenderer and its page shadow are
 * registered through @Config so that the PDF screen can render under Robolectric. Each test gets a
 * fresh server in setUp, and most save a config first with AccountScreens.saveConfig, whose
 * AppText supplies the expected messages. Intents a screen starts are read from its shadow and,
 * where the next screen matters, built again with Robolectric.buildActivity.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.AccountScreens.post;
import static ir.almelix.mpapp.activities.AccountScreens.saveConfig;
import static ir.almelix.mpapp.activities.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.host.MediaStoreDownloads;
import ir.almelix.mpapp.host.ShadowPdfRenderer;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppText;
import session.SessionManager;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class MediaScreensTest {

    // The PDF test replaces this mid-test: it stops the server to force an offline reopen, then
    // starts a new one so tearDown still has one to stop.
    private StubServer server;
    private String base;
    // This is the context for intents, the clipboard, the files folder and permission grants.
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test is a fresh device with its own storage folders: FileProvider's roots cached by
        // an earlier test do not hold for it.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        server = TestServer.start();
        base = "http://127.0.0.1:" + server.port();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** P9: the gallery shows its images in a grid; a tap opens the viewer at that image. */
    @Test
    public void galleryGridOpensTheViewerAtTheTappedImage() {
        saveConfig();
        // The data extra is a JSON string with a title, a save flag of 1 and the same image URL
        // twice, so the grid holds positions 0 and 1.
        String data = "{\"title\":\"Photos\",\"save\":1,\"data\":[\"" + base + "/files/sample.png\",\"" + base + "/files/sample.png\"]}";
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(app, GalleryActivity.class).putExtra("data", data)).setup().get();
        assertEquals("Photos", gallery.binding.actionbarTitle.getText().toString());
        RecyclerView grid = gallery.binding.recyclerview;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());

        // Idling the main looper runs pending layout, so the view holder at position 1 exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image));
        Intent shown = shadowOf(gallery).getNextStartedActivity();
        assertEquals(GalleryShowActivity.class.getName(), shown.getComponent().getClassName());

        // The viewer is built from the very intent the tap started, so it gets the same extras.
        GalleryShowActivity viewer = Robolectric.buildActivity(GalleryShowActivity.class, shown).setup().get();
        // The pager opens at 1, the tapped position, out of the two images.
        assertEquals(1, viewer.binding.pager.getCurrentItem());
        assertEquals(2, viewer.binding.pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, viewer.binding.toolbar.getVisibility());
    }

    /** P9: the viewer shares the image it shows through the FileProvider and saves it with the download dialog. */
    @Test
    public void viewerSharesThroughTheFileProviderAndSavesWithTheDownloader() {
        saveConfig();
        ArrayList<String> images = new ArrayList<>();
        // The first entry is a text file. The pager is moved to the PNG so that share and save
        // must act on the shown image, not the first one.
        images.add(base + "/files/sample.txt");
        images.add(base + "/files/sample.png");
        GalleryShowActivity viewer = Robolectric.buildActivity(GalleryShowActivity.class,
                new Intent(app, GalleryShowActivity.class).putExtra("data", images).putExtra("pos", 0)).setup().get();
        viewer.binding.pager.setCurrentItem(1);

        tap(viewer.binding.shareLayout);
        // Sharing is awaited: the test polls until the share layout is enabled again before
        // reading what was started.
        TestServer.waitFor(() -> viewer.binding.shareLayout.isEnabled());
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The started intent is a chooser that carries the real share intent in EXTRA_INTENT. Its
        // stream Uri must carry the app's FileProvider authority.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("eferdowsi.app.provider", stream.getAuthority());
        assertEquals("image/*", share.getType());

        tap(viewer.binding.saveLayout);
        // Saving downloads nothing in the viewer itself; it starts DownloadDialogActivity with the
        // shown image's URL.
        Intent save = shadowOf(viewer).getNextStartedActivity();
        assertEquals(DownloadDialogActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(base + "/files/sample.png", save.getStringExtra("url"));
    }

    /** P10: the PDF is downloaded, kept, paged, and reopens offline at the page last shown. */
    @Test
    public void pdfIsDownloadedPagedAndReopensAtTheLastPage() {
        saveConfig();
        Intent intent = new Intent(app, PDFViewActivity.class).putExtra("url", base + "/files/guide.pdf");
        // The controller is kept so that the first screen's lifecycle can be ended by hand below.
        ActivityController<PDFViewActivity> first = Robolectric.buildActivity(PDFViewActivity.class, intent).setup();
        PDFViewActivity pdf = first.get();
        // The control bar shows once the file is downloaded and paged, and "1 / 3" means the
        // renderer shadow reports three pages.
        TestServer.waitFor(() -> pdf.binding.controlBar.getVisibility() == View.VISIBLE);
        assertEquals("1 / 3", pdf.binding.pageNumText.getText().toString());
        // Two taps on the down arrow move from page 1 to page 3.
        tap(pdf.binding.downArrow);
        tap(pdf.binding.downArrow);
        assertEquals("3 / 3", pdf.binding.pageNumText.getText().toString());
        // The first screen is closed fully before the second one opens.
        first.pause().stop().destroy();

        // With the server down, the second open can only use the kept file.
        server.stop();
        PDFViewActivity again = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, again.binding.pager.getVisibility());
        // Pager indexes are zero-based, so item 2 is the third page shown as "3 / 3".
        assertEquals(2, again.binding.pager.getCurrentItem());
        assertEquals("3 / 3", again.binding.pageNumText.getText().toString());
        // The new server may get another port, but base is not used again in this test.
        server = TestServer.start();
    }

    /** P10: a file the server does not have shows the error and the retry button. */
    @Test
    public void pdfDownloadErrorOffersRetry() {
        // The saved config also gives the AppText whose retry message is expected below.
        AppText text = saveConfig().getAppText();
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class,
                new Intent(app, PDFViewActivity.class).putExtra("url", base + "/files/missing.pdf")).setup().get();
        TestServer.waitFor(() -> pdf.binding.retryButton.getVisibility() == View.VISIBLE);
        // The error text is the HTTP status line, a newline, then the config's retry message.
        assertEquals("HTTP 404 Not Found\n" + text.getDownloadErrorPleaseTryAgain(), pdf.binding.errorText.getText().toString());
        // A failed download must leave the pdf folder under the files dir missing or empty.
        assertFalse(new File(app.getFilesDir(), "pdf").exists() && new File(app.getFilesDir(), "pdf").list().length > 0);
    }

    /** P11: the web page fills the user's placeholders, loads the link, and the menu copies it. */
    @Test
    public void webPageFillsTheUserIntoTheLinkAndCopiesIt() throws Exception {
        // This logs the seed user in through the stub server's API with this device's id. The
        // token is stored so that the web screen can fill the user's placeholders.
        String token = post(server, "User", "simpleLogin", "identity", "demo", "password", "demo1234",
                "device_id", AppUtils.getDeviceId(app), "device_name", "test");
        new SessionManager(app).setUserToken(token);
        // The config is saved after login so that it carries the logged-in user.
        AppText text = saveConfig().getAppText();

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("url", base + "/files/sample.txt?u=[user_id]&p=[user_phone]")).setup().get();
        String expected = base + "/files/sample.txt?u=1&p=09120000001";
        assertEquals(expected, web.binding.addressText.getText().toString());
        // The web view's last loaded URL is read only after a second of main-looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(expected, shadowOf(web.binding.webView).getLastLoadedUrl());

        tap(web.binding.optionButton);
        // The option button opens a dialog held in web.dialog, and its copy row puts the shown
        // address on the clipboard.
        tap(web.dialog.findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text.getTextCopiedToClipboard(), AccountScreens.snackbarText(web));
        // Let the snackbar time out: the app-wide snackbar queue would hold the next test's back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** P12: the dialog downloads the file into Download, then offers to open it. */
    @Test
    public void downloadDialogSavesIntoDownloadAndOpensTheFile() throws Exception {
        AppText text = saveConfig().getAppText();
        // Both storage permissions are granted up front, so the dialog can write to the public
        // Download folder without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreDownloads.install();
        DownloadDialogActivity dialog = Robolectric.buildActivity(DownloadDialogActivity.class,
                new Intent(app, DownloadDialogActivity.class).putExtra("url", base + "/files/sample.txt")).setup().get();
        // The open-file card becoming visible is taken as the end of the download.
        TestServer.waitFor(() -> dialog.views.openFileCard.getVisibility() == View.VISIBLE);
        assertEquals(text.getDownloadComplete(), dialog.views.titleText.getText().toString());
        assertEquals("100%", dialog.views.percentText.getText().toString());
        // The file is saved under the URL's last path segment in the public Download folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sample.txt");
        assertTrue(Files.readString(saved.toPath()).length() > 0);
        // Its text must equal the stub server's source file.
        assertEquals(Files.readString(saved.toPath()), Files.readString(new File("stubs/server/files/sample.txt").toPath()));

        tap(dialog.views.openFileCard);
        // Opening goes through a chooser wrapping ACTION_VIEW, with the type text/plain for the
        // .txt file and a FileProvider Uri.
        Intent chooser = shadowOf(dialog).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("eferdowsi.app.provider", view.getData().getAuthority());
    }

    /** P12: a failed download shows its error with retry; cancel asks first, then closes the dialog. */
    @Test
    public void downloadErrorOffersRetryAndCancelClosesAfterConfirming() {
        AppText text = saveConfig().getAppText();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadDialogActivity dialog = Robolectric.buildActivity(DownloadDialogActivity.class,
                new Intent(app, DownloadDialogActivity.class).putExtra("url", base + "/files/missing.txt")).setup().get();
        // A missing file makes the server answer 404, which the dialog shows with its retry card.
        TestServer.waitFor(() -> dialog.views.retryCard.getVisibility() == View.VISIBLE);
        assertEquals(text.getDownloadErrorPleaseTryAgain(), dialog.views.statusText.getText().toString());
        assertTrue(dialog.views.errorDetails.getText().toString().startsWith("HTTP 404"));

        // Cancel first shows a confirmation dialog, so the screen is still open until that
        // dialog's ok button is tapped.
        tap(dialog.views.cancelCard);
        assertFalse(dialog.isFinishing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
        assertTrue(dialog.isFinishing());
    }
}
