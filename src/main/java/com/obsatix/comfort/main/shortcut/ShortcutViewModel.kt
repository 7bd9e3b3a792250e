/*
 * Turns home and work shortcut taps into navigation states for a screen. goToHome and goToWork
 * load the saved favourite on the IO dispatcher and convert it to an AddressDomain destination.
 * bookNearestLocation then looks up the address nearest the device location to use as pickup, and
 * startBooking picks the resulting state. Every outcome, including errors, goes out through the
 * one mutableViewState via postValue, and resetViewState clears it to null.
 */
package com.obsatix.comfort.main.shortcut

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.utils.throwErrorOnUAT
import com.ralrivio.ngp.address_data.mapper.toLegacy
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_data.domain.asPickUpAddress
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepository
import com.ralrivio.ngp.car_ride_data.domain.toDomain as toLegacyDomain
import com.ralrivio.taxi_data.local.entities.toEntity
import com.ralrivio.taxi_data.mapper.AddressMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class ShortcutViewModel(
    private val favouriteRepository: NgpFavoritesRepository,
    private val fetchAddressFromLatLngUseCase: GetNearestLocationUseCase,
    private val screenAnalytics: ScreenAnalytics
) : ViewModel() {

    /**
     * Nullable, so resetViewState can post null to clear the last state.
     */
    private val mutableViewState = MutableLiveData<ShortcutViewState?>()

    val viewState: LiveData<ShortcutViewState?> = mutableViewState

    /**
     * Despite its name, pickup receives the favourite destination; it is forwarded to startBooking
     * as dest, and the nearest address found becomes the pickup.
     */
    private fun bookNearestLocation(currentLocation: Location, pickup: AddressDomain) {
        viewModelScope.launch {
            val result = fetchAddressFromLatLngUseCase(
                GetNearestLocationUseCase.Params(currentLocation.latitude, currentLocation.longitude)
            )
            if (result is Result.Success) {
                // Only the first matching address is used; an empty list falls through to the
                // manual pick-up/drop-off screen.
                val nearest = result.data.address.firstOrNull()?.toLegacy()
                if (nearest != null) {
                    startBooking(currentLocation, nearest, pickup)
                } else {
                    screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - pick-up / drop-off"))
                    mutableViewState.postValue(ShortcutViewState.LocationNotDetected)
                    mutableViewState
                        .postValue(ShortcutViewState.GoToPickUpDropOff(pickup, currentLocation))
                }
            }
            // Any error carried by the result is posted as Error, separately from the success
            // branch.
            result.exceptionOrNull()?.let { mutableViewState.postValue(ShortcutViewState.Error(it)) }
        }
    }

    /**
     * Chooses among three outcomes: a blank pickup addressRef sends the user to pick manually,
     * equal refs are rejected, and anything else proceeds to booking.
     */
    private fun startBooking(
        currentLocation: Location, pickup: AddressDomain, dest: AddressDomain
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            if (pickup.addressRef.isNotEmpty()) {
                // Example: pickup ref "A1" with dest ref "A1" gives SamePickupAndDest, while "A1"
                // with "B2" gives GoToBooking.
                if (dest.addressRef == pickup.addressRef) { //show message when pickup and destination is same
                    mutableViewState.postValue(ShortcutViewState.SamePickupAndDest)
                } else {// send to booking
                    mutableViewState.postValue(ShortcutViewState.GoToBooking(pickup, dest))
                }
            } else {
                screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - pick-up / drop-off"))
                mutableViewState.postValue(ShortcutViewState.LocationNotDetected)
                mutableViewState
                    .postValue(ShortcutViewState.GoToPickUpDropOff(dest, currentLocation))
            }
        }
    }

    fun fetchFavourites() {
        viewModelScope.launch {
            // Each emission from the favourites flow becomes FavouriteFetched; the favourites
            // themselves are not placed in the view state.
            favouriteRepository.getFavorites(true)
                .catch {
                    mutableViewState.postValue(ShortcutViewState.Error(it))
                }
                .map { ShortcutViewState.FavouriteFetched }
                .collectLatest { state ->
                    mutableViewState.postValue(state)
                }
        }
    }

    fun onFavouriteSelected(currentLocation: Location, id: String) {
        throwErrorOnUAT()
    }

    fun goToHome(currentLocation: Location) {
        // The argument true selects home; goToWork passes false for work.
        viewModelScope.launch(Dispatchers.IO) {
            val favorite = favouriteRepository.getHomeOrWork(true)
            // Only a non-null favourite with an empty pickUpPoint asks the user to set home; a
            // null favourite makes this false and ends in the Error branch below.
            if (favorite?.asPickUpAddress()?.pickUpPoint?.isEmpty() == true) {
                mutableViewState.postValue(ShortcutViewState.SetHomeRequired)
            } else {
                // Converts through the legacy domain and entity models so AddressMapper can pull
                // out the destination; any null step yields null.
                val destinationAddress: AddressDomain? = favorite
                    ?.toLegacyDomain()
                    ?.toEntity()
                    ?.let { legacyFavorite ->
                        AddressMapper.extractDestination(legacyFavorite)
                    }

                if (destinationAddress == null) {
                    mutableViewState.postValue(ShortcutViewState.Error(Throwable("Error occurred")))
                } else {
                    // Starts a separate coroutine in viewModelScope rather than continuing in this
                    // one.
                    bookNearestLocation(currentLocation, destinationAddress)
                }
            }
        }
    }

    fun goToWork(currentLocation: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            val favorite = favouriteRepository.getHomeOrWork(false)
            // Same check as goToHome, reporting SetWorkRequired instead.
            if (favorite?.asPickUpAddress()?.pickUpPoint?.isEmpty() == true) {
                mutableViewState.postValue(ShortcutViewState.SetWorkRequired)
            } else {
                val destinationAddress: AddressDomain? = favorite
                    ?.toLegacyDomain()
                    ?.toEntity()
                    ?.let { legacyFavorite ->
                        AddressMapper.extractDestination(legacyFavorite)
                    }

                if (destinationAddress == null) {
                    mutableViewState.postValue(ShortcutViewState.Error(Throwable("Error occurred")))
                } else {
                    bookNearestLocation(currentLocation, destinationAddress)
                }
            }
        }
    }

    /**
     * Lets the screen clear a state it has handled so it does not react to it again.
     */
    fun resetViewState() {
        mutableViewState.postValue(null)
    }
}
