/*
 * A view model for a screen that searches, picks and saves a favourite address, optionally
 * pre-filled with the stored home or work entry. Screen data lives in one StateFlow, while errors
 * and save outcomes go out through shared flows that are emitted from viewModelScope. Repository
 * calls are RxJava observables run through performOnBackOutOnMain, and their subscriptions are
 * collected in compositeDisposable until onCleared. Search bridges Rx into a cancellable
 * coroutine. setupForAddress should run before saving, because the analytics label and screen name
 * read the flags and source it stores; otherwise they fall back to "Other" and "savedPlaces".
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.AddressMapper
import com.ralrivio.taxi_data.repository.managefavourites.homeandwork.AddEditHomeWorkDataContract
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AddEditFavouriteAddressViewModel(
    private val repository: AddEditHomeWorkDataContract.Repository,
    private val compositeDisposable: CompositeDisposable,
    private val scheduler: Scheduler
) : BaseComposeViewModel() {


    /**
     * Holds the pending search, so each new query can cancel the one before it.
     */
    private var searchJob: Job? = null
    private var isHome: Boolean = false
    private var isWork: Boolean = false

    private var analyticsSource: String? = null

    private val viewStateFlow = MutableStateFlow(AddEditFavouriteAddressState())
    val viewState = viewStateFlow.asStateFlow()

    private val errorFlow = MutableSharedFlow<Throwable>()
    val errorState = errorFlow.asSharedFlow()

    private val saveSuccessFlow = MutableSharedFlow<Boolean>()
    val saveSuccess = saveSuccessFlow.asSharedFlow()


    private val loadingFlow = MutableSharedFlow<Boolean>()
    val loadingState = loadingFlow.asSharedFlow()

    private fun updateFrequentAddresses(addresses: List<AddressDomain>) {
        viewStateFlow.update { it.copy(frequentAddresses = addresses) }
    }

    private fun fetchHomeOrWorkSource(isHome: Boolean): Observable<FavouriteEntity> {
        return if (isHome) Observable.just(repository.home) else Observable.just(repository.work)
    }

    private fun applyHomeOrWorkEntity(isHome: Boolean, address: FavouriteEntity) {
        // Id "-1" (home) or "-2" (work) yields no address
        val addressDomain = if ((isHome && address.id != "-1") || (!isHome && address.id != "-2")) {
            AddressMapper.extractPickup(address)
        } else null
        // Both fields take the same value, so a placeholder id clears any address chosen earlier.
        viewStateFlow.update {
            it.copy(
                selectedAddress = addressDomain,
                pickupAddress = addressDomain
            )
        }
    }

    /**
     * Example: isHome true and pickup name "Flat" gives action "Edit" with label "Home". A null
     * pickup gives "Add". A null name also gives "Edit", since null?.isEmpty() is null and not
     * true.
     */
    private fun buildAnalyticsEvent(isAddAction: Boolean): AnalyticsEvent {
        val label = if (isHome) "Home" else if (isWork) "Work" else "Other"
        val action = if (isAddAction) {
            val pickupAddress = viewState.value.pickupAddress
            if ((isHome || isWork) && pickupAddress != null && pickupAddress.name?.isEmpty() != true) "Edit" else "Add"
        } else "Remove"
        return getAnalyticsEvent(action, label)
    }

    private fun emitSaveResult(success: Boolean) {
        viewModelScope.launch { saveSuccessFlow.emit(success) }
    }

    /**
     * Only responseCode 0 counts as saved, and only then is the analytics event tracked. Any other
     * code sends a false save result and an error built from the response message.
     */
    private fun handleFavouriteResponse(response: FavouriteListResponse) {
        viewStateFlow.update { it.copy(isSaving = false) }
        if (response.responseCode == 0) {
            val addEvent = buildAnalyticsEvent(true)
            trackEvent(addEvent)
            emitSaveResult(true)
        } else {
            emitSaveResult(false)
            onError(Throwable(response.message))
        }
    }

    /**
     * Falls back to "savedPlaces" when setupForAddress got a null source or was never called.
     */
    private fun getAnalyticsEvent(action: String, label: String) =
        AnalyticsEvent(screenName = analyticsSource ?: "savedPlaces", action, label)

    private fun handleFavouriteError(throwable: Throwable) {
        viewStateFlow.update { it.copy(isSaving = false) }
        onError(throwable)
    }

    /**
     * Wraps the Rx search in a suspend call that resumes on the first outcome. Code 4 means no
     * matches and yields an empty list instead of an error.
     */
    private suspend fun fetchSearchResults(): Result<List<AddressDomain>> =
        suspendCoroutine { cont ->
            val searchQuery = viewStateFlow.value.searchQuery
            val d = performOnBackOutOnMain(
                repository.searchPickupAddresses(
                    searchQuery, null, null
                ), scheduler
            ).subscribe({
                when (it.responseCode) {
                    0 -> cont.resume(Result.success(AddressMapper.mapList(it)))
                    4 -> cont.resume(Result.success(emptyList()))
                    else -> cont.resume(Result.failure(Throwable(it.message)))
                }
            }, {
                cont.resume(Result.failure(it))
            })
            d.addTo(compositeDisposable)
        }

    private fun onError(throwable: Throwable) {
        viewModelScope.launch {
            errorFlow.emit(throwable)
        }
    }

    fun saveFavouriteAddress() {
        val selectedAddress = viewState.value.selectedAddress
        if (selectedAddress == null) {
            Logger.log("No selected address entity!")
            return
        }
        // A non-blank favouriteId marks an address that is already saved, so it is rejected before
        // isSaving is set.
        if (!selectedAddress.favouriteId.isBlank()) {
            Logger.log("This address already exists in the favourite list!")
            onError(Throwable("This address already exists in the favourite list!"))
            return
        }
        viewStateFlow.update { it.copy(isSaving = true) }
        val d =
        performOnBackOutOnMain(repository.favouriteAddress(selectedAddress), scheduler).subscribe(
                ::handleFavouriteResponse, ::handleFavouriteError
            )
        d.addTo(compositeDisposable)
    }

    fun fetchFrequentlyUsedAddressList() {

        performOnBackOutOnMain(repository.frequentlyUsedAddresses, scheduler).subscribe(
            {
                updateFrequentAddresses(it)
            }, {
                onError(it)
            }
        ).apply {
            addTo(compositeDisposable)
        }

    }

    /**
     * defer postpones reading repository.home or work until subscription, instead of when this
     * method is called.
     */
    fun fetchHomeOrWorkAddress(home: Boolean) {
        performOnBackOutOnMain(Observable.defer { fetchHomeOrWorkSource(home) }, scheduler)
            .subscribe({
                applyHomeOrWorkEntity(home, it)
            }, {
                onError(it)
            }).apply {
                addTo(compositeDisposable)
            }
    }

    fun onSearchQueryChanged(input: String) {
        // Clearing pickupAddress means a later save is tracked as "Add" unless selectAddress sets
        // it again.
        viewStateFlow.update { it.copy(searchQuery = input, pickupAddress = null) }
        searchJob?.cancel()

        // An empty query stops any spinner and removes the results list instead of searching.
        if (input.isEmpty()) {
            viewStateFlow.update {
                it.copy(isLoading = false, searchResults = null)
            }
            return
        }

        searchJob = viewModelScope.launch {
            // Debounce: typing "a" then "ab" within 200 ms cancels the "a" job during this delay,
            // so only "ab" is searched.
            delay(200L)
            viewStateFlow.update {
                it.copy(isLoading = true)
            }

            // Get result
            val result = fetchSearchResults()
            // The Rx subscription is not tied to this job, so a result can arrive after a newer
            // query cancelled it; ensureActive throws here so stale results never overwrite newer
            // ones.
            ensureActive()

            viewStateFlow.update {
                it.copy(isLoading = false)
            }

            result.fold(
                onSuccess = { data ->
                    viewStateFlow.update { state ->
                        state.copy(searchResults = data)
                    }
                },
                onFailure = {
                    onError(it)
                }
            )
        }
    }

    fun setupForAddress(addressDomain: AddressDomain?, isHome: Boolean, isWork: Boolean, analyticsSource: String?) {
        this.isHome = isHome
        this.isWork = isWork
        this.analyticsSource = analyticsSource
        viewStateFlow.update {
            it.copy(selectedAddress = addressDomain, pickupAddress = addressDomain)
        }
    }

    fun selectAddress(addressDomain: AddressDomain?) {
        viewStateFlow.update {
            it.copy(selectedAddress = addressDomain, pickupAddress = addressDomain)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends pending repository subscriptions so they no longer call back into this
        // view model.
        compositeDisposable.dispose()
    }

}
