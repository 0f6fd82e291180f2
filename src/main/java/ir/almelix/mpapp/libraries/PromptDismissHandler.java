package ir.almelix.mpapp.libraries;

import android.content.DialogInterface;

/**
 * The shipping dialog's dismiss handler (close icon, back, outside touch or after saving): the
 * keyboard of its text fields is closed with it.
 */
public final class PromptDismissHandler implements DialogInterface.OnDismissListener {
    public final DialogHelper host;

    public PromptDismissHandler(DialogHelper host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUtils.hideKeyboard(host.activity);
    }
}
