package ir.almelix.mpapp.libraries;

import app.layout.AddressFormBinding;

import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.Province;

import java.util.List;

/**
 * The shipping dialog's province spinner: picking a province empties the city spinner and fills
 * its list (the helper's selectedItems) with the cities of that province from assets/cities.json.
 */
public final class ProvinceSelectionListener implements AlmelixSpinner.OnSpinnerItemSelectListener {
    public final DialogHelper host;
    public final List<Province> provinces;
    public final AddressFormBinding binding;

    public ProvinceSelectionListener(DialogHelper host, List<Province> provinces, AddressFormBinding binding) {
        this.host = host;
        this.provinces = provinces;
        this.binding = binding;
    }

    @Override
    public void onItemSelected(int index, String selectedText) {
        int provinceId = DialogHelper.findProvinceId(selectedText, provinces);
        binding.spinnerCity.resetSelection();
        host.selectedItems.clear();
        host.cities = City.fromJsonArray(AppUtils.readAsset(host.activity, "cities.json"));
        for (int i = 0; i < host.cities.size(); i++) {
            if (host.cities.get(i).getProvinceId() == provinceId) {
                host.selectedItems.add(host.cities.get(i).getName());
            }
        }
    }
}
