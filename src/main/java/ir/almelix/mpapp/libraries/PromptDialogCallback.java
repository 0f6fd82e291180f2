package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import adapters.FilterableSpinnerAdapter;

/**
 * The row listener of a selection list dialog: the DialogHelper that holds the dialog's state
 * (its close listener names the spinner to fill) and the dialog itself, closed after a choice.
 */
public final class PromptDialogCallback implements FilterableSpinnerAdapter.SpinnerCallback {

    public final DialogHelper prompt;
    public final Dialog dialog;

    public PromptDialogCallback(DialogHelper prompt, Dialog dialog) {
        this.prompt = prompt;
        this.dialog = dialog;
    }
}
