/*
 * Defines the contract for the latest charging summary. Callers observe latestChargingFlow and
 * call loadLatestChargingSummaryFromNetwork to refresh it. They also track whether its
 * notification has been shown.
 */
package com.ralrivio.evcharging.ui.charging_summary

import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.model.login.LatestChargingResponse

import kotlinx.coroutines.flow.Flow

interface GetLatestChargingDelegate {

    val latestChargingFlow: Flow<Result<LatestChargingResponse>>

    fun hasShownNotification(): Boolean
    fun setShownNotification(hasShownNotification: Boolean)

    fun setStationDetailData(stationUIModel: StationUIModel?)
    fun loadLatestChargingSummaryFromNetwork()
}
