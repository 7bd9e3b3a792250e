/*
 * Drives a merchant search screen in which one RecyclerView, backed by a ConcatAdapter, shows
 * either three suggestion sections (recent, popular, cuisine) or paged merchant results, switched
 * by the view model's searchResultMerchantsState. Every text change in the search field copies the
 * text into searchParams. Non-empty text asks the view model to search and logs a tracking event,
 * and cleared text asks for the suggestion view again. Tapping a suggestion writes its text into
 * the field, so it goes through that same text-watcher path. Three collectors started under
 * repeatOnLifecycle apply the search state, the result adapter's load states and the empty-view
 * state, sharing searchParams, isSearched and searchModeData with the listeners.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.MerchantSearchFragmentBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.common.CuisineSearchParentAdapter
import com.ralrivio.marketplace.ui.home.common.MarketplaceMerchantAdapter
import com.ralrivio.marketplace.ui.home.common.SearchParentAdapter
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.afterTextChangedDebounce
import com.ralrivio.marketplace.util.hideKeyboard
import com.ralrivio.marketplace.util.toLocation
import com.ralrivio.marketplace.util.toPx
import com.ralrivio.marketplace_data.model.params.Mode
import com.ralrivio.marketplace_data.model.params.Origin
import com.ralrivio.marketplace_data.model.params.SearchMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace.analytics.events.SearchEventCategory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.analytics.AnalyticsScreens
import timber.log.Timber
import com.ralrivio.marketplace.navigation.MarketplaceNavigator
import kotlinx.coroutines.Dispatchers
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.analytics.events.SearchTrackingEvent
import com.ralrivio.marketplace.ui.home.SpacingItemDecoration
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.util.AccessibilityHelper
import com.ralrivio.marketplace.analytics.ScreenName
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.onEach
import com.ralrivio.on_demand_ui.R.drawable as Drawables

class MerchantSearchFragment : BaseMPFragment(FragmentLayouts.merchant_search_fragment) {
    private val binding by FragmentViewBindingDelegate(MerchantSearchFragmentBinding::class.java, this)
    private val args: MerchantSearchFragmentArgs by navArgs()
    private val viewModel: MerchantSearchViewModel by viewModel()
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    /**
     * Set in onViewCreated from the navigation args unless already set, then overwritten in
     * onViewStateRestored when a saved bundle exists; it is read by the tracking, drawable and
     * analytics branches.
     */
    private lateinit var searchModeData: SearchMode
    private val navMap: NavMap by inject()
    private val navigator: MarketplaceNavigator by lazy {
        navMap.navigator()
    }
    /**
     * Rebuilt on each view creation with a null query; afterwards only its query changes, through
     * copy calls from the suggestion clicks and the text watcher.
     */
    private lateinit var searchParams: SearchMerchantParameters
    private lateinit var recentSearchAdapter: SearchParentAdapter
    private lateinit var popularSearchAdapter: SearchParentAdapter
    private lateinit var cuisineSearchAdapter: CuisineSearchParentAdapter
    /**
     * Set to true only when a SearchedState arrives and never reset here, so from the first result
     * set on, an empty NotLoading refresh shows the empty view.
     */
    private var isSearched = false
    private val searchResultMerchantAdapter by lazy {
        MarketplaceMerchantAdapter { merchant, position, rowTitle ->
            navigator.openMerchant(merchant, position, rowTitle, false)
        }.apply {
            // PREVENT_WHEN_EMPTY holds back RecyclerView scroll-state restoration until this
            // adapter has items, so a restored position is not lost while paging data is still
            // loading.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    /**
     * Built with all four adapters; the search-state collector then adds and removes sections so
     * that only the suggestions or only the results stay in it.
     */
    private lateinit var searchConcatAdapter: ConcatAdapter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the navigation argument rather than the current searchModeData, under the same key
        // that onViewStateRestored reads.
        outState.putSerializable(
            "searchMode", args.searchData
        )
    }

    /**
     * Suppressed because the app bar gets a raw touch listener further down.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a fresh fragment instance the lateinit is unset and the args are used; if the
        // fragment instance outlives its view, the earlier value is kept.
        if (!::searchModeData.isInitialized) {
            searchModeData = args.searchData
        }
        Timber.d("searchMode:$searchModeData")
        // The location is read once from the shared view model's current value, so a later
        // location change does not reach this object until the view is created again.
        searchParams = SearchMerchantParameters(
            location = marketplaceViewModel.userLocationStateFlow.value.toLocation(),
            query = null,
            searchFrom = searchModeData.searchMode
        )


        // Each suggestion click requests focus and puts the keyword into the field. That setText
        // fires afterTextChanged, which copies the query again and starts the search; the cursor
        // is then moved to the end of the text.
        recentSearchAdapter =
            SearchParentAdapter(getString(StringRes.title_text_recent_search), { keyword ->
                searchParams = searchParams.copy(query = keyword)
                binding.searchEditText.requestFocus()
                binding.searchEditText.setText(keyword)
                keyword?.let { binding.searchEditText.setSelection(it.length) }
            }, viewLifecycleOwner.lifecycleScope, viewModel)
        popularSearchAdapter = SearchParentAdapter(
            getString(StringRes.title_text_popular_search), { keyword ->
                searchParams = searchParams.copy(query = keyword)
                binding.searchEditText.requestFocus()
                binding.searchEditText.setText(keyword)
                keyword?.let { binding.searchEditText.setSelection(it.length) }
            }, viewLifecycleOwner.lifecycleScope, viewModel
        )
        cuisineSearchAdapter =
            CuisineSearchParentAdapter({ cuisine ->
                searchParams = searchParams.copy(query = cuisine?.name)
                binding.searchEditText.requestFocus()
                binding.searchEditText.setText(cuisine?.name)
                cuisine?.name?.let { binding.searchEditText.setSelection(it.length) }
            }, viewLifecycleOwner.lifecycleScope, viewModel)

        // Starts as [recent, popular, cuisine, results]; the state collector trims it to either
        // the three suggestion sections or the results alone.
        searchConcatAdapter =
            ConcatAdapter(
                recentSearchAdapter, popularSearchAdapter, cuisineSearchAdapter, searchResultMerchantAdapter
            )
        // Requested before the collectors are launched; the resulting state reaches the adapters
        // through observeSearchWithLifecycle once the view is STARTED.
        viewModel.fetchOriginalViewDataWithSearchState()
        // Only the Showcase origin records a screen view here; every other origin records nothing.
        when (searchModeData.origin) {
            Origin.Showcase -> {
                trackScreen(AnalyticsScreens.showcaseSearch)
            }

            else -> {}
        }

        binding.searchEditText.requestFocus()

        binding.toolbar.apply {
            setNavigationIcon(
                ContextCompat.getDrawable(
                    requireContext(), DrawableRes.ic_back
                )
            )
            setNavigationOnClickListener {
                handleBackPress()
            }
        }

        binding.concatRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            AccessibilityHelper.setup(this)
            setHasFixedSize(false)
            // A spacing of 10 passed through toPx becomes the top spacing given to
            // SpacingItemDecoration.
            val spacing = 10.toPx()
            val spacingItemDecoration = SpacingItemDecoration(top = spacing)
            addItemDecoration(spacingItemDecoration)
            adapter = searchConcatAdapter
        }


        // Any touch on the app bar hides the keyboard, then the event is handed back to the view's
        // own onTouchEvent; true is returned when the view is null.
        binding.appbar.setOnTouchListener { v, event ->
            hideKeyboard(requireActivity())
            v?.onTouchEvent(event) ?: true
        }

        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so this coroutine
        // stays alive for the life of the view and restarts its collectors on each return to
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            observeSearchWithLifecycle(this@MerchantSearchFragment, Lifecycle.State.STARTED)
        }


        binding.searchEditText.apply {
            // Both branches set the same hint. Gaining focus removes the search icon. Losing focus
            // shows the icon and replaces the results with empty paging data, while the typed text
            // stays.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                hint = if (hasFocus) {
                    setCompoundDrawables(null, null, null, null)
                    getString(StringRes.search_hint)
                } else {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableRes.ic_search, 0, 0, 0
                    )
                    searchResultMerchantAdapter.submitData(lifecycle, PagingData.empty())
                    getString(StringRes.search_hint)
                }
            }

            // Returns true for every editor action, so the IME's default handling is consumed for
            // all actions, not only for search.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A keyword is stored only when a query has been set and at least one result
                    // row is shown; after the field is cleared, the query is an empty string
                    // rather than null.
                    if (searchParams.query != null && searchResultMerchantAdapter.itemCount > 0) {
                        // The database write runs on Dispatchers.IO within the view's lifecycle
                        // scope.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            searchParams.query?.let { viewModel.addKeywordToDatabase(it) }
                        }
                    }
                }
                return@setOnEditorActionListener true
            }
            // Keep the keyword once the typing has paused for five seconds and results are shown
            afterTextChangedDebounce(5000) { keyword: String ->
                if (
                    searchResultMerchantAdapter.itemCount > 0 &&
                    keyword.isNotEmpty()
                ) {
                    viewModel.addKeywordToDatabase(keyword)
                }

                Timber.d("5000: keyword=$keyword and itemCount=${searchResultMerchantAdapter.itemCount}")
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // s?.toString() yields an empty string for an empty field, so the query
                    // becomes null only if the Editable itself is null.
                    searchParams = searchParams.copy(query = s?.toString())
                    // The loading view is hidden first and shown again only for non-empty text, so
                    // clearing the field never leaves it visible.
                    binding.loadingView.isVisible = false
                    Timber.d("search query in addTextChangedListener:${searchParams.query}")
                    if (!s.isNullOrEmpty()) {

                        binding.loadingView.isVisible = true
                        searchMerchants()
                        Timber.d("query is $s and params: $searchParams")
                        // Only the Default and Favourite modes send a tracking event; the user id
                        // falls back to an empty string when taxiUserId is null.
                        when (searchModeData.searchMode) {
                            Mode.Default -> {
                                trackEvent(
                                    SearchTrackingEvent(
                                        id = viewModel.taxiUserId ?: "",
                                        searchEventCategory = SearchEventCategory.mainpage,
                                        keyword = s.toString(),
                                        timeStamp = DateFormatter.now("MMM d, yyyy h:mm a")
                                    )
                                )
                            }

                            Mode.Favourite -> {
                                trackEvent(
                                    SearchTrackingEvent(
                                        id = viewModel.taxiUserId ?: "",
                                        searchEventCategory = SearchEventCategory.favourites,
                                        keyword = s.toString(),
                                        timeStamp = DateFormatter.now("MMM d, yyyy h:mm a")
                                    )
                                )
                            }

                            else -> {}
                        }
                    } else {
                        // For an empty field the results are cleared, the suggestion state is
                        // requested again and the empty view is turned off.
                        searchResultMerchantAdapter.submitData(lifecycle, PagingData.empty())
                        viewModel.fetchOriginalViewDataWithSearchState()
                        viewModel.setEmptyViewState(false)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int, after: Int,
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int,
                ) {

                }

            })
        }
    }

    /**
     * onViewStateRestored runs after onViewCreated, so this overrides the mode chosen there, while
     * searchParams has already been built from the earlier value.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            searchModeData = it.getSerializable(
                "searchMode", SearchMode::class.java
            ) as SearchMode
        }
    }

    /**
     * Sends a snapshot of the current searchParams, so it must run after the query has been copied
     * in, as the text watcher does.
     */
    fun searchMerchants() {
        viewModel.searchMerchantsWithSearchState(
            searchParams
        )
    }

    /**
     * Precondition: a query must be set, because the non-null assertion throws when it is null.
     */
    fun saveSearchKeyword() {
        viewModel.addKeywordToDatabase(searchParams.query!!)
    }

    internal suspend fun observeSearchWithLifecycle(
        owner: Fragment,
        state: Lifecycle.State
    ) {
        // The block starts when the view reaches the given state and is cancelled when it falls
        // below it. The three launches inside run as sibling collectors.
        owner.viewLifecycleOwner.repeatOnLifecycle(state) {
            launch {
                // collectLatest cancels the previous block when a newer state arrives, including
                // the suspending submitData call below; the loading view is hidden on every state.
                viewModel.searchResultMerchantsState.collectLatest {
                    binding.loadingView.visibility = View.GONE
                    when (it) {
                        SearchViewState.Initial -> {
                        }
                        is SearchViewState.OriginalViewState -> {
                            Timber.d("state:original state")

                            // Loaded one after another in the collecting coroutine's scope
                            launch {
                                viewModel.getPopularSearch()
                                viewModel.getRecentSearch()
                                viewModel.fetchFnbCategories()
                            }

                            // From [results] the adds give [recent, popular, cuisine, results] and
                            // the remove leaves [recent, popular, cuisine]. If the three are
                            // already present, ConcatAdapter returns false for each add and
                            // nothing changes.
                            searchConcatAdapter.apply {
                                Timber.d("concatAdapters:${adapters}")
                                addAdapter(0, recentSearchAdapter)
                                addAdapter(1, popularSearchAdapter)
                                addAdapter(2, cuisineSearchAdapter)
                                removeAdapter(searchResultMerchantAdapter)
                            }
                        }
                        is SearchViewState.SearchedState -> {
                            Timber.d("payload:${it.payload}")
                            Timber.d("state:searched state")

                            // From [recent, popular, cuisine] the add gives [results, recent,
                            // popular, cuisine] and the removes leave [results]. When results are
                            // already present, as right after construction, the add returns false
                            // and only the removes take effect.
                            searchConcatAdapter.apply {
                                addAdapter(0, searchResultMerchantAdapter)
                                removeAdapter(recentSearchAdapter)
                                removeAdapter(popularSearchAdapter)
                                removeAdapter(cuisineSearchAdapter)

                                Timber.d("concatAdapters:${adapters}")
                            }
                            isSearched = true
                            // isSearched is set before the data is submitted, so the first
                            // NotLoading refresh of this data can already show the empty view.
                            searchResultMerchantAdapter.submitData(it.payload)
                        }
                        else -> {
                        }
                    }
                }
            }

            launch {
                collectLoadStates()
            }

            launch {
                collectEmptyViewState()
            }
        }
    }

    /**
     * Updates the loading view on every load state, then handles each distinct refresh state that
     * is not loading. Loading visibility runs before the distinct check, so it sees every state.
     * Distinct runs before the not-loading filter, so leaving NotLoading and returning passes again.
     */
    private suspend fun collectLoadStates() {
        val filteredNotLoadingFlow = searchResultMerchantAdapter.loadStateFlow
            .onEach { updateLoadingVisibility(it) }
            .distinctUntilChangedBy(SourceLoadStateSelector)
        NotLoadingFilterFlow(filteredNotLoadingFlow).collect { updateEmptyState(it) }
    }

    /** Each collected value drives the empty view; this suspends while collection lasts. */
    private suspend fun collectEmptyViewState() {
        viewModel.emptyViewUiState.collect { updateEmptyView(it) }
    }

    /**
     * Runs for every load state before the distinct check, so the empty view is cleared each time.
     * For a NotLoading refresh with zero items after a search, this sets false and
     * updateEmptyState then sets true within the same emission.
     */
    private fun updateLoadingVisibility(loadStates: CombinedLoadStates) {
        viewModel.setEmptyViewState(false)
        with(binding) {
            // Shown only while the source refresh is loading; the empty state is always cleared first.
            loadingView.visibility = when (loadStates.source.refresh) {
                is LoadState.Loading -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    // Shows or hides the empty view, or scrolls the results back to the top, depending on the source refresh.
    private fun updateEmptyState(loadStates: CombinedLoadStates) {
        // For NotLoading, the empty view needs zero items and isSearched, so zero items before a search
        // change nothing.
        when (loadStates.source.refresh) {
            is LoadState.NotLoading -> when {
                (searchResultMerchantAdapter.itemCount == 0) && isSearched -> viewModel.setEmptyViewState(true)
                searchResultMerchantAdapter.itemCount > 0 -> binding.concatRecyclerview.scrollToPosition(0)
            }
            is LoadState.Loading -> when {
                // A Loading with zero items clears the empty view; with items it does nothing.
                searchResultMerchantAdapter.itemCount == 0 -> viewModel.setEmptyViewState(false)
            }
            else -> Unit
        }
    }

    /**
     * The drawable is chosen by search mode whether or not the view is visible; modes other than
     * Default and Favourite keep whatever drawable was already set.
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        with(binding) {
            evSearch.visibility = when (isEmpty) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            when (searchModeData.searchMode) {
                Mode.Default -> evSearch.setDrawable(Drawables.icon_no_results_search)
                Mode.Favourite -> evSearch.setDrawable(Drawables.icon_no_results_favourite)
                else -> Unit
            }
            // An empty-result screen is tracked only for the Showcase origin, and only when
            // isEmpty is true.
            when (isEmpty) {
                true -> when (searchModeData.origin) {
                    Origin.Showcase -> trackScreen(ScreenName.SHOWCASE_SEARCH_EMPTY)
                    else -> Unit
                }
                else -> Unit
            }
        }
    }
}
