/*
 * Runs an in-post search on every change of the search box. Each pass first strips earlier
 * BackgroundColorSpan highlights from all rows and resets match navigation. Then, for a trimmed
 * query of two or more characters, it counts matches in each row's string data and highlights them
 * in the row's text view or table cells. The total goes to the activity's counter field, the
 * counter label shows "1/total", and a SearchResultRunnable is scheduled after 200 ms. The row
 * list, initialPage, pendingText and counter are shared with PostActivity.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.postrow.PostRowModel;

import java.util.List;

/**
 * Search-box listener that highlights matches across both PostRowModel text and
 * table cells.
 */
public final class PostSearchTextWatcher implements TextWatcher {

    public final PostActivity activity;

    public PostSearchTextWatcher(PostActivity activity) {
        this.activity = activity;
    }

    @Override public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
    @Override public final void afterTextChanged(Editable editable) {}

    @Override
    public final void onTextChanged(CharSequence c, int startPos, int before, int count) {
        PostActivity a = activity;

        // Clear out any previous highlighting spans
        for (int ix = 0; ix < a.rowModels.size(); ix++) {
            PostRowModel prm = a.rowModels.get(ix);
            if (prm.getTextView() != null) {
                TextView tvx = prm.getTextView();
                // The text is copied into a SpannableString so its spans can be removed, and then
                // it is set back on the view.
                SpannableString sx = new SpannableString(tvx.getText());
                BackgroundColorSpan[] bx = sx.getSpans(0, sx.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan b : bx)
                    sx.removeSpan(b);
                tvx.setText(sx);
                prm.setTextView(tvx);
            } else if (prm.getAllTableTvs() != null) {
                List<TextView> psx = prm.getAllTableTvs();
                for (int px = 0; px < psx.size(); px++) {
                    TextView t = psx.get(px);
                    SpannableString s = new SpannableString(t.getText());
                    BackgroundColorSpan[] b = s.getSpans(0, s.length(), BackgroundColorSpan.class);
                    for (BackgroundColorSpan b1 : b)
                        s.removeSpan(b1);
                    t.setText(s);
                }
                prm.setAllTableTvs(psx);
            }

            a.rowModels.set(ix, prm);
        }

        // On every keystroke initialPage goes back to 1 and navigation is disabled and dimmed; it
        // is enabled again below only when matches are found.
        a.initialPage = 1;
        a.binding.nextMatchButton.setEnabled(false);
        a.binding.previousMatchButton.setEnabled(false);
        a.binding.nextMatchButton.setAlpha(0.5f);
        a.binding.previousMatchButton.setAlpha(0.5f);

        // The query comes from the trimmed field text, not from the changed sequence c, so "  ab "
        // searches for "ab".
        String text = EditTextReader.getTrimmedText(a.binding.searchInput);
        if (!text.equals("")) {
            a.binding.clearSearchButton.setVisibility(View.VISIBLE);
            // A one-character query shows the clear button but runs no search and blanks the
            // counter.
            if (text.length() >= 2) {
                a.binding.searchProgress.setVisibility(View.VISIBLE);
                a.pendingText = text;
                a.binding.searchProgress.setVisibility(View.VISIBLE);
                a.binding.matchCounter.setVisibility(View.VISIBLE);
                a.binding.matchCounter.setText("");
                int c_txt = 0;
                for (int i = 0; i < a.rowModels.size(); i++) {
                    PostRowModel m2 = a.rowModels.get(i);
                    // Matches are counted in the row's string data, while highlighting works on
                    // the view's displayed text.
                    if (m2.getStringData().contains(text)) {
                        c_txt += AppUtils.countOccurrences(m2.getStringData(), text);

                        if (m2.getTextView() != null) {
                            TextView tv2 = m2.getTextView();
                            boolean ts2 = m2.getStringData().contains(text);
                            if (ts2) {
                                String hs = a.appConfig.getSearchActivityHighlightColor();
                                SpannableString ss1 = new SpannableString(tv2.getText());

                                int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
                                // Each search resumes at the end of the previous match, so matches
                                // do not overlap: "aa" in "aaaa" is marked at 0–2 and 2–4, and
                                // then indexOf returns -1.
                                int start = ss1.toString().indexOf(text);
                                while (start > -1) {
                                    int end = start + text.length();
                                    ss1.setSpan(new BackgroundColorSpan(AppUtils.parseColor(hs)), start, end, flags);
                                    start = ss1.toString().indexOf(text, end);
                                }
                                tv2.setText(ss1);
                            }
                            m2.setTextView(tv2);
                        } else if (m2.getAllTableTvs() != null) {
                            List<TextView> psx = m2.getAllTableTvs();
                            for (int xx = 0; xx < psx.size(); xx++) {
                                // Table cells are compared on their trimmed text, and each
                                // matching cell is highlighted by AppUtils.highlightText.
                                String sy = psx.get(xx).getText().toString().trim();
                                if (sy.contains(text)) {
                                    AppUtils.highlightText(a.appConfig.getSearchActivityHighlightColor(), psx.get(xx), text);
                                }
                            }
                            m2.setAllTableTvs(psx);
                        }
                    }

                    a.rowModels.set(i, m2);
                }

                if (c_txt > 0) {
                    a.binding.nextMatchButton.setAlpha(1f);
                    a.binding.previousMatchButton.setAlpha(1f);
                    a.binding.nextMatchButton.setEnabled(true);
                    a.binding.previousMatchButton.setEnabled(true);
                    a.binding.matchCounter.setText(1 + "/" + c_txt);
                    // The Handler is created on the current thread's Looper, and the
                    // SearchResultRunnable for this query runs 200 ms later.
                    new Handler().postDelayed(new SearchResultRunnable(a, text), 200);

                } else {
                    a.binding.nextMatchButton.setAlpha(0.5f);
                    a.binding.previousMatchButton.setAlpha(0.5f);
                    a.binding.nextMatchButton.setEnabled(false);
                    a.binding.previousMatchButton.setEnabled(false);
                    a.binding.matchCounter.setText("0" + "/" + "0");
                }
                a.binding.matchCounter.setVisibility(View.VISIBLE);
                a.binding.searchProgress.setVisibility(View.GONE);
                // The total is kept on the activity; with 3 matches the label reads "1/3" and
                // counter holds 3.
                a.counter = c_txt;

            } else {
                a.binding.matchCounter.setText("");
                a.binding.searchProgress.setVisibility(View.GONE);
            }
        } else {
            a.binding.matchCounter.setText("");
            a.binding.clearSearchButton.setVisibility(View.GONE);
            a.binding.searchProgress.setVisibility(View.GONE);
        }
    }
}
