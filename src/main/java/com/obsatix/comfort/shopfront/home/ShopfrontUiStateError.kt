/*
 * Emits an Error UI state that wraps the throwable, so a shopfront flow can report its failure.
 */
package com.obsatix.comfort.shopfront.home

import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ShopfrontUiState>.shopfrontErrorState(t: Throwable) =
    emit(ShopfrontUiState.Error(t))
