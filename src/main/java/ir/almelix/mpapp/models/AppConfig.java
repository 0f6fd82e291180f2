/*
 * Holds the app-wide settings as private String fields with one public getter each and no
 * constructor or setters, so nothing here converts, checks or defaults a value. A field stays null
 * until code outside the class (reflection, for one) writes it, and every reader gets the raw text
 * back. Readers compare or parse that text themselves; ShippingSubmitAction, for instance, treats
 * the postal code as required only when getEditProfilePostalCodeFieldIntensity() returns exactly
 * "2".
 */
package ir.almelix.mpapp.models;

/**
 * The app settings part of the configuration (RootConfig.appConfig): colours, fonts, flags and
 * other values, all sent as strings.
 */
public class AppConfig {

    /**
     * Colour values are text, and whoever needs a colour int must parse them. With
     * android.graphics.Color.parseColor, "#FF0000" gives opaque red, while "FF0000" (no leading #)
     * throws IllegalArgumentException, and a null value throws as well.
     */
    private String accountBackgroundColor;
    private String accountHeaderImage;
    private String actionBarColor;
    /**
     * The action-bar option settings come in three sets: actionBarOption…, actionBarOption2… and
     * actionBarOption3…. Each set has an IconCode, an IntentData and an IntentType. Only the
     * unnumbered set has an Active flag (actionBarOptionActive) in this class.
     */
    private String actionBarOption2IconCode;
    private String actionBarOption2IntentData;
    private String actionBarOption2IntentType;
    private String actionBarOption3IconCode;
    private String actionBarOption3IntentData;
    private String actionBarOption3IntentType;
    /**
     * Flags are stored as strings, not booleans, so each reader decides which text means on.
     * String.equals, as used by the postal-code check in ShippingSubmitAction, is case-sensitive
     * and does no trimming, so "1" and " 1" do not match.
     */
    private String actionBarOptionActive;
    private String actionBarOptionIconCode;
    private String actionBarOptionIntentData;
    private String actionBarOptionIntentType;
    private String alreadyBoughtThisProductBackgroundColor;
    private String alreadyBoughtThisProductButtonColor;
    /**
     * Two amazing-discount values have a …Dark twin: the box background colour and the text
     * colour. The icon code has no such twin here.
     */
    private String amazingDiscountBoxBackgroundColor;
    private String amazingDiscountBoxBackgroundColorDark;
    private String amazingDiscountIconCode;
    private String amazingDiscountTextColor;
    private String amazingDiscountTextColorDark;
    /**
     * If this value is absent, the getter returns null. Calling getAppDebugMode().equals(...) then
     * throws NullPointerException, while a literal-first test such as
     * "1".equals(getAppDebugMode()) simply yields false.
     */
    private String appDebugMode;
    private String appEnvironmentActiveColor;
    private String appEnvironmentBackgroundOfDialogs;
    private String appEnvironmentBackgroundOfTextsColor;
    private String appEnvironmentBoxesBackgroundColor;
    /**
     * appEnvironmentCardRadius is a number kept as text among the colour values of this block.
     * Integer.parseInt("12") gives 12, "12dp" throws NumberFormatException, and "8.5" needs
     * Float.parseFloat, which gives 8.5f.
     */
    private String appEnvironmentCardRadius;
    private String appEnvironmentClickableTextsColor;
    private String appEnvironmentCommentBoxesBackgroundColor;
    private String appEnvironmentDeleteBackgroundColor;
    private String appEnvironmentHeaderTextsColor;
    private String appEnvironmentInactiveColor;
    private String appEnvironmentMainBackgroundColor;
    private String appEnvironmentSearchBoxEtBackgroundColor;
    private String appEnvironmentTextColor;
    private String appEnvironmentTicketsBoxColor;
    private String appEnvironmentTransparentTextColor;
    private String appEnvironmentUnpaidColor;
    /**
     * Type and mode values such as appExitType, dialogType, loadingModel, splashScreenMode and
     * splashTransitionType are codes whose meaning lives in the code that reads them. This class
     * passes them through unchanged.
     */
    private String appExitType;
    private String appIndicatorColor;
    private String appIndicatorSelectedColor;
    /**
     * The intro settings are one Active flag, a user-can-skip flag and two colours. Whether the
     * skip flag matters while the intro is off is decided by the reader, since nothing here links
     * the two.
     */
    private String appIntroActive;
    private String appIntroNavigationColor;
    private String appIntroTextColor;
    private String appIntroUserCanSkip;
    private String appLayoutsDirection;
    private String appOnButtonTextColor;
    private String appRequiredStarColor;
    /**
     * appStartWithDarkTheme and userCanChangeDarkTheme are independent strings. The class does not
     * stop both from being set in a way the reader must reconcile.
     */
    private String appStartWithDarkTheme;
    private String appTurboLoadInHome;
    /**
     * The under-construction settings are split. The appUnderConstruct… colours, icon code and
     * login-button flag sit here, while isAppUnderConstruction and underConstructionIconCode sit
     * further down in alphabetical order. Two separate icon-code fields exist for this state, and
     * each getter returns only its own.
     */
    private String appUnderConstructBackgroundColor;
    private String appUnderConstructIconBackgroundColor;
    private String appUnderConstructIconCode;
    private String appUnderConstructIconColor;
    private String appUnderConstructShowLoginBtn;
    private String appUnderConstructTextColor;
    /**
     * A single string for the audio player's skip option. Any number inside it must be parsed by
     * the reader, which can throw NumberFormatException on text that is not a number.
     */
    private String audioPlayerSkipsOptionJumpToPos;
    private String backArrowIconCode;
    /**
     * Key values (this one, myketGatewayRsaKey and tapsellKey) arrive as ordinary text, like the
     * colours. Any caller can read them through the public getters, and the class neither checks
     * their form nor keeps them apart from the other settings.
     */
    private String bazaarGatewayRsaKey;
    /**
     * The bottom-bar block has its own Active flag and a second flag for the big centre option,
     * and the centre option has its own background and text/icon colours. Nothing here makes the
     * centre flag depend on bottombarActive.
     */
    private String bottombarActive;
    private String bottombarBackgroundColor;
    private String bottombarBigCenterOptionActive;
    private String bottombarBigCenterOptionBackgroundColor;
    private String bottombarBigCenterOptionTextAndIconColor;
    /**
     * The breadcrumb colours and icon sit here. categoryBreadcrumbActive, further down, is a
     * separate flag with its own getter.
     */
    private String breadcrumbBackgroundColor;
    private String breadcrumbIconCode;
    private String breadcrumbIconColor;
    private String breadcrumbTextColor;
    /**
     * Bubble colours and text colours exist for three places (ActionBar, BottomBar, NavDrawer),
     * while bubble sizes exist for four (InAccount, InActionBar, InBottomBar, InNavigationDrawer).
     * No account colour pair appears in this class, but AccountItemsItem carries its own
     * bubbleColor and bubbleTextColor per row.
     */
    private String bubbleColorActionBar;
    private String bubbleColorBottomBar;
    private String bubbleColorNavDrawer;
    /**
     * The sizes are numbers in text form. Parsing "18" gives 18, while an empty string throws
     * NumberFormatException in Integer.parseInt just as null does.
     */
    private String bubbleSizeInAccount;
    private String bubbleSizeInActionBar;
    private String bubbleSizeInBottomBar;
    private String bubbleSizeInNavigationDrawer;
    private String bubbleTextColorActionBar;
    private String bubbleTextColorBottomBar;
    private String bubbleTextColorNavDrawer;
    /**
     * The buy button has a colour and an icon. The add-to-cart icon for the pp… block is a
     * separate field (ppAddToCartIconCode).
     */
    private String buyBtnColor;
    private String buyBtnIcon;
    /**
     * Cart headers mostly come as icon/colour pairs: Deliver, NoAddress, NoShippingMethod,
     * OrderNote, Shipping and Summery. cartShippingMethodHeaderIcon has no …Color partner in this
     * class.
     */
    private String cartDeleteItemIcon;
    private String cartDeliverHeaderIcon;
    private String cartDeliverHeaderIconColor;
    private String cartEmptyButtonColor;
    private String cartEmptyButtonIntentData;
    private String cartEmptyButtonIntentType;
    private String cartEmptyIcon;
    private String cartEmptyIconColor;
    /**
     * The order-note flag sits beside the OrderNote header icon and colour. The class keeps them
     * separate, so a header icon can be set while the flag is off.
     */
    private String cartIsOrderNoteActive;
    private String cartNoAddressHeaderIcon;
    private String cartNoAddressHeaderIconColor;
    private String cartNoShippingMethodHeaderIcon;
    private String cartNoShippingMethodHeaderIconColor;
    private String cartOrderNoteHeaderIcon;
    private String cartOrderNoteHeaderIconColor;
    /**
     * The product image size is text; a reader needing pixels or dp parses it first, for example
     * "64" to 64.
     */
    private String cartProductImageSize;
    private String cartQuantityColor;
    private String cartShippingHeaderIcon;
    private String cartShippingHeaderIconColor;
    private String cartShippingMethodHeaderIcon;
    private String cartShippingMiniIcon;
    /**
     * Three cart display flags: the product-type label, and quantity changers for the Duty and
     * Virtual item kinds, named as they stand.
     */
    private String cartShowProductTypeLabel;
    private String cartShowQuantityChangerForDuty;
    private String cartShowQuantityChangerForVirtual;
    private String cartSummeryHeaderIcon;
    private String cartSummeryHeaderIconColor;
    /**
     * The three mini icons for the cart totals (discount, payment, price) have no colour fields of
     * their own here.
     */
    private String cartTotalDiscountMiniIcon;
    private String cartTotalPaymentMiniIcon;
    private String cartTotalPriceMiniIcon;
    /**
     * The category page has a background colour and a background image. The class holds both, so
     * deciding which one wins is left to the reader.
     */
    private String categoryBackgroundColor;
    private String categoryBackgroundImage;
    private String categoryBreadcrumbActive;
    /**
     * Store-specific values come in sets of four, one each for Bazaar, Googleplay, Myket and
     * Private: changelog…, currentVersionCode…, currentVersionName…, lastSupportedVersion…,
     * updateButtonIntentData… and updateButtonIntentType…. Picking the set is up to the reader,
     * and a wrong suffix silently returns another store's text.
     */
    private String changelogBazaar;
    private String changelogGoogleplay;
    private String changelogMyket;
    private String changelogPrivate;
    private String closeAccountActivityAfterLogin;
    private String closeTicketButtonColor;
    private String commentAllowedForGuest;
    private String commentIconCode;
    private String createNewTicketIconCode;
    private String currencySymbol;
    /**
     * Version codes are text. As strings, "120".compareTo("99") is negative because '1' sorts
     * before '9', so 120 would look older than 99. Parsing with Integer.parseInt first gives the
     * numeric order 120 > 99.
     */
    private String currentVersionCodeBazaar;
    private String currentVersionCodeGoogleplay;
    private String currentVersionCodeMyket;
    private String currentVersionCodePrivate;
    /**
     * Version names are display text beside the numeric codes. The class does not tie a name to
     * its code, so the two can disagree.
     */
    private String currentVersionNameBazaar;
    private String currentVersionNameGoogleplay;
    private String currentVersionNameMyket;
    private String currentVersionNamePrivate;
    /**
     * The dark-theme action-bar colour has no light counterpart of the same name; actionBarColor
     * is the plain one.
     */
    private String darkThemeMainActionbarBackgroundColor;
    /**
     * A device sign-in limit in text form; "3" parses to 3. A reader comparing it with a count
     * must parse it first and decide how to treat null or non-numeric text.
     */
    private String deviceSigninLimit;
    /**
     * Dialog styling has its own block: close icon and colour, corner radius, header, icon and
     * icon colour, three button colours, text colour and a type code. dialogCornerRadius is a
     * number kept as text, like appEnvironmentCardRadius.
     */
    private String dialogCloseIconCode;
    private String dialogCloseIconColor;
    private String dialogCornerRadius;
    private String dialogHeaderColor;
    private String dialogIconCode;
    private String dialogIconColor;
    private String dialogNegativeBtnColor;
    private String dialogNeutralBtnColor;
    private String dialogPositiveBtnColor;
    private String dialogTextColor;
    private String dialogType;
    /**
     * disableAppSignup and forceSignup are separate flags, and the class holds whatever pair it is
     * given, including both set.
     */
    private String disableAppSignup;
    private String discountPercentBgColor;
    private String discountPercentTxtColor;
    private String dividerInNavigationDrawer;
    private String donateIcon;
    /**
     * Two device checks are held as text flags. This class only stores them and runs no check
     * itself.
     */
    private String dontAllowEmulatorsRunTheApp;
    private String dontAllowRootedDevicesRunTheApp;
    /**
     * Five edit-profile fields have a …FieldIntensity setting: Address, CreditCard, MelliCode,
     * PostalCode and ProvinceAndCity. ShippingSubmitAction's form checks ignore the address and
     * province/city intensities and always require an address, a province and a city. It reads
     * only the postal-code intensity.
     */
    private String editProfileAddressFieldIntensity;
    private String editProfileBackgroundColor;
    private String editProfileChangeBtnColor;
    private String editProfileChangeBtnTextColor;
    private String editProfileCreditCardFieldIntensity;
    private String editProfileFieldsBgColor;
    private String editProfileFieldsHintColor;
    private String editProfileFieldsTextColor;
    private String editProfileHeaderTextColor;
    private String editProfileLockedFieldsBgColor;
    private String editProfileMelliCodeFieldIntensity;
    private String editProfileNonVerifiedIconColor;
    /**
     * Worked through ShippingSubmitAction: with "2" and an empty postal code, the snackbar shows
     * getFieldsCantBeEmpty and the save stops. With "1", "", "02" or " 2", the empty code passes
     * and is encrypted and sent. Calling equals on a null value throws NullPointerException, so
     * that click handler expects the value to be set.
     */
    private String editProfilePostalCodeFieldIntensity;
    private String editProfileProvinceAndCityFieldIntensity;
    /**
     * The save and verify buttons each have a colour and a text colour, and the change button too.
     * The verified and non-verified icon colours are separate again.
     */
    private String editProfileSaveBtnColor;
    private String editProfileSaveBtnTextColor;
    private String editProfileVerifiedIconColor;
    private String editProfileVerifyBtnColor;
    private String editProfileVerifyBtnTextColor;
    /**
     * The failure and success text colours are plain colour strings, parsed as described for
     * accountBackgroundColor.
     */
    private String failureTextColor;
    /**
     * The floating settings panel has three colours: background, icons and text.
     */
    private String floatingSettingsBackgroundColor;
    private String floatingSettingsIconsColor;
    private String floatingSettingsTextColor;
    /**
     * Six fonts have an …Active flag here: Dana, Sahel, Sans, Shabnam, Vazir and Yekan.
     * fontDefault, fontDefaultSize, fontDefaultLineSpacing and fontOfAppEnvironment are separate
     * text values beside them.
     */
    private String fontDanaActive;
    private String fontDefault;
    private String fontDefaultLineSpacing;
    /**
     * The size and line spacing are numbers in text form. Integer.parseInt("14.5") throws
     * NumberFormatException, while Float.parseFloat("14.5") gives 14.5f, so the parse method
     * decides which values work.
     */
    private String fontDefaultSize;
    private String fontOfAppEnvironment;
    private String fontSahelActive;
    private String fontSansActive;
    private String fontShabnamActive;
    /**
     * Three user-permission flags for fonts: font and size, the same in quick settings, and line
     * spacing. Each is independent text.
     */
    private String fontUserCanChangeFontAndSize;
    private String fontUserCanChangeFontAndSizeInQuickSettings;
    private String fontUserCanChangeFontLineSpacing;
    private String fontVazirActive;
    private String fontYekanActive;
    private String forceSignup;
    /**
     * The form screens get an icon for each state: submitted, inactive form, empty body and login
     * needed. formsCaptcha is a flag alongside them.
     */
    private String formSuccessfullySubmittedIcon;
    private String formsCaptcha;
    private String formsDeactiveFormIcon;
    private String formsEmptyBodyFormIcon;
    private String formsNeedLoginIcon;
    /**
     * fullyKillAppWhenExit sits apart from appExitType, and the class leaves their combination to
     * the reader.
     */
    private String fullyKillAppWhenExit;
    /**
     * The gallery grid width is text; a reader parses it, e.g. "3" to 3, before using it as a
     * count or size.
     */
    private String galleryActivityGridWidth;
    private String galleryActivityHidingActionbar;
    private String galleryActivitySaveIcon;
    private String galleryActivityShareIcon;
    private String gatewayBackgroundColor;
    /**
     * Home has a background colour, a background image, a fullscreen flag, vertical item spacing
     * and a swipe-to-refresh flag. postPageItemsVerticalSpacing is the post-page spacing, held
     * separately.
     */
    private String homeBackgroundColor;
    private String homeBackgroundImage;
    private String homeFullscreen;
    private String homePageItemsVerticalSpacing;
    private String homeSwipeToRefresh;
    /**
     * The image-caching switch is a plain string like the other flags.
     */
    private String imageCaching;
    /**
     * The inlist… block styles list items: box background, category arrow (flag, colour, icon),
     * date, description and title colours, max lines, counters and pro tags.
     */
    private String inlistBoxBackgroundColor;
    private String inlistCategoryArrowActive;
    private String inlistCategoryArrowColor;
    private String inlistCategoryArrowIconCode;
    private String inlistDateColor;
    private String inlistDescTextColor;
    /**
     * The max-line counts are text. If they are handed to TextView.setMaxLines they must be parsed
     * first, for example "2" to 2.
     */
    private String inlistDescriptionMaxLine;
    private String inlistLikeCounterColor;
    /**
     * The pro tag comes in two looks, Available and plain, each with a background colour, an icon
     * code and an icon colour.
     */
    private String inlistProTagAvailableBackgroundColor;
    private String inlistProTagAvailableIconCode;
    private String inlistProTagAvailableIconColor;
    private String inlistProTagBackgroundColor;
    private String inlistProTagIconCode;
    private String inlistProTagIconColor;
    private String inlistTitleMaxLines;
    private String inlistTitleTextColor;
    private String inlistViewCounterColor;
    /**
     * The internal downloader has an icon, a save location and two display flags. The save
     * location is text that the class does not check.
     */
    private String internalDownloaderIconCode;
    private String internalDownloaderSaveLocation;
    private String internalDownloaderShowLink;
    private String internalDownloaderShowOpenFolderButton;
    private String isAppUnderConstruction;
    /**
     * Two coupon switches exist: isCouponActive here and paymentCouponActive further down. Each
     * getter returns only its own field, and the class does not link them.
     */
    private String isCouponActive;
    private String jumpToNextPrevious;
    private String lastSupportedVersionBazaar;
    private String lastSupportedVersionGoogleplay;
    private String lastSupportedVersionMyket;
    private String lastSupportedVersionPrivate;
    /**
     * lightActionBar, navigationbarLightMode and notificationbarLightMode are three independent
     * flags for three bars.
     */
    private String lightActionBar;
    private String likeCounterIconColor;
    /**
     * The line-post layout has box and image corner radii, an image margin and four show-flags
     * (dates, likes, post views, price). The radii and margin are numbers kept as text.
     */
    private String linePostsBoxCornerRadius;
    private String linePostsImgCornerRadius;
    private String linePostsImgMargin;
    private String linePostsShowDates;
    private String linePostsShowLikes;
    private String linePostsShowPostViews;
    private String linePostsShowPrice;
    /**
     * The AmazingDiscount and OtherTypes list pages carry the same eleven settings: box margin and
     * radius, grid width, image margin and radius, list image height, list type, page background
     * colour, and show-dates, show-likes and show-post-views flags.
     */
    private String listPageAmazingDiscountBoxMargin;
    private String listPageAmazingDiscountBoxRadius;
    private String listPageAmazingDiscountGridWidth;
    private String listPageAmazingDiscountImageMargin;
    private String listPageAmazingDiscountImgRadius;
    /**
     * The list image heights are text. "180" parses to 180, while an empty value throws
     * NumberFormatException in Integer.parseInt.
     */
    private String listPageAmazingDiscountListImageHeight;
    private String listPageAmazingDiscountListType;
    private String listPageAmazingDiscountPageBackgroundColor;
    private String listPageAmazingDiscountShowDates;
    private String listPageAmazingDiscountShowLikes;
    private String listPageAmazingDiscountShowPostViews;
    private String listPageOtherTypesBoxMargin;
    private String listPageOtherTypesBoxRadius;
    private String listPageOtherTypesGridWidth;
    private String listPageOtherTypesImageMargin;
    private String listPageOtherTypesImgRadius;
    private String listPageOtherTypesListImageHeight;
    private String listPageOtherTypesListType;
    private String listPageOtherTypesPageBackgroundColor;
    private String listPageOtherTypesShowDates;
    private String listPageOtherTypesShowLikes;
    private String listPageOtherTypesShowPostViews;
    private String listsAndGridsDivider;
    /**
     * The loading indicator has a colour, a model code and a background colour.
     * startEndLoadingBackgroundColor is another, separate loading colour.
     */
    private String loadingColor;
    private String loadingModel;
    private String loadingViewBackgroundColor;
    private String lowFocusButtonColor;
    private String lowFocusButtonTextColor;
    private String mainAppElementsColor;
    /**
     * The main-menu header has a centre-gravity flag and two logo images: a plain one and a …Black
     * one.
     */
    private String mainMenuHeaderCenterGravity;
    private String mainMenuHeaderLogoImg;
    private String mainMenuHeaderLogoImgBlack;
    /**
     * See bazaarGatewayRsaKey: this key is held the same way, as ordinary text.
     */
    private String myketGatewayRsaKey;
    /**
     * The navigation drawer has an Active flag plus colours, a header image, an icon code, item
     * arrows and dividers, an account-info flag and a night-mode switch. The switch has a Dayic
     * and a Nightic value, named as they stand.
     */
    private String navigationDrawerActive;
    private String navigationDrawerBackgroundColor;
    private String navigationDrawerHeaderImage;
    private String navigationDrawerIconCode;
    private String navigationDrawerIconsColor;
    private String navigationDrawerItemsArrow;
    private String navigationDrawerItemsArrowColor;
    private String navigationDrawerItemsDividerColor;
    private String navigationDrawerShowUserAccountInfo;
    private String navigationDrawerSwitchNightModeActive;
    private String navigationDrawerSwitchNightModeDayic;
    private String navigationDrawerSwitchNightModeNightic;
    private String navigationbarColor;
    private String navigationbarLightMode;
    /**
     * The next and previous question buttons each have a background colour and an icon code.
     */
    private String nextQuestionBackgroundColor;
    private String nextQuestionIconCode;
    private String noMainMenuActionBar;
    /**
     * The nothing-found state has a background colour, an icon with its colour, and a text colour.
     */
    private String nothingFoundBackgroundColor;
    private String nothingFoundIconCode;
    private String nothingFoundIconColor;
    private String nothingFoundTextColor;
    private String notificationbarLightMode;
    /**
     * The order-tracking URL is plain text. Whatever id it expects is merged in by its reader, not
     * by this class.
     */
    private String orderTrackingPostUrlWithId;
    private String orderUserCanCancelOrder;
    private String orderUserCanReqToReturnOrder;
    private String orientationLimit;
    /**
     * The expiry is in minutes as text. Converting "2" to milliseconds gives 2 × 60 000 = 120 000.
     * An int multiply overflows past 35 791 minutes, since 35 792 × 60 000 exceeds
     * Integer.MAX_VALUE.
     */
    private String otpExpireTimeMins;
    /**
     * The minimum password length is text. Parsed as 6, a test like length() >= 6 accepts a
     * six-character password and rejects a five-character one.
     */
    private String passwordMinLength;
    /**
     * The payment screen's headers (billing, coupon, gateway) each have an icon code and an icon
     * colour. The failure, no-gateway and success states have the same pair.
     */
    private String paymentBillingHeaderIconCode;
    private String paymentBillingHeaderIconColor;
    private String paymentButtonIconCode;
    private String paymentCouponActive;
    private String paymentCouponHeaderIconCode;
    private String paymentCouponHeaderIconColor;
    private String paymentFailureIconCode;
    private String paymentFailureIconColor;
    private String paymentGatewayHeaderIconCode;
    private String paymentGatewayHeaderIconColor;
    /**
     * Four payment licences, numbered 1 to 4, each with an Img, an IntentData and an IntentType. A
     * reader wanting all of them has to call twelve getters, since there is no list form here.
     */
    private String paymentLicence1Img;
    private String paymentLicence1IntentData;
    private String paymentLicence1IntentType;
    private String paymentLicence2Img;
    private String paymentLicence2IntentData;
    private String paymentLicence2IntentType;
    private String paymentLicence3Img;
    private String paymentLicence3IntentData;
    private String paymentLicence3IntentType;
    private String paymentLicence4Img;
    private String paymentLicence4IntentData;
    private String paymentLicence4IntentType;
    private String paymentNoGatewayIconCode;
    private String paymentNoGatewayIconColor;
    private String paymentSuccessfulIconCode;
    private String paymentSuccessfulIconColor;
    /**
     * Four payment transfer entries, numbered 1 to 4, each with Data, Owner and Title, kept as
     * separate strings rather than a list.
     */
    private String paymentTransfer1Data;
    private String paymentTransfer1Owner;
    private String paymentTransfer1Title;
    private String paymentTransfer2Data;
    private String paymentTransfer2Owner;
    private String paymentTransfer2Title;
    private String paymentTransfer3Data;
    private String paymentTransfer3Owner;
    private String paymentTransfer3Title;
    private String paymentTransfer4Data;
    private String paymentTransfer4Owner;
    private String paymentTransfer4Title;
    private String paymentTrustIconCode;
    private String postPageItemsVerticalSpacing;
    /**
     * The pp… block holds page settings: cart bubble, category box, comments, free shipping,
     * guarantees, likes, rates, specs and variable items.
     */
    private String ppAddToCartIconCode;
    private String ppCartBubbleColor;
    private String ppCartBubbleTxtColor;
    private String ppCartIconCode;
    private String ppCatBoxBgColor;
    private String ppCatBoxTxtColor;
    private String ppCommentsIcCode;
    private String ppCommentsIcColor;
    /**
     * ppFreeShippingDataColors is a single String here, and this class does not split it into
     * separate colours.
     */
    private String ppFreeShippingBgColor;
    private String ppFreeShippingDataColors;
    private String ppFreeShippingIconCode;
    /**
     * Three guarantee sets exist. The first has BgColor, IconCode, IconColor and TxtColor; the
     * second and third each have IconCode, IconColor and TxtColor but no background colour.
     */
    private String ppGuaranteeBgColor;
    private String ppGuaranteeIconCode;
    private String ppGuaranteeIconColor;
    private String ppGuaranteeTxtColor;
    private String ppLikeFillColor;
    private String ppLikeFillIconCode;
    private String ppLikeIconCode;
    /**
     * Six icons, ppMI1Icon to ppMI6Icon, share one colour, ppMIColor.
     */
    private String ppMI1Icon;
    private String ppMI2Icon;
    private String ppMI3Icon;
    private String ppMI4Icon;
    private String ppMI5Icon;
    private String ppMI6Icon;
    private String ppMIColor;
    private String ppPageBackgroundColor;
    private String ppRatesIcCode;
    private String ppRatesIcColor;
    private String ppSecondGuaranteeIconCode;
    private String ppSecondGuaranteeIconColor;
    private String ppSecondGuaranteeTxtColor;
    private String ppSpecsIconCode;
    private String ppThirdGuaranteeIconCode;
    private String ppThirdGuaranteeIconColor;
    private String ppThirdGuaranteeTxtColor;
    private String ppVariableItemNotSelectedColor;
    private String ppVariableItemSelectedColor;
    private String previousQuestionBackgroundColor;
    private String previousQuestionIconCode;
    /**
     * The current and old price colours are separate strings, with the same parsing needs as the
     * other colours.
     */
    private String priceOldTextColor;
    private String priceTextColor;
    /**
     * Three priority colours, named Hight, Low and Middle as they stand, are read through getters
     * of the same spelling.
     */
    private String priorityHightColor;
    private String priorityLowColor;
    private String priorityMiddleColor;
    /**
     * The quiz screens get colours for backgrounds and options, progress-bar flags and colours, a
     * celebration setup and a result chart.
     */
    private String quizActivityBackupAnswersOnActivityPause;
    private String quizActivityHideActionbar;
    private String quizActivityImageZoomBackgroundColor;
    private String quizActivityQuizHostingBackgroundColor;
    private String quizActivityResultsBackgroundColor;
    private String quizActivityStartExamColor;
    private String quizActivityStarterBackgroundColor;
    private String quizActivityVoiceMainColor;
    private String quizAnsweredProgressbarActive;
    private String quizAnsweredProgressbarColor;
    private String quizAudioBoxBackgroundColor;
    private String quizCelebrateActive;
    private String quizCelebrateIconCode;
    private String quizCelebrateIconColor;
    private String quizCelebrateImgIconUrl;
    /**
     * The celebration threshold is a percent as text. For 16 right out of 20, the score is 16 ×
     * 100 / 20 = 80, so with "80" whether it counts depends on the reader using >= or >.
     */
    private String quizCelebrateMinGreatResultPercent;
    private String quizCelebrateType;
    private String quizCorrectAnswerCheckboxColor;
    /**
     * Options have four background colours: correct, normal, selected and wrong.
     */
    private String quizOptionCorrectBackgroundColor;
    private String quizOptionNormalBackgroundColor;
    private String quizOptionSelectedBackgroundColor;
    private String quizOptionWrongBackgroundColor;
    private String quizPagerCounterBackgroundColor;
    private String quizShowResultChart;
    private String quizShowResultChartColor;
    private String quizTimerProgressbarActive;
    private String quizTimerProgressbarBacgroundColor;
    private String quizTimerProgressbarColor;
    private String quizWrongAnswerCheckboxColor;
    /**
     * The rules link is an intent type/data pair, like the action-bar options and the payment
     * licences.
     */
    private String rulesIntentData;
    private String rulesIntentType;
    /**
     * The search screen has box and image radii and margins, a list image height, highlight and
     * icon values, and four show-flags (dates, likes, post views, price).
     */
    private String searchActivityBoxCornerRadius;
    private String searchActivityBoxMargin;
    private String searchActivityClearTextIcon;
    private String searchActivityGoIcon;
    private String searchActivityHighlightColor;
    private String searchActivityIcon;
    private String searchActivityImgCornerRadius;
    private String searchActivityImgMargin;
    private String searchActivityListImgHeight;
    private String searchActivityShowDates;
    private String searchActivityShowLikes;
    private String searchActivityShowPostViews;
    private String searchActivityShowPrice;
    /**
     * The search go button and the search labels have their own colours.
     * searchSwitchBetweenTitlesContents is a flag beside them.
     */
    private String searchBoxBtnGoColor;
    private String searchLabelBgColor;
    private String searchLabelTxtColor;
    private String searchSwitchBetweenTitlesContents;
    private String sendNewCommentsIconCode;
    /**
     * The post-level show flags (date, likes, views) are independent of the list-level ones such
     * as linePostsShowDates.
     */
    private String showDateOfPost;
    private String showLikesOfPost;
    /**
     * The update-dialog interval is text with no unit given in this class. Its reader parses it
     * and decides the unit.
     */
    private String showUpdateDialogEveryXTime;
    private String showViewsOfPost;
    /**
     * Signup mode settings are codes and flags: hybrid or legacy, name, password or OTP, phone or
     * email, a rules checkbox, and a username. Which strings select which mode is up to the
     * reader.
     */
    private String signupHybridOrLegacy;
    private String signupName;
    private String signupPasswordOrOtp;
    private String signupPhoneOrEmail;
    private String signupShowRulesCheckbox;
    private String signupUsername;
    /**
     * The spinner has a header flag, a search-box background and an item-count threshold. The
     * threshold is text; parsed as "10", it lets a reader compare it with the item count.
     */
    private String spinnerHeaderActive;
    private String spinnerMinimumItemsCountToShowSearchBox;
    private String spinnerSearchBoxBackground;
    /**
     * The splash screen has an Active flag, colours, an image, a mode, and timing values.
     * splashWaitTime and splashTransitionDuration are numbers as text with no unit stated here.
     */
    private String splashActive;
    private String splashAppNameTextColor;
    private String splashScreenColor;
    private String splashScreenImg;
    private String splashScreenMode;
    private String splashTextColor;
    private String splashTransitionDuration;
    private String splashTransitionType;
    private String splashWaitTime;
    private String startEndLoadingBackgroundColor;
    /**
     * The store's province and city are plain text values. This class does not match them against
     * any list.
     */
    private String storeLocationCity;
    private String storeLocationProvince;
    private String successfulTextColor;
    private String tapsellKey;
    /**
     * Five ticket states have their own colour: Answered, Closed, Useranswered, Waiting and
     * Working.
     */
    private String ticketStatusColorAnswered;
    private String ticketStatusColorClosed;
    private String ticketStatusColorUseranswered;
    private String ticketStatusColorWaiting;
    private String ticketStatusColorWorking;
    private String underConstructionIconCode;
    private String updateButtonIntentDataBazaar;
    private String updateButtonIntentDataGoogleplay;
    private String updateButtonIntentDataMyket;
    private String updateButtonIntentDataPrivate;
    private String updateButtonIntentTypeBazaar;
    private String updateButtonIntentTypeGoogleplay;
    private String updateButtonIntentTypeMyket;
    private String updateButtonIntentTypePrivate;
    /**
     * The update dialog has an icon code and an icon colour, and updateForceTextColor sets a
     * separate text colour.
     */
    private String updateDialogIconCode;
    private String updateDialogIconColor;
    private String updateForceTextColor;
    /**
     * The account page has a box corner radius, a header (colour, height, icon and icon colour,
     * image, text colour), item arrows and dividers. The header height is a number kept as text.
     */
    private String userAccountPageBoxCornerRadius;
    private String userAccountPageHeaderColor;
    private String userAccountPageHeaderHeight;
    private String userAccountPageHeaderIcon;
    private String userAccountPageHeaderIconColor;
    private String userAccountPageHeaderImage;
    private String userAccountPageHeaderTextColor;
    private String userAccountPageItemsArrow;
    private String userAccountPageItemsArrowColor;
    private String userAccountPageItemsDivider;
    private String userAccountPageItemsDividerColor;
    private String userCanChangeDarkTheme;
    private String viewCounterIconColor;
    /**
     * The wallet has an Active flag and two icons: one for the header and one general.
     */
    private String walletActive;
    private String walletHeaderIcon;
    private String walletIcon;
    private String webviewOptionsActionbar;

    /**
     * Every getter returns its field directly, so callers get the very String the config holds.
     * Strings are immutable, so no caller can change the config through a returned value.
     */
    public String getAccountBackgroundColor() {
        return accountBackgroundColor;
    }

    public String getAccountHeaderImage() {
        return accountHeaderImage;
    }

    public String getActionBarColor() {
        return actionBarColor;
    }

    public String getActionBarOption2IconCode() {
        return actionBarOption2IconCode;
    }

    public String getActionBarOption2IntentData() {
        return actionBarOption2IntentData;
    }

    public String getActionBarOption2IntentType() {
        return actionBarOption2IntentType;
    }

    public String getActionBarOption3IconCode() {
        return actionBarOption3IconCode;
    }

    public String getActionBarOption3IntentData() {
        return actionBarOption3IntentData;
    }

    public String getActionBarOption3IntentType() {
        return actionBarOption3IntentType;
    }

    public String getActionBarOptionActive() {
        return actionBarOptionActive;
    }

    public String getActionBarOptionIconCode() {
        return actionBarOptionIconCode;
    }

    public String getActionBarOptionIntentData() {
        return actionBarOptionIntentData;
    }

    public String getActionBarOptionIntentType() {
        return actionBarOptionIntentType;
    }

    public String getAlreadyBoughtThisProductBackgroundColor() {
        return alreadyBoughtThisProductBackgroundColor;
    }

    public String getAlreadyBoughtThisProductButtonColor() {
        return alreadyBoughtThisProductButtonColor;
    }

    public String getAmazingDiscountBoxBackgroundColor() {
        return amazingDiscountBoxBackgroundColor;
    }

    public String getAmazingDiscountBoxBackgroundColorDark() {
        return amazingDiscountBoxBackgroundColorDark;
    }

    public String getAmazingDiscountIconCode() {
        return amazingDiscountIconCode;
    }

    public String getAmazingDiscountTextColor() {
        return amazingDiscountTextColor;
    }

    public String getAmazingDiscountTextColorDark() {
        return amazingDiscountTextColorDark;
    }

    public String getAppDebugMode() {
        return appDebugMode;
    }

    public String getAppEnvironmentActiveColor() {
        return appEnvironmentActiveColor;
    }

    public String getAppEnvironmentBackgroundOfDialogs() {
        return appEnvironmentBackgroundOfDialogs;
    }

    public String getAppEnvironmentBackgroundOfTextsColor() {
        return appEnvironmentBackgroundOfTextsColor;
    }

    public String getAppEnvironmentBoxesBackgroundColor() {
        return appEnvironmentBoxesBackgroundColor;
    }

    public String getAppEnvironmentCardRadius() {
        return appEnvironmentCardRadius;
    }

    public String getAppEnvironmentClickableTextsColor() {
        return appEnvironmentClickableTextsColor;
    }

    public String getAppEnvironmentCommentBoxesBackgroundColor() {
        return appEnvironmentCommentBoxesBackgroundColor;
    }

    public String getAppEnvironmentDeleteBackgroundColor() {
        return appEnvironmentDeleteBackgroundColor;
    }

    public String getAppEnvironmentHeaderTextsColor() {
        return appEnvironmentHeaderTextsColor;
    }

    public String getAppEnvironmentInactiveColor() {
        return appEnvironmentInactiveColor;
    }

    public String getAppEnvironmentMainBackgroundColor() {
        return appEnvironmentMainBackgroundColor;
    }

    public String getAppEnvironmentSearchBoxEtBackgroundColor() {
        return appEnvironmentSearchBoxEtBackgroundColor;
    }

    public String getAppEnvironmentTextColor() {
        return appEnvironmentTextColor;
    }

    public String getAppEnvironmentTicketsBoxColor() {
        return appEnvironmentTicketsBoxColor;
    }

    public String getAppEnvironmentTransparentTextColor() {
        return appEnvironmentTransparentTextColor;
    }

    public String getAppEnvironmentUnpaidColor() {
        return appEnvironmentUnpaidColor;
    }

    public String getAppExitType() {
        return appExitType;
    }

    public String getAppIndicatorColor() {
        return appIndicatorColor;
    }

    public String getAppIndicatorSelectedColor() {
        return appIndicatorSelectedColor;
    }

    public String getAppIntroActive() {
        return appIntroActive;
    }

    public String getAppIntroNavigationColor() {
        return appIntroNavigationColor;
    }

    public String getAppIntroTextColor() {
        return appIntroTextColor;
    }

    public String getAppIntroUserCanSkip() {
        return appIntroUserCanSkip;
    }

    public String getAppLayoutsDirection() {
        return appLayoutsDirection;
    }

    public String getAppOnButtonTextColor() {
        return appOnButtonTextColor;
    }

    public String getAppRequiredStarColor() {
        return appRequiredStarColor;
    }

    public String getAppStartWithDarkTheme() {
        return appStartWithDarkTheme;
    }

    public String getAppTurboLoadInHome() {
        return appTurboLoadInHome;
    }

    public String getAppUnderConstructBackgroundColor() {
        return appUnderConstructBackgroundColor;
    }

    public String getAppUnderConstructIconBackgroundColor() {
        return appUnderConstructIconBackgroundColor;
    }

    public String getAppUnderConstructIconCode() {
        return appUnderConstructIconCode;
    }

    public String getAppUnderConstructIconColor() {
        return appUnderConstructIconColor;
    }

    public String getAppUnderConstructShowLoginBtn() {
        return appUnderConstructShowLoginBtn;
    }

    public String getAppUnderConstructTextColor() {
        return appUnderConstructTextColor;
    }

    public String getAudioPlayerSkipsOptionJumpToPos() {
        return audioPlayerSkipsOptionJumpToPos;
    }

    public String getBackArrowIconCode() {
        return backArrowIconCode;
    }

    public String getBazaarGatewayRsaKey() {
        return bazaarGatewayRsaKey;
    }

    public String getBottombarActive() {
        return bottombarActive;
    }

    public String getBottombarBackgroundColor() {
        return bottombarBackgroundColor;
    }

    public String getBottombarBigCenterOptionActive() {
        return bottombarBigCenterOptionActive;
    }

    public String getBottombarBigCenterOptionBackgroundColor() {
        return bottombarBigCenterOptionBackgroundColor;
    }

    public String getBottombarBigCenterOptionTextAndIconColor() {
        return bottombarBigCenterOptionTextAndIconColor;
    }

    public String getBreadcrumbBackgroundColor() {
        return breadcrumbBackgroundColor;
    }

    public String getBreadcrumbIconCode() {
        return breadcrumbIconCode;
    }

    public String getBreadcrumbIconColor() {
        return breadcrumbIconColor;
    }

    public String getBreadcrumbTextColor() {
        return breadcrumbTextColor;
    }

    public String getBubbleColorActionBar() {
        return bubbleColorActionBar;
    }

    public String getBubbleColorBottomBar() {
        return bubbleColorBottomBar;
    }

    public String getBubbleColorNavDrawer() {
        return bubbleColorNavDrawer;
    }

    public String getBubbleSizeInAccount() {
        return bubbleSizeInAccount;
    }

    public String getBubbleSizeInActionBar() {
        return bubbleSizeInActionBar;
    }

    public String getBubbleSizeInBottomBar() {
        return bubbleSizeInBottomBar;
    }

    public String getBubbleSizeInNavigationDrawer() {
        return bubbleSizeInNavigationDrawer;
    }

    public String getBubbleTextColorActionBar() {
        return bubbleTextColorActionBar;
    }

    public String getBubbleTextColorBottomBar() {
        return bubbleTextColorBottomBar;
    }

    public String getBubbleTextColorNavDrawer() {
        return bubbleTextColorNavDrawer;
    }

    public String getBuyBtnColor() {
        return buyBtnColor;
    }

    public String getBuyBtnIcon() {
        return buyBtnIcon;
    }

    public String getCartDeleteItemIcon() {
        return cartDeleteItemIcon;
    }

    public String getCartDeliverHeaderIcon() {
        return cartDeliverHeaderIcon;
    }

    public String getCartDeliverHeaderIconColor() {
        return cartDeliverHeaderIconColor;
    }

    public String getCartEmptyButtonColor() {
        return cartEmptyButtonColor;
    }

    public String getCartEmptyButtonIntentData() {
        return cartEmptyButtonIntentData;
    }

    public String getCartEmptyButtonIntentType() {
        return cartEmptyButtonIntentType;
    }

    public String getCartEmptyIcon() {
        return cartEmptyIcon;
    }

    public String getCartEmptyIconColor() {
        return cartEmptyIconColor;
    }

    public String getCartIsOrderNoteActive() {
        return cartIsOrderNoteActive;
    }

    public String getCartNoAddressHeaderIcon() {
        return cartNoAddressHeaderIcon;
    }

    public String getCartNoAddressHeaderIconColor() {
        return cartNoAddressHeaderIconColor;
    }

    public String getCartNoShippingMethodHeaderIcon() {
        return cartNoShippingMethodHeaderIcon;
    }

    public String getCartNoShippingMethodHeaderIconColor() {
        return cartNoShippingMethodHeaderIconColor;
    }

    public String getCartOrderNoteHeaderIcon() {
        return cartOrderNoteHeaderIcon;
    }

    public String getCartOrderNoteHeaderIconColor() {
        return cartOrderNoteHeaderIconColor;
    }

    public String getCartProductImageSize() {
        return cartProductImageSize;
    }

    public String getCartQuantityColor() {
        return cartQuantityColor;
    }

    public String getCartShippingHeaderIcon() {
        return cartShippingHeaderIcon;
    }

    public String getCartShippingHeaderIconColor() {
        return cartShippingHeaderIconColor;
    }

    public String getCartShippingMethodHeaderIcon() {
        return cartShippingMethodHeaderIcon;
    }

    public String getCartShippingMiniIcon() {
        return cartShippingMiniIcon;
    }

    public String getCartShowProductTypeLabel() {
        return cartShowProductTypeLabel;
    }

    public String getCartShowQuantityChangerForDuty() {
        return cartShowQuantityChangerForDuty;
    }

    public String getCartShowQuantityChangerForVirtual() {
        return cartShowQuantityChangerForVirtual;
    }

    public String getCartSummeryHeaderIcon() {
        return cartSummeryHeaderIcon;
    }

    public String getCartSummeryHeaderIconColor() {
        return cartSummeryHeaderIconColor;
    }

    public String getCartTotalDiscountMiniIcon() {
        return cartTotalDiscountMiniIcon;
    }

    public String getCartTotalPaymentMiniIcon() {
        return cartTotalPaymentMiniIcon;
    }

    public String getCartTotalPriceMiniIcon() {
        return cartTotalPriceMiniIcon;
    }

    public String getCategoryBackgroundColor() {
        return categoryBackgroundColor;
    }

    public String getCategoryBackgroundImage() {
        return categoryBackgroundImage;
    }

    public String getCategoryBreadcrumbActive() {
        return categoryBreadcrumbActive;
    }

    public String getChangelogBazaar() {
        return changelogBazaar;
    }

    public String getChangelogGoogleplay() {
        return changelogGoogleplay;
    }

    public String getChangelogMyket() {
        return changelogMyket;
    }

    public String getChangelogPrivate() {
        return changelogPrivate;
    }

    public String getCloseAccountActivityAfterLogin() {
        return closeAccountActivityAfterLogin;
    }

    public String getCloseTicketButtonColor() {
        return closeTicketButtonColor;
    }

    public String getCommentAllowedForGuest() {
        return commentAllowedForGuest;
    }

    public String getCommentIconCode() {
        return commentIconCode;
    }

    public String getCreateNewTicketIconCode() {
        return createNewTicketIconCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrentVersionCodeBazaar() {
        return currentVersionCodeBazaar;
    }

    public String getCurrentVersionCodeGoogleplay() {
        return currentVersionCodeGoogleplay;
    }

    public String getCurrentVersionCodeMyket() {
        return currentVersionCodeMyket;
    }

    public String getCurrentVersionCodePrivate() {
        return currentVersionCodePrivate;
    }

    public String getCurrentVersionNameBazaar() {
        return currentVersionNameBazaar;
    }

    public String getCurrentVersionNameGoogleplay() {
        return currentVersionNameGoogleplay;
    }

    public String getCurrentVersionNameMyket() {
        return currentVersionNameMyket;
    }

    public String getCurrentVersionNamePrivate() {
        return currentVersionNamePrivate;
    }

    public String getDarkThemeMainActionbarBackgroundColor() {
        return darkThemeMainActionbarBackgroundColor;
    }

    public String getDeviceSigninLimit() {
        return deviceSigninLimit;
    }

    public String getDialogCloseIconCode() {
        return dialogCloseIconCode;
    }

    public String getDialogCloseIconColor() {
        return dialogCloseIconColor;
    }

    public String getDialogCornerRadius() {
        return dialogCornerRadius;
    }

    public String getDialogHeaderColor() {
        return dialogHeaderColor;
    }

    public String getDialogIconCode() {
        return dialogIconCode;
    }

    public String getDialogIconColor() {
        return dialogIconColor;
    }

    public String getDialogNegativeBtnColor() {
        return dialogNegativeBtnColor;
    }

    public String getDialogNeutralBtnColor() {
        return dialogNeutralBtnColor;
    }

    public String getDialogPositiveBtnColor() {
        return dialogPositiveBtnColor;
    }

    public String getDialogTextColor() {
        return dialogTextColor;
    }

    public String getDialogType() {
        return dialogType;
    }

    public String getDisableAppSignup() {
        return disableAppSignup;
    }

    public String getDiscountPercentBgColor() {
        return discountPercentBgColor;
    }

    public String getDiscountPercentTxtColor() {
        return discountPercentTxtColor;
    }

    public String getDividerInNavigationDrawer() {
        return dividerInNavigationDrawer;
    }

    public String getDonateIcon() {
        return donateIcon;
    }

    public String getDontAllowEmulatorsRunTheApp() {
        return dontAllowEmulatorsRunTheApp;
    }

    public String getDontAllowRootedDevicesRunTheApp() {
        return dontAllowRootedDevicesRunTheApp;
    }

    public String getEditProfileAddressFieldIntensity() {
        return editProfileAddressFieldIntensity;
    }

    public String getEditProfileBackgroundColor() {
        return editProfileBackgroundColor;
    }

    public String getEditProfileChangeBtnColor() {
        return editProfileChangeBtnColor;
    }

    public String getEditProfileChangeBtnTextColor() {
        return editProfileChangeBtnTextColor;
    }

    public String getEditProfileCreditCardFieldIntensity() {
        return editProfileCreditCardFieldIntensity;
    }

    public String getEditProfileFieldsBgColor() {
        return editProfileFieldsBgColor;
    }

    public String getEditProfileFieldsHintColor() {
        return editProfileFieldsHintColor;
    }

    public String getEditProfileFieldsTextColor() {
        return editProfileFieldsTextColor;
    }

    public String getEditProfileHeaderTextColor() {
        return editProfileHeaderTextColor;
    }

    public String getEditProfileLockedFieldsBgColor() {
        return editProfileLockedFieldsBgColor;
    }

    public String getEditProfileMelliCodeFieldIntensity() {
        return editProfileMelliCodeFieldIntensity;
    }

    public String getEditProfileNonVerifiedIconColor() {
        return editProfileNonVerifiedIconColor;
    }

    /**
     * Read by ShippingSubmitAction, which compares the value with "2" each time the save button is
     * clicked, so a value replaced between clicks takes effect on the next click.
     */
    public String getEditProfilePostalCodeFieldIntensity() {
        return editProfilePostalCodeFieldIntensity;
    }

    public String getEditProfileProvinceAndCityFieldIntensity() {
        return editProfileProvinceAndCityFieldIntensity;
    }

    public String getEditProfileSaveBtnColor() {
        return editProfileSaveBtnColor;
    }

    public String getEditProfileSaveBtnTextColor() {
        return editProfileSaveBtnTextColor;
    }

    public String getEditProfileVerifiedIconColor() {
        return editProfileVerifiedIconColor;
    }

    public String getEditProfileVerifyBtnColor() {
        return editProfileVerifyBtnColor;
    }

    public String getEditProfileVerifyBtnTextColor() {
        return editProfileVerifyBtnTextColor;
    }

    public String getFailureTextColor() {
        return failureTextColor;
    }

    public String getFloatingSettingsBackgroundColor() {
        return floatingSettingsBackgroundColor;
    }

    public String getFloatingSettingsIconsColor() {
        return floatingSettingsIconsColor;
    }

    public String getFloatingSettingsTextColor() {
        return floatingSettingsTextColor;
    }

    public String getFontDanaActive() {
        return fontDanaActive;
    }

    public String getFontDefault() {
        return fontDefault;
    }

    public String getFontDefaultLineSpacing() {
        return fontDefaultLineSpacing;
    }

    public String getFontDefaultSize() {
        return fontDefaultSize;
    }

    public String getFontOfAppEnvironment() {
        return fontOfAppEnvironment;
    }

    public String getFontSahelActive() {
        return fontSahelActive;
    }

    public String getFontSansActive() {
        return fontSansActive;
    }

    public String getFontShabnamActive() {
        return fontShabnamActive;
    }

    public String getFontUserCanChangeFontAndSize() {
        return fontUserCanChangeFontAndSize;
    }

    public String getFontUserCanChangeFontAndSizeInQuickSettings() {
        return fontUserCanChangeFontAndSizeInQuickSettings;
    }

    public String getFontUserCanChangeFontLineSpacing() {
        return fontUserCanChangeFontLineSpacing;
    }

    public String getFontVazirActive() {
        return fontVazirActive;
    }

    public String getFontYekanActive() {
        return fontYekanActive;
    }

    public String getForceSignup() {
        return forceSignup;
    }

    public String getFormSuccessfullySubmittedIcon() {
        return formSuccessfullySubmittedIcon;
    }

    public String getFormsCaptcha() {
        return formsCaptcha;
    }

    public String getFormsDeactiveFormIcon() {
        return formsDeactiveFormIcon;
    }

    public String getFormsEmptyBodyFormIcon() {
        return formsEmptyBodyFormIcon;
    }

    public String getFormsNeedLoginIcon() {
        return formsNeedLoginIcon;
    }

    public String getFullyKillAppWhenExit() {
        return fullyKillAppWhenExit;
    }

    public String getGalleryActivityGridWidth() {
        return galleryActivityGridWidth;
    }

    public String getGalleryActivityHidingActionbar() {
        return galleryActivityHidingActionbar;
    }

    public String getGalleryActivitySaveIcon() {
        return galleryActivitySaveIcon;
    }

    public String getGalleryActivityShareIcon() {
        return galleryActivityShareIcon;
    }

    public String getGatewayBackgroundColor() {
        return gatewayBackgroundColor;
    }

    public String getHomeBackgroundColor() {
        return homeBackgroundColor;
    }

    public String getHomeBackgroundImage() {
        return homeBackgroundImage;
    }

    public String getHomeFullscreen() {
        return homeFullscreen;
    }

    public String getHomePageItemsVerticalSpacing() {
        return homePageItemsVerticalSpacing;
    }

    public String getHomeSwipeToRefresh() {
        return homeSwipeToRefresh;
    }

    public String getImageCaching() {
        return imageCaching;
    }

    public String getInlistBoxBackgroundColor() {
        return inlistBoxBackgroundColor;
    }

    public String getInlistCategoryArrowActive() {
        return inlistCategoryArrowActive;
    }

    public String getInlistCategoryArrowColor() {
        return inlistCategoryArrowColor;
    }

    public String getInlistCategoryArrowIconCode() {
        return inlistCategoryArrowIconCode;
    }

    public String getInlistDateColor() {
        return inlistDateColor;
    }

    public String getInlistDescTextColor() {
        return inlistDescTextColor;
    }

    public String getInlistDescriptionMaxLine() {
        return inlistDescriptionMaxLine;
    }

    public String getInlistLikeCounterColor() {
        return inlistLikeCounterColor;
    }

    public String getInlistProTagAvailableBackgroundColor() {
        return inlistProTagAvailableBackgroundColor;
    }

    public String getInlistProTagAvailableIconCode() {
        return inlistProTagAvailableIconCode;
    }

    public String getInlistProTagAvailableIconColor() {
        return inlistProTagAvailableIconColor;
    }

    public String getInlistProTagBackgroundColor() {
        return inlistProTagBackgroundColor;
    }

    public String getInlistProTagIconCode() {
        return inlistProTagIconCode;
    }

    public String getInlistProTagIconColor() {
        return inlistProTagIconColor;
    }

    public String getInlistTitleMaxLines() {
        return inlistTitleMaxLines;
    }

    public String getInlistTitleTextColor() {
        return inlistTitleTextColor;
    }

    public String getInlistViewCounterColor() {
        return inlistViewCounterColor;
    }

    public String getInternalDownloaderIconCode() {
        return internalDownloaderIconCode;
    }

    public String getInternalDownloaderSaveLocation() {
        return internalDownloaderSaveLocation;
    }

    public String getInternalDownloaderShowLink() {
        return internalDownloaderShowLink;
    }

    public String getInternalDownloaderShowOpenFolderButton() {
        return internalDownloaderShowOpenFolderButton;
    }

    public String getIsAppUnderConstruction() {
        return isAppUnderConstruction;
    }

    public String getIsCouponActive() {
        return isCouponActive;
    }

    public String getJumpToNextPrevious() {
        return jumpToNextPrevious;
    }

    public String getLastSupportedVersionBazaar() {
        return lastSupportedVersionBazaar;
    }

    public String getLastSupportedVersionGoogleplay() {
        return lastSupportedVersionGoogleplay;
    }

    public String getLastSupportedVersionMyket() {
        return lastSupportedVersionMyket;
    }

    public String getLastSupportedVersionPrivate() {
        return lastSupportedVersionPrivate;
    }

    public String getLightActionBar() {
        return lightActionBar;
    }

    public String getLikeCounterIconColor() {
        return likeCounterIconColor;
    }

    public String getLinePostsBoxCornerRadius() {
        return linePostsBoxCornerRadius;
    }

    public String getLinePostsImgCornerRadius() {
        return linePostsImgCornerRadius;
    }

    public String getLinePostsImgMargin() {
        return linePostsImgMargin;
    }

    public String getLinePostsShowDates() {
        return linePostsShowDates;
    }

    public String getLinePostsShowLikes() {
        return linePostsShowLikes;
    }

    public String getLinePostsShowPostViews() {
        return linePostsShowPostViews;
    }

    public String getLinePostsShowPrice() {
        return linePostsShowPrice;
    }

    public String getListPageAmazingDiscountBoxMargin() {
        return listPageAmazingDiscountBoxMargin;
    }

    public String getListPageAmazingDiscountBoxRadius() {
        return listPageAmazingDiscountBoxRadius;
    }

    public String getListPageAmazingDiscountGridWidth() {
        return listPageAmazingDiscountGridWidth;
    }

    public String getListPageAmazingDiscountImageMargin() {
        return listPageAmazingDiscountImageMargin;
    }

    public String getListPageAmazingDiscountImgRadius() {
        return listPageAmazingDiscountImgRadius;
    }

    public String getListPageAmazingDiscountListImageHeight() {
        return listPageAmazingDiscountListImageHeight;
    }

    public String getListPageAmazingDiscountListType() {
        return listPageAmazingDiscountListType;
    }

    public String getListPageAmazingDiscountPageBackgroundColor() {
        return listPageAmazingDiscountPageBackgroundColor;
    }

    public String getListPageAmazingDiscountShowDates() {
        return listPageAmazingDiscountShowDates;
    }

    public String getListPageAmazingDiscountShowLikes() {
        return listPageAmazingDiscountShowLikes;
    }

    public String getListPageAmazingDiscountShowPostViews() {
        return listPageAmazingDiscountShowPostViews;
    }

    public String getListPageOtherTypesBoxMargin() {
        return listPageOtherTypesBoxMargin;
    }

    public String getListPageOtherTypesBoxRadius() {
        return listPageOtherTypesBoxRadius;
    }

    public String getListPageOtherTypesGridWidth() {
        return listPageOtherTypesGridWidth;
    }

    public String getListPageOtherTypesImageMargin() {
        return listPageOtherTypesImageMargin;
    }

    public String getListPageOtherTypesImgRadius() {
        return listPageOtherTypesImgRadius;
    }

    public String getListPageOtherTypesListImageHeight() {
        return listPageOtherTypesListImageHeight;
    }

    public String getListPageOtherTypesListType() {
        return listPageOtherTypesListType;
    }

    public String getListPageOtherTypesPageBackgroundColor() {
        return listPageOtherTypesPageBackgroundColor;
    }

    public String getListPageOtherTypesShowDates() {
        return listPageOtherTypesShowDates;
    }

    public String getListPageOtherTypesShowLikes() {
        return listPageOtherTypesShowLikes;
    }

    public String getListPageOtherTypesShowPostViews() {
        return listPageOtherTypesShowPostViews;
    }

    public String getListsAndGridsDivider() {
        return listsAndGridsDivider;
    }

    public String getLoadingColor() {
        return loadingColor;
    }

    public String getLoadingModel() {
        return loadingModel;
    }

    public String getLoadingViewBackgroundColor() {
        return loadingViewBackgroundColor;
    }

    public String getLowFocusButtonColor() {
        return lowFocusButtonColor;
    }

    public String getLowFocusButtonTextColor() {
        return lowFocusButtonTextColor;
    }

    public String getMainAppElementsColor() {
        return mainAppElementsColor;
    }

    public String getMainMenuHeaderCenterGravity() {
        return mainMenuHeaderCenterGravity;
    }

    public String getMainMenuHeaderLogoImg() {
        return mainMenuHeaderLogoImg;
    }

    public String getMainMenuHeaderLogoImgBlack() {
        return mainMenuHeaderLogoImgBlack;
    }

    public String getMyketGatewayRsaKey() {
        return myketGatewayRsaKey;
    }

    public String getNavigationDrawerActive() {
        return navigationDrawerActive;
    }

    public String getNavigationDrawerBackgroundColor() {
        return navigationDrawerBackgroundColor;
    }

    public String getNavigationDrawerHeaderImage() {
        return navigationDrawerHeaderImage;
    }

    public String getNavigationDrawerIconCode() {
        return navigationDrawerIconCode;
    }

    public String getNavigationDrawerIconsColor() {
        return navigationDrawerIconsColor;
    }

    public String getNavigationDrawerItemsArrow() {
        return navigationDrawerItemsArrow;
    }

    public String getNavigationDrawerItemsArrowColor() {
        return navigationDrawerItemsArrowColor;
    }

    public String getNavigationDrawerItemsDividerColor() {
        return navigationDrawerItemsDividerColor;
    }

    public String getNavigationDrawerShowUserAccountInfo() {
        return navigationDrawerShowUserAccountInfo;
    }

    public String getNavigationDrawerSwitchNightModeActive() {
        return navigationDrawerSwitchNightModeActive;
    }

    public String getNavigationDrawerSwitchNightModeDayic() {
        return navigationDrawerSwitchNightModeDayic;
    }

    public String getNavigationDrawerSwitchNightModeNightic() {
        return navigationDrawerSwitchNightModeNightic;
    }

    public String getNavigationbarColor() {
        return navigationbarColor;
    }

    public String getNavigationbarLightMode() {
        return navigationbarLightMode;
    }

    public String getNextQuestionBackgroundColor() {
        return nextQuestionBackgroundColor;
    }

    public String getNextQuestionIconCode() {
        return nextQuestionIconCode;
    }

    public String getNoMainMenuActionBar() {
        return noMainMenuActionBar;
    }

    public String getNothingFoundBackgroundColor() {
        return nothingFoundBackgroundColor;
    }

    public String getNothingFoundIconCode() {
        return nothingFoundIconCode;
    }

    public String getNothingFoundIconColor() {
        return nothingFoundIconColor;
    }

    public String getNothingFoundTextColor() {
        return nothingFoundTextColor;
    }

    public String getNotificationbarLightMode() {
        return notificationbarLightMode;
    }

    public String getOrderTrackingPostUrlWithId() {
        return orderTrackingPostUrlWithId;
    }

    public String getOrderUserCanCancelOrder() {
        return orderUserCanCancelOrder;
    }

    public String getOrderUserCanReqToReturnOrder() {
        return orderUserCanReqToReturnOrder;
    }

    public String getOrientationLimit() {
        return orientationLimit;
    }

    public String getOtpExpireTimeMins() {
        return otpExpireTimeMins;
    }

    public String getPasswordMinLength() {
        return passwordMinLength;
    }

    public String getPaymentBillingHeaderIconCode() {
        return paymentBillingHeaderIconCode;
    }

    public String getPaymentBillingHeaderIconColor() {
        return paymentBillingHeaderIconColor;
    }

    public String getPaymentButtonIconCode() {
        return paymentButtonIconCode;
    }

    public String getPaymentCouponActive() {
        return paymentCouponActive;
    }

    public String getPaymentCouponHeaderIconCode() {
        return paymentCouponHeaderIconCode;
    }

    public String getPaymentCouponHeaderIconColor() {
        return paymentCouponHeaderIconColor;
    }

    public String getPaymentFailureIconCode() {
        return paymentFailureIconCode;
    }

    public String getPaymentFailureIconColor() {
        return paymentFailureIconColor;
    }

    public String getPaymentGatewayHeaderIconCode() {
        return paymentGatewayHeaderIconCode;
    }

    public String getPaymentGatewayHeaderIconColor() {
        return paymentGatewayHeaderIconColor;
    }

    public String getPaymentLicence1Img() {
        return paymentLicence1Img;
    }

    public String getPaymentLicence1IntentData() {
        return paymentLicence1IntentData;
    }

    public String getPaymentLicence1IntentType() {
        return paymentLicence1IntentType;
    }

    public String getPaymentLicence2Img() {
        return paymentLicence2Img;
    }

    public String getPaymentLicence2IntentData() {
        return paymentLicence2IntentData;
    }

    public String getPaymentLicence2IntentType() {
        return paymentLicence2IntentType;
    }

    public String getPaymentLicence3Img() {
        return paymentLicence3Img;
    }

    public String getPaymentLicence3IntentData() {
        return paymentLicence3IntentData;
    }

    public String getPaymentLicence3IntentType() {
        return paymentLicence3IntentType;
    }

    public String getPaymentLicence4Img() {
        return paymentLicence4Img;
    }

    public String getPaymentLicence4IntentData() {
        return paymentLicence4IntentData;
    }

    public String getPaymentLicence4IntentType() {
        return paymentLicence4IntentType;
    }

    public String getPaymentNoGatewayIconCode() {
        return paymentNoGatewayIconCode;
    }

    public String getPaymentNoGatewayIconColor() {
        return paymentNoGatewayIconColor;
    }

    public String getPaymentSuccessfulIconCode() {
        return paymentSuccessfulIconCode;
    }

    public String getPaymentSuccessfulIconColor() {
        return paymentSuccessfulIconColor;
    }

    public String getPaymentTransfer1Data() {
        return paymentTransfer1Data;
    }

    public String getPaymentTransfer1Owner() {
        return paymentTransfer1Owner;
    }

    public String getPaymentTransfer1Title() {
        return paymentTransfer1Title;
    }

    public String getPaymentTransfer2Data() {
        return paymentTransfer2Data;
    }

    public String getPaymentTransfer2Owner() {
        return paymentTransfer2Owner;
    }

    public String getPaymentTransfer2Title() {
        return paymentTransfer2Title;
    }

    public String getPaymentTransfer3Data() {
        return paymentTransfer3Data;
    }

    public String getPaymentTransfer3Owner() {
        return paymentTransfer3Owner;
    }

    public String getPaymentTransfer3Title() {
        return paymentTransfer3Title;
    }

    public String getPaymentTransfer4Data() {
        return paymentTransfer4Data;
    }

    public String getPaymentTransfer4Owner() {
        return paymentTransfer4Owner;
    }

    public String getPaymentTransfer4Title() {
        return paymentTransfer4Title;
    }

    public String getPaymentTrustIconCode() {
        return paymentTrustIconCode;
    }

    public String getPostPageItemsVerticalSpacing() {
        return postPageItemsVerticalSpacing;
    }

    public String getPpAddToCartIconCode() {
        return ppAddToCartIconCode;
    }

    public String getPpCartBubbleColor() {
        return ppCartBubbleColor;
    }

    public String getPpCartBubbleTxtColor() {
        return ppCartBubbleTxtColor;
    }

    public String getPpCartIconCode() {
        return ppCartIconCode;
    }

    public String getPpCatBoxBgColor() {
        return ppCatBoxBgColor;
    }

    public String getPpCatBoxTxtColor() {
        return ppCatBoxTxtColor;
    }

    public String getPpCommentsIcCode() {
        return ppCommentsIcCode;
    }

    public String getPpCommentsIcColor() {
        return ppCommentsIcColor;
    }

    public String getPpFreeShippingBgColor() {
        return ppFreeShippingBgColor;
    }

    public String getPpFreeShippingDataColors() {
        return ppFreeShippingDataColors;
    }

    public String getPpFreeShippingIconCode() {
        return ppFreeShippingIconCode;
    }

    public String getPpGuaranteeBgColor() {
        return ppGuaranteeBgColor;
    }

    public String getPpGuaranteeIconCode() {
        return ppGuaranteeIconCode;
    }

    public String getPpGuaranteeIconColor() {
        return ppGuaranteeIconColor;
    }

    public String getPpGuaranteeTxtColor() {
        return ppGuaranteeTxtColor;
    }

    public String getPpLikeFillColor() {
        return ppLikeFillColor;
    }

    public String getPpLikeFillIconCode() {
        return ppLikeFillIconCode;
    }

    public String getPpLikeIconCode() {
        return ppLikeIconCode;
    }

    public String getPpMI1Icon() {
        return ppMI1Icon;
    }

    public String getPpMI2Icon() {
        return ppMI2Icon;
    }

    public String getPpMI3Icon() {
        return ppMI3Icon;
    }

    public String getPpMI4Icon() {
        return ppMI4Icon;
    }

    public String getPpMI5Icon() {
        return ppMI5Icon;
    }

    public String getPpMI6Icon() {
        return ppMI6Icon;
    }

    public String getPpMIColor() {
        return ppMIColor;
    }

    public String getPpPageBackgroundColor() {
        return ppPageBackgroundColor;
    }

    public String getPpRatesIcCode() {
        return ppRatesIcCode;
    }

    public String getPpRatesIcColor() {
        return ppRatesIcColor;
    }

    public String getPpSecondGuaranteeIconCode() {
        return ppSecondGuaranteeIconCode;
    }

    public String getPpSecondGuaranteeIconColor() {
        return ppSecondGuaranteeIconColor;
    }

    public String getPpSecondGuaranteeTxtColor() {
        return ppSecondGuaranteeTxtColor;
    }

    public String getPpSpecsIconCode() {
        return ppSpecsIconCode;
    }

    public String getPpThirdGuaranteeIconCode() {
        return ppThirdGuaranteeIconCode;
    }

    public String getPpThirdGuaranteeIconColor() {
        return ppThirdGuaranteeIconColor;
    }

    public String getPpThirdGuaranteeTxtColor() {
        return ppThirdGuaranteeTxtColor;
    }

    public String getPpVariableItemNotSelectedColor() {
        return ppVariableItemNotSelectedColor;
    }

    public String getPpVariableItemSelectedColor() {
        return ppVariableItemSelectedColor;
    }

    public String getPreviousQuestionBackgroundColor() {
        return previousQuestionBackgroundColor;
    }

    public String getPreviousQuestionIconCode() {
        return previousQuestionIconCode;
    }

    public String getPriceOldTextColor() {
        return priceOldTextColor;
    }

    public String getPriceTextColor() {
        return priceTextColor;
    }

    public String getPriorityHightColor() {
        return priorityHightColor;
    }

    public String getPriorityLowColor() {
        return priorityLowColor;
    }

    public String getPriorityMiddleColor() {
        return priorityMiddleColor;
    }

    public String getQuizActivityBackupAnswersOnActivityPause() {
        return quizActivityBackupAnswersOnActivityPause;
    }

    public String getQuizActivityHideActionbar() {
        return quizActivityHideActionbar;
    }

    public String getQuizActivityImageZoomBackgroundColor() {
        return quizActivityImageZoomBackgroundColor;
    }

    public String getQuizActivityQuizHostingBackgroundColor() {
        return quizActivityQuizHostingBackgroundColor;
    }

    public String getQuizActivityResultsBackgroundColor() {
        return quizActivityResultsBackgroundColor;
    }

    public String getQuizActivityStartExamColor() {
        return quizActivityStartExamColor;
    }

    public String getQuizActivityStarterBackgroundColor() {
        return quizActivityStarterBackgroundColor;
    }

    public String getQuizActivityVoiceMainColor() {
        return quizActivityVoiceMainColor;
    }

    public String getQuizAnsweredProgressbarActive() {
        return quizAnsweredProgressbarActive;
    }

    public String getQuizAnsweredProgressbarColor() {
        return quizAnsweredProgressbarColor;
    }

    public String getQuizAudioBoxBackgroundColor() {
        return quizAudioBoxBackgroundColor;
    }

    public String getQuizCelebrateActive() {
        return quizCelebrateActive;
    }

    public String getQuizCelebrateIconCode() {
        return quizCelebrateIconCode;
    }

    public String getQuizCelebrateIconColor() {
        return quizCelebrateIconColor;
    }

    public String getQuizCelebrateImgIconUrl() {
        return quizCelebrateImgIconUrl;
    }

    public String getQuizCelebrateMinGreatResultPercent() {
        return quizCelebrateMinGreatResultPercent;
    }

    public String getQuizCelebrateType() {
        return quizCelebrateType;
    }

    public String getQuizCorrectAnswerCheckboxColor() {
        return quizCorrectAnswerCheckboxColor;
    }

    public String getQuizOptionCorrectBackgroundColor() {
        return quizOptionCorrectBackgroundColor;
    }

    public String getQuizOptionNormalBackgroundColor() {
        return quizOptionNormalBackgroundColor;
    }

    public String getQuizOptionSelectedBackgroundColor() {
        return quizOptionSelectedBackgroundColor;
    }

    public String getQuizOptionWrongBackgroundColor() {
        return quizOptionWrongBackgroundColor;
    }

    public String getQuizPagerCounterBackgroundColor() {
        return quizPagerCounterBackgroundColor;
    }

    public String getQuizShowResultChart() {
        return quizShowResultChart;
    }

    public String getQuizShowResultChartColor() {
        return quizShowResultChartColor;
    }

    public String getQuizTimerProgressbarActive() {
        return quizTimerProgressbarActive;
    }

    public String getQuizTimerProgressbarBacgroundColor() {
        return quizTimerProgressbarBacgroundColor;
    }

    public String getQuizTimerProgressbarColor() {
        return quizTimerProgressbarColor;
    }

    public String getQuizWrongAnswerCheckboxColor() {
        return quizWrongAnswerCheckboxColor;
    }

    public String getRulesIntentData() {
        return rulesIntentData;
    }

    public String getRulesIntentType() {
        return rulesIntentType;
    }

    public String getSearchActivityBoxCornerRadius() {
        return searchActivityBoxCornerRadius;
    }

    public String getSearchActivityBoxMargin() {
        return searchActivityBoxMargin;
    }

    public String getSearchActivityClearTextIcon() {
        return searchActivityClearTextIcon;
    }

    public String getSearchActivityGoIcon() {
        return searchActivityGoIcon;
    }

    public String getSearchActivityHighlightColor() {
        return searchActivityHighlightColor;
    }

    public String getSearchActivityIcon() {
        return searchActivityIcon;
    }

    public String getSearchActivityImgCornerRadius() {
        return searchActivityImgCornerRadius;
    }

    public String getSearchActivityImgMargin() {
        return searchActivityImgMargin;
    }

    public String getSearchActivityListImgHeight() {
        return searchActivityListImgHeight;
    }

    public String getSearchActivityShowDates() {
        return searchActivityShowDates;
    }

    public String getSearchActivityShowLikes() {
        return searchActivityShowLikes;
    }

    public String getSearchActivityShowPostViews() {
        return searchActivityShowPostViews;
    }

    public String getSearchActivityShowPrice() {
        return searchActivityShowPrice;
    }

    public String getSearchBoxBtnGoColor() {
        return searchBoxBtnGoColor;
    }

    public String getSearchLabelBgColor() {
        return searchLabelBgColor;
    }

    public String getSearchLabelTxtColor() {
        return searchLabelTxtColor;
    }

    public String getSearchSwitchBetweenTitlesContents() {
        return searchSwitchBetweenTitlesContents;
    }

    public String getSendNewCommentsIconCode() {
        return sendNewCommentsIconCode;
    }

    public String getShowDateOfPost() {
        return showDateOfPost;
    }

    public String getShowLikesOfPost() {
        return showLikesOfPost;
    }

    public String getShowUpdateDialogEveryXTime() {
        return showUpdateDialogEveryXTime;
    }

    public String getShowViewsOfPost() {
        return showViewsOfPost;
    }

    public String getSignupHybridOrLegacy() {
        return signupHybridOrLegacy;
    }

    public String getSignupName() {
        return signupName;
    }

    public String getSignupPasswordOrOtp() {
        return signupPasswordOrOtp;
    }

    public String getSignupPhoneOrEmail() {
        return signupPhoneOrEmail;
    }

    public String getSignupShowRulesCheckbox() {
        return signupShowRulesCheckbox;
    }

    public String getSignupUsername() {
        return signupUsername;
    }

    public String getSpinnerHeaderActive() {
        return spinnerHeaderActive;
    }

    public String getSpinnerMinimumItemsCountToShowSearchBox() {
        return spinnerMinimumItemsCountToShowSearchBox;
    }

    public String getSpinnerSearchBoxBackground() {
        return spinnerSearchBoxBackground;
    }

    public String getSplashActive() {
        return splashActive;
    }

    public String getSplashAppNameTextColor() {
        return splashAppNameTextColor;
    }

    public String getSplashScreenColor() {
        return splashScreenColor;
    }

    public String getSplashScreenImg() {
        return splashScreenImg;
    }

    public String getSplashScreenMode() {
        return splashScreenMode;
    }

    public String getSplashTextColor() {
        return splashTextColor;
    }

    public String getSplashTransitionDuration() {
        return splashTransitionDuration;
    }

    public String getSplashTransitionType() {
        return splashTransitionType;
    }

    public String getSplashWaitTime() {
        return splashWaitTime;
    }

    public String getStartEndLoadingBackgroundColor() {
        return startEndLoadingBackgroundColor;
    }

    public String getStoreLocationCity() {
        return storeLocationCity;
    }

    public String getStoreLocationProvince() {
        return storeLocationProvince;
    }

    public String getSuccessfulTextColor() {
        return successfulTextColor;
    }

    public String getTapsellKey() {
        return tapsellKey;
    }

    public String getTicketStatusColorAnswered() {
        return ticketStatusColorAnswered;
    }

    public String getTicketStatusColorClosed() {
        return ticketStatusColorClosed;
    }

    public String getTicketStatusColorUseranswered() {
        return ticketStatusColorUseranswered;
    }

    public String getTicketStatusColorWaiting() {
        return ticketStatusColorWaiting;
    }

    public String getTicketStatusColorWorking() {
        return ticketStatusColorWorking;
    }

    public String getUnderConstructionIconCode() {
        return underConstructionIconCode;
    }

    public String getUpdateButtonIntentDataBazaar() {
        return updateButtonIntentDataBazaar;
    }

    public String getUpdateButtonIntentDataGoogleplay() {
        return updateButtonIntentDataGoogleplay;
    }

    public String getUpdateButtonIntentDataMyket() {
        return updateButtonIntentDataMyket;
    }

    public String getUpdateButtonIntentDataPrivate() {
        return updateButtonIntentDataPrivate;
    }

    public String getUpdateButtonIntentTypeBazaar() {
        return updateButtonIntentTypeBazaar;
    }

    public String getUpdateButtonIntentTypeGoogleplay() {
        return updateButtonIntentTypeGoogleplay;
    }

    public String getUpdateButtonIntentTypeMyket() {
        return updateButtonIntentTypeMyket;
    }

    public String getUpdateButtonIntentTypePrivate() {
        return updateButtonIntentTypePrivate;
    }

    public String getUpdateDialogIconCode() {
        return updateDialogIconCode;
    }

    public String getUpdateDialogIconColor() {
        return updateDialogIconColor;
    }

    public String getUpdateForceTextColor() {
        return updateForceTextColor;
    }

    public String getUserAccountPageBoxCornerRadius() {
        return userAccountPageBoxCornerRadius;
    }

    public String getUserAccountPageHeaderColor() {
        return userAccountPageHeaderColor;
    }

    public String getUserAccountPageHeaderHeight() {
        return userAccountPageHeaderHeight;
    }

    public String getUserAccountPageHeaderIcon() {
        return userAccountPageHeaderIcon;
    }

    public String getUserAccountPageHeaderIconColor() {
        return userAccountPageHeaderIconColor;
    }

    public String getUserAccountPageHeaderImage() {
        return userAccountPageHeaderImage;
    }

    public String getUserAccountPageHeaderTextColor() {
        return userAccountPageHeaderTextColor;
    }

    public String getUserAccountPageItemsArrow() {
        return userAccountPageItemsArrow;
    }

    public String getUserAccountPageItemsArrowColor() {
        return userAccountPageItemsArrowColor;
    }

    public String getUserAccountPageItemsDivider() {
        return userAccountPageItemsDivider;
    }

    public String getUserAccountPageItemsDividerColor() {
        return userAccountPageItemsDividerColor;
    }

    public String getUserCanChangeDarkTheme() {
        return userCanChangeDarkTheme;
    }

    public String getViewCounterIconColor() {
        return viewCounterIconColor;
    }

    public String getWalletActive() {
        return walletActive;
    }

    public String getWalletHeaderIcon() {
        return walletHeaderIcon;
    }

    public String getWalletIcon() {
        return walletIcon;
    }

    public String getWebviewOptionsActionbar() {
        return webviewOptionsActionbar;
    }

    /**
     * Declared after the getters instead of in the alphabetical list, but behaves like every other
     * field: a private String that no code in this class writes.
     */
    private String appSecureScreen;

    /** "1" keeps the app's screens out of screenshots and the recents preview (FLAG_SECURE). */
    public String getAppSecureScreen() {
        return appSecureScreen;
    }
}
