/*
 * Loads airport addresses and the advance-booking window into view state, and looks up the address
 * nearest to the device's current position. fetchAirportData starts two independent coroutines,
 * and each one updates state only on success, so a failure leaves the earlier values in place. The
 * location lookup answers through a callback rather than through state. Share and shop-front
 * behaviour is forwarded to the injected delegates.
 */
package com.ralrivio.ngp.car_ride_ui.airportride

import androidx.lifecycle.viewModelScope

import com.ralrivio.cms.configuration.ShopFrontUIDelegate
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.use_case.GetAirportLocationsAddressUseCase
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class AirportRideViewModel(
    private val getAirportLocationsAddressUseCase: GetAirportLocationsAddressUseCase,
    private val getSettingsUseCase: GetSettingUseCase,
    private val getNearestLocationUseCase: GetNearestLocationUseCase,
    private val airportRideShareDelegate: AirportRideShareDelegate,
    private val sfUIDelegate: ShopFrontUIDelegate,
    private val locationProvider: LocalLocationProvider
) : BaseViewModel<AirportRideViewState, Unit>(), AirportRideShareDelegate by airportRideShareDelegate,
    ShopFrontUIDelegate by sfUIDelegate {
    override fun initState(): AirportRideViewState {
        return AirportRideViewState()
    }

    private fun getAirportLocationsAddress() {
        viewModelScope.launch {
            getAirportLocationsAddressUseCase.invoke().let {
                if (it is Result.Success) {
                    updateState { copy(airportLocations = it.data) }
                }
            }
        }
    }

    private fun getSetting() {
        viewModelScope.launch {
            // Only the first emission of the settings flow is read, and later emissions are
            // ignored. If the flow completes empty, res is null and state keeps its zero defaults.
            val res = getSettingsUseCase.invoke().firstOrNull()
            if (res is Result.Success) {
                updateState {
                    copy(
                        advanceBookingMinMinutes = res.data.advanceBookMinInMin,
                        advanceBookingMaxMinutes = res.data.advanceBookMaxInMin
                    )
                }
            }
        }
    }

    fun getRealtimeLocation(onComplete: (NgpAddress?) -> Unit) {
        viewModelScope.launch {
            // This reads the current location value once. It is null until a fix exists, and then
            // the caller gets null without a network lookup.
            val location = locationProvider.location.value?.let {
                GetNearestLocationUseCase.Params(
                    it.latitude,
                    it.longitude
                )
            }

            if (location == null) {
                onComplete(null)
                return@launch
            }
            val result = getNearestLocationUseCase.invoke(location)
            if (result is Result.Success) {
                // Only the first matching address is passed on. An empty address list gives null.
                onComplete(result.data.address.firstOrNull())
            }
            // A failed lookup also reports null, so the caller gets no address either way.
            if (result.exceptionOrNull() != null) {
                onComplete(null)
            }
        }
    }


    /**
     * The two loads run concurrently, with no ordering between their state updates.
     */
    fun fetchAirportData() {
        getAirportLocationsAddress()
        getSetting()
    }
}
