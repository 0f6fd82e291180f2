/*
 * Dialog callback used by CategoriesFragment's no-internet dialog: only the confirm button acts,
 * sending a back press to the categories activity, while cancel and neutral do nothing.
 */
package app.cart.ui;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class CategoryBackPressListener implements DialogHelper.DialogCallback {
    public final CategoriesFragment fragment;

    public CategoryBackPressListener(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onConfirm() {
        this.fragment.activity.onBackPressed();
    }
}
