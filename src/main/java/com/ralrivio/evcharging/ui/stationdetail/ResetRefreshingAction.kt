/*
 * Zero-argument callback that clears the view model's refreshing flag without calling any view
 * model method.
 */
package com.ralrivio.evcharging.ui.stationdetail

internal class ResetRefreshingAction(val stationDetailViewModel: StationDetailViewModel) :
        Function0<Unit> {
    override fun invoke() {
        // Writes false straight into the isRefreshing holder's value on every invoke.
        this.stationDetailViewModel.isRefreshing.value = false
    }
}
