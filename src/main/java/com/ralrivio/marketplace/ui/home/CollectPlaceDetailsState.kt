/*
 * When place details arrive while a location click is pending, selects the place in the
 * marketplace view model, clears autocomplete results and dismisses the search dialog.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.marketplace.ui.home.delegation.PlaceDetailsState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LocationSearchBottomSheetFragment.collectPlaceDetailsState() {
    viewModel.placeDetailsStateFlow.collectLatest {
        if (it is PlaceDetailsState.Result && isLocationClicked) {
            marketplaceViewModel.selectLocation(it.data)
            marketplaceViewModel.clearAutoCompleteResult()
            // Only the save is skipped when data is null; selection and dismissal still happen.
            it.data?.let { data -> viewModel.saveSearchedLocationToDB(data) }
            locationSearchDialog.dismiss()
        }
    }
}
