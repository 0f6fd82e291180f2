/*
 * When a dialog is dismissed, calls reset() on the host's currentDialog if one is set. If none is
 * set, the dismissal does nothing more here.
 */
package app.fonts;

import android.content.DialogInterface;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class DismissListenerNotifier implements DialogInterface.OnDismissListener {

    public final DialogHelper host;

    public DismissListenerNotifier(DialogHelper host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (host.currentDialog != null) {
            host.currentDialog.reset();
        }
    }
}
