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
import unnamed.AnalyticsScreens
import unnamed.AppCoroutineScopes
import timber.log.Timber as AppLogger
import unnamed.AppNavigator
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import unnamed.NavMap
import unnamed.SearchTrackingEvent
import unnamed.SpacingItemDecoration
import com.ralrivio.marketplace.R.string as StringRes
import unnamed.setAccessibility

class MerchantSearchFragment : BaseMPFragment(FragmentLayouts.merchant_search_fragment) {
    private val binding by FragmentViewBindingDelegate(MerchantSearchFragmentBinding::class.java, this)
    private val args: MerchantSearchFragmentArgs by navArgs()
    private val viewModel: MerchantSearchViewModel by viewModel()
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    private lateinit var searchModeData: SearchMode
    private val navMap: NavMap by inject()
    private val navigator: AppNavigator by lazy {
        navMap.navigator()
    }
    private lateinit var searchParams: SearchMerchantParameters
    private lateinit var recentSearchAdapter: SearchParentAdapter
    private lateinit var popularSearchAdapter: SearchParentAdapter
    private lateinit var cuisineSearchAdapter: CuisineSearchParentAdapter
    private var isSearched = false
    private val searchResultMerchantAdapter by lazy {
        MarketplaceMerchantAdapter { merchant ->
            navigator.openMerchantDetail(merchant)
        }.apply {
            // Scroll position is restored only once the adapter has items, so results that arrive
            // later through paging still get back their scroll offset.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    private lateinit var searchConcatAdapter: ConcatAdapter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This always saves the navigation argument, not the current searchModeData, so a restore
        // yields the mode the screen was opened with.
        outState.putSerializable(
            "searchMode", args.searchData
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment instance that returns from the back stack keeps its field, so it is read from
        // args only on first creation.
        if (!::searchModeData.isInitialized) {
            searchModeData = args.searchData
        }
        AppLogger.d("searchMode:$searchModeData")
        // The location is read once from the flow's current value and is not updated while the
        // screen stays open.
        searchParams = SearchMerchantParameters(
            location = marketplaceViewModel.userLocationStateFlow.value.toLocation(),
            query = null,
            searchMode = searchModeData.searchMode
        )


        recentSearchAdapter =
            SearchParentAdapter(getString(StringRes.title_text_recent_search), { keyword ->
                searchParams = searchParams.copy(query = keyword)
                // setText fires the TextWatcher below, which overwrites the query and runs the
                // search, so tapping a keyword acts like typing it.
                binding.searchEditText.requestFocus()
                binding.searchEditText.setText(keyword)
                // Puts the cursor after the inserted text.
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

        // Adapters are stacked in this order: recent, popular and cuisine sections sit above the
        // merchant results.
        searchConcatAdapter =
            ConcatAdapter(
                recentSearchAdapter, popularSearchAdapter, cuisineSearchAdapter, searchResultMerchantAdapter
            )
        // Loads the initial sections. It is called again whenever the text is cleared.
        viewModel.fetchOriginalViewDataWithSearchState()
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
                popBackStack()
            }
        }

        binding.concatRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAccessibility()
            setHasFixedSize(false)
            val spacing = 10.toPx()
            val spacingItemDecoration = SpacingItemDecoration(top = spacing)
            addItemDecoration(spacingItemDecoration)
            adapter = searchConcatAdapter
        }


        binding.appbar.setOnTouchListener { v, event ->
            requireActivity().hideKeyboard()
            // Tapping the app bar closes the keyboard. The event is then handled as usual, and it
            // counts as consumed if the view is null.
            v?.onTouchEvent(event) ?: true
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the suspended submitData of the previous PagingData when a
                // new search emits, so stale results never finish loading.
                viewModel.searchResultFlow.collectLatest { pagingData ->
                    isSearched = true
                    // Hides the spinner that afterTextChanged showed when it started the search.
                    binding.loadingView.isVisible = false
                    searchResultMerchantAdapter.submitData(pagingData)
                }
            }
        }


        binding.searchEditText.apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                hint = if (hasFocus) {
                    setCompoundDrawables(null, null, null, null)
                    getString(StringRes.search_hint)
                } else {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableRes.ic_search, 0, 0, 0
                    )
                    // Results are dropped whenever the field loses focus. This non-suspending
                    // overload ties the submission to the fragment lifecycle.
                    searchResultMerchantAdapter.submitData(lifecycle, PagingData.empty())
                    getString(StringRes.search_hint)
                }
            }

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is stored only when a query exists and at least one merchant is
                    // shown.
                    if (searchParams.query != null && searchResultMerchantAdapter.itemCount > 0) {
                        viewLifecycleOwner.lifecycleScope.launch(CoroutineDispatchers.IO) {
                            searchParams.query?.let { viewModel.addKeywordToDatabase(it) }
                        }
                    }
                }
                // Returning true marks every editor action as handled, so the default IME
                // behaviour does not run.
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

                AppLogger.d("5000: keyword=$keyword and itemCount=${searchResultMerchantAdapter.itemCount}")
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The query becomes the exact current text, including an empty string, not
                    // null, after the field is cleared.
                    searchParams = searchParams.copy(query = s?.toString())
                    binding.loadingView.isVisible = false
                    AppLogger.d("search query in addTextChangedListener:${searchParams.query}")
                    if (!s.isNullOrEmpty()) {

                        // Stays visible until searchResultFlow emits.
                        binding.loadingView.isVisible = true
                        AppCoroutineScopes.launch {
                            viewModel.searchMerchant(searchParams)
                        }
                        AppLogger.d("query is $s and params: $searchParams")
                        // Only the Default and Favourite modes send a tracking event. When no user
                        // id is available, an empty string is sent.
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
                        // An empty field clears the results, brings back the initial sections and
                        // hides the empty view.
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

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // This runs after onViewCreated, so searchParams keeps the mode read there. Only later
            // reads, such as the tracking mode check, see the restored value.
            searchModeData = it.getSerializable(
                "searchMode", SearchMode::class.java
            ) as SearchMode
        }
    }
}
