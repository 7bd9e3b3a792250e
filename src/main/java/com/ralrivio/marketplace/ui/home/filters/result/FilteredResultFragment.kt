/*
 * Shows a paged list of merchants that match the filter parameters passed in the navigation
 * arguments, with a search box that reruns the query using the typed text. When the view is
 * created, the fragment styles the app bar and toolbar and picks the title and screen event based
 * on whether multiple filters are set. It also wires up search and the list. Four coroutines
 * restart each time the view reaches STARTED: one feeds paging data into the adapter, one toggles
 * the empty view, one reports load errors, and one drives the progress indicator and empty-state
 * decision. The first query is sent once the view lifecycle starts.
 */
package com.ralrivio.marketplace.ui.home.filters.result

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState

import com.ralrivio.marketplace.analytics.events.SearchEventCategory
import com.ralrivio.marketplace.databinding.FilteredResultFragmentBinding
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.common.LoadingStateAdapter
import com.ralrivio.marketplace.ui.home.common.MarketplaceMerchantAdapter
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.toPx
import com.ralrivio.marketplace.widget.SearchView
import com.ralrivio.marketplace_data.model.params.isMultipleFilters

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.ralrivio.marketplace.navigation.MarketplaceNavigator
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.analytics.EmptyResultScreenEvents
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.analytics.MultipleFiltersScreenEvents
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.analytics.events.SearchTrackingEvent
import com.ralrivio.marketplace.analytics.SingleFilterScreenEvents
import com.ralrivio.marketplace.ui.home.SpacingItemDecoration
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.util.AccessibilityHelper

@SuppressLint("ClickableViewAccessibility")
class FilteredResultFragment : BaseMPFragment(FragmentLayouts.filtered_result_fragment) {

    private val binding: FilteredResultFragmentBinding by FragmentViewBindingDelegate(FilteredResultFragmentBinding::class.java, this)

    private val viewModel by viewModel<FilteredResultViewModel>()
    private val navGraph: NavMap by inject()
    /**
     * Reading navGraph in this initializer resolves the injected value when the fragment is
     * constructed, not on first use.
     */
    private val navigator: MarketplaceNavigator = navGraph.navigator()

    private val args: FilteredResultFragmentArgs by navArgs()

    /**
     * Built on first access and kept for the fragment instance, so it outlives individual views.
     * Each item click forwards the merchant, section id and row title to the navigator.
     */
    private val filteredMerchantAdapter: MarketplaceMerchantAdapter by lazy {
        MarketplaceMerchantAdapter({ merchant, sectionId, rowTitle ->
            navigator.openMerchant(merchant, sectionId, rowTitle, false)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or empty code keeps the default background. Any other value must be a string
        // Color.parseColor accepts, such as "#RRGGBB".
        val backgroundColor = viewModel.getPrimaryColorCode()
        if (!backgroundColor.isNullOrEmpty()) {
            binding.appBar.setBackgroundColor(Color.parseColor(backgroundColor))
        }

        binding.toolbar.apply {
            setNavigationIcon(DrawableRes.ic_back)
            setNavigationOnClickListener {
                handleBackPress()
            }
            // Screen tracking runs here, so it fires once per view creation. With one filter, its
            // name becomes the title; an empty filter list falls back to the generic title.
            title = if (args.nearbyMerchantParameters.isMultipleFilters()) {
                trackScreen(MultipleFiltersScreenEvents)
                getString(StringRes.filter_results_title)
            } else {
                trackScreen(SingleFilterScreenEvents)
                args.nearbyMerchantParameters.filters.firstOrNull()?.name ?: getString(StringRes.filter_results_title)
            }

            // The hint embeds the toolbar title, so it must be set after the title assignment
            // above.
            binding.searchView.setHint(getString(StringRes.filter_results_search_hint, title))

            if (!viewModel.getPrimaryColorCode().isNullOrEmpty()) {
                setBackgroundColor(Color.parseColor(viewModel.getPrimaryColorCode()))
            }
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Runs on every text change. Null text is not tracked but still triggers a new query.
            // The text goes into a copy of the parameters, so the navigation arguments themselves
            // are never modified.
            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    trackEvent(
                        SearchTrackingEvent(
                            viewModel.getTaxiUserId() ?: "",
                            SearchEventCategory.filter,
                            newText,
                            DateFormatter.now("MMM d, yyyy h:mm a")
                        )
                    )
                }
                viewModel.getFilteredMerchants(args.nearbyMerchantParameters.copy(newText))
                return true
            }

            // Submitting reruns the same query as a text change would, but without sending a
            // tracking event.
            override fun onQueryTextSubmit(query: String) {
                viewModel.getFilteredMerchants(args.nearbyMerchantParameters.copy(query))
            }
        })

        binding.rvMerchantList.apply {
            AccessibilityHelper.setup(this)
            setHasFixedSize(true)
            addItemDecoration(
                SpacingItemDecoration(
                    marginBottom = 10.toPx()
                )
            )

            // The footer adapter shows the loading or error state of appended pages below the
            // merchant rows.
            adapter = filteredMerchantAdapter.withLoadStateFooter(
                LoadingStateAdapter()
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and relaunched when it
            // returns, so no updates reach a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels an unfinished submitData when newer PagingData
                    // arrives, so only the latest query's pages are shown.
                    viewModel.filteredMerchantsStateFlow.collectLatest {
                        filteredMerchantAdapter.submitData(it)
                    }
                }
                launch {
                    // The empty-result screen event fires each time a true value is collected.
                    viewModel.emptyViewUiState.collectLatest {
                        binding.emptyView.isVisible = it
                        if (it) {
                            trackScreen(EmptyResultScreenEvents)
                        }
                    }
                }
                launch {
                    filteredMerchantAdapter.loadStateFlow.collectLatest { loadState ->
                        showError(loadState)
                    }
                }
                launch {
                    // React once per finished refresh and scroll the list back to the top
                    filteredMerchantAdapter.loadStateFlow.onEach {
                        if (it.source.refresh is LoadState.Loading) {
                            viewModel.setEmptyViewState(false)
                        }
                        binding.progressIndicator.isVisible = it.source.refresh is LoadState.Loading
                    }.distinctUntilChangedBy {
                        it.refresh
                    }.filter {
                        it.refresh is LoadState.NotLoading
                    }.collectLatest {
                        when (it.source.refresh) {
                            is LoadState.NotLoading -> {
                                if (filteredMerchantAdapter.itemCount == 0) {
                                    viewModel.setEmptyViewState(true)
                                }
                            }
                            is LoadState.Loading -> {
                                // The combined refresh can be NotLoading while the source is still
                                // loading. In that case an empty list hides the empty view instead
                                // of showing it.
                                if (filteredMerchantAdapter.itemCount == 0) {
                                    viewModel.setEmptyViewState(false)
                                }
                            }
                            else -> Unit
                        }
                        // Each finished refresh scrolls back to the top, so a new query's results
                        // start at the first item.
                        binding.rvMerchantList.scrollToPosition(0)
                    }
                }
            }
        }

        // Runs once per created view, after the view lifecycle reaches STARTED. Because it sits
        // outside repeatOnLifecycle, it does not rerun on later restarts.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getFilteredMerchants(args.nearbyMerchantParameters)
        }
    }
}
