/*
 * Holds the new-deals screen state in a StateFlow that starts as NotLoading. Loading subscribes to
 * the use case flow and maps each result to a UiState that the route reads.
 */
package com.ralrivio.deals_ui.ui.recommended

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.usecases.landing.GetNewDealsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DealsNewViewModel(private val getNewDealsUseCase: GetNewDealsUseCase) : ViewModel() {

    private val mutableState: MutableStateFlow<UiState<Deal>> = MutableStateFlow(
        value = UiState.NotLoading
    )

    val state = mutableState.asStateFlow()

    suspend fun getNewDeals() {
        // Each call starts its own collection in viewModelScope, which is cancelled when the view
        // model is cleared. The function returns without waiting for data.
        viewModelScope.launch {
            // onStart sets Loading before the first result arrives. catch turns exceptions thrown
            // upstream into an Error state.
            getNewDealsUseCase(20).onStart {
                mutableState.emit(UiState.Loading)
            }.catch { throwable ->
                mutableState.emit(UiState.Error(throwable))
            }.collectLatest { dataResult ->
                mutableState.emit(
                    when (dataResult) {
                        is Result.Loading -> UiState.Loading
                        is Result.Success -> UiState.Success(dataResult.data)
                        is Result.NoNewData -> UiState.NotLoading
                        is Result.Error -> UiState.Error(dataResult.throwable)
                    }
                )
            }
        }
    }
}
