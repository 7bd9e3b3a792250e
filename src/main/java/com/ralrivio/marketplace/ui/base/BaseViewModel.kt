/*
 * Base view model exposing one read-only boolean empty-state StateFlow; it starts false, and only
 * setEmptyViewState changes it.
 */
package com.ralrivio.marketplace.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class BaseViewModel : ViewModel() {
    private val _emptyViewUiState = MutableStateFlow(false)
    val emptyViewUiState: StateFlow<Boolean> = _emptyViewUiState.asStateFlow()
    fun setEmptyViewState(isEmpty: Boolean) {
        _emptyViewUiState.value = isEmpty
    }
}
