/*
 * Inflates activity_web_view and keeps its views in final fields, so callers reach them without
 * repeated lookups. inflate builds the tree with no parent and passes it to the private
 * constructor, which does every lookup once. getRoot then returns that top view for the activity
 * to display.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

/**
 * Views of activity_web_view (WebViewActivity): the optional address bar, the WebView, the thin
 * page-load bar and the loading / error views. Other names the callers use: urlText = addressText.
 */
public final class ActivityWebViewBinding {

    public final LinearLayout root;
    public final LinearLayout rootLayout;
    public final LinearLayout actionBar;
    public final IconicsImageView backIcon;
    public final LinearLayout addressBarBackground;
    public final IconicsImageView httpIcon;
    public final TextView addressText;
    public final TextView urlText;
    public final IconicsImageView optionButton;
    public final IconicsImageView exitButton;
    public final WebView webView;
    public final LinearLayout loadingView;
    public final ProgressBar progressBar;
    public final LinearLayout loadingLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView errorText;
    public final TextView retryButton;

    /**
     * The view must be a LinearLayout or the cast throws ClassCastException. No lookup is checked,
     * so an id absent from the layout leaves its field null, and the failure shows only when a
     * caller uses that field.
     */
    private ActivityWebViewBinding(View view) {
        this.root = (LinearLayout) view;
        this.rootLayout = view.findViewById(R.id.root_layout);
        this.actionBar = view.findViewById(R.id.action_bar);
        this.backIcon = view.findViewById(R.id.back_icon);
        this.addressBarBackground = view.findViewById(R.id.address_bar_background);
        this.httpIcon = view.findViewById(R.id.http_icon);
        this.addressText = view.findViewById(R.id.address_text);
        // urlText is the same TextView object as addressText, not a second view, so text set
        // through either name appears in one place.
        this.urlText = addressText;
        this.optionButton = view.findViewById(R.id.option_button);
        this.exitButton = view.findViewById(R.id.exit_button);
        this.webView = view.findViewById(R.id.web_view);
        this.loadingView = view.findViewById(R.id.loading_view);
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.loadingLayout = view.findViewById(R.id.loading_layout);
        this.loadingIndicator = view.findViewById(R.id.loading_indicator);
        this.errorText = view.findViewById(R.id.error_text);
        this.retryButton = view.findViewById(R.id.retry_button);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater does not build layout params for the root, and nothing
        // is attached. The caller must set the returned root as content itself.
        return new ActivityWebViewBinding(inflater.inflate(R.layout.activity_web_view, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
