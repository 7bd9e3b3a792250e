/*
 * Implements the delegate by running each network load in the injected coroutine scope and
 * publishing its Result into a state flow that starts as Loading. A successful load also resets
 * the shown-notification flag, so callers can treat the new summary as not yet announced.
 * Otherwise the flag changes only through setShownNotification.
 */
package com.ralrivio.evcharging.ui.charging_summary

import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.model.login.LatestChargingResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import com.ralrivio.evcharging_data.repository.stations.StationsRepository

class GetLatestChargingDelegateImpl(
    private val coroutineScope: CoroutineScope,
    private val stationsRepository: StationsRepository,
) : GetLatestChargingDelegate {

    private var cachedStationUIModel: StationUIModel? = null
    private var hasShownNotification: Boolean = false
    private val _latestChargingFlow = MutableStateFlow<Result<LatestChargingResponse>>(Result.Loading)
    override val latestChargingFlow: Flow<Result<LatestChargingResponse>> = _latestChargingFlow

    override fun hasShownNotification(): Boolean = hasShownNotification

    override fun loadLatestChargingSummaryFromNetwork() {
        coroutineScope.launch {
            _latestChargingFlow.value = Result.Loading
            // Each load waits five seconds after publishing Loading before it queries the
            // repository, so observers see Loading for at least that long.
            delay(5000)
            val requestData = stationsRepository.getLatest()
            if (requestData is Result.Success) {
                _latestChargingFlow.value = Result.Success(requestData.data)
                hasShownNotification = false
            } else {
                // Results other than Success are published unchanged, and the notification flag is
                // left as it was.
                _latestChargingFlow.value = requestData
            }
        }
    }

    override fun setShownNotification(hasShownNotification: Boolean) {
        this.hasShownNotification = hasShownNotification
    }

    override fun setStationDetailData(stationUIModel: StationUIModel?) {
        cachedStationUIModel = stationUIModel
    }
}
