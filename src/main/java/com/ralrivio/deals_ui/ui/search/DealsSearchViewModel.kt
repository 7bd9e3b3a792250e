/*
 * Backs the deals search screen with a single state flow that the UI reads and every method
 * changes through copy updates. Typed text and submitted text are pushed into two shared flows,
 * each debounced by 500 ms and collected in init. Typed text drives query suggestions; submitted
 * text drives the deal search and then a reload of recent searches. The selection methods record
 * an index, look up that entry's text and send it down the same submit path as typed text.
 */
package com.ralrivio.deals_ui.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.deals_data.usecases.search.ClearDealsRecentSearchUseCase
import com.ralrivio.deals_data.usecases.search.GetDealsCategoriesUseCase
import com.ralrivio.deals_data.usecases.search.GetDealsQuerySuggestionsUseCase
import com.ralrivio.deals_data.usecases.search.GetDealsRecentSearchUseCase
import com.ralrivio.deals_data.model.DealsSearchParams as SearchDealsParams
import com.ralrivio.deals_data.usecases.search.SearchDealsUseCase

internal class DealsSearchViewModel(
    private val getDealsRecentSearchUseCase: GetDealsRecentSearchUseCase,
    private val getDealsCategoriesUseCase: GetDealsCategoriesUseCase,
    private val clearDealsRecentSearchUseCase: ClearDealsRecentSearchUseCase,
    private val getDealsQuerySuggestionsUseCase: GetDealsQuerySuggestionsUseCase,
    private val searchDealsUseCase: SearchDealsUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(DealsSearchState())
    val state: StateFlow<DealsSearchState> = _state.asStateFlow()

    /**
     * No replay, so a value emitted while no collector is subscribed is dropped; init starts both
     * collectors for that reason.
     */
    private val mutableSearchTextFlow = MutableSharedFlow<String>()
    private val mutableSubmitSearchFlow = MutableSharedFlow<String>()

    init {
        initScreenState()
        observerSearchQueryStateFlow()
        observerSubmitSearchStateFlow()
    }

    private suspend fun loadDealsCategories() {
        // Each emission replaces the categories, so a result with null data clears them. A null
        // list becomes empty, and sortedByDescending puts null weights last, so weights 1, null, 5
        // come out as 5, 1, null.
        getDealsCategoriesUseCase(null).collectLatest { result ->
            val categories = result.data?.let { categories ->
                val newCategories =
                    categories.data?.sortedByDescending { it?.weight } ?: emptyList()
                categories.copy(data = newCategories)
            }
            _state.update { it.copy(categories = categories) }
        }
    }

    private suspend fun loadDealsRecentSearch() {
        // Each emission overwrites recentSearches, null included.
        getDealsRecentSearchUseCase(Unit).collectLatest { result ->
            _state.update { it.copy(recentSearches = result.data) }
        }
    }

    /**
     * Typing "a", "ab", "abc" within 500 ms yields only "abc". collectLatest cancels the
     * suggestion collection for an older query when a newer one arrives.
     */
    private fun observerSearchQueryStateFlow() {
        viewModelScope.launch {
            mutableSearchTextFlow
                .debounce(500L)
                .collectLatest { query ->
                    if (query.isEmpty()) {
                        // Empty text clears suggestions and hides the section without calling the
                        // use case.
                        _state.update { it.copy(querySuggestions = null, section = SearchSection.Hidden) }
                    } else {
                        _state.update { it.copy(section = SearchSection.Visible) }
                        getDealsQuerySuggestionsUseCase(query).collectLatest { result ->
                            _state.update { it.copy(querySuggestions = result.data) }
                        }
                    }
                }
        }
    }

    private fun observerSubmitSearchStateFlow() {
        viewModelScope.launch {
            // The filter runs after debounce, so submitting "tv" and then "" within 500 ms starts
            // no search at all.
            mutableSubmitSearchFlow
                .debounce(500L)
                .filter { it.isNotEmpty() }
                .collectLatest { query ->
                    _state.update { it.copy(section = SearchSection.Visible) }
                    val params = SearchDealsParams(query = query)
                    // onStart runs before the first result, so it resets any index that
                    // selectCategory, selectQuerySuggestion or selectRecentSearch has just set.
                    searchDealsUseCase(params).onStart {
                        _state.update {
                            it.copy(
                                selectedRecentSearch = null,
                                selectedCategory = null,
                                selectedQuerySuggestion = null,
                                isLoading = true
                            )
                        }
                    }.collectLatest { result ->
                        if (result is Result.Loading) return@collectLatest
                        _state.update {
                            it.copy(
                                deal = result.data,
                                isLoading = false,
                                section = SearchSection.Results
                            )
                        }
                        // Refresh recent searches after a search result arrives
                        launch {
                            loadDealsRecentSearch()
                        }
                    }
                }
        }
    }

    /**
     * Shows the section only when the current suggestions list has at least one entry; null or
     * empty hides it.
     */
    fun updateSuggestionsVisibility() {
        _state.update {
            it.copy(
                section = if (!it.querySuggestions?.data.isNullOrEmpty()) SearchSection.Visible else SearchSection.Hidden
            )
        }
    }

    /**
     * An index outside the list gives null, which is submitted as "" and then filtered out, so the
     * only effects are the stored index and a cleared searchText.
     */
    fun selectCategory(index: Int) {
        _state.update { it.copy(selectedCategory = index) }
        val categoryName = _state.value.categories?.data?.getOrNull(index)?.name
        handleOnSearchTextSubmit(categoryName)
    }

    fun handleOnClearAllRecentSearch() {
        viewModelScope.launch {
            clearDealsRecentSearchUseCase(Unit).onStart {
                _state.update { it.copy(isLoading = true) }
            }.collectLatest { result ->
                val uiState = when (result) {
                    is Result.Loading -> UiState.Loading
                    is Result.Success -> UiState.Success(result.data)
                    is Result.NoNewData -> UiState.NotLoading
                    is Result.Error -> UiState.Error(result.throwable)
                }
                // Recent searches are cleared only on a success whose payload reports success.
                // isLoading stays set while Loading is emitted and is reset after any other result.
                val status = uiState.data?.success == true
                if (status) {
                    _state.update { it.copy(recentSearches = null) }
                }
                _state.update { it.copy(isLoading = result is Result.Loading) }
            }
        }
    }

    /**
     * The value read here is the suggestion's query field, sent on like typed text.
     */
    fun selectQuerySuggestion(index: Int) {
        _state.update { it.copy(selectedQuerySuggestion = index) }
        val categoryName = _state.value.querySuggestions?.data?.getOrNull(index)?.query
        handleOnSearchTextSubmit(categoryName)
    }

    fun selectRecentSearch(index: Int) {
        _state.update { it.copy(selectedRecentSearch = index) }
        val text = _state.value.recentSearches?.getOrNull(index)
        handleOnSearchTextSubmit(text)
    }

    /**
     * searchText changes at once, while suggestions follow only after the debounce.
     */
    fun handleOnSearchTextChanged(text: String) {
        _state.update { it.copy(searchText = text) }
        viewModelScope.launch {
            mutableSearchTextFlow.emit(text)
        }
    }

    /**
     * Null is stored and emitted as "", which the submit collector drops.
     */
    fun handleOnSearchTextSubmit(text: String?) {
        _state.update { it.copy(searchText = text ?: "") }
        viewModelScope.launch {
            mutableSubmitSearchFlow.emit(text ?: "")
        }
    }

    /**
     * Both loads run as separate child coroutines, so neither waits for the other. A further call
     * adds another pair of collectors.
     */
    fun initScreenState() {
        viewModelScope.launch {
            launch { loadDealsRecentSearch() }
            launch { loadDealsCategories() }
        }
    }

}
