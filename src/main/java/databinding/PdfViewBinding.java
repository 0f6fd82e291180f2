/*
 * Finds the PDF screen's views by id right after inflating the layout, so callers read fields
 * instead of searching the tree again. inflate is the only way in: it builds the view tree and
 * hands the root to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

/**
 * Views of pdf_view (PDFViewActivity): the page bar, the page pager and the download / error views.
 */
public final class PdfViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout controlBar;
    public final ImageView upArrow;
    public final TextView pageNumText;
    public final ImageView downArrow;
    public final ViewPager pager;
    public final LinearLayout loadingLayout;
    public final AVLoadingIndicatorView loading;
    public final ProgressBar downloadProgress;
    public final TextView sizeText;
    public final TextView errorText;
    public final TextView retryButton;

    /**
     * Lookups are unchecked: findViewById returns null for an id not found under view, and that
     * null is stored and fails only on first use. Each result is cast to its field's type on
     * assignment, so a view of another class under that id throws ClassCastException here.
     */
    private PdfViewBinding(View view) {
        // The layout's root must be a LinearLayout or this cast throws.
        this.rootView = (LinearLayout) view;
        this.controlBar = view.findViewById(R.id.control_bar);
        this.upArrow = view.findViewById(R.id.up_arrow);
        this.pageNumText = view.findViewById(R.id.page_num_text);
        this.downArrow = view.findViewById(R.id.down_arrow);
        this.pager = view.findViewById(R.id.pager);
        this.loadingLayout = view.findViewById(R.id.loading_layout);
        this.loading = view.findViewById(R.id.loading);
        this.downloadProgress = view.findViewById(R.id.download_progress);
        this.sizeText = view.findViewById(R.id.size_text);
        this.errorText = view.findViewById(R.id.error_text);
        this.retryButton = view.findViewById(R.id.retry_button);
    }

    public static PdfViewBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so layout_ attributes on the root element are
        // not applied; the caller attaches the returned root itself.
        return new PdfViewBinding(inflater.inflate(R.layout.pdf_view, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
