package com.obsatix.comfort.shopfront.home

import unnamed.ShopfrontUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function to handle errors in ShopfrontUiState flow.
 *
 * Emits Error state when exceptions occur during flow processing.
 */
internal suspend fun FlowCollector<ShopfrontUiState>.handleUiStateError(throwable: Throwable) {
    // Wraps the throwable in an Error state for the downstream collector.
    emit(ShopfrontUiState.Error(throwable = throwable))
}
