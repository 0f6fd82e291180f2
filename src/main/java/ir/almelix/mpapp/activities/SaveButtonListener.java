/*
 * Validates the edit-profile form when save is tapped. It locks the form and shows progress, then
 * reads and trims every field. Name is always checked, and each other field is checked only when
 * its config intensity is "2". Failures unlock the form and show all errors in one message;
 * success hands the name to encryptAsync with a FavoritesRequestCallback carrying every field.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtils;

import app.widget.DebouncedClickListener;

public final class SaveButtonListener extends DebouncedClickListener {
    public SaveButtonListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    public final EditProfileActivity activity;

    @Override
    public final void onDebouncedClick() {
        // The form is locked before validation so no field changes while its values are read; the
        // invalid path below undoes each of these four steps.
        AppUtils.hideKeyboard(activity.activity);
        AppUtils.setEnabledRecursively(activity.binding.formLayout, false);
        activity.binding.saveButton.setEnabled(false);
        activity.binding.saveProgress.setVisibility(View.VISIBLE);
        activity.binding.saveButtonText.setVisibility(View.GONE);
        boolean valid = true;
        String name = EditTextReader.getTrimmedText(activity.binding.nameInput);
        String province = activity.binding.provinceSpinner.getSelectedItemStringData();
        String city = activity.binding.citySpinner.getSelectedItemStringData();
        String address = EditTextReader.getTrimmedText(activity.binding.addressInput);
        String postalCode = EditTextReader.getTrimmedText(activity.binding.postalCodeInput);
        String melliCode = EditTextReader.getTrimmedText(activity.binding.melliCodeInput);
        String creditCard = EditTextReader.getTrimmedText(activity.binding.creditCardInput);
        String errorMessage = "";


        // Name is required regardless of config; every later check applies only when its intensity
        // setting is exactly "2".
        if (name.equals("")) {
            errorMessage += activity.appText.getName() + " " + activity.appText.getIsRequired() + "\n";
            valid = false;
        }
        if (activity.appConfig.getEditProfileProvinceAndCityFieldIntensity().equals("2")) {
            // A single combined province-and-city message is added if either spinner lacks a
            // selection.
            if (!activity.binding.provinceSpinner.isSelected() || !activity.binding.citySpinner.isSelected()) {
                errorMessage = new StringBuilder(errorMessage).append(activity.appText.getProvince()).append(" - ").append(activity.appText.getCity()).append(" ").append(activity.appText.getIsRequired()).append("\n").toString();
                valid = false;
            }
        }
        if (activity.appConfig.getEditProfileAddressFieldIntensity().equals("2")) {
            if (address.equals("")) {
                errorMessage = new StringBuilder(errorMessage).append(activity.appText.getPostalAddress()).append(" ").append(activity.appText.getIsRequired()).append("\n").toString();
                valid = false;
            }
        }
        if (activity.appConfig.getEditProfilePostalCodeFieldIntensity().equals("2")) {
            if (postalCode.equals("")) {
                errorMessage = new StringBuilder(errorMessage).append(activity.appText.getPostalCode()).append(" ").append(activity.appText.getIsRequired()).append("\n").toString();
                valid = false;
            }
        }
        if (activity.appConfig.getEditProfileMelliCodeFieldIntensity().equals("2")) {
            if (melliCode.equals("")) {
                errorMessage = new StringBuilder(errorMessage).append(activity.appText.getMelliCode()).append(" ").append(activity.appText.getIsRequired()).append("\n").toString();
                valid = false;
            }
        }
        if (activity.appConfig.getEditProfileCreditCardFieldIntensity().equals("2")) {
            if (creditCard.equals("")) {
                errorMessage = new StringBuilder(errorMessage).append(activity.appText.getCreditCardNumber()).append(" ").append(activity.appText.getIsRequired()).append("\n").toString();
                valid = false;
            }
        }

        // Errors pile up one per line. An empty name plus an empty required postal code gives two
        // lines, and trim drops the final newline before the message is shown.
        if (!valid) {
            AppUtils.setEnabledRecursively(activity.binding.formLayout, true);
            activity.binding.saveButton.setEnabled(true);
            activity.binding.saveProgress.setVisibility(View.GONE);
            activity.binding.saveButtonText.setVisibility(View.VISIBLE);
            AppUtils.showMessage(0, activity.appConfig, activity.activity, activity.binding.rootLayout, errorMessage.trim());
        } else {
            // On this path nothing here re-enables the form or hides the progress. Only the name
            // is passed to encryptAsync; the other fields go to the callback's constructor in the
            // order shown.
            activity.nativeStringParser.encryptAsync(name, new FavoritesRequestCallback(activity, creditCard, province, city, melliCode, address, postalCode, name));
        }

    }

}
