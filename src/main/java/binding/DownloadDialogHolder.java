/*
 * Bundles the download dialog's views into one final holder, so the activity finds them once and
 * passes a single object around: the cancel, pause, retry, open-file and open-folder cards with
 * their labels, plus progress bar, percent, size, status, link and error text. Every field is set
 * from its own constructor argument and none is derived from another.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Views of activity_download_dialog (DownloadDialogActivity), looked up by the activity and passed
 * in: title bar, link, status, progress, error details and the action cards. rootLayout and layout
 * are both the root.
 */
public final class DownloadDialogHolder {

    /**
     * A separate argument from layout; the two are one view only if the caller passes the same one
     * for both.
     */
    public final LinearLayout rootLayout;
    public final CardView cancelCard;
    public final TextView cancelText;
    public final IconicsImageView closeIcon;
    /**
     * A framework ProgressBar; its max and current progress are not set by this holder.
     */
    public final ProgressBar progressBar;
    public final TextView errorDetails;
    public final IconicsImageView icon;
    public final CardView openFileCard;
    public final TextView openFileText;
    public final CardView openFolderCard;
    public final TextView openFolderText;
    public final CardView pauseCard;
    public final TextView pauseText;
    public final TextView percentText;
    public final CardView retryCard;
    public final TextView retryText;
    public final LinearLayout layout;
    public final TextView sizeText;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView urlText;

    /**
     * Takes twenty-one views in field order with no null checks; eleven are TextViews, so swapping
     * two of them compiles and only shows on screen as text in the wrong place.
     */
    public DownloadDialogHolder(LinearLayout rootLayout, CardView cancelCard, TextView cancelText,
                                IconicsImageView closeIcon, ProgressBar progressBar,
                                TextView errorDetails, IconicsImageView icon, CardView openFileCard,
                                TextView openFileText, CardView openFolderCard,
                                TextView openFolderText, CardView pauseCard, TextView pauseText,
                                TextView percentText, CardView retryCard, TextView retryText,
                                LinearLayout layout, TextView sizeText, TextView statusText,
                                TextView titleText, TextView urlText) {
        this.rootLayout = rootLayout;
        this.cancelCard = cancelCard;
        this.cancelText = cancelText;
        this.closeIcon = closeIcon;
        this.progressBar = progressBar;
        this.errorDetails = errorDetails;
        this.icon = icon;
        this.openFileCard = openFileCard;
        this.openFileText = openFileText;
        this.openFolderCard = openFolderCard;
        this.openFolderText = openFolderText;
        this.pauseCard = pauseCard;
        this.pauseText = pauseText;
        this.percentText = percentText;
        this.retryCard = retryCard;
        this.retryText = retryText;
        this.layout = layout;
        this.sizeText = sizeText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.urlText = urlText;
    }
}
