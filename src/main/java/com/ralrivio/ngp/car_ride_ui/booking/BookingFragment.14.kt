package com.ralrivio.ngp.car_ride_ui.booking

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.extensions.setOnDebounceClickListener
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.VehicleTypeAndFareAdapter
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.taxi_data.local.entities.booking.BookingData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingFragment : BaseBookingFragment<BookingViewModel>(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, AdvanceBookingConfirmedDialogListener, MoreOptionsBottomSheet.Listener,
    MarkerCompass.MarkerCompassListener, PayOnBoardUnAvailableDialog.Listener, DriverNotesBottomSheet.Listener,
    AppLocationCallback, AdvanceBookingListener, TripReasonSelectionBottomSheet.Listener,
    VerifyPromoCodeFailDialog.Listener, OutstandingFeesBottomSheet.PayableOutstandingFeeListener {

    private lateinit var vehicleTypeAndFareAdapter: VehicleTypeAndFareAdapter
    private var renderedFareSectionList: List<VehicleSection>? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var fareList: List<NgpFares>? = null
    private var curretlySelectedPosition = 0

    /**
     * Loading is cleared and booking re-enabled before the sheet shows, so the Book button is
     * usable again if the sheet is dismissed.
     */
    override fun onShowOutstandingFeeBottomSheet(fee: OutstandingFees) {
        setLoading(false)
        viewModel.enableBookingState(true)

        cancellationAnalytics.trackForceCashlessEvent()

        // Prefer the selected fare, otherwise fall back to the first one
        val vehicleTypeAndFare =
            vehicleTypeAndFareAdapter.currentList.getOrNull(curretlySelectedPosition)
        val fares =
            vehicleTypeAndFare?.fareList?.find { it.selected } ?: vehicleTypeAndFare?.fareList?.firstOrNull()

        // With no fare in the selected row (or a position outside the list), no sheet is shown and
        // the flow continues with the business-trip check.
        fares ?: return viewModel.checkBusinessTripRequiredInfo()
        showOutstandingFeeBottomSheet(
            orZero(fares.oriFareLower),
            orZero(fares.oriFareUpper),
            viewModel.promoSelected, fee.fees
        )
    }

    override fun onStart() {
        super.onStart()

        // After an advance booking has succeeded, fare polling is not resumed and the promo
        // animation is not restarted. This pairs with onStop, which always cancels the fare job.
        if (viewModel.advanceBookingOutcome.value is Outcome.Success) {
             Timber.tag("bookingFlow").k("advanceBookingOutcome.value Outcome.Success")
        } else {

            updatePromoCodeButtonAnimationIfNeeded()
            viewModel.resumeGetFareJob()
        }
    }

    override fun onStop() {
        // Fare fetching stops while the fragment is not visible; onStart decides whether to resume
        // it.
        viewModel.cancelGetFareJob()
        stopPromoCodeAnimation()
        super.onStop()
    }

    override fun onTimeSet(selectedDateTime: String) {
        viewScope().launch {
            this@BookingFragment.onTimeSetCoroutine(selectedDateTime)
        }
    }

    override fun onTripReasonCancelClicked() {
    }

    override fun onTripReasonSaveClicked(tripTag: TripTag) {
        viewModel.setTripTag(tripTag.type,
            tripTag.code,
            tripTag.purpose,
            tripTag.description, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPayOutstandingFeeDialogListener()


        setupPromoRemovedDialogListener()

        // The fragment instance can outlive its view, so the record of rendered sections is
        // cleared and the new view renders them again.
        renderedFareSectionList = null

        viewScope().launch{
            val cpBannerConfig = viewModel.cpBannerConfig()
            // The old ride-protection tooltip is shown only when the banner config is disabled.
            // Errors inside this block are printed rather than thrown.
            try {
                if(!cpBannerConfig.isEnabled){
                    setUpOldTooltipRideProtection()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        childFragmentManager.setFragmentResultListener(
            "advance_booking_dismissed",
            viewLifecycleOwner
        ) { requestKey, result ->
            resolveAdvanceBookingResult(result)
        }

        bottomSheetBehavior = BottomSheetBehavior.from(binding.persistentBottomSheetBooking)

        // Runs after layout so measuredHeight is set. With a measured height of 600 px, and
        // dpToPx(68)=136 and dpToPx(82)=164, the peek height becomes 736 and the fare list height
        // 436.
        binding.persistentBottomSheetBooking.post {
            val bottomSheetMeasuredHeight = binding.persistentBottomSheetBooking.measuredHeight
            val bottomSheetHeight = bottomSheetMeasuredHeight + dpToPx(68)
            val maxHeight = bottomSheetMeasuredHeight - dpToPx(82)
                bottomSheetBehavior?.apply {
                    isHideable = false
                    state = BottomSheetBehavior.STATE_COLLAPSED
                    this.peekHeight = bottomSheetHeight
                }

                binding.rvVehiclesFares.updateLayoutParams {
                    this.height = maxHeight
                }
            }

        val childFragmentMgr = childFragmentManager
        val mapFrag = childFragmentMgr.findFragmentById(R.id.gMap)
        // This cast fails with an exception if R.id.gMap does not hold a SupportMapFragment.
        val mapFragment = mapFrag as SupportMapFragment
        mapFragment.getMapAsync(this)

        childFragmentManager.beginTransaction().apply {
            B(mapFragment)
        }.i()

        adjustFaresBottomSheetPeekHeight()

        animateBottomSheetBooking()

        // The peek height depends on the top sheet and the section tabs, so it is recomputed
        // whenever either one's layout changes.
        val layoutChangeListener =  View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            adjustFaresBottomSheetPeekHeight()
        }
        binding.topBottomSheet.addOnLayoutChangeListener(layoutChangeListener)
        binding.sectionTabContent.addOnLayoutChangeListener(layoutChangeListener)

        binding.rvVehiclesFares.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        }

        initPromoCodeResultListener()

        observeChosenPaymentResult()
        observeMapData()
        initSectionTab()
        viewModel.setupFareVersion()
        viewModel.setupFareTags()

        viewModel.setFirstDestination(navArgs.key.firstDestination)
        viewModel.setSecondDestination(navArgs.key.secondDestination)

        // selectedPayment is applied once. The stored "key" argument is rewritten with
        // selectedPayment cleared, so a recreated view reading navArgs again does not re-apply it.
        // The typed getParcelable overload is used only above SDK 33. The !! throws if "key" is
        // not a BookingArgs. setPaymentMode still gets the value captured before clearing.
        navArgs.key.selectedPayment?.let {
            requireArguments.putParcelable(
                "key",
                (if (Build.VERSION.SDK_INT > 33) {
                    requireArguments.getParcelable("key", BookingArgs::class.java)
                } else {
                    requireArguments.getParcelable<Parcelable>("key") as? BookingArgs
                })!!.copy(selectedPayment = null)
            )
            viewModel.setPaymentMode(it, true)
        }

        // repeatOnLifecycle(STARTED) stops each collector on stop and restarts it on start.
        // collectLatest cancels the previous block when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

            viewModel.source.collectLatest { source ->
                logEvent(source)
                // Keeps only the last four digits of the millisecond clock; for example 123456789
                // gives 6789.
                Timber.tag("DevBenchmark").d("onViewCreated async ${System.currentTimeMillis() % 10000} ${requireContext()}")
                viewModel.getWalletEnabled()
                viewModel.findNearBy()
            } }
        }


        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

            viewModel.primaryDate.collectLatest { date ->
                viewModel.selectedDateTimeToMilli = DateUtils.getLongDate(date.time, date.date)
            } }

        }
        showListVehicleTypeAndFare()
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A null emission is ignored. Any other value is cached in the fareList field so
            // showAllFare can re-filter it. Progress clears the list and shows the loading
            // animation. setFareInfo runs for every entry before the empty check. Failure or an
            // empty map shows "fare not available". filterInvalidFares needs a context, so a
            // detached fragment returns without replacing the list.
            viewModel.fareList.collectLatest { it ->
                val fareList = it ?: return@collectLatest
                this@BookingFragment.fareList = fareList

                adjustFaresBottomSheetPeekHeight()

                if (fareList is Outcome.Progress) {
                    vehicleTypeAndFareAdapter.setConfigurationList(listOf())
                    startLoadingFareAnim()
                    return@collectLatest
                }
                if (fareList is  Outcome.Success) {
                    fareList.data.fares.forEach { (t, u) ->
                        viewModel.setFareInfo(u, t)
                    }
                }
                if(fareList !is Outcome.Success || fareList.data.fares.isNullOrEmpty()) {
                    vehicleTypeAndFareAdapter.setConfigurationList(listOf())
                    binding.llDefaultSortFilter.gone()
                    fareNotAvailable()
                    return@collectLatest
                }

                val promo = viewModel.socialPromo.value
                // Only one promo check runs: the social promo is verified when one is set,
                // otherwise the regular promo.
                if(promo.isNullOrEmpty()){
                    viewModel.verifyPromo()
                }else{
                    viewModel.verifySocialPromo()
                }
                val filterList = context?.let { fareList.data.fares.filterInvalidFares(it) }
                val mutableList = filterList?.toMutableList()
                val showAll = viewModel.shouldShowAllFares
                replaceFareList(mutableList?.filterShow(showAll) ?: return@collectLatest)
            }
        } }
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Toggling show-all re-filters the last cached fare list instead of waiting for a new
            // fetch. Nothing happens before the first list arrives.
            viewModel.showAllFare.collectLatest {
                fareList?.let {
                    val filterList = context?.let { fareList!!.filterInvalidFares(it) }
                    val mutableList = filterList?.toMutableList()
                    replaceFareList(mutableList?.filterShow(viewModel.shouldShowAllFares) ?: return@collectLatest)
                }
            } }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.sourceAddress.collectLatest {
                viewModel.checkIfBookingExpired()
            } }
        }

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.paymentMode.collectLatest {
            } }
        }

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventPromoV2All.collectLatest {

                if(it) {
                    vehicleTypeAndFareAdapter.setConfigurationList(orEmptyFareConfigurationList())
                }

            } }
        }

        // Collected from CREATED, so this keeps running while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.paymentName.collectLatest { lastPayment ->

            } }
        }


        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.tollAndParkingFees.collectLatest {
                // Toll and parking changes re-render the rows only once a fare list has arrived.
                if(fareList != null) vehicleTypeAndFareAdapter.setConfigurationList(orEmptyFareConfigurationList())
            } }
        }

        viewModel.confirmDoubleBookingRequestLiveData.observe(viewLifecycleOwner) {
            // Cancel all booking requests
           if(it && viewModel.bookingFlowExtras.value?.selectedPayment == null){
               viewModel.externalCancelAllBookingRequest(true, "Applying promo will void any unconfirmed booking requests made")
           }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.isEnabledState.collectLatest { isEnabled -> isBtnBook(isEnabled) } }
        }


        // Relies on setFirstDestination/setSecondDestination having run above, so the saved
        // BookingData carries the destinations from the nav args.
        navArgs.key.pickup?.let {
            val bookingData = BookingData(
                isCurrentLocationRequest = false,
                isFromPostBookingRating = false,
                userPickUpAddress = it,
                destination1 = viewModel.firstDestination,
                destination2 = viewModel.secondDestination,
                null
            )
            ModelPreferencesManager.put(bookingData, "BOOKING_DATA")
        }

        sharedViewModel.driverNotes?.let {
            viewModel.setNotes(it)
        }

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // On success the screen switches to amended-advance-booking mode with Book Now
            // disabled. The listener is notified first; then the flow state and the selected row
            // are reset.
            viewModel.advanceBookingOutcome.collectLatest { bookingOutcome ->
                Timber.tag("DevBooking").e("advanceBookingOutcome: $bookingOutcome")

                when(bookingOutcome) {
                    is Outcome.Progress -> {
                        viewModel.enableBookingState(false)
                        startLoadingFareAnim()
                        binding.cbNowLater.gone()
                    }
                    is Outcome.Success -> {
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
                        // Row 0 is the default when the outstanding-fee sheet looks up the
                        // selected fare.
                        curretlySelectedPosition = 0

                    }
                    is Outcome.Failure -> {
                        viewModel.enableBookingState(true)

                        stopLoadingFareAnim()
                        // bookingOutcome.exception.msg may be null, in which case the toast reads
                        // "null".
                        Toast.makeText(requireContext(), "${bookingOutcome.exception.msg}", Toast.LENGTH_SHORT).show()
                    }
                    else -> {

                    }
                }

            } }
        }

        // Collected from CREATED rather than STARTED, so flow-state changes are still handled
        // while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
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
            logEvent("fine")
            showAdvanceBooking()
        }

        binding.btnEditAdvanceBooking.setOnClickListener {
            logEvent("edit")
            showAdvanceBookingDateTimePicker()
        }

        // The edit-advance-booking promo flag is cleared before the promo dialog opens. This
        // fragment's viewModel is passed as the dialog's shared model.
        binding.viewPromoCode.setOnClickListener {
            updatePromoCodeButtonAnimationIfNeeded()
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

        // Taps within 1000 ms are ignored. On the business tab, the trip-reason sheet opens
        // instead of booking when the employee-trip box is checked or no trip reason id is set.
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
            // cacheMoreOptions finishes before launchMoreOptions runs, since both are in the same
            // coroutine.
            viewScope().launch {
                cacheMoreOptions()
                navigateSafe(viewModel.launchMoreOptions())
            }
        }

        unMaskFS()

    }
}
