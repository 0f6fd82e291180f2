/*
 * Holds the settings screen's views, passed in by the caller, and gives some of them the extra
 * names the settings listeners use. The constructor stores its 32 arguments, then points the alias
 * fields at the same argument objects. Nothing is looked up, copied or null-checked, so each alias
 * and its source stay one view for the object's lifetime.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

/**
 * Views of the settings screen (layout activity_settings, root LinearLayout rootContainer).
 */
public final class SettingsViews {

    /**
     * rootView and rootContainer are separate arguments. The alias rootLayout follows
     * rootContainer, not this field.
     */
    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final IconicsImageView fontIcon;
    public final LinearLayout fontLayout;
    public final TextView fontTv;
    public final TextView fontSizeValueTv;
    public final IconicsImageView fontSizeIcon;
    public final LinearLayout fontSizeLayout;
    public final TextView fontSizeTv;
    public final IconicsImageView keepLightIcon;
    public final SwitchCompat keepLightToggle;
    public final TextView keepLightTv;
    public final LinearLayout keepLightLayout;
    public final TextView lineSpacingValueTv;
    public final IconicsImageView lineSpacingIcon;
    public final LinearLayout lineSpacingLayout;
    public final AppCompatSeekBar lineSpacingSeek;
    public final TextView lineSpacingTv;
    public final IconicsImageView nightByOsIcon;
    public final LinearLayout nightByOsLayout;
    public final SwitchCompat nightByOsToggle;
    public final TextView nightByOsTv;
    public final IconicsImageView nightIcon;
    public final LinearLayout nightLayout;
    public final SwitchCompat nightToggle;
    public final TextView nightTv;
    public final LinearLayout rootContainer;
    public final AppCompatSeekBar fontSizeSeek;
    public final AlmelixSpinner fontSpinner;
    public final TextView versionText;

    /**
     * Other names the settings listeners use: the follow-OS switch (darkModeSwitch, themeSwitch),
     * the dark-theme row and switch it dims (osThemeRow, osThemeSwitch, themeSwitchLayout), the
     * keep-screen-on switch (settingSwitch) and the two value labels.
     */
    public final SwitchCompat darkModeSwitch, themeSwitch, osThemeSwitch, themeSwitchLayout, settingSwitch;
    /**
     * rootLayout is rootContainer, not rootView.
     */
    public final LinearLayout osThemeRow, rootLayout;
    public final TextView lineSpaceValue, fontSizeLabel;

    /**
     * Arguments are positional and many share a type: seven IconicsImageView, nine LinearLayout,
     * ten TextView, three SwitchCompat and two AppCompatSeekBar. Swapped arguments therefore
     * compile and surface only as the wrong control reacting. Swapping nightByOsToggle and
     * nightToggle would also swap every alias built from them.
     */
    public SettingsViews(LinearLayout rootView, LinearLayout actionbar, TextView actionbarTitle,
                         IconicsImageView backIcon, IconicsImageView fontIcon, LinearLayout fontLayout,
                         TextView fontTv, TextView fontSizeValueTv, IconicsImageView fontSizeIcon,
                         LinearLayout fontSizeLayout, TextView fontSizeTv, IconicsImageView keepLightIcon,
                         SwitchCompat keepLightToggle, TextView keepLightTv, LinearLayout keepLightLayout,
                         TextView lineSpacingValueTv, IconicsImageView lineSpacingIcon,
                         LinearLayout lineSpacingLayout, AppCompatSeekBar lineSpacingSeek,
                         TextView lineSpacingTv, IconicsImageView nightByOsIcon, LinearLayout nightByOsLayout,
                         SwitchCompat nightByOsToggle, TextView nightByOsTv, IconicsImageView nightIcon,
                         LinearLayout nightLayout, SwitchCompat nightToggle, TextView nightTv,
                         LinearLayout rootContainer, AppCompatSeekBar fontSizeSeek, AlmelixSpinner fontSpinner,
                         TextView versionText) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.fontIcon = fontIcon;
        this.fontLayout = fontLayout;
        this.fontTv = fontTv;
        this.fontSizeValueTv = fontSizeValueTv;
        this.fontSizeIcon = fontSizeIcon;
        this.fontSizeLayout = fontSizeLayout;
        this.fontSizeTv = fontSizeTv;
        this.keepLightIcon = keepLightIcon;
        this.keepLightToggle = keepLightToggle;
        this.keepLightTv = keepLightTv;
        this.keepLightLayout = keepLightLayout;
        this.lineSpacingValueTv = lineSpacingValueTv;
        this.lineSpacingIcon = lineSpacingIcon;
        this.lineSpacingLayout = lineSpacingLayout;
        this.lineSpacingSeek = lineSpacingSeek;
        this.lineSpacingTv = lineSpacingTv;
        this.nightByOsIcon = nightByOsIcon;
        this.nightByOsLayout = nightByOsLayout;
        this.nightByOsToggle = nightByOsToggle;
        this.nightByOsTv = nightByOsTv;
        this.nightIcon = nightIcon;
        this.nightLayout = nightLayout;
        this.nightToggle = nightToggle;
        this.nightTv = nightTv;
        this.rootContainer = rootContainer;
        this.fontSizeSeek = fontSizeSeek;
        this.fontSpinner = fontSpinner;
        this.versionText = versionText;
        // The aliases read parameters, not fields, so their position among the assignments does
        // not matter. themeSwitchLayout is typed SwitchCompat and holds the switch, not a layout.
        this.darkModeSwitch = nightByOsToggle;
        this.themeSwitch = nightByOsToggle;
        this.osThemeSwitch = nightToggle;
        this.themeSwitchLayout = nightToggle;
        this.settingSwitch = keepLightToggle;
        this.osThemeRow = nightLayout;
        this.rootLayout = rootContainer;
        // lineSpaceValue is lineSpacingValueTv and fontSizeLabel is fontSizeValueTv. Text set
        // through either name lands on the same label.
        this.lineSpaceValue = lineSpacingValueTv;
        this.fontSizeLabel = fontSizeValueTv;
    }
}
