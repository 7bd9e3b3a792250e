/*
 * Shows the fragment's loading indicator for each view state whose isLoading is true and hides it
 * otherwise.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val fragment: AdvanceTripDetailsFragment
) : FlowCollector<AdvanceTripDetailsState> {
    override suspend fun emit(value: AdvanceTripDetailsState) {
        if (value.isLoading) fragment.showLoading()
        else fragment.hideLoadingDialog()
    }
}
