package com.ralrivio.core.state

import androidx.compose.runtime.Stable

/**
 *  Used to wrap any payload data in the state.
 */
@Stable
data class UiStateWrapper<T>(
    val state: UiState<T>,
    val payload: T? = null
)
