/*
 * Click handler for one option of a form field; it acts on the AppCompatCheckBox at index within a
 * list of checkbox views, following the item's choice mode.
 */
package app.fonts;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;

import java.util.ArrayList;

public final class MultipleChoiceClickListener implements View.OnClickListener {

    public final FormDataItem item;
    public final ArrayList choices;
    public final int index;

    public MultipleChoiceClickListener(FormDataItem item, ArrayList choices, int index) {
        this.item = item;
        this.choices = choices;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // When the trimmed multiple-choice value is "1", the box toggles on its own. Any other
        // value means single choice: tapping a checked box clears it, while tapping an unchecked
        // one first runs uncheckAll on the list and then checks only this box, e.g. boxes [on,
        // off] with index 1 end as [off, on].
        if (item.getMultipleChoice().trim().equals("1")) {
            ((AppCompatCheckBox) choices.get(index)).toggle();
        } else {
            if (((AppCompatCheckBox) choices.get(index)).isChecked()) {
                ((AppCompatCheckBox) choices.get(index)).setChecked(false);
            } else {
                AppUtils.uncheckAll(choices);
                ((AppCompatCheckBox) choices.get(index)).setChecked(true);
            }
        }
    }
}
