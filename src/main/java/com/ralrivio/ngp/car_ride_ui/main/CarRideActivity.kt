/*
 * Hosts the car-ride navigation graph in one activity: it publishes the NavController and itself
 * as Koin properties, hands the launching "deepLink" extra to a deep-link handler, and logs every
 * destination change. onCreate starts four collectors tied to the STARTED state, for active
 * bookings, remote config values, push config-stale signals and refresh-token signals. Together
 * they decide whether to refetch bookings, show a relaunch dialog that restarts the process, go to
 * maintenance, or finish. A location listener writes each fix both to currentLocation and to the
 * view model. Back presses are routed by the current destination, and companion builders create
 * launch intents that carry the deep-link key.
 */
package com.ralrivio.ngp.car_ride_ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.ralrivio.core.base.PropertyKey
import com.ralrivio.core.base.BaseActivity
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.common.dialog.CdgZigCommonConfirmDialog
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.navigation.OnBackPressedListener
import com.ralrivio.core.notification.NotificationTokenGenerator
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.core.provider.NavigationProvider
import com.ralrivio.core.provider.TokenUtilProvider
import com.ralrivio.core.util.ActivityOwner
import com.ralrivio.core.util.NotiDeeplinkScheme
import com.ralrivio.core.util.logs.LogType
import com.ralrivio.core.util.logs.LogTypeLogger
import com.ralrivio.core.util.setResultAndFinish
import com.ralrivio.core.utils.NavTracker
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.core.utils.getResourceEntryNameOrJustID
import com.ralrivio.core.utils.isUAT
import com.ralrivio.deals_ui.navigation.toLogArguments
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.ActivityCarRideBinding
import com.ralrivio.ngp.car_ride_ui.location.AppLocationListener
import com.ralrivio.ngp.car_ride_ui.location.GmsLocationListener
import com.ralrivio.ngp.core_network.utils.PushNotiConfigStaleFlow
import com.ralrivio.ngp.core_network.utils.RefreshTokenFlow
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import pub.devrel.easypermissions.EasyPermissions
import com.ralrivio.core.navigation.navigateBack
import timber.log.Timber

class CarRideActivity : BaseActivity(), MainFieldProvider, TokenUtilProvider, NavigationProvider {

    /**
     * Lazy without synchronization; first touched by setContentView in onCreate, so every later
     * view lookup uses that same inflated binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCarRideBinding.inflate(layoutInflater) }
    private val viewModel: CarRideViewModel by viewModel()
    private val pushNotiConfigStaleFlow: PushNotiConfigStaleFlow by inject()
    private val refreshTokenFlow: RefreshTokenFlow by inject()
    val authPrefs: AuthPrefs by inject()
    val prefs: Prefs by inject()
    /**
     * Only one callback is kept; a later registerMainActivityReturnResult call replaces the
     * earlier one, and onNewIntent passes it the new intent's extras.
     */
    private var onMainActivityReturnResult: ((Bundle?) -> Unit)? = null
    private var listener: OnBackPressedListener? = null
    override var splashAdShown: Boolean = false
    override var bookingHomeEventSent: Boolean = false
    override var isAppInitialized: Boolean = false
    override var advertisingId: String? = null
    override var currentLocation: Location? = null
    override var hasAskedForLocationPermission: Boolean = false
    override var showEmailVerificationSuccess: Boolean = false
    /**
     * On these destinations the physical back button does nothing at all.
     */
    private val fragmentIdNotSupportedBackPhysicsBtn = listOf(R.id.ngpRateDriverFragment)
    /**
     * On these destinations back leaves this activity and reopens MainActivity on the "shopfront"
     * deep link.
     */
    private val fragmentIdSupportedBackToShopfront = listOf(R.id.ngpStreetHailFragment)
    private lateinit var navController: NavController
    private lateinit var appLocationListener: AppLocationListener
    /**
     * Looks the controller up by host id instead of the lateinit field, so it returns null rather
     * than throwing when lookup fails or no destination is current; currentScreenName relies on
     * this.
     */
    private fun getCurrentFragmentID(): Int? {
        return try {
            Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Resolved on first use in handleNavigationDeepLink, which runs after setNavigation has stored
     * the NAV_CONTROLLER and ACTIVITY Koin properties.
     */
    private val navDeepLinkHandler: NavDeepLinkHandler by lazy {
        get(named(Qualifiers.NGP_NAV_DEEP_LINK_HANDLER))
    }

    /**
     * Built once and reused; the active-bookings collector checks its visible and added state and
     * the "RELAUNCH_DIALOG" tag before showing it, so it is not added twice.
     */
    private val relaunchDialog by lazy {
        CdgZigCommonConfirmDialog(
            title = CdgZigDialogText(getString(R.string.dialog_title_warning)),
            message = CdgZigDialogText(getString(R.string.dialog_content_relaunch)),
            positiveAction = CdgZigDialogAction(getString(R.string.dialog_action_relaunch), {
                onRelaunchConfirmed()
            })
        )
    }

    /**
     * Runs on the dialog's positive action. The stale flag and config fetch are written before the
     * booking refetch job is cancelled, and the process restart comes last.
     */
    private fun onRelaunchConfirmed() {
        viewModel.updateNgpConfigFlag()
        prefs.hasConfigStale = true

        // Only fetch and save if has config stale
        if (viewModel.hasConfigStale) viewModel.fetchAndSaveConfig()

        // Cancel bookingJob before relaunch
        viewModel.cancelReFetchBookingJob()

        // ProcessPhoenix restarts the whole app process, so no step may be placed after this call
        // and expected to run.
        ProcessPhoenix.triggerRebirth(applicationContext)
    }

    fun setOnBackPressedListener(listener: OnBackPressedListener?) {
        this.listener = listener
    }

    fun removeOnBackPressedListener() {
        this.listener = null
    }

    override val activityName: String = "CarRideActivity"

    /**
     * Order matters: the binding must be the content view before setNavigation finds the
     * NavHostFragment, setNavigation fills the lateinit navController that onBackPressed reads,
     * and setupLocationListener fills appLocationListener before enableLocationListener reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setNavigation()
        setupLocationListener()
        setUpActiveBookingsListener()
        setUpConfigUpdateListener()
        setUpPushNotiConfigStaleFlow()
        setUpRefreshTokenFlow()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not just on creation, so a return to this screen can still
        // finish it.
        validateNotification()
    }

    /**
     * getIntent() is not replaced here, so getNavigationDeepLink keeps reading the original launch
     * extras; only the registered callback sees the new ones.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onMainActivityReturnResult?.invoke(intent.extras)
    }

    override fun attachBaseContext(base: Context?) {
        // Pin the font scale to 1.0 regardless of the system setting
        try {
            // Copies the base configuration with fontScale forced to 1.0; any failure building or
            // applying it is logged, and the system scale is kept.
            val newOverride = Configuration(base?.resources?.configuration)
            newOverride.fontScale = 1.0f
            applyOverrideConfiguration(newOverride)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        // The override is applied before the base context is attached and before any resources are
        // read, which applyOverrideConfiguration needs.
        super.attachBaseContext(base)
    }

    override val rootViewGroup: ViewGroup get() = binding.dlRoot

    /**
     * Routes through the same destination-based handling as the hardware back button.
     */
    override fun goBack() = onBackPressed()

    /**
     * Example: on ngpStreetHailFragment, back finishes this activity and starts MainActivity with
     * deepLink "shopfront"; on ngpRateDriverFragment it just returns; anywhere else the controller
     * pops back.
     */
    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            in fragmentIdNotSupportedBackPhysicsBtn -> {
                Timber.tag("NavigationLog").d("OnBackPressed in CR return")
                return
            }

            in fragmentIdSupportedBackToShopfront -> {
                Timber.tag("NavigationLog").d("OnBackPressed in CR finished and go to main")
                finish()
                // MainActivity is resolved by class name under this package; Class.forName throws
                // if no such class exists. finish() only schedules the finish, so the start below
                // still runs.
                val intent = Intent(this, Class.forName("$packageName.main.MainActivity"))
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra(ARG_DEEPLINK, "shopfront")
                startActivity(intent)
            }

            else -> {
                Timber.tag("NavigationLog").d("OnBackPressed in CR default")
                navController.navigateBack()
            }
        }
    }

    /**
     * Reports RESULT_OK with deepLink "maintenance" to whatever started this activity for a
     * result, then finishes.
     */
    private fun gotoMaintenanceScreen() {
        setResultAndFinish(RESULT_OK) {
            it.putExtra(ARG_DEEPLINK, "maintenance")
        }
    }

    fun registerMainActivityReturnResult(callback: (Bundle?) -> Unit) {
        this.onMainActivityReturnResult = callback
    }

    /**
     * Returns the deep-link key from the launching intent, e.g. "booking_detail" when started
     * through bookingIntent; null when absent.
     */
    private fun getNavigationDeepLink() = intent.extras?.getString(ARG_DEEPLINK)

    @SuppressLint("RestrictedApi")
    private fun createNavTracker(): NavTracker {
        return NavTracker(this, "_CarRide") { _, destination, arguments ->
            Timber.tag("CR_NavTr_").i(destination.route)
            typeLogger.log(LogType.Navigation(destination.route ?: destination.displayName, arguments?.toLogArguments()))
        }
    }

    private fun handleNavigationDeepLink() {
        this.getNavigationDeepLink()?.let { deepLink ->
            navDeepLinkHandler.handle(deepLink, intent.extras)
        }
    }

    private fun provideNavigationForKoin(controller: NavController) {
        getKoin().setProperty(PropertyKey.NAV_CONTROLLER, controller)
        getKoin().setProperty(PropertyKey.ACTIVITY, this)
    }

    /**
     * Deletes both properties that provideNavigationForKoin sets.
     */
    private fun removeKoinProperty() {
        getKoin().deleteProperty(PropertyKey.NAV_CONTROLLER)
        getKoin().deleteProperty(PropertyKey.ACTIVITY)
    }

    /**
     * In UAT builds the general indicator shows plus exactly one of the enabled or disabled
     * indicators, chosen by isNGPEnabled; outside UAT all three stay hidden.
     */
    private fun setNavigation() {
        binding.flNgpIndicator.isVisible = isUAT()
        binding.flNgpDisabledIndicator.isVisible = !viewModel.isNGPEnabled && isUAT()
        binding.flNgpEnabledIndicator.isVisible = viewModel.isNGPEnabled && isUAT()
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.also {
            navController = it
            provideNavigationForKoin(navController)
            val navTracker = createNavTracker()
            it.addOnDestinationChangedListener(navTracker)
            it.graph = it.navInflater.inflate(R.navigation.ngp_car_ride_nav_graph)
        }
        // Runs after the graph is set, so the handler navigates on a controller that already has
        // its destinations.
        handleNavigationDeepLink()
    }

    /**
     * Finishes whenever NGP is disabled. Otherwise it finishes only when this activity is current,
     * the previous one is MainActivity, and the intent data equals the NgpMode notification
     * scheme.
     */
    private fun validateNotification() {
        val app = application as ActivityOwner
        val currentActivity = app.activity
        val previousActivity = app.previousActivity
        val deeplink = intent.data?.toString()
        if (!viewModel.isNGPEnabled) {
            finish()
        } else {
            if (currentActivity?.javaClass?.simpleName == CarRideActivity::class.java.simpleName &&
                previousActivity?.javaClass?.simpleName == "MainActivity" && deeplink == NotiDeeplinkScheme.NgpMode.scheme
            ) {
                finish()
            }
        }
    }

    /**
     * On each emission: active bookings lead to fetchBookingJob. With none, maintenance cancels
     * the job and leaves; a stale or updated config with no dialog already shown brings up the
     * relaunch dialog; any other case just cancels the job. collectLatest drops unfinished
     * handling when a newer value arrives.
     */
    private fun setUpActiveBookingsListener() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hasActiveBookingsFlow.collectLatest { hasActiveBookings ->
                    Timber.tag("BOOKING_OUT_COME")
                        .i("hasActiveBookings(CarRide): $hasActiveBookings")
                    if (hasActiveBookings) {
                        viewModel.fetchBookingJob()
                    } else {
                        val isHasConfigStaleOrUpdated =
                            (viewModel.hasConfigStale || viewModel.isNgpModeUpdated) &&
                                !viewModel.isShowingRelaunchDialog
                        if (viewModel.isMaintenanceEnabled) {
                            viewModel.cancelReFetchBookingJob()
                            gotoMaintenanceScreen()
                        } else if (isHasConfigStaleOrUpdated
                            && relaunchDialog.isVisible.not()
                            && (relaunchDialog.isAdded.not() || supportFragmentManager.findFragmentByTag(
                                "RELAUNCH_DIALOG"
                            ) == null)
                        ) {
                            (supportFragmentManager).apply {
                                // Set before showing, so the config collector and the
                                // refresh-token collector skip their actions while the dialog is
                                // pending.
                                viewModel.isShowingRelaunchDialog = true
                                relaunchDialog.show(this, "RELAUNCH_DIALOG")
                                // Commits the show at once, so isAdded and the tag lookup reflect
                                // it on the very next emission.
                                executePendingTransactions()
                            }
                        } else {
                            viewModel.cancelReFetchBookingJob()
                        }
                    }
                }
            }
        }
    }

    private fun setUpConfigUpdateListener() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While the relaunch dialog is flagged, each emission is only logged; otherwise
                // maintenance being on, or an NGP mode change, triggers checkBookingStatus.
                viewModel.firebaseConfigValues.collectLatest { cache ->
                    val log =
                        "from UI(CarRide) - maintenance: ${cache.globalMaintenanceEnabled}, ngp: ${cache.ngpEnabled}"
                    Timber
                        .tag("RemoteConfigDataSource")
                        .d(log)
                    if (viewModel.isShowingRelaunchDialog) return@collectLatest
                    if (cache.globalMaintenanceEnabled || viewModel.isNgpModeUpdated) {
                        viewModel.checkBookingStatus()
                    }
                }
            }
        }
    }

    private fun setUpPushNotiConfigStaleFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pushNotiConfigStaleFlow.value.collectLatest {
                    Timber
                        .tag("TrackingConfig")
                        .d("Received config stale from CarRide: $it")
                    // The signal is reset to false before the status check, so each true value is
                    // handled once; a later true triggers another check.
                    if (it) {
                        pushNotiConfigStaleFlow.emitPushNotiConfigStale(false)
                        viewModel.checkBookingStatus()
                    }
                }
            }
        }
    }

    private fun setUpRefreshTokenFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Uses collect, not collectLatest; any true value finishes the activity unless the
                // relaunch dialog is flagged, so the process restart takes priority.
                refreshTokenFlow.value.collect {
                    if (it && !viewModel.isShowingRelaunchDialog) finish()
                }
            }
        }
    }

    /**
     * Returns 0 when Google Play services report SUCCESS and 2 for every other result.
     */
    override val phoneType: Int get() {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        return if (result == ConnectionResult.SUCCESS) 0 else 2
    }

    /**
     * updateType is ignored; every in-app update request just opens the store listing.
     */
    override fun handleInAppUpdate(updateType: Int, packageName: String) = openPlayStore(packageName)

    /**
     * Tries the market URI pinned to the Play Store app first; if no activity can handle it, it
     * falls back to the web listing URL, whose start is not wrapped in a catch.
     */
    override fun openPlayStore(packageName: String) {
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.android.vending")
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Timber.e(ex)
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    /**
     * The phoneType argument is ignored; a Firebase token is always requested through the
     * Koin-provided generator.
     */
    override fun generatePushToken(phoneType: Int) {
        get<NotificationTokenGenerator>().generateFirebasePushToken(authPrefs)
    }

    override fun onUpdateAnalyticsUserId(analyticsUserId: String) {}

    /**
     * Returns true only when fine location is granted and the listener was disabled and has now
     * been enabled; with no permission, or when it is already enabled, it returns false and
     * changes nothing.
     */
    override fun enableLocationListener(): Boolean {
        if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (!appLocationListener.enabled) {
                appLocationListener.enable()
                return true
            }
        }

        return false
    }

    /**
     * The listener gets this activity's lifecycle; no permission is requested here, so enabling
     * only succeeds if access was already granted.
     */
    private fun setupLocationListener() {
        appLocationListener = GmsLocationListener(
            context = this,
            lifecycle = this.lifecycle,
            callback = { location ->
                currentLocation = location
                viewModel.updateLocation(location)
                Timber
                    .tag("CurrentLocation")
                    .d("CurrentLocation CB = $currentLocation")
            }
        )

        enableLocationListener()
    }

    override fun initCTGeofenceApi() {}

    /**
     * Gives the resource entry name of the current destination id, or "UNKNOWN" when no id is
     * found.
     */
    override val currentScreenName: String get() {
        return getCurrentFragmentID()?.let { id ->
            resources.getResourceEntryNameOrJustID(id)
        } ?: "UNKNOWN"
    }

    /**
     * Every builder goes through defaultIntent, so each launch uses FLAG_ACTIVITY_CLEAR_TOP and
     * names its start screen under ARG_DEEPLINK.
     */
    companion object {
        const val ARG_DEEPLINK = "deepLink"

        fun bookingIntent(activity: Activity, args: BookingArgs): Intent {
            return defaultIntent(activity, "booking_detail").apply {
                putExtra("bookingArgs", args)
            }
        }

        /**
         * isFromActivities goes under "taxiSearchingIdArgs" and the search args under
         * "taxiSearchingKeyArgs"; readers must use these exact keys.
         */
        fun taxiSearchingIntent(
            activity: Activity,
            args: SearchingArgs,
            isFromActivities: Boolean
        ): Intent {
            return defaultIntent(activity, "taxi_searching").apply {
                putExtra("taxiSearchingIdArgs", isFromActivities)
                putExtra("taxiSearchingKeyArgs", args)
            }
        }

        fun tripDetailIntent(
            activity: Activity,
            refId: String,
            month: String,
            year: String
        ): Intent {
            // Month and year are passed as strings, unchanged, next to the trip reference id.
            return defaultIntent(activity, "trip_detail").apply {
                putExtra("trip_ref_id", refId)
                putExtra("trip_month", month)
                putExtra("trip_year", year)
            }
        }

        fun advanceDetailIntent(activity: Activity, refId: String): Intent {
            return defaultIntent(activity, "advance_booking_detail").apply {
                putExtra("bookingRefId", refId)
            }
        }

        private fun defaultIntent(activity: Activity, deeplink: String): Intent {
            return Intent(activity, CarRideActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(ARG_DEEPLINK, deeplink)
            }
        }

        const val UPDATE_CHOOSE_PAYMENT = "onChoosePayment"
        const val UPDATE_MANAGE_PAYMENT = "onManagePayment"
    }

    fun navigateToPickup(
        firstDestination: AddressDomain?,
        currentLocation: Location?,
        isFromTaxi: Boolean,
        merchantID: String,
        merchantPos: Int
    ) {
    }

    fun navigateToPickupFromMyDeals(
        firstDestination: AddressDomain?,
        currentLocation: Location?,
        isFromTaxi: Boolean,
        merchantID: String,
        merchantPos: Int,
        pickup: AddressDomain?
    ) {
    }

    /**
     * Injected lazily; first resolved when the nav tracker logs its first destination during
     * setNavigation.
     */
    private val typeLogger: LogTypeLogger by inject()
}
