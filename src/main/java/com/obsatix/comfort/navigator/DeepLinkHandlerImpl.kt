/*
 * Routes deep links, given as a raw string or as an Android Intent, to app screens, outside
 * activities or caller callbacks. The public handleDeepLink(String) and handle(Intent) entry
 * points first deal with share-app links, web links, the PayLah check link, in-app-message extras
 * and notification extras. Everything else becomes a standardized Uri passed to the private
 * handleDeepLink(Uri), which reads the "action" query parameter and dispatches on it in one large
 * when. Many targets launch a coroutine on the main dispatcher in the injected scope, record a
 * screen event, wait 300 ms and then call the GlobalNavigator, so a true result means a branch
 * accepted the link, not that the screen is open. Booking links look up the booking first and
 * navigate only for an allowed status.
 */
package com.obsatix.comfort.navigator

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.NavOptions
import com.obsatix.comfort.deeplink.PUDODeeplinkHandler
import com.obsatix.comfort.util.extension.findQueryValue
import com.ralrivio.core.util.orFalse
import com.obsatix.comfort.util.extension.getQueryParameterSafe
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.analytics.fullstory.EventClickChatNotification
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.base.Feature
import com.ralrivio.core.base.standardizeDeepLink
import com.ralrivio.core.base.standardizeIntentParam
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.provider.FeatureName
import com.ralrivio.core.util.NotiDeeplinkScheme
import com.ralrivio.core.util.urlhelper.AVWebPathProvider
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.toManagePaymentRootSourceType
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.AirportTransferKey
import com.ralrivio.navigation.keys.ComfortConnectKey
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.keys.EvChargingKey
import com.ralrivio.navigation.keys.AirportShuttleKey
import com.ralrivio.navigation.keys.MarketplaceKey
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.navigation.keys.OnDemandArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.keys.PublicShuttleArgs
import com.ralrivio.navigation.router.DeepLinkActionsWithDialogsCallback
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.FeatureFlagDisabledCallback
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase.NgpBookingDetailParam
import com.ralrivio.taxi_data.local.entities.BookARideEntity
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements DeepLinkHandler. Every in-app move goes through navigator, and every delayed or
 * asynchronous step runs in the injected scope, so its lifetime bounds those steps.
 * applicationContext both builds CdgUrlProvider for share-app checks and starts outside
 * activities. Starting activities from that context is why those intents carry
 * FLAG_ACTIVITY_NEW_TASK.
 */
class DeepLinkHandlerImpl(
    private val navigator: GlobalNavigator,
    private val avAnalytics: AVAnalytics,
    private val authPrefs: AuthPrefs,
    private val avWebPathProvider: AVWebPathProvider,
    private val configRepository: ConfigDataContract.Repository,
    private val applicationContext: Context,
    private val scope: CoroutineScope,
    private val pudoDeepLinkHandlerImpl: PUDODeeplinkHandler,
    private val analytics: RalriVioAnalytics,
    private val screenAnalytics: ScreenAnalytics,
    private val getBookingDetailUseCase: NgpBookingDetailUseCase
) : DeepLinkHandler {

    /**
     * Written only through setFromFeedback. The "feedback" action sets it to true before the
     * feedback screen is opened.
     */
    private var fromFeedback: Boolean = false

    // Analytics helper – navigate with 300ms delay
    private fun navigateToManageFavorites() {
        // Main dispatcher keeps the tracking call and the navigation on the main thread. The
        // screen event is sent first and the screen opens 300 ms later, after the caller has
        // already returned. The other navigateTo helpers that launch follow the same order.
        scope.launch(Dispatchers.Main) {
            screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - manage favourites"))
            delay(300)
            navigator.toManageFavorites()
        }
    }

    /**
     * Opens manage payment with the navigator's defaults. The "choosePayment" and "payment"
     * actions build explicit ManagePaymentArgs instead.
     */
    private fun navigateToManagePayment() {
        scope.launch(Dispatchers.Main) {
            screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - manage payment"))
            delay(300)
            navigator.toManagePayment()
        }
    }

    /**
     * Shared by the "inbox" action; "viewNotification" opens the same screen with a notification
     * id.
     */
    private fun navigateToNotifications() {
        scope.launch(Dispatchers.Main) {
            screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - notifications"))
            delay(300)
            navigator.toNotification()
        }
    }

    /**
     * Runs at once, with no screen event and no delay, and tags the entry with Feature.Deeplink as
     * its source feature.
     */
    private fun navigateToPickUpDropOff() {
        navigator.toPickUpDropOff(PickUpDropOffArgs.create(sourceFeature = Feature.Deeplink))
    }

    /**
     * Immediate navigation with the default promo-code arguments; nothing from the link is passed
     * on.
     */
    private fun navigateToPromoCodes() {
        navigator.toPromoCodes(
            PromoCodesArgs.createDefault()
        )
    }

    /**
     * Used by both the "account" and the "settings" actions. It records the settings-home screen
     * event and then calls navigator.toRewards().
     */
    private fun navigateToSettings() {
        scope.launch(Dispatchers.Main) {
            screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - settings - home"))
            delay(300)
            navigator.toRewards()
        }
    }

    /**
     * Shared by the "car-rides" and "taxi" actions; it navigates at once, with no screen event.
     */
    private fun navigateToCarRides() {
        navigator.toCarRides()
    }

    /**
     * Public so callers outside this class can set the flag too; inside it only the "feedback"
     * branch calls it.
     */
    fun setFromFeedback(value: Boolean) {
        fromFeedback = value
    }

    /**
     * Used by the "chat_notification" action and by in-app messages with topic
     * "zig-inapp-messaging". Missing values arrive as empty strings. The coroutine runs on the
     * scope's own dispatcher: it looks the booking up, sends the chat-click event only for an
     * allowed status and only then opens the active booking marked as coming from an in-app
     * message.
     */
    private fun handleChatNotificationDeeplink(
        bookingRefId: String,
        channelName: String,
        jobNumber: String
    ) {
        scope.launch {
            // getOrNull turns a failed lookup into null. A missing or failed booking then ends the
            // coroutine with no event and no navigation, and nothing is reported back to the
            // caller.
            val booking = getBookingDetailUseCase(
                NgpBookingDetailParam(refId = bookingRefId)
            ).getOrNull() ?: return@launch

            // Only these three statuses let a chat notification through. The push-notification
            // path also accepts PAX_ON_BOARD, so a passenger on board is reached from a push but
            // not from a chat link.
            val allowedStatus = listOf(
                BookingStatus.CONFIRMED.status,
                BookingStatus.HAS_ARRIVED.status,
                BookingStatus.STC.status,
            )

            if (allowedStatus.contains(booking.status)) {
                // The formatted value is nullable, which is why the map below falls back to an
                // empty timestamp rather than skipping the event.
                val currentTimestamp = Date().formatTo("yyyy-MM-dd'T'HH:mm:ssZ")

                // Keys go into EventClickChatNotification exactly as written, mixed casing
                // included. User id and verified mobile come from AuthPrefs at the moment of the
                // click.
                val selectedData = mapOf(
                    "channelname" to channelName,
                    "jobNumber" to jobNumber,
                    "userID" to authPrefs.userIdNgp,
                    "mobile" to authPrefs.verifiedMobileNumber,
                    "timestamp" to (currentTimestamp ?: ""),
                )
                analytics.trackEvent(EventClickChatNotification(selectedData))

                // The lookup ran off the main dispatcher, so navigation switches back to Main
                // before touching the navigator.
                withContext(Dispatchers.Main) {
                    navigateToActiveBooking(bookingRefId, true)
                }
            }
        }
    }

    /**
     * Core dispatcher for a Uri that is already standardized. The steps run in order: read and
     * clean the action; try prompt-panel, the two web views and foreign schemes; then match a
     * known action name. It returns false for an unknown action, a blank web-view url, a missing
     * notification id or a link no activity can open, so callers can fall back. titleService only
     * labels web views. fromFeature only shapes the payment, feedback and activities targets.
     */
    private fun handleDeepLink(
        deepLinkUri: Uri,
        callback: DeepLinkActionsWithDialogsCallback?,
        featureFlagDisabledCallback: FeatureFlagDisabledCallback?,
        titleService: String? = null,
        fromFeature: Feature = Feature.Others
    ): Boolean {

        Timber.tag(DEEPLINK_TAG)
            .d("handleDeepLink => deeplink uri : $deepLinkUri")
        Timber.tag(DEEPLINK_TAG)
            .d("handleDeepLink => fromFeature : $fromFeature")

        // When the action value contains "tel:" in any case, it is read again with findQueryValue.
        // That value then replaces the first one for every step below, including the scheme check
        // that hands tel: links to the system.
        var originAction: String? = deepLinkUri.getQueryParameterSafe("action")
        if (originAction != null && originAction.contains("tel:", ignoreCase = true)) {
            originAction =
                deepLinkUri.findQueryValue(
                    "action"
                )
        }

        Timber.tag(DEEPLINK_TAG).d("handleDeepLink => deeplink originAction : $originAction")

        // Only the standardized form is matched against action names. originAction keeps the raw
        // text, because the url= extraction and the feedback job-number fallback need the parts
        // standardization may change.
        val action = originAction?.standardizeIntentParam()
        Timber.tag(DEEPLINK_TAG).d("handleDeepLink => deeplink action : $action")

        // prompt-panel flow
        if (action?.substringBefore('=') == "prompt-panel") {
            // An action "prompt-panel=someKey" gives "someKey". A bare "prompt-panel" still enters
            // this branch, since substringBefore returns the whole string when '=' is missing, and
            // it passes an empty key. It returns true even when callback is null.
            val actionKey = action.substringAfter('=', missingDelimiterValue = "")
            callback?.onActionKey(actionKey)
            return true
        }

        // internal webview
        if (action == "internalwebview") {
            // The page is everything after the first "url=" in the raw action, its own query
            // included. Without "url=" the result is empty and the branch returns false.
            val url = originAction?.substringAfter(
                "url=",
                missingDelimiterValue = ""
            )
            if (!url.isNullOrBlank()) {
                // Opens the page inside the app with deep-link support on, so links inside the
                // page can come back through this handler.
                navigator.toWebView(url, titleService ?: "", enableSupportDeeplink = true, changeHeaderPage = true)
                return true
            }
            return false
        }

        // external webview
        if (action == "externalwebview") {
            // Same extraction as the internal web view, but the page is handed to whichever
            // outside app handles ACTION_VIEW for it.
            val url =
                originAction?.substringAfter(
                    "url=",
                    missingDelimiterValue = ""
                )
            if (!url.isNullOrBlank()) {
                return try {
                    // An Activity is not the context here, and starting an activity from an
                    // application context without FLAG_ACTIVITY_NEW_TASK throws.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        url.toUri()
                    ).addFlags(
                        Intent
                            .FLAG_ACTIVITY_NEW_TASK
                    )
                    applicationContext.startActivity(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    // Only ActivityNotFoundException is turned into false; any other failure from
                    // startActivity propagates to the caller.
                    Timber.tag(
                        DEEPLINK_TAG
                    ).e(
                        e,
                        "handleDeepLink => no activity found for url : $url"
                    )
                    false
                }
            }
            return false
        }

        // custom schemes (non taxi)
        val uri = action?.toUri()
        // A plain action such as "shopfront" parses to a Uri with no scheme. Only actions written
        // as scheme:rest, for example "tel:" followed by a number, have one.
        val scheme = uri?.scheme
        // Any action with a non-blank scheme other than comfortdelgrotaxi leaves the app through
        // ACTION_VIEW. The app's own scheme falls through to the named-action match below, where
        // it matches no name and returns false.
        val hasSpecialScheme =
            uri != null &&
                !scheme.isNullOrBlank() &&
                scheme != "comfortdelgrotaxi"

        if (hasSpecialScheme) {
            return try {
                val intent =
                    Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Started with NEW_TASK for the same reason as the external web view; a missing
                // handler is logged and gives false.
                applicationContext.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                Timber.tag(DEEPLINK_TAG)
                    .e(e, "handleDeepLink => no activity found for scheme : $action")
                false
            }
        }

        // Several names share one target: "car-rides" and "taxi"; "book-a-ride" and "bookARide";
        // "editProfile" and "view-profile"; "account" and "settings"; "activitiesHistory" and
        // "myTripsAndeReceipts"; "shopfront" and "any"; "payForStreetHail" and "streethail". Any
        // name not listed reaches else and returns false.
        when (action) {
            "shopfront" -> {
                navigator.toShopFront()
                return true
            }
            "createBooking" -> {
                // Hands the whole link, not just the action, to the caller. With a null callback
                // nothing happens but the result is still true.
                callback?.onStandardizedDeepLink(deepLinkUri)
                return true
            }
            "payForStreetHail" -> {
                navigator.toStreetHail()
                return true
            }
            "car-rides" -> {
                navigateToCarRides()
                return true
            }
            "book-a-ride" -> {
                // The entity is built from the link's query now; only the navigation waits 300 ms.
                navigateToBookingFromBookARide(deepLinkUri, scope)
                return true
            }
            "snr-scanner" -> {
                // The result is true before the config is read. The scanner opens when
                // snrLoginEnabled is true, or otherwise when snrShopfrontEnabled is true. With
                // both off, or no config at all, the caller is told that the ZigLite feature is
                // disabled.
                scope.launch(Dispatchers.Main) {
                    val config = configRepository.getScanAndRideConfig()
                    if (config?.snrLoginEnabled == true) {
                        navigator.toScanner()
                    } else {
                        val config = configRepository.getScanAndRideConfig()
                        if (config?.snrShopfrontEnabled != true) {
                            featureFlagDisabledCallback?.onFeatureFlagDisabled(
                                FeatureName.ZigLite
                            )
                        } else {
                            navigator.toScanner()
                        }
                    }
                }
                return true
            }

            "choosePayment", "payment" -> {
                // The feature's enum name is mapped to the payment screen's root source, so the
                // same link returns to different roots depending on where it was opened.
                val rootType: ManagePaymentRootSourceType = fromFeature.name.toManagePaymentRootSourceType()
                val managePaymentMode: ManagePaymentMode = ManagePaymentMode.SELECT
                // Autonomous-vehicle features limit the choice to personal payment; every other
                // feature gets the default choice.
                val choosePayment =
                    if (fromFeature.isAV) ChoosePaymentType.PERSONAL_ONLY else ChoosePaymentType.DEFAULT

                // Opens in select mode with a vertical animation, at once, with no screen event
                // and no delay.
                navigator.toManagePayment(
                    args = ManagePaymentArgs(
                        rootSourceScreen = rootType,
                        choosePaymentType = choosePayment,
                        screenMode = managePaymentMode
                    ),
                    animDirective = AnimDirective.VERTICAL
                )
                return true
            }
            "activitiesHistory" -> {
                navigateToActivitiesHistory()
                return true
            }
            "comfortProtect" -> {
                navigateToComfortProtect()
                return true
            }
            "account" -> {
                navigateToSettings()
                return true
            }
            "streethail" -> {
                navigator.toStreetHail()
                return true
            }
            "accountSafety" -> {
                navigator.toMainTabs()
                return true
            }
            "managePayment" -> {
                navigateToManagePayment()
                return true
            }
            "chat_notification" -> {
                // Each of the three values falls back to an empty string. An empty booking id
                // still goes to the lookup, and a failed lookup stops there.
                val bookingRefId = (
                    (
                        deepLinkUri
                            .getQueryParameterSafe(
                                "id"
                            )
                        )
                        ?: ""
                    )
                val channelName = (deepLinkUri.getQueryParameterSafe("channelName") ?: "")
                val jobNumber: String = deepLinkUri.getQueryParameterSafe("jobNumber") ?: ""
                handleChatNotificationDeeplink(bookingRefId, channelName, jobNumber)

                return true
            }
            "myTripsAndeReceipts" -> {
                navigateToActivitiesHistory()
                return true
            }
            "faqChatbot" -> {
                // Only dismisses through the caller's callback; no screen is opened here.
                callback?.onDismiss()
                return true
            }
            "feedback" -> {
                setFromFeedback(true)
                // The job number comes from the outer link first. If it is absent, the raw action
                // text is parsed as a link and read for its own jobNumber. If neither has one,
                // null is passed and the feedback screen opens without a job.
                val jobNumber = deepLinkUri.getQueryParameterSafe("jobNumber")
                navigateToFeedback(
                    jobNumber ?: originAction?.toUri()?.getQueryParameterSafe(
                        "jobNumber"
                    ),
                    fromFeature
                )
                return true
            }
            "manageFavourites" -> {
                navigateToManageFavorites()
                return true
            }
            "manageProfile" -> {
                scope.launch(Dispatchers.Main) {
                    screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - edit profile"))
                    delay(300)
                    // Android's getBooleanQueryParameter returns false only for "false" or "0",
                    // ignoring case, and the default here when the name is absent. Any other
                    // value, even an empty one, gives true.
                    val enableCDGComms = deepLinkUri.getBooleanQueryParameter(
                        "enableCDGComms",
                        false
                    )
                    val enable3rdComms = deepLinkUri.getBooleanQueryParameter(
                        "enable3rdComms",
                        false
                    )
                    navigator.toEditProfile(
                        enableCDGComms = enableCDGComms,
                        enable3rdComms = enable3rdComms
                    )
                }
                return true
            }
            "viewNotification" -> {
                // A missing or blank id rejects the link with false before anything is launched.
                // The id is passed on as text.
                val id = deepLinkUri.getQueryParameterSafe("id")
                if (id.isNullOrBlank()) return false

                return try {
                    scope.launch(Dispatchers.Main) {
                        screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - notifications"))
                        delay(300)
                        navigator.toNotification(notificationId = id)
                    }
                    true
                } catch (e: NumberFormatException) {
                    Timber.tag(DEEPLINK_TAG).e(e)
                    false
                }
            }
            "av" -> {
                // refId wins over trackingId. A blank value is turned into null before building
                // the adaptive URL, so the provider gets no tracking id at all.
                val refId = (
                    deepLinkUri.getQueryParameterSafe(
                        "refId"
                    )
                        ?: deepLinkUri.getQueryParameterSafe("trackingId")
                    )
                val avUrl = avWebPathProvider.getAdaptiveUrl(
                    trackingId = refId.takeIf { !it.isNullOrBlank() }
                )

                // The presence of "type", whatever its value, marks a push origin: push entry plus
                // push-opened with the ref id, or an empty one. Without it the entry is a deep
                // link. The tile-click event is always sent.
                val type = deepLinkUri.getQueryParameterSafe("type")
                if (type != null) {
                    avAnalytics.trackAVShopfrontEntryEvent(AVAnalytics.EntryPoint.Push)
                    avAnalytics.trackAVPushOpenedEvent(refId.orEmpty())
                } else {
                    avAnalytics.trackAVShopfrontEntryEvent(AVAnalytics.EntryPoint.Deeplink)
                }
                avAnalytics.trackShopfrontAVTileClickEvent()
                // The events above are sent before the AV flag is checked, so they are recorded
                // even when the feature turns out disabled.
                openAutonomousVehicle(
                    avUrl,
                    titleService,
                    featureFlagDisabledCallback
                )
                return true
            }
            "any" -> {
                navigator.toShopFront()
                return true
            }

            "pudo" -> {
                navigateToPickUpDropOff()
                return true
            }
            "taxi" -> {
                navigateToCarRides()
                return true
            }
            "inbox" -> {
                navigateToNotifications()
                return true
            }
            // EV charging (its older side menu's action), a deal's share link or the deals tile (with the deal's id, if
            // any), the bus charter and the public shuttle (the page to book on from the link): their hosts, by key.
            "evcharging" -> {
                navigator.navigate(EvChargingKey.createForSideMenu(true))
                return true
            }
            "deals" -> {
                // The deal host receives the whole link as a VIEW intent, plus the dealId
                // parameter, which is null when absent.
                navigator.navigate(DealsKey.create(Intent(Intent.ACTION_VIEW, deepLinkUri), dealId = deepLinkUri.getQueryParameterSafe("dealId")))
                return true
            }
            "comfort_connect" -> {
                // A fixed key; nothing from the link reaches the Comfort Connect host.
                navigator.navigate(ComfortConnectKey("ComfortConnectKey", null, false, null, null))
                return true
            }
            "public_shuttle" -> {
                // the page is the rest of the link, its own query whole, decoded once
                navigator.navigate(PublicShuttleArgs(tag = "PublicShuttleKey", bookingUrl = Uri.decode(deepLinkUri.toString().substringAfter("bookingUrl=", "")).ifEmpty { null }))
                return true
            }
            "airport_ride" -> {
                navigator.toAirportRide()
                return true
            }
            // The marketplace, airport shuttle and zig-around hosts (names as ManagePaymentRootSourceType gives the
            // bus services): the host opens its own screens, with the link as its intent.
            "marketplace" -> {
                navigator.navigate(MarketplaceKey.create(intent = Intent(Intent.ACTION_VIEW, deepLinkUri)))
                return true
            }
            "airport_coach" -> {
                navigator.navigate(AirportShuttleKey.create(intent = Intent(Intent.ACTION_VIEW, deepLinkUri)))
                return true
            }
            "zig_around" -> {
                navigator.navigate(ZigAroundKey.create(intent = Intent(Intent.ACTION_VIEW, deepLinkUri)))
                return true
            }
            // The bus and transfer services' hosts, under the names their payment sources give them
            // (ManagePaymentRootSourceType): the host opens its own app, with the link as its intent.
            "on_demand" -> {
                navigator.navigate(OnDemandArgs.create(intent = Intent(Intent.ACTION_VIEW, deepLinkUri)))
                return true
            }
            "airport_transfer" -> {
                navigator.navigate(AirportTransferKey.create(intent = Intent(Intent.ACTION_VIEW, deepLinkUri)))
                return true
            }

            "current_booking" -> {
                // Both values default to empty. An empty type is not the cancelled status, so the
                // booking is still looked up.
                val id = (deepLinkUri.getQueryParameterSafe("id") ?: "")
                val type = (deepLinkUri.getQueryParameterSafe("type") ?: "")
                handlePushNotificationDeeplink(id, type)

                return true
            }
            "view-profile" -> {
                navigateToEditProfile()
                return true
            }

            "promo-code" -> {
                navigateToPromoCodes()
                return true
            }

            "requestAccountDeletion" -> {
                // The account-deletion request lands on the account settings screen, at once and
                // with no screen event.
                navigator.toAccountSettings()
                return true
            }
            "settings" -> {
                navigateToSettings()
                return true
            }
            "avUnlock" -> {
                // vehicleId may be null and is passed to the provider as is. A QR entry event is
                // recorded before the AV flag check.
                val qrUri =
                    avWebPathProvider.getQRScanningUrl(deepLinkUri.getQueryParameterSafe("vehicleId"))
                avAnalytics.trackAVShopfrontEntryEvent(AVAnalytics.EntryPoint.Qr)
                openAutonomousVehicle(
                    qrUri,
                    titleService,
                    featureFlagDisabledCallback
                )
                return true
            }
            "editProfile" -> {
                navigateToEditProfile()
                return true
            }

            "inviteFriends" -> {
                navigateToInviteFriends()
                return true
            }
            "emailUnsubscribe" -> {
                scope.launch(Dispatchers.Main) {
                    screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - edit profile"))
                    delay(300)
                    // Only the unsubscribe flag is set; the other profile flags are left to the
                    // navigator's defaults.
                    navigator.toEditProfile(
                        unsubscribeEmail = true
                    )
                }
                return true
            }

            "getARide" -> {
                scope.launch(Dispatchers.Main) {
                    delay(300)
                    // The id is read after the delay. A missing id becomes empty, and the detail
                    // opens with the fixed GET_A_RIDE shortcut action.
                    val id = (deepLinkUri.getQueryParameterSafe("id") ?: "")
                    navigator.toShortcutDetail("com.obsatix.comfort.GET_A_RIDE", id)
                }
                return true
            }

            "bookARide" -> {
                navigateToBookingFromBookARide(deepLinkUri, scope)
                return true
            }
            "activities" -> {
                // The caller's feature selects the filter: autonomous vehicle, or none.
                navigateToActivities(fromFeature)
                return true
            }
            else -> {
                // Reached for any action not listed above, including a null action, so the caller
                // can decide what to do next.
                Timber.tag(DEEPLINK_TAG).d("handleDeepLink deeplink => final case")
                return false
            }
        }
    }

    /**
     * Runs on the scope's own dispatcher. A cancelled type ends before any lookup. Otherwise the
     * booking is fetched and opened only for an allowed status, and every exception thrown inside
     * is logged rather than passed on.
     */
    private fun handlePushNotificationDeeplink(id: String, type: String) {
        scope.launch {
            try {
                // type arrives as text, so it is compared with the string form of the cancelled
                // status, not with the status itself.
                if (type == BookingStatus.CANCELLED.status.toString()) {
                    return@launch
                }
                val booking = getBookingDetailUseCase(
                    NgpBookingDetailParam(refId = id)
                ).getOrNull() ?: return@launch

                // This set adds PAX_ON_BOARD to the statuses the chat path accepts.
                val allowedStatus = listOf(
                    BookingStatus.CONFIRMED.status,
                    BookingStatus.HAS_ARRIVED.status,
                    BookingStatus.STC.status,
                    BookingStatus.PAX_ON_BOARD.status,
                    BookingStatus.STC.status,
                )

                if (allowedStatus.contains(booking.status)) {
                    withContext(Dispatchers.Main) {
                        // Opened without the in-app-message flag, unlike the chat path.
                        navigateToActiveBooking(id)
                    }
                }
            } catch (e: Exception) {
                Timber.tag(DEEPLINK_TAG)
                    .e(e, "Failed to navigate to active booking")
            }
        }
    }

    /**
     * Only links whose source parameter is "pudo" do anything. The "long" parameter supplies the
     * longitude, and missing values become empty strings. Any other source is dropped silently,
     * while the callers still report true.
     */
    private fun handleShareAppIntent(intent: Intent, fromWebView: Boolean) {
        val data = intent.data

        if (data != null && data.getQueryParameterSafe("source") == "pudo") {
            val lat: String =
                data.getQueryParameterSafe("lat")?.standardizeIntentParam() ?: ""
            val lng: String =
                data.getQueryParameterSafe("long")?.standardizeIntentParam() ?: ""
            val feature: String =
                data.getQueryParameterSafe("feature") ?: ""
            // The PUDO handler is called inside a coroutine, so this method returns before it
            // runs.
            scope.launch {
                pudoDeepLinkHandlerImpl.handleDeeplink(feature, lat, lng)
            }
        }
    }

    /**
     * The flag is read synchronously on each call. When it is on, the web view opens under the
     * AutonomousVehicle feature with a null url turned into an empty string; when it is off, only
     * the caller's callback hears of it.
     */
    private fun openAutonomousVehicle(
        avUrl: String?,
        titleService: String?,
        featureFlagDisabledCallback: FeatureFlagDisabledCallback?,
    ) {
        val isAVEnabled = configRepository.isAVEnabled()
        if (isAVEnabled) {
            navigator.toWebView(
                avUrl.orEmpty(),
                titleService ?: "",
                enableSupportDeeplink = true,
                changeHeaderPage = true,
                feature = Feature.AutonomousVehicle
            )
        } else {
            featureFlagDisabledCallback?.onFeatureFlagDisabled(FeatureName.AutonomousVehicle)
        }
    }

    private fun navigateToActiveBooking(bookingRefId: String, isFromIamDeeplink: Boolean = false) {
        // Single-top launch keeps at most one copy of the active-booking screen on top of the back
        // stack, so repeated pushes for a booking do not stack screens.
        navigator.toActiveBooking(
            args = ActiveBookingArgs(bookingReferenceId = bookingRefId, isFromIamDeeplink = isFromIamDeeplink),
            navOption =
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()
        )
    }

    /**
     * Always the in-progress view. The filter is set only for autonomous-vehicle entries; any
     * other feature passes null.
     */
    private fun navigateToActivities(fromFeature: Feature) {
        val viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS
        var type: ActivitiesFilterType? = null
        if (fromFeature == Feature.AutonomousVehicle) {
            type = ActivitiesFilterType.AUTONOMOUS_VEHICLE
        }
        navigator.toActivities(viewType, type)
    }

    private fun navigateToActivitiesHistory() {
        // History view with the navigator's default filter.
        navigator.toActivities(ActivitiesViewType.HISTORY)
    }
    /**
     * Each snake_case query name fills the matching field of BookARideEntity, and an absent name
     * leaves it null. The entity is built at once on the caller's thread, and only the navigation
     * is delayed inside the given scope.
     */
    private fun navigateToBookingFromBookARide(data: Uri, scope: CoroutineScope) {
        val bookARideEntity = BookARideEntity(
            clientId = data.getQueryParameterSafe("client_id"),
            etaSeconds = data.getQueryParameterSafe("eta_seconds"),
            fareCurrency = data.getQueryParameterSafe("fare_currency"),
            fareLow = data.getQueryParameterSafe("fare_low"),
            fareHigh = data.getQueryParameterSafe("fare_high"),
            fareMultiplier = data.getQueryParameterSafe("fare_multiplier"),
            productId = data.getQueryParameterSafe("product_id"),
            pickup = data.getQueryParameterSafe("pickup"),
            pickupLatitude = data.getQueryParameterSafe("pickup_latitude"),
            pickupLongitude = data.getQueryParameterSafe("pickup_longitude"),
            pickupTitle = data.getQueryParameterSafe("pickup_title"),
            pickupFormattedAddress =
            data.getQueryParameterSafe("pickup_formatted_address"),
            dropoffLatitude = data.getQueryParameterSafe("dropoff_latitude"),
            dropoffLongitude = data.getQueryParameterSafe("dropoff_longitude"),
            dropoffTitle = data.getQueryParameterSafe("dropoff_title"),
            dropoffFormattedAddress =
            data.getQueryParameterSafe("dropoff_formatted_address"),
            dropoff = data.getQueryParameterSafe("dropoff")
        )

        scope.launch(Dispatchers.Main) {
            delay(300)
            navigator.toBookARideDetail(arg = bookARideEntity)
        }
    }

    private fun navigateToComfortProtect() {
        scope.launch(Dispatchers.Main) {
            screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - comfortprotect"))
            delay(300)
            navigator.toComfortProtect()
        }
    }

    /**
     * Opens edit profile with every communication and unsubscribe flag set to false.
     */
    private fun navigateToEditProfile() {
        scope.launch(Dispatchers.Main) {
            screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - edit profile"))
            delay(300)
            navigator.toEditProfile(
                enableCDGComms = false,
                enable3rdComms = false,
                unsubscribeEmail = false
            )
        }
    }

    /**
     * jn may be null when no job number was found; org is passed on as the screen's feature.
     */
    private fun navigateToFeedback(jn: String?, org: Feature) {
        scope.launch(Dispatchers.Main) {
            screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - feedback"))
            delay(300)
            navigator.toFeedback(
                jobNo = jn,
                feature = org
            )
        }
    }

    private fun navigateToInviteFriends() {
        scope.launch(Dispatchers.Main) {
            screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - invite"))
            delay(300)
            navigator.toInviteFriends()
        }
    }

    /**
     * Order matters. A config-driven link goes straight to the share-app handler and returns true.
     * A share-app host or scheme goes to the same handler. An http or https link opens in the
     * in-app web view unchanged. A failure in those checks is logged and ignored. Only then is the
     * string parsed, standardized and dispatched by action. A null isDeeplinkByConfig counts as
     * false.
     */
    override fun handleDeepLink(
        deepLinkUriString: String,
        featureFlagDisabledCallback: FeatureFlagDisabledCallback?,
        titleService: String?,
        isDeeplinkByConfig: Boolean?,
        fromWebView: Boolean,
        fromFeature: Feature,
        callback: DeepLinkActionsWithDialogsCallback?
    ): Boolean {
        if (isDeeplinkByConfig == true) {
            handleShareAppIntent(Intent(Intent.ACTION_VIEW, deepLinkUriString.toUri()), fromWebView)
            return true
        }

        try {
            val uri = deepLinkUriString.toUri()

            val scheme = uri.scheme

            // A new CdgUrlProvider is built from the application context for every call; its
            // answer alone decides whether the share-app handler takes the link.
            if (CdgUrlProvider(applicationContext).isShareAppShareIntent(uri.host, scheme)) {
                handleShareAppIntent(Intent(Intent.ACTION_VIEW, deepLinkUriString.toUri()), false)
                return true
            } else if (uri.isHttpUri) {
                // The original string, not a standardized form, is loaded, and the result is true
                // whatever the page does.
                navigator.toWebView(
                    deepLinkUriString,
                    titleService ?: "",
                    enableSupportDeeplink = true,
                    changeHeaderPage = true
                )
                return true
            }
        } catch (e: Exception) {
            // Only the message is logged, at debug level, and the link still goes on to the
            // generic dispatch below.
            Timber.tag(DEEPLINK_TAG).d(e.message)
        }

        // The string is parsed again here, so a link that failed above still gets a chance as an
        // action link.
        return handleDeepLink(
            Uri
                .parse(
                    deepLinkUriString
                ).standardizeDeepLink(),
            callback,
            featureFlagDisabledCallback,
            titleService,
            fromFeature
        )
    }

    /**
     * Intent entry point with no return value. A logged-out user whose intent carries data or
     * extras is not routed. If an unverified country code and number are both stored, it stops
     * silently; otherwise onComplete is called. In every other case the action, data and extras
     * pick the path.
     */
    override fun handle(
        intent: Intent,
        callback: DeepLinkActionsWithDialogsCallback,
        featureFlagDisabledCallback: FeatureFlagDisabledCallback,
        isFromFpgApp: Boolean
    ) {
        val action = intent.action
        val deepLinkUri: Uri? = intent.data
        val extraBundles = intent.extras
        val isShareAppIntent =
            CdgUrlProvider(applicationContext)
                .isShareAppShareIntent(deepLinkUri?.host, deepLinkUri?.scheme)

        Timber.tag(DEEPLINK_TAG).i("handle for intent : $action $deepLinkUri $extraBundles")
        Timber.tag(DEEPLINK_TAG).i("isShareAppShareIntent : $isShareAppIntent")

        // && binds tighter than ||, so this reads as (no data and no extras) or a logged-in user.
        if (deepLinkUri == null && extraBundles == null || authPrefs.isTheUserLogin) {
            // An in-app message's link (ACTION_MAIN, extra deep_link) and a shortcut's action come without data.
            if ((deepLinkUri != null || action != null && action != Intent.ACTION_VIEW) && !NotiDeeplinkScheme.entries.map {
                    it.scheme
                }
                    .contains(deepLinkUri.toString())
            ) {
                // The guard above this lets in intents with data, or with a non-VIEW action, whose
                // data string is not a notification scheme. A null Uri prints as "null", so an
                // intent without data passes that scheme check. Actions other than the four
                // handled here do nothing.
                when (action) {
                    Intent.ACTION_VIEW -> {
                        // A VIEW intent without data ends here with no callback.
                        deepLinkUri ?: return
                        Timber.tag(DEEPLINK_TAG).d("handle deeplink => originDeepLink = $deepLinkUri")

                        // Computed before the checks below but used only by the final dispatch.
                        val standardizedDeepLink = deepLinkUri.standardizeDeepLink()
                        Timber.tag(DEEPLINK_TAG)
                            .d("handle deeplink => standardizeDeepLink = $standardizedDeepLink")
                        // Substring match on the raw link, ignoring case, so it fires wherever the
                        // text appears. The screen event is sent at once and manage payment opens
                        // without any delay.
                        if (deepLinkUri.toString().contains("action=checkPayLahEC", ignoreCase = true)) {
                            screenAnalytics.trackScreen(
                                AnalyticsScreenEvent("booking - manage payment")
                            )
                            navigator.toManagePayment(
                                args = ManagePaymentArgs(
                                    rootSourceScreen = ManagePaymentRootSourceType.CHECK_PAYLAH_EC_SCREEN
                                )
                            )
                            return
                        }
                        if (CdgUrlProvider(applicationContext)
                                .isShareAppShareIntent(
                                    deepLinkUri.host,
                                    deepLinkUri.scheme
                                )
                        ) {
                            // The whole intent is passed, not the standardized link.
                            handleShareAppIntent(intent, fromWebView = false)
                            return
                        }
                        // The Boolean result is ignored here; an unknown action simply leaves the
                        // user where they are.
                        handleDeepLink(
                            standardizedDeepLink,
                            callback,
                            featureFlagDisabledCallback
                        )
                    }

                    Intent.ACTION_MAIN -> {
                        // An ACTION_MAIN intent without extras does nothing. The "deep_link" extra
                        // is dispatched as parsed, with no standardization step, unlike the VIEW
                        // path.
                        val bundle = extraBundles ?: return
                        val originDeepLink =
                            bundle.getString("deep_link")?.toUri()
                        if (originDeepLink != null) {
                            Timber.tag(DEEPLINK_TAG)
                                .d("handle deeplink from IAM => originDeepLink = $deepLinkUri")
                            handleDeepLink(
                                originDeepLink,
                                callback,
                                featureFlagDisabledCallback
                            )
                        }
                    }

                    "com.obsatix.comfort.GO_TO_HOME", "com.obsatix.comfort.GO_TO_WORK" -> {
                        // The shortcut's action string itself names the shortcut, with an empty
                        // detail id, after the usual 300 ms.
                        scope.launch(Dispatchers.Main) {
                            delay(300)
                            navigator.toShortcutDetail(action, "")
                        }
                    }
                }
            } else {
                // Reached for notification-scheme data, or when there is neither data nor a
                // non-VIEW action. Without extras nothing happens.
                if (extraBundles != null) {
                    // The NgpMode scheme goes straight to the shop front and ignores the extras.
                    if (deepLinkUri.toString() == NotiDeeplinkScheme.NgpMode.scheme) {
                        navigator.toShopFront()
                        return
                    }
                    val topic = extraBundles.getString("topic")
                    // Only this topic is handled; other topics are ignored. Missing booking,
                    // channel or job values become empty strings.
                    if (topic == "zig-inapp-messaging") {
                        val bookingRefId: String = extraBundles.getString("bookingRefId") ?: ""
                        val channelName: String = extraBundles.getString("channelName") ?: ""
                        val jobNumber: String = extraBundles.getString("jobNumber") ?: ""
                        handleChatNotificationDeeplink(bookingRefId, channelName, jobNumber)
                    }
                }
            }
        } else {
            // A pending unverified phone leaves the flow to whatever handles verification, so
            // onComplete is not called.
            if (authPrefs.unverifiedCountryCode.isNotEmpty() && authPrefs.unverifiedMobileNumber.isNotEmpty()) {
                return
            }
            callback.onComplete()
        }
    }

    companion object {
        /**
         * Shared Timber tag for every log line in this class.
         */
        private const val DEEPLINK_TAG = "DeeplinkHandler"
    }
}

/**
 * Case-insensitive prefix match on the scheme; a missing scheme gives false.
 */
internal val Uri.isHttpUri get() = scheme?.lowercase()?.run { startsWith("http") || startsWith("https") }.orFalse()
