/*
 * Keeps the state for the ride landing screen and fills it from profile, payment, promo,
 * saved-place and address use cases. Each fetch runs in viewModelScope and writes its result into
 * the shared RideLandingViewState, which the UI reads. A promo code entered before any payment is
 * selected is held back, and fetchPaymentMethod replays it once a payment is set. Saved places and
 * recent destinations load at the same time, and whichever finishes relabels the recent list from
 * the favourites. Pickup lookup turns a nearest-location use case into a suspend call that yields
 * an address only when it has a non-empty reference.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoResult
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.or
import com.ralrivio.core.util.result.isSuccess
import com.ralrivio.core.util.result.onFailure
import com.ralrivio.core.util.result.onSuccess
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.address_data.mapper.toLegacy
import com.ralrivio.ngp.address_data.use_case.NgpGetNearestLocationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsDestinationUseCase
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.taxi_data.repository.home.HomeDataContract
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * Calls to the location cache, promo share and airport restriction delegates are forwarded to the
 * injected instances, so their members, such as changeMainPickupAddress, work directly on this
 * class.
 */
class RideLandingViewModel(
    private val verifyPromoCodeUseCase: VerifyPromoCodeUseCase,
    private val homeRepository: HomeDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val prefs: Prefs,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable,
    private val getNearestLocation: NgpGetNearestLocationUseCase,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val promoShareDelegate: PromoShareDelegate,
    private val configRepository: ConfigDataContract.Repository,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val placesUiMapper: SavedPlaceUiMapper,
    private val ngpGetSortedSavedPlacesUseCase: NgpGetFavouritesUseCase,
    private val ngpGetSuggestionsDestinationUseCase: NgpGetSuggestionsDestinationUseCase,
    private val removeFavouriteUseCase: NgpRemoveFavoriteUseCase,
    locationProvider: LocalLocationProvider,
) : BaseComposeViewModel(), LocationCacheDelegate by locationCacheDelegate, PromoShareDelegate by promoShareDelegate, AirportRestrictionDelegate by airportRestrictionDelegate {

    val viewState = RideLandingViewState()
    /**
     * Failures from removing a favourite are sent here for the UI to collect.
     */
    val errorChannel = Channel<Throwable>()

    // Two locations count as the same only when at least one is present and the coordinates match
    val currentLocation = locationProvider.location
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            null,
        )
        .distinctUntilChanged { old, new ->
            (old != null || new != null) && old?.latitude == new?.latitude && old?.longitude == new?.longitude
        }

    /**
     * Writes only to viewState and does not feed the currentLocation flow above.
     */
    fun setCurrentLocation(location: Location?) {
        viewState.currentLocation.value = location
    }

    /**
     * Set by checkAndApplyPromo when no payment is selected yet, and cleared after
     * fetchPaymentMethod replays it.
     */
    private var pendingPromoCode: String? = null

    /**
     * Kept so a new saved-places load cancels the previous collector instead of adding a second
     * one.
     */
    private var savedPlacesJob: Job? = null

    /**
     * collectLatest keeps the displayed customer name in step with every profile emission, and a
     * null profile clears it.
     */
    init {
        viewModelScope.launch {
            profileRepository.profileFlow
                .collectLatest { profile ->
                    viewState.customerName.value = profile?.paxName
                }
        }
    }

    /**
     * The branches are checked in order. If both the PayLah default and the NETS default flags are
     * true, PayLah wins. NETS is chosen when its card is either the default or selected.
     */
    private fun getInitialPaymentMethodToShow(): PaymentDomain {
        return when {
            prefs.getPayLahDefault() -> {
                PayLahDomain(
                    prefs.getPayLahPhoneNumber(), prefs.getPayLahUnitId(), "",
                    default = true,
                )
            }

            prefs.getNETSDefault() || prefs.getNETSSelected() -> {
                NetsDomain(
                    prefs.getMUID(), prefs.getNETSExpiryMonth(), prefs.getNETSExpiryYear(),
                    prefs.getNETSMaskedCard(), prefs.getNETSBankName(), prefs.getNETSData(), "",
                    default = prefs.getNETSDefault(),
                    selected = prefs.getNETSSelected(),
                )
            }

            else -> {
                // Fallback to saved default payment
                homeRepository.defaultPayment
                    ?: CashDomain(default = true)
            }
        }
    }

    fun isAirportRestrictionEnabled(): Boolean {
        return configRepository.isAirportRestrictionEnabled()
    }

    /**
     * Checks given promo on input
     * @param promoCode -> promo code input
     */
    fun checkAndApplyPromo(promoCode: String) {
        // A promo can't be verified without a payment type, so it is stored and checked later.
        if (viewState.selectedPayment.value == null) {
            pendingPromoCode = promoCode
            return
        }

        // Maps the payment to a numeric type: PayLah 5, Cabcharge 2, credit card 3, NETS 4, and
        // anything else, such as cash, 0. PaymentMode.fromInt then converts it.
        val paymentType = when (viewState.selectedPayment.value) {
            is PayLahDomain -> PROMO_DEFAULT_PAYMENT_ERROR_CODE
            is CabchargeDomain -> 2
            is CreditCardDomain -> 3
            is NetsDomain -> 4
            else -> ZERO_ERROR_CODE
        }
        // Only credit cards send a masked number. Every other payment sends null.
        val cardNo =
            (viewState.selectedPayment.value as? CreditCardDomain)?.maskedCardNo

        viewModelScope.launch {
            // Job type and fare type are fixed, so every check here is for an immediate,
            // fixed-fare booking.
            val verifyPromoCodeParams = VerifyPromoCodeUseCase.Params(
                promoCode = promoCode,
                jobType = "IMMEDIATE",
                fareType = "F",
                paymentAppCode = PaymentMode.fromInt(paymentType),
                maskedCardNo = cardNo,
            )

            when (val result = verifyPromoCodeUseCase.invoke(
                verifyPromoCodeParams
            )) { is VerifyPromoResult.Success -> {
                // On success the promo is stored and code 0 with a null message is emitted, which
                // marks the input as having no error.
                viewState.selectedPromo.value = result.promo
                viewState.promoCodeErrorMessage.tryEmit(
                    Pair(
                        ZERO_ERROR_CODE,
                        null
                    )
                )
            } is VerifyPromoResult.Fail -> {
                    // The use case reports an API rejection as a location (4), payment (5) or other (-1) type.
                    val errorCode = result.type.responseCode
                    // A rejected code also clears any promo applied earlier, so a stale promo is
                    // never kept next to an error.
                    viewState.selectedPromo.value = null
                    viewState.promoCodeErrorMessage.tryEmit(
                        Pair(
                            errorCode,
                            result.message,
                        )
                    )

            } }
        }
    }

    /**
     * Both loads start their own coroutines and run at the same time, with no set order between
     * them.
     */
    fun fetchPlaceData() {
        fetchHomeAndWorkAddress()
        fetchRecentLocationList()
    }

    fun fetchPaymentMethod() {
        viewModelScope.launch(Dispatchers.Main) {
            // The saved default payment is read from Room, which must not run on the main thread.
            val todo = withContext(Dispatchers.IO) { getInitialPaymentMethodToShow() }
            // The first load sets the payment as it is. A later load that finds a different
            // payment also drops the promo, because that promo was verified against the old
            // payment type. An equal payment leaves the promo alone.
            if (viewState.selectedPayment.value == null) {
                viewState.selectedPayment.value = todo
            } else if (viewState.selectedPayment.value != todo) {
                viewState.selectedPayment.value = todo
                viewState.selectedPromo.value = null
            }

            // selectedPayment is non-null by now, so the replayed call goes on to verify instead
            // of deferring again.
            pendingPromoCode?.let { code ->
                checkAndApplyPromo(code)
            }
            pendingPromoCode = null
        }
    }

    private fun fetchHomeAndWorkAddress() {
        savedPlacesJob?.cancel()
        savedPlacesJob = viewModelScope.launch {
            // The use case gives a flow on success. Each emission updates the raw places, their UI
            // mapping and the recent-list labels. On failure nothing is updated.
            ngpGetSortedSavedPlacesUseCase.invoke().onSuccess { data ->
                data.collectLatest { places ->
                    viewState.places.value = places
                    viewState.placesUiState.value = placesUiMapper(places)
                    mapRecentLocationBookmark()
                }
            }
        }
    }

    /**
     * Returns the launched Job. Because it may finish before or after the favourites load, it also
     * calls mapRecentLocationBookmark so labels are right either way.
     */
    private fun fetchRecentLocationList() = viewModelScope.launch {
        val result = ngpGetSuggestionsDestinationUseCase.invoke()
        if (result.isSuccess) {
            viewState.recentLocationList.value = result.data
            mapRecentLocationBookmark()
        } else {
            Timber.d("Error ngpGetSuggestionsDestinationUseCase")
        }
    }

    fun fetchAddressByLatLng(
        lat: Double,
        lng: Double,
        cacheAddressSource: CacheAddressSource,
    ) {
        viewModelScope.launch {
            Timber.d("fetchAddressByLatLng for $lat $lng $cacheAddressSource")
            val addr = fetchAddressByLatitudeLongitude(lat, lng)

            // A null result, from a failed lookup or a missing reference, leaves the current
            // pickup address unchanged.
            if (addr != null) {
                if (addr.addrRef.isNullOrEmpty()) {
                    changeMainPickupAddress(null)
                } else {
                    changeMainPickupAddress(addr.toLegacy(), cacheAddressSource)
                }
            }
        }
    }

    suspend fun fetchAddressByLatitudeLongitude(
        latitude: Double?,
        longitude: Double?,
    ): NgpAddress? {
        // Wraps the use case in a suspend call. Each branch resumes the continuation with an
        // address or null. A null latitude or longitude returns null at once, without a lookup.
        return suspendCoroutine { emitter ->
            if (latitude != null && longitude != null) {
                viewModelScope.launch {
                    Timber.d("fetchAddressByLatitudeLongitude for $latitude $longitude")
                    val nearestLocationResult =
                        getNearestLocation(NgpGetNearestLocationUseCase.Params(latitude, longitude))
                    // An address with a null or empty addrRef resumes with null, so callers only
                    // ever get referenced addresses.
                    nearestLocationResult.onSuccess { ngpAddr ->
                        if (ngpAddr.addrRef.isNullOrEmpty()) {
                            emitter.resume(null)
                        } else {
                            emitter.resume(ngpAddr)
                        }
                    }
                    // Failures are logged and turned into null instead of being thrown to the
                    // caller.
                    nearestLocationResult.onFailure {
                        Timber.e(it)
                        emitter.resume(null)
                    }
                }
            } else {
                emitter.resume(null)
            }
        }
    }

    fun unFavouriteAddress(address: NgpAddress) {
        viewModelScope.launch {
            val id = address.favId
            // A place without a favourite id can't be removed, so the call returns before the
            // loading flag is shown.
            if (id.isNullOrEmpty()) return@launch
            showLoading()

            // On success both saved places and recent locations are reloaded so bookmark names
            // disappear from the recent list too.
            removeFavouriteUseCase(id).onSuccess {
                fetchPlaceData()
            }.onFailure {
                errorChannel.trySend(it)
            }
            // Runs after either outcome, so the loading flag is cleared after both success and
            // failure.
            hideLoading()
        }

    }

    private fun showLoading(){
        viewState.isLoading.value = true
    }

    private fun hideLoading(){
        viewState.isLoading.value = false
    }

    /**
     * Only records the place in the view state; the removal itself happens in unFavouriteAddress.
     */
    fun onRemoveFavoritePlace(place: NgpAddress?) {
        viewState.placeRemoved.value = place
    }

    /**
     * Each recent item takes the name of the favourite whose id equals its favId as text. For
     * example, a recent item named "12 Main St" whose favId matches a favourite named "Home"
     * becomes "Home". If the favourite name is empty, or there is no match, the item keeps its own
     * name, or an empty one.
     */
    private fun mapRecentLocationBookmark() {
        val sortedList = viewState.recentLocationList.value ?: listOf()
        viewState.recentLocationList.value = sortedList.map { item ->
            val currentFav = getPlaceById(item.favId.toString())
            val name = if (currentFav?.name.isNullOrEmpty()) {
                item.name.orEmpty()
            } else {
                currentFav?.name.orEmpty()
            }
            item.copy(name = name)
        }
    }


    /**
     * Linear search of the loaded favourites. Returns null when no match is found or places
     * haven't loaded yet.
     */
    fun getPlaceById(id: String): NgpFavorite? {
        return viewState.places.value?.firstOrNull { it.favID == id }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the Rx subscriptions held in compositeDisposable, which viewModelScope
        // cancellation does not reach.
        compositeDisposable.dispose()
    }

    companion object {

        /**
         * The same value is used as the PayLah payment type in checkAndApplyPromo.
         */
        const val PROMO_DEFAULT_PAYMENT_ERROR_CODE = 5
        /**
         * Used as the fallback payment type and as the code emitted when a promo verifies
         * successfully.
         */
        const val ZERO_ERROR_CODE = 0
    }
}
