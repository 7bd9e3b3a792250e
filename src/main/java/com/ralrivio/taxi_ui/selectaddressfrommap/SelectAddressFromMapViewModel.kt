/*
 * Drives a map screen where the user sets a pickup, a drop-off or a second drop-off by moving the
 * camera. Camera positions enter through onMapLatLngChanged, pass a 200 ms debounce and a
 * switchMap into the repository's reverse geocode, and the result goes into the slot chosen by
 * designation and out through addressByLatLngState. Each slot has a pending value set by the
 * caller and a resolved value; getters prefer the pending one, and the first camera change for a
 * designation moves the pending value into the resolved slot instead of geocoding. designation
 * must be set before map changes arrive.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.asAirportDropOff
import com.ralrivio.core.model.taxi.asAirportPickup
import com.ralrivio.core.model.taxi.asChildSelected
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.taxi_data.api.response.AddressResponse
import com.ralrivio.taxi_data.repository.selectaddressfrommap.SelectAddressFromMapDataContract
import com.ralrivio.taxi_ui.selectaddressfrommap.message.SelectAddressMessage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import unnamed.Logger
import unnamed.SelectAddressState
import io.reactivex.disposables.CompositeDisposable

/**
 * Members of AirportRestrictionDelegate are forwarded to the injected instance; the geocode
 * subscription made in init is collected in compositeDisposable.
 */
class SelectAddressFromMapViewModel(
    private val repository: SelectAddressFromMapDataContract.Repository,
    private val compositeDisposable: CompositeDisposable,
    scheduler: Scheduler,
    airportRestrictionDelegate: AirportRestrictionDelegate,
    locationProvider: LocalLocationProvider
) : ViewModel(), AirportRestrictionDelegate by airportRestrictionDelegate {

    private val _addressByLatLngState: MutableStateFlow<SelectAddressState> =
        MutableStateFlow(value = SelectAddressState())
    val addressByLatLngState: StateFlow<SelectAddressState> = _addressByLatLngState
    /**
     * Carries (lat, lng) strings from onMapLatLngChanged into the debounced pipeline built in
     * init.
     */
    private val latLngSubject = PublishSubject.create<Pair<String, String>>()

    /**
     * Addresses handed in before the map is shown; every getter returns these ahead of the
     * resolved slots until hasInitialAddress consumes them.
     */
    private var pendingPickup: AddressDomain? = null
    private var pendingDropOff: AddressDomain? = null
    private var pendingDropOffSecondary: AddressDomain? = null

    // Addresses resolved by reverse geocoding, taken over from the pending ones,
    // or replaced by a selected child point.
    private var airportPickup: AddressDomain? = null
    private var airportDropOff: AddressDomain? = null
    private var airportDropOffSecondary: AddressDomain? = null

    /**
     * Emits null until the provider yields a location; the upstream stays active 5 seconds after
     * the last collector leaves.
     */
    val currentLocationFromGMS = locationProvider.getLocation()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = null
        )

    var driverNotes: String? = null
    private var lastLocation: Location? = null

    // Set after a manual child selection; skips reverse geocoding until the camera move finishes.
    private var suppressCameraMove = false

    // 1: pickup, 2: drop-off, 3: second drop-off
    var designation = -1

    init {
        // Debounce keeps only the last position after 200 ms of quiet: positions at 0, 100 and 250
        // ms lead to one request, for the 250 ms one, at 450 ms. switchMap drops an older
        // request's response once a newer position arrives.
        latLngSubject
            .debounce(200, TimeUnit.MILLISECONDS)
            .switchMap { requestAddressByLatLng(it) }
            .performOnBackOutOnMain(scheduler)
            .subscribe({ updateViewState(addressResponse = it) }, { Logger.error(it) })
            .addTo(compositeDisposable)
    }

    /**
     * Errors become ordinary responses here, so a failed lookup never terminates the subject
     * stream and later camera moves still geocode.
     */
    private fun requestAddressByLatLng(it: Pair<String, String>): Observable<AddressResponse> =
        repository.getAddressByLatLng(it.first, it.second)
            .onErrorReturn { toErrorResponse(it) }

    /**
     * The -1 code is non-zero, so updateViewState treats it as a failure and clears the shown
     * address.
     */
    private fun toErrorResponse(it: Throwable) =
        AddressResponse(
            responseCode = -1,
            responseMessage = it.message ?: "",
            address = AddressDomain()
        )

    private fun updateViewState(addressResponse: AddressResponse) {
        // Loading is cleared first so it ends even when a branch below returns early or
        // designation matches no case.
        _addressByLatLngState.update { it.copy(loading = false) }
        val success = addressResponse.responseCode == 0
        when {
            success -> when (designation) {
                1 -> {
                    // If the response has no address the slot becomes null, and the early return
                    // below keeps the previously shown address.
                    airportPickup = addressResponse.address?.asAirportPickup()
                    Logger.debug("Call you data 0 ${getDropOffAddress()}")
                    Logger.debug("Call you data 0 ${getSecondaryDropOffAddress()}")
                    val address = getSelectedPickupAddress() ?: return
                    _addressByLatLngState.update { it.copy(address = address) }
                }

                2 -> {
                    airportDropOff = addressResponse.address?.asAirportDropOff()
                    Logger.debug("Call you data 1 ${getSelectedPickupAddress()}")
                    Logger.debug("Call you data 1 ${getSecondaryDropOffAddress()}")
                    val address = getDropOffAddress() ?: return
                    _addressByLatLngState.update { it.copy(address = address) }
                }

                3 -> {
                    airportDropOffSecondary = addressResponse.address?.asAirportDropOff()
                    Logger.debug("Call you data 2 ${getSelectedPickupAddress()}")
                    Logger.debug("Call you data 2 ${getDropOffAddress()}")
                    val address = getSecondaryDropOffAddress() ?: return
                    _addressByLatLngState.update { it.copy(address = address) }
                }
            }

            else -> {
                // Any non-zero code, including the -1 from toErrorResponse, lands here.
                Logger.warn(addressResponse.toString())
                clearSelected()
            }
        }
    }

    /**
     * Moves a pending address for the current designation into the resolved slot and shows it.
     * Returns true if such a pending address existed, so no reverse geocode is needed.
     */
    private fun hasInitialAddress(): Boolean =
        when (designation) {
            1 -> {
                // A missing pending address returns false, which lets onMapLatLngChanged send a
                // geocode request.
                val p = pendingPickup ?: return false
                airportPickup = p; pendingPickup = null
                _addressByLatLngState.update { it.copy(address = getSelectedPickupAddress()) }
                true
            }
            2 -> {
                val p = pendingDropOff ?: return false
                airportDropOff = p; pendingDropOff = null
                _addressByLatLngState.update { it.copy(address = getDropOffAddress()) }
                true
            }
            3 -> {
                val p = pendingDropOffSecondary ?: return false
                airportDropOffSecondary = p; pendingDropOffSecondary = null
                _addressByLatLngState.update { it.copy(address = getSecondaryDropOffAddress()) }
                true
            }
            else -> false
        }

    fun onMapLatLngChanged(lat: String, lng: String) {
        // Loading is raised on every camera change; it is lowered right away when no request is
        // sent, otherwise in updateViewState.
        _addressByLatLngState.update { it.copy(loading = true) }
        // hasInitialAddress runs first and has side effects, so a pending address is consumed even
        // while suppressCameraMove is set; the flag is checked only when nothing was pending.
        if (!hasInitialAddress() && !suppressCameraMove) {
            latLngSubject.onNext(lat to lng)
        } else {
            _addressByLatLngState.update { it.copy(loading = false) }
        }
    }

    /**
     * The final flag is true for designations 2, 3 and the unset -1, and false only for pickup.
     */
    fun buildMessage(): SelectAddressMessage =
        SelectAddressMessage(
            getSelectedPickupAddress(),
            getDropOffAddress(),
            getSecondaryDropOffAddress(),
            lastLocation,
            driverNotes,
            designation != 1
        )

    /**
     * Same rule for all three getters: the pending value wins over the resolved one.
     */
    fun getDropOffAddress(): AddressDomain? = pendingDropOff ?: airportDropOff

    fun getSecondaryDropOffAddress(): AddressDomain? =
        pendingDropOffSecondary ?: airportDropOffSecondary

    fun setPendingDropOff(address: AddressDomain?) {
        pendingDropOff = address
    }

    fun setPendingPickup(address: AddressDomain?) {
        pendingPickup = address
    }

    fun setPendingDropOffSecondary(address: AddressDomain?) {
        pendingDropOffSecondary = address
    }

    /**
     * Only the published address is cleared; the slots keep their values, so buildMessage still
     * returns them.
     */
    fun clearSelected() {
        _addressByLatLngState.update { it.copy(address = null) }
    }

    fun getSelectedPickupAddress(): AddressDomain? = pendingPickup ?: airportPickup

    /**
     * Re-enables geocoding after the camera move caused by setSelected has ended.
     */
    fun onCameraMoveFinish() {
        suppressCameraMove = false
    }

    /**
     * The child is derived from whatever the getter returns, pending value included, and stored in
     * the resolved slot. suppressCameraMove stops the resulting camera move from geocoding over
     * the child until onCameraMoveFinish. Nothing changes when the slot is empty or designation is
     * not 1 to 3.
     */
    fun setSelected(position: Int) {
        when (designation) {
            1 -> {
                val src = getSelectedPickupAddress() ?: return
                airportPickup = src.asChildSelected(position)
                suppressCameraMove = true
                _addressByLatLngState.update { it.copy(address = getSelectedPickupAddress()) }
            }
            2 -> {
                val src = getDropOffAddress() ?: return
                airportDropOff = src.asChildSelected(position)
                suppressCameraMove = true
                _addressByLatLngState.update { it.copy(address = getDropOffAddress()) }
            }
            3 -> {
                val src = getSecondaryDropOffAddress() ?: return
                airportDropOffSecondary = src.asChildSelected(position)
                suppressCameraMove = true
                _addressByLatLngState.update { it.copy(address = getSecondaryDropOffAddress()) }
            }
        }
    }

    override fun onCleared() {
        compositeDisposable.d()
        super.onCleared()
    }
}
