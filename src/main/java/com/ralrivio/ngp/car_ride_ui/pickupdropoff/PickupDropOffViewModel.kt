/*
 * Holds the pick-up/drop-off state and decides what the screen shows and where it goes. init fills
 * the fields from the arguments once, then starts separate loads of config, suggestions,
 * favourites, journeys and airports. Typing is debounced into a search, and focusing another field
 * reloads suggestions for it. Picking an address fills a field, moves focus to the next empty one
 * and emits ToBooking once all are filled. IOException failures set isOffline, other failures emit
 * an error dialog event, and retry replays the last search. Favourite operations come from the
 * injected FavouriteDelegate through interface delegation.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.PUDOAddressConfig
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.ngp.address_data.use_case.GetAirportLocationsAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsDestinationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsPickupUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCase
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.asDestinationAddress
import com.ralrivio.ngp.car_ride_data.domain.asPickUpAddress
import com.ralrivio.ngp.car_ride_data.use_case.favourite.FavouriteDelegate
import com.ralrivio.ngp.car_ride_data.use_case.favourite.GetJourneysUseCase
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.model.DestinationTab
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.model.InputAddress
import com.ralrivio.ngp.car_ride_ui.ridelanding.SavedPlaceUiMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.UUID

/**
 * The pick-up/drop-off screen: the rider types or picks the pick-up and the drop-off(s) from the
 * suggestions (recent), saved places, journeys or airports; once both ends are chosen it asks the
 * screen to open the booking. Its dependencies keep the names the
 * app's Koin definition gives them (obsatix AppModule), those it uses.
 */
class PickupDropOffViewModel(
    private val pickupUseCase: NgpSearchPickupUseCase,
    internal val destinationUseCase: NgpSearchDestinationAddressUseCase,
    private val getSuggestionsDestinationUseCase: NgpGetSuggestionsDestinationUseCase,
    private val favouriteDelegate: FavouriteDelegate,
    private val savedPlaceUiMapper: SavedPlaceUiMapper,
    private val appConfigDelegate: AppConfigDelegate,
    private val localLocationProvider: LocalLocationProvider,
    private val getAirportLocationsAddressUseCase: GetAirportLocationsAddressUseCase,
    private val getJourneysUseCase: GetJourneysUseCase,
    private val getSuggestionsPickupUseCase: NgpGetSuggestionsPickupUseCase,
    private val configRepository: ConfigDataContract.Repository,
) : BaseViewModel<PickUpDropOffState, PickUpDropOffEvent>(),
    FavouriteDelegate by favouriteDelegate {

    /**
     * Each view model gets a new random session token, and every pick-up search during its life
     * sends that same token.
     */
    override fun initState(): PickUpDropOffState = PickUpDropOffState(sessionToken = UUID.randomUUID().toString())

    /**
     * Starts as a default PUDOAddressConfig and is replaced only when the repository returns a
     * non-null config.
     */
    private val _configState = MutableStateFlow(PUDOAddressConfig())
    val configState: StateFlow<PUDOAddressConfig> = _configState.asStateFlow()

    /** The saved places mapped for display (the pieces call it placesUiMapper). */
    internal val placesUiMapper: SavedPlaceUiMapper get() = savedPlaceUiMapper

    /**
     * The pending debounced search. Each text change cancels it and starts a new one.
     */
    private var searchJob: Job? = null
    /**
     * The last searched text and field, which retry replays; null until the first search runs.
     */
    private var lastSearch: LastSearch? = null
    /**
     * Set by the first init, so later calls (for example after the view is re-created) change
     * nothing.
     */
    private var initialised = false

    fun isConnectivityMonitoringEnabled(): Boolean = appConfigDelegate.isConnectivityMonitoringEnabled

    fun isODRDEnabled(): Boolean = configRepository.isGoogleOdrdEnabled()

    /** Takes the screen's arguments once (a re-created view keeps what the rider chose since). */
    fun init(args: PickUpDropOffArgs) {
        if (initialised) return
        initialised = true
        // The booking map's "add stop" asks for a second drop-off field, focused while it is empty.
        val addStop = args.clickedMarkerType == com.ralrivio.core.base.MarkerClickType.ADD_SECOND_DESTINATION
        // Focus goes to the first thing still missing. With no pick-up it goes to the pick-up.
        // With "add stop" and no second drop-off it goes to the second drop-off. Otherwise it goes
        // to the first drop-off. For example, a given pick-up, a click on add stop and no second
        // drop-off give Destination2.
        val focus = when {
            args.pickup == null -> InputAddress.PickUp
            addStop && args.secondDestination == null -> InputAddress.Destination2
            else -> InputAddress.Destination
        }
        // The field texts start as the given addresses' names, or empty when an address is absent.
        // The favourite feature starts switched off.
        updateState {
            copy(
                pickup = args.pickup,
                destination = args.firstDestination,
                secondDestination = args.secondDestination,
                enabledSecondDestination = args.secondDestination != null || addStop,
                inputPickUp = args.pickup?.name.orEmpty(),
                inputDestination = args.firstDestination?.name.orEmpty(),
                inputSecondDestination = args.secondDestination?.name.orEmpty(),
                driverNotes = args.driverNotes,
                cacheAddressSource = args.cacheAddressSource,
                focusedInput = focus,
                enableFavouriteFeature = false,
            )
        }
        // Each load runs in its own coroutine, so the loads proceed concurrently and none waits
        // for another.
        viewModelScope.launch {
            configRepository.getPUDOAddressConfig()?.let { _configState.value = it }
        }
        viewModelScope.launch { getSuggestedDestinationAddresses() }
        // The favourite list is collected for the view model's whole life, so every later change
        // reaches the state through applyFavouriteList.
        viewModelScope.launch {
            favouriteDelegate.getFavouriteList().collect { applyFavouriteList(it) }
        }
        viewModelScope.launch {
            // A failure while loading favourites is caught, so journeys still load. Journeys are
            // collected only when the use case succeeds; otherwise nothing happens.
            runCatching { favouriteDelegate.loadFavourites() }
            val journeys = getJourneysUseCase()
            if (journeys is Result.Success) journeys.data.collect { applyFetchedJourneys(it) }
        }
        viewModelScope.launch {
            val airports = getAirportLocationsAddressUseCase()
            // Airports are set once on success; an error leaves the list as it was.
            if (airports is Result.Success) updateState { copy(airportLocations = airports.data) }
        }
    }

    fun setLoading(loading: Boolean) {
        updateState { copy(isLoading = loading) }
    }

    fun onTabSelected(tab: DestinationTab) {
        updateState { copy(currentTab = tab) }
    }

    fun onInputFocused(input: InputAddress) {
        // Focusing the field that is already focused returns early, so repeated focus callbacks do
        // not reload suggestions.
        if (viewStateValue.focusedInput == input) return
        updateState { copy(focusedInput = input) }
        // the suggestions list serves the focused field: a pick-up field shows pick-up suggestions
        viewModelScope.launch { getSuggestedDestinationAddresses() }
    }

    /**
     * The rider typed into [input]: the field's chosen address is dropped and, after a short pause,
     * the text is searched (an empty field shows the suggestions again).
     */
    fun onInputChanged(input: InputAddress, text: String) {
        // Typing clears that field's chosen address, so onAddressSelected treats the field as
        // empty and can move focus back to it. InputAddress.None leaves the state unchanged.
        updateState {
            when (input) {
                InputAddress.PickUp -> copy(inputPickUp = text, pickup = null, focusedInput = input)
                InputAddress.Destination -> copy(inputDestination = text, destination = null, focusedInput = input)
                InputAddress.Destination2 -> copy(inputSecondDestination = text, secondDestination = null, focusedInput = input)
                InputAddress.None -> this
            }
        }
        // Debounce: with 400 ms, typing "a", "ab" and "abc" 100 ms apart cancels the first two
        // jobs. Only "abc" is searched, 400 ms after the last key.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE_MS)
            search(input, text)
        }
    }

    private suspend fun search(input: InputAddress, text: String) {
        // Stored before the request is made, so retry can replay a search that failed.
        lastSearch = LastSearch(text, input)
        updateState { copy(searchString = text, isOffline = false) }
        // Blank text, spaces included, reloads the suggestions instead of searching.
        if (text.isBlank()) {
            getSuggestedDestinationAddresses()
            return
        }
        setLoading(true)
        if (input.isPickUp) {
            // The location may be null, and the coordinates are then sent as null.
            val location = localLocationProvider.location.value
            val result = pickupUseCase(
                NgpSearchPickupUseCase.Params(
                    searchString = text,
                    latitude = location?.latitude,
                    longitude = location?.longitude,
                    sessionToken = viewStateValue.sessionToken,
                )
            )
            when (result) {
                is Result.Success -> updateState {
                    // Saved-place names are applied to the results, and loading is cleared in the
                    // same update.
                    copy(suggestedLocation = mapCustomName(result.data), isLoading = false, searchString = text)
                }
                is Result.Error -> {
                    setLoading(false)
                    handleSearchError(result.throwable)
                }
                else -> setLoading(false)
            }
        } else {
            // Typed text in either drop-off field goes through runFirstDestinationSearch.
            runFirstDestinationSearch(text)
        }
    }

    /** The offline screen's "try again": the last search runs again. */
    fun retry() {
        updateState { copy(isOffline = false) }
        // Read before launching, so the replay uses the search as it stood when try again was
        // tapped.
        val last = lastSearch
        viewModelScope.launch {
            if (last == null) getSuggestedDestinationAddresses() else search(last.inputType, last.input)
        }
    }

    /** The suggestions shown while no text is typed: pick-up ones near the rider, or recent drop-offs. */
    suspend fun getSuggestedDestinationAddresses() {
        // The suggestions depend on the field focused when this is called: pick-up suggestions
        // near the rider's location, or the destination suggestions otherwise.
        val result = if (viewStateValue.focusedInput.isPickUp) {
            val location = localLocationProvider.location.value
            getSuggestionsPickupUseCase(NgpGetSuggestionsPickupUseCase.Params(location?.latitude, location?.longitude))
        } else {
            getSuggestionsDestinationUseCase()
        }
        when (result) {
            is Result.Success -> updateState {
                // searchString is cleared, so the suggestions carry no search highlight.
                copy(suggestedLocation = mapCustomName(result.data), isLoading = false, searchString = "")
            }
            is Result.Error -> {
                setLoading(false)
                handleSearchError(result.throwable)
            }
            else -> setLoading(false)
        }
    }

    /** A network failure shows the offline screen; any other failure the error dialog. */
    fun handleSearchError(throwable: Throwable) {
        // IOException and its subclasses count as offline.
        if (throwable is IOException) {
            updateState { copy(isOffline = true) }
        } else {
            emitEvent(PickUpDropOffEvent.Error.ShowErrorDialog(throwable))
        }
    }

    /** Addresses that are saved places carry the saved place's name and id. */
    fun mapCustomName(addresses: List<NgpAddress>): List<NgpAddress> {
        val favourites = viewStateValue.favourites
        // With no favourites, the list is returned as it is.
        if (favourites.isEmpty()) return addresses
        return addresses.map { address ->
            val favourite = favourites.firstOrNull { it.addrRef.isNotEmpty() && it.addrRef == address.addrRef }
            if (favourite == null) address
            else address.copy(name = favourite.displayName.ifEmpty { address.name }, favId = favourite.favID)
        }
    }

    /**
     * An address was picked for the focused field. The same place for pick-up and drop-off (or both
     * drop-offs) is refused; otherwise the focus moves to the next empty field, and once every field
     * in use holds an address the booking opens.
     */
    fun onAddressSelected(address: NgpAddress) {
        val state = viewStateValue
        // With no field focused, the address fills the pick-up when none is set, and the first
        // drop-off otherwise.
        val input = if (state.focusedInput.isNothing) {
            if (state.pickup == null) InputAddress.PickUp else InputAddress.Destination
        } else state.focusedInput
        // An address without a ref skips every duplicate check below.
        val ref = address.addrRef
        when (input) {
            InputAddress.PickUp -> if (ref != null && (ref == state.destination?.addrRef || ref == state.secondDestination?.addrRef)) {
                emitEvent(PickUpDropOffEvent.Error.SameLocation); return
            }
            InputAddress.Destination -> if (ref != null && ref == state.pickup?.addrRef) {
                emitEvent(PickUpDropOffEvent.Error.SameLocation); return
            } else if (ref != null && ref == state.secondDestination?.addrRef) {
                emitEvent(PickUpDropOffEvent.Error.SameDestination); return
            }
            InputAddress.Destination2 -> if (ref != null && ref == state.pickup?.addrRef) {
                emitEvent(PickUpDropOffEvent.Error.SameLocation); return
            } else if (ref != null && ref == state.destination?.addrRef) {
                emitEvent(PickUpDropOffEvent.Error.SameDestination); return
            }
            InputAddress.None -> return
        }
        updateState {
            val chosen = when (input) {
                InputAddress.PickUp -> copy(pickup = address, inputPickUp = address.name.orEmpty())
                InputAddress.Destination -> copy(destination = address, inputDestination = address.name.orEmpty())
                else -> copy(secondDestination = address, inputSecondDestination = address.name.orEmpty())
            }
            // Focus moves to the first missing address in the order pick-up, drop-off, then second
            // drop-off when enabled. If nothing is missing, focus becomes None and
            // isReadyToBooking is true. For example, with a pick-up set, a drop-off picked now and
            // no second stop, focus becomes None and ToBooking is emitted.
            val next = when {
                chosen.pickup == null -> InputAddress.PickUp
                chosen.destination == null -> InputAddress.Destination
                chosen.enabledSecondDestination && chosen.secondDestination == null -> InputAddress.Destination2
                else -> InputAddress.None
            }
            chosen.copy(focusedInput = next, isReadyToBooking = next.isNothing, searchString = "")
        }
        // When not ready, suggestions are reloaded for the newly focused field.
        if (viewStateValue.isReadyToBooking) {
            emitEvent(PickUpDropOffEvent.Navigation.ToBooking)
        } else {
            viewModelScope.launch { getSuggestedDestinationAddresses() }
        }
    }

    fun onFavouritePlaceClicked(favId: String) {
        // An unknown favourite id is ignored.
        val favourite: NgpFavorite = viewStateValue.favourites.firstOrNull { it.favID == favId } ?: return
        onAddressSelected(
            if (viewStateValue.focusedInput.isPickUp) favourite.asPickUpAddress() else favourite.asDestinationAddress()
        )
    }

    fun onJourneyClicked(journey: com.ralrivio.ngp.car_ride_data.domain.Journey) {
        emitEvent(PickUpDropOffEvent.Navigation.ToJourneyConfirmPickUp(journey))
    }

    /** Opens the map to place the focused field's address (the pick-up when none is focused). */
    fun onMapButtonClicked() {
        val state = viewStateValue
        // The designation comes from the focused field, or the pick-up when none is focused. The
        // pick-up opens the pick-up confirmation; any other field opens address selection that can
        // proceed to booking.
        val designation = if (state.focusedInput.isNothing) InputAddress.PickUp.asDesignationValue
        else state.focusedInput.asDesignationValue
        val mode = if (designation == InputAddress.PickUp.asDesignationValue) {
            ConfirmAddressMode.ConfirmPickUp(backShouldOpenPUDO = true)
        } else {
            ConfirmAddressMode.SelectAddress(designation, canProceedToBooking = true)
        }
        emitEvent(PickUpDropOffEvent.Navigation.ToSelectFromMap(mode, CacheAddressSource.SEARCHING))
    }

    /** "Add drop-off later": the booking opens with the pick-up alone. */
    fun updateSkipDropOff() {
        updateState {
            // Both drop-offs and their texts are cleared and the second field is disabled. The
            // state is ready only if a pick-up exists; otherwise no event is emitted.
            copy(destination = null, secondDestination = null, enabledSecondDestination = false,
                inputDestination = "", inputSecondDestination = "", isReadyToBooking = pickup != null)
        }
        if (viewStateValue.isReadyToBooking) emitEvent(PickUpDropOffEvent.Navigation.ToBooking)
    }

    fun onImeVisibilityChanged(visible: Boolean) {
        updateState { copy(isImeVisible = visible) }
    }

    companion object {
        /**
         * How long the text must stay unchanged before a typed search runs.
         */
        const val SEARCH_DEBOUNCE_MS = 400L
    }
}
