/*
 * Zero-argument callback with the same behaviour as HideErrorDialogAction: each invoke calls the
 * view model's hideErrorDialog.
 */
package com.ralrivio.evcharging.ui.stationdetail

internal class HideErrorDialogSecondAction(val stationDetailViewModel: StationDetailViewModel) :
        Function0<Unit> {
    override fun invoke() {
        this.stationDetailViewModel.hideErrorDialog()
    }
}
