/*
 * Turns deeplink coordinates into a ride booking. Each coordinate pair is resolved to an address
 * through the nearest-location use case, and a fare built from the stored BookARideEntity is then
 * persisted to obtain a deeplink id. Every outcome is posted to viewState. The pick-up check must
 * succeed first, because it is the only place that sets pickUpAddress. Until then, a drop-off
 * check or bookWithPickUpAddress fails on the uninitialized lateinit. The entity should be set
 * before booking, or the fare step posts GoogleFareDeepLinkError.
 */
package com.obsatix.comfort.main.bookaride

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.extensions.getDoubleOrZero
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.rootAddressLat
import com.ralrivio.core.model.taxi.rootAddressLng
import com.ralrivio.core.model.taxi.rootAddressRef
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.mapper.toLegacy
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPersistGoogleFareUseCase
import com.ralrivio.taxi_data.local.entities.BookARideEntity
import kotlinx.coroutines.launch
import timber.log.Timber

class BookARideDeeplinkViewModel(
    private val nearestLocationUseCase: GetNearestLocationUseCase,
    private val persistGoogleFareUseCase: NgpPersistGoogleFareUseCase,
) : ViewModel() {

    /**
     * Nullable so resetState can clear the last outcome and observers do not handle it twice.
     */
    private val mutableViewState = MutableLiveData<BookARideDeeplinkViewState?>()
    val viewState: LiveData<BookARideDeeplinkViewState?> = mutableViewState

    /**
     * Assigned only when the pick-up lookup succeeds with a non-empty address list.
     */
    private lateinit var pickUpAddress: AddressDomain
    /**
     * Stays null when the drop-off lookup returns no addresses, and booking still goes ahead with
     * a null drop-off.
     */
    private var dropOffAddress: AddressDomain? = null

    private var bookARideEntity: BookARideEntity? = null

    private fun booking(
        pickup: AddressDomain,
        dropOff: AddressDomain?,
    ) {
        Timber.d("booking: pickup = $pickup")
        Timber.d("booking: dropOff = $dropOff")
        viewModelScope.launch {
            // With a null drop-off the left side is null, so this branch is taken only if the
            // pick-up addressRef is also null.
            if (dropOff?.addressRef == pickup.addressRef) {
                Timber.d("booking: pickup and dropOff are the same")
                mutableViewState.postValue(BookARideDeeplinkViewState.SamePickupAndDest)
            } else {
                // A success with null data happens when bookARideEntity is null, since
                // createGoogleFareDeepLinkIdForNgp then returns Result.success(null).
                val result = createGoogleFareDeepLinkId(bookARideEntity, pickup, dropOff)
                if (result is Result.Success) {
                    val deepLinkId = result.data
                    if (deepLinkId != null) {
                        Timber.d("booking_createGoogleFareDeepLinkId(success): deeplinkId -> $deepLinkId")
                        mutableViewState.postValue(
                            BookARideDeeplinkViewState.GoToBooking(
                                pickUp = pickup,
                                dropOff = dropOff,
                                deepLinkId = deepLinkId,
                                deepLinkProductId = bookARideEntity?.productId,
                            ),
                        )
                    } else {
                        Timber.d("booking_createGoogleFareDeepLinkId(failure): deeplinkId -> $deepLinkId")
                        mutableViewState.postValue(
                            BookARideDeeplinkViewState.GoogleFareDeepLinkError,
                        )
                    }
                }
                // Checked separately from the success branch, so a failed persist call posts the
                // same error state as a missing id.
                result.exceptionOrNull()?.let {
                    Timber.d("booking_createGoogleFareDeepLinkId(failure): message -> ${it.message}, stacktrace -> ${it.stackTraceToString()}")
                    mutableViewState.postValue(BookARideDeeplinkViewState.GoogleFareDeepLinkError)
                }
            }
        }
    }

    private fun checkBookingDropOffDestinationForNgp(
        latitude: String,
        longitude: String,
    ) {
        Timber.d("checkBookingDropOffDestinationForNgp: latitude -> $latitude, longitude -> $longitude")

        // Both strings must parse as doubles. For example, "51.5" and "abc" fail on the longitude,
        // and the else branch posts InvalidAddressDetected without any lookup.
        if ((latitude.toDoubleOrNull() == null || longitude.toDoubleOrNull() == null).not()) {
            viewModelScope.launch {
                val params =
                    GetNearestLocationUseCase.Params(
                        lat = latitude.toDouble(),
                        lng = longitude.toDouble(),
                    )
                val result = nearestLocationUseCase(params)
                if (result is Result.Success) {
                    val response = result.data
                    Timber.d("checkBookingDropOffDestinationForNgp_nearestLocationUseCase(success): response -> $response")
                    // Unlike the pick-up check, an empty address list is not reported here. It
                    // simply yields a null drop-off.
                    dropOffAddress =
                        response.address
                            .firstOrNull()
                            ?.toLegacy()

                    // Reads the lateinit pickUpAddress, so this throws if the pick-up check has
                    // not succeeded earlier.
                    booking(
                        pickup = pickUpAddress,
                        dropOff = dropOffAddress,
                    )
                }
                result.exceptionOrNull()?.let {
                    Timber.d("checkBookingDropOffDestinationForNgp_nearestLocationUseCase(failure): message -> ${it.message}, stacktrace -> ${it.stackTraceToString()}")
                    mutableViewState.postValue(
                        BookARideDeeplinkViewState.Error(
                            e = it,
                        ),
                    )
                }
            }
        } else {
            mutableViewState.postValue(BookARideDeeplinkViewState.InvalidAddressDetected)
        }
    }

    private fun checkBookingPickUpDestinationNgp(
        latitude: String,
        longitude: String,
    ) {
        Timber.d("checkBookingPickUpDestinationNgp: latitude -> $latitude, longitude -> $longitude")

        // Uses the same parse check as the drop-off path, so non-numeric input never reaches the
        // use case.
        if ((latitude.toDoubleOrNull() == null || longitude.toDoubleOrNull() == null).not()) {
            viewModelScope.launch {
                val params =
                    GetNearestLocationUseCase.Params(
                        lat = latitude.toDouble(),
                        lng = longitude.toDouble(),
                    )
                val result = nearestLocationUseCase(params)
                if (result is Result.Success) {
                    val response = result.data
                    Timber.d("checkBookingPickUpDestinationNgp_nearestLocationUseCase(success): response -> $response")
                    // An empty address list is reported as an invalid address.
                    val address = response.address.firstOrNull()
                    if (address == null) {
                        mutableViewState.postValue(BookARideDeeplinkViewState.InvalidAddressDetected)
                    } else {
                        // The only write to pickUpAddress. PickUpLocationDetected tells the view
                        // that a drop-off check or bookWithPickUpAddress can follow.
                        pickUpAddress = address.toLegacy()
                        mutableViewState.postValue(BookARideDeeplinkViewState.PickUpLocationDetected)
                    }
                }
                result.exceptionOrNull()?.let {
                    Timber.d("checkBookingPickUpDestinationNgp_nearestLocationUseCase(failure): message -> ${it.message}, stacktrace -> ${it.stackTraceToString()}")
                    mutableViewState.postValue(
                        BookARideDeeplinkViewState.Error(
                            e = it,
                        ),
                    )
                }
            }
        } else {
            mutableViewState.postValue(BookARideDeeplinkViewState.InvalidAddressDetected)
        }
    }

    /**
     * Delegates straight to the NGP variant.
     */
    private suspend fun createGoogleFareDeepLinkId(
        bookARideEntity: BookARideEntity?,
        pickup: AddressDomain,
        dropOff: AddressDomain?,
    ): Result<String?> = // NGP_api
        createGoogleFareDeepLinkIdForNgp(bookARideEntity, pickup, dropOff)

    private suspend fun createGoogleFareDeepLinkIdForNgp(
        bookARideEntity: BookARideEntity?,
        pickup: AddressDomain,
        dropOff: AddressDomain?,
    ): Result<String?> {
        Timber.d("createGoogleFareDeepLinkIdForNgp: bookARideEntity -> $bookARideEntity, pickup -> $pickup, dropOff -> $dropOff")
        // A null entity gives null params, which becomes Result.success(null). booking then
        // reports this as GoogleFareDeepLinkError.
        val params =
            bookARideEntity.buildPersistGoogleFareParams(
                pickup = pickup,
                dropOff = dropOff,
            ) ?: return Result.success(
                null,
            )
        return persistGoogleFareUseCase(params)
    }

    private fun BookARideEntity?.buildPersistGoogleFareParams(
        pickup: AddressDomain,
        dropOff: AddressDomain?,
    ): NgpPersistGoogleFareUseCase.Params? {
        return this?.let {
            NgpPersistGoogleFareUseCase.Params(
                clientId = it.clientId.orEmpty(),
                etaSeconds = it.etaSeconds.orEmpty(),
                fareCurrency = it.fareCurrency.orEmpty(),
                fareLow = it.fareLow.getDoubleOrZero(),
                fareHigh = it.fareHigh.getDoubleOrZero(),
                fareMultiplier = it.fareMultiplier.getDoubleOrZero(),
                productId = it.productId.orEmpty(),
                pickupLat = it.pickupLatitude?.toDoubleOrNull() ?: pickup.rootAddressLat
                    .getDoubleOrZero(),
                pickupLng = it.pickupLongitude?.toDoubleOrNull()
                    ?: pickup.rootAddressLng.getDoubleOrZero(),
                destLat = it.dropoffLatitude?.toDoubleOrNull()
                    ?: (dropOff?.rootAddressLat).getDoubleOrZero(),
                destLng = it.dropoffLongitude?.toDoubleOrNull()
                    ?: (dropOff?.rootAddressLng).getDoubleOrZero(),
                pickupAddressRef = pickup.rootAddressRef,
                destAddressRef = (dropOff?.rootAddressRef).orEmpty(),
            )
        }
    }

    /**
     * Public entry for the drop-off deeplink step. It posts InvalidAddressDetected, Error, or the
     * results of booking.
     */
    fun checkBookingDropOffDestination(
        latitude: String,
        longitude: String,
    ) {
        checkBookingDropOffDestinationForNgp(latitude, longitude)
    }

    fun checkBookingPickUpDestination(
        latitude: String,
        longitude: String,
    ) {
        checkBookingPickUpDestinationNgp(latitude, longitude)
    }

    /**
     * Books with no drop-off, so the same-address check only matches when the pick-up addressRef
     * is null.
     */
    fun bookWithPickUpAddress() {
        booking(pickUpAddress, null)
    }

    /**
     * Must be called before any booking call for the fare to be persisted.
     */
    fun setBookARideEntity(bookARideEntity: BookARideEntity?) {
        this.bookARideEntity = bookARideEntity
    }

    fun resetState() {
        // Uses setValue rather than postValue, so per LiveData rules this must be called on the
        // main thread.
        mutableViewState.value = null
    }
}
