package com.obsatix.comfort.shopfront.home

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.main.viewhelper.InAppUpdateViewHelperImpl
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType
import com.obsatix.comfort.shopfront.home.state.TooltipUiState
import com.ralrivio.analytics.fullstory.EventClickRecentTab
import com.ralrivio.analytics.fullstory.screen.ShopFrontScreenName
import com.ralrivio.analytics.shopfront.ShopFrontV2Event
import com.ralrivio.analytics.shopfront.ShopfrontScreenViewEvent
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.WelcomeSliderTargetScreen
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.extensions.getPackageInfoCompat
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.VerificationResultType
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.address_data.mapper.toLegacy
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class ShopfrontFragment : BaseComposeFragment() {

    override val shouldPaddingStatusArea: Boolean
        get() = false
    /**
     * Reset when the view is destroyed so that a recreated view starts out as not yet rendered.
     */
    private var hasRenderedOnce = false

    private val inAppUpdateViewHelper by lazy {
        InAppUpdateViewHelperImpl(this, getAnalytics())
    }

    val authPrefs: AuthPrefs by inject()

    /**
     * A new random value for each fragment instance. It is logged as the userId and passed as the
     * first argument of updateUserProfile, so it changes whenever the fragment is recreated.
     */
    private val sourceTag: String = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getShopfrontViewModel().initialiseScreen(requireContext().currentLocationPermission())
        getShopfrontViewModel().fetchGridConfig()

        val hostActivity = activity as? ViewUtilProvider
        hostActivity?.observeFeatureFlagStatus()

        getScannerAnalytics().trackScreenOpened()
    }

    override fun onDestroyView() {
        hasRenderedOnce = false
        super.onDestroyView()
    }

    /**
     * Stops the polling and observation that onResume restarts, so they run only while the screen
     * is resumed.
     */
    override fun onPause() {
        super.onPause()
        getShopfrontViewModel().cancelActiveBookingsPolling()
        getShopfrontViewModel().cancelInProgressActivitiesPolling()
        getShopfrontViewModel().cancelAccountStatusObservation()
    }

    override fun onResume() {
        super.onResume()
        Timber.k("ShopfrontFragment.onResume :: Guance RUM userId=$sourceTag")
        getAdvanceBookingAutoOpenDelegate().reset()
        getSharedViewModel().resetInfo()
        trackEvent(event = ShopFrontScreenName)
        getShopfrontViewModel().checkOutstandingFeeExists()
        getShopfrontViewModel().resetSession()
        getShopfrontViewModel().disableAirportRideFlow()
        getShopfrontViewModel().removeAdvancePickupTime()
        (activity as? ViewUtilProvider)?.setUpActiveBookingsListener(lifecycleOwner = viewLifecycleOwner)
        getShopfrontViewModel().toggleRegistrationPushToken()
        // Resume always forces a refresh. Tab selection refreshes with forceRefresh = false.
        getShopfrontViewModel().refreshTabContent(forceRefresh = true)
        getShopfrontViewModel().observeAccountStatus()
        getShopfrontViewModel().fetchActiveBookings()
        getShopfrontViewModel().fetchInProgressActivities()
        getOnboardingAnalytics().updateUserProfile(
            sourceTag,
            authPrefs.verifiedMobileNumber.orEmpty(),
            authPrefs.verifiedCountryCode
        )
        // Give the screen a moment before requesting the realtime location
        viewScope().launch {
            delay(500L)
            // With no address, the airport restriction state is reset rather than left from an
            // earlier postcode. The airport prompt is considered only when a postcode is known.
            getShopfrontViewModel().getRealtimeLocation { address ->
                if (address != null) {
                    getShopfrontViewModel().updateCurrentLocation(address.postcode)
                    if (getShopfrontViewModel().canShowAirportPrompt(address.postcode)) {
                        navigateToWelcomeSliderTarget(WelcomeSliderTargetScreen.AIRPORT_RIDE)
                    }
                } else {
                    getShopfrontViewModel().resetAirportRestrictionState()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBenchMarker().onAppVisible()
        super.onViewCreated(view, savedInstanceState)
        getAdvanceJobAnalytics().trackShopfrontVisit()
        updateStatusBarIcons(darkIcons = false)
        //show verification request popup
        setFragmentResultListener("isEnableVerifyEmailPrompt") { requestKey, bundle ->
            onVerifyEmailResult(requestKey, bundle)
        }
        setFragmentResultListener("AddJourneyScreenName") { requestKey, bundle ->
            onAddJourneyResult(requestKey, bundle)
        }
        setUpScreen()
        registerTrustDeviceResultListener()
        getShopfrontViewModel().syncContentful()
        val packageInfo = requireContext().packageManager.getPackageInfoCompat(
            requireContext().packageName, 0
        )
        // A never-updated install has equal install and update times. For example, both 1000 gives
        // false, while 1000 and 5000 gives true.
        val isAppUpdate =
            packageInfo.firstInstallTime != packageInfo.lastUpdateTime
        getShopfrontViewModel().fetchWhatsNewIfNeeded("8.13.0", isAppUpdate)
        (activity as? MainActivity)?.openShopfrontFromDeeplink()

        // Handle result from search result
        val chosenLocation = popSavedValue<NgpAddress>(key = "chosenLocationResult")
        // The saved value is read once here. A non-null address becomes the main pickup, tagged as
        // coming from search.
        if (chosenLocation != null) {
            getShopfrontViewModel().changeMainPickupAddress(
                chosenLocation.toLegacy(),
                CacheAddressSource.SEARCHING
            )
        }

        // Handle verification result
        val verificationResultType =
            popSavedValue<VerificationResultType>(key = "verificationResultType")

        verificationResultType?.let {
            getShopfrontViewModel().handleVerificationResult(it)
        }

        // Handle cancelled payment selection
        if (popSavedValue<Boolean>(key = "chosenPaymentCancelled") != null) {
            Timber.tag("PaymentDebug").a("chosenPaymentCancelled")
        }
        observePermission()
    }

    @Composable
    override fun ScreenContent() {
        // Track screen view
        trackEvent(event = ShopfrontScreenViewEvent())
        ComposeContent()
    }

    private fun showAirportPromptOnShopfront(onResult: (Boolean) -> Unit) {
        getAirportPromptCoordinator().showAirportPrompt(onResult)
        getShopfrontViewModel().updateAirportShowedScreen(ARScreen.SHOP_FRONT)
    }

    // Loads ads only when an ad or service tile container has entries to show
    private fun checkAdContainers(groupItems: List<ShopFrontUIGroupItem>) {
        // An empty list loads nothing. Only the first group of either content type is checked. A
        // missing group or null items make hasAds false, because null == true is false.
        if (groupItems.isEmpty()) return
        val adGroup = groupItems.firstOrNull {
            it.contentType == "adStorefrontContainer" || it.contentType == "serviceTile"
        }
        val hasAds = adGroup?.items?.any { it.adUnitId.isNotNullOrEmpty() } == true
        if (hasAds) {
            getShopfrontViewModel().loadAdvertisements()
            getShopfrontViewModel().syncContentful()
        }
    }

    private fun handleHighlightItemClicked() {
        // The tooltip is read before hiding it so its target is still known afterwards. Any
        // non-Tooltip state gives null, and then nothing navigates.
        val tooltip = getShopfrontViewModel().tooltipUiState.value as? TooltipUiState.Tooltip
        getShopfrontViewModel().updateTooltipVisibility(false)
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs the block each time the view lifecycle reaches CREATED, and cancels it when the
            // view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                tooltip?.let { navigateToHighlightedItem(it) }
            }
        }
    }

    private fun onPermissionAuditInteracted(permission: String) {
        // Only these two permissions record a dismissal time. Any other permission is just logged.
        when (permission) {
            "android.permission.ACCESS_FINE_LOCATION" ->
                getShopfrontViewModel().updateLastDismissedLocationPromptTime(System.currentTimeMillis())
            "android.permission.POST_NOTIFICATIONS" ->
                getShopfrontViewModel().updateLastDismissedNotificationPromptTime(System.currentTimeMillis())
        }
        Timber.a("ShopFrontPermissionAuditLayout Interacted: $permission")
    }

    private fun onTabSelected(tabs: List<ShopfrontTabsViewType>, index: Int) {
        // An index outside the tab list is ignored, leaving the selection and content unchanged.
        tabs.getOrNull(index)?.let { type ->
            getShopfrontViewModel().updateSelectedTab(type)
            getShopfrontViewModel().refreshTabContent(forceRefresh = false)
        }
    }

    private fun onRecentAddressSearchClicked() {
        trackEvent(event = EventClickRecentTab)
        trackEvent(event = ShopFrontV2Event("Shopfront_select_recent_address"))
        openAddressSearch()
    }

    private fun onRecentAddressClicked(item: NgpAddress) {
        trackEvent(event = EventClickRecentTab)
        trackEvent(event = ShopFrontV2Event("Shopfront_select_recent_address"))
        getShopfrontAnalytics().trackRecentAddressSelected(item.address.orEmpty())
        selectDropOffAddress(item, ShopfrontTabsViewType.RECENT)
    }

    private fun onSearchAddressClicked() {
        openAddressSearch()
    }

    private fun setUpScreen() {
        observeAppUpdate()         // InAppUpdate results
        observePromoResult()       // Promo/voucher result
        observeSecondaryResult()   // Address/payment results
        observeDialogEvents()      // Dialog dismiss/action events
        observeLoadingDialog()
        observeShopfrontTabs()
        observeWhatsNew()
    }

    private fun registerTrustDeviceResultListener() {
        // Listens on the activity's fragment manager for the dismiss key. The listener is bound to
        // the view lifecycle, so it is dropped when the view is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "TrustThisDeviceBottomSheetDismissKey",
            viewLifecycleOwner,
        ) { _, _ ->
            getShopfrontViewModel().checkCashlessPaymentDialog()
            // Cleared after the first result, so the cashless payment check runs at most once per
            // registration.
            activity?.supportFragmentManager?.clearFragmentResultListener(
                "TrustThisDeviceBottomSheetDismissKey"
            )
        }
    }

    companion object
}
