/*
 * Holds the views of the shipping-address edit dialog as final fields, and gives several of them
 * two names: a generic one and one taken from its layout ID. bind looks up each view by ID through
 * find, which throws at the first ID it cannot find. It then passes the views in position order to
 * the constructor, which assigns each argument to its generic field and its layout-named field.
 * bind casts the root to a LinearLayout. No field changes after construction.
 */
package app.layout;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

public final class AddressFormBinding {
  /**
   * Same object as dialogBackground; bind fills it from the dialog_background ID, not from the
   * root.
   */
  public final LinearLayout formLayout;

  /**
   * firstInput through fourthInput are, in order, the address, name, phone and postal-code fields
   * that bind finds. Each one is the same object as its editText field.
   */
  public final EditText firstInput;

  public final EditText secondInput;

  public final EditText thirdInput;

  public final EditText fourthInput;

  /**
   * card, progressIndicator and headerText are the objects bind finds under save_card,
   * save_loading and save_text. They are also reachable as saveCard, saveLoading and saveText.
   */
  public final CardView card;

  public final AVLoadingIndicatorView progressIndicator;

  public final TextView headerText;

  /**
   * The first spinner is the city spinner and the second is the province spinner, because bind
   * passes spinner_city before spinner_province.
   */
  public final AlmelixSpinner firstSpinner;

  public final AlmelixSpinner secondSpinner;

  /** The same views under the names of layout dialog_almelix_edit_shipping_data. */
  public final LinearLayout rootView;
  public final LinearLayout dialogBackground;
  public final IconicsImageView close;
  public final EditText editTextAddress;
  public final EditText editTextName;
  public final EditText editTextPhone;
  public final EditText editTextPostalCode;
  public final IconicsImageView requiredStarAddress;
  public final IconicsImageView requiredStarCity;
  public final IconicsImageView requiredStarName;
  public final IconicsImageView requiredStarPhone;
  public final IconicsImageView requiredStarPostalCode;
  public final IconicsImageView requiredStarProvince;
  public final LinearLayout rootPostalCode;
  public final CardView saveCard;
  public final AVLoadingIndicatorView saveLoading;
  public final TextView saveText;
  public final AlmelixSpinner spinnerCity;
  public final AlmelixSpinner spinnerProvince;
  public final TextView title;
  public final TextView titleAddress;
  public final TextView titleCity;
  public final TextView titleName;
  public final TextView titlePhone;
  public final TextView titlePostalCode;
  public final TextView titleProvince;

  /**
   * Arguments are positional, and many share a type: four EditText, two AlmelixSpinner and six
   * IconicsImageView. Swapping two of the same type compiles silently.
   */
  public AddressFormBinding(LinearLayout rootView, IconicsImageView backIcon,
      LinearLayout formLayout, EditText firstInput, EditText secondInput, EditText thirdInput,
      EditText fourthInput, IconicsImageView firstIcon, IconicsImageView secondIcon,
      IconicsImageView thirdIcon, IconicsImageView fourthIcon, IconicsImageView fifthIcon,
      IconicsImageView sixthIcon, LinearLayout contentLayout, CardView card,
      AVLoadingIndicatorView progressIndicator, TextView headerText,
      AlmelixSpinner firstSpinner, AlmelixSpinner secondSpinner, TextView titleText,
      TextView labelText, TextView hintText, TextView footerText, TextView firstCaption,
      TextView secondCaption, TextView thirdCaption) {
    // The generic fields are set first and the layout-named aliases after them. Each alias reads
    // the same parameter as its generic twin, so both names always hold one object.
    this.formLayout = formLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.card = card;
    this.progressIndicator = progressIndicator;
    this.headerText = headerText;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.rootView = rootView;
    // dialogBackground takes the formLayout argument, which bind supplies from dialog_background.
    // It is not the root.
    this.dialogBackground = formLayout;
    this.close = backIcon;
    this.editTextAddress = firstInput;
    this.editTextName = secondInput;
    this.editTextPhone = thirdInput;
    this.editTextPostalCode = fourthInput;
    this.requiredStarAddress = firstIcon;
    this.requiredStarCity = secondIcon;
    this.requiredStarName = thirdIcon;
    this.requiredStarPhone = fourthIcon;
    this.requiredStarPostalCode = fifthIcon;
    this.requiredStarProvince = sixthIcon;
    // rootPostalCode takes the contentLayout argument, which bind fills from root_postal_code.
    this.rootPostalCode = contentLayout;
    this.saveCard = card;
    this.saveLoading = progressIndicator;
    this.saveText = headerText;
    // The city spinner comes from firstSpinner and the province spinner from secondSpinner,
    // matching the order of bind's lookups.
    this.spinnerCity = firstSpinner;
    this.spinnerProvince = secondSpinner;
    this.title = titleText;
    this.titleAddress = labelText;
    this.titleCity = hintText;
    this.titleName = footerText;
    this.titlePhone = firstCaption;
    this.titlePostalCode = secondCaption;
    this.titleProvince = thirdCaption;
  }

  /** Looks up every view of dialog_almelix_edit_shipping_data in root (a LinearLayout). */
  public static AddressFormBinding bind(View root) {
    // Lookups run in the order of the constructor's parameters. The first ID that is not found
    // throws from find, so none of the later views are looked up.
    IconicsImageView close = find(root, R.id.close);
    LinearLayout dialogBackground = find(root, R.id.dialog_background);
    EditText editTextAddress = find(root, R.id.edit_text_address);
    EditText editTextName = find(root, R.id.edit_text_name);
    EditText editTextPhone = find(root, R.id.edit_text_phone);
    EditText editTextPostalCode = find(root, R.id.edit_text_postal_code);
    IconicsImageView requiredStarAddress = find(root, R.id.required_star_address);
    IconicsImageView requiredStarCity = find(root, R.id.required_star_city);
    IconicsImageView requiredStarName = find(root, R.id.required_star_name);
    IconicsImageView requiredStarPhone = find(root, R.id.required_star_phone);
    IconicsImageView requiredStarPostalCode = find(root, R.id.required_star_postal_code);
    IconicsImageView requiredStarProvince = find(root, R.id.required_star_province);
    LinearLayout rootPostalCode = find(root, R.id.root_postal_code);
    CardView saveCard = find(root, R.id.save_card);
    AVLoadingIndicatorView saveLoading = find(root, R.id.save_loading);
    TextView saveText = find(root, R.id.save_text);
    AlmelixSpinner spinnerCity = find(root, R.id.spinner_city);
    AlmelixSpinner spinnerProvince = find(root, R.id.spinner_province);
    TextView title = find(root, R.id.title);
    TextView titleAddress = find(root, R.id.title_address);
    TextView titleCity = find(root, R.id.title_city);
    TextView titleName = find(root, R.id.title_name);
    TextView titlePhone = find(root, R.id.title_phone);
    TextView titlePostalCode = find(root, R.id.title_postal_code);
    TextView titleProvince = find(root, R.id.title_province);
    // If root is not a LinearLayout, this cast throws ClassCastException. Each argument's position
    // decides its field. For example, the eighth argument, requiredStarAddress, lands in firstIcon
    // and from there in requiredStarAddress.
    return new AddressFormBinding((LinearLayout) root, close, dialogBackground, editTextAddress, editTextName, editTextPhone, editTextPostalCode, requiredStarAddress, requiredStarCity, requiredStarName, requiredStarPhone, requiredStarPostalCode, requiredStarProvince, rootPostalCode, saveCard, saveLoading, saveText, spinnerCity, spinnerProvince, title, titleAddress, titleCity, titleName, titlePhone, titlePostalCode, titleProvince);
  }

  /** Throws NullPointerException naming the view of the layout that is missing. */
  private static <T extends View> T find(View root, int id) {
    // findViewById also checks root itself, not only its descendants. The generic T is inferred
    // from the caller's assignment, so a view of the wrong class throws ClassCastException in
    // bind.
    T view = root.findViewById(id);
    if (view == null) {
      // getResourceName turns the int ID into its full resource name for the message. It throws
      // Resources.NotFoundException if the ID is not a known resource.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
