/*
 * Bundles the views of one form screen into final fields, most of them under two or more names at
 * once. The constructor takes each view once as an argument, stores it under its position name
 * (containerLayout, itemRowOne ...), then copies the same references into the id-style fields
 * (actionbar, rootEmail ...) and into short names (emailText, saveButton ...). Nothing is inflated
 * or looked up here: the caller finds the views and must pass them in the expected positions.
 * Every field is final and set once, so all names for a view stay the same object for the
 * binding's life.
 */
package app.layout;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

public final class FormViewBinding {
    public final LinearLayout containerLayout;
    public final TextView captionText;
    /**
     * Also stored as backIcon; no id-style field refers to this view.
     */
    public final IconicsImageView actionIconOne;
    public final TextView headerText;
    public final LinearLayout headerLayout;
    /**
     * The same TextView is reachable as dataPhone and phoneText.
     */
    public final TextView statusText;
    public final CardView contentCard;
    public final CardView secondaryCard;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Holds the inputFour argument, not the nameInput one, so it is the same EditText as inputFour
     * and edittextName; the nameInput argument ends up in edittextAddress and addressInput.
     */
    public final EditText nameInput;
    public final EditText inputTwo;
    public final EditText inputThree;
    public final EditText inputFour;
    public final EditText inputFive;
    public final IconicsImageView actionIconTwo;
    /**
     * Same view as actionIconOne; the backIcon argument is stored as requiredStarCity instead.
     */
    public final IconicsImageView backIcon;
    public final IconicsImageView closeIcon;
    public final IconicsImageView menuIcon;
    public final IconicsImageView rightIcon;
    public final IconicsImageView searchIcon;
    public final IconicsImageView shareIcon;
    /**
     * Also stored as rootLayout, and through that field as container and the rootView field.
     */
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final LinearLayout itemRowOne;
    public final LinearLayout itemRowTwo;
    public final LinearLayout itemRowThree;
    public final LinearLayout itemRowFour;
    public final LinearLayout itemRowFive;
    public final CardView footerCard;
    /**
     * One indicator under three names: loadingIndicator, saveLoading and saveProgress.
     */
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView valueText;
    public final AlmelixSpinner categorySpinner;
    /**
     * Same spinner as categorySpinner and spinnerCity; the citySpinner argument is kept as
     * spinnerProvince and provinceSpinner.
     */
    public final AlmelixSpinner citySpinner;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final IconicsImageView trailingIconOne;
    public final IconicsImageView trailingIconTwo;
    public final TextView footerText;
    /**
     * Also verifyTextPhone and phoneVerifyText.
     */
    public final TextView noteText;
    /**
     * The views of activity_edit_profile under their ids' names (the constructor takes them in the
     * ids' alphabetical order), then the names the profile save and phone/email callbacks use.
     * nameInput, backIcon and citySpinner above are the name field, the back icon and the city
     * spinner.
     */
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final TextView dataEmail;
    public final LinearLayout dataEnterRoot;
    public final TextView dataPhone;
    public final CardView editBtnCardEmail;
    public final CardView editBtnCardPhone;
    public final TextView editBtnTextEmail;
    public final TextView editBtnTextPhone;
    public final EditText edittextAddress;
    public final EditText edittextCreditCard;
    public final EditText edittextMelliCode;
    public final EditText edittextName;
    public final EditText edittextPostalCode;
    public final IconicsImageView requiredStarAddress;
    public final IconicsImageView requiredStarCity;
    public final IconicsImageView requiredStarCreditCard;
    public final IconicsImageView requiredStarMelliCode;
    public final IconicsImageView requiredStarName;
    public final IconicsImageView requiredStarPostalCode;
    public final IconicsImageView requiredStarProvince;
    /**
     * Holds the linearLayout6 argument; container and the rootView field copy this field near the
     * end of the constructor.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout rootAddress;
    public final LinearLayout rootCity;
    public final LinearLayout rootCreditCard;
    public final LinearLayout rootEmail;
    public final LinearLayout rootMelliCode;
    public final LinearLayout rootPhone;
    public final LinearLayout rootPostalCode;
    public final LinearLayout rootProvince;
    /**
     * The footerCard view; saveButton is the same card.
     */
    public final CardView saveCard;
    public final AVLoadingIndicatorView saveLoading;
    public final TextView saveText;
    public final AlmelixSpinner spinnerCity;
    public final AlmelixSpinner spinnerProvince;
    public final TextView titleAddress;
    public final TextView titleCity;
    public final TextView titleCreditCard;
    public final TextView titleEmail;
    public final TextView titleMelliCode;
    public final TextView titleName;
    public final TextView titlePhone;
    public final TextView titlePostalCode;
    public final TextView titleProvince;
    public final IconicsImageView verifyIconEmail;
    public final IconicsImageView verifyIconPhone;
    public final TextView verifyTextEmail;
    public final TextView verifyTextPhone;
    /**
     * Copied from dataEnterRoot, which holds the headerLayout argument.
     */
    public final LinearLayout formLayout;
    public final CardView saveButton;
    public final AVLoadingIndicatorView saveProgress;
    public final TextView saveButtonText;
    public final AlmelixSpinner provinceSpinner;
    public final EditText addressInput;
    public final EditText postalCodeInput;
    public final EditText melliCodeInput;
    public final EditText creditCardInput;
    public final LinearLayout container;
    /**
     * Holds the same view as rootLayout and container, which is the linearLayout6 argument; the
     * constructor's rootView argument is kept only in root.
     */
    public final LinearLayout rootView;
    public final TextView emailText;
    public final TextView phoneText;
    public final IconicsImageView emailVerifyIcon;
    public final IconicsImageView phoneVerifyIcon;
    public final TextView emailVerifyText;
    public final TextView phoneVerifyText;
    /**
     * A TextView, the subtitleText argument by way of editBtnTextEmail; the card around it is
     * exposed as emailChangeCard.
     */
    public final TextView emailChangeButton;
    public final TextView phoneChangeButton;
    public final CardView emailChangeCard;
    public final CardView phoneChangeCard;

    /**
     * Takes 50 views positionally. Many arguments share a type (nine label TextViews, ten
     * IconicsImageView icons, five EditTexts), so swapping two of them still compiles and silently
     * binds the wrong view. Several argument names differ from the fields they end up in, and some
     * arguments are stored under a different field of the same name; read the assignments below,
     * not the names, to see which field gets which view. No argument is checked for null.
     */
    public FormViewBinding(
            final LinearLayout rootView,
            final LinearLayout containerLayout,
            final TextView captionText,
            final IconicsImageView actionIconOne,
            final TextView headerText,
            final LinearLayout headerLayout,
            final TextView statusText,
            final CardView contentCard,
            final CardView secondaryCard,
            final TextView subtitleText,
            final TextView titleText,
            final EditText nameInput,
            final EditText inputTwo,
            final EditText inputThree,
            final EditText inputFour,
            final EditText inputFive,
            final IconicsImageView actionIconTwo,
            final IconicsImageView backIcon,
            final IconicsImageView closeIcon,
            final IconicsImageView menuIcon,
            final IconicsImageView rightIcon,
            final IconicsImageView searchIcon,
            final IconicsImageView shareIcon,
            final LinearLayout linearLayout6,
            final LinearLayout linearLayout7,
            final LinearLayout linearLayout8,
            final LinearLayout linearLayout9,
            final LinearLayout itemRowOne,
            final LinearLayout itemRowTwo,
            final LinearLayout itemRowThree,
            final LinearLayout itemRowFour,
            final LinearLayout itemRowFive,
            final CardView footerCard,
            final AVLoadingIndicatorView loadingIndicator,
            final TextView valueText,
            final AlmelixSpinner categorySpinner,
            final AlmelixSpinner citySpinner,
            final TextView labelOne,
            final TextView labelTwo,
            final TextView labelThree,
            final TextView labelFour,
            final TextView labelFive,
            final TextView labelSix,
            final TextView labelSeven,
            final TextView labelEight,
            final TextView labelNine,
            final IconicsImageView trailingIconOne,
            final IconicsImageView trailingIconTwo,
            final TextView footerText,
            final TextView noteText
    ) {
        this.containerLayout = containerLayout;
        this.captionText = captionText;
        this.actionIconOne = actionIconOne;
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.statusText = statusText;
        this.contentCard = contentCard;
        this.secondaryCard = secondaryCard;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        // nameInput takes the inputFour argument, so nameInput, inputFour and edittextName further
        // down are one EditText.
        this.nameInput = inputFour;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.actionIconTwo = actionIconTwo;
        // backIcon takes the actionIconOne argument.
        this.backIcon = actionIconOne;
        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.rightIcon = rightIcon;
        this.searchIcon = searchIcon;
        this.shareIcon = shareIcon;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.itemRowOne = itemRowOne;
        this.itemRowTwo = itemRowTwo;
        this.itemRowThree = itemRowThree;
        this.itemRowFour = itemRowFour;
        this.itemRowFive = itemRowFive;
        this.footerCard = footerCard;
        this.loadingIndicator = loadingIndicator;
        this.valueText = valueText;
        this.categorySpinner = categorySpinner;
        // citySpinner takes the categorySpinner argument, the same spinner that spinnerCity gets
        // below.
        this.citySpinner = categorySpinner;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.trailingIconOne = trailingIconOne;
        this.trailingIconTwo = trailingIconTwo;
        this.footerText = footerText;
        this.noteText = noteText;
        // This is the only place the rootView argument is stored; the rootView field later
        // receives rootLayout instead.
        this.root = rootView;
        // From here the same arguments are stored again under id-style names, walking them in the
        // same positional order: containerLayout becomes actionbar, captionText becomes
        // actionbarTitle, and so on down to noteText as verifyTextPhone.
        this.actionbar = containerLayout;
        this.actionbarTitle = captionText;
        this.dataEmail = headerText;
        this.dataEnterRoot = headerLayout;
        this.dataPhone = statusText;
        this.editBtnCardEmail = contentCard;
        this.editBtnCardPhone = secondaryCard;
        this.editBtnTextEmail = subtitleText;
        this.editBtnTextPhone = titleText;
        // nameInput here is the argument, which shadows the field, so edittextAddress gets the
        // argument's view and not the inputFour view held by the nameInput field.
        this.edittextAddress = nameInput;
        this.edittextCreditCard = inputTwo;
        this.edittextMelliCode = inputThree;
        this.edittextName = inputFour;
        this.edittextPostalCode = inputFive;
        this.requiredStarAddress = actionIconTwo;
        // Likewise backIcon is the argument here, so requiredStarCity is not the view stored in
        // the backIcon field.
        this.requiredStarCity = backIcon;
        this.requiredStarCreditCard = closeIcon;
        this.requiredStarMelliCode = menuIcon;
        this.requiredStarName = rightIcon;
        this.requiredStarPostalCode = searchIcon;
        this.requiredStarProvince = shareIcon;
        this.rootLayout = linearLayout6;
        this.rootAddress = linearLayout7;
        this.rootCity = linearLayout8;
        this.rootCreditCard = linearLayout9;
        this.rootEmail = itemRowOne;
        this.rootMelliCode = itemRowTwo;
        this.rootPhone = itemRowThree;
        this.rootPostalCode = itemRowFour;
        this.rootProvince = itemRowFive;
        this.saveCard = footerCard;
        this.saveLoading = loadingIndicator;
        this.saveText = valueText;
        this.spinnerCity = categorySpinner;
        // citySpinner is the argument here, so spinnerProvince (and provinceSpinner below) is a
        // different spinner from the citySpinner field.
        this.spinnerProvince = citySpinner;
        this.titleAddress = labelOne;
        this.titleCity = labelTwo;
        this.titleCreditCard = labelThree;
        this.titleEmail = labelFour;
        this.titleMelliCode = labelFive;
        this.titleName = labelSix;
        this.titlePhone = labelSeven;
        this.titlePostalCode = labelEight;
        this.titleProvince = labelNine;
        this.verifyIconEmail = trailingIconOne;
        this.verifyIconPhone = trailingIconTwo;
        this.verifyTextEmail = footerText;
        this.verifyTextPhone = noteText;
        // From here the right-hand names have no matching argument, so they read fields assigned
        // above. Java requires a blank final field to be definitely assigned before it is read by
        // simple name, so these lines must stay after the assignments they copy or the class no
        // longer compiles.
        this.formLayout = dataEnterRoot;
        this.saveButton = saveCard;
        this.saveProgress = saveLoading;
        this.saveButtonText = saveText;
        this.provinceSpinner = spinnerProvince;
        this.addressInput = edittextAddress;
        this.postalCodeInput = edittextPostalCode;
        this.melliCodeInput = edittextMelliCode;
        this.creditCardInput = edittextCreditCard;
        // container and the rootView field both copy rootLayout, i.e. the linearLayout6 view.
        this.container = rootLayout;
        this.rootView = rootLayout;
        // The last group renames id-style fields: emailText is the headerText view, phoneText the
        // statusText view, and the email and phone change cards are contentCard and secondaryCard.
        this.emailText = dataEmail;
        this.phoneText = dataPhone;
        this.emailVerifyIcon = verifyIconEmail;
        this.phoneVerifyIcon = verifyIconPhone;
        this.emailVerifyText = verifyTextEmail;
        this.phoneVerifyText = verifyTextPhone;
        this.emailChangeButton = editBtnTextEmail;
        this.phoneChangeButton = editBtnTextPhone;
        this.emailChangeCard = editBtnCardEmail;
        this.phoneChangeCard = editBtnCardPhone;
    }
}
