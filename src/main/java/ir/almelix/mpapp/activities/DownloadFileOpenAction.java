/*
 * Opens a finished download from the download dialog when clicked. The file type is taken from the
 * text after the last dot in the activity's file name. An APK goes to the package installer, but
 * only when this app's manifest requests the install-packages permission. Any other type is
 * offered through a chooser, with a MIME type looked up from the extension. A missing saved URI,
 * or a failure to start the chooser, shows a message instead.
 */
package ir.almelix.mpapp.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.List;

import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;

public final class DownloadFileOpenAction extends DebouncedClickListener {

    public final DownloadDialogActivity activity;

    public DownloadFileOpenAction(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        DownloadDialogActivity a = activity;
        if (a.savedFileUri != null) {

            String fileName = a.fileName;
            // For "report.pdf" this gives "pdf". A name with no dot gives lastIndexOf -1, so the
            // whole name becomes the extension.
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

            if (extension.equals("apk")) {
                Uri localfile = a.savedFileUri;
                boolean permissionAvailable;
                try {
                    // This reads the permissions the package declares, not whether the user has
                    // granted them. An unknown package, a null list or an empty list all count as
                    // no permission.
                    String[] requestedPermissions = a.context.getPackageManager().getPackageInfo(a.getPackageName(),
                            PackageManager.GET_PERMISSIONS).requestedPermissions;
                    if (requestedPermissions == null || requestedPermissions.length < 1) {
                        permissionAvailable = false;
                    } else {
                        List<String> permsList = Arrays.asList(requestedPermissions);
                        permissionAvailable = permsList.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES);
                    }
                } catch (PackageManager.NameNotFoundException e1) {
                    permissionAvailable = false;
                }
                if (permissionAvailable) {
                    Intent promptInstall = new Intent(Intent.ACTION_VIEW, localfile)
                            .putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                            .setDataAndType(localfile, "application/vnd.android.package-archive")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Read access on the URI lets the installer open a content URI that belongs to
                    // this app.
                    promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    a.startActivity(promptInstall);
                } else {
                    AppUtils.showMessage(a.appConfig, a.activity, a.views.rootLayout, "No Permission to Install APK from this App!");
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Returns null for an extension the map does not know, and the intent is still
                // sent with that null type.
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.setDataAndType(a.savedFileUri, mime);
                // Any exception from starting the chooser is caught and shown to the user together
                // with the extension, so the click does not crash the dialog.
                try {
                    a.startActivity(Intent.createChooser(intent, "Open " + extension + " File via:"));
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showMessage(a.appConfig, a.activity, a.views.rootLayout,
                            a.appText.getThereIsNoActivityToHandleIntent() + "\n" + a.appText.getFileFormat() + " " + extension);
                }
            }

        } else {
            AppUtils.showMessage(a.appConfig, a.activity, a.views.rootLayout, a.appText.getError());
        }
    }
}
