package com.ralrivio.ngp.car_ride_ui.favourites.save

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
 * This class holds no state and cannot be instantiated. Every function forwards to
 * TaxiNavGraphDirections and returns its NavDirections, so each action from this screen is a
 * global action of that graph.
 */
public class SaveFavouriteFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalLanding(): NavDirections =
        TaxiNavGraphDirections.actionGlobalLanding()

    /**
     * shouldShowButton defaults to false, so a call without arguments passes false explicitly.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)

    /**
     * Confirm booking defaults to a VERTICAL animation. Pickup/drop-off, promo codes and manage
     * payment default to DEFAULT instead, so changing one default leaves the others alone.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective
        = AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalConfirmBooking(key, animDirective)

    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective
        = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key, animDirective)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

    /**
     * Three Booleans are forwarded by position, each defaulting to false. Swapping any two still
     * compiles, so keep the order matched to the target call.
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.actionGlobalEditProfile(
        enableCDGComms,
        enable3rdComms,
        unsubscribeEmail
        )

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs):
        NavDirections = TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBooking(key)

    public fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.actionGlobalShopFront()

    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

    /**
     * journey defaults to null, so the target is reached without a Journey when none is passed.
     */
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

    /**
     * Both arguments are optional: the flag defaults to false and singPassDetail defaults to null.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalDetailPayment(key)

    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

    /**
     * feedbackType defaults to -1 rather than 0, and feature defaults to Feature.Others. Both are
     * resolved here, so a call through this method never falls back on the target's own defaults.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null
    ): NavDirections = TaxiNavGraphDirections.actionGlobalFeedback(
        jobNo,
        feedbackType,
        feature,
        isDestination,
        selectedLocation
        )

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterSingpass()

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalSelectCountry(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

    /**
     * This also defaults to VERTICAL, the same as confirm booking.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective
        = AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew, animDirective)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

    /**
     * All four arguments are Strings passed on by position. Reordering these parameters, or those
     * of the target call, still compiles but hands each value to the wrong argument.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String
    ): NavDirections = TaxiNavGraphDirections.actionGlobalChooseProfile(
        tripType,
        tripCode,
        tripPurpose,
        tripDescription
        )

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

    /**
     * This has the same argument type and null default as actionGlobalBookARide; only the chosen
     * action differs.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

    public fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections
        = TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective
        = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)

    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

    /**
     * This takes the same CancellationReasonArgs as actionGlobalCarRidesBackToShopfront. The two
     * differ only in which action of the graph they resolve to, so choose by destination, not by
     * argument type.
     */
    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCancelReason(key)

    public fun actionGlobalSplashScreen(): NavDirections =
        TaxiNavGraphDirections.actionGlobalSplashScreen()

    /**
     * key is nullable and defaults to null, so the guideline screen can be opened without one.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

    /**
     * key is nullable and defaults to null here as well.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

    public fun actionGlobalAccountDeletion(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountDeletion()

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToEditEmail(key)

    /**
     * checkInAppRating has no default, so every caller must supply it. The other Boolean flags in
     * this class all default to false.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

    /**
     * All three arguments have defaults: IN_PROGRESS, ALL and false. Passing only viewType or
     * filterType still leaves shouldApplyArgs false.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.actionGlobalActivities(
        viewType,
        filterType,
        shouldApplyArgs
        )

    public fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalFailure(key)

    /**
     * Only webViewData is required. The remaining arguments fall back to their defaults here
     * before being forwarded in this order.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others
    ): NavDirections = TaxiNavGraphDirections.actionGlobalWebViewFragment(
        webViewData,
        enableSupportDeeplink,
        titleService,
        changeHeaderPage,
        feature
        )

    /**
     * refId, month and year are all Strings forwarded by position. Keep this order in step with
     * the target call, or the values land in the wrong slots without any type error.
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(
        refId,
        month,
        year,
        showClose,
        bookingDt
        )

    public fun actionGlobalEditMobile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEditMobile()

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections =
        TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

    /**
     * Both arguments are nullable and default to null, so a call with no arguments is valid.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective
        = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)

    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalLoginFragment(key)

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

    public fun actionGlobalAccountSafety(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountSafety()

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(key)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

    public fun actionGlobalEditName(): NavDirections = TaxiNavGraphDirections.actionGlobalEditName()

    /**
     * ratingDetailsEntity is required, while fromActivities defaults to false.
     */
    public fun actionGlobalToNgpRateDriverFragment(
      ratingDetailsEntity: NgpRatingDetails,
      fromActivities: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity,
        fromActivities)
  }
}
