/*
 * Forces a Material bottom sheet dialog to open fully expanded the moment it is shown, rather than
 * at its collapsed peek height.
 */
package ir.almelix.mpapp.libraries;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.R;

public final class BottomSheetExpandOnShow implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        FrameLayout sheet = (FrameLayout) ((BottomSheetDialog) dialog)
                .findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED; the behavior is looked up from the
        // dialog's design_bottom_sheet container, so the cast on dialog needs a BottomSheetDialog.
        behavior.setState(3);
    }
}
