/*
 * Holds the views of one pp_variable_item row, found once by id so callers skip repeated lookups.
 * Both inflate overloads parse the layout and hand its root to bind. bind checks each required
 * view in a fixed order and builds the binding from them. The root must be a LinearLayout, because
 * bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout pp_variable_item, looked up once by id.
 */
public final class PpVariableItemBinding {

    /**
     * The layout's root as cast in bind; getRoot returns it.
     */
    public final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout variableItemRoot;
    public final android.view.View colorIc;
    public final android.widget.TextView variableItemText;
    public final android.widget.TextView variableItemId;
    /**
     * This is not a separate view. The constructor sets it to the same TextView as
     * variableItemText, so a change made through either name affects that one view.
     */
    public final android.widget.TextView variableItemName;

    /**
     * Takes five views. The sixth field is filled from variableItemText, not from a parameter of
     * its own.
     */
    public PpVariableItemBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout variableItemRoot, android.view.View colorIc, android.widget.TextView variableItemText, android.widget.TextView variableItemId) {
        this.rootView = rootView;
        this.variableItemRoot = variableItemRoot;
        this.colorIc = colorIc;
        this.variableItemText = variableItemText;
        this.variableItemId = variableItemId;
        this.variableItemName = variableItemText;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, nothing is attached and the root's layout params are not resolved against
     * any container.
     */
    public static PpVariableItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PpVariableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent,
        // which is what bind needs. Attaching is done separately by addView, and only when asked.
        View root = inflater.inflate(R.layout.pp_variable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static PpVariableItemBinding bind(View root) {
        // The first lookup that returns null stops bind with that id's resource name in the
        // message. Views after it are not checked.
        android.widget.LinearLayout variableItemRoot = root.findViewById(R.id.variable_item_root);
        if (variableItemRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variable_item_root)));
        }
        android.view.View colorIc = root.findViewById(R.id.color_ic);
        if (colorIc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.color_ic)));
        }
        android.widget.TextView variableItemText = root.findViewById(R.id.variable_item_text);
        if (variableItemText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variable_item_text)));
        }
        android.widget.TextView variableItemId = root.findViewById(R.id.variable_item_id);
        if (variableItemId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variable_item_id)));
        }
        // If root is not a LinearLayout, this cast throws ClassCastException.
        return new PpVariableItemBinding((android.widget.LinearLayout) root, variableItemRoot, colorIc, variableItemText, variableItemId);
    }
}
