/*
 * Runs a debounced address search for a feedback screen and publishes the matches through view
 * state. Each call to updateSearchInput stores the input, cancels any earlier search job and
 * starts a new one that waits 200 ms, picks the pickup or destination use case and normalises its
 * result. Airport-terminal matches are converted to pickup or drop-off form. Failures go to the
 * errors flow, not into state.
 */
package com.obsatix.comfort.feedback

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.base.SearchLocationType
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.asAirportDropOff
import com.ralrivio.core.ngp.model.asAirportPickup
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FeedbackSearchAddressViewModel(
    private val searchPickupUseCase: NgpSearchPickupUseCase,
    private val searchDestinationAddressUseCase: NgpSearchDestinationAddressUseCase,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
) : BaseViewModel<FeedbackSearchAddressState, Unit>(),
    AirportRestrictionDelegate by airportRestrictionDelegate {

    override fun initState(): FeedbackSearchAddressState = FeedbackSearchAddressState()

    private var searchJob: Job? = null

    private val mutableErrors = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = mutableErrors.asSharedFlow()

    fun updateSearchInput(
        input: String,
        isGoogleAddressEnabled: Boolean,
        isDestination: Boolean
    ) {
        // Only PICKUP or DROP_OFF comes from here, so the BOTH branches below are reached only to
        // keep the when expressions exhaustive.
        val searchLocationType = when {
            isDestination -> com.ralrivio.core.base.SearchLocationType.DROP_OFF
            else -> com.ralrivio.core.base.SearchLocationType.PICKUP
        }
        // searchAddresses reads its query from viewState instead of taking a parameter, so the
        // input has to reach state before the job starts.
        updateState { copy(isSearching, null, input) }
        // Typing "a" and then "ab" within 200 ms cancels the "a" job during its delay, so only
        // "ab" is queried.
        searchJob?.cancel()
        // Empty input clears the results and starts no query.
        if (input.isEmpty()) {
            updateState { copy(isSearching = false, addressList = null) }
        } else {
            searchJob = viewModelScope.launch {
                updateState { copy(isSearching = true) }
                // Debounce typing before querying
                delay(DEBOUNCE_DELAY_MS.toDuration(DurationUnit.MILLISECONDS))
                val result =
                    searchAddresses(
                        shouldIncludeGoogleSource = isGoogleAddressEnabled,
                        searchLocationType = searchLocationType
                    )
                // If newer input cancelled this job while the query ran, stop here so stale
                // results never overwrite state.
                ensureActive()
                updateState { copy(isSearching = false) }
                if (result.succeeded()) {
                    // A success with no data is shown as an empty list.
                    val addresses = result.getOrNull() ?: emptyList()
                    val processedAddresses = addresses.map { address ->
                        if (isAtAirportTerminal(address.postcode)) {
                            when (searchLocationType) {
                                com.ralrivio.core.base.SearchLocationType.PICKUP -> {
                                    address.asAirportPickup()
                                }

                                com.ralrivio.core.base.SearchLocationType.DROP_OFF -> {
                                    address.asAirportDropOff()
                                }

                                // BOTH leaves terminal addresses unchanged.
                                com.ralrivio.core.base.SearchLocationType.BOTH -> address
                            }
                        } else {
                            address
                        }
                    }
                    updateState { copy(addressList = processedAddresses) }
                } else {
                    // The address list is left as it was, and the error is published separately.
                    result.exceptionOrNull()?.let(::onError)
                }
            }
        }
    }

    /**
     * Sends the current query to the destination use case for DROP_OFF and to the pickup use case
     * otherwise. It rewraps the outcome as a success holding a List, or as a failure that always
     * carries a Throwable.
     */
    private suspend fun searchAddresses(
        shouldIncludeGoogleSource: Boolean,
        searchLocationType: com.ralrivio.core.base.SearchLocationType
    ): Result<List<NgpAddress>> {
        val query = viewState.value.currentSearch
        val result = when (searchLocationType) {
            com.ralrivio.core.base.SearchLocationType.DROP_OFF -> {
                searchDestinationAddressUseCase(
                    parameters = NgpSearchDestinationAddressUseCase.Params(
                        searchStr = query,
                        sessionToken = generateNewSessionToken(),
                    )
                )
            }

            com.ralrivio.core.base.SearchLocationType.PICKUP,
            com.ralrivio.core.base.SearchLocationType.BOTH,
            -> {
                searchPickupUseCase(
                    params = NgpSearchPickupUseCase.Params(
                        searchString = query,
                        source = if (shouldIncludeGoogleSource) "GOOGLE" else null
                    )
                )
            }
        }
        return if (result is Result.Success) {
            Result.success(result.data.toList())
        } else {
            // A failure with no exception still gets a plain Throwable, so onError always has
            // something to emit.
            Result.failure(result.exceptionOrNull() ?: Throwable())
        }
    }

    private fun generateNewSessionToken() = UUID.randomUUID().toString()

    private fun onError(throwable: Throwable) {
        // emit suspends, so it runs in its own coroutine. With no collector attached, the default
        // MutableSharedFlow drops the error.
        viewModelScope.launch {
            mutableErrors.emit(throwable)
        }
    }

    companion object {
        private const val DEBOUNCE_DELAY_MS = 200L
    }
}
