/*
 * Retries the PDF screen: each click calls the activity's loadOrDownloadPdf and keeps no state of
 * its own.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class PdfRefreshAction extends DebouncedClickListener {
    public final PDFViewActivity pdfActivity;

    public PdfRefreshAction(PDFViewActivity pdfActivity) {
        this.pdfActivity = pdfActivity;
    }

    @Override
    public final void onDebouncedClick() {
        pdfActivity.loadOrDownloadPdf();
    }
}
