/*
 * Refills the profile editor's city choices when a province is picked. It looks up the province id
 * for the chosen text, resets the city spinner and clears the old city names. It then reloads all
 * cities from the cities.json asset and keeps only the names of cities in that province.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.City;

public final class ProvinceSelectionListener
        implements AlmelixSpinner.OnSpinnerItemSelectListener {

    public final EditProfileActivity activity;

    public ProvinceSelectionListener(
            EditProfileActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(
            int index,
            String selectedText
    ) {
        int provinceId = EditProfileActivity.findProvinceId(
                selectedText,
                activity.provinces
        );
        activity.binding.citySpinner.resetSelection();
        activity.cityList.clear();
        // The asset is parsed again on every selection. activity.cities is replaced with the full
        // city list, and only cityList holds the filtered names.
        activity.cities = City.fromJsonArray(
                AppUtils.readAsset(
                        activity.context,
                        "cities.json"
                )
        );
        for (int i = 0; i < activity.cities.size(); i++) {
            if (activity.cities.get(i)
                    .getProvinceId() == provinceId) {
                activity.cityList.add(
                        activity.cities.get(i)
                                .getName()
                );
            }
        }
    }
}
