/*
 * Lets the user narrow marketplace results by category checkboxes and a distance slider, then
 * passes the chosen parameters to the navigator. Categories arrive from the delegate's flow, are
 * sorted and re-marked from the fragment's own selectedFilters set, so checked items stay checked
 * when the list is emitted again. Checkbox callbacks keep that set and the enabled state of Clear
 * and Apply in step. A touch-driven letter strip scrolls the category list to the first name
 * starting with the touched letter. The distance label's horizontal position is saved to the
 * shared view model on pause and stop and reapplied on resume.
 */
package com.ralrivio.marketplace.ui.home.filters

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.analytics.events.FilterEventAction
import com.ralrivio.marketplace.analytics.events.FilterType
import com.ralrivio.marketplace.databinding.FiltersFragmentBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegate
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.toLocation
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.ui.home.FilterEvent
import com.ralrivio.marketplace.navigation.MarketplaceNavigator as FiltersNavigator
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.navigation.NavMap
import androidx.navigation.fragment.findNavController
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.R.id as ViewIds
import com.ralrivio.marketplace.util.hideFromAccessibility

class FiltersFragment : BaseMPFragment(FragmentLayouts.filters_fragment) {

    private val binding: FiltersFragmentBinding by FragmentViewBindingDelegate(FiltersFragmentBinding::class.java, this)

    private val exploreFiltersDelegate: ExploreFiltersDelegate by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val marketplaceViewModel by sharedViewModel<MarketplaceViewModel>()
    private val args by navArgs<FiltersFragmentArgs>()

    private val navGraph: NavMap by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Properties initialise in declaration order, so navGraph must stay above this line; reading
     * it here resolves the lazy Koin injection while the fragment is being constructed.
     */
    private val navigator: FiltersNavigator = navGraph.navigator()

    /**
     * Both sections start open; the toggle methods flip these flags together with the icon and
     * visibility.
     */
    private var distanceExpanded = true
    private var cuisinesExpanded = true
    private val filterAlphabeticalAdapter: FilterAlphabeticalAdapter by lazy {
        FilterAlphabeticalAdapter()
    }

    private lateinit var filterCheckboxAdapter: FilterCheckboxAdapter
    /**
     * Holds the checked categories across list emissions; the collector below uses it to restore
     * isSelected, and Clear empties it.
     */
    private var selectedFilters = mutableSetOf<MarketplaceCategory>()

    /**
     * Maps a touch on the letter strip to a letter. The raw screen coordinates are shifted into
     * the RecyclerView's space by subtracting its on-screen origin, then tested against each
     * child's hit rect. The child index is offset by the first visible position to get the adapter
     * position. For example, with the strip at screen y 300 and a touch at rawY 420, y is 120; if
     * child 2 spans 100 to 140 and the first visible position is 0, list[2] is passed to function.
     */
    private fun calculateAlphabet(
        event: MotionEvent,
        view: RecyclerView,
        list: List<Char>,
        function: (Char) -> Unit
    ) {
        var rect = Rect()
        val childCount = view.childCount
        val array = IntArray(2)
        view.getLocationOnScreen(array)
        for (i in 0 until childCount) {
            val childAt: View = view.getChildAt(i)
            childAt.getHitRect(rect)
            val y = event.rawY.toInt()-array[1]
            if (rect.contains(event.rawX.toInt()-array[0], y)) {
                // The cast throws a ClassCastException if the strip is given any other layout
                // manager.
                val listener = view.layoutManager as LinearLayoutManager
                val index = listener.findFirstVisibleItemPosition() + i
                function(list[index])
            }
        }
    }

    private fun scrollFiltersToIndex(index: Int) {
        binding.rvFilters.scrollBy(0, 0)
        binding.rvFilters.scrollToPosition(index)
    }

    /**
     * Flips the cuisines flag, shows expand_less while open and expand_more while closed, and
     * hides or shows the category list to match.
     */
    private fun toggleCuisinesExpanded() {
        cuisinesExpanded = cuisinesExpanded.not()
        binding.cuisinesExpandIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (cuisinesExpanded) DrawableRes.ic_expand_less else DrawableRes.ic_expand_more
            )
        )
        binding.rvFilters.isVisible = cuisinesExpanded
    }

    /**
     * Same as the cuisines toggle, applied to the distance section.
     */
    private fun toggleDistanceExpanded() {
        distanceExpanded = distanceExpanded.not()
        binding.distanceExpandIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (distanceExpanded) DrawableRes.ic_expand_less else DrawableRes.ic_expand_more
            )
        )
        binding.distanceLayout.isVisible = distanceExpanded
    }

    /**
     * Clamps the shown value to 1..15, writing the clamped value back to the slider when it is out
     * of range. For example, dragging to 0 sets the slider to 1 and shows 1 in the distanceKm
     * text. The label then sits 4 px right of the thumb's left edge so it follows the thumb.
     */
    private fun updateDistanceSliderUi(progress: Int) {
        val slider = binding.distanceSlider
        var _progress = progress
        if (progress <= 1) {
            slider.progress = 1
            _progress = 1
        }

        if (progress >= 15) {
            binding.distanceSlider.progress = 15
            _progress = 15
        }

        val distanceText = binding.distanceText
        distanceText.text = getString(StringRes.distanceKm, _progress)
        distanceText.x = slider.thumb.bounds.left.toFloat() + 4
    }

    /**
     * Resets the saved label position to 0 in the shared view model as this fragment is destroyed.
     */
    override fun onDestroy() {
        marketplaceViewModel.setTextLocation(0f)
        super.onDestroy()
    }

    override fun onPause() {
        // Stores the label's current x so it can be reapplied on resume.
        marketplaceViewModel.setTextLocation(binding.distanceText.x)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The view lifecycle owner outlives pause and resume cycles, so old observers are removed
        // first; otherwise each resume would add another observer.
        marketplaceViewModel.textLocation.removeObservers(viewLifecycleOwner)
        // Observing delivers the latest stored x, which puts the label back where it was before
        // pausing.
        marketplaceViewModel.textLocation.observe(viewLifecycleOwner) { distance ->
            binding.distanceText.x = distance
        }
    }

    override fun onStop() {
        marketplaceViewModel.setTextLocation(binding.distanceText.x)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records that the filter screen was opened, with an empty value string.
        trackEvent(
            FilterEvent(
                marketplaceViewModel.getTaxiUserId().orEmpty(),
                DateFormatter.now("MMM d, yyyy h:mm a"),
                marketplaceViewModel.latitude.toString(),
                marketplaceViewModel.longitude.toString(),
                FilterEventAction.select,
                "",
                FilterType.multi.type,
            )
        )
        // Runs on each checkbox toggle. Clear is enabled only while something is checked. Apply is
        // also enabled with no categories when fine location is granted, which allows a
        // distance-only search.
        filterCheckboxAdapter = FilterCheckboxAdapter { filter ->
            if (filter.isSelected) selectedFilters.add(filter.filter)
            else selectedFilters.remove(filter.filter)

            val isAnyFilterSelected = selectedFilters.isNotEmpty()
            binding.clearButton.isEnabled = isAnyFilterSelected
            binding.applyButton.isEnabled =
                isAnyFilterSelected || EasyPermissions.hasPermissions(
                    requireContext(),
                    ACCESS_FINE_LOCATION
                )
        }

        // Display Distance UI depending on ACCESS_FINE_LOCATION permission
        val hasLocationPermission = EasyPermissions.hasPermissions(
            requireContext(),
            ACCESS_FINE_LOCATION
        )
        // Without fine location the distance card is hidden, but the slider keeps its value.
        binding.distanceCard.isVisible = hasLocationPermission


        // Only the back item is handled; returning false leaves every other item unhandled.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                ViewIds.back -> {
                    findNavController().popBackStack()
                    true
                }
                else -> false
            }
        }

        binding.rvFilters.apply {
            hideFromAccessibility()
            animation = null
            adapter = filterCheckboxAdapter
        }
        binding.rvAlphabetical.apply {
            hideFromAccessibility()
            animation = null
            adapter = filterAlphabeticalAdapter
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Intercepting every touch keeps events away from the strip's children and
                    // sends the whole stream to onTouchEvent below.
                    return true
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    when (e.action) {
                        // Only moves are handled, so a bare down or up on a letter does not
                        // scroll.
                        MotionEvent.ACTION_MOVE -> {
                            calculateAlphabet(
                                e,
                                this@apply,
                                filterAlphabeticalAdapter.alphabets,
                            ) { first ->
                                val list = filterCheckboxAdapter.currentList
                                // '#' jumps to the top of the list, as long as the list has items.
                                if (first.equals('#', ignoreCase = true)) {
                                    if (list.isNotEmpty()) {
                                        scrollFiltersToIndex(0)
                                    }
                                } else {
                                    // Finds the first category whose name starts with the letter,
                                    // ignoring case; null names never match, and nothing scrolls
                                    // if no name matches. For example, 'c' over [Asian, Burgers,
                                    // Chinese] scrolls to index 2.
                                    list.firstOrNull { it.filter.name?.startsWith(first, ignoreCase = true) ?: false } ?.let {
                                        scrollFiltersToIndex(list.indexOf(it))
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
        binding.distanceExpandIcon.setOnClickListener { toggleDistanceExpanded() }
        binding.cuisinesExpandIcon.setOnClickListener { toggleCuisinesExpanded() }
        binding.clearButton.apply {
            // Clear starts disabled because nothing is checked yet.
            isEnabled = false
            setOnClickListener {
                trackEvent(
                    FilterEvent(
                        marketplaceViewModel.getTaxiUserId().orEmpty(),
                        DateFormatter.now("MMM d, yyyy h:mm a"),
                        marketplaceViewModel.latitude.toString(),
                        marketplaceViewModel.longitude.toString(),
                        FilterEventAction.clear,
                        this.filters.joinToString(","),
                        FilterType.multi.type,
                    )
                )
                // Resets the slider to its default of 4, which also updates the label through the
                // seek bar listener, then empties both the set and the adapter.
                if (this.isEnabled) {
                    isEnabled = false
                    binding.distanceSlider.progress = 4
                    selectedFilters.clear()
                    filterCheckboxAdapter.resetList()
                    // resetList does not call the change listener, so Apply follows the cleared
                    // selection here.
                    binding.applyButton.isEnabled =
                        EasyPermissions.hasPermissions(requireContext(), ACCESS_FINE_LOCATION)
                }
            }
        }
        binding.applyButton.apply {
            // Apply starts enabled only with fine location, matching the rule in the checkbox
            // callback.
            isEnabled = EasyPermissions.hasPermissions(
                requireContext(),
                ACCESS_FINE_LOCATION
            )
            setOnClickListener {
                if (isEnabled) {
                    // The selection is read from the adapter's current list, not from
                    // selectedFilters.
                    val filters = filterCheckboxAdapter.currentList
                        .filter { it.isSelected }
                        .map { it.filter }
                    val selectedLocation = marketplaceViewModel.getSelectedLocationOrUserLocation()
                    // Without a selected or user location, neither location nor maxDistance is
                    // sent, so the slider value is ignored.
                    val parameter = if (selectedLocation == null) {
                        NearbyMerchantParameters(
                            filters = filters,
                            forType = args.forType
                        )
                    } else {
                        NearbyMerchantParameters(
                            location = selectedLocation.toLocation(),
                            filters = filters,
                            maxDistance = binding.distanceSlider.progress * 1000,
                            forType = args.forType
                        )
                    }

                    // The value string joins the category names with the label's current text.
                    trackEvent(
                        FilterEvent(
                            marketplaceViewModel.getTaxiUserId().orEmpty(),
                            DateFormatter.now("MMM d, yyyy h:mm a"),
                            marketplaceViewModel.latitude.toString(),
                            marketplaceViewModel.longitude.toString(),
                            FilterEventAction.apply,
                            "cuisine : " + filters.joinToString { it.name.toString() }
                                    + ", distance : " + binding.distanceText.text,
                            FilterType.multi.type,
                        )
                    )
                    navigator.openFilterResults(parameter)
                }
            }
        }
        binding.distanceSlider.apply {
            // The cap here matches the 15 clamp in updateDistanceSliderUi.
            max = 15

            // This is set before the listener is installed, so it does not trigger
            // updateDistanceSliderUi and the label is not positioned by this assignment.
            progress = 4
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // set text location to slider thumb position
                    updateDistanceSliderUi(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit

            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    exploreFiltersDelegate.filtersFlowState.collect { state ->
                        when (state) {
                            is UiResource.Success -> {
                                // Drops entries that lack a name or id, sorts them by name
                                // case-insensitively, and re-applies the checked state from
                                // selectedFilters. For example, [burger, Asian] becomes [Asian,
                                // burger].
                                val filters = state.data
                                    .filter { it.name != null && it.id != null }
                                    .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name.orEmpty() })
                                    .map { it.toFilter() }
                                    .map { it.copy(isSelected = selectedFilters.contains(it.filter)) }
                                filterCheckboxAdapter.submitList(filters)
                            }
                            is UiResource.Error -> Unit
                            else -> Unit
                        }
                    }
                }
                // A second, independent collector shows errors; the list collector ignores them,
                // so the list keeps its last contents.
                launch {
                    exploreFiltersDelegate.filtersFlowState.collect { state ->
                        if (state is UiResource.Error) showError(state.throwable)
                    }
                }
            }
        }
    }

}
