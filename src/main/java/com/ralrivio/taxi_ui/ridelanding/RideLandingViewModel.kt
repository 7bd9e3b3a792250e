/*
 * Drives a ride landing screen by filling one RideLandingUiState from repositories: the passenger
 * name, saved places, recent destination suggestions, the payment method, promo verification and a
 * pickup address found from coordinates. RxJava calls run through performOnBackOutOnMain and are
 * added to compositeDisposable, which onCleared disposes; coroutine work runs in viewModelScope.
 * Most failures go to errorChannel. A promo code checked before fetchPaymentMethod has set a
 * payment method is held as pending and checked once that method exists. Recent locations are
 * renamed from favourites, so both place fetches end by remapping them.
 */
package com.ralrivio.taxi_ui.ridelanding

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.selectedAddressRef
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.taxi_data.api.response.VerifyPromoCodeResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.PromoMapper
import com.ralrivio.taxi_data.repository.favourite.FavouriteDataContract
import com.ralrivio.taxi_data.repository.home.HomeDataContract
import com.ralrivio.taxi_data.repository.pickupdropoff.PickupDropOffDataContract
import com.ralrivio.taxi_data.usecase.ridelanding.GetSortedSavedPlacesUseCase
import unnamed.Logger
import unnamed.PlacesUiMapper
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import unnamed.RideLandingUiState
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Members of the three delegate interfaces are forwarded to the injected instances. homeRepository
 * and homeDataRepository share a type but are separate parameters, and each method uses the one it
 * names.
 */
class RideLandingViewModel(
    private val homeRepository: HomeDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val pickupDropOffRepository: PickupDropOffDataContract.Repository,
    private val prefs: Prefs,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val promoShareDelegate: PromoShareDelegate,
    private val configRepository: ConfigDataContract.Repository,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val placesUiMapper: PlacesUiMapper,
    private val getSortedSavedPlacesUseCase: GetSortedSavedPlacesUseCase,
    private val favouriteRepository: FavouriteDataContract.Repository,
    private val homeDataRepository: HomeDataContract.Repository,
    locationProvider: LocalLocationProvider,
) : BaseComposeViewModel(), LocationCacheDelegate by locationCacheDelegate, PromoShareDelegate by promoShareDelegate,
    AirportRestrictionDelegate by airportRestrictionDelegate {

    /**
     * The single holder of screen state; every method here writes its fields through .value.
     */
    val uiState = RideLandingUiState()

    /**
     * It has the default rendezvous capacity, so trySend delivers only to a receiver that is
     * already waiting; otherwise the send fails and the error is not kept.
     */
    val errorChannel = Channel<Throwable>()

    /**
     * Written by checkAndApplyPromo while no payment method is known, then read and cleared by
     * fetchPaymentMethod.
     */
    private var pendingPromoCode: String? = null

    /**
     * Kept so that a new saved-places load can cancel the previous long-running collection,
     * leaving one writer of favourites.
     */
    private var savedPlacesJob: Job? = null

    // Flow of the current device location, shared across collectors
    val locationFlow: StateFlow<Location?> = locationProvider
        .getLocation()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * This collection lasts as long as viewModelScope. Null profiles are filtered out, so paxName
     * keeps its last value.
     */
    init {
        viewModelScope.launch {
            profileRepository.getProfileFlow().filterNotNull().collectLatest { profile ->
                uiState.paxName.value = profile.paxName
            }
        }
    }

    fun setSelectedDomain(selectedAddressDomain: AddressDomain?) {
        uiState.selectedDomain.value = selectedAddressDomain
    }

    /**
     * For example, a CreditCardDomain is sent as "3", while cash or any unlisted type is sent as
     * "0".
     */
    fun checkAndApplyPromo(promoCode: String) {
        val paymentMethod = uiState.paymentMethod.value
        if (paymentMethod == null) {
            // Store data and wait until payment method is fetched to check promo code
            pendingPromoCode = promoCode

        } else {
            // Identify payment method for promo check
            val paymentMethodId = when (paymentMethod) {
                is PayLahDomain -> 5
                is CabchargeDomain -> 2
                is CreditCardDomain -> 3
                is NetsDomain -> 4
                else -> 0
            }
            // Success is handled by onPromoVerified on the main scheduler, and errors go to
            // errorChannel.
            homeRepository.checkPromoCode(
                promoCode,
                promoType = null,
                productReference = null,
                paymentMethodId.toString()
            )
                .performOnBackOutOnMain(scheduler)
                .subscribe(::onPromoVerified, errorChannel::trySend)
                .addTo(compositeDisposable)
        }

    }

    /**
     * An address whose addressRef is empty counts as no address and clears the main pickup; lookup
     * errors are only logged.
     */
    fun fetchAddressByLatLng(lat: Double, lng: Double, cacheAddressSource: CacheAddressSource) {
        homeDataRepository.fetchAddressByLatLng(lat, lng)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                val selectedAddressDomain = it.takeIf { domain -> domain.addressRef.isNotEmpty() }
                if (selectedAddressDomain == null) {
                    changeMainPickupAddress(null)
                } else {
                    changeMainPickupAddress(
                        selectedAddressDomain,
                        cacheAddressSource,
                    )
                }
            },  {
                Logger.e(it)
            }).addTo(compositeDisposable)
    }

    /**
     * Adapts the one-shot Rx lookup to a suspend call. Null coordinates, an error or an empty
     * selectedAddressRef all resume with null.
     */
    suspend fun fetchAddressByLatitudeLongitude(
        latitude: Double?,
        longitude: Double?,
    ): AddressDomain? = suspendCoroutine { con ->
        if (latitude != null && longitude != null) {
            homeRepository.fetchAddressByLatLng(latitude, longitude)
                .performOnBackOutOnMain(scheduler)
                .subscribe(
                    {
                        con.resume(it.takeIf { domain -> domain.selectedAddressRef.isNotEmpty() })
                    },
                    {
                        con.resume(null)
                    },
                ).addTo(compositeDisposable)
        } else {
            con.resume(null)
        }
    }

    /**
     * The two loads finish in no fixed order. Each one remaps recent names, so the one that
     * completes last applies them with both lists present.
     */
    fun fetchPlaceData() {
        fetchHomeAndWorkAddress()
        fetchRecentLocationList()
    }

    /**
     * The result of the forced sync is discarded; paxName is only ever set from the profile flow
     * collected in init.
     */
    fun fetchProfile() {
        viewModelScope.launch {
            profileRepository.getProfile(forceSync = true)
        }
    }

    /**
     * The loading flag covers the whole delete. On success both place lists are fetched again so
     * the removed bookmark disappears.
     */
    fun deleteFavourite(address: AddressDomain) {
        showLoading()
        favouriteRepository.deleteFavourite(address)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                fetchPlaceData()
                hideLoading()
            }) {
                errorChannel.trySend(it)
                hideLoading()
            }
            .addTo(compositeDisposable)
    }

    fun setCurrentLocation(location: Location?) {
        uiState.currentLocation.value = location
    }

    /**
     * The coroutine only starts the Rx chain. Without a current location, empty strings are sent
     * for both coordinates.
     */
    private fun fetchRecentLocationList() = viewModelScope.launch {
        val location = uiState.currentLocation.value
        val latitude = location?.latitude?.toString().orEmpty()
        val longitude = location?.longitude?.toString().orEmpty()
        pickupDropOffRepository.getDestinationSuggestions(
            latitude = latitude,
            longitude = longitude
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                // The raw suggestions are stored first, and then their names are replaced from
                // favourites.
                uiState.recentLocations.value = it
                mapRecentLocationBookmark()
            }) {
                errorChannel.trySend(it)
            }
            .addTo(compositeDisposable)
    }

    private fun fetchHomeAndWorkAddress() {
        savedPlacesJob?.cancel()
        savedPlacesJob = viewModelScope.launch {
            val sortedSavedPlaces =
                getSortedSavedPlacesUseCase.invoke(GetSortedSavedPlacesUseCase.Param(true, true))
            // Any result that is not a success is cast to Result.Error.
            if (sortedSavedPlaces.isSuccess) {
                // collectLatest keeps running, so every new saved-places list refreshes
                // favourites, their UI mapping and the recent names.
                sortedSavedPlaces.data?.collectLatest {
                    uiState.favourites.value = it
                    uiState.mappedFavourites.value = placesUiMapper.invoke(it)
                    mapRecentLocationBookmark()
                }
            } else {
                errorChannel.trySend((sortedSavedPlaces as Result.Error).throwable)
                Logger.log("Error getSortedSavedPlacesUseCase")
            }
        }
    }

    /**
     * Success needs both responseCode 0 and a promo body. promoResult then carries (0, null);
     * otherwise it carries the server code and message, and any earlier promo is cleared.
     */
    private fun onPromoVerified(response: VerifyPromoCodeResponse) {
        if (response.responseCode == 0 && response.promoCode != null) {
            //Save data when promo verified successfully
            val promoEntity = PromoMapper.mapVerifiedPromo(response.promoCode!!)
            uiState.promoEntity.value = promoEntity
            uiState.promoResult.trySend(Pair(0, null))
        } else {
            //Send error message when verify promo
            uiState.promoEntity.value = null
            uiState.promoResult.trySend(Pair(response.responseCode, response.message))
        }
    }

    /**
     * The order is: PayLah when it is the default, then NETS when it is the default or selected,
     * then the repository default, and cash last.
     */
    private fun getInitialPaymentMethodToShow(): PaymentDomain {
        return if (prefs.payLahDefault) {
            PayLahDomain(true)
        } else if (prefs.NETSDefault || prefs.NETSSelected) {
            NetsDomain(prefs.NETSDefault, prefs.NETSSelected)
        } else {
            homeRepository.getDefaultPayment() ?: CashDomain(true)
        }
    }

    /**
     * Comparison is by equality. When the method changes, the applied promo is dropped because it
     * was checked against the previous payment id.
     */
    fun fetchPaymentMethod() {
        viewModelScope.launch(Dispatchers.Main) {
            val initialPaymentMethod = getInitialPaymentMethodToShow()
            if (uiState.paymentMethod.value == null) {
                //Save initial payment method
                uiState.paymentMethod.value = initialPaymentMethod
            } else if (uiState.paymentMethod.value != initialPaymentMethod) {
                //Replace payment method when it differs from the initial one
                uiState.paymentMethod.value = initialPaymentMethod
                //Remove promo information
                uiState.promoEntity.value = null
            }

            //Apply pending promo code
            pendingPromoCode?.apply { checkAndApplyPromo(this) }
            // At this point paymentMethod is set, so the replayed code goes to the server instead
            // of being parked again.
            pendingPromoCode = null
        }
    }

    fun isAirportRestrictionEnabled(): Boolean {
        return configRepository.isAirportRestrictionEnabled()
    }

    /**
     * For example, a favourite named "Blk 5" with customName "Home" gives "Home". If the
     * favourite's name is empty, or no favourite matches, address.name is kept, even when a
     * customName is set.
     */
    private fun mapRecentLocationBookmark() {
        val recentLocations = uiState.recentLocations.value.orEmpty()
        uiState.recentLocations.value = recentLocations.map { address ->
            val resolvedFavourite = findFavouriteById(address.favouriteId)
            val favouritePlaceName = resolvedFavourite?.name.orEmpty()
            val favouriteName = resolvedFavourite?.customName ?: favouritePlaceName
            val resolvedName = if (favouritePlaceName.isEmpty()) {
                address.name.orEmpty()
            } else {
                favouriteName
            }
            address.copy(name = resolvedName)
        }
    }

    /**
     * A linear search; it returns null until favourites have loaded.
     */
    fun findFavouriteById(id: String): FavouriteEntity? = uiState.favourites.value?.firstOrNull {
        it.id == id
    }

    private fun showLoading() {
        uiState.loading.value = true
    }

    private fun hideLoading() {
        uiState.loading.value = false
    }

    /**
     * Stops pending Rx subscriptions, so their callbacks no longer write to uiState;
     * viewModelScope coroutines are cancelled by the framework.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    companion object

}
