/*
 * Shows a paged list of feature showcases under a collapsing header: tapping an item opens it
 * through the navigator, and either close button leaves. onViewCreated runs setUp, then actions.
 * setUp wires the list to a paging adapter with a loading footer and feeds it from two view-model
 * flows. The first flow submits its data, or an empty list, and then starts the paged fetch; the
 * second flow's PagingData replaces that. Load states drive the progress indicator, empty view,
 * error display and scroll-to-top, while actions shows a compact toolbar only when the app bar is
 * fully collapsed.
 */
package com.ralrivio.marketplace.ui.home.showcase

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.ralrivio.marketplace.util.dataOrFallback
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.ShowcaseListingFragmentBinding
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.common.LoadingStateAdapter
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.navigation.ShowcaseNavigator
import com.ralrivio.marketplace.ui.home.SpacingItemDecoration
import kotlin.math.abs

class ShowcaseListingFragment : BaseMPFragment(R.layout.showcase_listing_fragment) {

    private val binding by FragmentViewBindingDelegate(ShowcaseListingFragmentBinding::class.java, this)

    private val viewModel: ShowcaseListingViewModel by viewModel()
    private val navMap: NavMap by inject()

    /**
     * inject() is lazy, but this initializer reads navMap while the fragment is being constructed,
     * so Koin must already be able to resolve NavMap at that point.
     */
    private val navigator: ShowcaseNavigator = navMap.showcaseNavigator()

    /**
     * Built on first use inside setUp; its click callback passes the tapped item straight to
     * navigator.openFeature.
     */
    private val showcaseListingAdapter by lazy {
        ShowcaseListingAdapter {
            navigator.openFeature(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
        actions()
    }

    private fun setUp() {
        // An empty code keeps the layout's own background; a non-empty one goes to
        // Color.parseColor, which throws on a format it cannot read, such as anything other than
        // "#RRGGBB"-style text.
        viewModel.getPrimaryColorCode().takeIf { it.isNotEmpty() }?.let {
            binding.viewTopBg.setBackgroundColor(Color.parseColor(it))
        }
        binding.showcaseRecyclerView.apply {
            val spacing = resources.getDimensionPixelSize(R.dimen.showcase_item_spacing)
            addItemDecoration(
                SpacingItemDecoration(
                    paddingBottom = spacing
                )
            )

            // The footer adapter sits after the showcase items and shows the append load state.
            adapter = showcaseListingAdapter.withLoadStateFooter(LoadingStateAdapter())
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                viewModel.featureShowcaseStateFlow.collect {
                    showcaseListingAdapter.submitData(
                        PagingData.from(
                            it.dataOrFallback(
                                emptyList()
                            )
                        )
                    )

                    // Launched as a child so the collector keeps running; every emission of the
                    // state flow therefore starts another fetch.
                    launch {
                        viewModel.fetchFeatureShowcasesPaging()
                    }
                }
            }
        }

        // repeatOnLifecycle cancels these collectors when the view stops and restarts them on the
        // next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.featureShowcasePagingStateFlow.collect {
                        showcaseListingAdapter.submitData(it)
                    }
                }

                // This collectLatest suspends until the view lifecycle drops below STARTED, so
                // it runs in its own coroutine to let the collector after it start as well.
                launch {
                showcaseListingAdapter.loadStateFlow.onEach {
                    // Every load-state change hides the empty view first; only the NotLoading
                    // branch below can show it again.
                    binding.emptyView.isGone = true
                    binding.progressIndicator.apply {
                        isVisible = it.source.refresh is LoadState.Loading
                    }
                }.collectLatest {
                    // Reads the PagingSource's refresh state rather than the combined state.
                    when (val state = it.source.refresh) {
                        is LoadState.Loading -> {
                        }

                        is LoadState.Error -> {
                            showError(state.error)
                        }

                        is LoadState.NotLoading -> {
                            // For example, a finished refresh with the end reached and 0 items
                            // shows the empty view; with 3 items, or with more pages left, it
                            // stays hidden.
                            binding.emptyView.isVisible = it.append.endOfPaginationReached && showcaseListingAdapter.itemCount < 1
                        }

                    }
                }
                }

                // Scroll back to the top whenever a refresh has finished
                showcaseListingAdapter.loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    .filter { it.refresh is LoadState.NotLoading }
                    .collect {
                        // Because distinctUntilChangedBy compares only refresh, appends do not
                        // retrigger this; only each new transition into NotLoading does.
                        binding.showcaseRecyclerView.scrollToPosition(0)
                    }
            }
        }
    }

    private fun actions() {
        binding.appbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarLayout.post {
                // post runs later, by which time the fragment may have lost its view.
                if (isDetached || view == null)
                    return@post
                val totalScrollRange = appBarLayout.totalScrollRange
                // verticalOffset is 0 when the bar is expanded and -totalScrollRange when
                // collapsed. With a range of 300, an offset of -300 gives 0 and shows the toolbar,
                // while -120 hides it.
                if (abs(verticalOffset) - totalScrollRange == 0) {
                    binding.clToolbar.isVisible = true
                } else {
                    binding.clToolbar.isGone = true
                }
            }
        }

        // Both close buttons do the same thing, one on the expanded header and one on the compact
        // toolbar.
        binding.ivClose.setOnClickListener {
            navigator.close()
        }

        binding.ivToolbarClose.setOnClickListener {
            navigator.close()
        }
    }
}
