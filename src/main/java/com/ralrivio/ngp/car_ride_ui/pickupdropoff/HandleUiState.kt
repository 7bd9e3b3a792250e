package com.ralrivio.ngp.car_ride_ui.pickupdropoff

/***
 * Called when new pudo ui state has been emitted. Updates UI.
 */
internal suspend fun PickupDropOffFragment.handleUiState(state: PickUpDropOffState) {
    populateViewVisibilities(state)

    if (viewModel.isConnectivityMonitoringEnabled()) {
        if (state.isOffline) {
            showOfflineUI()
            // While offline, returning early leaves loading, tab data and empty UI as they were.
            return
        } else {
            hideOfflineUI()
        }
    }

    showLoading(state.isLoading)
    showDataForTab(state)
    showEmptyUI(state)
}
