/*
 * Builds the marketplace home screen as one RecyclerView fed by a ConcatAdapter of six section
 * adapters: banners, filters, showcases, nearby merchants, recently viewed and all restaurants.
 * Each adapter gets click callbacks that route through the navigator, plus the view lifecycle
 * scope and HomeViewModel. The activity-shared MarketplaceViewModel holds the selected filter tab,
 * location and brand colour. The dine-in/takeaway toggle writes the tab there, and buildUi adds or
 * removes the showcase section to match. Four coroutines started in onViewCreated hand data
 * loading to the step members near the end. The MarketplaceKey navigation argument is processed
 * once per fragment instance: start-up event, deeplink, return flags, then cross-navigation chosen
 * by whereFrom.
 */
package com.ralrivio.marketplace.ui.home

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.shopfront.FeatureType
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.analytics.events.FilterEventAction
import com.ralrivio.marketplace.analytics.events.FilterType
import com.ralrivio.marketplace.databinding.HomeFragmentBinding
import com.ralrivio.marketplace.ui.FilterTab
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.toForType
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.toLocation
import com.ralrivio.marketplace.widget.InnerTabButtonToggleGroup
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.navigation.keys.MarketplaceKey
import com.ralrivio.navigation.utils.getNavigationResult as getResult
import com.fullstory.FS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.ralrivio.marketplace.util.UiResource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import androidx.appcompat.app.AlertDialog.Builder
import timber.log.Timber
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.util.hideKeyboard
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.navigation.MarketplaceNavigator as Navigator
import com.ralrivio.core.provider.ComfortLocationProvider as LocationSheetHost

/** Home page for marketplace feature */
class HomeFragment : BaseMPFragment(R.layout.home_fragment), LocationSheetHost {

    internal val binding: HomeFragmentBinding by FragmentViewBindingDelegate(HomeFragmentBinding::class.java, this)
    internal val viewModel: HomeViewModel by viewModel()
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the activity and outlives this
     * fragment; that is why onDestroy resets its tab, location and autocomplete state.
     */
    internal val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    private val navMap: NavMap by inject()
    /**
     * Built in the property initializer, which resolves the injected navMap at construction time,
     * so the Koin module providing NavMap must be loaded before this fragment is created.
     */
    val navigator: Navigator = navMap.navigator()
    private val navArgs: HomeFragmentArgs by navArgs()

    /**
     * Filled from the navigation key in handleNavArgs; stays empty when there is no key or the key
     * has no merchant id.
     */
    var merchantId = ""

    private val deeplinkHandler: DeeplinkHandler by inject()

    private var shouldGetBackToTaxiModuleAtOnce = false
    /**
     * Set in handleNavArgs when whereFrom starts with "ev_"; handleBackPress reads it to also
     * leave for the EV module.
     */
    private var shouldGetBackToEVModuleAtOnce = false
    /**
     * Lives on the fragment rather than the view, so it survives view recreation when the screen
     * comes back from the back stack; without it the key's navigation would fire again on every
     * return.
     */
    private var navArgsHandled = false

    /**
     * All six section adapters and the ConcatAdapter are created in onViewCreated; touching them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var allRestaurantsAdapter: ExploreMerchantAdapter
    private lateinit var exploreAdapter: ConcatAdapter
    private lateinit var featureBannerAdapter: ExploreFeatureBannerAdapter
    private lateinit var featureShowcaseAdapter: ExploreFeatureShowcaseAdapter
    private lateinit var filtersAdapter: ExploreFiltersAdapter
    private lateinit var merchantsNearbyAdapter: ExploreMerchantAdapter
    private lateinit var recentlyViewedMerchantAdapter: ExploreMerchantAdapter

    /**
     * Recomputed from the shared view model on every read, so it always reflects the tab most
     * recently selected anywhere in the activity.
     */
    val selectedFilterTab: FilterTab
        get() = marketplaceViewModel.selectedFilterTabValue

    /**
     * Base handling runs first; when the screen was opened from the EV side, it then also returns
     * to the EV module.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (shouldGetBackToEVModuleAtOnce) {
            navigator.returnToEvModule()
        }
    }

    /**
     * Resets the shared tab only when a key was passed. Arrivals from "shopfront_more" go back to
     * All, and every other origin goes back to Takeaway. The selected location and autocomplete
     * results are cleared in all cases, so the next visit starts without them.
     */
    override fun onDestroy() {
        navArgs?.key?.let {
            if (it.whereFrom == "shopfront_more") { //from shopfront module
                marketplaceViewModel.selectFilerTab(FilterTab.All) // set to all tabs
            } else {
                marketplaceViewModel.selectFilerTab(FilterTab.Takeaway)
            }
        }

        marketplaceViewModel.selectLocation(null)
        marketplaceViewModel.clearAutoCompleteResult()
        super.onDestroy()
    }

    /**
     * Runs on every resume, so the view event is tracked each time. The unavailability dialog can
     * also reappear each time the screen resumes while the marketplace is disabled.
     */
    override fun onResume() {
        super.onResume()
        trackEvent(MarketplaceEvents.homeScreenViewed)
        if (!marketplaceViewModel.isMarketplaceEnabled) {
            // The dialog cannot be cancelled, so OK is the only way out. OK marks CONFIG_STALE
            // false in the default shared preferences and pops this screen off the back stack.
            Builder(requireContext()).setTitle(getString(R.string.marketplace_unavailable_title))
                .setMessage(getString(R.string.marketplace_unavailable_message))
                .setPositiveButton(getString(R.string.marketplace_unavailable_ok)) { dialog, _ ->
                    dialog.dismiss()
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    sharedPreferences.edit {
                        putBoolean("CONFIG_STALE", false)
                    }
                    findNavController().popBackStack()
                }.setCancelable(false).show()
        }
    }

    /**
     * Order matters: the location-result listener is registered first, adapters are built before
     * the ConcatAdapter that combines them, and collectors start only after the adapter is
     * attached. The navigation key is processed last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPickedLocationListener()

        // Fixed RGB background for the root; the app bar colour is decided separately below.
        binding.homeRoot.setBackgroundColor(Color.rgb(245, 247, 248))
        viewModel.setCurrentFeatureMode(FeatureType.Marketplace)
        // A null or empty brand colour falls back to the resource colour. Any other value goes
        // through Color.parseColor, which throws IllegalArgumentException for a string it cannot
        // parse.
        if (marketplaceViewModel.getPrimaryColorCode().isNullOrEmpty()) {
            binding.appbarLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.marketplace_primary))
        } else {
            marketplaceViewModel.getPrimaryColorCode()?.let { primaryColorCode ->
                binding.appbarLayout.setBackgroundColor(Color.parseColor(primaryColorCode))
            }
        }

        // Each section adapter gets its click callbacks, the view lifecycle scope and the
        // fragment's view model. PREVENT_WHEN_EMPTY holds back scroll-state restoration until the
        // adapter has items, so restoring does not jump while sections load.
        featureBannerAdapter = ExploreFeatureBannerAdapter(
            { feature -> toFeatureBannerDetails(feature) },
            viewLifecycleOwner.lifecycleScope,
            viewModel
        ).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        filtersAdapter = ExploreFiltersAdapter(
            { navigateToFilters() }, { marketplaceCategory ->
                navigateToFilterResults(marketplaceCategory)
            },
            viewLifecycleOwner.lifecycleScope,
            viewModel
        ).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        featureShowcaseAdapter = ExploreFeatureShowcaseAdapter(
            { navigateFromHomeToShowcaseListing() },
            { feature -> navigateToFeatureShowcaseDetails(feature) },
            viewLifecycleOwner.lifecycleScope,
            viewModel
        ).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        // The three merchant sections share one adapter class and differ only by
        // ExploreMerchantType. Each routes item taps to merchant details and "more" taps to the
        // matching listing.
        merchantsNearbyAdapter = ExploreMerchantAdapter(
            ExploreMerchantType.MerchantsNearby,
            { merchant, position, title, _ ->
                navigateToMerchantDetails(merchant, position, title)
            }, viewLifecycleOwner.lifecycleScope,
            viewModel, { category, title -> navigateFromHomeToMerchantListing(category, title) }
        ).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        recentlyViewedMerchantAdapter = ExploreMerchantAdapter(
            ExploreMerchantType.RecentlyViewed,
            { merchant, position, title, _ -> navigateToMerchantDetails(merchant, position, title) },
            viewLifecycleOwner.lifecycleScope,
            viewModel, { category, title -> navigateFromHomeToMerchantListing(category, title) }
        ).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        allRestaurantsAdapter = ExploreMerchantAdapter(
            ExploreMerchantType.AllRestaurants,
            { merchant, position, title, _ -> navigateToMerchantDetails(merchant, position, title) },
            viewLifecycleOwner.lifecycleScope,
            viewModel, { category, title -> navigateFromHomeToMerchantListing(category, title) }
        ).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        // Argument order is the on-screen order of sections; featureShowcaseAdapter sits at index
        // 2, which buildUi relies on when it re-inserts it.
        exploreAdapter = ConcatAdapter(
            featureBannerAdapter,
            filtersAdapter,
            featureShowcaseAdapter,
            merchantsNearbyAdapter,
            recentlyViewedMerchantAdapter,
            allRestaurantsAdapter
        )

        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { handleBackPress() }
            // Returning true marks the item as handled; unknown items return false so the default
            // handling runs.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_favorites -> {
                        navigateToFavorites()
                        true
                    }
                    R.id.action_my_orders -> {
                        navigateToMyOrders(marketplaceViewModel.getTaxiUserId())
                        true
                    }
                    else -> false
                }
            }
            // Repeats the colour rule from above for the toolbar; with no brand colour, the
            // toolbar keeps its own background.
            if (!marketplaceViewModel.getPrimaryColorCode().isNullOrEmpty()) {
                setBackgroundColor(Color.parseColor(marketplaceViewModel.getPrimaryColorCode()))
            }
        }

        // The location row is shown only when fine-location permission is held, checked once per
        // view creation; granting permission later does not show it until the view is rebuilt.
        binding.rlLocationSearch.visibility =
            if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) View.VISIBLE else View.GONE

        binding.rlGlobalSearch.setOnClickListener {
            navigator.openSearch()
        }

        binding.rlLocationSearch.setOnClickListener {
            navigateToLocationSearchBottomSheet()
        }

        // Only check events count. The dineIn button maps to DineIn and any other checked button
        // maps to Takeaway. Re-checking the tab that is already selected does nothing, so sections
        // are not rebuilt needlessly.
        binding.toggleGroup.addOnButtonCheckedListener(object : InnerTabButtonToggleGroup.OnButtonCheckedListener {
            override fun onButtonChecked(group: InnerTabButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
                if (isChecked) {
                    val filterTab = when (checkedId) {
                        R.id.dineIn -> {
                            FilterTab.DineIn
                        }
                        else -> {
                            FilterTab.Takeaway
                        }
                    }
                    if (marketplaceViewModel.selectedFilterTab.value != filterTab) {
                        // The section list is adjusted and the list reset to the top and hidden
                        // before the new tab is published, so data for the new tab arrives into
                        // the right set of sections.
                        buildUi(filterTab)
                        binding.exploreRecyclerView.scrollToPosition(0)
                        binding.exploreRecyclerView.isGone = true
                        marketplaceViewModel.selectFilerTab(filterTab)
                    }
                }
            }
        })

        // Hides the keyboard when the user drags the list.
        binding.exploreRecyclerView.addOnScrollListener(HomeFragmentScrollListener())
        with(binding.exploreRecyclerView) {
            // Section sizes change as data arrives and tabs switch, so the list cannot assume a
            // fixed size.
            setHasFixedSize(false)
            setNestedScrollingEnabled(false)
            adapter = exploreAdapter
        }

        // Set up listener for floating cart button
        binding.btnCart.cartButton.setOnClickListener {
            // Expects viewModel.orderInfo to be set whenever the cart button can be tapped; a null
            // value throws at the non-null assertion. The tracked event then reads the same
            // order's fields.
            navigator.openOrderTracking(viewModel.orderInfo!!, true)
            trackEvent(
                CartButtonClickEvent(
                    marketplaceViewModel.latitude,
                    marketplaceViewModel.longitude,
                    viewModel.orderInfo?.merchantId,
                    viewModel.orderInfo?.merchantName,
                    "eunoia",
                    viewModel.orderInfo?.cuisineString,
                    EventOrigin.Cart
                )
            )
        }

        // whenResumed runs onResumedCollect once, suspending it while not resumed. The three
        // repeatOnLifecycle blocks restart each time the view reaches STARTED and are cancelled on
        // STOP.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenResumed { onResumedCollect() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { onStartedCollectOne() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { onStartedCollectTwo() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { onStartedCollectThree() }
        }

        // process navigation arguments from MarketplaceKey, once per screen instance
        if (!navArgsHandled) {
            // The flag is set before the work, so the arguments are not processed a second time.
            navArgsHandled = true
            handleNavArgs()
        }

        unMaskFS()
    }

    /**
     * ConcatAdapter.addAdapter returns false and changes nothing if the adapter is already
     * present, and removeAdapter does the same when it is absent. Repeated calls for the same tab
     * are therefore harmless. Example: Takeaway to DineIn removes the showcases; back to Takeaway
     * re-inserts them at index 2, between filters and nearby merchants.
     */
    private fun buildUi(selectedFilterTab: FilterTab) {
        if (selectedFilterTab == FilterTab.Takeaway) {
            exploreAdapter.addAdapter(2, featureShowcaseAdapter)
        } else {
            exploreAdapter.removeAdapter(featureShowcaseAdapter)
        }
    }

    /**
     * A null whereFrom returns at once and unknown values match no branch, so neither navigates.
     * Missing merchant ids become empty text and missing positions become 0. The "pickup_dropoff"
     * branch requires latitude, longitude, merchant address and title in the shared view model and
     * throws if any is null. That branch also passes merchantPosition as the budget.
     */
    private fun handleCrossNavigation(key: MarketplaceKey) {
        when (key.whereFrom ?: return) {
            "shopfront" -> {
                navigator.openMerchantListing(
                    merchantId = key.merchantId ?: "",
                    position = key.merchantPosition ?: 0,
                    rowTitle = getString(R.string.title_merchants_near_drop_off)
                )
            }
            "shopfront_more" -> {
                marketplaceViewModel.selectFilerTab(FilterTab.All)
                // This branch also sets the shared tab to All before opening the nearby listing.
                navigator.openNearbyListing(MerchantListingCategory.MerchantsNearby, key.lat.toString(), key.lng.toString())
            }
            "shopfront_order_details" -> {
                navigator.openOrderDetails(
                    orderId = key.merchantId ?: "",
                    whereFrom = key.whereFrom ?: ""
                )
            }
            "shopfront_reservation_details" -> {
                navigator.openReservationDetails(
                    orderId = key.merchantId ?: "",
                    whereFrom = key.whereFrom ?: ""
                )
            }
            "manage_payment" -> {
                navigator.openPayment(true)
            }
            "nearby_drop_off_more" -> {
                navigator.openNearbyListing(
                    MerchantListingCategory.MerchantsNearby,
                    key.lat.toString(),
                    key.lng.toString(),
                    fromTaxiSide = true
                )
            }
            "nearby_drop_off_detail" -> {
                navigator.openMerchantListing(
                    merchantId = key.merchantId ?: "",
                    position = key.merchantPosition ?: 0,
                    rowTitle = getString(R.string.title_merchants_near_drop_off),
                    fromTaxiSide = true
                )
            }
            "ev_nearby_drop_off_more" -> {
                navigator.openNearbyListing(
                    MerchantListingCategory.MerchantsNearby,
                    key.lat.toString(),
                    key.lng.toString(),
                    isFromEvSide = true
                )
            }
            "ev_nearby_drop_off_detail" -> {
                navigator.openMerchantListing(
                    merchantId = key.merchantId ?: "",
                    position = key.merchantPosition ?: 0,
                    rowTitle = getString(R.string.title_merchants_near_you),
                    isFromEvSide = true
                )
            }
            "pickup_dropoff" -> {
                navigator.openPickupDropoff(
                    key.merchantId.toString(),
                    marketplaceViewModel.latitude!!,
                    marketplaceViewModel.longitude!!,
                    marketplaceViewModel.merchantAddress.value!!,
                    marketplaceViewModel.merchantTitle.value!!,
                    budget = key.merchantPosition ?: 0,
                    isFromTaxiSide = true
                )
            }
            "shareapp_detail_page" -> {
                Timber.d("handleCrossNavigation => deeplink merchantId: ${key.merchantId}" )
                navigator.openMerchantListing(
                    merchantId = key.merchantId ?: "",
                    position = 0,
                    rowTitle = ""
                )
            }
            "onelink_section_subpage" -> {
                Timber.d("handleCrossNavigation => deeplink section: ${key.section}, subpage: ${key.subpage}")
                // Takeaway is selected first. For the "reservation" section, toggling the dineIn
                // button fires the toggle listener, which switches to DineIn. Example: section
                // "takeaway" with subpage "our_pick" opens our picks; any other subpage only
                // leaves the Takeaway tab selected.
                marketplaceViewModel.selectFilerTab(FilterTab.Takeaway)
                when (key.section) {
                    "takeaway" -> {
                        when (key.subpage) {
                            "our_pick" -> {
                                navigator.openOurPicks()
                            }
                            else -> {}
                        }
                    }
                    "reservation" -> {
                        binding.dineIn.toggle()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Does nothing when no key was passed. Otherwise the start-up event is sent and merchantId
     * stored, then the deeplink is offered to deeplinkHandler. Only when that handler returns
     * false is the key's intent given to the nav controller, with FLAG_ACTIVITY_CLEAR_TASK added.
     * Return flags are set before cross-navigation runs.
     */
    private fun handleNavArgs() {
        navArgs?.key?.let {

            // send startup event when the screen is opened with a key
            sendStartUpEvent(it)

            merchantId = navArgs?.key?.merchantId ?: ""

            if (!deeplinkHandler.handle(it.intent) { intent -> navigator.navigateFromHomeToDeeplink(intent) }) {
                findNavController()
                    .handleDeepLink(it.intent?.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) })
            }

            // Example: whereFrom "ev_nearby_drop_off_more" makes the EV flag true and the taxi
            // flag false; a null whereFrom makes both false.
            shouldGetBackToTaxiModuleAtOnce =
                it.whereFrom == "nearby_drop_off_more" || it.whereFrom == "nearby_drop_off_detail" || it.whereFrom == "pickup_dropoff"
            shouldGetBackToEVModuleAtOnce = it.whereFrom?.startsWith("ev_") ?: false

            handleCrossNavigation(it)
        }
    }

    private fun initPickedLocationListener() {
        // Only a non-null address returned under "chosenLocationResult" changes the marketplace
        // pickup address.
        getResult<AddressDomain?>("chosenLocationResult")?.let { address ->
            Timber.tag(HomeFragment::class.java.name).d("SearchLocationFragment result :: $address")
            viewModel.changePickupAddressForMarketplace(address)
        }
    }

    fun navigateFromHomeToMerchantListing(merchantListingCategory: MerchantListingCategory, rowTitle: String? = null) {
        navigator.navigateToMerchantListing(merchantListingCategory, rowTitle)
    }

    fun navigateFromHomeToShowcaseListing() {
        navigator.openShowcaseListing()
    }

    private fun navigateToFavorites() {
        navigator.openFavorites()
    }

    fun navigateToFeatureShowcaseDetails(feature: Feature) {
        navigator.openFeatureDetails(feature)
    }

    private fun navigateToLocationSearchBottomSheet() {
        // This fragment implements LocationSheetHost with an empty sheet method, so the sheet
        // shows only if the hosting activity implements it; otherwise the tap does nothing.
        val locationSheetHost = activity as? LocationSheetHost
        locationSheetHost?.showChangeCurrentLocationBottomSheet(viewModel.mainPickupAddress) { addressDomain, _ ->
            viewModel.changePickupAddressForMarketplace(addressDomain)
        }
    }

    /**
     * The keyboard is hidden before leaving. Nullable flags are coerced so that null and the
     * default both mean false.
     */
    private fun navigateToMerchantDetails(
        merchant: MarketplaceMerchant,
        position: Int,
        rowTitle: String?,
        fromTaxiSide: Boolean? = false,
        fromListing: Boolean? = false
    ) {
        activity?.let { fragmentActivity ->
            hideKeyboard(fragmentActivity)
        }
        navigator.openMerchantDetails(
            merchantId = merchant.id,
            businessView = merchant.view,
            position = position,
            rowTitle = rowTitle,
            isFromTaxiSide = fromTaxiSide ?: false,
            isFromListing = fromListing ?: false
        )
    }

    private fun navigateToMyOrders(userId: String?) {
        navigator.openMyOrders(userId)
    }

    fun navigateWhenOrderFailed() {
        // Uses the order held by the shared view model, not the one in HomeViewModel used by the
        // cart button.
        navigator.openOrderStatus(marketplaceViewModel.orderInfo, "failed", "")
    }

    // tracking start up event
    private fun sendStartUpEvent(key: MarketplaceKey) {
        // Latitude and longitude go through toString, so a null coordinate is sent as the text
        // "null". Several other fields are fixed to that same text, and sourceScreen falls back to
        // empty when whereFrom is null.
        val startUpEvent = StartUpEvent(
            time = DateFormatter.now("MMM d, yyyy h:mm a"),
            latitude = marketplaceViewModel.latitude.toString(),
            longitude = marketplaceViewModel.longitude.toString(),
            address = "null",
            addressName = "null",
            sourceTabActual = "null",
            sourceTabContext = "null",
            action = "select",
            sourceScreen = key.whereFrom ?: "",
            channel = "null"
        )

        trackEvent(startUpEvent)
    }

    fun toFeatureBannerDetails(feature: Feature) {
        navigator.openBannerDetails(feature)
    }

    /**
     * Unmasks the home root view in FullStory session replay.
     */
    private fun unMaskFS() {
        FS.unmask(binding.homeRoot)
    }

    /**
     * The filter event is tracked before navigating and uses the single-filter coordinates. The
     * search parameters instead use the selected or user location, and omit location entirely when
     * there is none. The category name and the current tab must be non-null; either being null
     * throws.
     */
    fun navigateToFilterResults(marketplaceCategory: MarketplaceCategory) {
        val uid = marketplaceViewModel.getTaxiUserId() ?: ""
        val time = DateFormatter.now("MMM d, yyyy h:mm a")
        val lat = marketplaceViewModel.latitudeForSingleFilter.toString()
        val long = marketplaceViewModel.longitudeForSingleFilter.toString()
        val action = FilterEventAction.apply
        val filterName = marketplaceCategory.name!!
        val filterType = FilterType.quick.type

        trackEvent(FilterEvent(uid, time, lat, long, action, filterName, filterType))

        val selectedLocationOrUserLocation = marketplaceViewModel.getSelectedLocationOrUserLocation()
        val nearbyMerchantParams = if (selectedLocationOrUserLocation == null) {
            NearbyMerchantParameters(
                filters = listOf(marketplaceCategory),
                forType = marketplaceViewModel.selectedFilterTab.value!!.toForType().toString()
            )
        } else {
            val geoPoint = selectedLocationOrUserLocation.toLocation()
            NearbyMerchantParameters(
                filters = listOf(marketplaceCategory),
                forType = marketplaceViewModel.selectedFilterTab.value!!.toForType().toString(),
                location = geoPoint
            )
        }

        navigator.openFilterResults(nearbyMerchantParams)
    }

    fun navigateToFilters() {
        // Passes the current tab as its for-type text, so the filter screen opens for the same
        // tab; a null tab throws.
        navigator.openFilters(selectedFilterTab = marketplaceViewModel.selectedFilterTab.value!!.toForType().toString())
    }

    /**
     * The location, including null, is forwarded to the shared view model after logging; null is
     * passed through, not ignored.
     */
    override fun setLocation(location: Location?) {
        location?.let {
            Timber.d("HAH : LOC ${it.latitude}")
        } ?: Timber.d("HAH : LOC NULL")

        marketplaceViewModel.setTaxiLocation(location)
    }

    override fun showChangeCurrentLocationBottomSheet(
        addressDomain: AddressDomain?,
        onSelectedAddress: (address: AddressDomain, isWork: Boolean) -> Unit,
    ) {
        // intentionally empty
    }

    // What the view's lifecycle collects (started from onViewCreated): the resumed steps while
    // resumed, the three groups below while started; each step is one job of the screen.
    internal suspend fun onResumedCollect() = coroutineScope { resumedEffects(this@HomeFragment) }
    /**
     * Each wrapper uses coroutineScope, so it suspends until every child the called function
     * launches has finished. When the lifecycle block is cancelled, those children are cancelled
     * with it.
     */
    internal suspend fun onStartedCollectOne() = coroutineScope { observeEffects(this@HomeFragment) }
    internal suspend fun onStartedCollectTwo() = coroutineScope { observeFilterTabs(this@HomeFragment) }
    internal suspend fun onStartedCollectThree() = coroutineScope { observeUserState(this@HomeFragment) }

    /**
     * Steps run only inside onResumedCollect, while the view is resumed.
     */
    internal suspend fun resumedEffectStep1() = loadCartOnStart()
    internal suspend fun resumedEffectStep2() = observeCartStatus()

    internal suspend fun effectStep1() = collectUiActions()
    internal suspend fun effectStep2() = collectLocationUpdates()
    internal suspend fun effectStep3() = observeFeatureBanners()
    /**
     * Steps 4 to 6 build a new collector bound to this fragment on each call and invoke it, so no
     * collector state carries across lifecycle restarts.
     */
    internal suspend fun effectStep4() = NearbyMerchantsCollector(this)()
    internal suspend fun effectStep5() = ViewedMerchantsCollector(this)()
    internal suspend fun effectStep6() = AllRestaurantsCollector(this)()
    /**
     * Hands its own coroutine scope to the observer, so anything launched there ends with this
     * step.
     */
    internal suspend fun effectStep7() = coroutineScope { observeSelectedLocation(this) }
    internal suspend fun effectStep8() = trackSelectedFilterTab()

    /** Loads the home's sections for the tab [tab]. */
    internal suspend fun filterTabSelected(tab: FilterTab) = coroutineScope {
        // The for-type is computed once and shared by all five loads, which run in parallel.
        // coroutineScope returns only after all five finish, and a failure in one cancels the
        // others.
        val forType = tab.toForType()
        launch { viewModel.fetchFeatureBanners(forType) }
        launch { viewModel.fetchFeatureShowcases(forType) }
        launch { loadMerchantsNearby(forType) }
        launch { loadRecentlyViewedMerchants(forType) }
        launch { loadAllRestaurants(forType) }
    }
    internal suspend fun filterTabsStepTwo() = viewModel.fetchFnbCategories()
    internal suspend fun filterTabsStepThree() = viewModel.fetchFeatureShowcasesPaging()
    /**
     * Unlike the two steps above, this one and the user-state members below are not suspending.
     */
    internal fun filterTabsStepFour() = viewModel.syncUser()

    internal fun userStateCollector(state: UiResource<Boolean>) = showProgress(state)
    internal fun userStateUpdated(state: UiResource<Boolean>, scope: CoroutineScope) = handleMerchantState(scope, state)
    internal fun userStateEffects() = viewModel.loadUser()

    /** Hides the keyboard once the user starts dragging the list. */
    private inner class HomeFragmentScrollListener : RecyclerView.OnScrollListener() {
        // Only the start of a drag hides the keyboard; flinging, settling and programmatic scrolls
        // such as scrollToPosition do not.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) activity?.let { hideKeyboard(it) }
        }
    }
}
