/*
 * Holds the routes screen state in a StateFlow that starts as Loading. getRoutes runs the use case
 * in viewModelScope and stores Success or Error, and markNotLoading lets the screen clear an Error
 * once it has shown it.
 */
package com.ralrivio.zig_around_ui.screens.servicelisting

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.model.Routes
import com.ralrivio.zig_around_data.usecase.GetRoutesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import com.ralrivio.core.usecases.NoParams
import kotlinx.coroutines.launch

class ServiceListingViewModel(private val getRoutesUseCase: GetRoutesUseCase): BaseComposeViewModel() {

    private val mutableUiState: MutableStateFlow<UiState<Routes>> =
        MutableStateFlow(UiState.Loading)
    val uiState: StateFlow<UiState<Routes>> = mutableUiState.asStateFlow()

    fun markNotLoading() {
        mutableUiState.update { UiState.NotLoading }
    }

    fun getRoutes() {
        viewModelScope.launch {
            val result = getRoutesUseCase(NoParams)
            // A success with null data and no exception leaves the state unchanged, so it stays
            // Loading.
            if (result is Result.Success) {
                result.data?.let { data ->
                    mutableUiState.update { UiState.Success(data) }
                }
            }
            // Any result that carries an exception ends as Error, even if the branch above has
            // just set Success.
            result.exceptionOrNull()?.let { error ->
                mutableUiState.update { UiState.Error(error) }
            }
        }
    }

}
