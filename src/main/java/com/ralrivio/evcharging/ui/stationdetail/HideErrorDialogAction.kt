/*
 * Zero-argument callback that forwards each invocation to the given view model's hideErrorDialog
 * method.
 */
package com.ralrivio.evcharging.ui.stationdetail

internal class HideErrorDialogAction(val stationDetailViewModel: StationDetailViewModel) :
        Function0<Unit> {
    override fun invoke() {
        this.stationDetailViewModel.hideErrorDialog()
    }
}
