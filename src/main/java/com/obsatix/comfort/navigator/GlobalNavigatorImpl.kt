/*
 * Routes every GlobalNavigator request onto the taxi navigation graph through the one NavTrigger
 * handed to the constructor. Most methods build a generated direction from TaxiNavGraphDirections
 * and pass it on together with the caller's optional NavOptions. Others pop back to a destination
 * already on the stack, start another activity, or navigate by raw destination id with a
 * hand-built bundle. The shopfront, rewards, help, activities and back entries share
 * navigateUnlessShopfrontOpen, which reuses a destination already on the back stack before pushing
 * a fresh copy above the shopfront. Many entry points are aliases that delegate to another method
 * here, so a change to the target method changes every alias with it.
 */
package com.obsatix.comfort.navigator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.obsatix.comfort.R
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.domain.RewardApiType
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.utils.throwErrorOnUAT
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.AirportShuttleKey
import com.ralrivio.navigation.keys.AirportTransferKey
import com.ralrivio.navigation.keys.MarketplaceKey
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.core.base.BaseKey
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.keys.ComfortConnectKey
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.keys.EvChargingKey
import com.ralrivio.navigation.keys.FailureKey
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs
import com.ralrivio.navigation.keys.HomeKey
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.ManageFavouritesArgs
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.OnDemandArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.keys.PublicShuttleArgs
import com.ralrivio.navigation.keys.ScannerGuidelineKey
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.keys.TipFeedbackSuccessArgs
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.verifyemail.EditEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.navigation.utils.BackStackController
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_ui.main.CarRideActivity
import com.ralrivio.taxi_data.local.entities.BookARideEntity

class GlobalNavigatorImpl(navController: NavTrigger) : GlobalNavigator {

    /**
     * Both fields hold the same NavTrigger instance seen through two types, which shows that
     * NavTrigger is also a BackStackController; every navigation in this class goes through
     * navTrigger or its navController.
     */
    private val navTrigger: NavTrigger = navController
    private val backStackController: BackStackController = navController

    override fun toTaxiHome(args: HomeKey, navOption: NavOptions?) {
        // Both args and navOption are ignored: the taxi home is always the pick-up/drop-off screen
        // opened with freshly created args and with the default animation and options of
        // toPickUpDropOff.
        toPickUpDropOff(PickUpDropOffArgs.create())
    }

    /** Starts the car-ride host over this activity (it opens on its graph's start, the ride landing). */
    override fun toCarRides() {
        // The intent gets no FLAG_ACTIVITY_NEW_TASK here, unlike the external intent in
        // openWebView, so the launch depends on the controller's context being able to start
        // activities directly.
        val context = navTrigger.navController.context
        context.startActivity(Intent(context, CarRideActivity::class.java))
    }

    /**
     * Pops back to the destination of [directions] when it is on the back stack;
     * otherwise navigates to it through [navigateToShopfront].
     */
    private fun navigateUnlessShopfrontOpen(directions: NavDirections) {
        // A null resolved id is treated the same as a failed pop. popBackStack with inclusive
        // false returns true only when the destination was found; everything above it is removed
        // and it becomes the top entry again.
        val poppedToShopfront = navTrigger.resolveDestinationId(directions)?.let { id ->
            navTrigger.navController.popBackStack(id.toInt(), false)
        } ?: false
        // Only when nothing was popped is a new entry pushed. When an existing entry is reused, it
        // keeps the arguments it was created with, and the arguments inside directions are
        // dropped.
        if (!poppedToShopfront) navigateToShopfront(directions)
    }

    /**
     * Navigates to [directions], popping up to the Shopfront (not inclusive)
     * and launching single-top.
     */
    private fun navigateToShopfront(directions: NavDirections) {
        // popUpTo the shopfront, non-inclusive, clears whatever sits above the shopfront before
        // the push, and single-top prevents a second copy when the same destination is already on
        // top.
        navTrigger.navigate(
            directions,
            NavOptions.Builder()
                .setPopUpTo(R.id.shopfrontFragment, false)
                .setLaunchSingleTop(true)
                .build(),
        )
    }

    override fun toShopFront(navOption: NavOptions?) {
        // A successful pop leaves the shopfront on top, so nothing more is done and navOption is
        // not used at all. The push happens only when the shopfront is not on the stack.
        if (!navTrigger.navController.popBackStack(R.id.shopfrontFragment, inclusive = false)) {
            // If the caller gives no options, the default pops the whole taxi graph inclusively,
            // so the new shopfront starts a clean stack. A caller's navOption replaces that
            // default entirely.
            navTrigger.navigate(
                TaxiNavGraphDirections.toShopfront(),
                navOption ?: NavOptions.Builder().setPopUpTo(R.id.taxi_nav_graph, inclusive = true).build(),
            )
        }
    }

    override fun toBookARideBackToHome(entity: BookARideEntity?) {
        navTrigger.navigate(TaxiNavGraphDirections.bookARideBackToHome(entity))
    }

    override fun toReferenceDetail(refId: String, showClose: Boolean, navOption: NavOptions?) {
        // Only refId and showClose come from the caller; month and year are always passed empty
        // and bookingDt is always null.
        navTrigger.navigate(
            TaxiNavGraphDirections.toTripDetails(
                refId = refId,
                month = "",
                year = "",
                showClose = showClose,
                bookingDt = null,
            ),
            navOption,
        )
    }

    override fun toWhatsNew(whatsNew: WhatsNew, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toWhatsNew(whatsNew), navOption)
    }

    override fun toNotification(notificationId: String) {
        navTrigger.navigate(TaxiNavGraphDirections.notifications(notificationId))
    }

    override fun toStreetHail(key: StreetHailArgs, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toNgpStreetHail(key), navOption)
    }

    override fun toBookARideDetail(arg: BookARideEntity) {
        navTrigger.navigate(TaxiNavGraphDirections.bookARide(arg))
    }

    override fun toMainTabs() {
        // Same as toShopFront with no options, so the clearing default applies whenever the
        // shopfront is not already on the stack.
        toShopFront()
    }

    override fun toLanding() {
        // Navigates by raw id with no arguments, using NavOp's clear-back-stack options rather
        // than anything the caller chooses.
        navTrigger.navigate(R.id.landingFragment, null, NavOp.clearBackStackOptions())
    }

    override fun finish() {
        (navTrigger.navController.context as? Activity)?.finish()
    }

    override fun toForceUpdate() {
        navTrigger.navigate(TaxiNavGraphDirections.toForceUpdate())
    }

    override fun toActivities(viewType: ActivitiesViewType?, filterType: ActivitiesFilterType?) {
        // The flag records whether the caller chose anything at all. For example, (null, ALL)
        // sends the same IN_PROGRESS and ALL values as (null, null), but with isParameterPassed
        // set to true.
        val isParameterPassed = viewType != null || filterType != null
        // If an activities screen is already on the back stack, the stack is popped back to it and
        // these new view and filter values are not applied.
        navigateUnlessShopfrontOpen(
            TaxiNavGraphDirections.activities(
                viewType?: ActivitiesViewType.IN_PROGRESS,
                filterType ?: ActivitiesFilterType.ALL,
                isParameterPassed
            ),
        )
    }

    override fun toTipFeedbackSuccess(args: TipFeedbackSuccessArgs, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toTipFeedbackSuccess(args), navOption)
    }

    override fun toBooking(args: BookingArgs, navOption: NavOptions?) {
        (navTrigger.navController.context as? ViewUtilProvider)?.removeBookARideDeeplinkIntent()
        navTrigger.navigate(TaxiNavGraphDirections.booking(args), navOption)
    }

    override fun toLogin(key: LoginKey, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.loginFragment(key), navOption)
    }

    override fun toVerifyOtpEmail(args: VerifyEmailArgs, navOption: NavOptions?) {
         navTrigger.navigate(TaxiNavGraphDirections.toVerifyEmailOtp(args), navOption)
    }

    override fun toEditEmail(args: EditEmailArgs, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toEditEmail(args), navOption)
    }

    override fun toVerifyOtpMobile(args: VerifyOtpKey?, navOption: NavOptions?) {
        // A null key is replaced by a default-constructed VerifyOtpKey, so the destination always
        // receives a key.
        navTrigger.navigate(TaxiNavGraphDirections.verifyOtp(args ?: VerifyOtpKey()), navOption)
    }

    override fun toVerifyPin(args: VerifyPinKey?, navOption: NavOptions?) {
        // As with the OTP screen, a null key becomes a default VerifyPinKey.
        navTrigger.navigate(TaxiNavGraphDirections.toVerifyPin(args ?: VerifyPinKey()), navOption)
    }

    override fun toFailure(key: FailureKey, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.failure(key), navOption)
    }

    override fun toCompleteProfile(navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toCompleteProfile(), navOption)
    }

    override fun toScanner(navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toScanner(), navOption)
    }

    override fun toGuideline(key: ScannerGuidelineKey, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.scannerGuideline(key), navOption)
    }

    override fun toAddCabChargeScreen(navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toAddCabCharge(), navOption)
    }

    override fun toPostFeedback(checkInAppRating: Boolean, feature: Feature, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature), navOption)

    }

    override fun toPromoCodes(
        args: PromoCodesArgs,
        animDirective: AnimDirective,
        navOption: NavOptions?,
    ) {
        navTrigger.navigate(
            TaxiNavGraphDirections.toPromoCodeList(
                key = args,
                animDirective = animDirective,
            ),
            navOption,
        )
    }

    override fun toTermsAndConditions() {
        // There is no navOption parameter here; terms and conditions always opens with the back
        // stack cleared.
        navTrigger.navigate(TaxiNavGraphDirections.toTermsAndConditions(), NavOp.clearBackStackOptions())
    }

    override fun toCreatePin(args: CreatePinKey, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toCreatePin(args), navOption)
    }

    override fun toEditProfile(
        enableCDGComms: Boolean?,
        enable3rdComms: Boolean?,
        unsubscribeEmail: Boolean?,
        navOption: NavOptions?,
    ) {
        navTrigger.navigate(
            TaxiNavGraphDirections.editProfile(
                enableCDGComms = enableCDGComms ?: false,
                enable3rdComms = enable3rdComms ?: false,
                unsubscribeEmail = unsubscribeEmail ?: false,
            ),
            navOption,
        )
    }

    override fun toManageFavorites(args: ManageFavouritesArgs, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toManageFavourites(args), navOption)
    }

    override fun toCancellationReason(args: CancellationReasonArgs, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.cancelReason(args), navOption)
    }

    override fun toHelp() {
        // Help opens the same notifications direction used by toNotification, with a blank id, and
        // goes through the pop-or-push helper. An open notifications screen is therefore reused
        // with its old id.
        navigateUnlessShopfrontOpen(TaxiNavGraphDirections.notifications(""))
    }

    override fun toFeedback(
        jobNo: String?,
        feedbackType: Int,
        feature: Feature,
        isDestination: Boolean,
        selectedAddress: NgpAddress?,
        navOption: NavOptions?,
    ) {
        navTrigger.navigate(
            TaxiNavGraphDirections.feedback(
                jobNo = jobNo,
                feedbackType = feedbackType,
                feature = feature,
                isDestination = isDestination,
                selectedLocation = selectedAddress,
            ),
            navOption,
        )
    }

    override fun toMaintenance(shouldShowButton: Boolean, reflectedFromLiveUpdate: Boolean) {
        // A change coming from a live update clears the back stack so that the maintenance screen
        // is the only entry. Otherwise it is pushed on top of the current stack.
        if (reflectedFromLiveUpdate) {
            navTrigger.navigate(
                TaxiNavGraphDirections.toMaintenance(shouldShowButton),
                NavOp.clearBackStackOptions(),
            )
        } else {
            navTrigger.navigate(TaxiNavGraphDirections.toMaintenance(shouldShowButton))
        }
    }

    override fun navigateBack() {
        // Unlike toShopFront, the fallback here is a single-top push with popUpTo the shopfront,
        // not a reset of the whole taxi graph.
        navigateUnlessShopfrontOpen(TaxiNavGraphDirections.toShopfront())
    }

    override fun toRateDriver(
        fromActivities: Boolean,
        ratingDetails: NgpRatingDetails,
        navOption: NavOptions?,
    ) {
        navTrigger.navigate(
            TaxiNavGraphDirections.toNgpRateDriver(
                ratingDetails,
                fromActivities,
            ),
            navOption,
        )
    }

    override fun toShortcutDetail(shortcut: String?, id: String?) {
        navTrigger.navigate(TaxiNavGraphDirections.shortcut(shortcut,id))
    }

    override fun toOnboardingPermission(navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toOnboardingPermission(), navOption)
    }

    override fun toServiceGroup(serviceGroupContainerKey: String) {
        navTrigger.navigate(TaxiNavGraphDirections.sfServices(serviceGroupContainerKey))
    }

    override fun toWebView(
        url: String,
        titleService: String,
        enableSupportDeeplink: Boolean,
        changeHeaderPage: Boolean,
        feature: Feature,
    ) {
        // The URL travels as webViewData; every other flag is passed through unchanged.
        navTrigger.navigate(
            TaxiNavGraphDirections.webView(
                webViewData = url,
                enableSupportDeeplink = enableSupportDeeplink,
                titleService = titleService,
                changeHeaderPage = changeHeaderPage,
                feature = feature,
            ),
        )
    }

    override fun toPickUpDropOff(
        key: PickUpDropOffArgs,
        animDirective: AnimDirective,
        navOption: NavOptions?,
    ) {
        navTrigger.navigate(
            TaxiNavGraphDirections.toPickupDropOff(
                key = key,
                animDirective = animDirective,
            ),
            navOption,
        )
    }

    override fun toRewards() {
        navigateUnlessShopfrontOpen(TaxiNavGraphDirections.toRewards())
    }

    override fun toAirportRide(airportRideFlowEnabled: Boolean) {
        // The flag is passed through unchanged as isFromAirport.
        navTrigger.navigate(
            TaxiNavGraphDirections.toAirportRide(
                isFromAirport = airportRideFlowEnabled,
            ),
        )
    }

    override fun toComfortProtect() {
        navTrigger.navigate(TaxiNavGraphDirections.toComfortProtect())
    }

    override fun toLogout() {
        // No navigation happens here; the method only calls throwErrorOnUAT.
        throwErrorOnUAT()
    }

    override fun toAccountSettings() {
        navTrigger.navigate(TaxiNavGraphDirections.toAccountSettings())
    }

    override fun toManagePayment(
        args: ManagePaymentArgs,
        animDirective: AnimDirective,
        navOption: NavOptions?,
    ) {
        navTrigger.navigate(
            TaxiNavGraphDirections.managePayment(
                key = args,
                animDirective = animDirective,
            ),
            navOption,
        )
    }

    override fun toSearching(args: SearchingArgs, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toSearching(args), navOption)
    }

    override fun toSelectAddressFromMap(
        key: ConfirmBookingArgs,
        animDirective: AnimDirective,
        navOption: NavOptions?,
    ) {
        navTrigger.navigate(
            TaxiNavGraphDirections.confirmBooking(
                key = key,
                animDirective = animDirective,
            ),
            navOption,
        )
    }

    override fun toAddEditJourney(journey: Journey?) {
        navTrigger.navigate(TaxiNavGraphDirections.toAddEditJourney(journey))
    }

    override fun toInsuranceSummary(args: InsuranceSummaryArgs, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.ngpInsuranceSummary(key = args), navOption)
    }

    override fun toFeedbackSearchAddress(key: FeedbackSearchAddressArgs) {
        navTrigger.navigate(TaxiNavGraphDirections.feedbackSearchAddress(key))
    }

    override fun toActiveBooking(args: ActiveBookingArgs, navOption: NavOptions?) {
        navTrigger.navigate(
            TaxiNavGraphDirections.toActiveBooking(key = args),
            navOption,
        )
    }

    override fun toOutstandingFeeCheckout(args: OutstandingFeeCheckoutArgs) {
        navTrigger.navigate(TaxiNavGraphDirections.toOutstandingFeeCheckout(args))
    }

    override fun toSearchLocationFragment(args: SearchLocationArgs, navOption: NavOptions?) {
        navTrigger.navigate(TaxiNavGraphDirections.toSearchLocation(args), navOption)

    }

    /**
     * Navigates to [destinationId] with [args] as the destination's own arguments, when the graph holds that
     * destination (as NavTrigger's directions overload checks); otherwise nothing happens.
     */
    private fun navigateWithArgs(destinationId: Int, args: android.os.Bundle) {
        val navController = navTrigger.navController
        // The push uses plain navigate(id, bundle) with no NavOptions, so the destination is added
        // on top of the current stack with default behaviour.
        if (navController.graph.findNode(destinationId) != null) navController.navigate(destinationId, args)
    }

    override fun openCatalogueAction() {
        // The catalogue action opens My Rewards with its default status. It does not open the
        // rewardsCatalogueFragment that toRewardsCatalogue uses.
        navigateToMyRewards()
    }

    override fun navigateToRewardDetails(id: String?, type: String, apiType: RewardApiType) {
        // Arguments at the bundle's top level, under the names the destination's args class reads (the reward's
        // base type as "code"); NavTrigger.navigate would wrap them under "key".
        navigateWithArgs(R.id.rewardDetailsFragment, bundleOf("id" to id, "code" to type, "type" to apiType))
    }

    override fun openRewardDetail(id: String?, type: String, apiType: RewardApiType) {
        // This is an alias; the bundle keys are built only in navigateToRewardDetails.
        navigateToRewardDetails(id, type, apiType)
    }

    override fun navigateToMyRewards(status: String?) {
        // A null status is still put into the bundle under "status", with a null value.
        navigateWithArgs(R.id.myRewardsFragment, bundleOf("status" to status))
    }

    override fun navigateToLinkAccount(isLinked: Boolean, url: String, userId: String) {
        // The URL is stored as "termAndConditionUrl" and userId as "analyticsId", matching the
        // names the link-account destination reads.
        navigateWithArgs(
            R.id.linkAccountFragment,
            bundleOf("isLinked" to isLinked, "termAndConditionUrl" to url, "analyticsId" to userId),
        )
    }

    override fun navigateToFeedback(feedbackType: Int) {
        // Only feedbackType is forwarded; jobNo, feature, isDestination, the address and the
        // options all take the defaults that toFeedback declares.
        toFeedback(feedbackType = feedbackType)
    }

    override fun openWebView(url: String, openExternally: Boolean) {
        if (openExternally) {
            // FLAG_ACTIVITY_NEW_TASK lets the ACTION_VIEW intent start from the controller's
            // context even when that context is not an Activity. The URL is parsed as given,
            // without any checks.
            navTrigger.navController.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        } else {
            // The in-app path uses the defaults of toWebView for the title, the deeplink and
            // header flags, and the feature.
            toWebView(url)
        }
    }

    override fun openUrl(url: String, openExternally: Boolean) {
        // openUrl and navigateToWebView are both plain aliases of openWebView, so external versus
        // in-app handling is decided only there.
        openWebView(url, openExternally)
    }

    override fun navigateToWebView(url: String, openExternally: Boolean) {
        openWebView(url, openExternally)
    }

    override fun backToShopfront() {
        // This behaves exactly like toShopFront called with no options.
        toShopFront()
    }

    override fun toPointHistory() {
        // Point history, tier benefits, the rewards catalogue and invite friends are all opened by
        // raw id through NavTrigger with no arguments.
        navTrigger.navigate(R.id.pointHistoryFragment)
    }

    override fun toTierBenefits() {
        navTrigger.navigate(R.id.tierBenefitsFragment)
    }

    override fun toMyRewards() {
        // This is an alias of navigateToMyRewards with a null status.
        navigateToMyRewards()
    }

    override fun toRewardsCatalogue() {
        navTrigger.navigate(R.id.rewardsCatalogueFragment)
    }

    override fun toInviteFriends() {
        navTrigger.navigate(R.id.inviteFriendsFragment)
    }

    /** The graph's global action to the host that takes [key]; the host reads it as its argument `key`. */
    override fun navigate(key: BaseKey) {
        // The zig-around host reads its key as `args`; the marketplace's graph takes it as `key`.
        if (key is ZigAroundKey) return navTrigger.navController.navigate(R.id.action_global_zigAroundFragment, bundleOf("args" to key))
        // Both checks run before the when block, so a zig-around or marketplace key never reaches
        // the action table. The marketplace goes through NavTrigger, while the zig-around host
        // gets a raw bundle.
        if (key is MarketplaceKey) return navTrigger.navigate(R.id.actionGlobalMpHomeFragment, key)
        // Any key type not listed below hits the else branch and returns without navigating or
        // reporting anything.
        val action = when (key) {
            // EV charging and the bus charter; the public shuttle reads its argument as "args".
            is EvChargingKey -> R.id.action_global_evChargingFragment
            is ComfortConnectKey -> R.id.action_global_comfortConnectFragment
            is PublicShuttleArgs -> return navTrigger.navController.navigate(R.id.action_global_publicShuttleFragment, bundleOf("args" to key))
            is DealsKey -> R.id.action_global_dealsFragment
            is OnDemandArgs -> R.id.action_global_onDemandFragment
            is AirportTransferKey -> R.id.action_global_airportTransferFragment
            is AirportShuttleKey -> R.id.action_global_airportShuttleFragment
            else -> return
        }
        // Each key type mapped to an action id reaches this shared call. For example, an
        // EvChargingKey resolves to action_global_evChargingFragment and is sent together with the
        // key through NavTrigger.
        navTrigger.navigate(action, key)
    }
}
