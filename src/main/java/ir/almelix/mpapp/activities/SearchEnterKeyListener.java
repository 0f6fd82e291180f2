/*
 * Key listener that runs a search when Enter is pressed, hiding the keyboard first and passing the
 * activity's searchSwitchFlag, the same path SearchSubmitAction takes.
 */
package ir.almelix.mpapp.activities;

import android.view.KeyEvent;
import android.view.View;

import ir.almelix.mpapp.libraries.AppUtils;

public final class SearchEnterKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public SearchEnterKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is handled and consumed by returning true; key-ups and other
        // keys return false and are left to default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        SearchActivity a = this.activity;
        AppUtils.hideKeyboard(a.context);
        boolean s = a.searchSwitchFlag;
        SearchActivity.search(a, s, false);
        return true;
    }
}
