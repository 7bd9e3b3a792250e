/*
 * Backs a pickup and drop-off address picker. It gathers suggested addresses (calendar events,
 * recents and repository suggestions) and live search results for the pickup, first destination
 * and second destination fields, and publishes each result as an Outcome on one shared LiveData.
 * Suggestion loads run in viewModelScope on the injected dispatcher but fetch network results
 * through RxJava chains, whose subscriptions all go into the injected CompositeDisposable that
 * onCleared disposes. Each search field owns a lazily created PublishSubject piped through
 * switchMap. Favourite custom names are merged into suggestion lists from the places StateFlow,
 * which only fetchHomeAndWorkAddress fills, so names appear only after that call has emitted.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.FavouriteDomain
import com.ralrivio.core.model.taxi.selectedAddressRef
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.repository.favourite.FavouriteDataContract
import com.ralrivio.taxi_data.repository.pickupdropoff.PickupDropOffDataContract
import com.ralrivio.taxi_data.repository.shortcut.ShortcutRepository
import com.ralrivio.taxi_data.usecase.ridelanding.GetSortedSavedPlacesUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import unnamed.PlaceUiItem
import unnamed.PlacesUiMapper
import unnamed.ss4
import unnamed.yub
import java.util.UUID

/**
 * Location cache and airport restriction members are forwarded by Kotlin delegation to the
 * injected delegates, so a call such as updateAirportShowedScreen in changePickupPoint runs on
 * airportRestrictionDelegate.
 */
class PickupDropOffViewModel(
    private val configRepository: ConfigDataContract.Repository,
    private val repository: PickupDropOffDataContract.Repository,
    private val shortcutRepository: ShortcutRepository,
    private val favouriteRepository: FavouriteDataContract.Repository,
    private val compositeDisposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val placesUiMapper: PlacesUiMapper,
    private val getSortedSavedPlacesUseCase: GetSortedSavedPlacesUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel(), LocationCacheDelegate by locationCacheDelegate, AirportRestrictionDelegate by airportRestrictionDelegate {

    /**
     * Created on the first searchPickupAddresses call, which also subscribes its switchMap chain
     * once; later calls only push new queries into it.
     */
    private lateinit var pickupPublishSubject: PublishSubject<String>

    /**
     * Session tokens are read inside the switchMap lambda when a query is mapped, so each search
     * method stores its token before calling onNext; swapping that order would send the previous
     * token with the new query.
     */
    private var pickupSessionToken: String = ""

    private var firstDestSessionToken: String = ""

    private var secondDestSessionToken: String = ""

    private lateinit var firstDestPublishSubject: PublishSubject<String>

    private lateinit var secondDestPublishSubject: PublishSubject<String>

    /**
     * One-shot flag: refreshSuggestionCompletable clears it when it issues a refresh, so
     * deleteFavourite or markRefreshSuggestions cause a single refresh on the next suggestion load
     * that reaches the repository.
     */
    private var refreshSuggestionsNeeded: Boolean = false

    /**
     * Set by the last suggestion load (true for pickup, false for destinations) and read by
     * deleteFavourite to reload the matching list; the search methods leave it unchanged.
     */
    private var isPickupMode: Boolean = false

    /**
     * While null, every repository call that takes a position gets empty strings for latitude and
     * longitude.
     */
    private var currentLocation: Location? = null
    /**
     * Copied into every posted CN3PlusCompatAddressList; suggestion loads set it true, search
     * results set it to the negation of isCN3PlusEnabled.
     */
    private var favouriteFeatureEnabled: Boolean = false

    private var navigateFromCCConnect: Boolean = false
    /**
     * Stays true until setPickUpGetFromMap changes it.
     */
    private var pickUpGetFromMap: Boolean = true

    private val selectedPickupAddressDomain: MutableLiveData<AddressDomain> = MutableLiveData()
    private val selectedFirstDestinationAddressDomain: MutableLiveData<AddressDomain> = MutableLiveData()
    private val selectedSecondDestinationAddressDomain: MutableLiveData<AddressDomain> = MutableLiveData()

    /**
     * Starts false and is exposed read-only through hasShownAirportWelcomeDialog.
     */
    private val isAirportPrompt: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Shared by all three fields and by both the suggestion and search paths, so the last post
     * wins whichever field issued it.
     */
    private val addressSuggestionsOutcome: MutableLiveData<Outcome<CN3PlusCompatAddressList>> = MutableLiveData()
    /**
     * Receives only deleteFavourite failures.
     */
    private val favouriteOutcome: MutableLiveData<Outcome<List<FavouriteEntity>>> = MutableLiveData()

    /**
     * Null until fetchHomeAndWorkAddress collects; mapCustomName reads it to attach favourite
     * names.
     */
    private val _places = MutableStateFlow<List<FavouriteEntity>?>(null)
    val places = _places.asStateFlow()
    private val _placesUiState = MutableStateFlow<List<PlaceUiItem>?>(null)
    val placesUiState = _placesUiState.asStateFlow()
    /**
     * Read from config on first access and cached for the ViewModel's lifetime; it decides whether
     * recent addresses join destination suggestions and what enableFavouriteFeature is for search
     * results.
     */
    private val isCN3PlusEnabled by lazy {configRepository.isGoogleOdrdEnabled()}
    /**
     * Idle means no dialog; showAddressDialog and resetDialogState switch between the two states.
     */
    private val _showPlaceDialog = MutableStateFlow<PickupDropOffDialogState>(PickupDropOffDialogState.Idle)
    val dialogState = _showPlaceDialog.asStateFlow()



    /**
     * Start observing no matter what
     */
    fun observeFavourites(): LiveData<List<FavouriteEntity>> {
        // Starts a favourites fetch and returns the repository's LiveData straight away, without
        // waiting for that fetch.
        fetchFavourites()
        return favouriteRepository.getFavouritesAsLiveData()
    }

    fun fetchHomeAndWorkAddress() {
        // collect suspends for as long as the flow emits, and each emission replaces both the raw
        // places and their mapped UI items.
        viewModelScope.launch(dispatcher) {
            val favoritesResult = getSortedSavedPlacesUseCase(
                GetSortedSavedPlacesUseCase.Param(false, true)
            )

            // Only a successful result is collected; on failure both state flows keep their
            // previous values.
            if (favoritesResult.isSuccess()) {
                favoritesResult.data?.collect { flowData ->
                    _places.value = flowData
                    _placesUiState.value = placesUiMapper(flowData)
                }
            } else {
                yub.a.a("Error getSortedSavedPlacesUseCase")
            }
        }
    }


    /**
     * Keeps the first address per selectedAddressRef and caps the list at 10; for 12 addresses
     * where two share a ref, 11 remain and the first 10 are kept.
     */
    private fun distinctDestSuggestions(suggestions: List<AddressDomain>) = suggestions.distinctBy { it.selectedAddressRef }.take(10)

    /**
     * Returns the refresh when flagged, else an already-completed Completable, so callers can
     * always chain andThen onto it.
     */
    private fun refreshSuggestionCompletable(): Completable {
        return if (refreshSuggestionsNeeded) {
            // Cleared before the refresh is built, so a refresh that fails is not repeated on the
            // next load.
            refreshSuggestionsNeeded = false
            repository.refreshSuggestions(
                currentLocation?.let {
                    it.latitude.toString()
                }.orEmpty(),
                currentLocation?.let {
                    it.longitude.toString()
                }.orEmpty()
            )
        } else {
            Completable.complete()
        }
    }

    /**
     * Runs on the dispatcher with no outcome posted for it.
     */
    fun addRecentAddress(addressDomain: AddressDomain) {
        viewModelScope.launch(dispatcher){
            repository.addRecentAddress(addressDomain)
        }
    }

    /**
     * At most one calendar event, the first returned, leads the pickup list, and repository
     * suggestions are always requested after it.
     */
    fun getSuggestedPickupAddresses() {
        isPickupMode = true
        // setValue needs the main thread, so callers must invoke this from it; results from the
        // coroutine and Rx callbacks arrive through postValue instead.
        addressSuggestionsOutcome.value = Outcome.loading(true)
        val from = LocalDateTime.now().atZone(ZoneId.systemDefault()).M().d0()
        val to =
            LocalDateTime.now().B0(6L).atZone(ZoneId.systemDefault()).M().d0()
        viewModelScope.launch(dispatcher) {
            val collectedAddresses = ArrayList<AddressDomain>()
            val upcomingCalendarEvents = repository.getUpcomingCalendarEvents(from, to)
            if (upcomingCalendarEvents.isNotEmpty()) {
                collectedAddresses.add(upcomingCalendarEvents.first())
            }
            // A pending refresh completes before pickup suggestions are requested, and a refresh
            // error skips the request and goes to onPickupSearchError.
            val addressesSource = refreshSuggestionCompletable().andThen(
                repository.getPickupSuggestions(
                    currentLocation?.let {
                        it.latitude.toString()
                    }.orEmpty(), currentLocation?.let {
                        it.longitude.toString()
                    }.orEmpty()
                )
            ).performOnBackOutOnMain(scheduler)
            // The collected list passes through mapCustomName without deduplication or a size cap,
            // unlike the destination path.
            val suggestions = addressesSource.subscribe({ suggestions ->
                collectedAddresses.addAll(suggestions)
                favouriteFeatureEnabled = true
                addressSuggestionsOutcome.postValue(
                    Outcome.success(
                        CN3PlusCompatAddressList(
                            addressList = mapCustomName(collectedAddresses),
                            enableFavouriteFeature = favouriteFeatureEnabled
                        )
                    )
                )
            }, { error ->
                onPickupSearchError(error)
            })
            // Adding to compositeDisposable ties the subscription to onCleared.
            suggestions.addTo(compositeDisposable)
        }
    }

    /**
     * First and second destination suggestions share one load; nothing in it distinguishes the two
     * fields.
     */
    fun getSuggestedFirstDestinationAddresses() {
        getSuggestedDestinationAddresses()
    }

    fun getSuggestedSecondDestinationAddresses() {
        getSuggestedDestinationAddresses()
    }

    /**
     * With 3 calendar events and isCN3PlusEnabled false, 8 recents bring the list to 11, so the
     * network source is skipped and the first 10 distinct entries are posted; with the flag true
     * recents are skipped, 3 is under 10, and repository suggestions are appended.
     */
    private fun getSuggestedDestinationAddresses() {
        isPickupMode = false
        addressSuggestionsOutcome.value = Outcome.loading(true)
        val from = LocalDateTime.now().atZone(ZoneId.systemDefault()).M().d0()
        val to =
            LocalDateTime.now().B0(6L).atZone(ZoneId.systemDefault()).M().d0()
        viewModelScope.launch(dispatcher) {
            val collectedAddresses = ArrayList<AddressDomain>()
            val upcomingCalendarEvents = repository.getUpcomingCalendarEvents(from, to)
            collectedAddresses.addAll(upcomingCalendarEvents)
            // Recent and suggested addresses only top up a list of fewer than 10
            if (collectedAddresses.size < 10 && !isCN3PlusEnabled) {
                val recentAddresses = repository.getRecentAddresses()
                collectedAddresses.addAll(recentAddresses)
            }

            if (collectedAddresses.size < 10) {
                val addressesSource = refreshSuggestionCompletable().andThen(
                    repository.getDestinationSuggestions(
                        currentLocation?.let {
                            it.latitude.toString()
                        }.orEmpty(), currentLocation?.let {
                            it.longitude.toString()
                        }.orEmpty()
                    )
                ).performOnBackOutOnMain(scheduler)
                val suggestions = addressesSource.subscribe({ suggestions ->
                    yub.a.a("HAH : DES SUG %s", ss4().t(suggestions))
                    collectedAddresses.addAll(suggestions)
                    favouriteFeatureEnabled = true
                    addressSuggestionsOutcome.postValue(
                        Outcome.success(
                            CN3PlusCompatAddressList(
                                addressList = mapCustomName(distinctDestSuggestions(collectedAddresses)),
                                enableFavouriteFeature = favouriteFeatureEnabled
                            )
                        )
                    )
                }, { error ->
                    onDestinationError(error)
                })
                suggestions.addTo(compositeDisposable)
            }else {
                favouriteFeatureEnabled = true
                addressSuggestionsOutcome.postValue(
                    Outcome.success(
                        CN3PlusCompatAddressList(
                            addressList = mapCustomName(distinctDestSuggestions(collectedAddresses)),
                            enableFavouriteFeature = favouriteFeatureEnabled
                        )
                    )
                )
            }

        }


    }

    /**
     * Maps the failure type to a matching Outcome: network and invalid-token failures get their
     * own states, any other error a generic failure.
     */
    private fun onDestinationError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                addressSuggestionsOutcome.postValue(Outcome.networkFailure(error))
            }

            is InvalidTokenException -> {
                addressSuggestionsOutcome.postValue(Outcome.invalidToken(error))
            }

            else -> {
                addressSuggestionsOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    fun searchPickupAddresses(input: String, sessionToken: String) {
        yub.a.a("Calling searchPickupAddresses")
        addressSuggestionsOutcome.value = Outcome.loading(true)
        if (!::pickupPublishSubject.isInitialized) {
            pickupPublishSubject = PublishSubject.create()
            // switchMap disposes the previous in-flight search when a new query arrives, so
            // results of a superseded query are not posted once it is replaced.
            pickupPublishSubject.switchMap { query: String ->
                val addressesSource = repository.searchPickupAddresses(
                    query, currentLocation?.let {
                        it.latitude.toString()
                    }.orEmpty(), currentLocation?.let { it.longitude.toString() }.orEmpty(), pickupSessionToken
                ).performOnBackOutOnMain(scheduler)
                    .doOnError { error -> onPickupSearchError(error) }
                    .onErrorResumeNext(Observable.empty())
                // doOnError reports an inner failure and onErrorResumeNext swaps it for an empty
                // stream, so one failed query leaves the subject subscribed for the next one.
                addressesSource
            }.subscribe({ suggestions ->
                favouriteFeatureEnabled = !isCN3PlusEnabled
                // Search results are posted as returned, without mapCustomName or deduplication.
                addressSuggestionsOutcome.postValue(
                    Outcome.success(
                        CN3PlusCompatAddressList(
                            addressList = suggestions,
                            enableFavouriteFeature = favouriteFeatureEnabled
                        )
                    )
                )
            }, { error ->
                onPickupSearchError(error)
            }).addTo(compositeDisposable)
        }
        pickupSessionToken = sessionToken
        pickupPublishSubject.onNext(input)
    }

    /**
     * Same mapping as onDestinationError, shared by pickup suggestion loads and pickup searches.
     */
    private fun onPickupSearchError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                addressSuggestionsOutcome.postValue(Outcome.networkFailure(error))
            }

            is InvalidTokenException -> {
                addressSuggestionsOutcome.postValue(Outcome.invalidToken(error))
            }

            else -> {
                addressSuggestionsOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    /**
     * Mirrors searchPickupAddresses with its own subject and token, but the destination search is
     * sent without the current location.
     */
    fun searchFirstDestinationAddresses(input: String, sessionToken: String) {
        yub.a.a("Calling searchDestinationAddresses")
        addressSuggestionsOutcome.value = Outcome.loading(true)
        if (!::firstDestPublishSubject.isInitialized) {
            firstDestPublishSubject = PublishSubject.create()
            firstDestPublishSubject.switchMap { query: String ->
                val addressesSource =
                    repository.searchDestinationAddresses(query, firstDestSessionToken)
                        .performOnBackOutOnMain(scheduler)
                        .doOnError { error -> onFirstDestinationError(error) }
                        .onErrorResumeNext(Observable.empty())
                addressesSource
            }.subscribe({ suggestions ->
                favouriteFeatureEnabled = !isCN3PlusEnabled
                addressSuggestionsOutcome.postValue(
                    Outcome.success(
                        CN3PlusCompatAddressList(
                            addressList = suggestions,
                            enableFavouriteFeature = favouriteFeatureEnabled
                        )
                    )
                )
            }, { error ->
                onFirstDestinationError(error)
            }).addTo(compositeDisposable)
        }
        firstDestSessionToken = sessionToken
        firstDestPublishSubject.onNext(input)
    }

    /**
     * Same mapping as onDestinationError, for first-destination searches.
     */
    private fun onFirstDestinationError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                addressSuggestionsOutcome.postValue(Outcome.networkFailure(error))
            }

            is InvalidTokenException -> {
                addressSuggestionsOutcome.postValue(Outcome.invalidToken(error))
            }

            else -> {
                addressSuggestionsOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    /**
     * Uses a subject separate from the first destination, so typing in one field does not cancel
     * the other field's in-flight search through switchMap.
     */
    fun searchSecondDestinationAddresses(input: String, sessionToken: String) {
        yub.a.a("Calling searchSecondDestinationAddresses")
        addressSuggestionsOutcome.value = Outcome.loading(true)
        if (!::secondDestPublishSubject.isInitialized) {
            secondDestPublishSubject = PublishSubject.create()
            secondDestPublishSubject.switchMap { query: String ->
                val addressesSource =
                    repository.searchDestinationAddresses(query, secondDestSessionToken)
                        .performOnBackOutOnMain(scheduler)
                        .doOnError { error -> onSecondDestinationError(error) }
                        .onErrorResumeNext(Observable.empty())
                addressesSource
            }.subscribe({ suggestions ->
                favouriteFeatureEnabled = !isCN3PlusEnabled
                addressSuggestionsOutcome.postValue(
                    Outcome.success(
                        CN3PlusCompatAddressList(
                            addressList = suggestions,
                            enableFavouriteFeature = favouriteFeatureEnabled
                        )
                    )
                )
            }, { error ->
                onSecondDestinationError(error)
            }).addTo(compositeDisposable)
        }
        secondDestSessionToken = sessionToken
        secondDestPublishSubject.onNext(input)
    }

    /**
     * Same mapping as onDestinationError, for second-destination searches.
     */
    private fun onSecondDestinationError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                addressSuggestionsOutcome.postValue(Outcome.networkFailure(error))
            }

            is InvalidTokenException -> {
                addressSuggestionsOutcome.postValue(Outcome.invalidToken(error))
            }

            else -> {
                addressSuggestionsOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    /**
     * Loading is set on the calling thread and cleared only when the delete stream completes.
     */
    fun deleteFavourite(addressEntity: AddressDomain) {
        addressSuggestionsOutcome.value = Outcome.loading(true)
        val favouritesSource =
            favouriteRepository.deleteFavourite(addressEntity).performOnBackOutOnMain(scheduler)
        val subscription = favouritesSource.doOnComplete {
            setLoadingFalse()
        }.subscribe({
            // A false result leaves the list untouched; true forces a refresh and reloads
            // suggestions for the mode of the last suggestion call.
            if (it) {
                refreshSuggestionsNeeded = true
                if (isPickupMode) {
                    getSuggestedPickupAddresses()
                } else {
                    getSuggestedDestinationAddresses()
                }
            }
        }, {
            // Delete failures go to favouriteOutcome, not to the suggestion LiveData.
            onDeleteFavouriteError(it)
        })
        subscription.addTo(compositeDisposable)
    }

    private fun setLoadingFalse() {
        addressSuggestionsOutcome.value = Outcome.loading(false)
    }

    private fun onDeleteFavouriteError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                favouriteOutcome.postValue(Outcome.networkFailure(error))
            }

            is InvalidTokenException -> {
                favouriteOutcome.postValue(Outcome.invalidToken(error))
            }

            else -> {
                favouriteOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    fun addRecentlyUsedShortcut(entity: FavouriteDomain) {
        yub.a.a("addShortcuts")
        shortcutRepository.addShortcut(entity)
    }

    /**
     * Random UUID string; callers pass it to a search method, which attaches it to every query of
     * that field until a new one is passed.
     */
    fun generateNewSessionToken(): String {
        return UUID.randomUUID().toString()
    }

    fun getFavouriteOutcome() = favouriteOutcome

    fun getAddressSuggestionsOutcome() = addressSuggestionsOutcome

    /**
     * Makes the next suggestion load that reaches the repository refresh suggestions first.
     */
    fun markRefreshSuggestions() {
        refreshSuggestionsNeeded = true
    }


    private fun fetchFavourites() {
        // The Rx subscription is made inside the coroutine while results are delivered through the
        // scheduler, and they are only logged.
        viewModelScope.launch(dispatcher) {
            favouriteRepository.fetchFavourites(true).performOnBackOutOnMain(scheduler)
                .subscribe({
                    yub.a.a("fetchFavourites = $it")
                }, {
                    yub.a.b(it)
                }).addTo(compositeDisposable)
        }

    }

    fun updateShowAirportPromptInPUDO(isShow: Boolean) {
        // postValue lets any thread call this.
        isAirportPrompt.postValue(isShow)
    }

    /**
     * Hides the airport prompt and tells the airport delegate that no screen is showing.
     */
    fun changePickupPoint(){
        isAirportPrompt.postValue(false)
        updateAirportShowedScreen(ARScreen.NONE)
    }

    fun getCurrentLocation() = currentLocation

    fun setCurrentLocation(location: Location?) {
        currentLocation = location
    }

    /**
     * Disposing the shared CompositeDisposable ends every search subject chain and pending
     * suggestion load added to it.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Returned as MutableLiveData so the screen can set the selected addresses directly; nothing
     * in this class writes them.
     */
    fun getSelectedPickupAddressDomain() = selectedPickupAddressDomain

    fun getSelectedFirstDestinationAddressDomain() = selectedFirstDestinationAddressDomain

    fun getSelectedSecondDestinationAddressDomain() = selectedSecondDestinationAddressDomain

    /**
     * Read-only view of isAirportPrompt.
     */
    val hasShownAirportWelcomeDialog: LiveData<Boolean>
        get() = isAirportPrompt

    fun setPickUpGetFromMap(pickUpGetFromMap: Boolean) {
        this.pickUpGetFromMap = pickUpGetFromMap
    }

    fun isPickUpGetFromMap() = pickUpGetFromMap
    fun setNavigateFromCCConnect(navigateFromCCConnect: Boolean) {
        this.navigateFromCCConnect = navigateFromCCConnect
    }

    fun showAddressDialog(address: AddressDomain) {
        _showPlaceDialog.value = PickupDropOffDialogState.Address(address)
    }

    fun resetDialogState() {
        _showPlaceDialog.value = PickupDropOffDialogState.Idle
    }


    /**
     * Returns the input unchanged while places is null or empty. Otherwise each favourite id maps
     * to its customName, or its name if that is null, and each address with a non-empty
     * favouriteId gets its customName from that map, which is null when the id is not among
     * places. Example: place id "h" with customName null and name "Home" gives an address with
     * favouriteId "h" the customName "Home".
     */
    private fun mapCustomName(addresses: List<AddressDomain>) = places.value?.takeIf { it.isNotEmpty() }?.let { entityList ->
        val nameMap = entityList.associate { it.id to (it.customName ?: it.name) }

        addresses.map {   address ->
            if (address.favouriteId.isNotEmpty()) {
                address.copy(
                    favouriteId = address.favouriteId,
                    customName = nameMap[address.favouriteId]
                )
            } else {
                address
            }
        }
    } ?: addresses

    /**
     * Payload of every successful suggestion or search Outcome: the addresses plus the value
     * favouriteFeatureEnabled held when it was posted.
     */
    data class CN3PlusCompatAddressList(
        val addressList: List<AddressDomain>,
        val enableFavouriteFeature: Boolean
    )

}
