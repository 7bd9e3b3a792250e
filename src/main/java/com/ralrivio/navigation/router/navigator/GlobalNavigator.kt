/*
 * Declares the app-wide navigation calls that screens use to move to other screens, flows and
 * feature hosts, to go back, or to finish, and leaves how each is done to the implementer. Many
 * methods take a typed args or key object plus an optional NavOptions, and several take an
 * AnimDirective, so callers pass data and transition choices without touching the navigation
 * graph. The defaults declared here apply to every implementation, because Kotlin forbids an
 * override from restating them. Changing a default therefore changes behaviour for all callers
 * that omit that argument.
 */
package com.ralrivio.navigation.router.navigator

import androidx.navigation.NavOptions

import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.domain.RewardApiType
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.core.base.BaseKey
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.FailureKey
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs
import com.ralrivio.navigation.keys.HomeKey
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.ManageFavouritesArgs
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.keys.ScannerGuidelineKey
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.keys.SearchingArgs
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

interface GlobalNavigator {
    fun toLogin(key: LoginKey, navOption: NavOptions? = null)

    /**
     * Leaving args out passes a fresh VerifyOtpKey(), but the type is nullable, so an explicit
     * null reaches the implementation unchanged and must be handled there; toVerifyPin follows the
     * same pattern.
     */
    fun toVerifyOtpMobile(args: VerifyOtpKey? = VerifyOtpKey(), navOption: NavOptions? = null)

    fun toHelp()

    fun toTermsAndConditions()

    fun toMainTabs()

    fun toLogout()

    fun toVerifyOtpEmail(args: VerifyEmailArgs, navOption: NavOptions? = null)

    fun toNotification(notificationId: String = "")
    
    fun toWhatsNew(whatsNew: WhatsNew, navOption: NavOptions? = null)

    /**
     * navOption has no default here, unlike most of its neighbours, so every caller must pass it,
     * even as null; toTipFeedbackSuccess and toActiveBooking are the same.
     */
    fun toReferenceDetail(refId: String, showClose: Boolean, navOption: NavOptions?)

    fun toShortcutDetail(shortcut: String?, id: String?)

    fun toBooking(args: BookingArgs, navOption: NavOptions? = null)

    fun toRateDriver(fromActivities: Boolean, ratingDetails: NgpRatingDetails, navOption: NavOptions? = null)

    fun navigateBack()

    fun toAccountSettings()

    fun toPostFeedback(checkInAppRating: Boolean, feature: Feature = Feature.Others, navOption: NavOptions? = null)

    /**
     * Every parameter has a default, so toFeedback() with no arguments compiles and sends
     * feedbackType -1, Feature.Others, isDestination false, and no job, address or NavOptions; use
     * named arguments to set navOption without supplying the others.
     */
    fun toFeedback(
        jobNo: String? = null,
        feedbackType: Int = -1,
        feature: Feature = Feature.Others,
        isDestination: Boolean = false,
        selectedAddress: NgpAddress? = null,
        navOption: NavOptions? = null,
    )

    fun toFeedbackSearchAddress(key: FeedbackSearchAddressArgs = FeedbackSearchAddressArgs())

    /**
     * toWebView takes no NavOptions, its three flags default to false and feature defaults to
     * Feature.Others; openWebView below is a separate entry point with an explicit external flag.
     */
    fun toWebView(url: String, titleService: String = "", enableSupportDeeplink: Boolean = false, changeHeaderPage: Boolean = false, feature: Feature = Feature.Others)

    fun toInsuranceSummary(args: InsuranceSummaryArgs, navOption: NavOptions? = null)

    fun toScanner(navOption: NavOptions? = null)

    /**
     * Each flag defaults to null rather than false, so an implementation receives three states per
     * flag and can tell an omitted value apart from an explicit false.
     */
    fun toEditProfile(enableCDGComms: Boolean? = null, enable3rdComms: Boolean? = null, unsubscribeEmail: Boolean? = null,  navOption: NavOptions? = null)

    fun toStreetHail(key: StreetHailArgs = StreetHailArgs(), navOption: NavOptions? = null)

    fun toCompleteProfile(navOption: NavOptions? = null)

    /**
     * Both filters are nullable and default to null, so toActivities() is a valid call with
     * neither a view type nor a filter type given.
     */
    fun toActivities(viewType: ActivitiesViewType? = null, filterType: ActivitiesFilterType? = null)

    fun toRewards()

    fun toEditEmail(args: EditEmailArgs, navOption: NavOptions? = null)

    fun toShopFront(navOption: NavOptions? = null)

    fun toFailure(key: FailureKey, navOption: NavOptions? = null)

    fun toOnboardingPermission(navOption: NavOptions? = null)

    fun toCreatePin(args: CreatePinKey, navOption: NavOptions? = null)

    fun toVerifyPin(args: VerifyPinKey? = VerifyPinKey(), navOption: NavOptions? = null)

    fun toManagePayment(args: ManagePaymentArgs = ManagePaymentArgs(), animDirective: AnimDirective = AnimDirective.DEFAULT, navOption: NavOptions? = null)

    fun toMaintenance(shouldShowButton: Boolean = false, reflectedFromLiveUpdate: Boolean = false)

    fun toAirportRide(airportRideFlowEnabled: Boolean = false)

    fun toGuideline(key: ScannerGuidelineKey, navOption: NavOptions? = null)

    fun toTaxiHome(args: HomeKey = HomeKey(), navOption: NavOptions? = null)

    /** The car-ride host (CarRideActivity), whose graph starts at the ride landing. */
    fun toCarRides()

    fun toAddCabChargeScreen(navOption: NavOptions? = null)

    fun toManageFavorites(args: ManageFavouritesArgs = ManageFavouritesArgs(), navOption: NavOptions? = null)

    fun toAddEditJourney(journey: Journey? = null)

    fun toSearchLocationFragment(args: SearchLocationArgs = SearchLocationArgs(), navOption: NavOptions? = null)

    fun toOutstandingFeeCheckout(args: OutstandingFeeCheckoutArgs = OutstandingFeeCheckoutArgs())

    fun toSearching(args: SearchingArgs, navOption: NavOptions? = null)

    fun toTipFeedbackSuccess(args: TipFeedbackSuccessArgs, navOption: NavOptions?)

    fun toCancellationReason(args: CancellationReasonArgs, navOption: NavOptions? = null)

    /**
     * The default transition here is AnimDirective.VERTICAL, while toManagePayment,
     * toPickUpDropOff and toPromoCodes default to AnimDirective.DEFAULT, so callers that omit the
     * argument get different directives.
     */
    fun toSelectAddressFromMap(key: ConfirmBookingArgs, animDirective: AnimDirective = AnimDirective.VERTICAL, navOption: NavOptions? = null)

    fun toPickUpDropOff(key: PickUpDropOffArgs, animDirective: AnimDirective = AnimDirective.DEFAULT, navOption: NavOptions? = null)

    fun toActiveBooking(args: ActiveBookingArgs, navOption: NavOptions?)

    fun toPromoCodes(args: PromoCodesArgs, animDirective: AnimDirective = AnimDirective.DEFAULT, navOption: NavOptions? = null)

    fun toServiceGroup(serviceGroupContainerKey: String)

    fun toBookARideDetail(arg: BookARideEntity)

    /**
     * Unlike toBookARideDetail, this method accepts a null entity, so implementations must cope
     * with being called with no entity.
     */
    fun toBookARideBackToHome(entity: BookARideEntity?)

    fun toForceUpdate()

    fun toLanding()

    fun finish()

    fun toComfortProtect()

    // Rewards screens (com.obsatix.comfort.rewards): the catalogue's top-bar action opens the user's rewards.
    fun openCatalogueAction()

    /**
     * This method has the same parameters as openRewardDetail; the two are separate members, so an
     * implementer must supply both, and a caller picks one by name.
     */
    fun navigateToRewardDetails(id: String?, type: String, apiType: RewardApiType)

    fun openRewardDetail(id: String?, type: String, apiType: RewardApiType)

    fun navigateToMyRewards(status: String? = null)

    fun navigateToLinkAccount(isLinked: Boolean, url: String = "", userId: String = "")

    fun navigateToFeedback(feedbackType: Int)

    /** Opens [url] in the in-app web view, or in the device's browser when [openExternally]. */
    fun openWebView(url: String, openExternally: Boolean)

    /**
     * This method shares its signature with openWebView and navigateToWebView; each is a separate
     * abstract member that every implementer must provide.
     */
    fun openUrl(url: String, openExternally: Boolean)

    fun navigateToWebView(url: String, openExternally: Boolean)

    fun backToShopfront()

    // The rewards landing screen's menu and rows.
    fun toPointHistory()

    fun toTierBenefits()

    fun toMyRewards()

    fun toRewardsCatalogue()

    // The "inviteFriends" deep link's screen.
    fun toInviteFriends()

    // A feature host opened by its key (the hosts' `openDeals(key)`, the bus and transfer services' deep links).
    fun navigate(key: BaseKey)
}
