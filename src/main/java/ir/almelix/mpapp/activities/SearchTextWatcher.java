/*
 * Keeps the search screen's clear button in step with the query field. On every text change it
 * trims the text and shows the button only if something remains; the other two TextWatcher
 * callbacks do nothing.
 */
package ir.almelix.mpapp.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity searchActivity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String query = charSequence.toString().trim();
        if (query.length() > 0) {
            searchActivity.binding.clearButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, and whitespace-only input such as "   " trims to
            // length 0 and hides it.
            searchActivity.binding.clearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
