/*
 * Runs when a variant option is tapped on a physical product page. It writes the tapped option's
 * name and id into its variant row and rebuilds the activity's list of selected ids from the rows
 * in the selected-variables container. It then redraws each option's border in the selected or
 * not-selected color and looks for the variant map entries whose ids equal that selection, to
 * update the stock display.
 */
package ir.almelix.mpapp.activities;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.PpVariableItemBinding;
import databinding.PpVariableRowBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.physicalproducts.PpVariableMapItem;
import app.widget.DebouncedClickListener;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class PhysicalProductVariantUpdater extends DebouncedClickListener {

    public final PhysicalProductActivity activity;
    /**
     * Binding of the tapped option; its name and id text views are the source of the new
     * selection.
     */
    public final PpVariableItemBinding headerBinding;
    /**
     * Binding of the row the option belongs to; it holds the current-selection fields and the
     * container of all options in that row.
     */
    public final PpVariableRowBinding variantBinding;
    /**
     * Raw list of PpVariableMapItem entries, each with a comma-separated list of variable ids.
     */
    public final List mapItems;

    public PhysicalProductVariantUpdater(PhysicalProductActivity activity,
                                         PpVariableItemBinding headerBinding,
                                         PpVariableRowBinding variantBinding,
                                         List mapItems) {
        super();
        this.activity = activity;
        this.headerBinding = headerBinding;
        this.variantBinding = variantBinding;
        this.mapItems = mapItems;
    }

    @Override
    public void onDebouncedClick() {
        // The row's current selection is written before the selection list is rebuilt from the
        // rows' views.
        variantBinding.currentSelectedVarName.setText(headerBinding.variableItemName.getText().toString());
        variantBinding.currentSelectedVarId.setText(headerBinding.variableItemId.getText().toString());

        // The selection is rebuilt from scratch on each tap; only LinearLayout children are read,
        // and other child types are skipped.
        activity.selectedVariables.clear();

        for (int i = 0; i < activity.binding.selectedVariablesContainer.getChildCount(); i++) {
            if (activity.binding.selectedVariablesContainer.getChildAt(i) instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) activity.binding.selectedVariablesContainer.getChildAt(i);
                TextView variableId = ll.findViewById(R.id.row_current_selected_var_id);
                activity.selectedVariables.add(variableId.getText().toString());
            }
        }

        for (int i = 0; i < variantBinding.variableItemsContainer.getChildCount(); i++) {
            if (variantBinding.variableItemsContainer.getChildAt(i) instanceof LinearLayout) {
                LinearLayout item = (LinearLayout) variantBinding.variableItemsContainer.getChildAt(i);
                LinearLayout variableItemRoot = item.findViewById(R.id.variable_item_root);
                TextView variableItemId = item.findViewById(R.id.variable_item_id);

                // Each option gets a fresh drawable with a 1dp stroke; only options in the current
                // row are redrawn.
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(AppStyleProvider.cornerRadiusPx(activity.appConfig));

                String selectedColor = activity.appConfig.getPpVariableItemNotSelectedColor();

                if (activity.selectedVariables.contains(variableItemId.getText().toString())) {
                    selectedColor = activity.appConfig.getPpVariableItemSelectedColor();
                }

                shape.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor(selectedColor));

                variableItemRoot.setBackground(shape);
            }
        }

        boolean matchingMapFound = false;
        for (int i = 0; i < mapItems.size(); i++) {
            PpVariableMapItem mapItem = (PpVariableMapItem) mapItems.get(i);
            String currentMapItemVariables = mapItem.getVariables();

            List<String> mapItemVariables = new LinkedList<>(
                    Arrays.asList(currentMapItemVariables.split(",")));

            // Checking containsAll both ways makes the match independent of order but ignores
            // counts, so the ids "3,5" match a selection of 5 and 3.
            if (mapItemVariables.containsAll(activity.selectedVariables) &&
                    activity.selectedVariables.containsAll(mapItemVariables)) {
                // Each matching entry is passed on, because the loop does not stop at the first
                // match.
                activity.updateStockState(mapItem, false);
                matchingMapFound = true;
            }
        }

        // When no map entry equals the current selection, the null-item path runs instead.
        if (!matchingMapFound) {
            activity.updateStockState(null, true);
        }
    }
}
