/*
 * Turns fare-fetch outcomes into booking-landing UI events and shared state, and polls an advance
 * booking's status until it leaves NONE or a seconds budget runs out. The init collector branches
 * on each outcome: Loading may show a loader, Success stores or hands on the fare, and Exception
 * reports an error and falls back to the cached fare list. Fare results and poll results meet in
 * _advanceBookingOutcome. A separate timeout cancels pollingAJStatusJob and
 * pollingAJStatusTimeoutJob and switches the booking to BookWithCabinet.
 */
package com.ralrivio.ngp.car_ride_ui.booking

// Members of another version of BookingViewModel, split off its merged class (README "Files left out"): the
// init block's collector of the fare outcome (a booking landing's shared state and UI events) and the advance-job
// polling on a booking-status use case. Neither that version's types nor its use case are in the tree; this
// version polls in AdvanceBookingPolling.kt and AjBookingStatusTimeout.kt, and the base hands fares to FareUiState.
internal class BookingViewModelOtherVersion {
    init {
        viewModelScope.launch {
            fareFetchOutcome.collect { outcome ->
                when (outcome) {
                    is Outcome.Loading -> if (outcome.isShow) handleEventOnBookingStateUI(BookingLandingUiEvent.OnLoading)
                    is Outcome.Success -> {
                        // Advance bookings keep the fare in sharedState and publish it; other
                        // bookings go through handleBookingFareSuccess. Both branches end by
                        // asking the UI to refresh.
                        if (sharedState.advanceBooking) {
                            // Only an exact 0.0 total counts as an empty fare. With null data,
                            // null == 0.0 is false, so the else branch stores and publishes null.
                            if (outcome.data?.totalFare == 0.0) {
                                handleEventOnBookingStateUI(BookingLandingUiEvent.OnError("", NgpBookingError.EmptyBookingFare))
                            } else {
                                sharedState.bookingDataOutCome = outcome.data
                                val data = Outcome.success(outcome.data)
                                _advanceBookingOutcome.update { data }
                                showErrorMessage()
                                handleEventOnBookingStateUI(BookingLandingUiEvent.OnRefreshBookingData)
                            }
                        } else {
                            handleBookingFareSuccess(outcome.data)
                            handleEventOnBookingStateUI(BookingLandingUiEvent.OnRefreshBookingData)
                        }
                    }

                    is Outcome.Exception -> {
                        handleEventOnBookingStateUI(BookingLandingUiEvent.OnError("", NgpBookingError.EmptyBookingFare))
                        showErrorMessage(outcome.throwable?.message)
                        // The fare list from the last cached fetch, taken from fetchFareInfo's
                        // second element; it is null when nothing was cached.
                        val cacheFareList = getState().fetchFareInfo?.second
                        updateBookingFareData(cacheFareList)
                        launchIO {
                            // Without a pickupRequest, no error booking is saved and the advance
                            // outcome is not moved to error.
                            sharedState.pickupRequest?.let {
                                saveErrorBooking(it, outcome.throwable?.message ?: "", "")
                                if (sharedState.advanceBooking) {
                                    val data =
                                        Outcome.error(outcome.throwable?.message ?: "", null)
                                    _advanceBookingOutcome.update { data }
                                    sharedState.bookingDataOutCome = null
                                }
                            }
                        }
                        handleEventOnBookingStateUI(BookingLandingUiEvent.OnRefreshBookingData)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Asks for the booking's status once per interval, for as long as the budget allows, the
     * coroutine is active and no status other than NONE has been seen.
     */
    private suspend fun pollAJStatus(pollingAJStatusConfig: PollingAJStatusConfig, bookingRefId: String) {
        Timber.tag("POLLING_AJ_STATUS").d("[ON] poll AJ booking code: $bookingRefId, by condition: $pollingAJStatusConfig")

        var attempts = 0
        var isCompleted = false
        // The remaining budget, in seconds, drops by the poll interval after each attempt. With a
        // budget of 10 and an interval of 3, attempts run at 10, 7, 4 and 1; the budget then falls
        // to -2 and the loop ends after 4 attempts.
        var timeoutContinueBookingAJ = pollingAJStatusConfig.splashLoadingTimeoutSeconds

        while (coroutineContext.isActive && timeoutContinueBookingAJ >= 0 && !isCompleted) {
            attempts++
            Timber.tag("POLLING_AJ_STATUS").d("Attempt $attempts: polling AJ status for $bookingRefId")
            getAdvanceBookingStatus.invoke(bookingRefId).collect {
                // Every emission first resets the outcome to a non-showing loading state, before
                // its result is handled.
                _advanceBookingOutcome.update {
                    Outcome.loading(false)
                }

                when {
                    it is Outcome.Success -> {
                        val status = it.data.bookingData?.status

                        // A null status also differs from NONE, so it ends polling as a detected
                        // status.
                        if (status != AdvanceBookingStatus.NONE) {
                            Timber.tag("AdvanceBooking").d("[ON][POLLING_AJ_STATUS] attempts: $attempts - detected status = $status → stop polling")
                            //need update status
                            val newBookingPayload = currentBookingPayload.copy(advanceJourneyStatus = status)
                            setAdvanceBookingRefId(newBookingPayload.refId)
                            updateBookingPayload(newBookingPayload)
                            _advanceBookingOutcome.update {
                                Outcome.success(
                                    newBookingPayload
                                )
                            }
                            isCompleted = true
                        } else {
                            Timber.tag("POLLING_AJ_STATUS").d("[ON] attempts:$attempts detected status is empty")

                        }
                    }

                    it is Outcome.Failure<ApiError> -> {

                        Timber.tag("POLLING_AJ_STATUS")
                            .d("[ON] catch error when request AJ booking status with err: ${it.error.message}")
                        setSubmitBookingLoading(status = false)
                        emitEventSuspend(
                            BookingEvent.ShowError(
                                it.error
                            )
                        )
                        // This only leaves the handler for this emission; isCompleted stays false,
                        // so the loop waits and polls again.
                        return@collect
                    }
                }

            }
            // The wait also runs after a detected status, so the loop exits one interval later.
            delay(pollingAJStatusConfig.pollIntervalSeconds * 1000L)
            timeoutContinueBookingAJ -= pollingAJStatusConfig.pollIntervalSeconds
        }
    }

    /**
     * Waits the whole splash timeout, however far polling has got, then stops both jobs, sends
     * BookWithCabinet and clears the submit loader.
     */
    private suspend fun pollingAJStatusTimeout(pollingAJStatusConfig: PollingAJStatusConfig) {
        Timber.tag("POLLING_AJ_STATUS").d("[ON] start pollingAJStatusTimeout")
        delay(pollingAJStatusConfig.splashLoadingTimeoutSeconds * 1000L)
        Timber.tag("POLLING_AJ_STATUS").d("[ON] pollingAJStatusTimeout completed")
        pollingAJStatusJob?.cancel()
        pollingAJStatusTimeoutJob?.cancel()
        emitEventSuspend(BookingEvent.BookWithCabinet)
        setSubmitBookingLoading(status = false)
    }
}
