/*
 * Runs a location picker shown as a bottom-sheet dialog, where search results, recent searches and
 * trending merchants take turns in one scrolling area under a search field. Typing launches search
 * coroutines tied to the view's lifecycle. Picking a result launches a place-details coroutine,
 * and tapping the current-location row hands that location to the shared marketplace view model
 * and closes the sheet. Each show method sets the visibility of the same group of views.
 * showTrending attaches an app-bar scrolling behaviour that the search-result and recent-list
 * states remove again. Click, scroll and navigation handlers all use locationSearchDialog, so it
 * must be assigned in onCreateDialog first.
 */
package com.ralrivio.marketplace.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.FragmentLocationSearchBottomSheetBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.ralrivio.marketplace.util.hideKeyboard
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.ralrivio.marketplace.navigation.MarketplaceNavigator as MerchantNavigator
import com.ralrivio.marketplace.navigation.NavMap

class LocationSearchBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; reading binding while this is null throws.
     */
    internal var _binding: FragmentLocationSearchBottomSheetBinding? = null
    internal val binding
        get() = _binding!!

    /**
     * Set to true when a search result is picked, and back to false on any text edit or merchant
     * navigation.
     */
    internal var isLocationClicked = false

    internal lateinit var locationSearchDialog: BottomSheetDialog

    internal val viewModel: HomeViewModel by viewModel()
    internal val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()

    private val args by navArgs<LocationSearchBottomSheetFragmentArgs>()
    /**
     * Search results and recent searches use separate adapter instances but the same click
     * handler, so a tap on either list is handled the same way.
     */
    internal val locationListAdapter by lazy {
        SearchLocationAdapter(onClickLocation = this::onClickLocation)
    }

    internal val recentlySearchedLocationsListAdapter by lazy {
        SearchLocationAdapter(onClickLocation = this::onClickLocation)
    }

    private val navMap: NavMap by inject()

    /**
     * Read as soon as the fragment is constructed, so navMap is resolved at that point rather than
     * on first navigation.
     */
    private val navigator: MerchantNavigator = navMap.merchantNavigator()

    private val searchTrendingAdapter: ExploreSearchTrendingAdapter by lazy {
        val adapter = ExploreSearchTrendingAdapter(
            onMerchantClickListener = { merchant, pagePosition, pageViewName ->
                navigateToMerchantDetails(merchant, pagePosition, pageViewName)
            },
            onEmptyDataListener = SearchTrendingVisibilityHandler(this),
            externalScope = lifecycleScope,
            exploreMerchantDelegate = viewModel
        )
        // Keeps the RecyclerView from restoring its saved scroll position until the adapter has
        // items to restore it against.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        adapter
    }

    /**
     * Starts with empty text and null coordinates. onViewCreated fills in the address, and the
     * row's click handler may fill in the coordinates.
     */
    internal var currentLocation = SearchLocation("", "", null, null, true, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the sheet to use this style.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogLocationSearch)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        locationSearchDialog = dialog as BottomSheetDialog
        // Sizing with a 0.8f height is deferred until the dialog is shown rather than done at
        // creation.
        locationSearchDialog.setOnShowListener { shownDialog ->
            setupHeight(shownDialog as BottomSheetDialog, height = 0.8f)
        }

        return locationSearchDialog
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setContentView(R.layout.f_location_search_bottom_sheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLocationSearchBottomSheetBinding.inflate(inflater, container, false)

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the new and old vertical offsets are passed on; the horizontal ones are ignored.
        binding.nestedScrollView.setOnScrollChangeListener { nestedScrollView: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            onScrollChanged(
                nestedScrollView,
                scrollY,
                oldScrollY,
            )
        }

        // copy keeps the other fields and replaces only the address with the localized label.
        currentLocation = currentLocation.copy(
            address = requireContext().getString(R.string.current_location),
        )

        with(binding.currentLocationBinding) {
            Coil.imageLoader(locationIcon.context).enqueue(
                ImageRequest.Builder(locationIcon.context)
                    .data(R.drawable.ic_current_location)
                    .target(locationIcon)
                    .build()
            )
            // This has to run before the permission check below, because that check reads the
            // row's visibility set here.
            showHideCurrentLoc()

        }

        // Coroutines in the view lifecycle scope are cancelled when the view is destroyed, so
        // these jobs never outlive the binding's views.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatViewCreatedJobs(Lifecycle.State.STARTED)
        }

        // The address is fetched only if the row is visible and fine location is already granted;
        // permission is never requested here.
        if (binding.currentLocationBinding.root.isVisible && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                fetchCurrentAddressRepeatBlock(this@LocationSearchBottomSheetFragment, Lifecycle.State.STARTED, this@LocationSearchBottomSheetFragment)
            }
        }

        // Falls back to the last known user position when the current location has no coordinates yet
        binding.currentLocationBinding.root.setOnClickListener {
            // Both null and exactly 0.0 count as missing. For example, latitude 0.0 with longitude
            // 12.5 still triggers the fallback. If there is no user location either, the location
            // is selected with its coordinates unchanged.
            if (currentLocation.latitude == null || currentLocation.longitude == null ||
                currentLocation.latitude == 0.0 || currentLocation.longitude == 0.0
            ) {
                val userLocation = marketplaceViewModel.userLocationStateFlow.value
                if (userLocation != null) {
                    currentLocation = currentLocation.copy(
                        latitude = userLocation.latitude,
                        longitude = userLocation.longitude
                    )
                }
            }
            // The order is select, clear the autocomplete result, then dismiss.
            marketplaceViewModel.selectLocation(currentLocation)
            marketplaceViewModel.clearAutoCompleteResult()
            locationSearchDialog.dismiss()
        }

        binding.locationList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = locationListAdapter
        }
        binding.trendingList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchTrendingAdapter
        }
        binding.recentSearchedList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recentlySearchedLocationsListAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            locationSearchStateRepeatBlock(this@LocationSearchBottomSheetFragment, Lifecycle.State.STARTED, this@LocationSearchBottomSheetFragment)
        }

        // If the user clears the search text we show the recently searched list, otherwise we search for the entered text
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke clears the picked-result flag, even one that leaves the text
                // unchanged in length.
                isLocationClicked = false
                if (s.isNullOrEmpty()) {
                    showRecentlySearchList()
                } else {

                    // Each non-empty edit launches another coroutine carrying the current text.
                    viewLifecycleOwner.lifecycleScope.launch {
                        repeatSearchText(Lifecycle.State.STARTED, s)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun addScrollingBehaviour() {
        // Get the layout params of the NestedScrollView
        val layoutParams = binding.nestedScrollView.layoutParams

        // Cast the layout params to CoordinatorLayout.LayoutParams
        val coordinatorLayoutParams: CoordinatorLayout.LayoutParams = layoutParams as CoordinatorLayout.LayoutParams
        // ScrollingViewBehavior places the scroll view below the AppBarLayout and lets the two
        // scroll together.
        coordinatorLayoutParams.behavior =
            AppBarLayout.ScrollingViewBehavior()

    }

    private fun removeScrollingBehaviour() {
        val coordinatorLayoutParams: CoordinatorLayout.LayoutParams =
            binding.nestedScrollView.layoutParams as CoordinatorLayout.LayoutParams
        // With no behaviour the scroll view is no longer offset by the app bar, and requestLayout
        // makes that take effect.
        coordinatorLayoutParams.behavior = null
        binding.nestedScrollView.requestLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    // Logs the scroll direction and expands the bottom sheet once the content is scrolled to the bottom
    private fun onScrollChanged(nestedScrollView: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        if (scrollY > oldScrollY) {
            Timber.d("Scroll: DOWN")
        }
        if (scrollY < oldScrollY) {
            Timber.d("Scroll: UP")
        }
        if (scrollY == 0) {
            Timber.d("Scroll: TOP SCROLL")
        }
        // Bottom is reached when scrollY equals the content height minus the viewport. For
        // example, content 1500 and viewport 600 give bottom at scrollY 900. design_bottom_sheet
        // is the Material sheet container, which is then forced fully open.
        if (scrollY == nestedScrollView.getChildAt(0).measuredHeight - nestedScrollView.measuredHeight) {
            Timber.d("Scroll: BOTTOM SCROLL")
            val bottomSheet = locationSearchDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    internal fun showHideCurrentLoc() {
        // Both the row and the app bar are shown only when the pickup address exists and its
        // emptyOrNull result is non-null; every other case hides both.
        if (marketplaceViewModel.getPickupAddressForMarketplace() == null) {
            binding.currentLocationBinding.root.isVisible = false
            binding.appBarLayout.isVisible = false
        } else {
            val pickupAddressForMarketplace = marketplaceViewModel.getPickupAddressForMarketplace()
            if (pickupAddressForMarketplace != null && pickupAddressForMarketplace.emptyOrNull() != null) {
                binding.appBarLayout.isVisible = true
                binding.currentLocationBinding.root.isVisible = true
            } else {
                binding.currentLocationBinding.root.isVisible = false
                binding.appBarLayout.isVisible = false
            }
        }
    }

    internal fun showNoTrending() {
        // The no-trending state applies only while there is search text and no result list is
        // showing.
        if (!binding.searchEditText.text.isNullOrEmpty() && !binding.locationList.isVisible) {
            binding.trendingList.isVisible = false
            binding.trendingTitleLayout.isVisible = false
            binding.trendingEmptyView.isVisible = true
            binding.currentLocationBinding.currentDivider.isVisible = false
            binding.searchEmptyView.isVisible = false
        }
    }

    internal fun showRecentlySearchList() {
        // The text is checked again so that a late call cannot replace results the user is already
        // typing for.
        if (binding.searchEditText.text.isNullOrEmpty()) {
            binding.locationList.isVisible = false
            binding.recentSearchedList.isVisible = true
            binding.trendingList.isVisible = false
            binding.searchEmptyView.isVisible = false
            binding.trendingEmptyView.isVisible = false
            binding.currentLocationBinding.currentDivider.isVisible = true
            binding.trendingTitleLayout.isVisible = false
            showHideCurrentLoc()
            removeScrollingBehaviour()
        }
    }

    /**
     * Unlike the trending methods, this runs without a guard and always switches to the result
     * list.
     */
    internal fun showSearchResult() {
        binding.searchEmptyView.isVisible = false
        binding.currentLocationBinding.currentDivider.isVisible = true
        binding.trendingEmptyView.isVisible = false
        binding.locationList.isVisible = true
        binding.recentSearchedList.isVisible = false
        binding.trendingList.isVisible = false
        binding.trendingTitleLayout.isVisible = false
        showHideCurrentLoc()
        removeScrollingBehaviour()
    }

    internal fun showTrending() {
        // Has the same guard as showNoTrending. It shows the search-empty view alongside trending
        // and hides the current-location row directly instead of through showHideCurrentLoc.
        if (!binding.searchEditText.text.isNullOrEmpty() && binding.locationList.visibility != View.VISIBLE) {
            binding.trendingList.isVisible = true
            binding.trendingTitleLayout.isVisible = true
            binding.trendingEmptyView.isVisible = false
            binding.currentLocationBinding.currentDivider.isVisible = false
            binding.searchEmptyView.isVisible = true
            binding.locationList.isVisible = false
            binding.recentSearchedList.isVisible = false
            binding.appBarLayout.isVisible = true
            binding.currentLocationBinding.root.isVisible = false
            addScrollingBehaviour()
        }
    }

    internal fun navigateToMerchantDetails(merchant: MarketplaceMerchant, pagePosition: Int, pageViewName: String) {
        // The keyboard is hidden, the autocomplete cleared and the sheet dismissed before merchant
        // details open, so none of them remain over the new screen.
        isLocationClicked = false
        activity?.let { hideKeyboard(it) }
        marketplaceViewModel.clearAutoCompleteResult()
        locationSearchDialog.dismiss()
        navigator.openMerchantDetails(
            merchant.id, merchant.view, pagePosition, pageViewName
        )
    }

    internal fun onClickLocation(location: SearchLocation) {
        // The flag is set before the details coroutine starts, so it is already true while the
        // place details load.
        isLocationClicked = true
        viewLifecycleOwner.lifecycleScope.launch {
            repeatPlaceDetails(Lifecycle.State.STARTED, location)
        }
    }

}
