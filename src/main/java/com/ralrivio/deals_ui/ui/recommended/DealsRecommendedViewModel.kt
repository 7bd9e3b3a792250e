/*
 * Turns the recommended-deals use case's flow of results into a UiState stream for the screen.
 * Calling getRecommendedDeals collects that flow in viewModelScope. Each mapped result is written
 * into a private mutable flow that is exposed read-only.
 */
package com.ralrivio.deals_ui.ui.recommended

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DealsRecommendedViewModel(
    private val getRecommendedDealsUseCase: GetRecommendedDealsUseCase
): ViewModel() {

    /**
     * Stays NotLoading until the first fetch emits.
     */
    private val mutableDealsState = MutableStateFlow<UiState<Deal>>(UiState.NotLoading)

    val recommendedDealsStateFlow: StateFlow<UiState<Deal>> = mutableDealsState.asStateFlow()

    suspend fun getRecommendedDeals() {
        // Launching here makes the call return at once. Each call starts another collection, which
        // lasts until the ViewModel is cleared.
        viewModelScope.launch {
            getRecommendedDealsUseCase(20)
                .onStart {
                    mutableDealsState.emit(UiState.Loading)
                }
                .catch {
                    // Upstream exceptions become an Error state and end this collection.
                    mutableDealsState.emit(UiState.Error(it))
                }.collect { data ->
                    val newState = when (data) {
                        is Result.Loading -> UiState.Loading
                        is Result.Success -> UiState.Success(data.data)
                        is Result.NoNewData -> UiState.NotLoading
                        is Result.Error -> UiState.Error(data.throwable)
                    }

                    mutableDealsState.emit(newState)
                }
        }
    }
}
