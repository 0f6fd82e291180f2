/*
 * Holds the app's user-facing texts as plain String fields, each read through a no-argument getter
 * that returns its field unchanged. Nothing in the class assigns a field: it has no constructor,
 * no setters and no logic. The Java default constructor therefore leaves every field null, and
 * values have to be written into the private fields from outside, for example by reflection.
 * Callers read a text only through its getter. Any getter whose field was never filled returns
 * null, so code that displays or concatenates the result must handle that case. There is no shared
 * state beyond one instance's fields and no required call order.
 */
package ir.almelix.mpapp.models;

/**
 * The texts part of the configuration (RootConfig.appText): every text the app shows.
 */
public class AppText {

    /**
     * Every entry below is a private, non-final String with no initializer, so each starts as
     * null. The getters further down follow the same name order as these fields, so adding a text
     * means adding a field here and a matching getter at the same point in that list.
     */
    private String account;
    private String active;
    private String addAddressAndReceiver;
    private String addEmail;
    private String addPhone;
    private String addToCart;
    private String addToFavorite;
    private String addToFavoritesDone;
    private String addressAndReceiver;
    private String addressAndShipping;
    private String adminNote;
    private String afterFinishYouCantEditAnswersAreYouSureToFinishQuiz;
    private String allAmazingDiscounts;
    private String allAmazingDiscountsWithNoTimeLimit;
    private String allAmazingDiscountsWithTimeLimit;
    private String allCategories;
    private String allOrderItemsAreRemovedDueToUnavailability;
    private String allPostsAttachedTo;
    private String allSingleProductsPurchased;
    private String allVirtualProductsPurchased;
    private String alreadyHaveAccount;
    private String amazingDiscount;
    private String amountOfWalletBalance;
    private String amountWithCoupon;
    private String amountWithDiscount;
    private String amountWithDiscountAndCoupon;
    /**
     * Names containing X, Y or N describe the text only. Like every field, this one is stored and
     * returned verbatim, and the class substitutes nothing into any of its texts.
     */
    private String amountXIsDecreasedFromYourBilling;
    private String answered;
    private String appCantBeRunOnEmulatorDevices;
    private String appCantBeRunOnRootedDevices;
    private String appExist;
    private String appExitDialogDesc;
    private String appExitDialogTitle;
    private String appExitDoubleTap;
    private String appIsUnderConstruction;
    private String appName;
    private String areUSureToRemoveThisFromCart;
    private String areYouGoingToNextQuestion;
    private String areYouLeavingOtpVerify;
    private String areYouLeavingQuiz;
    private String areYouSure;
    private String areYouSureToDeleteThisSession;
    private String areYouSureToFinishQuiz;
    private String areYouSureToSubmitReturnReqWithBelowExplain;
    private String areYouSureUWantToPayThisBillByWallet;
    private String areYouSureYouWantToDeleteCoupon;
    private String areYouSureYouWantToStartTheQuiz;
    private String billing;
    private String billingAmount;
    private String buySubscribe;
    private String cancel;
    private String cancelDownload;
    private String cancelPaymentWillRemoveCouponNote;
    private String cangrulations;
    private String cart;
    private String cartIsEmpty;
    private String cartIsEmptyButtonText;
    private String cartIsEmptyNotes;
    private String cartTotal;
    private String category;
    private String categoryRootHeaderText;
    private String changeAddressAndReceiver;
    private String changeCoupon;
    private String changeEmail;
    private String changePhone;
    private String checking;
    private String city;
    private String closeTicket;
    private String closed;
    /**
     * comment and comments are two independent fields with separate getters, so filling one leaves
     * the other null. The same holds for descriptiveAnswer and descriptiveAnswers, and for
     * orderNote and orderNotes.
     */
    private String comment;
    private String comments;
    private String commentsSeeAll;
    private String confirmAndContinue;
    private String confirmAndReturn;
    private String confirmAtdes;
    private String confirmAtdesExplain;
    private String confirmOrder;
    private String confirmOrderAndSubmitBilling;
    private String confirmOrderChanges;
    private String confirmPayment;
    private String connectingToMarketGateway;
    private String contactUs;
    private String contactUsNote;
    private String copyLink;
    private String copyToClipboardSuccessful;
    private String correctAnswer;
    private String correctPassword;
    private String coupon;
    private String couponCanSubmitInNextStep;
    private String couponCantBeEmpty;
    private String couponSuccessfullySubmitted;
    private String createNewTicket;
    private String createTicket;
    private String creatingPaymentBill;
    private String creditCardNumber;
    private String currency;
    private String darkTheme;
    private String darkThemeByOs;
    private String darkThemeIsControllingByOsYouCantChangeIt;
    private String dataWontSaveIfLeaveThisPage;
    private String dearWelcome;
    private String delete;
    private String deleteCoupon;
    private String dependedQuiz;
    private String descriptiveAnswer;
    private String descriptiveAnswers;
    private String deviceLimitExceed;
    private String discount;
    private String donate;
    private String dontCloseThisPageUntilGetResponse;
    private String dontHaveAccount;
    private String downloadComplete;
    private String downloadErrorPleaseTryAgain;
    private String downloadPausedToResumeClickOnResume;
    private String downloadProduct;
    private String downloading;
    private String duplicateEmail;
    private String duplicatePhone;
    private String editExplain;
    private String editProfile;
    private String email;
    private String emailAddedSuccessfully;
    private String emailCantBeEmpty;
    private String emailChangedSuccessfully;
    private String emailIsNotInserted;
    private String emailIsNotVerified;
    private String emailIsVerified;
    private String emailIsWrong;
    private String emailOrPhone;
    private String emailVerifiedSuccessfully;
    private String enterAddressFirst;
    /**
     * The digits in names such as enterAtLeast3Chars, maxStringToSearch100Chars,
     * otpCantBeLessThan4Letter and postNotFound404Error are part of the identifiers only. The
     * class stores no limit value and checks no length, so the texts and any numeric rule are not
     * tied together here.
     */
    private String enterAtLeast3Chars;
    private String enterCoupon;
    private String enterOrderNotesHere;
    private String enterOtpAndYourNewPassword;
    private String enterOtpInBox;
    private String enterTextToSearch;
    private String enterToApp;
    /**
     * The error texts are separate fields with no fallback between them. If errorTimeoutError was
     * never filled, getErrorTimeoutError returns null rather than the error or errorUnknown text.
     */
    private String error;
    private String errorCantLoadImage;
    private String errorFileIsMalformed;
    private String errorFormatIsNotSupported;
    private String errorInReceiveWalletBalance;
    private String errorNoInternet;
    private String errorServerOrInternetDown;
    private String errorTimeoutError;
    private String errorUnknown;
    private String errorWrongJsonType;
    private String everyUserCanAddMaxXItemsToCart;
    private String everyXInccorectAnswerWillRemove1Correct;
    private String exit;
    private String exitQuiz;
    private String expire;
    private String expired;
    private String factorId;
    private String favorites;
    private String fieldsCantBeEmpty;
    private String fileFormat;
    private String finalPaymentAmount;
    private String finishTheExam;
    private String finishingQuizFailed;
    private String finishingQuizWithSubmitData;
    private String fontLineSpacing;
    private String forceLoginNote;
    private String forceLogoutHappened;
    private String forgetPassword;
    private String form;
    private String formIsEmpty;
    private String formIsNotActive;
    private String formIsNotActiveDesc;
    private String formNeedLoginDesc;
    private String free;
    private String freeShipping;
    private String freeShippingForMoreXCarts;
    private String galleryIsEmpty;
    private String gatewayIsOfflineAndYouCantPurchase;
    private String gatewaySettingsIsNotCorrect;
    private String gotoDependedQuiz;
    private String gotoNext;
    private String gotoPermissionsSettings;
    private String guestUserWelcome;
    private String high;
    private String iAgreedTo;
    /**
     * in is a legal Java identifier, and its getter is getIn. The getter names capitalize only the
     * first letter of the field name, which is why iAgreedTo above is read through getIAgreedTo.
     */
    private String in;
    private String inReply;
    private String incorrectAnswer;
    private String increaseBalance;
    private String increaseWalletBalance;
    private String ioError;
    private String isRequired;
    private String itemIsRemovedDueToUnavailability;
    private String itemPriceIsIncreasedByX;
    private String itemPriceIsReducedByX;
    private String itemQuantityIsDecreasedFromXToY;
    private String jsonMemberReturn;
    private String jumpToNextQuestion;
    private String jumpToPreviousQuestion;
    private String keepLightOn;
    private String keyComparedWithYourLastAnswer;
    private String labelIntentOpener;
    private String labelPage;
    private String labelPost;
    private String labelProduct;
    private String labelProductDigital;
    private String labelProductService;
    private String labelProductVirtual;
    private String loading;
    private String loggingOutPleaseWait;
    private String login;
    private String loginOrSignup;
    private String low;
    private String mainMenuHeaderLogoText;
    private String maxDeviceToLogin;
    private String maxStringToSearch100Chars;
    private String maybeLater;
    private String melliCode;
    private String messageIsTooShort;
    private String messageText;
    private String messages;
    private String middle;
    private String minimumGradeToPassTheExam;
    private String minutes;
    private String multiplyXInXIs;
    private String name;
    private String nameCantBeEmpty;
    private String navigationDrawerHeaderText;
    private String needToLoginToBuyProduct;
    private String newAmountToPay;
    private String newEmail;
    private String newEmailDesc;
    private String newPassword;
    private String newPhone;
    private String newPhoneDesc;
    private String next;
    private String noAddressSubmitted;
    private String noCommentsSubmitted;
    private String noDescriptiveAnswerDefinedForThisQuestion;
    private String noDonateHasFound;
    private String noGatewayFoundForThisPaymentMethod;
    private String noGatewayIsSelected;
    private String noGatewaySelectedForThisPaymentMethod;
    private String noItemFound;
    private String noMessageFound;
    private String noNameGallery;
    private String noOrderYetSubmitted;
    private String noPaymentMethod;
    private String noPurchaseHasFound;
    private String noSubscribeHasFound;
    private String noTicketHasFounded;
    private String notPaid;
    private String nothingFound;
    private String nothingFoundForYourSearch;
    private String number;
    private String ok;
    private String onlyAdminsCanOpenApp;
    private String openFile;
    private String openFolder;
    private String openInChrome;
    /**
     * Order status texts come in title and Desc pairs: orderCanceled with orderCanceledDesc,
     * orderCanceledByuser with orderCanceledByuserDesc, and likewise for checking, finished,
     * refunded, orderReturnReqByuser, waiting and working. Each half is its own field, so a
     * configuration that supplies only the title leaves the Desc getter returning null.
     * orderHasChangedDesc has no matching title field.
     */
    private String order;
    private String orderCancelRequestSubmitted;
    private String orderCanceled;
    private String orderCanceledByuser;
    private String orderCanceledByuserDesc;
    private String orderCanceledDesc;
    private String orderChecking;
    private String orderCheckingDesc;
    private String orderFinished;
    private String orderFinishedDesc;
    private String orderHasChangedDesc;
    private String orderHasSubmitted;
    private String orderItems;
    private String orderNote;
    private String orderNotes;
    private String orderRefunded;
    private String orderRefundedDesc;
    private String orderReturnReqByuser;
    private String orderReturnReqByuserDesc;
    private String orderStatus;
    private String orderSubmitDate;
    private String orderSummary;
    private String orderTotal;
    private String orderUserNote;
    private String orderWaiting;
    private String orderWaitingDesc;
    private String orderWorking;
    private String orderWorkingDesc;
    private String orders;
    private String otpCantBeEmpty;
    private String otpCantBeLessThan4Letter;
    private String outOfStock;
    private String paid;
    private String passDependedQuizFirstBeforeStartThisQuiz;
    private String password;
    private String passwordCantBeEmpty;
    private String passwordMustBeAtLeastNChars;
    private String passwordSuccessfullyChanged;
    private String pauseDownload;
    private String payAndCharge;
    private String payAtDes;
    private String payDonate;
    private String payNow;
    private String payWithBankTrasnfer;
    private String payment;
    private String paymentDataSaved;
    private String paymentDataSavingFailed;
    private String paymentFinishedWithFailure;
    private String paymentFinishedWithUserCanceled;
    private String paymentMethod;
    private String paymentOrderWithNumber;
    private String paymentSuccessfullyDone;
    private String permissionDeniedPleaseGrantPermission;
    private String phone;
    private String phoneAddedSuccessfully;
    private String phoneCantBeEmpty;
    private String phoneChangedSuccessfully;
    private String phoneIsNotInserted;
    private String phoneIsNotVerified;
    private String phoneIsVerified;
    private String phoneIsWrong;
    private String phoneVerifiedSuccessfully;
    private String pleaseCheckIfBazaarInNotInstalled;
    private String pleaseCheckIfMyketInNotInstalled;
    private String pleaseEnterExplainField;
    private String pleaseLoginToTakeTheExam;
    private String pleaseRemoveAtLeastOneLoginSession;
    private String pleaseRetry;
    private String pleaseSelectProvinceFirst;
    private String pleaseTransferMoneyToCardExplain;
    private String pleaseWait;
    private String poll;
    private String pollHasEnded;
    private String pollIsActive;
    private String postNotFound404Error;
    private String postTrackingCodeCopied;
    private String postalAddress;
    private String postalCode;
    /**
     * These are six numbered fields rather than a list. The numbering is fixed in the names, so a
     * seventh entry needs its own field and getter, and any of the six can be null independently
     * of the others.
     */
    private String ppMiniInfo1;
    private String ppMiniInfo2;
    private String ppMiniInfo3;
    private String ppMiniInfo4;
    private String ppMiniInfo5;
    private String ppMiniInfo6;
    private String ppSecondGuaranteeTxt;
    private String ppThirdGuaranteeTxt;
    private String priority;
    private String productFavorites;
    private String productId;
    private String productIsUnderConstruction;
    private String province;
    /**
     * questionCount and questionDuration are Strings like every other field here. The class holds
     * no numeric quiz data and does no formatting, so these carry only the label text.
     */
    private String questionCount;
    private String questionDuration;
    private String quizCustomNumbering;
    private String quizExplain;
    private String quizFailed;
    private String quizIsNotActive;
    private String quizKeyCompareTable;
    private String quizPassed;
    private String quizResultsAreNotAvailableYet;
    private String quizStartBtn;
    private String quizTimeUp;
    private String receiver;
    private String receiverPhone;
    private String refresh;
    private String register;
    private String removeFromFavorite;
    private String removeFromFavoritesDone;
    private String removeSession;
    private String reply;
    private String requestCancelTheOrder;
    private String requestCancelTheOrderDesc;
    private String requestReturnTheOrder;
    private String resendForm;
    private String resendOtp;
    private String resendOtpIn;
    private String resumeDownload;
    private String retry;
    private String returnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion;
    private String returnIsNotPossibleAreYouGoingToNextQuestion;
    private String returnRequestExplain;
    private String review;
    private String rulesAndCondition;
    private String save;
    private String saveToGallery;
    private String savedAt;
    private String savingPaymentData;
    private String search;
    private String searchInContents;
    private String searchInItems;
    private String searchInTitles;
    private String secondaryCatTitle;
    private String securityAnswer;
    private String securityQuestion;
    private String seeResults;
    private String selectAnOption;
    private String selectFont;
    private String selectSession;
    private String selectedGatewayIsNotSupportedInThisVersion;
    private String sendComment;
    private String sendFirstComment;
    private String sendMessage;
    private String sendNewComment;
    private String sendNewCommentInReply;
    private String sendNewReplyToReopenTicket;
    private String sendNewTicketReply;
    private String sendOtp;
    private String sendReply;
    private String sendingOtp;
    private String sessionNoLimit;
    private String settings;
    private String share;
    private String shippingCost;
    private String shippingMethod;
    private String showName;
    private String showQuizAnswerKey;
    private String showQuizDescriptiveAnswers;
    private String showQuizResults;
    private String showResult;
    private String skip;
    private String specification;
    private String splashLoadingText;
    private String start;
    private String startingQuiz;
    private String startingQuizFailed;
    private String status;
    private String subject;
    private String submit;
    private String submitChanges;
    private String submitNewAddress;
    private String submitNewPassword;
    private String submitOtp;
    private String submitRequest;
    private String submitReturnRequest;
    private String submitReturnRequestDesc;
    private String submittingRequest;
    private String subscribePurchaseOrExtension;
    private String success;
    private String superSimpleDialogConfirmText;
    private String systemNote;
    private String tertiaryCatTitle;
    private String textCopiedToClipboard;
    private String textSize;
    private String thankYouForYourShopping;
    private String thankYouForYourSupport;
    private String thereIsNoActivityToHandleIntent;
    private String thereIsNoMoreItemsInStock;
    private String thereIsNoShippingMethodForThisAddress;
    private String thisOrderWillDeliverTo;
    private String ticket;
    private String ticketText;
    private String tickets;
    private String today;
    private String totalCartDiscount;
    private String trackInPostWebsite;
    private String trackingCode;
    private String transferTranckingCodeAndDescription;
    private String tryAgain;
    private String unansweredQuestion;
    private String unlimited;
    private String unsupportedField;
    private String updateButton;
    private String updateDescriptionForceText;
    private String updateDescriptionNormalText;
    private String updateHeaderText;
    private String updateNew;
    private String updateOld;
    private String userAnswered;
    private String username;
    private String usernameCantBeEmpty;
    private String verifyEmail;
    private String verifyPhone;
    private String vote;
    private String waiting;
    private String walletBalance;
    private String walletBalanceIsNotEnough;
    private String walletBalanceNotReceived;
    private String warning;
    private String withButtonBelowYouWillRedirectToGateway;
    private String withPlusButtonCreateFirstTicket;
    private String working;
    private String wrongCaptcha;
    private String wrongPassword;
    private String xOfYQuestionsAnswered;
    private String yes;
    private String yesCancelIt;
    private String youAlreadyPurchasedThisItemAndYouCantBuyAgain;
    private String youAlreadyPurchasedThisProduct;
    private String youAlreadyTakenThisQuiz;
    private String youAlreadyTakenThisQuizNTimes;
    private String youAreNotLoggedInYet;
    private String youCantDeleteYourCurrentDeviceSession;
    private String youCantRetakeTheExam;
    private String youCantSignupWithoutAgreeWithRules;
    private String youDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings;
    private String youDidNotAnsweredXQuestionsAreYouSureFinishingExam;
    private String youGotAGreatResults;
    private String youHaveAccessToThisAsAnAdmin;
    private String youHaveNoActiveSubscribe;
    private String youLoggedInSuccessfully;
    private String youLoggedOutSuccessfully;
    private String youNeedLoginToAccessThis;
    private String youRegisteredSuccessfully;
    private String yourActiveSessions;
    private String yourAnswerStatus;
    private String yourBestResult;
    private String yourCommentText;
    private String yourDevicesLogedin;
    private String yourFavoritesListIsEmpty;
    private String yourPurchaseHistory;
    private String yourQuizStatus;
    private String yourScore;
    private String yourScoresChart;
    private String yourSubscribes;

    /**
     * Each getter returns the stored reference as is: null if the field was never filled, and an
     * empty string is passed through unchanged. Because String is immutable, a caller can't alter
     * the shared value through the returned reference. Every getter below follows this same
     * one-line pattern.
     */
    public String getAccount() {
        return account;
    }

    public String getActive() {
        return active;
    }

    public String getAddAddressAndReceiver() {
        return addAddressAndReceiver;
    }

    public String getAddEmail() {
        return addEmail;
    }

    public String getAddPhone() {
        return addPhone;
    }

    public String getAddToCart() {
        return addToCart;
    }

    public String getAddToFavorite() {
        return addToFavorite;
    }

    public String getAddToFavoritesDone() {
        return addToFavoritesDone;
    }

    public String getAddressAndReceiver() {
        return addressAndReceiver;
    }

    public String getAddressAndShipping() {
        return addressAndShipping;
    }

    public String getAdminNote() {
        return adminNote;
    }

    public String getAfterFinishYouCantEditAnswersAreYouSureToFinishQuiz() {
        return afterFinishYouCantEditAnswersAreYouSureToFinishQuiz;
    }

    public String getAllAmazingDiscounts() {
        return allAmazingDiscounts;
    }

    public String getAllAmazingDiscountsWithNoTimeLimit() {
        return allAmazingDiscountsWithNoTimeLimit;
    }

    public String getAllAmazingDiscountsWithTimeLimit() {
        return allAmazingDiscountsWithTimeLimit;
    }

    public String getAllCategories() {
        return allCategories;
    }

    public String getAllOrderItemsAreRemovedDueToUnavailability() {
        return allOrderItemsAreRemovedDueToUnavailability;
    }

    public String getAllPostsAttachedTo() {
        return allPostsAttachedTo;
    }

    public String getAllSingleProductsPurchased() {
        return allSingleProductsPurchased;
    }

    public String getAllVirtualProductsPurchased() {
        return allVirtualProductsPurchased;
    }

    public String getAlreadyHaveAccount() {
        return alreadyHaveAccount;
    }

    public String getAmazingDiscount() {
        return amazingDiscount;
    }

    public String getAmountOfWalletBalance() {
        return amountOfWalletBalance;
    }

    public String getAmountWithCoupon() {
        return amountWithCoupon;
    }

    public String getAmountWithDiscount() {
        return amountWithDiscount;
    }

    public String getAmountWithDiscountAndCoupon() {
        return amountWithDiscountAndCoupon;
    }

    public String getAmountXIsDecreasedFromYourBilling() {
        return amountXIsDecreasedFromYourBilling;
    }

    public String getAnswered() {
        return answered;
    }

    public String getAppCantBeRunOnEmulatorDevices() {
        return appCantBeRunOnEmulatorDevices;
    }

    public String getAppCantBeRunOnRootedDevices() {
        return appCantBeRunOnRootedDevices;
    }

    public String getAppExist() {
        return appExist;
    }

    public String getAppExitDialogDesc() {
        return appExitDialogDesc;
    }

    public String getAppExitDialogTitle() {
        return appExitDialogTitle;
    }

    public String getAppExitDoubleTap() {
        return appExitDoubleTap;
    }

    public String getAppIsUnderConstruction() {
        return appIsUnderConstruction;
    }

    public String getAppName() {
        return appName;
    }

    public String getAreUSureToRemoveThisFromCart() {
        return areUSureToRemoveThisFromCart;
    }

    public String getAreYouGoingToNextQuestion() {
        return areYouGoingToNextQuestion;
    }

    public String getAreYouLeavingOtpVerify() {
        return areYouLeavingOtpVerify;
    }

    public String getAreYouLeavingQuiz() {
        return areYouLeavingQuiz;
    }

    public String getAreYouSure() {
        return areYouSure;
    }

    public String getAreYouSureToDeleteThisSession() {
        return areYouSureToDeleteThisSession;
    }

    public String getAreYouSureToFinishQuiz() {
        return areYouSureToFinishQuiz;
    }

    public String getAreYouSureToSubmitReturnReqWithBelowExplain() {
        return areYouSureToSubmitReturnReqWithBelowExplain;
    }

    public String getAreYouSureUWantToPayThisBillByWallet() {
        return areYouSureUWantToPayThisBillByWallet;
    }

    public String getAreYouSureYouWantToDeleteCoupon() {
        return areYouSureYouWantToDeleteCoupon;
    }

    public String getAreYouSureYouWantToStartTheQuiz() {
        return areYouSureYouWantToStartTheQuiz;
    }

    public String getBilling() {
        return billing;
    }

    public String getBillingAmount() {
        return billingAmount;
    }

    public String getBuySubscribe() {
        return buySubscribe;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCancelDownload() {
        return cancelDownload;
    }

    public String getCancelPaymentWillRemoveCouponNote() {
        return cancelPaymentWillRemoveCouponNote;
    }

    public String getCangrulations() {
        return cangrulations;
    }

    public String getCart() {
        return cart;
    }

    public String getCartIsEmpty() {
        return cartIsEmpty;
    }

    public String getCartIsEmptyButtonText() {
        return cartIsEmptyButtonText;
    }

    public String getCartIsEmptyNotes() {
        return cartIsEmptyNotes;
    }

    public String getCartTotal() {
        return cartTotal;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryRootHeaderText() {
        return categoryRootHeaderText;
    }

    public String getChangeAddressAndReceiver() {
        return changeAddressAndReceiver;
    }

    public String getChangeCoupon() {
        return changeCoupon;
    }

    public String getChangeEmail() {
        return changeEmail;
    }

    public String getChangePhone() {
        return changePhone;
    }

    public String getChecking() {
        return checking;
    }

    public String getCity() {
        return city;
    }

    public String getCloseTicket() {
        return closeTicket;
    }

    public String getClosed() {
        return closed;
    }

    public String getComment() {
        return comment;
    }

    public String getComments() {
        return comments;
    }

    public String getCommentsSeeAll() {
        return commentsSeeAll;
    }

    public String getConfirmAndContinue() {
        return confirmAndContinue;
    }

    public String getConfirmAndReturn() {
        return confirmAndReturn;
    }

    public String getConfirmAtdes() {
        return confirmAtdes;
    }

    public String getConfirmAtdesExplain() {
        return confirmAtdesExplain;
    }

    public String getConfirmOrder() {
        return confirmOrder;
    }

    public String getConfirmOrderAndSubmitBilling() {
        return confirmOrderAndSubmitBilling;
    }

    public String getConfirmOrderChanges() {
        return confirmOrderChanges;
    }

    public String getConfirmPayment() {
        return confirmPayment;
    }

    public String getConnectingToMarketGateway() {
        return connectingToMarketGateway;
    }

    public String getContactUs() {
        return contactUs;
    }

    public String getContactUsNote() {
        return contactUsNote;
    }

    public String getCopyLink() {
        return copyLink;
    }

    public String getCopyToClipboardSuccessful() {
        return copyToClipboardSuccessful;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getCorrectPassword() {
        return correctPassword;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCouponCanSubmitInNextStep() {
        return couponCanSubmitInNextStep;
    }

    public String getCouponCantBeEmpty() {
        return couponCantBeEmpty;
    }

    public String getCouponSuccessfullySubmitted() {
        return couponSuccessfullySubmitted;
    }

    public String getCreateNewTicket() {
        return createNewTicket;
    }

    public String getCreateTicket() {
        return createTicket;
    }

    public String getCreatingPaymentBill() {
        return creatingPaymentBill;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDarkTheme() {
        return darkTheme;
    }

    public String getDarkThemeByOs() {
        return darkThemeByOs;
    }

    public String getDarkThemeIsControllingByOsYouCantChangeIt() {
        return darkThemeIsControllingByOsYouCantChangeIt;
    }

    public String getDataWontSaveIfLeaveThisPage() {
        return dataWontSaveIfLeaveThisPage;
    }

    public String getDearWelcome() {
        return dearWelcome;
    }

    public String getDelete() {
        return delete;
    }

    public String getDeleteCoupon() {
        return deleteCoupon;
    }

    public String getDependedQuiz() {
        return dependedQuiz;
    }

    public String getDescriptiveAnswer() {
        return descriptiveAnswer;
    }

    public String getDescriptiveAnswers() {
        return descriptiveAnswers;
    }

    public String getDeviceLimitExceed() {
        return deviceLimitExceed;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDonate() {
        return donate;
    }

    public String getDontCloseThisPageUntilGetResponse() {
        return dontCloseThisPageUntilGetResponse;
    }

    public String getDontHaveAccount() {
        return dontHaveAccount;
    }

    public String getDownloadComplete() {
        return downloadComplete;
    }

    public String getDownloadErrorPleaseTryAgain() {
        return downloadErrorPleaseTryAgain;
    }

    public String getDownloadPausedToResumeClickOnResume() {
        return downloadPausedToResumeClickOnResume;
    }

    public String getDownloadProduct() {
        return downloadProduct;
    }

    public String getDownloading() {
        return downloading;
    }

    public String getDuplicateEmail() {
        return duplicateEmail;
    }

    public String getDuplicatePhone() {
        return duplicatePhone;
    }

    public String getEditExplain() {
        return editExplain;
    }

    public String getEditProfile() {
        return editProfile;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailAddedSuccessfully() {
        return emailAddedSuccessfully;
    }

    public String getEmailCantBeEmpty() {
        return emailCantBeEmpty;
    }

    public String getEmailChangedSuccessfully() {
        return emailChangedSuccessfully;
    }

    public String getEmailIsNotInserted() {
        return emailIsNotInserted;
    }

    public String getEmailIsNotVerified() {
        return emailIsNotVerified;
    }

    public String getEmailIsVerified() {
        return emailIsVerified;
    }

    public String getEmailIsWrong() {
        return emailIsWrong;
    }

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    public String getEmailVerifiedSuccessfully() {
        return emailVerifiedSuccessfully;
    }

    public String getEnterAddressFirst() {
        return enterAddressFirst;
    }

    public String getEnterAtLeast3Chars() {
        return enterAtLeast3Chars;
    }

    public String getEnterCoupon() {
        return enterCoupon;
    }

    public String getEnterOrderNotesHere() {
        return enterOrderNotesHere;
    }

    public String getEnterOtpAndYourNewPassword() {
        return enterOtpAndYourNewPassword;
    }

    public String getEnterOtpInBox() {
        return enterOtpInBox;
    }

    public String getEnterTextToSearch() {
        return enterTextToSearch;
    }

    public String getEnterToApp() {
        return enterToApp;
    }

    public String getError() {
        return error;
    }

    public String getErrorCantLoadImage() {
        return errorCantLoadImage;
    }

    public String getErrorFileIsMalformed() {
        return errorFileIsMalformed;
    }

    public String getErrorFormatIsNotSupported() {
        return errorFormatIsNotSupported;
    }

    public String getErrorInReceiveWalletBalance() {
        return errorInReceiveWalletBalance;
    }

    public String getErrorNoInternet() {
        return errorNoInternet;
    }

    public String getErrorServerOrInternetDown() {
        return errorServerOrInternetDown;
    }

    public String getErrorTimeoutError() {
        return errorTimeoutError;
    }

    public String getErrorUnknown() {
        return errorUnknown;
    }

    public String getErrorWrongJsonType() {
        return errorWrongJsonType;
    }

    public String getEveryUserCanAddMaxXItemsToCart() {
        return everyUserCanAddMaxXItemsToCart;
    }

    public String getEveryXInccorectAnswerWillRemove1Correct() {
        return everyXInccorectAnswerWillRemove1Correct;
    }

    public String getExit() {
        return exit;
    }

    public String getExitQuiz() {
        return exitQuiz;
    }

    public String getExpire() {
        return expire;
    }

    public String getExpired() {
        return expired;
    }

    public String getFactorId() {
        return factorId;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getFieldsCantBeEmpty() {
        return fieldsCantBeEmpty;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFinalPaymentAmount() {
        return finalPaymentAmount;
    }

    public String getFinishTheExam() {
        return finishTheExam;
    }

    public String getFinishingQuizFailed() {
        return finishingQuizFailed;
    }

    public String getFinishingQuizWithSubmitData() {
        return finishingQuizWithSubmitData;
    }

    public String getFontLineSpacing() {
        return fontLineSpacing;
    }

    public String getForceLoginNote() {
        return forceLoginNote;
    }

    public String getForceLogoutHappened() {
        return forceLogoutHappened;
    }

    public String getForgetPassword() {
        return forgetPassword;
    }

    public String getForm() {
        return form;
    }

    public String getFormIsEmpty() {
        return formIsEmpty;
    }

    public String getFormIsNotActive() {
        return formIsNotActive;
    }

    public String getFormIsNotActiveDesc() {
        return formIsNotActiveDesc;
    }

    public String getFormNeedLoginDesc() {
        return formNeedLoginDesc;
    }

    public String getFree() {
        return free;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public String getFreeShippingForMoreXCarts() {
        return freeShippingForMoreXCarts;
    }

    public String getGalleryIsEmpty() {
        return galleryIsEmpty;
    }

    public String getGatewayIsOfflineAndYouCantPurchase() {
        return gatewayIsOfflineAndYouCantPurchase;
    }

    public String getGatewaySettingsIsNotCorrect() {
        return gatewaySettingsIsNotCorrect;
    }

    public String getGotoDependedQuiz() {
        return gotoDependedQuiz;
    }

    public String getGotoNext() {
        return gotoNext;
    }

    public String getGotoPermissionsSettings() {
        return gotoPermissionsSettings;
    }

    public String getGuestUserWelcome() {
        return guestUserWelcome;
    }

    public String getHigh() {
        return high;
    }

    /**
     * Read through getIAgreedTo, since the getter upper-cases the leading i of the field name
     * iAgreedTo.
     */
    public String getIAgreedTo() {
        return iAgreedTo;
    }

    public String getIn() {
        return in;
    }

    public String getInReply() {
        return inReply;
    }

    public String getIncorrectAnswer() {
        return incorrectAnswer;
    }

    public String getIncreaseBalance() {
        return increaseBalance;
    }

    public String getIncreaseWalletBalance() {
        return increaseWalletBalance;
    }

    public String getIoError() {
        return ioError;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getItemIsRemovedDueToUnavailability() {
        return itemIsRemovedDueToUnavailability;
    }

    public String getItemPriceIsIncreasedByX() {
        return itemPriceIsIncreasedByX;
    }

    public String getItemPriceIsReducedByX() {
        return itemPriceIsReducedByX;
    }

    public String getItemQuantityIsDecreasedFromXToY() {
        return itemQuantityIsDecreasedFromXToY;
    }

    public String getJsonMemberReturn() {
        return jsonMemberReturn;
    }

    public String getJumpToNextQuestion() {
        return jumpToNextQuestion;
    }

    public String getJumpToPreviousQuestion() {
        return jumpToPreviousQuestion;
    }

    public String getKeepLightOn() {
        return keepLightOn;
    }

    public String getKeyComparedWithYourLastAnswer() {
        return keyComparedWithYourLastAnswer;
    }

    public String getLabelIntentOpener() {
        return labelIntentOpener;
    }

    public String getLabelPage() {
        return labelPage;
    }

    public String getLabelPost() {
        return labelPost;
    }

    public String getLabelProduct() {
        return labelProduct;
    }

    public String getLabelProductDigital() {
        return labelProductDigital;
    }

    public String getLabelProductService() {
        return labelProductService;
    }

    public String getLabelProductVirtual() {
        return labelProductVirtual;
    }

    public String getLoading() {
        return loading;
    }

    public String getLoggingOutPleaseWait() {
        return loggingOutPleaseWait;
    }

    public String getLogin() {
        return login;
    }

    public String getLoginOrSignup() {
        return loginOrSignup;
    }

    public String getLow() {
        return low;
    }

    public String getMainMenuHeaderLogoText() {
        return mainMenuHeaderLogoText;
    }

    public String getMaxDeviceToLogin() {
        return maxDeviceToLogin;
    }

    public String getMaxStringToSearch100Chars() {
        return maxStringToSearch100Chars;
    }

    public String getMaybeLater() {
        return maybeLater;
    }

    public String getMelliCode() {
        return melliCode;
    }

    public String getMessageIsTooShort() {
        return messageIsTooShort;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessages() {
        return messages;
    }

    public String getMiddle() {
        return middle;
    }

    public String getMinimumGradeToPassTheExam() {
        return minimumGradeToPassTheExam;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getMultiplyXInXIs() {
        return multiplyXInXIs;
    }

    public String getName() {
        return name;
    }

    public String getNameCantBeEmpty() {
        return nameCantBeEmpty;
    }

    public String getNavigationDrawerHeaderText() {
        return navigationDrawerHeaderText;
    }

    public String getNeedToLoginToBuyProduct() {
        return needToLoginToBuyProduct;
    }

    public String getNewAmountToPay() {
        return newAmountToPay;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public String getNewEmailDesc() {
        return newEmailDesc;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public String getNewPhoneDesc() {
        return newPhoneDesc;
    }

    public String getNext() {
        return next;
    }

    public String getNoAddressSubmitted() {
        return noAddressSubmitted;
    }

    public String getNoCommentsSubmitted() {
        return noCommentsSubmitted;
    }

    public String getNoDescriptiveAnswerDefinedForThisQuestion() {
        return noDescriptiveAnswerDefinedForThisQuestion;
    }

    public String getNoDonateHasFound() {
        return noDonateHasFound;
    }

    public String getNoGatewayFoundForThisPaymentMethod() {
        return noGatewayFoundForThisPaymentMethod;
    }

    public String getNoGatewayIsSelected() {
        return noGatewayIsSelected;
    }

    public String getNoGatewaySelectedForThisPaymentMethod() {
        return noGatewaySelectedForThisPaymentMethod;
    }

    public String getNoItemFound() {
        return noItemFound;
    }

    public String getNoMessageFound() {
        return noMessageFound;
    }

    public String getNoNameGallery() {
        return noNameGallery;
    }

    public String getNoOrderYetSubmitted() {
        return noOrderYetSubmitted;
    }

    public String getNoPaymentMethod() {
        return noPaymentMethod;
    }

    public String getNoPurchaseHasFound() {
        return noPurchaseHasFound;
    }

    public String getNoSubscribeHasFound() {
        return noSubscribeHasFound;
    }

    public String getNoTicketHasFounded() {
        return noTicketHasFounded;
    }

    public String getNotPaid() {
        return notPaid;
    }

    public String getNothingFound() {
        return nothingFound;
    }

    public String getNothingFoundForYourSearch() {
        return nothingFoundForYourSearch;
    }

    public String getNumber() {
        return number;
    }

    public String getOk() {
        return ok;
    }

    public String getOnlyAdminsCanOpenApp() {
        return onlyAdminsCanOpenApp;
    }

    public String getOpenFile() {
        return openFile;
    }

    public String getOpenFolder() {
        return openFolder;
    }

    public String getOpenInChrome() {
        return openInChrome;
    }

    public String getOrder() {
        return order;
    }

    public String getOrderCancelRequestSubmitted() {
        return orderCancelRequestSubmitted;
    }

    public String getOrderCanceled() {
        return orderCanceled;
    }

    public String getOrderCanceledByuser() {
        return orderCanceledByuser;
    }

    public String getOrderCanceledByuserDesc() {
        return orderCanceledByuserDesc;
    }

    public String getOrderCanceledDesc() {
        return orderCanceledDesc;
    }

    public String getOrderChecking() {
        return orderChecking;
    }

    public String getOrderCheckingDesc() {
        return orderCheckingDesc;
    }

    public String getOrderFinished() {
        return orderFinished;
    }

    public String getOrderFinishedDesc() {
        return orderFinishedDesc;
    }

    public String getOrderHasChangedDesc() {
        return orderHasChangedDesc;
    }

    public String getOrderHasSubmitted() {
        return orderHasSubmitted;
    }

    public String getOrderItems() {
        return orderItems;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderNotes() {
        return orderNotes;
    }

    public String getOrderRefunded() {
        return orderRefunded;
    }

    public String getOrderRefundedDesc() {
        return orderRefundedDesc;
    }

    public String getOrderReturnReqByuser() {
        return orderReturnReqByuser;
    }

    public String getOrderReturnReqByuserDesc() {
        return orderReturnReqByuserDesc;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderSubmitDate() {
        return orderSubmitDate;
    }

    public String getOrderSummary() {
        return orderSummary;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getOrderUserNote() {
        return orderUserNote;
    }

    public String getOrderWaiting() {
        return orderWaiting;
    }

    public String getOrderWaitingDesc() {
        return orderWaitingDesc;
    }

    public String getOrderWorking() {
        return orderWorking;
    }

    public String getOrderWorkingDesc() {
        return orderWorkingDesc;
    }

    public String getOrders() {
        return orders;
    }

    public String getOtpCantBeEmpty() {
        return otpCantBeEmpty;
    }

    public String getOtpCantBeLessThan4Letter() {
        return otpCantBeLessThan4Letter;
    }

    public String getOutOfStock() {
        return outOfStock;
    }

    public String getPaid() {
        return paid;
    }

    public String getPassDependedQuizFirstBeforeStartThisQuiz() {
        return passDependedQuizFirstBeforeStartThisQuiz;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordCantBeEmpty() {
        return passwordCantBeEmpty;
    }

    public String getPasswordMustBeAtLeastNChars() {
        return passwordMustBeAtLeastNChars;
    }

    public String getPasswordSuccessfullyChanged() {
        return passwordSuccessfullyChanged;
    }

    public String getPauseDownload() {
        return pauseDownload;
    }

    public String getPayAndCharge() {
        return payAndCharge;
    }

    public String getPayAtDes() {
        return payAtDes;
    }

    public String getPayDonate() {
        return payDonate;
    }

    public String getPayNow() {
        return payNow;
    }

    public String getPayWithBankTrasnfer() {
        return payWithBankTrasnfer;
    }

    public String getPayment() {
        return payment;
    }

    public String getPaymentDataSaved() {
        return paymentDataSaved;
    }

    public String getPaymentDataSavingFailed() {
        return paymentDataSavingFailed;
    }

    public String getPaymentFinishedWithFailure() {
        return paymentFinishedWithFailure;
    }

    public String getPaymentFinishedWithUserCanceled() {
        return paymentFinishedWithUserCanceled;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentOrderWithNumber() {
        return paymentOrderWithNumber;
    }

    public String getPaymentSuccessfullyDone() {
        return paymentSuccessfullyDone;
    }

    public String getPermissionDeniedPleaseGrantPermission() {
        return permissionDeniedPleaseGrantPermission;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneAddedSuccessfully() {
        return phoneAddedSuccessfully;
    }

    public String getPhoneCantBeEmpty() {
        return phoneCantBeEmpty;
    }

    public String getPhoneChangedSuccessfully() {
        return phoneChangedSuccessfully;
    }

    public String getPhoneIsNotInserted() {
        return phoneIsNotInserted;
    }

    public String getPhoneIsNotVerified() {
        return phoneIsNotVerified;
    }

    public String getPhoneIsVerified() {
        return phoneIsVerified;
    }

    public String getPhoneIsWrong() {
        return phoneIsWrong;
    }

    public String getPhoneVerifiedSuccessfully() {
        return phoneVerifiedSuccessfully;
    }

    public String getPleaseCheckIfBazaarInNotInstalled() {
        return pleaseCheckIfBazaarInNotInstalled;
    }

    public String getPleaseCheckIfMyketInNotInstalled() {
        return pleaseCheckIfMyketInNotInstalled;
    }

    public String getPleaseEnterExplainField() {
        return pleaseEnterExplainField;
    }

    public String getPleaseLoginToTakeTheExam() {
        return pleaseLoginToTakeTheExam;
    }

    public String getPleaseRemoveAtLeastOneLoginSession() {
        return pleaseRemoveAtLeastOneLoginSession;
    }

    public String getPleaseRetry() {
        return pleaseRetry;
    }

    public String getPleaseSelectProvinceFirst() {
        return pleaseSelectProvinceFirst;
    }

    public String getPleaseTransferMoneyToCardExplain() {
        return pleaseTransferMoneyToCardExplain;
    }

    public String getPleaseWait() {
        return pleaseWait;
    }

    public String getPoll() {
        return poll;
    }

    public String getPollHasEnded() {
        return pollHasEnded;
    }

    public String getPollIsActive() {
        return pollIsActive;
    }

    public String getPostNotFound404Error() {
        return postNotFound404Error;
    }

    public String getPostTrackingCodeCopied() {
        return postTrackingCodeCopied;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * There is no indexed access to the numbered texts, so code that wants all six must call
     * getPpMiniInfo1 through getPpMiniInfo6 by name. Each of them may return null on its own.
     */
    public String getPpMiniInfo1() {
        return ppMiniInfo1;
    }

    public String getPpMiniInfo2() {
        return ppMiniInfo2;
    }

    public String getPpMiniInfo3() {
        return ppMiniInfo3;
    }

    public String getPpMiniInfo4() {
        return ppMiniInfo4;
    }

    public String getPpMiniInfo5() {
        return ppMiniInfo5;
    }

    public String getPpMiniInfo6() {
        return ppMiniInfo6;
    }

    public String getPpSecondGuaranteeTxt() {
        return ppSecondGuaranteeTxt;
    }

    public String getPpThirdGuaranteeTxt() {
        return ppThirdGuaranteeTxt;
    }

    public String getPriority() {
        return priority;
    }

    public String getProductFavorites() {
        return productFavorites;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductIsUnderConstruction() {
        return productIsUnderConstruction;
    }

    public String getProvince() {
        return province;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getQuestionDuration() {
        return questionDuration;
    }

    public String getQuizCustomNumbering() {
        return quizCustomNumbering;
    }

    public String getQuizExplain() {
        return quizExplain;
    }

    public String getQuizFailed() {
        return quizFailed;
    }

    public String getQuizIsNotActive() {
        return quizIsNotActive;
    }

    public String getQuizKeyCompareTable() {
        return quizKeyCompareTable;
    }

    public String getQuizPassed() {
        return quizPassed;
    }

    public String getQuizResultsAreNotAvailableYet() {
        return quizResultsAreNotAvailableYet;
    }

    public String getQuizStartBtn() {
        return quizStartBtn;
    }

    public String getQuizTimeUp() {
        return quizTimeUp;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getRefresh() {
        return refresh;
    }

    public String getRegister() {
        return register;
    }

    public String getRemoveFromFavorite() {
        return removeFromFavorite;
    }

    public String getRemoveFromFavoritesDone() {
        return removeFromFavoritesDone;
    }

    public String getRemoveSession() {
        return removeSession;
    }

    public String getReply() {
        return reply;
    }

    public String getRequestCancelTheOrder() {
        return requestCancelTheOrder;
    }

    public String getRequestCancelTheOrderDesc() {
        return requestCancelTheOrderDesc;
    }

    public String getRequestReturnTheOrder() {
        return requestReturnTheOrder;
    }

    public String getResendForm() {
        return resendForm;
    }

    public String getResendOtp() {
        return resendOtp;
    }

    public String getResendOtpIn() {
        return resendOtpIn;
    }

    public String getResumeDownload() {
        return resumeDownload;
    }

    public String getRetry() {
        return retry;
    }

    public String getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion() {
        return returnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion;
    }

    public String getReturnIsNotPossibleAreYouGoingToNextQuestion() {
        return returnIsNotPossibleAreYouGoingToNextQuestion;
    }

    public String getReturnRequestExplain() {
        return returnRequestExplain;
    }

    public String getReview() {
        return review;
    }

    public String getRulesAndCondition() {
        return rulesAndCondition;
    }

    public String getSave() {
        return save;
    }

    public String getSaveToGallery() {
        return saveToGallery;
    }

    public String getSavedAt() {
        return savedAt;
    }

    public String getSavingPaymentData() {
        return savingPaymentData;
    }

    public String getSearch() {
        return search;
    }

    public String getSearchInContents() {
        return searchInContents;
    }

    public String getSearchInItems() {
        return searchInItems;
    }

    public String getSearchInTitles() {
        return searchInTitles;
    }

    public String getSecondaryCatTitle() {
        return secondaryCatTitle;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public String getSeeResults() {
        return seeResults;
    }

    public String getSelectAnOption() {
        return selectAnOption;
    }

    public String getSelectFont() {
        return selectFont;
    }

    public String getSelectSession() {
        return selectSession;
    }

    public String getSelectedGatewayIsNotSupportedInThisVersion() {
        return selectedGatewayIsNotSupportedInThisVersion;
    }

    public String getSendComment() {
        return sendComment;
    }

    public String getSendFirstComment() {
        return sendFirstComment;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public String getSendNewComment() {
        return sendNewComment;
    }

    public String getSendNewCommentInReply() {
        return sendNewCommentInReply;
    }

    public String getSendNewReplyToReopenTicket() {
        return sendNewReplyToReopenTicket;
    }

    public String getSendNewTicketReply() {
        return sendNewTicketReply;
    }

    public String getSendOtp() {
        return sendOtp;
    }

    public String getSendReply() {
        return sendReply;
    }

    public String getSendingOtp() {
        return sendingOtp;
    }

    public String getSessionNoLimit() {
        return sessionNoLimit;
    }

    public String getSettings() {
        return settings;
    }

    public String getShare() {
        return share;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getShowName() {
        return showName;
    }

    public String getShowQuizAnswerKey() {
        return showQuizAnswerKey;
    }

    public String getShowQuizDescriptiveAnswers() {
        return showQuizDescriptiveAnswers;
    }

    public String getShowQuizResults() {
        return showQuizResults;
    }

    public String getShowResult() {
        return showResult;
    }

    public String getSkip() {
        return skip;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSplashLoadingText() {
        return splashLoadingText;
    }

    public String getStart() {
        return start;
    }

    public String getStartingQuiz() {
        return startingQuiz;
    }

    public String getStartingQuizFailed() {
        return startingQuizFailed;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubmit() {
        return submit;
    }

    public String getSubmitChanges() {
        return submitChanges;
    }

    public String getSubmitNewAddress() {
        return submitNewAddress;
    }

    public String getSubmitNewPassword() {
        return submitNewPassword;
    }

    public String getSubmitOtp() {
        return submitOtp;
    }

    public String getSubmitRequest() {
        return submitRequest;
    }

    public String getSubmitReturnRequest() {
        return submitReturnRequest;
    }

    public String getSubmitReturnRequestDesc() {
        return submitReturnRequestDesc;
    }

    public String getSubmittingRequest() {
        return submittingRequest;
    }

    public String getSubscribePurchaseOrExtension() {
        return subscribePurchaseOrExtension;
    }

    public String getSuccess() {
        return success;
    }

    public String getSuperSimpleDialogConfirmText() {
        return superSimpleDialogConfirmText;
    }

    public String getSystemNote() {
        return systemNote;
    }

    public String getTertiaryCatTitle() {
        return tertiaryCatTitle;
    }

    public String getTextCopiedToClipboard() {
        return textCopiedToClipboard;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getThankYouForYourShopping() {
        return thankYouForYourShopping;
    }

    public String getThankYouForYourSupport() {
        return thankYouForYourSupport;
    }

    public String getThereIsNoActivityToHandleIntent() {
        return thereIsNoActivityToHandleIntent;
    }

    public String getThereIsNoMoreItemsInStock() {
        return thereIsNoMoreItemsInStock;
    }

    public String getThereIsNoShippingMethodForThisAddress() {
        return thereIsNoShippingMethodForThisAddress;
    }

    public String getThisOrderWillDeliverTo() {
        return thisOrderWillDeliverTo;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTicketText() {
        return ticketText;
    }

    public String getTickets() {
        return tickets;
    }

    public String getToday() {
        return today;
    }

    public String getTotalCartDiscount() {
        return totalCartDiscount;
    }

    public String getTrackInPostWebsite() {
        return trackInPostWebsite;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getTransferTranckingCodeAndDescription() {
        return transferTranckingCodeAndDescription;
    }

    public String getTryAgain() {
        return tryAgain;
    }

    public String getUnansweredQuestion() {
        return unansweredQuestion;
    }

    public String getUnlimited() {
        return unlimited;
    }

    public String getUnsupportedField() {
        return unsupportedField;
    }

    public String getUpdateButton() {
        return updateButton;
    }

    public String getUpdateDescriptionForceText() {
        return updateDescriptionForceText;
    }

    public String getUpdateDescriptionNormalText() {
        return updateDescriptionNormalText;
    }

    public String getUpdateHeaderText() {
        return updateHeaderText;
    }

    public String getUpdateNew() {
        return updateNew;
    }

    public String getUpdateOld() {
        return updateOld;
    }

    public String getUserAnswered() {
        return userAnswered;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernameCantBeEmpty() {
        return usernameCantBeEmpty;
    }

    public String getVerifyEmail() {
        return verifyEmail;
    }

    public String getVerifyPhone() {
        return verifyPhone;
    }

    public String getVote() {
        return vote;
    }

    public String getWaiting() {
        return waiting;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getWalletBalanceIsNotEnough() {
        return walletBalanceIsNotEnough;
    }

    public String getWalletBalanceNotReceived() {
        return walletBalanceNotReceived;
    }

    public String getWarning() {
        return warning;
    }

    public String getWithButtonBelowYouWillRedirectToGateway() {
        return withButtonBelowYouWillRedirectToGateway;
    }

    public String getWithPlusButtonCreateFirstTicket() {
        return withPlusButtonCreateFirstTicket;
    }

    public String getWorking() {
        return working;
    }

    public String getWrongCaptcha() {
        return wrongCaptcha;
    }

    public String getWrongPassword() {
        return wrongPassword;
    }

    /**
     * The getter name comes from upper-casing the first letter of xOfYQuestionsAnswered. Like the
     * others, this getter returns the text without filling in any values.
     */
    public String getXOfYQuestionsAnswered() {
        return xOfYQuestionsAnswered;
    }

    public String getYes() {
        return yes;
    }

    public String getYesCancelIt() {
        return yesCancelIt;
    }

    public String getYouAlreadyPurchasedThisItemAndYouCantBuyAgain() {
        return youAlreadyPurchasedThisItemAndYouCantBuyAgain;
    }

    public String getYouAlreadyPurchasedThisProduct() {
        return youAlreadyPurchasedThisProduct;
    }

    public String getYouAlreadyTakenThisQuiz() {
        return youAlreadyTakenThisQuiz;
    }

    public String getYouAlreadyTakenThisQuizNTimes() {
        return youAlreadyTakenThisQuizNTimes;
    }

    public String getYouAreNotLoggedInYet() {
        return youAreNotLoggedInYet;
    }

    public String getYouCantDeleteYourCurrentDeviceSession() {
        return youCantDeleteYourCurrentDeviceSession;
    }

    public String getYouCantRetakeTheExam() {
        return youCantRetakeTheExam;
    }

    public String getYouCantSignupWithoutAgreeWithRules() {
        return youCantSignupWithoutAgreeWithRules;
    }

    public String getYouDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings() {
        return youDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings;
    }

    public String getYouDidNotAnsweredXQuestionsAreYouSureFinishingExam() {
        return youDidNotAnsweredXQuestionsAreYouSureFinishingExam;
    }

    public String getYouGotAGreatResults() {
        return youGotAGreatResults;
    }

    public String getYouHaveAccessToThisAsAnAdmin() {
        return youHaveAccessToThisAsAnAdmin;
    }

    public String getYouHaveNoActiveSubscribe() {
        return youHaveNoActiveSubscribe;
    }

    public String getYouLoggedInSuccessfully() {
        return youLoggedInSuccessfully;
    }

    public String getYouLoggedOutSuccessfully() {
        return youLoggedOutSuccessfully;
    }

    public String getYouNeedLoginToAccessThis() {
        return youNeedLoginToAccessThis;
    }

    public String getYouRegisteredSuccessfully() {
        return youRegisteredSuccessfully;
    }

    public String getYourActiveSessions() {
        return yourActiveSessions;
    }

    public String getYourAnswerStatus() {
        return yourAnswerStatus;
    }

    public String getYourBestResult() {
        return yourBestResult;
    }

    public String getYourCommentText() {
        return yourCommentText;
    }

    public String getYourDevicesLogedin() {
        return yourDevicesLogedin;
    }

    public String getYourFavoritesListIsEmpty() {
        return yourFavoritesListIsEmpty;
    }

    public String getYourPurchaseHistory() {
        return yourPurchaseHistory;
    }

    public String getYourQuizStatus() {
        return yourQuizStatus;
    }

    public String getYourScore() {
        return yourScore;
    }

    public String getYourScoresChart() {
        return yourScoresChart;
    }

    /**
     * Like every getter here, this is a plain read of a non-final, non-volatile field with no
     * synchronization. Under the Java memory model, another thread is guaranteed to see the filled
     * values only if the instance was safely published after its fields were written.
     */
    public String getYourSubscribes() {
        return yourSubscribes;
    }
}
