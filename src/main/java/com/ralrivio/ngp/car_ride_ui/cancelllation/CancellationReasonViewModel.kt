/*
 * Loads the cancellation reasons for one ride type from the setting supplied by the delegated
 * SettingDelegate and publishes them as CancellationReasonState. Nothing is loaded until init is
 * called, so the state keeps its empty default. The work runs in viewModelScope and is cancelled
 * when the ViewModel is cleared.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.ngp.car_ride_ui.delegate.SettingDelegate
import kotlinx.coroutines.launch

class CancellationReasonViewModel(
    private val settingDelegate: SettingDelegate
) : BaseViewModel<CancellationReasonState, Unit>(), SettingDelegate by settingDelegate {
    override fun initState(): CancellationReasonState = CancellationReasonState()

    fun init(cancellationReasonType: CancellationReasonArgs.CancellationReasonType) {
        viewModelScope.launch {
            // A null first result is not retried and falls through to the empty list below.
            var setting = getSetting()
            // Cached setting lacks cancellation reasons: force a refresh
            if (setting != null && !setting.hasCancellationReasons()) {
                setting = getSetting(true)
            }
            // This reads the var after any refresh, so the list comes from the refreshed setting.
            // A null refreshed setting gives emptyList.
            val reasons = setting?.let {
                when (cancellationReasonType) {
                    CancellationReasonArgs.CancellationReasonType.PHC_CANCELLATION -> {
                        setting.phcCancellationReasons
                    }
                    CancellationReasonArgs.CancellationReasonType.TAXI_CANCELLATION -> {
                        setting.taxiCancellationReasons
                    }
                    CancellationReasonArgs.CancellationReasonType.AJ_PHC_CANCELLATION -> {
                        setting.ajPHCCancellationReasons
                    }
                    CancellationReasonArgs.CancellationReasonType.AJ_TAXI_CANCELLATION -> {
                        setting.ajTaxiCancellationReasons
                    }
                }
            } ?: emptyList()
            // Move the "others" reason to the end of the list
            val others = reasons.find { it.isOthers() }
            // Example: [A, Others, B] becomes [A, B, Others]. Only the first reason matching
            // isOthers is moved, and a list without one keeps its order.
            val list = reasons.toMutableList()
            if (others != null) {
                list.remove(others)
                list.add(others)
            }
            // The copy sets reasons positionally because it is the state's only field.
            updateState { copy(list) }
        }
    }
}
