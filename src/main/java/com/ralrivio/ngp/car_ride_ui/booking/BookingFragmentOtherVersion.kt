/*
 * Wires the booking screen's reactions to failures, dialogs, view-model flows and button clicks.
 * The advance-booking fail listener passes each failure kind to the screen's matching callback.
 * The pre-auth callback shows a toast for two specific server errors, and the payment-failure
 * dialog offers a retry or a change of payment method. onViewCreated starts one lifecycle-bound
 * collector for each view-model flow, plus a LiveData observer. The fare-list collector is the
 * main path: it turns each outcome into a loading animation, a not-available state, or a filtered
 * list in the adapter once the promo has been verified.
 */
package com.ralrivio.ngp.car_ride_ui.booking

// Members of another version of BookingFragment, split off its merged class (README "Files left out"): they
// call members no file declares (that version's advance-booking fail listener and its callbacks, a pre-auth
// failure callback with onPreAuthPaymentFailed, view-model flows such as fareList, source, bookingFlowState).
// This version's fragment hands the same jobs to the pieces beside it (BookingFragmentBookingFailListener,
// BookingFragmentPreAuthPaymentFailureCallback, the collectors of fareUiState and bookingPayloadOutcome).
internal class BookingFragmentOtherVersion {
    /**
     * Each callback only passes the call on to the screen's handler of the same kind;
     * onBookingError drops fromEdit and hands on just the message resource.
     */
    private val bookingFailListener = object : AdvanceBookingFailListener {
        override fun onEmptyTimeOptions() {
            emptyTimeOptionCallback()
        }

        override fun onTncError(fromEdit: Boolean) {
            tncErrorCallback(fromEdit)
        }

        override fun onBookingError(fromEdit: Boolean, messageResId: Int) {
            bookingErrorCallback(messageResId)
        }

        override fun onDismissDialog() {
            // The repository's stored advance time data is cleared before the screen's dismiss
            // callback runs.
            dEinBookingRepository.cleanAdvanceTimeData()
            onDismissDialogCallback()
        }

        override fun onSetVerificationIconVisible(visible: Boolean) {
            onSetVerificationIcon(visible)
        }

        override fun onLoading(loading: Boolean) {
            handleLoadingDialog(loading)
        }
    }

    private val preAuthPaymentFailureCallback = object : PreAuthPaymentFailureCallback {
        /**
         * Called when the booking flow fails at PRE_AUTH stage.
         *
         * @param errorMessage Optional error message from the API response
         * @param errorCode Optional error code from the API response
         */
        override fun onPreAuthPaymentFailed(errorMessage: String?, errorCode: String?) {
            // Only a message containing DRIVER_NOT_AVAILABLE or ALREADY_HAS_ACTIVE_JOB, case
            // ignored, reaches the toast; for example "driver_not_available" matches. Any other
            // message, or a null one, is only logged, and errorCode is never checked.
            Timber.i("onPreAuthPaymentFailed called with errorMessage: $errorMessage, errorCode: $errorCode")
            // Handle certain errors as pre-auth payment failure scenarios
            val shouldTreatAsPreAuthFailure = errorMessage?.contains("DRIVER_NOT_AVAILABLE", ignoreCase = true) == true ||
                    errorMessage?.contains("ALREADY_HAS_ACTIVE_JOB", ignoreCase = true) == true

            if (shouldTreatAsPreAuthFailure) {
                // Show toast with the error message
                Toaster.show(requireContext(), errorMessage)
            }
        }
    }


    private fun showPayOutstandingFeeFailureDialog(errorCode: String?, errorMessage: String?) {
        // The retry action updates the outstanding-fee sheet's state first and only then asks the
        // view model to pay again. The other action opens payment management with the booking's
        // business-trip flag and current payment summary.
        startDoubleOptionsDialog(
            description = CdgZigDialogText(
                message = if (errorCode == EXOPAY_ERROR_CODE) {
                    getString(R.string.dialog_payment_payment_errors_server_error_title)
                } else {
                    errorMessage
                }
            ),
            primaryAction = CdgZigDialogAction(
                text = getString(R.string.dialog_payment_payment_errors_server_error_retry),
                action = {
                    updateOutstandingFeeBottomSheetState(true)
                    viewModel.payOutstandingFee()
                }
            ),
            secondaryAction = CdgZigDialogAction(
                text = getString(R.string.dialog_payment_payment_errors_server_error_choose_payment_method),
                action = {
                    // Navigate to Payment Methods
                    navigator.openManagePayment(
                        isBusinessTrip = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
                        paymentSummary = viewModel.paymentDomain.value,
                        sourceScreen = ManagePaymentRootSourceType.OUTSTANDING_FEE_CHECKOUT_SCREEN
                    )
                }
            )
        )
    }


    /**
     * CONTINUE and SKIP both confirm the booking with isFromConsent = true and differ only in the
     * agreement they record. RETRY confirms again without touching the agreement, and CANCEL
     * leaves everything as it is.
     */
    fun onShowFasterMatchingConsentDialog() {
        FasterMatchingConsentDialog.setFasterMatchingDialogListener(this) { result ->
            when (result) {
                FasterMatchingConsentDialog.Result.CONTINUE -> {
                    viewModel.setIsAgreeFasterMatching(true)
                    viewModel.confirmBooking(isFromConsent = true)
                }
                FasterMatchingConsentDialog.Result.SKIP -> {
                    viewModel.setIsAgreeFasterMatching(false)
                    viewModel.confirmBooking(isFromConsent = true)
                }
                FasterMatchingConsentDialog.Result.CANCEL -> {
                    // No action needed
                }
                FasterMatchingConsentDialog.Result.RETRY -> {
                    viewModel.confirmBooking(isFromConsent = true)
                }
            }
        }
    }

    fun onViewCreated() {
        // Every collector runs inside repeatOnLifecycle, so it is cancelled when the view drops
        // below its state and started again on return. collectLatest cancels a still-running block
        // as soon as a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

            // Each new source is logged, then wallet availability and nearby lookups are requested
            // again.
            viewModel.source.collectLatest { source ->
                logEvent(source)
                Timber.tag("DevBenchmark").d("onViewCreated async ${System.currentTimeMillis() % 10000} ${requireContext()}")
                viewModel.getWalletEnabled()
                viewModel.findNearBy()
            } }
        }


        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

            // The selected date's time and date parts are turned into epoch milliseconds through
            // DateUtils.getLongDate and stored on the view model.
            viewModel.primaryDate.collectLatest { date ->
                viewModel.selectedDateTimeToMilli = DateUtils.getLongDate(date.time, date.date)
            } }

        }
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Null values are skipped. A Progress outcome empties the adapter and starts the
            // loading animation, then stops there.
            viewModel.fareList.collectLatest { it ->
                val fareList = it ?: return@collectLatest
                this@BookingFragment.fareList = fareList

                adjustFaresBottomSheetPeekHeight()

                if (fareList is Outcome.Progress) {
                    vehicleTypeAndFareAdapter.setConfigurationList(listOf())
                    startLoadingFareAnim()
                    return@collectLatest
                }
                // Fare info is stored for every entry of a successful result before the list is
                // checked for emptiness.
                if (fareList is  Outcome.Success) {
                    fareList.data.fares.forEach { (t, u) ->
                        viewModel.setFareInfo(u, t)
                    }
                }
                // Reached for any outcome other than Success, and for a Success whose fares are
                // null or empty. The adapter is emptied and the sort filter hidden before the
                // not-available state is shown.
                if(fareList !is Outcome.Success || fareList.data.fares.isNullOrEmpty()) {
                    vehicleTypeAndFareAdapter.setConfigurationList(listOf())
                    binding.llDefaultSortFilter.gone()
                    fareNotAvailable()
                    return@collectLatest
                }

                // A social promo, when one is set, is verified instead of the regular promo;
                // either way verification starts before the list is shown.
                val promo = viewModel.socialPromo.value
                if(promo.isNullOrEmpty()){
                    viewModel.verifyPromo()
                }else{
                    viewModel.verifySocialPromo()
                }
                // Filtering needs a context. When the fragment has none, filterList is null and
                // the collector returns without replacing the list; otherwise filterShow trims it
                // by the show-all setting.
                val filterList = context?.let { fareList.data.fares.filterInvalidFares(it) }
                val mutableList = filterList?.toMutableList()
                val showAll = viewModel.shouldShowAllFares
                replaceFareList(mutableList?.filterShow(showAll) ?: return@collectLatest)
            }
        } }
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each showAllFare emission filters the last stored fare list again with the current
            // shouldShowAllFares, so toggling reuses the fares already received.
            viewModel.showAllFare.collectLatest {
                fareList?.let {
                    val filterList = context?.let { fareList!!.filterInvalidFares(it) }
                    val mutableList = filterList?.toMutableList()
                    replaceFareList(mutableList?.filterShow(viewModel.shouldShowAllFares) ?: return@collectLatest)
                }
            } }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Every new source address triggers a check of whether the booking has expired.
            viewModel.sourceAddress.collectLatest {
                viewModel.checkIfBookingExpired()
            } }
        }

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.paymentMode.collectLatest {
            } }
        }

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Only a true value refreshes the adapter, using the list from
            // orEmptyFareConfigurationList.
            viewModel.eventPromoV2All.collectLatest {

                if(it) {
                    vehicleTypeAndFareAdapter.setConfigurationList(orEmptyFareConfigurationList())
                }

            } }
        }

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.paymentName.collectLatest { lastPayment ->

            } }
        }


        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A change in toll and parking fees refreshes the adapter only once a fare list has
            // been stored.
            viewModel.tollAndParkingFees.collectLatest {
                if(fareList != null) vehicleTypeAndFareAdapter.setConfigurationList(orEmptyFareConfigurationList())
            } }
        }

        // A true confirmation with no payment selected in the flow extras cancels every pending
        // booking request and passes the stated reason along.
        viewModel.confirmDoubleBookingRequestLiveData.observe(viewLifecycleOwner) {
            // Cancel all booking requests
           if(it && viewModel.bookingFlowExtras.value?.selectedPayment == null){
               viewModel.externalCancelAllBookingRequest(true, "Applying promo will void any unconfirmed booking requests made")
           }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The book button's enabled state follows isEnabledState on every emission.
            viewModel.isEnabledState.collectLatest { isEnabled -> isBtnBook(isEnabled) } }
        }


        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.advanceBookingOutcome.collectLatest { bookingOutcome ->
                Timber.tag("DevBooking").e("advanceBookingOutcome: $bookingOutcome")

                // Progress disables booking, starts the loading animation and hides the now/later
                // toggle.
                when(bookingOutcome) {
                    is Outcome.Progress -> {
                        viewModel.enableBookingState(false)
                        startLoadingFareAnim()
                        binding.cbNowLater.gone()
                    }
                    is Outcome.Success -> {
                        // On success the screen switches to edit mode: back, edit and compass are
                        // shown, advance booking and more options are hidden, and Book Now is
                        // disabled with the amended label. The dialog listener then gets the data
                        // and its derived date-time, the flow state is reset and the selected
                        // position returns to 0.
                        viewModel.enableBookingState(true)

                        binding.cbNowLater.gone()
                        binding.btnAdvanceBooking.gone()
                        binding.btnBack.visible()
                        binding.btnEditAdvanceBooking.visible()
                        binding.btnMoreOptions.gone()
                        binding.flGmapCompass.visible()
                        binding.btnBookNow.apply {
                            enable(false)
                            text = getString(R.string.advance_booking_amended)
                        }

                        stopLoadingFareAnim()
                        advanceBookingDialogListener.onDone(
                            bookingOutcome.data,
                            viewModel.advanceBookingDateTime(bookingOutcome.data)
                        )
                        viewModel.resetBookingFlowState()
                        curretlySelectedPosition = 0

                    }
                    is Outcome.Failure -> {
                        // Booking is re-enabled so the rider can try again; the toast uses the
                        // fallback text when the exception has no message.
                        viewModel.enableBookingState(true)

                        stopLoadingFareAnim()
                        // bookingOutcome.exception.msg may be null, in which case a generic error
                        // is shown.
                        Toast.makeText(requireContext(), bookingOutcome.exception.msg ?: getString(R.string.dialog_something_unexpected), Toast.LENGTH_SHORT).show()
                    }
                    else -> {

                    }
                }

            } }
        }

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // This collector runs while the view is at least CREATED, unlike the STARTED ones
            // above. Both advance-booking states take the same path, and the fare-estimate state
            // does nothing.
            viewModel.bookingFlowState.collectLatest { state ->
                logEvent(state)

                when (state) {
                    is BookingFlowState.FareEstimateState -> Unit
                    BookingFlowState.AdvanceBookingOtherState -> advanceBookingFlowState()
                    BookingFlowState.AdvanceBookingState -> advanceBookingFlowState()
                }

            }
            }
        }


        binding.btnAdvanceBooking.setOnClickListener {
            // The logged labels tell a new advance booking apart from an edit of an existing one.
            logEvent("fine")
            showAdvanceBooking()
        }

        binding.btnEditAdvanceBooking.setOnClickListener {
            logEvent("edit")
            showAdvanceBookingDateTimePicker()
        }

        binding.viewPromoCode.setOnClickListener {
            updatePromoCodeButtonAnimationIfNeeded()
            // The editing-advance-booking promo flag is cleared before the promo dialog opens with
            // this view model shared.
            viewModel.setShowingEditAdvanceBookingPromo(false)
            navigateSafe(
                NavGraph.PromoCode.action.openPromoCodeDialog(
                    actionName = PromoActionName.EnterPromo,
                    sharedViewModel = viewModel
                )
            )
        }

        binding.btnBack.setOnClickListener {
            popBackStack()
        }

        // Clicks within 1000 ms of each other are ignored. On the business tab, a checked employee
        // trip or a missing trip reason opens the trip-reason sheet instead of booking.
        binding.btnBookNow.setOnDebounceClickListener(1000) {
            if (sharedViewModel.selectedTabIndex == SectionTab.BUSINESS.ordinal) {
                if (viewModel.isCheckedEmpTrip || viewModel.getTripReasonId().isNullOrEmpty()) {
                    // Show bottom sheet
                    onTripReasonChanged()
                } else {
                    bookNowClicked()
                }
            } else {
                bookNowClicked()
            }
        }

        binding.btnMoreOptions.setOnClickListener {
            // The more-options cache is filled first, then navigation goes to the destination the
            // view model returns, all inside one view-scoped coroutine.
            viewScope().launch {
                cacheMoreOptions()
                navigateSafe(viewModel.launchMoreOptions())
            }
        }

    }
}
