/*
 * Handles a debounced tap on a spinner row. It sets the spinner's selected index to the row's
 * position, passes that position and the matching entry to the spinner's item-select listener, and
 * then dismisses the dialog. Nothing happens while the adapter's listener is null.
 */
package adapters;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.PromptDialogCallback;

public final class SpinnerItemClickAction extends DebouncedClickListener {
    public final int position;
    public final FilterableSpinnerAdapter.SpinnerViewHolder holder;

    public SpinnerItemClickAction(FilterableSpinnerAdapter.SpinnerViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick() {

        if (holder.adapter.listener != null){

            // The adapter listener must be a PromptDialogCallback, or this cast throws
            // ClassCastException.
            PromptDialogCallback callback = (PromptDialogCallback) holder.adapter.listener;

            {

                // Selection is applied only when the prompt has a close listener, but the dialog
                // is dismissed in either case.
                if (callback.prompt.closeListener!=null){
                    AlmelixSpinner.SpinnerCloseListener closeListener =
                            (AlmelixSpinner.SpinnerCloseListener) callback.prompt.closeListener;

                    closeListener.spinner.setSelectedIndex(position);

                    if (closeListener.spinner.itemSelectListener != null){
                        // The selected entry is read from the spinner's own items at this
                        // position, not from the adapter's filtered list.
                        closeListener.spinner.itemSelectListener.onItemSelected(position,
                                closeListener.spinner.items.get(position));
                    }

                }

                callback.dialog.dismiss();

            }

        }

    }
}
