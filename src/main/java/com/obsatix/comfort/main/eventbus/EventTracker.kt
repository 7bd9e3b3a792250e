/*
 * Turns the app's analytics event objects into calls on Firebase Analytics and CleverTap, and for
 * some events AppsFlyer as well. Each onEvent overload handles one event type through greenrobot
 * EventBus's @Subscribe. It builds a Firebase Bundle and a CleverTap map with matching keys such
 * as eventCategory, eventAction, eventLabel, userId, lat and lng, then logs both under one event
 * name. Shared inputs are read fresh on every call rather than cached: the analytics user id from
 * AuthPrefs, the location from the hosting MainActivity, flags from Prefs and reward points from
 * MainViewModel. The constructor adds the tracker as an observer of the given Lifecycle, whose
 * ON_CREATE and ON_DESTROY events drive start and destroy.
 */
package com.obsatix.comfort.main.eventbus

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.appsflyer.AppsFlyerLib
import com.clevertap.android.sdk.CleverTapAPI
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.main.MainViewModel
import com.ralrivio.analytics.taxi.InsuranceType
import com.ralrivio.analytics.taxi.RateUsType
import com.ralrivio.core.analytics.BirthMonthEvent
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.extensions.toStringYesNo
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.getCarrierName
import com.google.firebase.analytics.FirebaseAnalytics
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountDeletedEvent
import unnamed.ActivateComfortProtectEvent
import unnamed.AppBackgroundEvent
import unnamed.AppBackgroundedEvent
import unnamed.AppLaunchEvent
import unnamed.BookARideClickEvent
import unnamed.BookingAnalyticsEvent
import unnamed.BookingCompleteEvent
import unnamed.BookingFunnelEvent
import com.ralrivio.analytics.events.CaptureSearchQueryEvent
import unnamed.CheckTripsEvent
import unnamed.ClickEvent
import unnamed.ComfortPointsHistoryViewEvent
import unnamed.DeviceInfo
import unnamed.EmailVerificationEvent
import unnamed.EventParams
import unnamed.EventSubscriber
import unnamed.FeedbackEvent
import unnamed.HomeScreenViewEvent
import unnamed.InsuranceEvent
import unnamed.Logger
import unnamed.ManagePaymentEvent
import unnamed.MiscEvent
import unnamed.PermissionEvent
import unnamed.PudoProcessEvent
import unnamed.RateUsEvent
import com.ralrivio.analytics.events.RideDetailsEvent
import com.ralrivio.analytics.taxi.SelectAddressEvent
import com.ralrivio.analytics.taxi.SelectProfileMenuEvent
import unnamed.SignInUpFunnelEvent
import unnamed.SocialLoginEvent
import unnamed.StreetHailPairingEvent
import unnamed.StreetHailStateEvent
import unnamed.ViewInboxNotificationEvent
import unnamed.oz3
import org.greenrobot.eventbus.Subscribe

/**
 * Takes the screen's Context and Lifecycle plus the analytics back ends and preference stores.
 * cleverTapInstance may be null. Every CleverTap push goes through a safe call, so a null instance
 * skips only the CleverTap side, and Firebase and AppsFlyer logging carry on unchanged.
 */
class EventTracker(
    context: Context,
    private val lifecycle: Lifecycle,
    cleverTapInstance: CleverTapAPI?,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val viewModel: MainViewModel,
    private val prefs: Prefs,
    private val authPrefs: AuthPrefs
) : EventSubscriber {

    /**
     * Kept exactly as passed in. currentLocation works only when this is a MainActivity, so
     * building the tracker with any other Context leaves lat and lng out of every payload without
     * an error.
     */
    private val appContext: Context = context

    private val cleverTap = cleverTapInstance
    /**
     * Resolved from appContext on each read. AppsFlyer logging and getCarrierName receive the
     * application context rather than the activity passed to the constructor.
     */
    private val applicationContext: Context get() = appContext.applicationContext
    /**
     * A getter, so it is evaluated again on every read. The safe cast gives null for any Context
     * that is not a MainActivity, and getCurrentLocation may itself return null. Handlers read it
     * once inside a let, so a null result just leaves the lat and lng keys out.
     */
    private val currentLocation: Location? get() = (appContext as? MainActivity)?.getCurrentLocation()

    // Device model with the manufacturer name stripped out
    private val deviceModel: String get() = Build.MODEL.replace(Build.MANUFACTURER, "", false)

    init {
        // Registering in the constructor means ON_CREATE still reaches start when the lifecycle is
        // already past CREATED. LifecycleRegistry brings a newly added observer up to the current
        // state by dispatching the events it missed.
        lifecycle.addObserver(this)
    }

    /**
     * Runs on ON_DESTROY. It calls r only when j(this) returns true, the same check start uses in
     * the opposite sense. It then removes the tracker from the lifecycle so no further lifecycle
     * callbacks reach it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger.debug("destroy")
        if (oz3.c().j(this)) {
            oz3.c().r(this)
        }
        lifecycle.removeObserver(this)
    }

    /**
     * BACKGROUND mode means EventBus delivers on a background thread when the event is posted from
     * the main thread, and on the posting thread otherwise. The Firebase and CleverTap calls
     * therefore do not run on the main thread. Sends a fixed profile/select/feedback triple under
     * the name feedbackEvent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: FeedbackEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("Analytics-$event")

        // Every handler creates fresh containers for each event, so no keys carry over from one
        // event to the next. The Bundle and the map are filled in parallel with the same keys.
        val firebaseBundle = Bundle()
        val appsFlyerProperties = mutableMapOf<String, Any>()
        val cleverTapBundle = mutableMapOf<String, Any>()

        // The id is fetched again for each put. An empty id leaves the userId key out entirely
        // rather than sending an empty value, and every handler that attaches a user id follows
        // this pattern.
        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            appsFlyerProperties["af_customer_user_id"] = authPrefs.getAnalyticsUserId()
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        // Coordinates are sent as Double.toString text in both payloads; for example, a latitude
        // of 1.3521 becomes "1.3521".
        currentLocation?.let {
            firebaseBundle.putString("lat", it.latitude.toString())
            firebaseBundle.putString("lng", it.longitude.toString())
            cleverTapBundle["lat"] = it.latitude.toString()
            cleverTapBundle["lng"] = it.longitude.toString()
        }

        firebaseBundle.putString("eventCategory", "profile")
        firebaseBundle.putString("eventAction", "select")
        firebaseBundle.putString("eventLabel", "feedback")
        cleverTapBundle["eventCategory"] = "profile"
        cleverTapBundle["eventAction"] = "select"
        cleverTapBundle["eventLabel"] = "feedback"

        firebaseAnalytics.logEvent("feedbackEvent", firebaseBundle)
        cleverTap?.pushEvent("feedbackEvent", cleverTapBundle)
    }

    /**
     * Runs on ON_CREATE. It calls p only when j(this) returns false. destroy checks the same
     * j(this) before calling r, so a maintainer changing one side should keep the two checks in
     * step.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start() {
        Logger.debug("start")
        if (!oz3.c().j(this)) {
            oz3.c().p(this)
        }
    }

    /**
     * Logs appInBackground with category appstatus, action select and label background. Like the
     * feedback handler, it runs in BACKGROUND mode and attaches userId and location only when they
     * are available.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: AppBackgroundedEvent) {
        Logger.debug("onAppBackgrounded")
        Logger.tag("EventTracker_Analytics_Taxi").info("Analytics-$event")

        val firebaseBundle = Bundle()
        val appsFlyerProperties = mutableMapOf<String, Any>()
        val cleverTapBundle = mutableMapOf<String, Any>()

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            appsFlyerProperties["af_customer_user_id"] = authPrefs.getAnalyticsUserId()
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        // Get current location
        currentLocation?.let {
            firebaseBundle.putString("lat", it.latitude.toString())
            firebaseBundle.putString("lng", it.longitude.toString())
            cleverTapBundle["lat"] = it.latitude.toString()
            cleverTapBundle["lng"] = it.longitude.toString()
        }

        firebaseBundle.putString("eventCategory", "appstatus")
        firebaseBundle.putString("eventAction", "select")
        firebaseBundle.putString("eventLabel", "background")
        cleverTapBundle["eventCategory"] = "appstatus"
        cleverTapBundle["eventAction"] = "select"
        cleverTapBundle["eventLabel"] = "background"

        firebaseAnalytics.logEvent("appInBackground", firebaseBundle)
        cleverTap?.pushEvent("appInBackground", cleverTapBundle)
    }



    /**
     * No thread mode is given, so EventBus uses its default POSTING mode and runs this on
     * whichever thread posted the event. All four RateUsType branches log under the single name
     * rateUs; only the category, action and label strings differ between them.
     */
    @Subscribe
    fun onEvent(event: RateUsEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("RateUsEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        // starsRating is added for every type except LAUNCH. For example, a CLOSE event with a
        // rating of 4 gives eventCategory Close, eventAction close, eventLabel close and
        // starsRating "4" in both payloads.
        when (event.type) {
            RateUsType.LAUNCH -> {
                firebaseBundle.putString("eventCategory", "Launch")
                firebaseBundle.putString("eventAction", "launch")
                firebaseBundle.putString("eventLabel", "launch")
                cleverTapBundle["eventCategory"] = "Launch"
                cleverTapBundle["eventAction"] = "launch"
                cleverTapBundle["eventLabel"] = "launch"
            }
            RateUsType.CLOSE -> {
                firebaseBundle.putString("eventCategory", "Close")
                firebaseBundle.putString("eventAction", "close")
                firebaseBundle.putString("eventLabel", "close")
                cleverTapBundle["eventCategory"] = "Close"
                cleverTapBundle["eventAction"] = "close"
                cleverTapBundle["eventLabel"] = "close"

                firebaseBundle.putString("starsRating", event.starsRating.toString())
                cleverTapBundle["starsRating"] = event.starsRating.toString()
            }
            RateUsType.APP_STORE -> {
                firebaseBundle.putString("eventCategory", "App store")
                firebaseBundle.putString("eventAction", "App store")
                firebaseBundle.putString("eventLabel", "App store")
                cleverTapBundle["eventCategory"] = "App store"
                cleverTapBundle["eventAction"] = "App store"
                cleverTapBundle["eventLabel"] = "App store"

                firebaseBundle.putString("starsRating", event.starsRating.toString())
                cleverTapBundle["starsRating"] = event.starsRating.toString()
            }
            RateUsType.FEEDBACK -> {
                firebaseBundle.putString("eventCategory", "Feedback")
                firebaseBundle.putString("eventAction", "Feedback")
                firebaseBundle.putString("eventLabel", "Feedback")
                cleverTapBundle["eventCategory"] = "Feedback"
                cleverTapBundle["eventAction"] = "Feedback"
                cleverTapBundle["eventLabel"] = "Feedback"

                firebaseBundle.putString("starsRating", event.starsRating.toString())
                cleverTapBundle["starsRating"] = event.starsRating.toString()
            }
        }

        // userId is added after the type-specific keys. No branch writes a userId key, so the
        // order does not change the result.
        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        firebaseAnalytics.logEvent("rateUs", firebaseBundle)
        cleverTap?.pushEvent("rateUs", cleverTapBundle)
    }

    /**
     * Passes the event's category and action straight through, with no label, location or device
     * data. The name clickEvent is also used by several BookingFunnelEvent branches and by
     * MiscEvent, so consumers tell these apart by their category and label values.
     */
    @Subscribe
    fun onEvent(event: ClickEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("ClickEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", event.category)
        cleverTapBundle["eventCategory"] = event.category

        firebaseBundle.putString("eventAction", event.action)
        cleverTapBundle["eventAction"] = event.action

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        firebaseAnalytics.logEvent("clickEvent", firebaseBundle)
        cleverTap?.pushEvent("clickEvent", cleverTapBundle)
    }

    /**
     * Attaches device and app details instead of location: model, make, OS version, a fixed app
     * version string, the channel ANDROID and the network carrier name. Runs in the default
     * POSTING mode.
     */
    @Subscribe
    fun onEvent(event: HomeScreenViewEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("HomeScreenViewEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        // This local deviceModel shadows the class property of the same name. This handler
        // therefore reports DeviceInfo.getPhoneModel() as returned, not the manufacturer-stripped
        // model that AppLaunchEvent sends.
        val deviceModel = DeviceInfo.getPhoneModel()
        val deviceMake = Build.MANUFACTURER
        val deviceOS = DeviceInfo.getOsVersion()
        firebaseBundle.putString("phoneModel", deviceModel)
        firebaseBundle.putString("phoneMake", deviceMake)
        firebaseBundle.putString("deviceOS", deviceOS)
        firebaseBundle.putString("appVersion", "7.0.8")
        firebaseBundle.putString("channel", "ANDROID")
        firebaseBundle.putString("networkCarrier", applicationContext.getCarrierName())

        // The CleverTap map only holds non-null Any values, hence the elvis fallbacks to an empty
        // string for the make and carrier. The Firebase Bundle takes the raw values.
        cleverTapBundle["phoneModel"] = deviceModel
        cleverTapBundle["phoneMake"] = deviceMake ?: ""
        cleverTapBundle["deviceOS"] = deviceOS
        cleverTapBundle["appVersion"] = "7.0.8"
        cleverTapBundle["channel"] = "ANDROID"
        cleverTapBundle["networkCarrier"] = applicationContext.getCarrierName() ?: ""

        firebaseAnalytics.logEvent("HomeScreenViewEvent", firebaseBundle)
        cleverTap?.pushEvent("HomeScreenViewEvent", cleverTapBundle)
    }

    /**
     * Handles screen views. Firebase receives screenView for every screen name, while CleverTap
     * receives it only for the names listed in the final when. The home placeholder name is
     * rewritten to a map or image variant, and the summary and other vehicles screens add vehicle
     * and fare details.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: BookingAnalyticsEvent) {
        Logger.debug("AnalyticsScreenEvent")
        Logger.tag("EventTracker_Analytics_Taxi").info(event.toString())

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        // Add user information
        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        // Add location information
        currentLocation?.let {
            firebaseBundle.putString("lat", it.latitude.toString())
            firebaseBundle.putString("lng", it.longitude.toString())
            cleverTapBundle["lat"] = it.latitude.toString()
            cleverTapBundle["lng"] = it.longitude.toString()
        }

        // Add screen information
        firebaseBundle.putString("screenName", event.screenName)
        // screenName starts as the event's value in both payloads. For the home placeholder it is
        // overwritten in the branch below.
        cleverTapBundle["screenName"] = event.screenName

        // Handle different screen scenarios
        when {
            // Home screen scenario - only treat as home screen when screen name is "booking - home - undetermined"
            event.screenName == "booking - home - undetermined" -> {
                // prefs.isMapView picks the home variant. When true, screenName becomes booking -
                // home - map and two StreetHailStateEvent objects, LAUNCH_LANDING_MAP and then
                // LANDING_MAP, are passed to oz3.c().l. When false, the image names are used in
                // the same way.
                if (prefs.isMapView) {
                    oz3.c().l(StreetHailStateEvent("LAUNCH_LANDING_MAP"))
                    oz3.c().l(StreetHailStateEvent("LANDING_MAP"))
                    firebaseBundle.putString("screenName", "booking - home - map")
                    cleverTapBundle["screenName"] = "booking - home - map"
                } else {
                    oz3.c().l(StreetHailStateEvent("LAUNCH_LANDING_IMAGE"))
                    oz3.c().l(StreetHailStateEvent("LANDING_IMAGE"))
                    firebaseBundle.putString("screenName", "booking - home - image")
                    cleverTapBundle["screenName"] = "booking - home - image"
                }

                // Add reward points
                firebaseBundle.putString("rewardPoints", viewModel.rewardPoints.toString())
                // Reward points are read from the view model at logging time and sent as text,
                // only for the home screen.
                cleverTapBundle["rewardPoints"] = viewModel.rewardPoints.toString()
            }
            // Booking ride screen scenario
            event.screenName == "booking - summary" || event.screenName == "booking - other vehicles" -> {
                if (event.screenName == "booking - other vehicles"){
                    firebaseBundle.putString("viewId",  event.viewId)
                    cleverTapBundle["viewId"] = event.viewId ?: ""

                }

                // The summary and other vehicles screens both send the vehicle type, two fare
                // types and the low and high net price pairs. A null field becomes a null Bundle
                // entry for Firebase but an empty string in the CleverTap map, whose values must
                // be non-null.
                firebaseBundle.putString("viewId", event.viewId)
                firebaseBundle.putString("vehicleType", event.vehicleType)
                firebaseBundle.putString("fareType1", event.fareType1)
                firebaseBundle.putString("fareType2", event.fareType2)
                firebaseBundle.putString("netPriceL1", event.netPriceL1)
                firebaseBundle.putString("netPriceL2", event.netPriceL2)
                firebaseBundle.putString("netPriceH1", event.netPriceH1)
                firebaseBundle.putString("netPriceH2", event.netPriceH2)

                cleverTapBundle["viewId"] = event.viewId ?: ""
                cleverTapBundle["vehicleType"] = event.vehicleType ?: ""
                cleverTapBundle["fareType1"] = event.fareType1 ?: ""
                cleverTapBundle["fareType2"] = event.fareType2 ?: ""
                cleverTapBundle["netPriceL1"] = event.netPriceL1 ?: ""
                cleverTapBundle["netPriceL2"] = event.netPriceL2 ?: ""
                cleverTapBundle["netPriceH1"] = event.netPriceH1 ?: ""
                cleverTapBundle["netPriceH2"] = event.netPriceH2 ?: ""

                // Surge indicators and the start and end coordinates are attached only for the
                // summary screen; the other vehicles screen goes out without them.
                if (event.screenName == "booking - summary") {
                    firebaseBundle.putString("surgeInd1", event.surgeInd1)
                    firebaseBundle.putString("surgeInd2", event.surgeInd2)
                    cleverTapBundle["surgeInd1"] = event.surgeInd1 ?: ""
                    cleverTapBundle["surgeInd2"] = event.surgeInd2 ?: ""

                    firebaseBundle.putString("startLat", event.startLat)
                    firebaseBundle.putString("startLng", event.startLng)
                    firebaseBundle.putString("endLat", event.endLat)
                    firebaseBundle.putString("endLng", event.endLng)
                    cleverTapBundle["startLat"] = event.startLat ?: ""
                    cleverTapBundle["startLng"] = event.startLng ?: ""
                    cleverTapBundle["endLat"] = event.endLat ?: ""
                    cleverTapBundle["endLng"] = event.endLng ?: ""

                    // Writes the analytics user id to the debug log under its own tag, for summary
                    // views only.
                    Logger.tag("analyticsUserId").debug(authPrefs.getAnalyticsUserId())
                }
            }
        }

        // The Firebase call comes before the screen filter, so Firebase gets a screenView for
        // every screen name, including names missing from the list below.
        firebaseAnalytics.logEvent("screenView", firebaseBundle)
        // Matching uses the original event.screenName, not the rewritten value. The undetermined
        // home name is listed, so home views still reach CleverTap, carrying the rewritten map or
        // image name in the payload. A name not in the list goes to Firebase only.
        when (event.screenName) {
            "booking - home - undetermined",
            "booking - home - image",
            "booking - home - map",
            "booking - enjoy the view",
            "booking - summary",
            "booking - advance booking",
            "booking - select payment mode",
            "booking - manage payment",
            "booking - other vehicles",
            "booking - promo code",
            "booking - comfortprotect",
            "booking - tag this trip",
            "booking - cancel the trip",
            "booking - insurance summary",
            "booking - verifyinformation",
            "booking - terms & conditions",
            "booking - driver found",
            "booking - driver on the way",
            "booking - pick-up / drop-off",
            "booking - notes for driver",
            "booking - pick-up / drop-off - select pick up map",
            "profile - invite",
            "home - signup - mobile" -> {
                // Send to CleverTap for specific screens
                cleverTap?.pushEvent("screenView", cleverTapBundle)
            }
        }
    }

    /**
     * The lint suppression covers the Firebase event names in this handler that contain spaces and
     * symbols, such as "Check Price Taxi". event.type selects the funnel step. Every integer from
     * 1 to 18 has a branch; any other value logs nothing after location and userId have been
     * gathered.
     */
    @SuppressLint("InvalidAnalyticsName")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: BookingFunnelEvent) {
        Logger.debug("AnalyticsBookingFunnelEvent")
        Logger.tag("EventTracker_Analytics_Taxi").info("AnalyticsBookingFunnelEvent-$event")

        val firebaseBundle = Bundle()
        val appsFlyerProperties = mutableMapOf<String, Any>()
        val cleverTapBundle = mutableMapOf<String, Any>()

        // Location and userId go into all three containers up front, with AppsFlyer using its
        // af_lat, af_long and af_customer_user_id keys. Every branch below builds on these
        // entries.
        currentLocation?.let {
            firebaseBundle.putString("lat", it.latitude.toString())
            firebaseBundle.putString("lng", it.longitude.toString())
            appsFlyerProperties["af_lat"] = it.latitude.toString()
            appsFlyerProperties["af_long"] = it.longitude.toString()
            cleverTapBundle["lat"] = it.latitude.toString()
            cleverTapBundle["lng"] = it.longitude.toString()
        }

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            appsFlyerProperties["af_customer_user_id"] = authPrefs.getAnalyticsUserId()
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        when (event.type) {
            // Types 1 and 2 record pickup and drop-off selection with the pincode embedded in the
            // label. For example, a startPincode of 123456 gives eventLabel "pick up - 123456" in
            // both payloads.
            1 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "select")
                firebaseBundle.putString("eventLabel", "pick up - ${event.startPincode}")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "pick up - ${event.startPincode}"

                firebaseAnalytics.logEvent("clickEvent", firebaseBundle)
                cleverTap?.pushEvent("clickEvent", cleverTapBundle)

                // AppsFlyer receives only the location and userId entries here, under a name
                // formed as category_action_label.
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_select_pick up", appsFlyerProperties)
            }

            2 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "select")
                firebaseBundle.putString("eventLabel", "drop-off - ${event.endPincode}")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "drop-off - ${event.endPincode}"

                firebaseAnalytics.logEvent("clickEvent", firebaseBundle)
                cleverTap?.pushEvent("clickEvent", cleverTapBundle)

                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_select_drop-off", appsFlyerProperties)
            }

            // When prefs.isBookARideDeepLink is true, the category becomes booking - googlemap in
            // both payloads. The label, the extra vehicleType and fareType keys, and the AppsFlyer
            // name stay the same either way.
            3 -> {
                firebaseBundle.putString("eventCategory", if (prefs.isBookARideDeepLink) "booking - googlemap" else "booking")
                firebaseBundle.putString("eventAction", "select")
                firebaseBundle.putString("eventLabel", "other vehicles - ${event.vehicleTypeId} - ${event.fareType}")
                firebaseBundle.putString("vehicleType", event.vehicleTypeId.toString())
                firebaseBundle.putString("fareType", event.fareType.toString())
                cleverTapBundle["eventCategory"] = if (prefs.isBookARideDeepLink) "booking - googlemap" else "booking"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "other vehicles - ${event.vehicleTypeId} - ${event.fareType}"
                cleverTapBundle["vehicleType"] = event.vehicleTypeId.toString()
                cleverTapBundle["fareType"] = event.fareType.toString()

                firebaseAnalytics.logEvent("clickEvent", firebaseBundle)
                cleverTap?.pushEvent("clickEvent", cleverTapBundle)

                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_select_other vehicles", appsFlyerProperties)

            }

            // Type 4 records a promo code being applied, with the code embedded in the label;
            // AppsFlyer receives only the shared location and userId entries.
            4 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "apply")
                firebaseBundle.putString("eventLabel", "promo code - ${event.promoCode}")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "apply"
                cleverTapBundle["eventLabel"] = "promo code - ${event.promoCode}"

                firebaseAnalytics.logEvent("clickEvent", firebaseBundle)
                cleverTap?.pushEvent("clickEvent", cleverTapBundle)

                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_apply_promo code", appsFlyerProperties)
            }

            // Type 5 records the payment mode selection. The mode also goes into a separate
            // paymentMode key in the Firebase and CleverTap payloads.
            5 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "select")
                firebaseBundle.putString("eventLabel", "payment mode - ${event.paymentMode}")
                firebaseBundle.putString("paymentMode", event.paymentMode.toString())
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "payment mode - ${event.paymentMode}"
                cleverTapBundle["paymentMode"] = event.paymentMode.toString()

                firebaseAnalytics.logEvent("clickEvent", firebaseBundle)
                cleverTap?.pushEvent("clickEvent", cleverTapBundle)

                // The payment mode is appended to the AppsFlyer event name itself, so each mode
                // produces a separately named AppsFlyer event. For example, a mode of CASH gives
                // booking_select_payment mode - CASH.
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_select_payment mode - ${event.paymentMode}", appsFlyerProperties)
            }

            // Type 6 records the trip tag selection, with the tag in the label only; no separate
            // tripTag key is added here.
            6 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "select")
                firebaseBundle.putString("eventLabel", "trip type - ${event.tripTag}")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "trip type - ${event.tripTag}"

                firebaseAnalytics.logEvent("clickEvent", firebaseBundle)
                cleverTap?.pushEvent("clickEvent", cleverTapBundle)

                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_select_trip type", appsFlyerProperties)
            }

            // Book now sends the full booking snapshot, logged as bookingEvent rather than
            // clickEvent. Firebase gets each field as it is. AppsFlyer maps the fields onto
            // af_param_1 to af_param_9 (skipping af_param_7), af_description, af_destination_a and
            // af_destination_b, af_receipt_id and af_event_start. CleverTap gets toString copies.
            7 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "select")
                firebaseBundle.putString("eventLabel", "book now")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "book now"

                firebaseBundle.putString("vehicleType", event.vehicleType)
                // vehicleType is stored without toString, which compiles only because it is a
                // non-null String. The other fields use toString, which turns a null into the text
                // "null" in the AppsFlyer and CleverTap maps, while the Firebase Bundle holds an
                // actual null.
                appsFlyerProperties["af_param_1"] = event.vehicleType
                cleverTapBundle["vehicleType"] = event.vehicleType


                firebaseBundle.putString("fareType", event.fareType)
                appsFlyerProperties["af_param_2"] = event.fareType.toString()
                cleverTapBundle["fareType"] = event.fareType.toString()


                firebaseBundle.putString("promoCode", event.promoCode)
                appsFlyerProperties["af_param_3"] = event.promoCode.toString()
                cleverTapBundle["promoCode"] = event.promoCode.toString()


                firebaseBundle.putString("paymentMode", event.paymentMode)
                appsFlyerProperties["af_param_4"] = event.paymentMode.toString()
                cleverTapBundle["paymentMode"] = event.paymentMode.toString()


                firebaseBundle.putString("tripTag", event.tripTag)
                appsFlyerProperties["af_description"] = event.tripTag.toString()
                cleverTapBundle["tripTag"] = event.tripTag.toString()


                firebaseBundle.putString("startLocation", event.startLocation)
                appsFlyerProperties["af_destination_a"] = event.startLocation.toString()
                cleverTapBundle["startLocation"] = event.startLocation.toString()


                firebaseBundle.putString("endLocation", event.endLocation)
                appsFlyerProperties["af_destination_b"] = event.endLocation.toString()
                cleverTapBundle["endLocation"] = event.endLocation.toString()


                firebaseBundle.putString("tripId", event.tripId)
                appsFlyerProperties["af_receipt_id"] = event.tripId.toString()
                cleverTapBundle["tripId"] = event.tripId.toString()


                firebaseBundle.putString("tripTime", event.tripTime)
                appsFlyerProperties["af_event_start"] = event.tripTime.toString()
                cleverTapBundle["tripTime"] = event.tripTime.toString()


                firebaseBundle.putString("startPincode", event.startPincode)
                appsFlyerProperties["af_param_5"] = event.startPincode.toString()
                cleverTapBundle["startPincode"] = event.startPincode.toString()


                firebaseBundle.putString("endPincode", event.endPincode)
                appsFlyerProperties["af_param_6"] = event.endPincode.toString()
                cleverTapBundle["endPincode"] = event.endPincode.toString()


                firebaseBundle.putString("netPriceL", event.netPriceL)
                appsFlyerProperties["af_param_8"] = event.netPriceL.toString()
                cleverTapBundle["netPriceL"] = event.netPriceL.toString()


                firebaseBundle.putString("netPriceH", event.netPriceH)
                appsFlyerProperties["af_param_9"] = event.netPriceH.toString()
                cleverTapBundle["netPriceH"] = event.netPriceH.toString()


                // Add surge indicators
                firebaseBundle.putString("surgeInd1", event.surgeInd1.toString())
                // The surge indicators go to Firebase and CleverTap only; AppsFlyer gets no key
                // for them.
                cleverTapBundle["surgeInd1"] = event.surgeInd1.toString()

                firebaseBundle.putString("surgeInd2", event.surgeInd2.toString())
                cleverTapBundle["surgeInd2"] = event.surgeInd2.toString()

                // Add booking context
                firebaseBundle.putString("multipleLocation", event.multipleLocation.toStringYesNo())
                // multipleLocation and favLocationClick are converted through toStringYesNo for
                // both payloads and are not sent to AppsFlyer.
                cleverTapBundle["multipleLocation"] = event.multipleLocation.toStringYesNo()

                firebaseBundle.putString("favLocationClick", event.favLocationClick.toStringYesNo())
                cleverTapBundle["favLocationClick"] = event.favLocationClick.toStringYesNo()

                firebaseAnalytics.logEvent("bookingEvent", firebaseBundle)
                cleverTap?.pushEvent("bookingEvent", cleverTapBundle)

                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_select_book now", appsFlyerProperties)
            }

            // Schedule the booking mirrors book now field for field and differs only in the
            // eventLabel and the AppsFlyer name. A change to the key set of one branch usually
            // needs the same change in the other to keep bookingEvent payloads comparable.
            8 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "select")
                firebaseBundle.putString("eventLabel", "schedule the booking")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "schedule the booking"

                firebaseBundle.putString("vehicleType", event.vehicleType)
                appsFlyerProperties["af_param_1"] = event.vehicleType
                cleverTapBundle["vehicleType"] = event.vehicleType

                firebaseBundle.putString("fareType", event.fareType)
                appsFlyerProperties["af_param_2"] = event.fareType.toString()
                cleverTapBundle["fareType"] = event.fareType.toString()

                firebaseBundle.putString("promoCode", event.promoCode)
                appsFlyerProperties["af_param_3"] = event.promoCode.toString()
                cleverTapBundle["promoCode"] = event.promoCode.toString()

                firebaseBundle.putString("paymentMode", event.paymentMode)
                appsFlyerProperties["af_param_4"] = event.paymentMode.toString()
                cleverTapBundle["paymentMode"] = event.paymentMode.toString()

                firebaseBundle.putString("tripTag", event.tripTag)
                appsFlyerProperties["af_description"] = event.tripTag.toString()
                cleverTapBundle["tripTag"] = event.tripTag.toString()

                firebaseBundle.putString("startLocation", event.startLocation)
                appsFlyerProperties["af_destination_a"] = event.startLocation.toString()
                cleverTapBundle["startLocation"] = event.startLocation.toString()

                firebaseBundle.putString("endLocation", event.endLocation)
                appsFlyerProperties["af_destination_b"] = event.endLocation.toString()
                cleverTapBundle["endLocation"] = event.endLocation.toString()

                firebaseBundle.putString("tripId", event.tripId)
                appsFlyerProperties["af_receipt_id"] = event.tripId.toString()
                cleverTapBundle["tripId"] = event.tripId.toString()

                firebaseBundle.putString("tripTime", event.tripTime)
                appsFlyerProperties["af_event_start"] = event.tripTime.toString()
                cleverTapBundle["tripTime"] = event.tripTime.toString()

                firebaseBundle.putString("startPincode", event.startPincode)
                appsFlyerProperties["af_param_5"] = event.startPincode.toString()
                cleverTapBundle["startPincode"] = event.startPincode.toString()

                firebaseBundle.putString("endPincode", event.endPincode)
                appsFlyerProperties["af_param_6"] = event.endPincode.toString()
                cleverTapBundle["endPincode"] = event.endPincode.toString()

                firebaseBundle.putString("netPriceL", event.netPriceL)
                appsFlyerProperties["af_param_8"] = event.netPriceL.toString()
                cleverTapBundle["netPriceL"] = event.netPriceL.toString()

                firebaseBundle.putString("netPriceH", event.netPriceH)
                appsFlyerProperties["af_param_9"] = event.netPriceH.toString()
                cleverTapBundle["netPriceH"] = event.netPriceH.toString()

                // Add surge indicators
                firebaseBundle.putString("surgeInd1", event.surgeInd1.toString())
                cleverTapBundle["surgeInd1"] = event.surgeInd1.toString()

                firebaseBundle.putString("surgeInd2", event.surgeInd2.toString())
                cleverTapBundle["surgeInd2"] = event.surgeInd2.toString()

                // Add booking context
                firebaseBundle.putString("multipleLocation", event.multipleLocation.toStringYesNo())
                cleverTapBundle["multipleLocation"] = event.multipleLocation.toStringYesNo()

                firebaseBundle.putString("favLocationClick", event.favLocationClick.toStringYesNo())
                cleverTapBundle["favLocationClick"] = event.favLocationClick.toStringYesNo()

                firebaseAnalytics.logEvent("bookingEvent", firebaseBundle)
                cleverTap?.pushEvent("bookingEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_select_schedule the booking", appsFlyerProperties)
            }

            // Search cancelled sends the same snapshot but takes the vehicle from vehicleTypeId
            // rather than vehicleType. It leaves out multipleLocation and favLocationClick and is
            // logged as cancelEvent.
            9 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "cancel")
                firebaseBundle.putString("eventLabel", "search cancelled")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "cancel"
                cleverTapBundle["eventLabel"] = "search cancelled"

                // Add booking flow context
                firebaseBundle.putString("vehicleType", event.vehicleTypeId.toString())
                appsFlyerProperties["af_param_1"] = event.vehicleTypeId.toString() // vehicle type for booking
                cleverTapBundle["vehicleType"] = event.vehicleTypeId.toString()

                firebaseBundle.putString("fareType", event.fareType)
                appsFlyerProperties["af_param_2"] = event.fareType.toString()
                cleverTapBundle["fareType"] = event.fareType.toString()

                firebaseBundle.putString("promoCode", event.promoCode)
                appsFlyerProperties["af_param_3"] = event.promoCode.toString()
                cleverTapBundle["promoCode"] = event.promoCode.toString()

                firebaseBundle.putString("paymentMode", event.paymentMode)
                appsFlyerProperties["af_param_4"] = event.paymentMode.toString()
                cleverTapBundle["paymentMode"] = event.paymentMode.toString()

                firebaseBundle.putString("tripTag", event.tripTag)
                appsFlyerProperties["af_description"] = event.tripTag.toString()
                cleverTapBundle["tripTag"] = event.tripTag.toString()

                firebaseBundle.putString("startLocation", event.startLocation)
                appsFlyerProperties["af_destination_a"] = event.startLocation.toString()
                cleverTapBundle["startLocation"] = event.startLocation.toString()

                firebaseBundle.putString("endLocation", event.endLocation)
                appsFlyerProperties["af_destination_b"] = event.endLocation.toString()
                cleverTapBundle["endLocation"] = event.endLocation.toString()

                firebaseBundle.putString("tripId", event.tripId)
                appsFlyerProperties["af_receipt_id"] = event.tripId.toString()
                cleverTapBundle["tripId"] = event.tripId.toString()

                firebaseBundle.putString("tripTime", event.tripTime)
                appsFlyerProperties["af_event_start"] = event.tripTime.toString()
                cleverTapBundle["tripTime"] = event.tripTime.toString()

                firebaseBundle.putString("startPincode", event.startPincode)
                appsFlyerProperties["af_param_5"] = event.startPincode.toString()
                cleverTapBundle["startPincode"] = event.startPincode.toString()

                firebaseBundle.putString("endPincode", event.endPincode)
                appsFlyerProperties["af_param_6"] = event.endPincode.toString()
                cleverTapBundle["endPincode"] = event.endPincode.toString()

                firebaseBundle.putString("netPriceL", event.netPriceL)
                appsFlyerProperties["af_param_8"] = event.netPriceL.toString()
                cleverTapBundle["netPriceL"] = event.netPriceL.toString()

                firebaseBundle.putString("netPriceH", event.netPriceH)
                appsFlyerProperties["af_param_9"] = event.netPriceH.toString()
                cleverTapBundle["netPriceH"] = event.netPriceH.toString()

                // Add surge indicators
                firebaseBundle.putString("surgeInd1", event.surgeInd1.toString())
                cleverTapBundle["surgeInd1"] = event.surgeInd1.toString()

                firebaseBundle.putString("surgeInd2", event.surgeInd2.toString())
                cleverTapBundle["surgeInd2"] = event.surgeInd2.toString()

                firebaseAnalytics.logEvent("cancelEvent", firebaseBundle)
                cleverTap?.pushEvent("cancelEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_cancel_search cancelled", appsFlyerProperties)
            }

            // Reward redemption puts the amount in the label and in af_param_7, the one AppsFlyer
            // slot the booking snapshot branches do not use.
            10 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "apply")
                firebaseBundle.putString("eventLabel", "redeem cab reward - ${event.rewardAmount}")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "apply"
                cleverTapBundle["eventLabel"] = "redeem cab reward - ${event.rewardAmount}"

                firebaseBundle.putString("rewardAmount", event.rewardAmount)
                appsFlyerProperties["af_param_7"] = event.rewardAmount.toString()
                cleverTapBundle["rewardAmount"] = event.rewardAmount.toString()

                firebaseAnalytics.logEvent("clickEvent", firebaseBundle)
                cleverTap?.pushEvent("clickEvent", cleverTapBundle)

                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_apply_redeem cab reward", appsFlyerProperties)
            }

            // Child on board fills only the CleverTap map. Firebase receives EventParams.toBundle
            // built from that same map rather than firebaseBundle, so it gets whatever the map
            // holds, including the lat, lng and userId added earlier. No AppsFlyer event is
            // logged, and tripTime and the pincodes are not included.
            16 -> {
                // Child on board event handling
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "on"
                cleverTapBundle["eventLabel"] = "child-on-board"

                // Add all booking context parameters
                cleverTapBundle["vehicleType"] = event.vehicleTypeId.toString()
                cleverTapBundle["fareType"] = event.fareType.toString()
                cleverTapBundle["promoCode"] = event.promoCode.toString()
                cleverTapBundle["paymentMode"] = event.paymentMode.toString()
                cleverTapBundle["tripTag"] = event.tripTag.toString()
                cleverTapBundle["startLocation"] = event.startLocation.toString()
                cleverTapBundle["endLocation"] = event.endLocation.toString()
                cleverTapBundle["tripId"] = event.tripId.toString()
                cleverTapBundle["netPriceL"] = event.netPriceL.toString()
                cleverTapBundle["netPriceH"] = event.netPriceH.toString()
                cleverTapBundle["surgeInd1"] = event.surgeInd1.toString()
                cleverTapBundle["surgeInd2"] = event.surgeInd2.toString()

                cleverTap?.pushEvent("child-on-board >1.35m", cleverTapBundle)

                firebaseAnalytics.logEvent("child-on-board >1.35m", EventParams.toBundle(cleverTapBundle))
            }

            // Check price sends the booking snapshot without the yes/no context keys and logs it
            // as "Check Price Taxi" to Firebase and CleverTap only.
            17 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "check price")
                firebaseBundle.putString("eventLabel", "check price taxi")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "check price"
                cleverTapBundle["eventLabel"] = "check price taxi"

                // Add booking flow context
                firebaseBundle.putString("vehicleType", event.vehicleTypeId.toString())
                appsFlyerProperties["af_param_1"] = event.vehicleTypeId.toString() // vehicle type for booking
                cleverTapBundle["vehicleType"] = event.vehicleTypeId.toString()

                firebaseBundle.putString("fareType", event.fareType)
                appsFlyerProperties["af_param_2"] = event.fareType.toString()
                cleverTapBundle["fareType"] = event.fareType.toString()

                firebaseBundle.putString("promoCode", event.promoCode)
                appsFlyerProperties["af_param_3"] = event.promoCode.toString()
                cleverTapBundle["promoCode"] = event.promoCode.toString()

                firebaseBundle.putString("paymentMode", event.paymentMode)
                appsFlyerProperties["af_param_4"] = event.paymentMode.toString()
                cleverTapBundle["paymentMode"] = event.paymentMode.toString()

                firebaseBundle.putString("tripTag", event.tripTag)
                appsFlyerProperties["af_description"] = event.tripTag.toString()
                cleverTapBundle["tripTag"] = event.tripTag.toString()

                firebaseBundle.putString("startLocation", event.startLocation)
                appsFlyerProperties["af_destination_a"] = event.startLocation.toString()
                cleverTapBundle["startLocation"] = event.startLocation.toString()

                firebaseBundle.putString("endLocation", event.endLocation)
                appsFlyerProperties["af_destination_b"] = event.endLocation.toString()
                cleverTapBundle["endLocation"] = event.endLocation.toString()

                firebaseBundle.putString("tripId", event.tripId)
                appsFlyerProperties["af_receipt_id"] = event.tripId.toString()
                cleverTapBundle["tripId"] = event.tripId.toString()

                firebaseBundle.putString("tripTime", event.tripTime)
                appsFlyerProperties["af_event_start"] = event.tripTime.toString()
                cleverTapBundle["tripTime"] = event.tripTime.toString()

                firebaseBundle.putString("startPincode", event.startPincode)
                appsFlyerProperties["af_param_5"] = event.startPincode.toString()
                cleverTapBundle["startPincode"] = event.startPincode.toString()

                firebaseBundle.putString("endPincode", event.endPincode)
                appsFlyerProperties["af_param_6"] = event.endPincode.toString()
                cleverTapBundle["endPincode"] = event.endPincode.toString()

                firebaseBundle.putString("netPriceL", event.netPriceL)
                appsFlyerProperties["af_param_8"] = event.netPriceL.toString()
                cleverTapBundle["netPriceL"] = event.netPriceL.toString()

                firebaseBundle.putString("netPriceH", event.netPriceH)
                appsFlyerProperties["af_param_9"] = event.netPriceH.toString()
                cleverTapBundle["netPriceH"] = event.netPriceH.toString()

                // Add surge indicators
                firebaseBundle.putString("surgeInd1", event.surgeInd1.toString())
                cleverTapBundle["surgeInd1"] = event.surgeInd1.toString()

                firebaseBundle.putString("surgeInd2", event.surgeInd2.toString())
                cleverTapBundle["surgeInd2"] = event.surgeInd2.toString()

                firebaseAnalytics.logEvent("Check Price Taxi", firebaseBundle)
                cleverTap?.pushEvent("Check Price Taxi", cleverTapBundle)
            }

            // Types 18 and 11 both log streethailpairEvent with only the label differing (change
            // payment/promo versus pair now). Neither attaches booking fields or calls AppsFlyer.
            18 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "select")
                firebaseBundle.putString("eventLabel", "change payment/promo")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "change payment/promo"

                firebaseAnalytics.logEvent("streethailpairEvent", firebaseBundle)
                cleverTap?.pushEvent("streethailpairEvent", cleverTapBundle)
            }

            11 -> {
                firebaseBundle.putString("eventCategory", "booking")
                firebaseBundle.putString("eventAction", "select")
                firebaseBundle.putString("eventLabel", "pair now")
                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "pair now"

                firebaseAnalytics.logEvent("streethailpairEvent", firebaseBundle)
                cleverTap?.pushEvent("streethailpairEvent", cleverTapBundle)
            }


            12 -> {
                oz3.c().l(StreetHailStateEvent("STREETHAIL_PAIR_SUCCESS"))
                oz3.c().l(StreetHailStateEvent("STREETHAIL_PAIR_SUCCESS"))

                // vehicleId, timestamp and paymentMethod are added only when non-null, so missing
                // values are left out rather than sent as null. eventLabel carries the trip id,
                // and the timestamp goes under the key date_timestamp.
                firebaseBundle.apply {
                    putString("eventCategory", "booking-complete")
                    putString("eventAction", "successful")
                    putString("eventLabel", event.tripId)
                    event.vehicleId?.let { putString("vehicleId", it) }
                    event.timestamp?.let { putString("date_timestamp", it) }
                    event.paymentMethod?.let { putString("paymentMethod", it) }
                }

                cleverTapBundle["eventCategory"] = "booking-complete"
                cleverTapBundle["eventAction"] = "successful"
                cleverTapBundle["eventLabel"] = event.tripId.toString()
                event.vehicleId?.let { cleverTapBundle["vehicleId"] = it }
                event.timestamp?.let { cleverTapBundle["date_timestamp"] = it }
                event.paymentMethod?.let { cleverTapBundle["paymentMethod"] = it }

                firebaseAnalytics.logEvent("streethailpairingConfirm", firebaseBundle)
                cleverTap?.pushEvent("streethailpairingConfirm", cleverTapBundle)
            }

            15 -> {
                oz3.c().l(StreetHailPairingEvent("STREETHAIL_PAIR_SUCCESS"))
                oz3.c().l(StreetHailPairingEvent("STREETHAIL_PAIR_SUCCESS"))

                // The pair now confirmation works like type 12 but uses category booking and
                // action apply, has no paymentMethod, and is named streethailpairPairnow.
                firebaseBundle.apply {
                    putString("eventCategory", "booking")
                    putString("eventAction", "apply")
                    putString("eventLabel", "pair now")
                    event.vehicleId?.let { putString("vehicleId", it) }
                    event.timestamp?.let { putString("date_timestamp", it) }
                }

                cleverTapBundle["eventCategory"] = "booking"
                cleverTapBundle["eventAction"] = "apply"
                cleverTapBundle["eventLabel"] = "pair now"
                event.vehicleId?.let { cleverTapBundle["vehicleId"] = it }
                event.timestamp?.let { cleverTapBundle["date_timestamp"] = it }

                firebaseAnalytics.logEvent("streethailpairPairnow", firebaseBundle)
                cleverTap?.pushEvent("streethailpairPairnow", cleverTapBundle)
            }

            // Pay onboard sends no eventLabel key at all, only the category, the action and the
            // optional vehicle id and timestamp.
            14 -> {
                firebaseBundle.apply {
                    putString("eventCategory", "booking-complete")
                    putString("eventAction", "apply")
                    event.vehicleId?.let { putString("vehicleId", it) }
                    event.timestamp?.let { putString("date_timestamp", it) }
                }

                cleverTapBundle["eventCategory"] = "booking-complete"
                cleverTapBundle["eventAction"] = "apply"
                event.vehicleId?.let { cleverTapBundle["vehicleId"] = it }
                event.timestamp?.let { cleverTapBundle["date_timestamp"] = it }

                firebaseAnalytics.logEvent("streethailpairingPayOnboard", firebaseBundle)
                cleverTap?.pushEvent("streethailpairingPayOnboard", cleverTapBundle)
            }

            // Referral share puts startPincode into the label text and logs referralEvent under
            // the referral category.
            13 -> {
                firebaseBundle.apply {
                    putString("eventCategory", "referral")
                    putString("eventAction", "share")
                    putString("eventLabel", event.startPincode)
                }

                cleverTapBundle["eventCategory"] = "referral"
                cleverTapBundle["eventAction"] = "share"
                cleverTapBundle["eventLabel"] = event.startPincode.toString()

                firebaseAnalytics.logEvent("referralEvent", firebaseBundle)
                cleverTap?.pushEvent("referralEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking_select_drop-off", appsFlyerProperties)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ManagePaymentEvent) {
        Logger.debug("AnalyticsManagePaymentEvent")
        Logger.tag("EventTracker_Analytics_Taxi").info("AnalyticsManagePaymentEvent-$event")

        val firebaseBundle = Bundle()
        val appsFlyerProperties = mutableMapOf<String, Any>()
        val cleverTapBundle = mutableMapOf<String, Any>()

        currentLocation?.let {
            firebaseBundle.putString("lat", it.latitude.toString())
            firebaseBundle.putString("lng", it.longitude.toString())
            appsFlyerProperties["af_lat"] = it.latitude.toString()
            appsFlyerProperties["af_long"] = it.longitude.toString()
            cleverTapBundle["lat"] = it.latitude.toString()
            cleverTapBundle["lng"] = it.longitude.toString()
        }

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            appsFlyerProperties["af_customer_user_id"] = authPrefs.getAnalyticsUserId()
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        throw NullPointerException()
    }

    /**
     * Builds one shared payload from event.booking and the two surge flags. event.actionType then
     * picks the category, action and name: 1 confirm, 2 call, 3 share, 4 cancel, and 5 complete
     * for the googlemap flow. Any other actionType logs nothing, although fare parsing still runs
     * first and can throw.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: BookingCompleteEvent) {
        Logger.debug("AnalyticsBookingCompleteEvent")
        Logger.tag("EventTracker_Analytics_Taxi").info("AnalyticsBookingCompleteEvent-$event")

        val firebaseBundle = Bundle()
        val appsFlyerProperties = mutableMapOf<String, Any>()
        val cleverTapBundle = mutableMapOf<String, Any>()

        currentLocation?.let {
            firebaseBundle.putString("lat", it.latitude.toString())
            firebaseBundle.putString("lng", it.longitude.toString())
            appsFlyerProperties["af_lat"] = it.latitude.toString()
            appsFlyerProperties["af_long"] = it.longitude.toString()
            cleverTapBundle["lat"] = it.latitude.toString()
            cleverTapBundle["lng"] = it.longitude.toString()
        }

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            appsFlyerProperties["af_customer_user_id"] = authPrefs.getAnalyticsUserId()
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        // Trip details as common properties
        firebaseBundle.putString("vehicleType", event.booking.vehicleTypeId.toString())
        // vehicleTypeId is sent as text to all three back ends. productId is sent under the
        // fareType key.
        appsFlyerProperties["af_param_1"] = event.booking.vehicleTypeId.toString()
        cleverTapBundle["vehicleType"] = event.booking.vehicleTypeId.toString()

        firebaseBundle.putString("fareType", event.booking.productId)
        appsFlyerProperties["af_param_2"] = event.booking.productId
        cleverTapBundle["fareType"] = event.booking.productId

        // promoCode is left out entirely when it is null, rather than sent as an empty value.
        if (event.booking.promoCode != null) {
            firebaseBundle.putString("promoCode", event.booking.promoCode)
            appsFlyerProperties["af_param_3"] = event.booking.promoCode!!
            cleverTapBundle["promoCode"] = event.booking.promoCode!!
        }
        firebaseBundle.putString("paymentMode", event.booking.paymentMode.toString())
        appsFlyerProperties["af_param_4"] = event.booking.paymentMode.toString()
        cleverTapBundle["paymentMode"] = event.booking.paymentMode.toString()

        // Trip tag is "tripCode - tripReason", or only the reason when there is no trip code
        val tripTag = if (event.booking.tripCode.isNullOrBlank()) {
            event.booking.tripReason ?: ""
        } else {
            "${event.booking.tripCode} - ${event.booking.tripReason}"
        }

        // A blank tag, for example when there is no trip code and the reason is null, leaves
        // tripTag out of all three payloads.
        if (tripTag.isNotBlank()) {
            firebaseBundle.putString("tripTag", tripTag)
            appsFlyerProperties["af_description"] = tripTag
            cleverTapBundle["tripTag"] = tripTag
        }


        // The pickup and destination addresses are attached only when non-null, as startLocation
        // and endLocation, and for AppsFlyer as af_destination_a and af_destination_b.
        event.booking.pickupAddress?.let { pickup ->
            firebaseBundle.putString("startLocation", pickup)
            appsFlyerProperties["af_destination_a"] = pickup
            cleverTapBundle["startLocation"] = pickup
        }

        event.booking.destinationAddress?.let { dest ->
            firebaseBundle.putString("endLocation", dest)
            appsFlyerProperties["af_destination_b"] = dest
            cleverTapBundle["endLocation"] = dest
        }

        // referenceId serves as the trip id here and is reused as the eventLabel in every
        // actionType branch.
        firebaseBundle.putString("tripId", event.booking.referenceId)
        appsFlyerProperties["af_receipt_id"] = event.booking.referenceId
        cleverTapBundle["tripId"] = event.booking.referenceId



        // tripTime depends on jobType. ADVANCE sends advancePickupTime and IMMEDIATE sends
        // confirmationDateTime; any other job type, null included, sends no tripTime. The
        // AppsFlyer and CleverTap maps use an empty string when the chosen time is null.
        when (event.booking.jobType) {
            "ADVANCE" -> {
                firebaseBundle.putString("tripTime", event.booking.advancePickupTime)
                appsFlyerProperties["af_event_start"] = event.booking.advancePickupTime ?: ""
                cleverTapBundle["tripTime"] = event.booking.advancePickupTime ?: ""
            }
            "IMMEDIATE" -> {
                firebaseBundle.putString("tripTime", event.booking.confirmationDateTime)
                appsFlyerProperties["af_event_start"] = event.booking.confirmationDateTime ?: ""
                cleverTapBundle["tripTime"] = event.booking.confirmationDateTime ?: ""
            }
        }

        // The pickup and destination reference ids are reported under the startPincode and
        // endPincode keys and AppsFlyer's af_param_5 and af_param_6.
        event.booking.pickupReferenceId?.let { pinCode ->
            firebaseBundle.putString("startPincode", pinCode)
            appsFlyerProperties["af_param_5"] = pinCode
            cleverTapBundle["startPincode"] = pinCode
        }

        event.booking.destinationReferenceId?.let { pinCode ->
            firebaseBundle.putString("endPincode", pinCode)
            appsFlyerProperties["af_param_6"] = pinCode
            cleverTapBundle["endPincode"] = pinCode
        }

        val fareUpper = (event.booking.fareUpper ?: "0.00").toDouble()
        val fareLower = (event.booking.fareLower ?: "0.00").toDouble()
        val netPrice = (fareUpper + fareLower) / 2

        firebaseBundle.putString("netPrice", netPrice.toString())
        // AppsFlyer receives the midpoint as text under af_revenue, while the other two receive it
        // under netPrice.
        appsFlyerProperties["af_revenue"] = netPrice.toString()
        cleverTapBundle["netPrice"] = netPrice.toString()


        // The surge flags come from the event itself, not from event.booking, and are not sent to
        // AppsFlyer.
        firebaseBundle.putString("surgeInd1", event.surgeInd1.toString())
        cleverTapBundle["surgeInd1"] = event.surgeInd1.toString()

        firebaseBundle.putString("surgeInd2", event.surgeInd2.toString())
        cleverTapBundle["surgeInd2"] = event.surgeInd2.toString()

        when (event.actionType) {
            1 -> {
                // A non-empty intermediateReferenceId marks a multistop booking and changes only
                // the category. The action, label and event name stay those of a normal confirm.
                if (event.booking.intermediateReferenceId.isNullOrEmpty()){
                    firebaseBundle.putString("eventCategory", "booking - complete")
                } else {
                    firebaseBundle.putString("eventCategory", "booking - multistop")
                }

                firebaseBundle.putString("eventAction", "confirm")
                firebaseBundle.putString("eventLabel", event.booking.referenceId)

                // Only the confirm branch adds pickup, intermediate and drop-off coordinates.
                // Firebase gets toString text, while CleverTap gets the raw value, or an empty
                // string when it is null.
                firebaseBundle.putString("pickup_latitude", event.booking.pickupLat.toString())
                firebaseBundle.putString("pickup_longitude", event.booking.pickupLong.toString())
                firebaseBundle.putString("intermediate_latitude", event.booking.intermediateLat.toString())
                firebaseBundle.putString("intermediate_longitude", event.booking.intermediateLong.toString())
                firebaseBundle.putString("dropoff_latitude", event.booking.destinationLat.toString())
                firebaseBundle.putString("dropoff_longitude", event.booking.destinationLong.toString())

                if (event.booking.intermediateReferenceId.isNullOrEmpty()){
                    cleverTapBundle["eventCategory"] = "booking - complete"
                } else {
                    cleverTapBundle["eventCategory"] = "booking - multistop"
                }

                cleverTapBundle["eventAction"] = "confirm"
                cleverTapBundle["eventLabel"] = event.booking.referenceId

                cleverTapBundle["pickup_latitude"] = event.booking.pickupLat ?: ""
                cleverTapBundle["pickup_longitude"] = event.booking.pickupLong ?: ""
                cleverTapBundle["intermediate_latitude"] = event.booking.intermediateLat ?: ""
                cleverTapBundle["intermediate_longitude"] = event.booking.intermediateLong ?: ""
                cleverTapBundle["dropoff_latitude"] = event.booking.destinationLat ?: ""
                cleverTapBundle["dropoff_longitude"] = event.booking.destinationLong ?: ""

                firebaseAnalytics.logEvent("bookingConfirmEvent", firebaseBundle)
                cleverTap?.pushEvent("bookingConfirmEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking - complete_confirm", appsFlyerProperties)
            }

            // Types 2 to 5 share postBookingEvent as the Firebase and CleverTap name and differ
            // only in category and action. Each has its own AppsFlyer name in the form booking -
            // complete_ followed by the action.
            2 -> {
                firebaseBundle.putString("eventCategory", "booking - complete")
                firebaseBundle.putString("eventAction", "call")
                firebaseBundle.putString("eventLabel", event.booking.referenceId)

                cleverTapBundle["eventCategory"] = "booking - complete"
                cleverTapBundle["eventAction"] = "call"
                cleverTapBundle["eventLabel"] = event.booking.referenceId

                firebaseAnalytics.logEvent("postBookingEvent", firebaseBundle)
                cleverTap?.pushEvent("postBookingEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking - complete_call", appsFlyerProperties)
            }

            3 -> {
                firebaseBundle.putString("eventCategory", "booking - complete")
                firebaseBundle.putString("eventAction", "share")
                firebaseBundle.putString("eventLabel", event.booking.referenceId)

                cleverTapBundle["eventCategory"] = "booking - complete"
                cleverTapBundle["eventAction"] = "share"
                cleverTapBundle["eventLabel"] = event.booking.referenceId

                firebaseAnalytics.logEvent("postBookingEvent", firebaseBundle)
                cleverTap?.pushEvent("postBookingEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking - complete_share", appsFlyerProperties)
            }

            4 -> {
                firebaseBundle.putString("eventCategory", "booking - complete")
                firebaseBundle.putString("eventAction", "cancel")
                firebaseBundle.putString("eventLabel", event.booking.referenceId)

                cleverTapBundle["eventCategory"] = "booking - complete"
                cleverTapBundle["eventAction"] = "cancel"
                cleverTapBundle["eventLabel"] = event.booking.referenceId

                firebaseAnalytics.logEvent("postBookingEvent", firebaseBundle)
                cleverTap?.pushEvent("postBookingEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking - complete_cancel", appsFlyerProperties)
            }

            // Type 5 is the only branch that uses the booking - complete - googlemap category.
            5 -> {
                firebaseBundle.putString("eventCategory", "booking - complete - googlemap")
                firebaseBundle.putString("eventAction", "complete")
                firebaseBundle.putString("eventLabel", event.booking.referenceId)

                cleverTapBundle["eventCategory"] = "booking - complete - googlemap"
                cleverTapBundle["eventAction"] = "complete"
                cleverTapBundle["eventLabel"] = event.booking.referenceId

                firebaseAnalytics.logEvent("postBookingEvent", firebaseBundle)
                cleverTap?.pushEvent("postBookingEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(applicationContext, "booking - complete_complete", appsFlyerProperties)
            }
        }
    }

    /**
     * Only type 1, a referral code being applied, produces output. It goes to CleverTap alone as
     * clickEvent, with the code embedded in the label; no Firebase or AppsFlyer call is made.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: MiscEvent) {
        Logger.debug("AnalyticsMiscEvent")
        Logger.tag("EventTracker_Analytics_Taxi").info("AnalyticsMiscEvent-$event")

        val cleverTapBundle = mutableMapOf<String, Any>()

        currentLocation?.let {
            cleverTapBundle["lat"] = it.latitude.toString()
            cleverTapBundle["lng"] = it.longitude.toString()
        }

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        if (event.type == 1) {
            cleverTapBundle["eventCategory"] = "referral"
            cleverTapBundle["eventAction"] = "apply"
            cleverTapBundle["eventLabel"] = "referral - ${event.referralCode}"
            cleverTap?.pushEvent("clickEvent", cleverTapBundle)
        }
    }

    /**
     * Maps permissionType 1 to location and 2 to camera, and anything else to unknown; isAllowed
     * maps to allow or disallow. Runs in the default POSTING mode.
     */
    @Subscribe
    fun onEvent(event: PermissionEvent) {
        Logger.debug("AnalyticsUserPermissionEvent")
        Logger.tag("EventTracker_Analytics_Taxi").info(event.toString())

        val firebaseBundle = Bundle()
        val appsFlyerProperties = mutableMapOf<String, Any>()
        val cleverTapBundle = mutableMapOf<String, Any>()

        // The permissions category is put only in the Firebase bundle; the CleverTap payload
        // carries the action and label without a category.
        firebaseBundle.putString("eventCategory", "permissions")

        currentLocation?.let {
            firebaseBundle.putString("lat", it.latitude.toString())
            firebaseBundle.putString("lng", it.longitude.toString())
            appsFlyerProperties["af_lat"] = it.latitude.toString()
            appsFlyerProperties["af_long"] = it.longitude.toString()
            cleverTapBundle["lat"] = it.latitude.toString()
            cleverTapBundle["lng"] = it.longitude.toString()
        }

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            appsFlyerProperties["af_customer_user_id"] = authPrefs.getAnalyticsUserId()
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }


        val action = if (event.isAllowed) "allow" else "disallow"
        val permission = when (event.permissionType) {
            1 -> "location"
            2 -> "camera"
            else -> "unknown"
        }

        firebaseBundle.putString("eventAction", action)
        firebaseBundle.putString("eventLabel", permission)

        firebaseAnalytics.logEvent("permissionEvent", firebaseBundle)

        // CleverTap logging
        cleverTapBundle["eventAction"] = if (event.isAllowed) "allow" else "disallow"
        // The CleverTap values are computed again from the event with the same mapping used for
        // action and permission above. Changing one mapping without the other would make the two
        // back ends disagree.
        cleverTapBundle["eventLabel"] = when (event.permissionType) {
            1 -> "location"
            2 -> "camera"
            else -> "unknown"
        }
        cleverTap?.pushEvent("permissionEvent", cleverTapBundle)

        // AppsFlyer gets a combined name, such as permissions_allow_camera for permissionType 2
        // with isAllowed true.
        AppsFlyerLib.getInstance().logEvent(
            applicationContext,
            when (event.permissionType) {
                1 -> if (event.isAllowed) "permissions_allow_location" else "permissions_disallow_location"
                2 -> if (event.isAllowed) "permissions_allow_camera" else "permissions_disallow_camera"
                else -> ""
            },
            appsFlyerProperties
        )
    }

    /**
     * Covers sign-in, sign-up and profile favourite steps by type. Types 1 to 3 start with mobile,
     * google or facebook; 4 and 5 are sign-up progress; 6 to 8 complete sign-in; 9 to 11 complete
     * sign-up; 12 to 15 set favourites and a journey. Only types 1 to 11 also log to AppsFlyer,
     * and any type outside 1 to 15 sends nothing.
     */
    @Subscribe
    fun onEvent(event: SignInUpFunnelEvent) {
        Logger.debug("AnalyticsSignInUpFunnelEvent")
        Logger.tag("EventTracker_Analytics_Taxi").info(event.toString())
        val bundle = Bundle()
        val appsFlyerProperties = mutableMapOf<String, Any>()
        val cleverTapBundle = mutableMapOf<String, Any>()

        currentLocation?.let {
            bundle.putString("lat", it.latitude.toString())
            bundle.putString("lng", it.longitude.toString())
            appsFlyerProperties["af_lat"] = it.latitude.toString()
            appsFlyerProperties["af_long"] = it.longitude.toString()
            cleverTapBundle["lat"] = it.latitude.toString()
            cleverTapBundle["lng"] = it.longitude.toString()
        }

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            bundle.putString("userId", authPrefs.getAnalyticsUserId())
            appsFlyerProperties["af_customer_user_id"] = authPrefs.getAnalyticsUserId()
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        when (event.type) {
            1 -> {
                bundle.putString("eventCategory", "sign-in/sign-up")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "mobile - start")
                cleverTapBundle["eventCategory"] = "sign-in/sign-up"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "mobile - start"

                // The AppsFlyer name follows a compact category_action_label form, with the
                // sign-in/sign-up category shortened to signinup.
                firebaseAnalytics.logEvent("signInUpStartEvent", bundle)
                cleverTap?.pushEvent("signInUpStartEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signinup_select_mobile - start",
                    appsFlyerProperties
                )
            }

            2 -> {
                bundle.putString("eventCategory", "sign-in/sign-up")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "google - start")
                cleverTapBundle["eventCategory"] = "sign-in/sign-up"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "google - start"

                firebaseAnalytics.logEvent("signInUpStartEvent", bundle)
                cleverTap?.pushEvent("signInUpStartEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signinup_select_google - start",
                    appsFlyerProperties
                )
            }

            3 -> {
                bundle.putString("eventCategory", "sign-in/sign-up")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "facebook - start")
                cleverTapBundle["eventCategory"] = "sign-in/sign-up"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "facebook - start"

                firebaseAnalytics.logEvent("signInUpStartEvent", bundle)
                cleverTap?.pushEvent("signInUpStartEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signinup_select_facebook - start",
                    appsFlyerProperties
                )
            }

            // Types 4 and 5 share the name signUpInProgress and differ only by label: number
            // entered versus otp verified.
            4 -> {
                bundle.putString("eventCategory", "signup")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "mobile - number entered")
                cleverTapBundle["eventCategory"] = "signup"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "mobile - number entered"

                firebaseAnalytics.logEvent("signUpInProgress", bundle)
                cleverTap?.pushEvent("signUpInProgress", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signup_select_mobile - number entered",
                    appsFlyerProperties
                )
            }

            5 -> {
                bundle.putString("eventCategory", "signup")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "mobile - otp verified")
                cleverTapBundle["eventCategory"] = "signup"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "mobile - otp verified"

                firebaseAnalytics.logEvent("signUpInProgress", bundle)
                cleverTap?.pushEvent("signUpInProgress", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signup_select_mobile - otp verified",
                    appsFlyerProperties
                )
            }

            // Types 6 to 8 share signInCompleteEvent, and the provider appears only in the label
            // and the AppsFlyer name.
            6 -> {
                bundle.putString("eventCategory", "signin")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "mobile - complete")
                cleverTapBundle["eventCategory"] = "signin"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "mobile - complete"

                firebaseAnalytics.logEvent("signInCompleteEvent", bundle)
                cleverTap?.pushEvent("signInCompleteEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signin_select_mobile - complete",
                    appsFlyerProperties
                )
            }

            7 -> {
                bundle.putString("eventCategory", "signin")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "google - complete")
                cleverTapBundle["eventCategory"] = "signin"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "google - complete"

                firebaseAnalytics.logEvent("signInCompleteEvent", bundle)
                cleverTap?.pushEvent("signInCompleteEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signin_select_google - complete",
                    appsFlyerProperties
                )
            }

            8 -> {
                bundle.putString("eventCategory", "signin")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "facebook - complete")
                cleverTapBundle["eventCategory"] = "signin"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "facebook - complete"

                firebaseAnalytics.logEvent("signInCompleteEvent", bundle)
                cleverTap?.pushEvent("signInCompleteEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signin_select_facebook - complete",
                    appsFlyerProperties
                )
            }

            // Types 9 to 11 share signUpCompleteEvent, with the provider again carried only in the
            // label and the AppsFlyer name.
            9 -> {
                bundle.putString("eventCategory", "signup")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "mobile - complete")
                cleverTapBundle["eventCategory"] = "signup"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "mobile - complete"

                firebaseAnalytics.logEvent("signUpCompleteEvent", bundle)
                cleverTap?.pushEvent("signUpCompleteEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signup_select_mobile - complete",
                    appsFlyerProperties
                )
            }

            10 -> {
                bundle.putString("eventCategory", "signup")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "google - complete")
                cleverTapBundle["eventCategory"] = "signup"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "google - complete"

                firebaseAnalytics.logEvent("signUpCompleteEvent", bundle)
                cleverTap?.pushEvent("signUpCompleteEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signup_select_google - complete",
                    appsFlyerProperties
                )
            }

            11 -> {
                bundle.putString("eventCategory", "signup")
                bundle.putString("eventAction", "select")
                bundle.putString("eventLabel", "facebook - complete")
                cleverTapBundle["eventCategory"] = "signup"
                cleverTapBundle["eventAction"] = "select"
                cleverTapBundle["eventLabel"] = "facebook - complete"

                firebaseAnalytics.logEvent("signUpCompleteEvent", bundle)
                cleverTap?.pushEvent("signUpCompleteEvent", cleverTapBundle)
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "signup_select_facebook - complete",
                    appsFlyerProperties
                )
            }

            // Types 12 to 14 log addFavEvent with the labels set Home, set Work and set other
            // favourite, and have no AppsFlyer counterpart.
            12 -> {
                bundle.putString("eventCategory", "profile")
                bundle.putString("eventAction", "set")
                bundle.putString("eventLabel", "set Home")
                cleverTapBundle["eventCategory"] = "profile"
                cleverTapBundle["eventAction"] = "set"
                cleverTapBundle["eventLabel"] = "set Home"

                firebaseAnalytics.logEvent("addFavEvent", bundle)
                cleverTap?.pushEvent("addFavEvent", cleverTapBundle)
            }

            13 -> {
                bundle.putString("eventCategory", "profile")
                bundle.putString("eventAction", "set")
                bundle.putString("eventLabel", "set Work")
                cleverTapBundle["eventCategory"] = "profile"
                cleverTapBundle["eventAction"] = "set"
                cleverTapBundle["eventLabel"] = "set Work"

                firebaseAnalytics.logEvent("addFavEvent", bundle)
                cleverTap?.pushEvent("addFavEvent", cleverTapBundle)
            }

            14 -> {
                bundle.putString("eventCategory", "profile")
                bundle.putString("eventAction", "set")
                bundle.putString("eventLabel", "set other favourite")
                cleverTapBundle["eventCategory"] = "profile"
                cleverTapBundle["eventAction"] = "set"
                cleverTapBundle["eventLabel"] = "set other favourite"

                if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
                    cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
                    bundle.putString("userId", authPrefs.getAnalyticsUserId())
                }

                firebaseAnalytics.logEvent("addFavEvent", bundle)
                cleverTap?.pushEvent("addFavEvent", cleverTapBundle)
            }

            15 -> {
                bundle.putString("eventCategory", "profile")
                bundle.putString("eventAction", "set")
                bundle.putString("eventLabel", "journey")
                cleverTapBundle["eventCategory"] = "profile"
                cleverTapBundle["eventAction"] = "set"
                cleverTapBundle["eventLabel"] = "journey"

                if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
                    cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
                    bundle.putString("userId", authPrefs.getAnalyticsUserId())
                }

                // Journey favourites are sent without location. The lat and lng keys added at the
                // top are removed from both payloads before addFavJourney is logged.
                bundle.remove("lat")
                bundle.remove("lng")
                cleverTapBundle.remove("lat")
                cleverTapBundle.remove("lng")

                firebaseAnalytics.logEvent("addFavJourney", bundle)
                cleverTap?.pushEvent("addFavJourney", cleverTapBundle)
            }
        }
    }

    /**
     * Records the book a ride tap together with the event's source string. No location is
     * attached, and the handler runs in the default POSTING mode.
     */
    @Subscribe
    fun onEvent(event: BookARideClickEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("BookARideClickEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", "booking")
        firebaseBundle.putString("eventAction", "select")
        firebaseBundle.putString("eventLabel", "book a ride")
        firebaseBundle.putString("source", event.source)

        cleverTapBundle["eventCategory"] = "booking"
        cleverTapBundle["eventAction"] = "select"
        cleverTapBundle["eventLabel"] = "book a ride"
        cleverTapBundle["source"] = event.source

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
        }

        firebaseAnalytics.logEvent("clickBookaRide", firebaseBundle)
        cleverTap?.pushEvent("clickBookaRide", cleverTapBundle)
    }

    /**
     * Builds only a CleverTap map with a fixed ComfortProtect/toggle/Activate Insurance triple
     * plus the optional userId. Firebase receives EventParams.toBundle built from that map. No
     * field of the event object is read.
     */
    @Subscribe
    fun onEvent(event: ActivateComfortProtectEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("ActivateComfortProtectEvent")

        val cleverTapBundle = mutableMapOf<String, Any>()

        cleverTapBundle["eventCategory"] = "ComfortProtect"
        cleverTapBundle["eventAction"] = "toggle"
        cleverTapBundle["eventLabel"] = "Activate Insurance"

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        firebaseAnalytics.logEvent("activateComfortProtect", EventParams.toBundle(cleverTapBundle))
        cleverTap?.pushEvent("activateComfortProtect", cleverTapBundle)
    }

    @Subscribe
    fun onEvent(event: EmailVerificationEvent) {
        Logger.debug("EmailVerificationEvent")
        Logger.tag("EventTracker_Analytics_Taxi").info("EmailVerificationEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", "Email Verification")
        firebaseBundle.putString("eventAction", "complete")
        firebaseBundle.putString("eventLabel", "Email Verification")

        cleverTapBundle["eventCategory"] = "Email Verification"
        cleverTapBundle["eventAction"] = "complete"
        cleverTapBundle["eventLabel"] = "Email Verification"

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        // user email
        firebaseBundle.putString("email", event.email)
        // The event's email address is sent in both payloads, next to the fixed Email Verification
        // triple.
        cleverTapBundle["email"] = event.email

        firebaseAnalytics.logEvent("EmailVerification", firebaseBundle)
        cleverTap?.pushEvent("EmailVerification", cleverTapBundle)
    }

    @Subscribe
    fun onEvent(event: BirthMonthEvent) {
        Logger.debug("BirthMonthEvent")
        Logger.tag("EventTracker_Analytics_Taxi").info("BirthMonthEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", "profile")
        firebaseBundle.putString("eventAction", "Complete")
        firebaseBundle.putString("eventLabel", "birth month")

        cleverTapBundle["eventCategory"] = "profile"
        cleverTapBundle["eventAction"] = "Complete"
        cleverTapBundle["eventLabel"] = "birth month"

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        // The birth month comes from event.getBirthMonth(), called once for each payload.
        firebaseBundle.putString("birthMonth", event.getBirthMonth())
        cleverTapBundle["birthMonth"] = event.getBirthMonth()

        firebaseAnalytics.logEvent("BirthMonth", firebaseBundle)
        cleverTap?.pushEvent("BirthMonth", cleverTapBundle)
    }

    /**
     * Only the event name varies by insurance type, and both payloads are sent empty. Every type
     * other than OPTIN and VERIFY falls through to closeInsuranceSummary.
     */
    @Subscribe
    fun onEvent(event: InsuranceEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("InsuranceEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        // For example, a VERIFY event logs insuranceInfoVerify to both back ends with empty
        // payloads.
        val eventName = when (event.type) {
            InsuranceType.OPTIN -> "insuranceOptIn"
            InsuranceType.VERIFY -> "insuranceInfoVerify"
            else -> "closeInsuranceSummary"
        }

        firebaseAnalytics.logEvent(eventName, firebaseBundle)
        cleverTap?.pushEvent(eventName, cleverTapBundle)
    }


    /**
     * The event supplies the name, category and action. No label, location or userId is added, so
     * the payload holds only what PudoProcessEvent carries.
     */
    @Subscribe
    fun onEvent(event: PudoProcessEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("PudoProcessEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        // Use category, action, and name from the event
        firebaseBundle.putString("eventCategory", event.category)
        firebaseBundle.putString("eventAction", event.action)

        cleverTapBundle["eventCategory"] = event.category
        cleverTapBundle["eventAction"] = event.action

        // Log to Firebase
        firebaseAnalytics.logEvent(event.eventName, firebaseBundle)

        // Log to CleverTap
        cleverTap?.pushEvent(event.eventName, cleverTapBundle)
    }


    /**
     * Sends a fixed Account settings/select/View Notification triple plus userId, logged as
     * viewInboxNotification in BACKGROUND mode. No field of the event is read.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ViewInboxNotificationEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("ViewInboxNotificationEvent")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", "Account settings")
        firebaseBundle.putString("eventAction", "select")
        firebaseBundle.putString("eventLabel", "View Notification")

        cleverTapBundle["eventCategory"] = "Account settings"
        cleverTapBundle["eventAction"] = "select"
        cleverTapBundle["eventLabel"] = "View Notification"

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        firebaseAnalytics.logEvent("viewInboxNotification", firebaseBundle)
        cleverTap?.pushEvent("viewInboxNotification", cleverTapBundle)
    }

    @SuppressLint("InvalidAnalyticsName")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: CheckTripsEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("CheckTripsAndEReceipt-$event")

        val firebaseBundle = Bundle()

        firebaseBundle.putString("eventCategory", "Account settings")
        firebaseBundle.putString("eventAction", "select")

        throw NullPointerException()
    }

    /**
     * A single map feeds both back ends. Firebase gets EventParams.toBundle of it and CleverTap
     * gets the map itself, so there is one place to change the keys.
     */
    @Subscribe
    fun onEvent(event: AccountDeletedEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("AnalyticsAccountDeletedEvent-$event")

        val eventParams = mutableMapOf<String, Any>(
            "eventCategory" to "datadeletionrequest",
            "eventAction" to "select",
            "eventLabel" to "Deletion request submitted"
        )

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            eventParams["userId"] = authPrefs.getAnalyticsUserId()
        }

        firebaseAnalytics.logEvent("submitDataDeletionRequest", EventParams.toBundle(eventParams))
        cleverTap?.pushEvent("submitDataDeletionRequest", eventParams)

    }

    /**
     * The menu label from the event becomes eventLabel. The name selectProfileMenu is the same for
     * every menu item, so items are told apart by label.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: SelectProfileMenuEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("SelectProfileMenuEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", "profile")
        firebaseBundle.putString("eventAction", "select")
        firebaseBundle.putString("eventLabel", event.menuLabel)

        cleverTapBundle["eventCategory"] = "profile"
        cleverTapBundle["eventAction"] = "select"
        cleverTapBundle["eventLabel"] = event.menuLabel

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())
            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        firebaseAnalytics.logEvent("selectProfileMenu", firebaseBundle)
        cleverTap?.pushEvent("selectProfileMenu", cleverTapBundle)
    }

    /**
     * Builds the Bundle and the map separately with the same four keys plus the optional userId.
     * Neither is derived from the other, so a key added to one must also be added to the other.
     */
    @Subscribe
    fun onEvent(event: ComfortPointsHistoryViewEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("ComfortPointsHistoryViewEvent-$event")

        val bundle = Bundle()
        bundle.putString("eventCategory", "ComfortPoints")
        bundle.putString("eventAction", "screenView")
        bundle.putString("eventLabel", "View ComfortPoint History")
        bundle.putString("source", event.source)

        val eventParams = mutableMapOf<String, Any>(
            "eventCategory" to "ComfortPoints",
            "eventAction" to "screenView",
            "eventLabel" to "View ComfortPoint History",
            "source" to event.source)

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            eventParams["userId"] = authPrefs.getAnalyticsUserId()

            bundle.putString("userId", authPrefs.getAnalyticsUserId())
        }
        // The CleverTap map is written to the debug log under its own tag before either back end
        // is called.
        Logger.tag("ComfortPointsHistoryViewEvent").debug(eventParams.toString())
        firebaseAnalytics.logEvent("viewComfortPointsHistory", bundle)
        cleverTap?.pushEvent("viewComfortPointsHistory", eventParams)
    }


    /**
     * Sends the typed query as eventLabel, together with its source and length. Runs in BACKGROUND
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: CaptureSearchQueryEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("CaptureSearchQueryEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", "search")
        firebaseBundle.putString("eventAction", "typequery")
        firebaseBundle.putString("eventLabel", event.query)

        cleverTapBundle["eventCategory"] = "search"
        cleverTapBundle["eventAction"] = "typequery"
        cleverTapBundle["eventLabel"] = event.query

        val searchSource = event.source

        firebaseBundle.putString("source", searchSource)
        cleverTapBundle["source"] = searchSource

        // noOfCharactersTyped is an Int in both payloads, via putInt for Firebase; for example,
        // the query "air" gives 3.
        val characterCount: Int = event.query.length
        firebaseBundle.putInt("noOfCharactersTyped", characterCount)

        cleverTapBundle["noOfCharactersTyped"] = characterCount

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())

            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        firebaseAnalytics.logEvent("captureSearchQuery", firebaseBundle)
        cleverTap?.pushEvent("captureSearchQuery", cleverTapBundle)
    }

    /**
     * Logs dropOffEvent with a dropoff/swipe/dropoff triple and the screenName carried by the
     * event. The log line also labels it DropOffEvent rather than using the event class name.
     */
    @Subscribe
    fun onEvent(event: AppBackgroundEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("DropOffEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", "dropoff")
        firebaseBundle.putString("eventAction", "swipe")
        firebaseBundle.putString("eventLabel", "dropoff")
        firebaseBundle.putString("screenName", event.screenName)

        cleverTapBundle["eventCategory"] = "dropoff"
        cleverTapBundle["eventAction"] = "swipe"
        cleverTapBundle["eventLabel"] = "dropoff"
        cleverTapBundle["screenName"] = event.screenName

        if (authPrefs.getAnalyticsUserId().isNotEmpty()) {
            firebaseBundle.putString("userId", authPrefs.getAnalyticsUserId())

            cleverTapBundle["userId"] = authPrefs.getAnalyticsUserId()
        }

        firebaseAnalytics.logEvent("dropOffEvent", firebaseBundle)
        cleverTap?.pushEvent("dropOffEvent", cleverTapBundle)

    }

    @Subscribe
    fun onEvent(event: SocialLoginEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("SocialLoginEvent-$event")

        throw NullPointerException()
    }

    /**
     * Reports a launch in the googlemap flow, as the event names show, along with device details.
     * CleverTap gets dotted keys such as deviceinfo.make, and Firebase gets camelCase versions
     * such as deviceinfoMake with the same values. No userId or location is added.
     */
    @Subscribe
    fun onEvent(event: AppLaunchEvent) {
        Logger.tag("EventTracker_Analytics_Taxi")
            .info("GoogleBookARideAppLaunchEvent-$event")

        val eventParams = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        // Falls back to an empty string when no CleverTap instance was supplied. The same call is
        // made again below for the Firebase identity.
        cleverTapBundle["profile.identity"] = cleverTap?.u() ?: ""
        cleverTapBundle["profile.platform"] = "Android"
        cleverTapBundle["deviceinfo.make"] = Build.MANUFACTURER
        // Uses the class property: Build.MODEL with every case-sensitive occurrence of
        // Build.MANUFACTURER removed. With make "Maker" and model "Maker M1", it sends " M1",
        // keeping the leading space.
        cleverTapBundle["deviceinfo.model"] = deviceModel
        cleverTapBundle["deviceinfo.appversion"] = "7.0.8"
        // The SDK version is sent as a number rather than text in both payloads, via putInt for
        // Firebase.
        cleverTapBundle["deviceinfo.sdkversion"] = 40705
        cleverTapBundle["deviceinfo.osversion"] = Build.VERSION.RELEASE
        cleverTapBundle["deviceinfo.browser"] = "MobileApp"

        val identity = cleverTap?.u() ?: ""

        eventParams.putString("profileIdentity", identity)
        eventParams.putString("profilePlatform", "Android")
        eventParams.putString("deviceinfoMake", Build.MANUFACTURER)
        eventParams.putString("deviceinfoModel", deviceModel)
        eventParams.putString("deviceinfoAppversion", "7.0.8")
        eventParams.putInt("deviceinfoSdkversion", 40705)
        eventParams.putString("deviceinfoOsversion", Build.VERSION.RELEASE)
        eventParams.putString("deviceinfoBrowser", "MobileApp")

        cleverTap?.pushEvent("App Launched - googlemap", cleverTapBundle)
        firebaseAnalytics.logEvent("appLaunched_googleMap", eventParams)
    }

    /**
     * Driven entirely by the event: its eventName, category, action and label are sent unchanged,
     * with no userId or location.
     */
    @Subscribe
    fun onEvent(event: SelectAddressEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("SelectAddressEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", event.category)
        cleverTapBundle["eventCategory"] = event.category

        firebaseBundle.putString("eventAction", event.action)
        cleverTapBundle["eventAction"] = event.action

        firebaseBundle.putString("eventLabel", event.label)
        cleverTapBundle["eventLabel"] = event.label

        firebaseAnalytics.logEvent(event.eventName, firebaseBundle)
        cleverTap?.pushEvent(event.eventName, cleverTapBundle)
    }

    /**
     * Uses the event's own name with a fixed booking/select pair and the event's source. No label,
     * userId or location is added.
     */
    @Subscribe
    fun onEvent(event: RideDetailsEvent) {
        Logger.tag("EventTracker_Analytics_Taxi").info("RideDetailsEvent-$event")

        val firebaseBundle = Bundle()
        val cleverTapBundle = mutableMapOf<String, Any>()

        firebaseBundle.putString("eventCategory", "booking")
        cleverTapBundle["eventCategory"] = "booking"

        firebaseBundle.putString("eventAction", "select")
        cleverTapBundle["eventAction"] = "select"

        firebaseBundle.putString("source", event.source)
        cleverTapBundle["source"] = event.source

        firebaseAnalytics.logEvent(event.eventName, firebaseBundle)
        cleverTap?.pushEvent(event.eventName, cleverTapBundle)
    }

}
