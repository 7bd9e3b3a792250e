package com.obsatix.comfort.main

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.ralrivio.accompanist.designsystem.component.CdgZigAppNav
import com.ralrivio.core.base.DeepLink
import com.ralrivio.navigation.router.map.ComfortNavMap
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.navigation.fragment.NavHostFragment
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.ActivityMainBinding
import com.ralrivio.core.base.BaseActivity
import com.ralrivio.core.base.PropertyKey
import com.ralrivio.core.state.AdyenRedirectFlow
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.common.dialog.CdgZigCommonConfirmDialog
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.navigation.OnBackPressedListener
import com.ralrivio.core.notification.NotificationTokenGenerator
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.ComfortLocationProvider
import com.ralrivio.core.provider.FeatureName
import com.ralrivio.core.model.taxi.AddressDomain
import com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet.ChangeCurrentLocationBottomSheetFragment
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.core.provider.NavigationProvider
import com.ralrivio.core.provider.PaymentFlowProvider
import com.ralrivio.core.provider.TokenUtilProvider
import com.ralrivio.core.provider.ViewUtilProvider
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleOwner
import com.obsatix.comfort.shopfront.home.LogoutBottomSheet
import com.ralrivio.navigation.keys.verifyemail.EditEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.payment.util.GooglePayHelper
import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.core.utils.getResourceEntryNameOrJustID
import com.ralrivio.core.util.updateSecureFlag
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.marketplace.provider.PickupDropOffProvider
import com.ralrivio.ngp.address_data.mapper.toNgp
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.router.DeepLinkActionsWithDialogsCallback
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.FeatureFlagDisabledCallback
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet.Companion.setResultListener
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.ngp.core_network.utils.PushNotiConfigStaleFlow
import com.ralrivio.ngp.core_network.utils.RefreshTokenFlow
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import com.obsatix.comfort.shopfront.bottomsheet.TrustThisDeviceBottomSheet
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.VerifyPinScreenMode
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs

/**
 * The launcher: one activity hosting the main NavHostFragment (graph taxi_nav_graph, start: splash). Deep links
 * reach it through DeepLinkActivity; CarRideActivity is the second host, for the car-ride flow.
 */
class MainActivity : BaseActivity(), MainFieldProvider, TokenUtilProvider, NavigationProvider, PaymentFlowProvider,
    ViewUtilProvider, ComfortLocationProvider, PickupDropOffProvider {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MainActivityBindingFactory(this).invoke() as ActivityMainBinding
    }
    val mainViewModel: MainViewModel by viewModel()
    val globalNavigator: GlobalNavigator by inject()
    val refreshTokenFlow: RefreshTokenFlow by inject()
    val pushNotiConfigStaleFlow: PushNotiConfigStaleFlow by inject()
    val authPrefs: AuthPrefs by inject()
    val prefs: Prefs by inject()
    private val notificationTokenGenerator: NotificationTokenGenerator by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val googlePayHelper: GooglePayHelper by inject()
    private val configRepository: ConfigDataContract.Repository by inject()
    /** The one collector of the remote-config flags (the home and the maintenance screen both ask for it). */
    private var featureFlagJob: Job? = null

    lateinit var navController: NavController
        private set

    /** The destination shown in the main nav host, or null before the graph is set. */
    val currentDestinationId: Int?
        get() = if (::navController.isInitialized) navController.currentDestination?.id else null

    override var isAppInitialized: Boolean = false
    override var hasAskedForLocationPermission: Boolean = false
    override var splashAdShown: Boolean = false
    override var bookingHomeEventSent: Boolean = false
    override var advertisingId: String? = null
    override var currentLocation: Location? = null
    override var showEmailVerificationSuccess: Boolean = false

    /** Set when the remote config changed under a running session: the app offers to relaunch. */
    var shouldShowRelaunchDialog: Boolean = false
    private var reloadOnResume = false
    private var watchingLogout = false
    private var onBackPressedListener: OnBackPressedListener? = null
    private var addressResultListener: ((requestCode: Int, data: Bundle?) -> Unit)? = null

    /** The link this activity was opened with (DeepLinkActivity forwards them), handled once the home is shown. */
    private var pendingDeepLinkIntent: Intent? = null

    /** What the deep-link handler hands back to the host: a prompt-panel key, a booking link, the end of handling. */
    val deepLinkCallback: DeepLinkActionsWithDialogsCallback = object : DeepLinkActionsWithDialogsCallback {
        override fun onActionKey(key: String) = showPromptPanel(key)

        override fun onStandardizedDeepLink(standardizedDeepLink: Uri) = openBookingDeepLink(standardizedDeepLink)

        override fun onComplete() {
            pendingDeepLinkIntent = null
        }

        override fun onDismiss() {
            pendingDeepLinkIntent = null
        }
    }

    private val featureFlagDisabledCallback = object : FeatureFlagDisabledCallback {
        override fun onFeatureFlagDisabled(featureName: FeatureName) {
            Timber.tag("DeepLink").w("feature disabled: $featureName")
        }
    }

    val relaunchDialog by lazy {
        CdgZigCommonConfirmDialog(
            title = CdgZigDialogText(getString(R.string.dialog_title_warning)),
            message = CdgZigDialogText(getString(R.string.dialog_content_relaunch)),
            positiveAction = CdgZigDialogAction(getString(R.string.dialog_action_relaunch), {
                shouldShowRelaunchDialog = false
                configRepository.acknowledgeNgpModeUpdated()
                ProcessPhoenix.triggerRebirth(applicationContext)
            })
        )
    }

    override val activityName: String = "MainActivity"

    override val rootViewGroup: ViewGroup get() = binding.root

    override val currentScreenName: String get() =
        currentDestinationId?.let { resources.getResourceEntryNameOrJustID(it) } ?: "UNKNOWN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setNavigation()
        setBottomNavigation()
        if (savedInstanceState == null) keepDeepLinkIntent(intent)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goBack()
        })
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeRefreshToken(this@MainActivity) }
                launch { observePushNotiConfigStale(this@MainActivity) }
                launch { observeDeviceTrustedStatus(this@MainActivity) }
            }
        }
    }

    private fun setNavigation() {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        // the main navigators (NavTrigger) and screens read these Koin properties
        getKoin().setProperty(PropertyKey.NAV_CONTROLLER, navController)
        getKoin().setProperty(PropertyKey.ACTIVITY, this)
        // the graph is set here rather than in activity_main (aapt1 has no @navigation references)
        navController.setGraph(R.navigation.taxi_nav_graph, intent.extras)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Timber.tag("NavigationLog").d("Main destination: ${destination.label ?: destination.id}")
        }
    }

    /**
     * The main tabs (the CMS delegate's nav items) over the home: a tap goes through handleNavItemSelected, the
     * selected route is the delegate's.
     */
    private fun setBottomNavigation() {
        val onHome = mutableStateOf(false)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onHome.value = destination.id == R.id.shopfrontFragment
            // back on the home, its tab is the selected one again
            if (onHome.value) mainViewModel.setRoute("action=${DeepLink.ACTION_SHOPFRONT}")
        }
        mainViewModel.loadNavItems()
        findViewById<ComposeView>(R.id.main_bottom_nav).setContent {
            val items by mainViewModel.getNavItems().collectAsState()
            val route = mainViewModel.getCurrentRoute().collectAsState()
            if (onHome.value) CdgZigAppNav(selectedRoute = route.value, items = items) { handleNavItemSelected(route, this, it) }
        }
    }

    /** A main tab's route ("action=..."): the account tab opens the account hub (the home's route), others their link. */
    fun handleNavAction(route: String) {
        if (route == "action=${DeepLink.ACTION_ACCOUNT}") get<ComfortNavMap>().shopFrontRoute.openAccount()
        else deepLinkHandler.handleDeepLink(DeepLink.STANDARD_DEEPLINK + route, featureFlagDisabledCallback, callback = deepLinkCallback)
    }

    override fun onResume() {
        super.onResume()
        // back from another host (the car ride's): the navigators go through this activity's controller again
        getKoin().setProperty(PropertyKey.NAV_CONTROLLER, navController)
        getKoin().setProperty(PropertyKey.ACTIVITY, this)
        if (reloadOnResume) {
            reloadOnResume = false
            recreate()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // the card form's 3-D Secure page comes back here
        if (intent.data?.scheme == "adyencheckout") get<AdyenRedirectFlow>().triggerIntentFrom3DS(intent)
        else keepDeepLinkIntent(intent)
        if (currentDestinationId == R.id.shopfrontFragment) openShopfrontFromDeeplink()
        // a tapped push or a link opens from the screen the signed-in rider is on (the wallet's (PayLah) return link
        // comes back to manage payment, where the rider left for the wallet app); before that, it waits for the home
        else if (authPrefs.isUserLoggedIn && currentDestinationId != R.id.splashFragment) pendingDeepLinkIntent?.let {
            pendingDeepLinkIntent = null
            deepLinkHandler.handle(it, deepLinkCallback, featureFlagDisabledCallback)
        }
    }

    private fun keepDeepLinkIntent(intent: Intent?) {
        if (intent?.data != null || intent?.getStringExtra("deep_link") != null ||
            intent?.action == ACTION_GO_TO_HOME || intent?.action == ACTION_GO_TO_WORK
        ) {
            pendingDeepLinkIntent = intent
        }
    }

    /** Called by the shop front when it is shown: the link the app was opened with is handled now, once. */
    fun openShopfrontFromDeeplink() {
        enqueueContentFetch()
        val intent = pendingDeepLinkIntent ?: return
        pendingDeepLinkIntent = null
        deepLinkHandler.handle(intent, deepLinkCallback, featureFlagDisabledCallback)
    }

    /** The shop front's CMS content (loyalty, whole set; seasonal tiles, zig version) is fetched in the background. */
    private fun enqueueContentFetch() {
        get<WorkManager>().enqueueUniqueWork("ShopFrontContentfulFetchWorker", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(com.obsatix.comfort.main.worker.ShopFrontContentfulFetchWorker::class.java))
        get<WorkManager>().enqueueUniqueWork("ShopFrontTilesFetchWorker", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(com.obsatix.comfort.main.worker.ShopFrontTilesFetchWorker::class.java))
    }

    /** A prompt-panel link: the panel opens over the current screen; its button follows the panel's own link. */
    private fun showPromptPanel(key: String) {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
        val screen = host.childFragmentManager.primaryNavigationFragment ?: return
        screen.setResultListener { result ->
            if (result is PromptPanelBottomSheet.Result.CtaClicked && result.forceOverrideLink != null) {
                deepLinkHandler.handleDeepLink(result.forceOverrideLink, featureFlagDisabledCallback, callback = deepLinkCallback)
            }
        }
        PromptPanelBottomSheet.newInstance(key = key).show(screen.childFragmentManager, "PromptPanelBottomSheet")
    }

    /** A create-booking link: the booking screen opens with the link's id and product. */
    private fun openBookingDeepLink(link: Uri) {
        globalNavigator.toBooking(
            BookingArgs(
                deepLinkId = link.getQueryParameter("id"),
                deepLinkProductId = link.getQueryParameter("productId")
            )
        )
    }

    /** Screens that start another activity for an address (request code 101) get its result here. */
    fun setAddressResultListener(listener: ((requestCode: Int, data: Bundle?) -> Unit)?) {
        addressResultListener = listener
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) addressResultListener?.invoke(requestCode, data?.extras)
    }

    override fun setLocation(location: Location?) {
        currentLocation = location
    }

    /**
     * The change-location sheet over the current screen (the current location's address, then the saved places);
     * its "view all" opens the saved places and its search the location search.
     */
    override fun showChangeCurrentLocationBottomSheet(
        mainPickupAddress: AddressDomain?,
        onSelectedAddress: (address: AddressDomain, isCurrentLocation: Boolean) -> Unit,
    ) {
        ChangeCurrentLocationBottomSheetFragment(
            onSelectPickupAddress = onSelectedAddress,
            onClickViewAll = { globalNavigator.toManageFavorites() },
            onClickSearchLocation = { globalNavigator.toSearchLocationFragment() },
        ).show(supportFragmentManager, "ChangeCurrentLocationBottomSheet")
    }

    /** The last location the ride screens set on this host (MainFieldProvider.currentLocation). */
    fun currentTaxiLocation(): Location? = currentLocation

    /**
     * Screens with a drawer of their own (EV charging) hide the system navigation bar while the drawer is
     * expanded; the host draws no bar of its own, so the drawer width changes nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setBottomBarVisibility(visible: Boolean, drawerWidth: Int) {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (visible) controller.show(WindowInsetsCompat.Type.navigationBars())
        else controller.hide(WindowInsetsCompat.Type.navigationBars())
    }

    /** The next resume recreates the activity (after a permission screen changed what it shows). */
    fun setReloadOnResume(reload: Boolean) {
        reloadOnResume = reload
    }

    fun navigateLanding() {
        globalNavigator.toLanding()
    }

    fun navigateHome() {
        globalNavigator.toShopFront()
    }

    /** After the NETS deregistration (SignOutCallback): the session is gone, back to landing. */
    fun completeLogout() {
        mainViewModel.clearDatabase()
        navigateLanding()
    }

    fun setStatusBarColourInt(color: Int) {
        window.statusBarColor = color
    }

    fun changeStatusBarColor(isLightStatusBar: Boolean, color: Int) {
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightStatusBar
    }

    override fun showFeatureDisabledDialog(featureName: FeatureName) {
        showErrorWithTitle(featureName.featureName, getString(R.string.dialog_title_warning))
    }

    override fun showLogoutBottomSheet(emailVerified: Boolean, shouldNavigateToTrustDevice: Boolean) {
        LogoutBottomSheet(
            onClickLogout = { returnToLandingAfterLogout(); mainViewModel.logOut() },
            onClickVerifyEmail = {
                val mode = if (shouldNavigateToTrustDevice) VerifyEmailOtpMode.TrustDevice else VerifyEmailOtpMode.VerifyEmail
                globalNavigator.toEditEmail(EditEmailArgs(mode))
            },
            isEmailVerified = emailVerified
        ).show(supportFragmentManager, "LogoutBottomSheet")
    }

    /** While the owner is started: active bookings keep being fetched; otherwise maintenance, a pending relaunch, or no polling. */
    override fun setUpActiveBookingsListener(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.hasActiveBookingsFlow.collectLatest { hasActiveBookings ->
                    Timber.tag("BOOKING_OUT_COME").d("hasActiveBookings(Main): $hasActiveBookings")
                    when {
                        hasActiveBookings -> mainViewModel.fetchBookingJob()
                        // maintenance: the maintenance and searching screens keep polling; any other screen leaves for maintenance
                        mainViewModel.isMaintenanceEnabled ->
                            if (currentDestinationId == R.id.maintenanceFragment || currentDestinationId == R.id.ngpSearchingFragment) {
                                mainViewModel.fetchBookingJob()
                            } else {
                                mainViewModel.cancelReFetchBookingJob()
                                globalNavigator.toMaintenance(reflectedFromLiveUpdate = true)
                            }
                        shouldShowRelaunchDialog && !relaunchDialog.isAdded -> {
                            relaunchDialog.show(supportFragmentManager, "RELAUNCH_DIALOG")
                            supportFragmentManager.executePendingTransactions()
                        }
                        else -> mainViewModel.cancelReFetchBookingJob()
                    }
                }
            }
        }
    }

    override fun checkForBookings() = mainViewModel.checkBookingStatus()

    override fun isAppInstalled(appPackageName: String): Boolean = try {
        packageManager.getPackageInfo(appPackageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The book-a-ride link has been acted on: it is not handled again. */
    override fun removeBookARideDeeplinkIntent() {
        pendingDeepLinkIntent = null
        intent?.data = null
    }

    override fun checkGooglePayAvailability() {
        lifecycleScope.launch {
            val available = runCatching { googlePayHelper.isGooglePayAvailable() }.onFailure { Timber.e(it) }.getOrNull()
            mainViewModel.setGooglePayReady(available == true)
        }
    }

    /** The account is gone (deleted): the session ends without the logout call. */
    override fun removeTokensAndLogout() {
        returnToLandingAfterLogout()
        mainViewModel.logOut(shouldSkipLogoutApiCall = true)
    }

    /** A finished logout (logout sheet, deleted account) returns to the landing screen; watched from the first logout on. */
    private fun returnToLandingAfterLogout() {
        if (watchingLogout) return
        watchingLogout = true
        mainViewModel.viewState.observe(this) { if (it is MainViewState.LogoutResult) navigateLanding() }
    }

    /**
     * Remote-config flags while started: maintenance checks the bookings, leaving maintenance restarts the app, the
     * snapshot flag sets the secure window (the older force-logout check has no helper in this version).
     */
    override fun observeFeatureFlagStatus() {
        if (featureFlagJob?.isActive == true) return
        featureFlagJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.remoteConfigValuesObservable.collectLatest { cache ->
                    if (mainViewModel.getTrustDeviceDialogDismissed()) return@collectLatest
                    // a changed NGP mode offers the relaunch (shown by the active-bookings listener when no booking runs)
                    if (!shouldShowRelaunchDialog && configRepository.isNgpModeUpdated()) {
                        shouldShowRelaunchDialog = true
                        mainViewModel.checkBookingStatus()
                    }
                    if (cache.globalMaintenanceEnabled) {
                        mainViewModel.checkBookingStatus()
                    } else if (currentDestinationId == R.id.maintenanceFragment) {
                        mainViewModel.cancelReFetchBookingJob()
                        ProcessPhoenix.triggerRebirth(applicationContext)
                    }
                    updateSecureFlag(!cache.isBackgroundSnapshottingEnabled)
                }
            }
        }
    }

    override fun setOnBackPressedListener(listener: OnBackPressedListener?) {
        onBackPressedListener = listener
    }

    override fun removeOnBackPressedListener() {
        onBackPressedListener = null
    }

    override fun navigate() = Unit

    override fun goBack() {
        val listener = onBackPressedListener
        if (listener != null) {
            listener.onBackPressed()
        } else if (!navController.popBackStack()) {
            finish()
        }
    }

    override fun handleInAppUpdate(updateType: Int, packageName: String) {
        openPlayStore(packageName)
    }

    override fun openPlayStore(packageName: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).setPackage("com.android.vending"))
        } catch (ex: ActivityNotFoundException) {
            Timber.e(ex)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override val phoneType: Int
        get() = if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) 0 else 2

    override fun generatePushToken(phoneType: Int) {
        notificationTokenGenerator.generateFirebasePushToken(authPrefs)
    }

    override fun initCTGeofenceApi() = Unit

    override fun enableLocationListener(): Boolean =
        EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)

    override fun onUpdateAnalyticsUserId(analyticsUserId: String) = Unit

    /** The marketplace's ride to a store (reservation details): the pick-up/drop-off step with the store as drop-off. */
    override fun showPickupDropOff(addressEntity: AddressDomain?, userLocation: Location?, isFromTaxiTab: Boolean, merchantId: String) =
        selectAddress(addressEntity, userLocation, isFromTaxiTab, merchantId)

    /** The merchant screen's ride button: the pick-up/drop-off step with the store's address as the drop-off. */
    override fun selectAddress(addressEntity: AddressDomain?, userLocation: Location?, isFromTaxiSide: Boolean, merchantId: String) {
        navController.navigate(
            TaxiNavGraphDirections.toPickupDropOff(PickUpDropOffArgs.create(firstDestination = addressEntity?.run { toNgp().copy(name = line1) }), AnimDirective.DEFAULT)
        )
    }

    companion object {
        /** Request code of the PendingIntents that open this activity. */
        const val DEFAULT_CODE = 0
        /** The home/work shortcuts' actions (DeepLinkHandlerImpl opens the shortcut screen for them). */
        private const val ACTION_GO_TO_HOME = "com.obsatix.comfort.GO_TO_HOME"
        private const val ACTION_GO_TO_WORK = "com.obsatix.comfort.GO_TO_WORK"
    }
}

/** The trust-this-device sheet waits while a full-screen destination shows: it comes over the home, the main tabs' screen. */
internal fun isFullScreenDestinationOf(activity: MainActivity, destinationId: Int?): Boolean =
    destinationId != R.id.shopfrontFragment

/**
 * The trust-this-device sheet (ObserveDeviceTrustedStatus): trusting asks for the PIN when the account has one, else the
 * e-mail OTP, as manage payment's trust step does; its dismissal records the reminder as shown.
 */
internal fun openTrustDeviceSheet(activity: MainActivity) {
    if (activity.supportFragmentManager.findFragmentByTag("TrustThisDeviceBottomSheet") != null) return
    val sheet = TrustThisDeviceBottomSheet()
    sheet.setListener(object : TrustThisDeviceBottomSheet.EventListener {
        override fun onTrustDevice() {
            if (activity.mainViewModel.getProfileState().value?.hasSecurityPin == true) {
                activity.globalNavigator.toVerifyPin(VerifyPinKey(VerifyPinScreenMode.TrustDevice))
            } else {
                activity.globalNavigator.toVerifyOtpEmail(VerifyEmailArgs(true, mode = VerifyEmailOtpMode.TrustDevice))
            }
        }

        override fun onNotNow() = Unit

        override fun onDialogDismissed() = activity.mainViewModel.onDismissedTrustDeviceDialog()
    })
    sheet.show(activity.supportFragmentManager, "TrustThisDeviceBottomSheet")
}
