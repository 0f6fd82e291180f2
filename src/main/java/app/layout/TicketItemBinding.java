/*
 * Groups the views of one ticket row, so the adapter fills a row without searching its view tree
 * again; every reference is final and set once by the constructor.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of item_ticket, bound by TicketAdapter.
 */
public final class TicketItemBinding {
    public final LinearLayout root;
    public final CardView card;
    public final TextView date;
    public final TextView number;
    public final TextView priorityText;
    public final TextView priorityValue;
    public final TextView statusText;
    public final TextView statusValue;
    public final TextView subject;

    /**
     * Takes the views in field order and stores them unchanged; seven parameters are TextView, so
     * a misordered call still compiles but puts, for example, the status value where the priority
     * value belongs.
     */
    public TicketItemBinding(LinearLayout root, CardView card, TextView date, TextView number, TextView priorityText,
            TextView priorityValue, TextView statusText, TextView statusValue, TextView subject) {
        this.root = root;
        this.card = card;
        this.date = date;
        this.number = number;
        this.priorityText = priorityText;
        this.priorityValue = priorityValue;
        this.statusText = statusText;
        this.statusValue = statusValue;
        this.subject = subject;
    }
}
