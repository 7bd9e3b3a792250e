/*
 * Runs a deal search filtered by category id and turns the result flow into the UiState the screen
 * observes. The state starts as NotLoading, becomes Loading when collection begins, then becomes
 * Success for each emission that carries data, or Error if the flow throws.
 */
package com.ralrivio.deals_ui.ui.recommended

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_data.model.Deal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.ralrivio.deals_data.usecases.search.SearchDealsUseCase
import com.ralrivio.deals_data.model.DealsSearchParams as SearchRequest

class DealsByCategoryViewModel(
    private val searchDealsUseCase: SearchDealsUseCase,
) : ViewModel() {
    private val mutableState = MutableStateFlow<UiState<Deal>>(UiState.NotLoading)
    val state = mutableState.asStateFlow()

    fun getDealsByCategory(id: String) {
        // Each call launches its own collection and leaves earlier ones running, so they all write
        // to the same state.
        viewModelScope.launch {
            searchDealsUseCase.invoke(SearchRequest(categoryId = id))
                .onStart {
                    mutableState.emit(UiState.Loading)
                }
                .catch {
                    mutableState.emit(UiState.Error(it))
                }.collectLatest { flow ->
                    flow.data?.let {
                        mutableState.emit(UiState.Success(it))
                    }
                }
        }
    }
}
