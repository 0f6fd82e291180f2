/*
 * Holds the views of one pp_variable_row, found once by id: the header icon, the name and data
 * texts, the box for item rows, and two more text views. inflate parses the layout and passes its
 * root to bind. bind requires six views, checked in order, and throws on the first one missing.
 * Three fields are second names for views already held, set in the constructor, so one TextView or
 * layout can be reached through two fields. The root is cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout pp_variable_row, looked up once by id.
 */
public final class PpVariableRowBinding {

    public final android.widget.LinearLayout rootView;
    public final com.mikepenz.iconics.view.IconicsImageView variableHeaderIcon;
    public final android.widget.TextView variableHeaderName;
    public final android.widget.TextView variableHeaderData;
    public final android.widget.LinearLayout variableItemsBox;
    public final android.widget.TextView rowCurrentSelectedVarId;
    public final android.widget.TextView variableCode;
    /**
     * The same TextView as variableHeaderData, assigned from it in the constructor.
     */
    public final android.widget.TextView currentSelectedVarName;
    /**
     * The same TextView as rowCurrentSelectedVarId, so text set through either name shows in one
     * view.
     */
    public final android.widget.TextView currentSelectedVarId;
    /**
     * The same LinearLayout as variableItemsBox. Child rows added through either field land in a
     * single container.
     */
    public final android.widget.LinearLayout variableItemsContainer;

    /**
     * Seven parameters fill seven fields. The last three fields reuse views passed in here instead
     * of taking new ones.
     */
    public PpVariableRowBinding(android.widget.LinearLayout rootView, com.mikepenz.iconics.view.IconicsImageView variableHeaderIcon, android.widget.TextView variableHeaderName, android.widget.TextView variableHeaderData, android.widget.LinearLayout variableItemsBox, android.widget.TextView rowCurrentSelectedVarId, android.widget.TextView variableCode) {
        this.rootView = rootView;
        this.variableHeaderIcon = variableHeaderIcon;
        this.variableHeaderName = variableHeaderName;
        this.variableHeaderData = variableHeaderData;
        this.variableItemsBox = variableItemsBox;
        this.rowCurrentSelectedVarId = rowCurrentSelectedVarId;
        this.variableCode = variableCode;
        this.currentSelectedVarName = variableHeaderData;
        this.currentSelectedVarId = rowCurrentSelectedVarId;
        this.variableItemsContainer = variableItemsBox;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and stays detached.
     */
    public static PpVariableRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PpVariableRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself, which bind
        // expects. addView attaches it afterwards, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.pp_variable_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static PpVariableRowBinding bind(View root) {
        // Each lookup searches the root's subtree. A null stops bind at once with the missing id's
        // resource name. For example, a layout lacking variable_header_data fails there, before
        // variable_items_box is tried.
        com.mikepenz.iconics.view.IconicsImageView variableHeaderIcon = root.findViewById(R.id.variable_header_icon);
        if (variableHeaderIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variable_header_icon)));
        }
        android.widget.TextView variableHeaderName = root.findViewById(R.id.variable_header_name);
        if (variableHeaderName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variable_header_name)));
        }
        android.widget.TextView variableHeaderData = root.findViewById(R.id.variable_header_data);
        if (variableHeaderData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variable_header_data)));
        }
        android.widget.LinearLayout variableItemsBox = root.findViewById(R.id.variable_items_box);
        if (variableItemsBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variable_items_box)));
        }
        android.widget.TextView rowCurrentSelectedVarId = root.findViewById(R.id.row_current_selected_var_id);
        if (rowCurrentSelectedVarId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.row_current_selected_var_id)));
        }
        android.widget.TextView variableCode = root.findViewById(R.id.variable_code);
        if (variableCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variable_code)));
        }
        // If root is not a LinearLayout, this cast throws ClassCastException.
        return new PpVariableRowBinding((android.widget.LinearLayout) root, variableHeaderIcon, variableHeaderName, variableHeaderData, variableItemsBox, rowCurrentSelectedVarId, variableCode);
    }
}
