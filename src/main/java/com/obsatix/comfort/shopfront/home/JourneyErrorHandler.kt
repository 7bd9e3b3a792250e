/*
 * Records a journey-loading failure as an error state on journeysState.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.state.UiState

private suspend fun ShopfrontViewModel.onJourneyError(e: Throwable) =
    journeysState.setValue(UiState.Error(e))
