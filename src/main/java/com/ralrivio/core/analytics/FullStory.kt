/*
 * Defines one Kotlin object that holds only compile-time string constants and no functions or
 * mutable state, so nothing here runs, stores data or needs calls in a set order. By prefix, the
 * constants fall into event-name strings (EVENT_), parameter keys (for example TAB, PROMO_CODE,
 * JOB_NO), fixed parameter values (PERMISSION_STATUS_ and a few snake_case words), two
 * user-property keys (USER_PROP_) and screen-name strings (SCREEN_). The event strings follow two
 * conventions: an "event_" prefix with camel or Pascal case, and a "rider_" prefix with snake_case
 * verbs such as click, view, event, input, select and unselect. Callers pass these strings
 * elsewhere; this object only fixes their exact spelling.
 */
package com.ralrivio.core.analytics

/**
 * Every member is a const val String, so the Kotlin compiler copies each literal into the code
 * that uses it, and reading a constant never needs an instance of the object. A changed value
 * reaches callers only when they are recompiled against it. Since there is no init block or
 * property with side effects, the order of declarations has no effect at runtime, and adding or
 * removing a constant cannot change the behaviour of the others.
 */
object FullStory {
    /**
     * Values in this first block start with "event_" and then mostly use PascalCase, as in
     * event_SignInComplete. They are compared as exact strings, so "event_SignInComplete" and
     * "event_signInComplete" would be two distinct names to anything that receives them.
     */
    const val EVENT_SIGN_IN_COMPLETE = "event_SignInComplete"
    const val EVENT_SIGN_UP_COMPLETE = "event_SignUpComplete"
    const val EVENT_SUBSCRIBE_COMFORT_PROTECT = "event_SubscribeComfortProtect"
    const val EVENT_ADD_CASHLESS_PAYMENT = "event_AddCashlessPayment"
    const val EVENT_ADD_CASHLESS_PAYMENT_LATER = "event_AddCashlessPaymentLater"
    const val EVENT_ADD_FAVOURITE = "event_AddFavourite"
    const val EVENT_DELETE_FAVOURITE = "event_DeleteFavourite"
    const val EVENT_MODIFY_FAVOURITE = "event_ModifyFavourite"
    const val EVENT_USE_FAVOURITE = "event_UseFavourite"
    const val EVENT_APPLY_PROMO_CODE = "event_ApplyPromoCode"
    /**
     * After the prefix this value is camelCase, not PascalCase. The same holds for
     * event_continueSearch, event_callDriver, event_messageSend and event_cancelAJ below, so a
     * search by case-sensitive pattern over "event_" names has to allow both forms.
     */
    const val EVENT_CHECK_PRICE = "event_checkPrice"
    const val EVENT_INCLUDE_OUTSTANDING_FEES = "event_IncludeOutstandingFees"
    const val EVENT_FORCE_CASHLESS = "event_ForceCashless"
    const val EVENT_ADD_CAB_CHARGE = "event_AddCabCharge"
    const val EVENT_ADD_NETS = "event_AddNETS"
    const val EVENT_ADD_PAY_LAH = "event_AddPaylah"
    const val EVENT_ADD_CARD = "event_AddCard"
    const val EVENT_BOOK_ANOTHER_RIDE = "event_BookAnotherRide"
    const val EVENT_BUS_BOOKING_CONFIRMATION = "event_BusBookingConfirmation"
    const val EVENT_BOOK_NOW = "event_BookNow"
    /**
     * The string holds an extra ODRD_ segment that the constant name does not show, so a search by
     * value and a search by name will not find the same text.
     */
    const val EVENT_ETA_EXTENDED = "event_ODRD_ETA_Extended"
    const val EVENT_TRIP_COMPLETED = "event_TripCompleted"
    const val EVENT_OUTSTANDING_FEE_CHARGED_RECEIPT = "event_OutstandingFeeChargedReceipt"
    const val EVENT_BOOKING_CANCELLED_WITH_CHARGES_VIEW_RECEIPT = "event_BookingCancelledWithChargesViewReceipt"
    const val EVENT_BOOKING_CANCELLED_WITH_CHARGES = "event_BookingCancelledWithCharges"
    const val EVENT_CONTINUE_SEARCH = "event_continueSearch"
    const val EVENT_SAFETY_CALL_999 = "event_SafetyCall999"
    const val EVENT_SAFETY_CALL_SUPPORT = "event_SafetyCallSupport"
    const val EVENT_SELECT_LEARN_SAFETY = "event_SelectLearnSafety"
    const val EVENT_SAFETY_SELECT_BUTTON = "event_SelectSafetyButton"
    const val EVENT_CALL_DRIVER = "event_callDriver"
    const val EVENT_TRY_AGAIN_LATER = "event_TryAgainLater"
    const val EVENT_SHARE_TRIP = "event_ShareTrip"
    const val EVENT_SEND_TEXT_MESSAGE = "event_messageSend"
    const val EVENT_SUBMIT_FEEDBACK = "event_SubmitFeedback"
    const val EVENT_CANCEL_AJ = "event_cancelAJ"
    /**
     * The ZIG_BIZ constants, here and at 264 to 268, all map to strings built on "Corpbilling",
     * not on the words in their names. Code that searches for one of these event strings has to
     * use the Corpbilling form, for example event_CorpbillingClick.
     */
    const val EVENT_ZIG_BIZ_CLICK = "event_CorpbillingClick"
    const val EVENT_NETS_CLICK = "event_NetsClick"
    const val EVENT_PAYLAH_CLICK = "event_PaylahClick"
    const val EVENT_CREDIT_CARD_CLICK = "event_CardClick"
    const val EVENT_PAY_ONBOARD_CLICK = "event_PayOnboardClick"
    const val EVENT_DELETE_NETS = "event_DeleteNETS"
    const val EVENT_DELETE_PAY_LAH = "event_DeletePaylah"
    const val EVENT_DELETE_CARD = "event_DeleteCard"
    const val EVENT_DELETE_CAB_CHARGE = "event_DeleteCabCharge"
    const val EVENT_CANCEL_TRIP_BEFORE_DRIVER_ASSIGNMENT = "event_CancelTripBeforeDriverAssignment"
    const val EVENT_CANCEL_TRIP_AFTER_DRIVER_ASSIGNMENT = "event_CancelTripAfterDriverAssignment"
    const val EVENT_CANCEL_BOOKING_CONFIRMATION_STAY_WITH_BOOKING = "event_CancelBookingConfirmationStayWithBooking"
    /**
     * Unlike its neighbours, the part after "event_" is in upper snake case, so the string is
     * event_CANCELLATION_RACE_CONDITION exactly as written.
     */
    const val EVENT_CANCELLATION_RACE_CONDITION = "event_CANCELLATION_RACE_CONDITION"
    const val EVENT_CANCEL_CANCELLATION_REASON_STAY_WITH_BOOKING = "event_CancellationReason"
    const val EVENT_CANCEL_CANCELLATION_REASON_CANCEL_BOOKING = "event_CancellationReasonCancelBooking"
    const val EVENT_CANCEL_CANCELLATION_REASON = "event_CancellationReason"
    /**
     * The string names only a cancel popup button and carries no payment wording;
     * EVENT_CHOOSE_OTHER_METHOD_ON_PAYMENT_EXPIRED at 443 is the matching button string,
     * event_ChooseAnotherMethodPopupButton.
     */
    const val EVENT_CANCEL_ON_PAYMENT_EXPIRED = "event_CancelPopupButton"
    const val EVENT_SCHEDULE_AJ = "event_ScheduleAJ"
    /**
     * The "/" is a literal character of the name. EVENT_CHANGE_PAYMENT_PROMO at 269 has the same
     * shape and differs only in the verb (editPayment against changePayment), so the two strings
     * are distinct.
     */
    const val EVENT_EDIT_PAYMENT_PROMO = "event_editPayment/Promo"
    const val EVENT_BOOKING_CONFIRM = "event_BookingConfirm"
    const val EVENT_PAIR_TRIP = "event_PairTrip"
    const val EVENT_PAIR_TRIP_SUCCESS = "event_PairTripSuccess"
    const val EVENT_PAIR_TRIP_FAILURE = "event_PairTripFailure"
    const val EVENT_RATE_TRIP = "event_RateTrip"
    const val EVENT_SELECT_ADDONS = "event_SelectAddons"
    const val EVENT_VIEW_TRIP_DETAILS = "event_ViewTripDetails"
    /**
     * The value is plain event_RateUs; the suffix in the constant name has no counterpart in the
     * string.
     */
    const val EVENT_RATE_US_FS = "event_RateUs"
    const val EVENT_SIGN_UP_IN_PROGRESS = "event_SignUpInProgress"
    /**
     * The constants from here to EVENT_SAVED_PLACES at 80 name entry points and menu items such as
     * bus rides, street hail and help center; each string is "event_" plus a PascalCase word
     * group.
     */
    const val EVENT_BUS_RIDES = "event_BusRides"
    const val EVENT_COMFORT_PROTECT = "event_ComfortProtect"
    const val EVENT_STREET_HAIL = "event_StreetHail"
    const val EVENT_AIRPORT_COACH = "event_AirportCoach"
    const val EVENT_PRIVATE_CHARTER = "event_PrivateCharter"
    const val EVENT_SELECT_DESTINATION = "event_SelectDestination"
    const val EVENT_SELECT_PICKUP = "event_SelectPickUp"
    const val EVENT_SELECT_PAYMENT = "event_SelectPayment"
    const val EVENT_CHOOSE_BUS = "event_ChooseBus"
    const val EVENT_MANAGE_PAYMENT = "event_ManagePayment"
    const val EVENT_HELP_CENTER = "event_HelpCenter"
    const val EVENT_SAVED_PLACES = "event_SavedPlaces"
    /**
     * The chat constants share the prefix event_message: event_messageSend at 38, this photo
     * variant, the quick-response variant below, and at 446 and 447 event_messageClickNotification
     * and plain event_message. A prefix match on "event_message" selects all five.
     */
    const val EVENT_SEND_IMAGE_MESSAGE = "event_messageSendPhoto"
    const val EVENT_SEND_QUICK_RESPONSE_MESSAGE = "event_messageSendQuickResponse"
    /**
     * The three email verification strings differ only in their last segment (Failure, Success, or
     * nothing), so a prefix match on event_VerifyEmail takes in all three.
     */
    const val EVENT_VERIFY_EMAIL_FAILURE = "event_VerifyEmailFailure"
    const val EVENT_VERIFY_EMAIL_SUCCESS = "event_VerifyEmailSuccess"
    const val EVENT_VERIFY_EMAIL = "event_VerifyEmail"
    const val EVENT_TERMS_OF_USE = "event_TermsOfUse"
    const val EVENT_ACCOUNT = "event_Account"
    const val EVENT_PRIVACY_POLICY = "event_PrivacyPolicy"
    const val EVENT_LOGOUT = "event_Logout"
    const val EVENT_ACTIVITIES = "event_Activities"
    const val EVENT_NOTIFICATIONS = "event_Notifications"
    /**
     * Pickup selection strings: EVENT_CHOOSE_THIS_PICK_UP and EVENT_EDIT_PICKUP both spell
     * "PickUp" with a capital U in the value, while the constant names differ in underscores.
     */
    const val EVENT_CHOOSE_THIS_PICK_UP = "event_ChooseThisPickUp"
    const val EVENT_EDIT_PICKUP = "event_EditPickUp"
    const val EVENT_RECENT_LOCATION = "event_RecentLocation"
    const val EVENT_MORE_SERVICES = "event_MoreServices"
    const val EVENT_CAR_PRICING = "event_CarPricing"
    const val EVENT_CAR_RIDE = "event_CarRide"
    const val EVENT_CHOOSE_VEHICLE_TYPE = "event_ChooseVehicleType"
    const val EVENT_SELECT_SHARE_TRIP = "event_SelectShareTrip"
    /**
     * For each payment method there is a CurrentDefaultSwipe and a SetDefaultSwipe string (cab
     * charge, card, pay lah, nets, pay onboard, and at 264 to 265 corp billing). Each pair differs
     * only in the word Current or Set.
     */
    const val EVENT_CABCHARGE_CURRENT_DEFAULT_SWIPE = "event_CabchargeCurrentDefaultSwipe"
    const val EVENT_CABCHARGE_CLICK = "event_CabchargeClick"
    const val EVENT_CABCHARGE_SET_DEFAULT_SWIPE = "event_CabchargeSetDefaultSwipe"
    const val EVENT_CREDIT_CARD_CURRENT_DEFAULT_SWIPE = "event_CardCurrentDefaultSwipe"
    const val EVENT_CREDIT_CARD_SET_DEFAULT_SWIPE = "event_CardSetDefaultSwipe"
    const val EVENT_PAYLAH_CURRENT_DEFAULT_SWIPE = "event_PaLahCurrentDefaultSwipe"
    const val EVENT_PAYLAH_SET_DEFAULT_SWIPE = "event_PayLahSetDefaultSwipe"
    const val EVENT_NETS_CURRENT_DEFAULT_SWIPE = "event_NetsCurrentDefaultSwipe"
    const val EVENT_NETS_SET_DEFAULT_SWIPE = "event_NetsSetDefaultSwipe"
    const val EVENT_PAY_ONBOARD_CURRENT_DEFAULT_SWIPE = "event_PayOnboardCurrentDefaultSwipe"
    const val EVENT_PAY_ONBOARD_SET_DEFAULT_SWIPE = "event_PayOnboardSetDefaultSwipe"
    /**
     * Remove or unlink actions on a saved payment method. The values drop the word "Click" that
     * the names carry, and the pay lah one is event_PaylahUnlinkButton, not a Remove string.
     */
    const val EVENT_CABCHARGE_REMOVE_CLICK = "event_CabchargeRemove"
    const val EVENT_CREDIT_CARD_REMOVE_CLICK = "event_CardRemove"
    const val EVENT_PAYLAH_UNLINK_CLICK = "event_PaylahUnlinkButton"
    const val EVENT_NETS_REMOVE_CLICK = "event_NetsRemove"
    /**
     * Popup buttons for a removal are named event_<Method>CancelPopupButton and
     * event_<Method>RemovePopupButton. The constant names use other word orders, such as
     * CONFIRM_CANCEL_REMOVE against CONFIRM_REMOVE, so match on the value, not on the name.
     */
    const val EVENT_CABCHARGE_CONFIRM_CANCEL_REMOVE_CLICK = "event_CabchargeCancelPopupButton"
    const val EVENT_CABCHARGE_CONFIRM_REMOVE_CLICK = "event_CabchargeRemovePopupButton"
    /**
     * Snackbar dismiss strings follow event_<Method><Add|Remove>SuccessSnackbarDismissButton; the
     * pay onboard one at 470 leaves out Add or Remove.
     */
    const val EVENT_CLOSE_REMOVE_CABCHARGE_SUCCESS_SNACKBAR = "event_CabchargeRemoveSuccessSnackbarDismissButton"
    const val EVENT_CLOSE_ADD_CABCHARGE_SUCCESS_SNACKBAR = "event_CabchargeAddSuccessSnackbarDismissButton"
    const val EVENT_ADD_CABCHARGE_CLICK = "event_AddCabchargeClick"
    const val EVENT_CREDIT_CARD_CONFIRM_REMOVE_CANCEL_CLICK = "event_CardCancelPopupButton"
    const val EVENT_CREDIT_CARD_CONFIRM_REMOVE_CLICK = "event_CardRemovePopupButton"
    /**
     * Default-method toggle strings come in Off and On pairs for each method (cab charge, card,
     * pay lah, nets, pay onboard, and corp billing at 266 to 267), all shaped
     * event_<Method>DefaultToggle<Off|On>.
     */
    const val EVENT_CABCHARGE_DEFAULT_TOGGLE_OFF = "event_CabchargeDefaultToggleOff"
    const val EVENT_CABCHARGE_DEFAULT_TOGGLE_ON = "event_CabchargeDefaultToggleOn"
    const val EVENT_CREDIT_CARD_DEFAULT_TOGGLE_OFF = "event_CardDefaultToggleOff"
    const val EVENT_CREDIT_CARD_DEFAULT_TOGGLE_ON = "event_CardDefaultToggleOn"
    const val EVENT_PAYLAH_DEFAULT_TOGGLE_OFF = "event_PaylahDefaultToggleOff"
    const val EVENT_PAYLAH_DEFAULT_TOGGLE_ON = "event_PaylahDefaultToggleOn"
    const val EVENT_NETS_DEFAULT_TOGGLE_OFF = "event_NetsDefaultToggleOff"
    const val EVENT_NETS_DEFAULT_TOGGLE_ON = "event_NetsDefaultToggleOn"
    const val EVENT_PAY_ONBOARD_DEFAULT_TOGGLE_OFF = "event_PayOnboardDefaultToggleOff"
    const val EVENT_PAY_ONBOARD_DEFAULT_TOGGLE_ON = "event_PayOnboardDefaultToggleOn"
    /**
     * Add-method click strings; the card one is event_AddCardClick, which differs from
     * EVENT_ADD_CARD at 21 (event_AddCard), so the two must not be swapped.
     */
    const val EVENT_ADD_CREDIT_CARD_CLICK = "event_AddCardClick"
    const val EVENT_ADD_NETS_CLICK = "event_AddNetsClick"
    const val EVENT_CLOSE_ADD_CREDIT_CARD_SUCCESS_SNACKBAR = "event_CardAddSuccessSnackbarDismissButton"
    const val EVENT_CLOSE_REMOVE_CREDIT_CARD_SUCCESS_SNACKBAR = "event_CardRemoveSuccessSnackbarDismissButton"
    const val EVENT_CLOSE_ADD_NETS_SUCCESS_SNACKBAR = "event_NetsAddSuccessSnackbarDismissButton"
    const val EVENT_CLOSE_REMOVE_NETS_SUCCESS_SNACKBAR = "event_NetsRemoveSuccessSnackbarDismissButton"
    const val EVENT_NETS_CONFIRM_CANCEL_REMOVE_CLICK = "event_NetsCancelPopupButton"
    const val EVENT_NETS_CONFIRM_REMOVE_CLICK = "event_NetsRemovePopupButton"
    /**
     * Pay lah popup and button strings for opening the app, linking and the express-checkout
     * results run from here to 151, mostly as event_Paylah<Action>PopupButton or
     * event_Paylah<Action>Button.
     */
    const val EVENT_CONFIRM_CANCEL_OPENING_PAYLAH_APP_CLICK = "event_PaylahCancelPopupButton"
    const val EVENT_CONFIRM_OPEN_PAYLAH_APP_CLICK = "event_PaylahOpenPopupButton"
    const val EVENT_LINK_PAYLAH_CLICK = "event_AddPaylahButton"
    const val EVENT_OPEN_PAYLAH_APP_CLICK = "event_PaylahOpenButton"
    const val EVENT_PAYLAH_LINK_INVALID_POPUP_OK_CLICK = "event_PaylahExpressCheckoutInvalidOkPopupButton"
    const val EVENT_PAYLAH_STATUS_PENDING_CLICK = "event_PaylahExpressCheckoutOkPopupButton"
    /**
     * The string has no method name in it (event_UnableCompleteRequestClosePopupButton), so a
     * filter on the substring "Paylah" does not pick it up even though the constant name does
     * contain PAYLAH.
     */
    const val EVENT_PAYLAH_UNABLE_COMPLETE_REQUEST_POPUP_CLOSE_CLICK = "event_UnableCompleteRequestClosePopupButton"
    const val EVENT_PAYLAH_UNABLE_LINK_POPUP_OK_CLICK = "event_PaylahUnableLinkOkPopupButton"
    const val EVENT_CLOSE_LINK_PAYLAH_SUCCESS_SNACKBAR = "event_PaylahAddSuccessSnackbarDismissButton"
    const val EVENT_PAYLAH_CONFIRM_CANCEL_UNLINK_CLICK = "event_PaylahCancelPopupButton"
    const val EVENT_PAYLAH_CONFIRM_UNLINK_CLICK = "event_PaylahRemovePopupButton"
    const val EVENT_CLOSE_UNLINK_PAYLAH_SUCCESS_SNACKBAR = "event_PaylahRemoveSuccessSnackbarDismissButton"
    /**
     * Shopfront strings with the "event_" prefix end in "Shopfront", except the ad popup one. A
     * parallel set with the rider_click_shopfront_ prefix at 248 to 253 uses distinct strings, so
     * each action has two separate event names.
     */
    const val EVENT_CLICK_AD_POPUP = "event_ClickAdPopUp"
    const val EVENT_CLICK_RECENT_ADDRESS_TAB = "event_SelectRecentAddressShopfront"
    const val EVENT_CLICK_SAVED_ADDRESS_TAB = "event_SelectSavedAddressShopfront"
    const val EVENT_CLICK_AD_CAROUSEL = "event_SelectAdShopfront"
    const val EVENT_CLICK_SEARCH_BAR = "event_SelectSearchShopfront"
    /**
     * From here the values use the rider_ snake_case convention: rider_ followed by a verb (click,
     * input, event, view), then words joined by underscores. The welcome OTP clicks differ only in
     * the last word, sms or whatsapp, as do the switch clicks at 160 and 161.
     */
    const val EVENT_RIDER_CLICK_WELCOME_OTP_GET_SMS = "rider_click_welcome_otp_get_sms"
    const val EVENT_RIDER_CLICK_WELCOME_OTP_GET_WHATSAPP = "rider_click_welcome_otp_get_whatsapp"
    const val EVENT_RIDER_INPUT_OTP = "rider_input_otp"
    const val EVENT_RIDER_CLICK_OTP_SWITCH_SMS = "rider_click_otp_switch_sms"
    const val EVENT_RIDER_CLICK_OTP_SWITCH_WHATSAPP = "rider_click_otp_switch_whatsapp"
    const val EVENT_RIDER_CLICK_OTP_RESEND = "rider_click_otp_resend"
    /**
     * The registration input strings share the prefix rider_input_registration_ and end in email,
     * name or dob.
     */
    const val EVENT_RIDER_INPUT_REGISTRATION_EMAIL = "rider_input_registration_email"
    const val EVENT_RIDER_INPUT_REGISTRATION_NAME = "rider_input_registration_name"
    const val EVENT_RIDER_INPUT_REGISTRATION_DOB = "rider_input_registration_dob"
    const val EVENT_RIDER_CLICK_LANDING_LOGIN = "rider_click_landing_login"
    /**
     * The four location permission click strings share the prefix
     * rider_click_permissions_allow_location. The three confirmation choices end in disallow,
     * allow_once and allow_while_using, so a prefix match on the shorter string also catches the
     * confirmation clicks.
     */
    const val EVENT_RIDER_CLICK_PERMISSIONS_ALLOW_LOCATION = "rider_click_permissions_allow_location"
    const val EVENT_RIDER_CLICK_PERMISSIONS_ALLOW_LOCATION_CONFIRMATION_DISALLOW = "rider_click_permissions_allow_location_confirmation_disallow"
    const val EVENT_RIDER_CLICK_PERMISSIONS_ALLOW_LOCATION_CONFIRMATION_ALLOW_ONCE = "rider_click_permissions_allow_location_confirmation_allow_once"
    const val EVENT_RIDER_CLICK_PERMISSIONS_ALLOW_LOCATION_CONFIRMATION_ALLOW_WHILE_USING = "rider_click_permissions_allow_location_confirmation_allow_while_using"
    const val EVENT_RIDER_CLICK_PERMISSIONS_ALLOW_NOTIFICATION = "rider_click_permissions_allow_notification"
    /**
     * Outcome strings use the rider_event_ form. Registration success ends in
     * "registration_successful", while the failure string at 176 ends in
     * "registration_unsuccessful".
     */
    const val EVENT_RIDER_EVENT_INCORRECT_OR_EXPIRED_OTP = "rider_event_incorrect_or_expired_otp"
    const val EVENT_RIDER_EVENT_OTP_EXPIRED = "rider_event_otp_expired"
    const val EVENT_RIDER_EVENT_REGISTRATION_SUCCESS = "rider_event_registration_successful"
    const val EVENT_RIDER_EVENT_OTP_VERIFIED = "rider_event_otp_verified"
    const val EVENT_RIDER_EVENT_REGISTRATION_UNSUCCESSFUL = "rider_event_registration_unsuccessful"
    const val EVENT_RIDER_EVENT_REGISTRATION_EMAIL_ERROR = "rider_event_registration_email_error"
    /**
     * The constant names here leave out RIDER, but the values still start with rider_event_.
     */
    const val EVENT_VERIFY_ACCOUNT_POPUP = "rider_event_verify_account_popup"
    const val EVENT_SET_SECURITY_PIN = "rider_event_set_security_pin"
    /**
     * View strings use rider_view_. EVENT_RIDER_VIEW_PERMISSION maps to the plural
     * rider_view_permissions, and the three permission screens below extend that prefix.
     */
    const val EVENT_RIDER_VIEW_LANDING = "rider_view_landing"
    const val EVENT_RIDER_VIEW_REGISTRATION = "rider_view_registration"
    const val EVENT_RIDER_VIEW_PERMISSION = "rider_view_permissions"
    const val EVENT_RIDER_VIEW_PERMISSIONS_ALLOW_LOCATION_CONFIRMATION = "rider_view_permissions_allow_location_confirmation"
    const val EVENT_RIDER_VIEW_PERMISSIONS_ALLOW_LOCATION = "rider_view_permissions_allow_location"
    const val EVENT_RIDER_VIEW_PERMISSIONS_ALLOW_NOTIFICATION = "rider_view_permissions_allow_notification"
    const val EVENT_RIDER_VIEW_OTP = "rider_view_otp"
    const val EVENT_RIDER_VIEW_WELCOME_ENTER_MOBILE_NUMBER = "rider_view_welcome_enter_mobile_number"
    const val EVENT_RIDER_EVENT_APP_LAUNCHED = "rider_event_app_launched"
    /**
     * Promo code strings: the request and its two results share the prefix rider_event_, and the
     * results differ only in the suffix successful or unsuccessful. EVENT_APPLY_PROMO_CODE at 14
     * (event_ApplyPromoCode) and EVENT_PROMO_CODE at 484 are separate strings.
     */
    const val EVENT_RIDER_EVENT_APPLY_PROMO_CODE = "rider_event_apply_promo_code"
    const val EVENT_RIDER_EVENT_PROMO_CODE_APPLIED_SUCCESSFUL = "rider_event_promo_code_applied_successful"
    const val EVENT_RIDER_EVENT_PROMO_CODE_APPLIED_UNSUCCESSFUL = "rider_event_promo_code_applied_unsuccessful"
    const val EVENT_RIDER_CLICK_LANDING_SCAN_QR = "rider_click_landing_scan_qr"
    const val EVENT_RIDER_CLICK_REGISTRATION_NEXT = "rider_click_registration_next"
    const val EVENT_RIDER_CLICK_PRECANCEL_BOOKING = "rider_click_precancel_booking"
    const val EVENT_RIDER_CLICK_OFFERS_TILE = "rider_click_offers_tile"
    /**
     * The NTA change prompt has one rider_event_ string for the prompt and two rider_click_
     * strings for its change and retry buttons; all three end in nta_change_prompt.
     */
    const val EVENT_RIDER_CLICK_CHANGE_NTA_CHANGE_PROMPT = "rider_click_change_nta_change_prompt"
    const val EVENT_RIDER_CLICK_RETRY_NTA_CHANGE_PROMPT = "rider_click_retry_nta_change_prompt"
    const val EVENT_RIDER_EVENT_NTA_CHANGE_PROMPT = "rider_event_nta_change_prompt"
    const val EVENT_RIDER_CLICK_PROMO_CODE_DETAILS = "rider_click_promo_code_details"
    /**
     * Ride-later and scheduling strings run to 210. The welcome prompt has a view string plus
     * continue and close clicks, and the schedule popup has confirm and cancel clicks plus the
     * rider_event_ride_scheduled outcome.
     */
    const val EVENT_RIDER_CLICK_RIDE_LATER_WELCOME_CONTINUE = "rider_click_ride_later_welcome_continue"
    const val EVENT_RIDER_CLICK_RIDE_LATER_WELCOME_CLOSE = "rider_click_ride_later_welcome_close"
    const val EVENT_RIDER_VIEW_RIDE_LATER_WELCOME_PROMPT = "rider_view_ride_later_welcome_prompt"
    const val EVENT_RIDER_VIEW_SCHEDULE_RIDE_PICKER = "rider_view_schedule_ride_picker"
    const val EVENT_RIDER_CLICK_RIDE_LATER_TILE = "rider_click_ride_later_tile"
    const val EVENT_RIDER_CLICK_RIDE_LATER_BUTTON = "rider_click_ride_later_button"
    const val EVENT_RIDER_CLICK_SCHEDULE_RIDE = "rider_click_schedule_ride"
    const val EVENT_RIDER_VIEW_SCHEDULED_RIDE_POPUP = "rider_view_scheduled_ride_popup"
    const val EVENT_RIDER_CLICK_SCHEDULE_CONFIRM = "rider_click_schedule_confirm"
    const val EVENT_RIDER_EVENT_RIDE_SCHEDULED = "rider_event_ride_scheduled"
    const val EVENT_RIDER_CLICK_SCHEDULE_CANCEL = "rider_click_schedule_cancel"
    const val EVENT_RIDER_CLICK_NOTIFICATION_TAB = "rider_click_notification_tab"
    const val EVENT_RIDER_CLICK_EDIT_MOBILE = "rider_click_edit_mobile"
    const val EVENT_RIDER_CLICK_ACCOUNT_TAB = "rider_click_account_tab"
    const val EVENT_RIDER_CLICK_LIMO_ENABLE_FASTER_MATCHING = "rider_click_limo_enable_faster_matching"
    const val EVENT_RIDER_CLICK_BOOK_NOW = "rider_click_book_now"
    const val EVENT_RIDER_CLICK_CANCEL_BOOKING = "rider_click_cancel_booking"
    /**
     * The fare-change and promo-unavailable popups each have three strings: the popup itself
     * (ending pop_up), accepted and rejected.
     */
    const val EVENT_RIDER_CLICK_BOOK_NOW_FARE_CHANGE_POP_UP = "rider_click_book_now_fare_change_pop_up"
    const val EVENT_RIDER_CLICK_BOOK_NOW_FARE_CHANGE_ACCEPTED = "rider_click_book_now_fare_change_accepted"
    const val EVENT_RIDER_CLICK_BOOK_NOW_FARE_CHANGE_REJECTED = "rider_click_book_now_fare_change_rejected"
    const val EVENT_RIDER_CLICK_BOOK_PROMO_NO_LONGER_AVAILABLE_POP_UP = "rider_click_book_promo_no_longer_available_pop_up"
    const val EVENT_RIDER_CLICK_BOOK_PROMO_NO_LONGER_AVAILABLE_ACCEPTED = "rider_click_book_promo_no_longer_available_accepted"
    const val EVENT_RIDER_CLICK_BOOK_PROMO_NO_LONGER_AVAILABLE_REJECTED = "rider_click_book_promo_no_longer_available_rejected"
    /**
     * From here to 234 several values use mixed case inside the snake_case form, as in
     * rider_click_CancellationReason_Cancel_Booking and rider_click_stay_with_Booking. The string
     * at 228 starts with rider_events_, so a prefix match on "rider_event_" with the trailing
     * underscore does not catch it.
     */
    const val EVENT_RIDER_CLICK_CANCELLATION_REASON_CANCEL_BOOKING = "rider_click_CancellationReason_Cancel_Booking"
    const val EVENT_RIDER_CLICK_CANCELLATION_REASON_STAY_WITH_BOOKING = "rider_click_Cancellation_Reason_Stay_With_Booking"
    const val EVENT_RIDER_CLICK_BOOK_NOW_ERROR = "rider_click_book_now_error"
    const val EVENT_RIDER_CLICK_STAY_WITH_BOOKING = "rider_click_stay_with_Booking"
    const val EVENT_RIDER_VIEW_CAR_SELECTION_PAGE = "rider_view_car_selection_page"
    const val EVENT_RIDER_EVENTS_LIMO_UPGRADE = "rider_events_Limo_upgrade"
    const val EVENT_RIDER_EVENT_LIMO_KEEP_STANDARD_BOOKING = "rider_event_limo_keep_standard_booking"
    const val EVENT_RIDER_VIEW_CANCELLATION_REASON_PAGE = "rider_view_CancellationReason_Page"
    const val EVENT_RIDER_VIEW_MORE_SERVICES = "rider_view_more_services"
    const val EVENT_RIDER_WHATS_NEW = "rider_event_whats_new"
    /**
     * These two values join words in camelCase after rider_, not with underscores.
     */
    const val EVENT_RIDER_CONFIRM_PICKUP = "rider_confirmPickUp"
    const val EVENT_RIDER_REPORT_MISSING_ADDRESS = "rider_reportMissingAddress"
    /**
     * Advanced booking strings run to 247. The names at 239 to 241 contain VIEW, but their values
     * are rider_event_AJ_ strings, so group them by value, not by name.
     */
    const val EVENT_RIDER_VIEW_ADVANCED_BOOKING_CONFIRMED = "rider_view_advanced_booking_confirmed"
    const val EVENT_RIDER_VIEW_ADVANCED_BOOKING_DRIVER_FOUND = "rider_view_advanced_booking_driver_found"
    const val EVENT_RIDER_VIEW_ADVANCED_BOOKING_DETAILS = "rider_view_advanced_booking_details"
    const val EVENT_RIDER_VIEW_ADVANCED_BOOKING_PAYMENT_DECLINED = "rider_view_advanced_booking_payment_declined"
    const val EVENT_RIDER_VIEW_ADVANCED_BOOKING_NOT_ALLOW_AIRPORT = "rider_event_AJ_notAllowAirport"
    const val EVENT_RIDER_VIEW_ADVANCED_BOOKING_PAYMENT_CHANGE_TO_ONBOARD = "rider_event_AJ_paymentChangeToOnBoard"
    const val EVENT_RIDER_VIEW_ADVANCED_BOOKING_MODIFY_PAYMENT_SUCCESS = "rider_event_AJ_modifyPaymentSuccess"
    /**
     * The value has a ">" character and a capital-letter segment
     * (rider_click_AJ_ChangePayment_NETS>24hrs), and both are part of the exact string.
     */
    const val EVENT_RIDER_CLICK_AJ_CHANGE_PAYMENT_NETS_OVER_24HRS = "rider_click_AJ_ChangePayment_NETS>24hrs"
    const val EVENT_RIDER_CLICK_ADVANCED_BOOKING_CALL_DRIVER = "rider_click_advanced_booking_call_driver"
    const val EVENT_RIDER_CLICK_ADVANCED_BOOKING_CHAT_DRIVER = "rider_click_advanced_booking_chat_driver"
    const val EVENT_RIDER_CLICK_ADVANCED_BOOKING_EDIT_PAYMENT = "rider_click_advanced_booking_edit_payment"
    const val EVENT_RIDER_CLICK_ADVANCED_BOOKING_CANCEL = "rider_click_advanced_booking_cancel"
    const val EVENT_RIDER_CLICK_ADVANCED_BOOKING_CONTACT_SUPPORT = "rider_click_advanced_booking_contact_support"
    /**
     * Shopfront strings in the rider_ form: clicks here, and views at 254 to 258, including two
     * address-error views and the banner ad view.
     */
    const val EVENT_RIDER_CLICK_SHOPFRONT_SAVED_ADDRESS = "rider_click_shopfront_saved_address"
    const val EVENT_RIDER_CLICK_SHOPFRONT_RECENT_ADDRESS = "rider_click_shopfront_recent_address"
    const val EVENT_RIDER_CLICK_SHOPFRONT_BANNER_AD = "rider_click_shopfront_banner_ad"
    const val EVENT_RIDER_CLICK_SHOPFRONT_JOURNEY_ADDRESS = "rider_click_shopfront_journey_address"
    const val EVENT_RIDER_CLICK_SHOPFRONT_LATER_BUTTON = "rider_click_shopfront_later_button"
    const val EVENT_RIDER_CLICK_SHOPFRONT_DESTINATION_SEARCH_BAR = "rider_click_shopfront_destination_search_bar"
    const val EVENT_RIDER_VIEW_SHOPFRONT = "rider_view_shopfront"
    const val EVENT_RIDER_VIEW_SHOPFRONT_SAVED_ADDRESS_ERROR = "rider_view_shopfront_saved_address_error"
    const val EVENT_RIDER_VIEW_SHOPFRONT_RECENT_ADDRESS_ERROR = "rider_view_shopfront_recent_address_error"
    const val EVENT_RIDER_VIEW_SHOPFRONT_BANNER_AD = "rider_view_shopfront_banner_ad"
    const val EVENT_RIDER_VIEW_SHOPFRONT_HOME = "rider_view_shopfront_home"
    /**
     * A camelCase "event_" string placed among rider_ strings; its position in the list has no
     * effect.
     */
    const val EVENT_CHANGE_CURRENT_LOCATION = "event_changeCurrentLocation"
    /**
     * The names say CLICK, but all four values use rider_event_deletion_rejection_ and end in
     * find_out_more, ok, cancel or contact_support. EVENT_DELETION_REJECTION at 474 is the same
     * string without the suffix.
     */
    const val EVENT_CLICK_DELETION_REJECTION_FIND_OUT_MORE = "rider_event_deletion_rejection_find_out_more"
    const val EVENT_CLICK_DELETION_REJECTION_OK = "rider_event_deletion_rejection_ok"
    const val EVENT_CLICK_DELETION_REJECTION_CANCEL = "rider_event_deletion_rejection_cancel"
    const val EVENT_CLICK_DELETION_REJECTION_CONTACT_SUPPORT = "rider_event_deletion_rejection_contact_support"
    const val EVENT_ZIG_BIZ_CURRENT_DEFAULT_SWIPE = "event_CorpbillingCurrentDefaultSwipe"
    const val EVENT_ZIG_BIZ_SET_DEFAULT_SWIPE = "event_CorpbillingSetDefaultSwipe"
    const val EVENT_ZIG_BIZ_DEFAULT_TOGGLE_OFF = "event_CorpbillingDefaultToggleOff"
    const val EVENT_ZIG_BIZ_DEFAULT_TOGGLE_ON = "event_CorpbillingDefaultToggleOn"
    const val EVENT_ZIG_BIZ_CLOSE_TOOLTIP_CLICK = "event_CorpbillingTooltipDismissButton"
    const val EVENT_CHANGE_PAYMENT_PROMO = "event_changePayment/Promo"
    /**
     * App update strings: the version-update event and three dialog strings (show, later, update)
     * share the prefix event_AppUpdateDialog.
     */
    const val EVENT_PROFILE_SWITCH_RIDE_SELECTION_CHANGED = "event_ProfileSwitchRideSelectionPage"
    const val EVENT_APP_VERSION_UPDATE = "event_AppVersionUpdate"
    const val EVENT_APP_UPDATE_DIALOG_CLICK_LATER = "event_AppUpdateDialogClickLater"
    const val EVENT_APP_UPDATE_DIALOG_CLICK_UPDATE = "event_AppUpdateDialogClickUpdate"
    const val EVENT_APP_UPDATE_DIALOG_SHOW = "event_AppUpdateDialogShow"
    /**
     * These three plain snake_case words carry no prefix and are grouped apart from the parameter
     * keys that follow.
     */
    const val NO_WAITING_ZONE = "no_waiting_zone"
    const val PIN_IN_BOUNDARY = "pin_in_boundary"
    const val NEAREST_TO_YOU = "nearest_to_you"
    /**
     * Parameter keys start here. Most are camelCase, but the casing differs from key to key and is
     * part of each key, as with RATING ("Rating") and ERROR ("Error").
     */
    const val TAB = "tab"
    const val SERVICE = "service"
    const val PRODUCT_TYPE = "productType"
    const val COUNTRY_CODE = "countryCode"
    const val LOCATION_CATEGORY = "locationCategory"
    const val PROMO_CODE = "promoCode"
    const val SAVED_PLACE = "savedPlace"
    const val FEEDBACK = "feedback"
    const val RATING = "Rating"
    const val SEARCH_QUERY = "searchQuery"
    const val PICKUP = "pickUp"
    const val DROP_OFF = "dropOff"
    const val FEEDBACK_CATEGORY = "feedbackCategory"
    /**
     * Address reference keys: this one is addRef, while START_ADDRESS_REF (startAddrRef),
     * END_ADDRESS_REF (endAddrRef) and END_ADDR_REF_TWO (endAddrRef2) are separate keys further
     * down.
     */
    const val ADD_REF = "addRef"
    const val ADDRESS = "address"
    const val ADDR_LAT = "addrLat"
    const val ADDR_LNG = "addrLng"
    /**
     * The "_str" suffix is part of the key string, so this key is adName_str, not adName.
     */
    const val AD_NAME = "adName_str"
    const val PICKUP_DATETIME = "pickUpDateTIme"
    const val RETURN_TIME = "returnTime"
    const val DATE = "date"
    const val TIME = "time"
    const val ERROR = "Error"
    const val TITLE = "title"
    /**
     * These two keys are all lowercase with no word breaks, unlike the camelCase keys around them.
     */
    const val CHANNEL_NAME = "channelname"
    const val QUICK_RESPONSE_TEXT = "quickresponsetext"
    const val TIMESTAMP = "timestamp"
    /**
     * MOBILE ("mobile"), PHONE_NUMBER ("phoneNumber") and USER_PROP_PHONE ("Phone") at 334 are
     * three distinct strings.
     */
    const val MOBILE = "mobile"
    const val PHONE_NUMBER = "phoneNumber"
    /**
     * NET_PRICE ("netPrice") is a separate key from NET_PRICE_H and NET_PRICE_L at 521 and 522.
     */
    const val NET_PRICE = "netPrice"
    const val LUGGAGE = "luggage"
    const val VEHICLE_ID = "vehicleID"
    const val AMOUNT = "amount"
    const val FARE_AMOUNT = "fareAmount"
    const val NOTES = "notes"
    /**
     * JOB_NO ("jobNo") and JOB_NUMBER ("jobNumber") at 342 are distinct keys, so using one in
     * place of the other changes the key that is sent.
     */
    const val JOB_NO = "jobNo"
    const val TRIP_PURPOSE = "tripPurpose"
    const val SECTION_NAME = "sectionName"
    /**
     * Three price keys; PRICE_MAX_METERED_TAXI and PRICE_MIN_METERED_TAXI differ only in Max or
     * Min.
     */
    const val PRICE_COMFORT_RIDE = "priceComfortRide"
    const val PRICE_MAX_METERED_TAXI = "priceMaxMeteredTaxi"
    const val PRICE_MIN_METERED_TAXI = "priceMinMeteredTaxi"
    /**
     * ID keys end in uppercase "ID" (userID, and vehicleID and tripID elsewhere).
     */
    const val USER_ID = "userID"
    const val REMARKS = "remarks"
    const val DETAILS = "details"
    const val TYPE = "type"
    /**
     * SNAP_COUNT and the three permission-status keys below use snake_case, unlike the camelCase
     * keys above them.
     */
    const val SNAP_COUNT = "snap_count"
    const val LOCATION_PERMISSION_STATUS = "location_permission_status"
    const val CAMERA_PERMISSION_STATUS = "camera_permission_status"
    const val PUSH_PERMISSION_STATUS = "push_permission_status"
    const val MULTIPLE_LOCATION = "multipleLocation"
    /**
     * Four fixed lowercase status values; not_asked is the only one with an underscore.
     */
    const val PERMISSION_STATUS_GRANTED = "granted"
    const val PERMISSION_STATUS_DENIED = "denied"
    const val PERMISSION_STATUS_LIMITED = "limited"
    const val PERMISSION_STATUS_NOT_ASKED = "not_asked"

    /**
     * Two user-property keys, each a single capitalised word.
     */
    const val USER_PROP_IDENTITY = "Identity"
    const val USER_PROP_PHONE = "Phone"

    /**
     * State-change keys: currentState, newState and eventReason.
     */
    const val CURRENT_STATE = "currentState"
    const val NEW_STATE = "newState"
    const val EVENT_REASON = "eventReason"
    const val BOOKING_TYPE = "bookingType"
    const val IS_SURGE = "isSurge"
    const val PAX = "pax"
    const val JOB_NUMBER = "jobNumber"
    const val PAYMENT_MODE = "paymentMode"
    const val EMAIL_VERIFIED = "emailVerified"
    const val NO_OF_HOURS = "noOfHours"
    /**
     * These three keys are capitalised, and TOTAL_POINTS and VEHICLE_TYPE contain a space, which
     * is part of each key.
     */
    const val TOTAL_POINTS = "Total points"
    const val TIER = "Tier"
    const val VEHICLE_TYPE = "Vehicle Type"
    const val TRIP_ID = "tripID"
    /**
     * SCREEN_NAME is the key "screenName". The SCREEN_ constants that follow are values, most of
     * them PascalCase and ending in "Page".
     */
    const val SCREEN_NAME = "screenName"
    const val SCREEN_AIRPORT_RIDE = "AirportRidePage"
    const val SCREEN_ZIG_BIZ_DETAILS = "CorpbillingDetailsPage"
    const val SCREEN_CAR_SELECTION = "CarSelectionPage"
    const val SCREEN_NOTIFICATION_DETAILS = "NotificationDetailsPage"
    const val SCREEN_NOTIFICATION = "NotificationPage"
    const val SCREEN_BOOKING_MORE_OPTIONS = "BookingMoreOptions"
    const val SCREEN_BOOKING_SELECTION = "BookingSelectionPage"
    const val SCREEN_CHOOSE_THIS_PICKUP = "ChooseThisPickupPage"
    const val SCREEN_CREATE_PROFILE = "CreateProfilePage"
    const val SCREEN_AIRPORT_RESTRICTION_LANDING = "AirportRestrictionLandingPage"
    const val SCREEN_EMAIL_UPDATE = "EmailUpdatePage"
    const val SCREEN_SERVICE_PROMOTION = "ServicePromotionPage"
    const val SCREEN_STREET_HAIL_PAIR = "StreetHailPairPage"
    /**
     * This screen value has no "Page" suffix, and the word "Streethail" has a lowercase h.
     */
    const val SCREEN_STREET_HAIL_PAIRING_SUCCESS = "StreethailPairingSuccess"
    const val SCREEN_CAR_RIDE_LANDING = "CarRideLandingPage"
    const val SCREEN_MORE_SERVICES = "MoreServicesPage"
    const val SCREEN_BUS_RIDES_LANDING = "BusRidesLandingPage"
    const val SCREEN_COMFORT_PROTECT_LANDING = "ComfortProtectLandingPage"
    /**
     * Several screen values here and at 413 and 415 to 419 use the rider_view_ form, not a
     * PascalCase Page name.
     */
    const val SCREEN_VERIFY_EMAIL = "rider_view_verify_email"
    const val SCREEN_SAVED_PLACES = "SavedPlacesPage"
    const val SCREEN_ADD_HOME = "AddHomePage"
    const val SCREEN_EDIT_HOME = "EditHomePage"
    const val SCREEN_ADD_WORK = "AddWorkPage"
    const val SCREEN_EDIT_WORK = "EditWorkPage"
    const val SCREEN_MANAGE_PAYMENT = "ManagePaymentPage"
    const val SCREEN_CREDIT_CARD = "CreditCardPage"
    const val SCREEN_NETS_DETAILS = "NetsDetailsPage"
    const val SCREEN_CREDIT_CARD_DETAILS = "CardDetailsPage"
    const val SCREEN_CABCHARGE_DETAILS = "CabchargeDetailsPage"
    const val SCREEN_PAYLAH_DETAILS = "PaylahDetailsPage"
    const val SCREEN_INCLUDE_OUTSTANDING_FEES = "IncludeOutstandingFeesPage"
    const val SCREEN_PROMO_REDEEM = "PromoRedeemPage"
    const val SCREEN_CANCEL_TRIP = "CancelTripPage"
    const val SCREEN_ACCOUNT = "AccountPage"
    const val SCREEN_HELP_CENTRE = "HelpCentreLandingPage"
    const val SCREEN_LOOKING_FOR_RIDE = "LookingForRidePage"
    const val SCREEN_RIDE_INFO = "RideInfoPage"
    const val SCREEN_RIDE_SUMMARY = "RideSummaryPage"
    const val SCREEN_FORCE_UPDATE = "ForceUpdatePage"
    const val SCREEN_SPLASH = "SplashPage"
    const val SCREEN_ON_BOARDING = "OnboardingPage"
    const val SCREEN_ON_BOARDING_MOBILE_NUMBER = "OnboardingMobileNumberPage"
    const val SCREEN_OTP = "OTPPage"
    const val SCREEN_COUNTRY_NUMBER = "CountryNumberPage"
    const val SCREEN_USER_PROFILE = "UserProfilePage"
    const val SCREEN_HISTORY_ALL_ACTIVITIES = "HistoryAllActivitiesPage"
    const val SCREEN_ACTIVITY_TRIP_DETAILS = "ActivityTripDetailsPage"
    const val SCREEN_GRANT_LOCATION = "GrantLocationPage"
    const val SCREEN_GRANT_TRACKING = "GrantTrackingPage"
    const val SCREEN_GRANT_NOTIFICATION = "GrantNoticationsPage"
    const val SCREEN_DRIVER_FOUND = "DriverFoundPage"
    const val SCREEN_OTW = "OTWPage"
    const val SCREEN_DRIVER_ARRIVING = "DriverArrivingPage"
    const val SCREEN_DRIVER_ARRIVED = "DriverArrivedPage"
    const val SCREEN_IN_PROGRESS_ALL_ACTIVITIES = "InProgressAllActivitiesPage"
    /**
     * Short uppercase screen values such as PUDOPage, OTWPage and AJTripDetailsPage are used as
     * they stand.
     */
    const val SCREEN_PUDO = "PUDOPage"
    const val SCREEN_AJ_TRIP_DETAILS = "AJTripDetailsPage"
    const val SCREEN_AJ_CONFIRMATION = "AJConfirmationPage"
    const val SCREEN_ADD_CREDIT_CARD = "AddCreditCardPage"
    const val SCREEN_PAY_ONBOARD_DETAILS = "PayOnboardDetailsPage"
    const val SCREEN_RATE_US = "RateUsPage"
    const val SCREEN_RIDE_FEEDBACK_SUBMITTED = "RideFeedbackSubmittedPage"
    const val SCREEN_CREATE_PIN = "rider_view_create_pin"
    const val SCREEN_ADD_NEW_LOCATION = "AddNewLocationPage"
    const val SCREEN_CHANGE_EMAIL = "rider_view_change_email"
    const val SCREEN_ACCOUNT_SAFETY = "rider_view_account_safety"
    const val SCREEN_VERIFY_PIN = "rider_view_verify_pin"
    const val SCREEN_ENTER_PIN = "rider_view_enter_pin"
    const val SCREEN_PIN_SET = "rider_view_pin_set"
    const val SCREEN_SHOP_FRONT = "ShopfrontPage"
    /**
     * From here to the end the constants are sorted by name, not grouped by kind, so event names,
     * parameter keys and fixed values are interleaved. "Arrival Status" contains a space.
     */
    const val ARRIVAL_STATUS = "Arrival Status"
    const val BUS = "bus"
    const val BUS_TYPE = "busType"
    /**
     * Two distinct keys: cancellationReason and "Cancellation Reason" with a space.
     */
    const val CANCELLATION_REASON = "cancellationReason"
    const val CANCELLATION_REASON_PARAM = "Cancellation Reason"
    const val COMFORT_RIDE_FARE = "ComfortRIDEFare"
    const val END_ADDRESS_REF = "endAddrRef"
    const val END_ADDR_REF_TWO = "endAddrRef2"
    const val EVENT_AJ_TRIP_DETAILS = "event_AJTripDetails"
    /**
     * The AV group mixes verbs in its values (change, click, view, confirm, submitted, select) and
     * also includes rider_event_push_opened and rider_event_push_shown, whose values carry no AV
     * marker.
     */
    const val EVENT_AV_ACTIVITIES_FILTER_CHANGE = "rider_change_av_activities_filter"
    const val EVENT_AV_ACTIVITIES_TAB_CLICK = "rider_click_activities_tab"
    const val EVENT_AV_ACTIVITIES_VIEW = "rider_view_av_activities"
    const val EVENT_AV_INTRO_TOOLTIP_DISMISS = "rider_click_tooltip_intro_dismiss_av"
    const val EVENT_AV_INTRO_TOOLTIP_SHOWN = "rider_event_tooltip_intro_shown_av"
    const val EVENT_AV_PUSH_OPENED = "rider_event_push_opened"
    const val EVENT_AV_PUSH_SHOWN = "rider_event_push_shown"
    const val EVENT_AV_SF_ENTRY = "rider_view_home_av"
    const val EVENT_AV_SNACK_BAR_SHOWN = "rider_event_snackbar"
    const val EVENT_AV_SUPPORT_CALL_CONFIRM = "rider_confirm_av_support_call"
    const val EVENT_AV_SUPPORT_FORM_SUBMITTED = "rider_submitted_av_support_form"
    const val EVENT_AV_SUPPORT_ISSUE_TYPE_SELECT = "rider_select_av_support_issue_type"
    const val EVENT_BOOKING_DETAILS = "event_BookingDetails"
    const val EVENT_CHOOSE_OTHER_METHOD_ON_PAYMENT_EXPIRED = "event_ChooseAnotherMethodPopupButton"
    const val EVENT_CLICK_ACCOUNT_SAFETY_CHANGE_EMAIL = "rider_click_account_safety_change_email"
    const val EVENT_CLICK_ACCOUNT_SAFETY_VERIFY_EMAIL = "rider_click_account_safety_verify_email"
    /**
     * EVENT_CLICK_ constants in this sorted tail mostly map to rider_click_ strings, but the two
     * chat ones map to event_message strings.
     */
    const val EVENT_CLICK_CHAT_NOTIFICATION = "event_messageClickNotification"
    const val EVENT_CLICK_CHAT_NOW = "event_message"
    const val EVENT_CLICK_COMPLETE_SETUP = "rider_click_complete_setup"
    const val EVENT_CLICK_CREATE_PIN_NEED_HELP = "rider_click_create_pin_need_help"
    const val EVENT_CLICK_EMAIL_OTP_CONFIRM_CREATE_NEW_ACCOUNT = "rider_click_email_otp_confirm_create_new_account"
    const val EVENT_CLICK_EMAIL_OTP_CREATE_NEW_ACCOUNT = "rider_click_email_otp_create_new_account"
    const val EVENT_CLICK_ENTER_PIN_NEED_HELP = "rider_click_enter_pin_need_help"
    const val EVENT_CLICK_MANAGE_PAYMENT_VERIFY_NOW = "rider_click_manage_payment_verify_now"
    const val EVENT_CLICK_NETS_UNAVAILABLE_FIND_OUT_MORE = "rider_click_nets_unavailable_find_out_more"
    const val EVENT_CLICK_NETS_UNAVAILABLE_OK = "rider_click_nets_unavailable_ok"
    const val EVENT_CLICK_NETS_UNAVAILABLE_UPDATE_PAYMENT = "rider_click_nets_unavailable_update_payment"
    /**
     * These values carry no prefix at all: NTAOptionSkip and NTAOptionSwitch here, and
     * rideInformationClick, rideOptionClick and rideSectionClick at 460 to 462.
     */
    const val EVENT_CLICK_NTA_SKIP_OPTION = "NTAOptionSkip"
    const val EVENT_CLICK_NTA_SWITCH_OPTION = "NTAOptionSwitch"
    const val EVENT_CLICK_PIN_SET_CONTINUE = "rider_click_pin_set_continue"
    const val EVENT_CLICK_RIDE_INFORMATION = "rideInformationClick"
    const val EVENT_CLICK_RIDE_OPTION = "rideOptionClick"
    const val EVENT_CLICK_RIDE_SECTION_TAB = "rideSectionClick"
    const val EVENT_CLICK_SET_SECURITY_PIN_NOT_NOW = "rider_click_set_security_pin_not_now"
    const val EVENT_CLICK_SET_SECURITY_PIN_SET_PIN = "rider_click_set_security_pin"
    const val EVENT_CLICK_VERIFY_ACCOUNT_POPUP_NOT_NOW = "rider_click_verify_account_popup_not_now"
    const val EVENT_CLICK_VERIFY_ACCOUNT_POPUP_VERIFY = "rider_click_verify_account_popup_verify"
    const val EVENT_CLICK_VERIFY_EMAIL_RESEND = "rider_click_verify_email_resend"
    const val EVENT_CLICK_VERIFY_EMAIL_USE_PIN = "rider_click_verify_email_use_pin"
    const val EVENT_CLICK_VERIFY_PIN_CONFIRM_PIN = "rider_click_verify_pin_confirm_pin"
    const val EVENT_CLOSE_PAY_ONBOARD_SUCCESS_SNACKBAR = "event_PayOnboardSuccessSnackbarDismissButton"
    const val EVENT_COMPLETE_SETUP = "rider_event_complete_setup"
    const val EVENT_CONFIRM_AND_PAY = "event_ConfirmAndPay"
    /**
     * PIN strings: a rider_event_ submit string here, and rider_input_ strings for creating and
     * verifying the PIN at 476 and 477.
     */
    const val EVENT_CREATE_PIN_SUBMIT = "rider_event_create_pin_submit"
    const val EVENT_DELETION_REJECTION = "rider_event_deletion_rejection"
    const val EVENT_FORCE_CASHLESS_UPDATE_NOW = "event_ForceCashlessUpdateNow"
    const val EVENT_INPUT_CREATE_PIN = "rider_input_create_pin"
    const val EVENT_INPUT_VERIFY_PIN = "rider_input_verify_pin"
    const val EVENT_MANAGE_PAYMENT_RESTORE_PAYMENT = "rider_view_manage_payment_restore_payment"
    const val EVENT_NETS_UNAVAILABLE = "rider_event_nets_unavailable"
    /**
     * The two payment sync values are all lowercase snake_case after the "event_" prefix.
     */
    const val EVENT_PAYMENTS_SYNC_FAILURE = "event_payments_sync_failure"
    const val EVENT_PAYMENTS_SYNC_SUCCESSFUL = "event_payments_sync_successful"
    const val EVENT_PAY_OUTSTANDING_FROM_ACTIVITIES = "event_PayOutstandingFromActivities"
    const val EVENT_PAY_OUTSTANDING_FROM_TRIP_DETAILS = "event_PayOutstandingFromTripDetails"
    const val EVENT_PROMO_CODE = "event_PromoCode"
    /**
     * The values are the shopfront tile click and view strings; the constant names hold the
     * letters SF and AV, which do not appear in the values.
     */
    const val EVENT_SF_AV_TILE_CLICK = "rider_click_shopfront_tiles"
    const val EVENT_SF_AV_TILE_VIEW = "rider_view_shopfront_tiles"
    /**
     * Tipping strings run to 508. Selections come in select and unselect pairs (feedback category,
     * feedback rating, preset amount). Send-tip and submit-feedback results each have a success
     * and a failure string.
     */
    const val EVENT_TIPPING_CLICK_CHOOSE_PAYMENT = "rider_click_tipping_choose_payment"
    const val EVENT_TIPPING_CLICK_CLEAR_AMOUNT = "rider_click_tipping_clear_amount"
    const val EVENT_TIPPING_CLICK_SEND_TIP = "rider_click_tipping_send_tip"
    const val EVENT_TIPPING_CLICK_SKIP = "rider_click_tipping_skip"
    const val EVENT_TIPPING_CLICK_SUBMIT_AND_SEND_TIP = "rider_click_tipping_submit_and_send_tip"
    const val EVENT_TIPPING_CLICK_SUBMIT_FEEDBACK = "rider_click_tipping_submit_feedback"
    const val EVENT_TIPPING_CLICK_THANKS_DONE = "rider_click_thanks_for_supporting_driver_done"
    const val EVENT_TIPPING_CLICK_THANKS_VIEW_RECEIPT = "rider_click_thanks_for_supporting_driver_view_receipt"
    const val EVENT_TIPPING_SELECT_FEEDBACK_CATEGORY = "rider_select_feedback_category"
    const val EVENT_TIPPING_SELECT_FEEDBACK_RATING = "rider_select_feedback_rating"
    const val EVENT_TIPPING_SELECT_PAYMENT_METHOD = "rider_select_tipping_payment_method"
    const val EVENT_TIPPING_SELECT_PRESET = "rider_select_tipping_preset_amount"
    const val EVENT_TIPPING_SEND_TIP_FAILURE = "rider_event_tipping_send_tip_failure"
    const val EVENT_TIPPING_SEND_TIP_SUCCESS = "rider_event_tipping_send_tip_success"
    const val EVENT_TIPPING_SUBMIT_FEEDBACK_FAILURE = "rider_event_tipping_submit_feedback_failure"
    const val EVENT_TIPPING_SUBMIT_FEEDBACK_SUCCESS = "rider_event_tipping_submit_feedback_success"
    const val EVENT_TIPPING_UNSELECT_FEEDBACK_CATEGORY = "rider_unselect_feedback_category"
    const val EVENT_TIPPING_UNSELECT_FEEDBACK_RATING = "rider_unselect_feedback_rating"
    const val EVENT_TIPPING_UNSELECT_PRESET = "rider_unselect_tipping_preset_amount"
    const val EVENT_TIPPING_VIEW_AMOUNT_ERROR = "rider_view_tipping_amount_error"
    const val EVENT_TIPPING_VIEW_SECTION = "rider_view_tipping_section"
    const val EVENT_TIPPING_VIEW_THANKS = "rider_view_thanks_for_supporting_driver"
    const val EVENT_VIEW_EMAIL_OTP_CREATE_NEW_ACCOUNT = "rider_view_email_otp_create_new_account"
    const val EVENT_VIEW_NOTIFICATION_DETAILS = "event_ViewNotificationDetails"
    const val EVENT_VIEW_PERMISSIONS_SELECT_CONTINUE = "rider_view_permissions_select_continue"
    const val EVENT_VIEW_PERMISSIONS_SELECT_LOCATION = "rider_view_permissions_select_location"
    const val EVENT_VIEW_PERMISSIONS_SELECT_NOTIFICATION = "rider_view_permissions_select_notification"
    const val EVENT_VIEW_PROFILE = "event_ViewProfile"
    const val FARE_TYPE = "fareType"
    const val FAV_LOCATION = "favLocation"
    /**
     * These two values begin with a digit ("4Seater..."). The six-seven limousine fares at 540 and
     * 541 spell the number as words.
     */
    const val LIMO_METER_FARE = "4SeaterLimoMeterFare"
    const val LIMO_TRANSFER_FARE = "4SeaterLimoTransferFare"
    const val METER_FARE = "MeterFare"
    const val NAME_OF_LOCATION = "nameOfLocation"
    const val NET_PRICE_H = "netPriceH"
    const val NET_PRICE_L = "netPriceL"
    /**
     * Numbered product-type keys spell the number as a word (productTypeTwo to productTypeSix).
     * There is no ONE variant here, and PRODUCT_TYPE at 280 is the plain "productType".
     */
    const val PRODUCT_TYPE_FIVE = "productTypeFive"
    const val PRODUCT_TYPE_FOUR = "productTypeFour"
    const val PRODUCT_TYPE_SIX = "productTypeSix"
    const val PRODUCT_TYPE_THREE = "productTypeThree"
    const val PRODUCT_TYPE_TWO = "productTypeTwo"
    /**
     * The recommended keys (fare type, ride option name, seat capacity, tags) each have a selected
     * counterpart at 536 to 539 with the same stem, and the plain stems appear as their own keys.
     */
    const val RECOMMENDED_FARE_TYPE = "recommendedFareType"
    const val RECOMMENDED_RIDE_OPTION_NAME = "recommendedRideOptionName"
    const val RECOMMENDED_SEAT_CAPACITY = "recommendedSeatCapacity"
    const val RECOMMENDED_TAGS = "recommendedTags"
    const val RIDE_OPTION_GROUP = "rideOptionGroup"
    const val RIDE_OPTION_NAME = "rideOptionName"
    const val RIDE_OPTION_SECTION = "rideOptionSection"
    const val SEAT_CAPACITY = "seatCapacity"
    const val SELECTED_FARE_TYPE = "selectedFareType"
    const val SELECTED_RIDE_OPTION_NAME = "selectedRideOptionName"
    const val SELECTED_SEAT_CAPACITY = "selectedSeatCapacity"
    const val SELECTED_TAGS = "selectedTags"
    const val SIX_SEVEN_LIMO_METER_FARE = "sixSevenLimoMeterFare"
    const val SIX_SEVEN_LIMO_TRANSFER_FARE = "sixSevenLimoTransferFare"
    const val START_ADDRESS_REF = "startAddrRef"
    /**
     * TAGS ("tags") and TRIP_TAG ("tripTag") are separate keys from the recommendedTags and
     * selectedTags keys above.
     */
    const val TAGS = "tags"
    const val TRIP_TAG = "tripTag"

}
