/*
 * Builds the NavDirections objects that the booking screen hands to a Navigation component
 * NavController. Each function with parameters, except the ride-details one, forwards its
 * arguments unchanged and in order to TaxiNavGraphDirections, which decides the action id and the
 * bundle. Each parameterless function wraps a global action id in ActionOnlyNavDirections. The one
 * screen-local action, to ride details, is built by the private data class, which packs its fields
 * into a Bundle only when its arguments are read. No state is shared: each call returns a new
 * object, and nothing navigates until the caller passes that object to the controller.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.R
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
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.taxi_data.local.entities.BookARideEntity
import java.io.Serializable

/**
 * The private constructor stops anyone creating instances, so callers reach every factory through
 * the companion, for example BookingFragmentDirections.actionGlobalAccount().
 */
class BookingFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and gives an empty arguments Bundle, so
     * the destination receives no values from this call.
     */
    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalAccountDeletion(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalAccountSafety(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * Every parameter has a default, so a call with no arguments still works and forwards
     * IN_PROGRESS, ALL and false to the graph-level factory.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The null default is passed through as is; how a missing entity is handled is left to
     * TaxiNavGraphDirections.bookARide.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
      TaxiNavGraphDirections.bookARide(bookarideKey)

    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections
        = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    /**
     * The id and the argument bundle come from TaxiNavGraphDirections.toMaintenance; with no
     * argument, false is sent.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
      TaxiNavGraphDirections.toMaintenance(shouldShowButton)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
      TaxiNavGraphDirections.booking(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections
        = TaxiNavGraphDirections.bookingChangePayment(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
      TaxiNavGraphDirections.cancelReason(key)

    /**
     * This takes the same CancellationReasonArgs type as actionGlobalCancelReason, but it forwards
     * to a different graph-level factory, so the two calls lead to different actions.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
      TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four parameters are required Strings that are forwarded in this order. Swapping two of
     * them in a positional call still compiles, so named arguments are the safer way to call this.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * The default animation here is VERTICAL, while managePayment, pickup/drop-off and promo codes
     * default to DEFAULT, so leaving the argument out gives different transitions.
     */
    public fun actionGlobalConfirmBooking(
      key: ConfirmBookingArgs,
      animDirective: AnimDirective = AnimDirective.VERTICAL
    ): NavDirections = TaxiNavGraphDirections.confirmBooking(key, animDirective)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
      TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalEditMobile(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalEditName(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * The three flags default to false and are forwarded in declaration order, so a call with no
     * arguments sends all three as false.
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
      TaxiNavGraphDirections.failure(key)

    /**
     * Every argument is optional, so a call with no arguments forwards null, -1, Feature.Others,
     * false and null in that order.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
      TaxiNavGraphDirections.feedbackSearchAddress(key)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
      TaxiNavGraphDirections.loginFragment(key)

    /**
     * The key may be null, and it is null by default; the graph-level factory receives it
     * unchanged.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
      TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * This uses AnimDirective.DEFAULT unless the caller picks another directive, whereas
     * confirmBooking defaults to VERTICAL.
     */
    public fun actionGlobalManagePayment(
      key: ManagePaymentArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT
    ): NavDirections = TaxiNavGraphDirections.managePayment(key, animDirective)

    public fun actionGlobalNotifications(notificationId: String): NavDirections =
      TaxiNavGraphDirections.notifications(notificationId)

    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
      TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * When no key is given, the default value is forwarded unchanged to sfServices.
     */
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
      TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
      TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
      TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
      TaxiNavGraphDirections.selectCountry(key)

    public fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * Both shortcut values are nullable with null defaults and are passed in this order, so a
     * single positional argument fills shortcut, not extraShortcut.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, extraShortcut: String? = null):
        NavDirections = TaxiNavGraphDirections.shortcut(shortcut, extraShortcut)

    public fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
      TaxiNavGraphDirections.streethailPairing(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
      TaxiNavGraphDirections.toActiveBooking(key)

    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
      TaxiNavGraphDirections.toAddEditJourney(journey)

    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
      TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
      TaxiNavGraphDirections.toCreatePin(key)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
      TaxiNavGraphDirections.toEditEmail(key)

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
      TaxiNavGraphDirections.toManageFavourites(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * The rating details are required, and fromActivities defaults to false when the caller does
     * not say otherwise.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
      TaxiNavGraphDirections.toNgpStreetHail(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * The arguments key is required. The animation falls back to DEFAULT, as it does for the
     * promo-code list.
     */
    public fun actionGlobalToPickupDropOffFragment(
      key: PickUpDropOffArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT
    ): NavDirections = TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    public fun actionGlobalToPostFeedbackFragment(
      checkInAppRating: Boolean,
      feature: Feature = Feature.Others
    ): NavDirections = TaxiNavGraphDirections.toPostFeedback(checkInAppRating,
        feature)

    public fun actionGlobalToPromoCodeList(
      key: PromoCodesArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT
    ): NavDirections = TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
      TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
      TaxiNavGraphDirections.toSearching(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections
        = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * refId, month and year are required Strings forwarded by position. bookingDt stays null and
     * showClose stays false unless they are given.
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year,
        showClose, bookingDt)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
      TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
      TaxiNavGraphDirections.toVerifyPin(key)

    /**
     * The WhatsNew content is required. The transition defaults to VERTICAL, the same as
     * confirmBooking.
     */
    public fun actionGlobalToWhatsNewFragment(
      whatsNew: WhatsNew,
      animDirective: AnimDirective = AnimDirective.VERTICAL
    ): NavDirections = TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    /**
     * Both values are optional; with no arguments, false and a null SingPassDetail are forwarded
     * to verifyInfo.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections = TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding,
        singPassDetail)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
      TaxiNavGraphDirections.verifyOtp(key)

    /**
     * Only webViewData is required. The other four parameters fall back to their defaults and are
     * forwarded in declaration order.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * Unlike the other functions here, this builds the screen-local action object itself. All four
     * values are passed explicitly, so the defaults on the data class only matter when it is
     * constructed directly.
     */
    public fun actionBookingFragmentToNgpRideDetailsFragment(
      fare: NgpFares,
      isAtAirportTerminal: Boolean = false,
      groupInfo: String = "",
      groupIcon: String = ""
    ): NavDirections = ActionBookingFragmentToNgpRideDetailsFragment(fare, isAtAirportTerminal,
        groupInfo, groupIcon)
  }

  /**
   * As a data class, two instances with equal fare, flag and strings compare equal and share a
   * hash code, which makes it easy to compare them in tests.
   */
  private data class ActionBookingFragmentToNgpRideDetailsFragment(
    val fare: NgpFares,
    val isAtAirportTerminal: Boolean = false,
    val groupInfo: String = "",
    val groupIcon: String = ""
  ) : NavDirections {
    /**
     * This action id belongs to the booking screen's own action to ride details, not to one of the
     * global actions above.
     */
    override val actionId: Int = R.id.action_bookingFragment_to_ngpRideDetailsFragment

    /**
     * The getter builds a new Bundle on every read. Changes to a returned Bundle therefore do not
     * affect this object or later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class NgpFares, not on the runtime object. Because that
        // class is fixed, every read takes the same branch, and Parcelable wins if the class
        // implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(NgpFares::class.java)) {
          result.putParcelable("fare", this.fare as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NgpFares::class.java)) {
          // When Parcelable is not implemented, the fare is stored as a Serializable under the
          // same "fare" key.
          result.putSerializable("fare", this.fare as Serializable)
        } else {
          // The exception is thrown when arguments is read, usually while navigating, not when the
          // directions object is created.
          throw UnsupportedOperationException(NgpFares::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The destination reads each value back by the same string key, so renaming one here
        // without renaming it there would lose that argument.
        result.putBoolean("isAtAirportTerminal", this.isAtAirportTerminal)
        result.putString("groupInfo", this.groupInfo)
        result.putString("groupIcon", this.groupIcon)
        // The Bundle holds four entries: fare, isAtAirportTerminal, groupInfo and groupIcon.
        return result
      }
  }
}
