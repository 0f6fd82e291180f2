package app.layout;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.codesgood.views.JustifiedTextView;

/**
 * Views of one post text item (layout post_item_text). container is the view laid out again when
 * the WebView has loaded its page.
 */
public final class ResizableWebHolder {
    public final LinearLayout root;
    public final CardView card;
    public final LinearLayout rootView;
    public final TextView text;
    public final JustifiedTextView textJustify;
    public final LinearLayout textRoot;
    public final WebView webView;
    public final LinearLayout container;

    public ResizableWebHolder(LinearLayout root, CardView card, LinearLayout rootView, TextView text,
                              JustifiedTextView textJustify, LinearLayout textRoot, WebView webView) {
        this.root = root;
        this.card = card;
        this.rootView = rootView;
        this.text = text;
        this.textJustify = textJustify;
        this.textRoot = textRoot;
        this.webView = webView;
        this.container = rootView;
    }
}
