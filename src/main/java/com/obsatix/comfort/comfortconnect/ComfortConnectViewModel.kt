/*
 * Holds the state for a ride booking screen: user profile, current location, pickup and
 * destination addresses, saved cards, the chosen card and favourite places. Each value lives in a
 * private MutableStateFlow that the UI observes, and each update method replaces the whole value.
 * Card and favourite loading run in viewModelScope, so they stop when the view model is cleared.
 * Favourites come from one of two use cases picked by the NGP config flag, and both paths end as
 * FavouriteEntity lists. Construction starts no loading; getCreditCards and subscribeToFavourites
 * must be called to fill those lists.
 */
package com.obsatix.comfort.comfortconnect

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_data.domain.toDomain as toLegacyDomain
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.local.entities.toEntity
import com.ralrivio.taxi_data.usecase.ridelanding.GetSortedSavedPlacesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository

class ComfortConnectViewModel(
    private val profileRepository: ProfileRepository,
    private val cardOnFileRepository: CardOnFileRepository,
    private val configRepository: ConfigDataContract.Repository,
    // null where the build registers no legacy favourites (taxi_data's use-case module is left out)
    private val getSortedSavedPlacesUseCase: GetSortedSavedPlacesUseCase?,
    private val ngpGetFavouritesUseCase: NgpGetFavouritesUseCase,
    private val configRepo: ConfigDataContract.Repository
) : ViewModel() {


    /**
     * Reads the local profile when the first collector arrives and emits null if none is stored.
     * With the default WhileSubscribed the upstream stops as soon as the last collector leaves,
     * and the next collector reads the profile again. shareIn keeps no replay here, so only
     * collectors present at emission get the value.
     */
    val userProfileSharedFlow = flow {
        emit(profileRepository.getLocalProfile()?.let { UserMapper.toUser(it) })
    }
        .flowOn(Dispatchers.IO)
        .shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed()
        )        // ⭐ IMPORTANT: prevents duplicate fetch

    /**
     * Asks configRepo on every access rather than caching, so it reflects the flag at read time.
     */
    val isNgpEnabled: Boolean
        get() = configRepo.isNgpEnabled()


    private val _location = MutableStateFlow<Location?>(null)
    /**
     * Exposed as the mutable flow itself, so callers can write it directly as well as through
     * updateLocation.
     */
    val location: MutableStateFlow<Location?> = _location

    private val _visibility = MutableStateFlow(false)
    val visibility: MutableStateFlow<Boolean> get() = _visibility

    private val _selectedCard = MutableStateFlow<CreditCardDomain?>(null)
    val selectedCard: MutableStateFlow<CreditCardDomain?> get() = _selectedCard


    private val _creditCards = MutableStateFlow<List<CreditCardDomain>>(emptyList())
    val creditCards: StateFlow<List<CreditCardDomain>> = _creditCards.asStateFlow()


    private val _favourites = MutableStateFlow<List<FavouriteEntity>>(emptyList())
    val favourites: StateFlow<List<FavouriteEntity>> = _favourites.asStateFlow()

    private val _pickupFlow = MutableStateFlow<AddressDomain?>(null)
    /**
     * Pickup is published under this name, and updatePickup is what sets it here.
     */
    val addressFlow: StateFlow<AddressDomain?> = _pickupFlow.asStateFlow()

    private val _destination = MutableStateFlow<AddressDomain?>(null)
    val destinationFlow: StateFlow<AddressDomain?> = _destination.asStateFlow()
    /**
     * Each call launches a new coroutine that fetches on Dispatchers.IO and replaces the whole
     * list with the result.
     */
    fun getCreditCards() {
        viewModelScope.launch {
            flow { emit(cardOnFileRepository.getCreditCards()) }
                .flowOn(Dispatchers.IO)
                .catch { emptyList<CreditCardDomain>() }
                .collectLatest { cards ->
                    _creditCards.update { cards }
                }
        }
    }

    fun updateLocation(loc: Location?) {
        _location.update { loc }
    }

    fun updateSelectedCard(card: CreditCardDomain?) {
        _selectedCard.update { card }
    }

    fun refreshLocation(loc: Location?) {
        updateLocation(loc)
    }

    /**
     * The source is chosen from the NGP flag when the call is made. A missing use case or a null data flow leaves
     * favourites unchanged. Collection runs until viewModelScope is cancelled.
     */
    fun subscribeToFavourites() {
        viewModelScope.launch {
            // The flag is read once per call, so the source does not switch if the flag changes
            // later.
            if (!configRepository.isNgpEnabled()) {
                getSortedSavedPlacesUseCase?.invoke(

                    GetSortedSavedPlacesUseCase.Param(
                        includeAddPlace = false,
                        forceUpdate = false
                    )
                )?.data?.collectLatest { favouriteList ->

                    _favourites.update { favouriteList }
                }
            } else {
                // NGP items are mapped to the legacy domain and then to FavouriteEntity, so
                // observers of favourites see one type whichever source is used.
                ngpGetFavouritesUseCase.invoke(
                    forceRefresh = false
                ).data?.collectLatest { favouriteItemList ->
                    _favourites.update { favouriteItemList.map { it.toLegacyDomain().toEntity() } }
                }
            }
        }
    }

    fun updateDestination(destination: AddressDomain?) {
        _destination.update { destination }
    }

    fun updatePickup(pickup: AddressDomain?) {
        _pickupFlow.update { pickup }
    }


}
