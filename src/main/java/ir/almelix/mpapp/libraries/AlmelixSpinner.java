/*
 * A tappable spinner view whose value is picked from a dialog list that is built each time it
 * opens. The constructor inflates the view and binds its title and chevron. setup stores the
 * session, config, items and texts. resetSelection, showDialog, setSelectedIndex and
 * setHardCodedStringData each show a message and return while no session has been given.
 * showDialog builds a plain or bottom-sheet dialog, styles it from the app config and wires
 * search, close and selection handlers onto a DialogHelper. selectedIndex is -1 with no choice, -2
 * after setHardCodedStringData, and the item's position otherwise.
 */
package ir.almelix.mpapp.libraries;

import adapters.FilterableSpinnerAdapter;
import app.layout.SpinnerBinding;
import app.fonts.DismissListenerNotifier;
import app.fonts.FontManager;
import app.fonts.SpinnerRefreshAction;
import session.SessionManager;
import typeface.TypefaceResolver;

import android.view.WindowManager;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.DialogDirection;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

import java.util.List;

public class AlmelixSpinner extends LinearLayout {
    /**
     * Equals 0, the same value the two item-color fields use to mean "no color set", in which case
     * the theme color applies.
     */
    public static final int NO_COLOR;
    public SpinnerBinding binding;
    public OnSpinnerItemSelectListener itemSelectListener;
    public Context context;
    public AppCompatActivity activity;
    public ViewGroup container;
    public List<String> items;
    public SessionManager source=null;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public String title,description;
    /**
     * selectedIndex starts at -1, meaning no choice. Both colors start at 0, meaning unset, so
     * theme colors apply until a setter stores a nonzero color.
     */
    public int  selectedIndex = DEFAULT_STATE,notSelectedItemTextColor = 0,selectedItemTextColor = 0;
    private static final int DEFAULT_STATE=-1;
    public boolean darkTheme = false;
    /**
     * Shown in the dialog only when items is an empty list; a null list shows the config's "no
     * item found" text instead.
     */
    public String emptyListMessage = "List Is Empty";

    static {
        NO_COLOR = 0;
    }


    /**
     * The layout is inflated with this view as its parent, then the three required children are
     * looked up in order. missingId always holds the ID being checked, so the exception names the
     * first child that is absent. The spinner_id view is only checked for presence and is not kept
     * in the binding.
     */
    public AlmelixSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.library_almelix_spinner, this);
        int missingId = R.id.spinner_icon;
        IconicsImageView spinnerIcon = (IconicsImageView) ViewBindings.findChildViewById(this, R.id.spinner_icon);
        if (spinnerIcon != null) {
            missingId = R.id.spinner_id;
            if ((TextView) ViewBindings.findChildViewById(this, R.id.spinner_id) != null) {
                missingId = R.id.spinner_title;
                TextView spinnerTitle = (TextView) ViewBindings.findChildViewById(this, R.id.spinner_title);
                if (spinnerTitle != null) {
                    binding = new SpinnerBinding(this, spinnerIcon, spinnerTitle);

                    setOrientation(HORIZONTAL);
                    binding.spinnerIcon.setIcon(AppUtils.getIcon("mdi-chevron-down"));

                    if(attrs!=null) {
                        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlmelixSpinner);
                        // Reads the styleable's first attribute as a pixel size and falls back to
                        // 34 px when it is not set. The size is applied in pixels, so no further
                        // scaling happens.
                        int textSize = a.getDimensionPixelSize(0, 34);
                        a.recycle();
                        binding.spinnerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
                    }

                    setOnClickListener(new SpinnerRefreshAction(this));
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Must run before the methods that need the session. rootConfig must be non-null because its
     * texts and app config are read here. title and description must be non-null because
     * showDialog trims them. Calling it again replaces the items and clears any earlier choice
     * through resetSelection.
     */
    public final void setup(SessionManager source,RootConfig rootConfig,ViewGroup container
            ,AppCompatActivity activity,List<String> items,String title,String description
            ,boolean darkTheme
    ) {

        this.source =source;
        this.rootConfig =rootConfig;
        this.container =container;
        this.activity =activity;
        this.items =items;
        this.title =title;
        this.description =description;
        this.appText =rootConfig.getAppText();
        this.appConfig =rootConfig.getAppConfig();

        this.darkTheme = darkTheme;

        resetSelection();

    }

    /**
     * Returns the spinner to its placeholder: index -1, the config's "select an option" text, and
     * the not-selected color. When that color is 0, the theme's transparent text color is used
     * instead. The item listener is not called.
     */
    public final void resetSelection() {
        if(source ==null) {
            AppUtils.showMessage(context, "Please Initialize Almelix Spinner First!");
            return;
        }

        selectedIndex = DEFAULT_STATE;
        binding.spinnerTitle.setText(appText.getSelectAnOption());
        if (notSelectedItemTextColor != 0) {
            binding.spinnerTitle.setTextColor(notSelectedItemTextColor);
        }
        else{
            binding.spinnerTitle.setTextColor(
                    AppUtils.getThemeColor(1
                            , context
                            , appConfig.getAppEnvironmentTransparentTextColor()
                            , darkTheme
                    )
            );
        }
    }


    /**
     * Overrides View.isSelected to report whether a value is chosen, not the view's selected
     * state. A hard-coded value (index -2) also counts as selected; only -1 returns false.
     */
    @Override
    public final boolean isSelected(){
        return selectedIndex != DEFAULT_STATE ;
    }


    public void setNotSelectedItemTextColor(int notSelectedItemTextColor) {
        this.notSelectedItemTextColor = notSelectedItemTextColor;
    }

    public void setSelectedItemTextColor(int selectedItemTextColor) {
        this.selectedItemTextColor = selectedItemTextColor;
    }


    /**
     * Set Spinner Item select Listener
     * @param itemSelectListener
     */
    public void setOnSpinnerItemSelect(OnSpinnerItemSelectListener itemSelectListener){
        this.itemSelectListener = itemSelectListener;
    }


    /**
     * Each call builds a new DialogHelper and dialog, reading the current items, title and
     * description at open time.
     */
    public final void showDialog() {
        if(source ==null) {
            AppUtils.showMessage(context,"Please Initialize Almelix Spinner First!");
            return;
        }
        DialogHelper dialogHelper = new DialogHelper(container,activity, source,rootConfig);
        // Runs when a row is chosen. The index is stored before the listener runs, so
        // getSelectedItemIndex already returns the new position inside the callback. The title is
        // only replaced afterwards, so during the callback getSelectedItemStringData still returns
        // the previous title text; the item argument holds the new one.
        DialogHelper.OnItemSelectListener itemListener = (position, item)->{
            this.selectedIndex = position;
            if(itemSelectListener!=null) {
                itemSelectListener.onItemSelected(position, item);
            }
            if (selectedItemTextColor != 0) {
                binding.spinnerTitle.setTextColor(selectedItemTextColor);
            }
            else{
                binding.spinnerTitle.setTextColor(
                        AppUtils.getThemeColor(5
                                , context
                                , appConfig.getAppEnvironmentTextColor()
                                , darkTheme
                        )
                );
            }
            binding.spinnerTitle.setText(item);
        };
        AppConfig dialogConfig = rootConfig.getAppConfig();
        AppText dialogTexts = rootConfig.getAppText();
        dialogHelper.itemSelectListener = itemListener;
        dialogHelper.closeListener = new SpinnerCloseListener(this);
        String dialogType = dialogConfig.getDialogType();
        // Dialog colors follow the helper's isDarkTheme, not this spinner's darkTheme field, so
        // the two can differ.
        boolean darkMode = dialogHelper.isDarkTheme;
        int dialogTheme = AppUtils.getDialogTheme(dialogType, darkMode);
        AppCompatActivity dialogActivity = dialogHelper.activity;
        View view = View.inflate(dialogActivity, R.layout.dialog_almelix_spinner, null);
        Dialog dialog;
        // "bottom" selects a bottom sheet. Any other type gives a plain dialog, which is then set
        // to full width and wrap-content height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT).
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(dialogActivity, dialogTheme);
        } else {
            dialog = new Dialog(dialogActivity, dialogTheme);
        }
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(-1, -2);
        }
        LinearLayout dialogBackground = (LinearLayout) view.findViewById(R.id.dialog_background);
        FrameLayout filterBox = (FrameLayout) view.findViewById(R.id.filter_box);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView descView = (TextView) view.findViewById(R.id.desc);
        TextView notFoundView = (TextView) view.findViewById(R.id.not_found);
        IconicsImageView closeIcon = (IconicsImageView) view.findViewById(R.id.close);
        IconicsImageView clearIcon = (IconicsImageView) view.findViewById(R.id.clear);
        EditText searchText = (EditText) view.findViewById(R.id.edittext);
        LinearLayout headerBox = (LinearLayout) view.findViewById(R.id.header_box);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        String font = dialogConfig.getFontOfAppEnvironment();
        FontManager fontManager = dialogHelper.typefaceLoader;
        // the font is applied to title, description and empty text in turn, then to the search box
        searchText.setTypeface(fontManager.getTypeface(TypefaceResolver.applyFont(fontManager,
                TypefaceResolver.applyFont(fontManager, TypefaceResolver.applyFont(fontManager, font, true, titleView, dialogConfig), false, descView, dialogConfig),
                false, notFoundView, dialogConfig), false));
        titleView.setTextColor(AppUtils.getThemeColor(5, dialogActivity, dialogConfig.getAppEnvironmentHeaderTextsColor(), darkMode));
        descView.setTextColor(AppUtils.getThemeColor(2, dialogActivity, dialogConfig.getAppEnvironmentTransparentTextColor(), darkMode));
        notFoundView.setTextColor(AppUtils.getThemeColor(2, dialogActivity, dialogConfig.getAppEnvironmentTransparentTextColor(), darkMode));
        searchText.setTextColor(AppUtils.getThemeColor(5, dialogActivity, dialogConfig.getAppEnvironmentTextColor(), darkMode));
        searchText.setHintTextColor(AppUtils.getThemeColor(2, dialogActivity, dialogConfig.getAppEnvironmentTransparentTextColor(), darkMode));
        searchText.setHint(dialogTexts.getSearchInItems());
        filterBox.setVisibility(View.GONE);
        notFoundView.setText(dialogTexts.getNoItemFound());
        notFoundView.setVisibility(View.GONE);
        // A header flag of "0" hides the whole header. Title and description are also hidden one
        // by one when blank, so whitespace-only text counts as empty.
        if (dialogConfig.getSpinnerHeaderActive().equals("0")) {
            headerBox.setVisibility(View.GONE);
        }
        titleView.setText(title);
        descView.setText(description);
        if (title.trim().equals("")) {
            titleView.setVisibility(View.GONE);
        }
        if (description.trim().equals("")) {
            descView.setVisibility(View.GONE);
        }
        // A blank close-icon code only hides the icon; it is still styled and given its close
        // handler below.
        if (dialogConfig.getDialogCloseIconCode().trim().equals("")) {
            closeIcon.setVisibility(View.GONE);
        }
        closeIcon.setIcon(AppUtils.getIcon(dialogConfig.getDialogCloseIconCode()));
        closeIcon.setColorFilter(AppUtils.parseColor(dialogConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        closeIcon.setOnClickListener(new DialogCloseAction(dialog));
        clearIcon.setColorFilter(AppUtils.parseColor(dialogConfig.getAppEnvironmentTransparentTextColor()), PorterDuff.Mode.SRC_IN);
        // INVISIBLE rather than GONE keeps the clear icon's space, so the search field keeps its
        // width when typing makes the icon appear.
        clearIcon.setVisibility(View.INVISIBLE);
        clearIcon.setOnClickListener(new ClearTextAction(searchText));
        searchText.addTextChangedListener(new SearchTextWatcher(dialogHelper, clearIcon));
        dialog.setOnDismissListener(new DismissListenerNotifier(dialogHelper));
        dialogBackground.setBackground(AppUtils.getDialogBackground(dialogActivity, dialogConfig, darkMode));
        GradientDrawable searchBoxBackground = new GradientDrawable();
        searchBoxBackground.setCornerRadius(AppStyleProvider.getCornerRadius(dialogConfig));
        searchBoxBackground.setColor(AppUtils.parseColor(dialogConfig.getSpinnerSearchBoxBackground()));
        filterBox.setBackground(searchBoxBackground);
        if (items != null) {
            if (items.size() > 0) {
                // The threshold comes from the config, with 15 passed as the fallback. With a
                // threshold of 15, 20 items show the search box and 10 items hide it.
                int minCountForSearch = AppUtils.parseIntOrDefault(15, dialogConfig.getSpinnerMinimumItemsCountToShowSearchBox());
                if (items.size() >= minCountForSearch) {
                    filterBox.setVisibility(View.VISIBLE);
                } else {
                    filterBox.setVisibility(View.GONE);
                }
                notFoundView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // list height in dp: 54 per item, kept between 112 and 360
                int listHeight = items.size() * 54;
                if (listHeight < 112) {
                    listHeight = 112;
                }
                int listHeightPx = AppUtils.dpToPx(listHeight > 360 ? 360 : listHeight);
                // The same params object sizes both the list and the not-found text, so either one
                // takes the same height in the dialog.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, listHeightPx);
                recyclerView.setLayoutParams(params);
                notFoundView.setLayoutParams(params);
                recyclerView.setLayoutManager(new LinearLayoutManager(dialogActivity, LinearLayoutManager.VERTICAL, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setItemViewCacheSize(500);
                FilterableSpinnerAdapter adapter = new FilterableSpinnerAdapter(dialogHelper.parentView, items, rootConfig,
                        dialogHelper.typefaceLoader, dialogHelper.activity, dialogHelper.isDarkTheme, notFoundView, recyclerView);
                // Storing the adapter on the helper is what lets SearchTextWatcher filter it. With
                // an empty or null list nothing is stored here, and the watcher skips filtering
                // when that value is null.
                dialogHelper.currentDialog = adapter;
                adapter.listener = new PromptDialogCallback(dialogHelper, dialog);
                recyclerView.setAdapter(adapter);
            } else {
                notFoundView.setVisibility(View.VISIBLE);
                notFoundView.setText(emptyListMessage);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            notFoundView.setVisibility(View.VISIBLE);
            notFoundView.setText(dialogTexts.getNoItemFound());
            recyclerView.setVisibility(View.GONE);
        }
        if (dialog.getWindow() != null) {
            if (dialogConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.setDialogLayoutDirection(dialog, 1);
            } else {
                DialogDirection.setDialogLayoutDirection(dialog, 0);
            }
        }
        dialog.show();
    }

    /**
     * Get Items Count in Spinner
     * @return int
     */
    public int getItemsCount(){
        // A null list counts as zero items rather than throwing.
        if(items!=null){
            return items.size();
        }
        return 0;
    }

    /**
     * Get Selected Item Index of spinner on selection , else -1 returned
     * @return index of position selected on spinner
     * can be -1  when not has any selection
     * -2   when set by setHardCodedStringData method
     */
    public int getSelectedItemIndex(){
            return selectedIndex;
    }

    /**
     * Get Selected Item String Data of Spinner
     * @return String
     */
    public String getSelectedItemStringData(){
        // Both -2 and any real position return the title text. Only -1 returns an empty string,
        // because the title then holds the placeholder.
        if(selectedIndex == -2){
            return binding.spinnerTitle.getText().toString();
        }
        if(selectedIndex == -1){
            return "";
        }
        return binding.spinnerTitle.getText().toString();
    }

    /**
     * Takes effect only for dialogs opened afterwards; the text is read when showDialog builds a
     * dialog for an empty list.
     */
    public void setMessageWhenListIsEmpty(String message){
        this.emptyListMessage = message;
    }

    /**
     * To Set dialog items selected index
     * @param index : position to select in dialog List
     */
    public void setSelectedIndex(int index){
        // Example: with 3 items, indices 0 to 2 are accepted. 3 or -1 shows the range message and
        // leaves the current choice unchanged. Unlike a pick in the dialog, this does not call the
        // item listener.
        if(source ==null) {
            AppUtils.showMessage(context,"Please Initialize Almelix Spinner First!");
            return;
        }
        if(items!=null && index>=0 && index<items.size()){
            if (selectedItemTextColor != 0) {
                binding.spinnerTitle.setTextColor(selectedItemTextColor);
            }
            else{
                binding.spinnerTitle.setTextColor(
                        AppUtils.getThemeColor(5
                                , context
                                , appConfig.getAppEnvironmentTextColor()
                                , darkTheme
                        )
                );
            }
            binding.spinnerTitle.setText(items.get(index));
            this.selectedIndex=index;
        }
        else{
            AppUtils.showMessage(context, "Spinner Cant setSelectedIndex, out of possible range");
        }
    }

    /**
     * Shows text that need not be among the items and marks the choice with index -2. isSelected
     * is then true and getSelectedItemStringData returns this text; the item listener is not
     * called.
     */
    public void setHardCodedStringData(String text){
        if(source ==null) {
            AppUtils.showMessage(context,"Please Initialize Almelix Spinner First!");
            return;
        }
        if (selectedItemTextColor != 0) {
            binding.spinnerTitle.setTextColor(selectedItemTextColor);
        }
        else{
            binding.spinnerTitle.setTextColor(
                    AppUtils.getThemeColor(5
                            , context
                            , appConfig.getAppEnvironmentTextColor()
                            , darkTheme
                    )
            );
        }
        binding.spinnerTitle.setText(text);
        selectedIndex = -2;
    }

    /**
     * Colors the title and chevron once, without changing the stored item colors. The next
     * selection or reset recolors the title with its stored or theme color, while the chevron
     * keeps this color.
     */
    public void setTextColor(int color){
        binding.spinnerTitle.setTextColor(color);
        binding.spinnerIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Affects only the title on the spinner itself; the dialog's fonts come from the config.
     */
    public void setTypeface(Typeface typeface){
        binding.spinnerTitle.setTypeface(typeface);
    }





    /**
     * Called only when a row is picked in the dialog, with the position and text the dialog
     * reports. setSelectedIndex and setHardCodedStringData do not call it.
     */
    public interface OnSpinnerItemSelectListener{
        void onItemSelected(int position, String item);
    }

    /**
     * Set on the dialog's DialogHelper while its list is open: a row click applies the choice to
     * this spinner (SpinnerItemClickAction).
     */
    public static final class SpinnerCloseListener implements DialogHelper.ShippingSubmitAction {
        public final AlmelixSpinner spinner;

        public SpinnerCloseListener(AlmelixSpinner spinner) {
            this.spinner = spinner;
        }
    }

    /** Filters the open list as the search text changes; the clear icon shows while there is text. */
    public static final class SearchTextWatcher implements android.text.TextWatcher {
        public final DialogHelper dialogHelper;
        public final IconicsImageView clearIcon;

        public SearchTextWatcher(DialogHelper dialogHelper, IconicsImageView clearIcon) {
            this.dialogHelper = dialogHelper;
            this.clearIcon = clearIcon;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change passes the whole current text to the adapter's filter, not just the
            // edited part. When the field is cleared, the empty string is passed as well.
            clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            if (dialogHelper.currentDialog != null) {
                dialogHelper.currentDialog.filter(s.toString());
            }
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
        }
    }
}
