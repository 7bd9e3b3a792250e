/*
 * Backs a bottom sheet for changing the current location by loading the user's favourites and the
 * address for a coordinate, and publishing each as a read-only StateFlow of UI state. Each public
 * fetch reads the config flag on every call and routes to one of two paths. The Rx path uses the
 * repository and scheduler, and adds its subscription to the shared CompositeDisposable. The
 * coroutine path runs the use cases in viewModelScope. Both paths set Loading first and then
 * Success or Error, and favourites are reordered before they are published.
 */
package com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.FavouriteDomain
import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.address_data.mapper.toLegacy
import com.ralrivio.ngp.address_data.use_case.NgpGetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_data.domain.toDomain as toLegacyDomain
import com.ralrivio.taxi_data.repository.home.HomeDataContract
import io.reactivex.disposables.CompositeDisposable
import java.util.Comparator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChangeCurrentLocationBottomSheetViewModel(
    private val repository: HomeDataContract.Repository,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable,
    private val configRepository: ConfigDataContract.Repository,
    private val ngpGetFavouritesUseCase: NgpGetFavouritesUseCase,
    private val ngpGetNearestLocationUseCase: NgpGetNearestLocationUseCase
) : BaseComposeViewModel() {

    /**
     * Starts as Idle until fetchFavouriteLocations is first called; only this ViewModel writes it,
     * and callers get the read-only view below.
     */
    private val favouritesMutableState = MutableStateFlow<FavouriteLocationsUiState>(FavouriteLocationsUiState.Idle)
    private val favouritesState: StateFlow<FavouriteLocationsUiState> = favouritesMutableState.asStateFlow()

    private val addressMutableState = MutableStateFlow<CurrentAddressUiState>(CurrentAddressUiState.Idle)
    private val addressState: StateFlow<CurrentAddressUiState> = addressMutableState.asStateFlow()

    private fun fetchAddressByLatLngRx(
        lat: Double,
        lng: Double,
    ) {
        // Set before the request is subscribed, so the UI shows Loading even if the result arrives
        // quickly.
        addressMutableState.value = CurrentAddressUiState.Loading

        // Each call adds a new subscription and never cancels the previous one, so overlapping
        // calls can each write the state, and the last to finish wins.
        repository.fetchAddressByLatLng(lat, lng)
            .performOnBackOutOnMain(scheduler)
            .subscribe(::onAddressFetched, ::onAddressFailed)
            .addTo(compositeDisposable)
    }

    private fun onAddressFetched(addressDomain: AddressDomain) {
        addressMutableState.value = CurrentAddressUiState.Success(addressDomain)
    }

    private fun onAddressFailed(throwable: Throwable) {
        addressMutableState.value = CurrentAddressUiState.Error(throwable)
    }

    private fun fetchAddressByLatLngNgp(
        lat: Double,
        lng: Double
    ) {
        // Running in viewModelScope ties the request to the ViewModel's lifetime, so it is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            addressMutableState.value = CurrentAddressUiState.Loading
            val params = NgpGetNearestLocationUseCase.Params(
                lat,
                lng
            )
            // toLegacy maps the result to the same AddressDomain type the Rx path yields, so the
            // UI state type is the same on both paths. The state changes here only on Success or
            // when the result carries an exception.
            ngpGetNearestLocationUseCase.invoke(params).also {
                if (it is Result.Success) {
                    addressMutableState.value = CurrentAddressUiState.Success(it.data.toLegacy())
                }
                it.exceptionOrNull()?.let { throwable ->
                    addressMutableState.value = CurrentAddressUiState.Error(throwable)
                }
            }
        }
    }

    private fun fetchFavouriteLocationsRx() {
        favouritesMutableState.value = FavouriteLocationsUiState.Loading

        repository.fetchFavourites()
            .performOnBackOutOnMain(scheduler)
            .subscribe(::onFavouritesFetched, ::onFavouritesFailed)
            .addTo(compositeDisposable)
    }

    private fun onFavouritesFetched(favourites: List<FavouriteDomain>) {
        favouritesMutableState.value = FavouriteLocationsUiState.Success(favourites.arrangeFavourites())
    }

    private fun onFavouritesFailed(throwable: Throwable) {
        favouritesMutableState.value = FavouriteLocationsUiState.Error(throwable)
    }

    private fun fetchFavouriteLocationsNgp() {
        viewModelScope.launch {
            favouritesMutableState.value = FavouriteLocationsUiState.Loading
            // forceRefresh asks the use case for fresh data rather than a cached copy.
            val result = ngpGetFavouritesUseCase.invoke(
                forceRefresh = true
            )
            if (result is Result.Success) {
                // collectLatest suspends for as long as the flow keeps emitting, and each emission
                // replaces the Success list. The error check below therefore runs only after this
                // flow completes.
                result.data.collectLatest {
                    favouritesMutableState.value = FavouriteLocationsUiState.Success(it.map { favourite ->
                        favourite.toLegacyDomain()
                    }.arrangeFavourites())
                }
            }
            result.exceptionOrNull()?.let {
                favouritesMutableState.value = FavouriteLocationsUiState.Error(it)
            }
        }
    }

    /**
     * The flag is read on every call, so a config change takes effect on the next fetch.
     */
    fun fetchFavouriteLocations() {
        if (configRepository.isNgpEnabled()) {
            fetchFavouriteLocationsNgp()
        } else {
            fetchFavouriteLocationsRx()
        }
    }

    fun fetchAddressByLatLng(
        lat: Double,
        lng: Double,
    ) {
        if (configRepository.isNgpEnabled()) {
            fetchAddressByLatLngNgp(lat, lng)
        } else {
            fetchAddressByLatLngRx(lat, lng)
        }
    }

    /**
     * Puts home first and work second, each renamed after its type, followed by the
     * remaining favourites in descending order.
     */
    private fun List<FavouriteDomain>.arrangeFavourites(): List<FavouriteDomain> {
        // find returns only the first match. An entry flagged both home and work would be picked
        // for both and so appear twice. For example, [A(order 1), Home, B(order 3), Work] becomes
        // [Home, Work, B, A], with Home and Work renamed after their type.
        val home = findHomeFavourite()
        val work = findWorkFavourite()
        val otherFavourites = this.filterOtherFavourites()

        val arrangedFavourites = mutableListOf<FavouriteDomain>()

        home?.let {
            // copy leaves the source entry unchanged; only the published item carries the
            // capitalised type name.
            arrangedFavourites.add(it.copy(name = FavType.Home.value.capitalizeSentence()))
        }

        work?.let {
            arrangedFavourites.add(it.copy(name = FavType.Work.value.capitalizeSentence()))
        }

        arrangedFavourites.addAll(otherFavourites.sortedWith(FavouriteOrderComparator()))

        return arrangedFavourites
    }

    /**
     * Sorts favourites by their order, highest first.
     */
    private class FavouriteOrderComparator : Comparator<FavouriteDomain> {
        override fun compare(o1: FavouriteDomain, o2: FavouriteDomain): Int {
            // Swapping the arguments to compareValues gives descending order. With orders 2 and 5,
            // compareValues(5, 2) is positive, so the entry with order 5 sorts first.
            return compareValues(o2.order, o1.order)
        }
    }

    private fun List<FavouriteDomain>.filterOtherFavourites(): List<FavouriteDomain> {
        // This excludes every entry flagged home or work, including any after the first one picked
        // above, so those extra entries are dropped from the result.
        return filter { !it.home && !it.work }
    }

    private fun List<FavouriteDomain>.findWorkFavourite(): FavouriteDomain? {
        return find { it.work }
    }

    private fun List<FavouriteDomain>.findHomeFavourite(): FavouriteDomain? {
        return find { it.home }
    }

    /**
     * Returns the read-only StateFlow, so callers can observe the state but cannot set it.
     */
    fun getAddressState() = addressState

    fun getFavouritesState() = favouritesState
}
