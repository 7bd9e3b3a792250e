package com.obsatix.comfort.shopfront.home

import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class ShopfrontUiStateObserver(
  private val fragment: ShopfrontFragment,
  private val previousState: ShopfrontUiState,
) : suspend (CoroutineScope) -> ShopfrontUiState {
  // Suspends until the UI state differs from the given one and returns the new state.
  override suspend fun invoke(scope: CoroutineScope): ShopfrontUiState {
    // The comparison uses equals, so a new state object equal to the previous one does not end the
    // wait.
    return ShopfrontFragment.getViewModelFor(fragment).uiState.first { it != previousState }
  }
}
