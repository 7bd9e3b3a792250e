/*
 * Builds the NavDirections objects this fragment gives to a NavController to reach the
 * destinations of the shared navigation graph. Every function lives in the companion object and
 * returns one of two kinds of value. Some wrap a single global action id from R in an
 * ActionOnlyNavDirections. The rest return whatever the matching TaxiNavGraphDirections factory
 * gives for the same arguments, in the same order. No state is kept between calls, so the
 * functions can be called in any order. Kotlin fills in default values here before delegating, so
 * a caller that omits an argument gets the default written in this file.
 */
package com.ralrivio.ngp.car_ride_ui.feedback.postfeedback

import com.ralrivio.navigation.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.navigation.keys.FailureKey
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.ManageFavouritesArgs
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PairingArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.keys.RestoreAccountFailArgs
import com.ralrivio.navigation.keys.SaveFavouriteArgs
import com.ralrivio.navigation.keys.ScannerGuidelineKey
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.keys.SelectCountryKey
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.keys.TipFeedbackSuccessArgs
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.verifyemail.EditEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.taxi_data.local.entities.BookARideEntity

/**
 * The private constructor means nothing is ever instantiated, so callers reach the functions only
 * through the companion object.
 */
class PostFeedbackFragmentDirections private constructor() {
  companion object {
    /**
     * Both arguments are passed on unchanged. If the caller gives neither,
     * TaxiNavGraphDirections.verifyInfo receives false and null.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: kotlin.Boolean = false,
        singPassDetail: SingPassDetail? = null): NavDirections = TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding,
        singPassDetail)

    /**
     * ActionOnlyNavDirections holds only the action id, and its arguments bundle is empty, so the
     * destination gets no values from this call.
     */
    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    /**
     * The opt-in actions and the success action below each take one Boolean that defaults to
     * false. Passing true or false is the only thing that varies between calls.
     */
    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: kotlin.Boolean = false):
        NavDirections = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: kotlin.Boolean = false):
        NavDirections = TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    /**
     * The key is required and non-null. actionGlobalCancelReason below takes the same
     * CancellationReasonArgs type but sends it to a different factory, so the two calls are not
     * interchangeable.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * A null bookarideKey is the default and is passed on as null. actionGlobalBookARide accepts
     * the same optional entity but calls bookARide instead of bookARideBackToHome.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null):
        NavDirections = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    /**
     * All four Strings are required and passed by position. Swapping two of them at a call site
     * still compiles, but the destination then gets the values in the wrong slots.
     */
    public fun actionGlobalChooseProfile(tripType: kotlin.String, tripCode: kotlin.String,
        tripPurpose: kotlin.String, tripDescription: kotlin.String): NavDirections =
        TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose,
        tripDescription)

    public fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    /**
     * The three flags are independent and each is false unless set. For example,
     * actionGlobalEditProfile(enable3rdComms = true) passes false, true, false.
     */
    public fun actionGlobalEditProfile(enableCDGComms: kotlin.Boolean = false, enable3rdComms: kotlin.Boolean = false,
        unsubscribeEmail: kotlin.Boolean = false): NavDirections =
        TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

    /**
     * Although its name drops the Global prefix, it goes through the same TaxiNavGraphDirections
     * object as the global actions and passes along a key that may be null.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * Calling with no argument passes shouldShowButton as false to toMaintenance.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: kotlin.Boolean = false):
        NavDirections = TaxiNavGraphDirections.toMaintenance(shouldShowButton)

    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    /**
     * Every parameter is optional. With none given, the call passes null, -1, Feature.Others,
     * false and null in that order. feedbackType is a plain Int, so a caller can pass any value,
     * including -1.
     */
    public fun actionGlobalFeedback(jobNo: kotlin.String? = null, feedbackType: kotlin.Int = -1,
        feature: Feature = Feature.Others, isDestination: kotlin.Boolean = false,
        selectedLocation: NgpAddress? = null): NavDirections =
        TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature, isDestination,
        selectedLocation)

    /**
     * notificationId is a required non-null String. A caller that holds a nullable id must resolve
     * it before calling.
     */
    public fun actionGlobalNotifications(notificationId: kotlin.String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    public fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalSFServices(serviceGroupContainerKey: kotlin.String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    /**
     * Only webViewData is required. For example, actionGlobalWebViewFragment(data) passes (data,
     * false, "", false, Feature.Others) to TaxiNavGraphDirections.webView.
     */
    public fun actionGlobalWebViewFragment(webViewData: kotlin.String, enableSupportDeeplink: kotlin.Boolean =
        false, titleService: kotlin.String = "", changeHeaderPage: kotlin.Boolean = false,
        feature: Feature = Feature.Others): NavDirections =
        TaxiNavGraphDirections.webView(webViewData, enableSupportDeeplink,
        titleService, changeHeaderPage, feature)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    /**
     * This action and the other keyed actions that follow take a single non-null args object and
     * hand it to the factory unchanged. Building a valid key is the caller's job.
     */
    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * refId, month and year are required and all of type String, so their order must match at
     * every call site. showClose defaults to false and bookingDt to null.
     */
    public fun actionGlobalToTripDetailsFragment(refId: kotlin.String, month: kotlin.String, year: kotlin.String,
        showClose: kotlin.Boolean = false, bookingDt: kotlin.String? = null): NavDirections =
        TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose,
        bookingDt)

    public fun actionGlobalToAirportRideFragment(isFromAirport: kotlin.Boolean = false):
        NavDirections = TaxiNavGraphDirections.toAirportRide(isFromAirport)

    /**
     * A null journey is allowed and is the default. The factory receives null when no Journey is
     * supplied.
     */
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    /**
     * The animDirective default here is DEFAULT. The WhatsNew and ConfirmBooking actions default
     * to VERTICAL instead, so leaving the argument out gives different animations depending on the
     * action.
     */
    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * whatsNew is non-null and has no default. animDirective falls back to VERTICAL unless the
     * caller overrides it.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    /**
     * Note the capitalisation refID here, unlike refId in actionGlobalToTripDetailsFragment. This
     * matters to callers who use named arguments.
     */
    public fun actionGlobalToAdvanceTripDetailsFragment(refID: kotlin.String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    /**
     * ratingDetailsEntity must be supplied. fromActivities is false unless the caller passes true.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: kotlin.Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
        fromActivities)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.bookingChangePayment(key)

    /**
     * With no arguments, the call passes IN_PROGRESS, ALL and shouldApplyArgs false to
     * TaxiNavGraphDirections.activities.
     */
    public fun actionGlobalActivities(viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
        filterType: ActivitiesFilterType = ActivitiesFilterType.ALL, shouldApplyArgs: kotlin.Boolean =
        false): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    /**
     * This takes no arguments, so the splash destination gets an empty arguments bundle from this
     * call.
     */
    public fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

    /**
     * Unlike most keyed actions, this one also takes an animation, which defaults to VERTICAL.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.confirmBooking(key, animDirective)

    /**
     * checkInAppRating has no default, so every caller must pick a value. feature defaults to
     * Feature.Others, the same default used by the feedback and web view actions.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: kotlin.Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    /**
     * Both Strings are nullable and default to null, so actionGlobalShortcut() passes (null, null)
     * to TaxiNavGraphDirections.shortcut.
     */
    public fun actionGlobalShortcut(shortcut: kotlin.String? = null, id: kotlin.String? = null):
        NavDirections = TaxiNavGraphDirections.shortcut(shortcut, id)

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * Like the promo code and pickup actions, this defaults animDirective to DEFAULT and passes
     * the key and animation on in that order.
     */
    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.managePayment(key, animDirective)
  }
}
