/*
 * Loads the policy history through the injected use case and publishes the outcome as one
 * StateFlow of ViewActivityViewState. Callers invoke getPolicyHistory() and observe viewState. The
 * request runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.viewactivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.usecase.GetPolicyHistoryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class ViewActivityViewModel(
    private val getPolicyHistoryUseCase: GetPolicyHistoryUseCase
) : ViewModel() {
    private val _viewState = MutableStateFlow(ViewActivityViewState())
    val viewState: StateFlow<ViewActivityViewState> = _viewState.asStateFlow()

    fun getPolicyHistory() {
        // The loading flag is set synchronously, before the coroutine starts. Each call launches
        // its own request, so overlapping calls write their results in the order they finish.
        _viewState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val result = getPolicyHistoryUseCase()
            if (result is Result.Success) {
                val ngpPolicyHistory = result.data
                _viewState.update {
                    it.copy(
                        isLoading = false,
                        ngpPolicyHistory = ngpPolicyHistory,
                        error = null,
                    )
                }
            }
            // This branch is checked separately from the Success branch above and only fires when
            // the result carries an exception.
            result.exceptionOrNull()?.let { error ->
                Timber.d("getPolicyHistory_error :: $error")
                // copy keeps any previously loaded ngpPolicyHistory, so a failed refresh shows the
                // error alongside the old data instead of clearing it.
                _viewState.update { it.copy(isLoading = false, error = error) }
            }
        }
    }
}
