package com.ralrivio.ngp.car_ride_ui.booking

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.extensions.containsIgnoreCase
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator.Booking
import com.ralrivio.navigation.utils.getSavedLiveData
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.NgpRoutes
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ft.sdk.FTAutoTrack
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.tabs.TabLayout
import com.google.maps.model.EncodedPolyline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BookingFragment : BaseBookingFragment<BookingViewModel>(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    AdvanceBookingConfirmedDialogListener,
    MoreOptionsBottomSheet.Listener,
    MarkerCompass.MarkerCompassListener,
    PayOnBoardUnAvailableDialog.Listener,
    DriverNotesBottomSheet.Listener,
    AppLocationCallback,
    AdvanceBookingListener,
    TripReasonSelectionBottomSheet.Listener,
    VerifyPromoCodeFailDialog.Listener,
    OutstandingFeesBottomSheet.PayableOutstandingFeeListener {
    private var isDataReady = false
    private var job: Job? = null
    private var payOnBoardUnAvailableDialog: PayOnBoardUnAvailableDialog? = null

    var googleMap: GoogleMap? = null

    var pendingUpdateTripType: String? = null

    /**
     * Flag to indicate if the booking tooltip should be shown or not.
     */
    var shouldShowToolTip = false

    lateinit var promoStatus: PromoStatus

    /**
     * Resolved on first use, after navMap is available.
     */
    val navigator: Booking by lazy { navMap.booking() }

    private fun navigateToPickupDropOff(
        markerType: MarkerClickType,
        shouldPopupInclusive: Boolean = false
    ) {
        Timber.tag("TripTag").k("${(viewModel.bookingPayload.value as NgpBookingPayload).asTripTag()}")
        val pickUpAddress = navArgs.key.pickupAddress
        val destinationAddress = viewModel.firstDestination
        val destinationAddress2 = viewModel.secondDestination
        val paymentDomain = viewModel.paymentDomain.value
        navigator.navigateToPickupDropOff(
            args = PickUpDropOffArgs.create(
                pickupAddress = pickUpAddress,
                destinationAddress = destinationAddress,
                destinationAddress2 = destinationAddress2,
                paymentDomain = paymentDomain,
                markerClickType = markerType,
                isDestinationInvalid = false,
                pickupTime = viewModel.bookingPayload.value.advancePickupTime,
                tripTag = viewModel.bookingPayload.value.asTripTag(),
                driverNoteParams = viewModel.bookingPayload.value.notes.orEmpty()
            ),
            shouldPopupInclusive = shouldPopupInclusive
        )
    }

    private fun navigateToZigBizPolicy() {
        navigator.navigateToWebView(viewModel.zigBizPolicyUrl, "")
    }

    fun hideCPOptInBanner() {
        binding.cpOptInBanner.isVisible = false
        // Empty content drops the composed banner UI as well as hiding the view.
        binding.cpOptInBanner.setContent { }
    }

    fun hideToolTip() {
        binding.cvTooltip.isVisible = false
        binding.cvTooltip.setContent { }
        // The orchestrator is told so it can move on to other content.
        contentOrchestrator.onTooltipHidden()
    }

    fun hidePayOnBoardUnavailableDialog() {
        payOnBoardUnAvailableDialog?.dismiss()
    }

    /**
     * Either source marks an advance booking: a pickup time already in the payload or one passed
     * in through the nav args.
     */
    private fun isAdvanceBooking(): Boolean =
        !viewModel.currentBookingPayload.advancePickupTime.isNullOrEmpty() ||
            !navArgs.key.pickupTime.isNullOrEmpty()

    private fun isAtAirport(): Boolean {
        val address = navArgs.key.pickupAddress
        return viewModel.isAtAirportTerminal(address?.postcode)
    }

    /**
     * Fares count as loading until isDataReady is set.
     */
    private fun isFareLoading() = !isDataReady

    private fun isPremiumOrExecutiveFare(pdtDesc: String?): Boolean {
        // Case-insensitive substring match, e.g. "Premium 4-Seater" counts. A null description
        // gives false.
        val isPremium = pdtDesc?.containsIgnoreCase("premium").orFalse()
        val isExecutive = pdtDesc?.containsIgnoreCase("executive").orFalse()
        return isPremium || isExecutive
    }

    private fun observeMapData() {
        viewModel.directionResultOutcome.observe(viewLifecycleOwner) { outcome ->
            Timber.tag("routes").k("outcome : $outcome")
            when (outcome) {
                is Outcome.Success -> {
                    val data = outcome.data as List<NgpRoutes>? ?: return@observe
                    if (data.isEmpty()) return@observe

                    // The old route is cleared before the first route's polyline fields are
                    // checked. If they are null, the map is left with no route. An empty or null
                    // list returns earlier and keeps the old route.
                    clearPolyline()
                    val route = data.firstOrNull() ?: return@observe
                    val overviewPoly = route.overviewPolyline ?: return@observe
                    val encoded = overviewPoly.encodedPath ?: return@observe

                    // Stop any running camera animation
                    googleMap?.stopAnimation()
                    viewScope().launch {
                        // Decode polyline
                        val latLngPoints = withContext(Dispatchers.Default) {
                            EncodedPolyline(encoded).decodePath().map { LatLng(it.lat, it.lng) }
                        }

                        // LatLngBounds.Builder.build() throws when no point was included, so
                        // bounds and camera are skipped for an empty path.
                        if (latLngPoints.isNotEmpty()) {
                            val boundsBuilder = LatLngBounds.builder()
                            latLngPoints.forEach { latLng ->
                                boundsBuilder.include(latLng)
                            }
                            val bounds = boundsBuilder.build()

                            // Padding is in pixels around the bounds, e.g. a 110 px margin on each
                            // edge keeps route ends off the screen border.
                            val padding = 110 // Keeps the whole route in view
                            val cameraUpdate =
                                CameraUpdateFactory.newLatLngBounds(bounds, padding)

                            // newLatLngBounds needs the map to have finished layout, so the camera
                            // move waits for the map-loaded callback. Setting it again replaces a
                            // callback still waiting, so only the latest route's bounds are used.
                            googleMap?.setOnMapLoadedCallback {
                                // The camera animates over 400 ms with no completion callback.
                                googleMap?.animateCamera(
                                    cameraUpdate,
                                    400,
                                    null
                                )
                            }
                        }

                        googleMap?.addPolyline(
                            PolylineOptions().apply {
                                addAll(latLngPoints)
                                color(Color.BLACK)
                                width(8f)
                            }
                        )
                    }
                }

                is Outcome.Failure -> {
                    showError(outcome.e.message)
                }

                else -> Unit
            }
        }
    }

    private fun hideLoadingEnabledBooking() {
        viewModel.enableBookingState(true)
        setLoading(false)
    }

    private fun initSectionTab() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                FTAutoTrack.trackTabLayoutSelected(tab)
                tab?.view?.setBackgroundResource(R.drawable.filter_selected_bg)
                tab?.customView?.findViewById<TextView>(android.R.id.text1)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cdg_blue)
                )

                // A tab whose tag is not a String yields a null section code.
                val sectionCode = tab?.tag as? String
                viewScope().launch {
                    tabSelectedBody(sectionCode)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.setBackgroundResource(R.drawable.filter_unselected_bg)
                tab?.customView?.findViewById<TextView>(android.R.id.text1)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.grey)
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // empty
            }

        })
    }

    private fun observeChosenPaymentResult() {
        popSavedValue<PaymentDomain>("chosenPayment")?.let { payment ->
            Timber.tag("bookingFlow").a("Choose Payment: ${viewModel.paymentDomain.value}, $payment")

            // The payment update only runs when a different method was chosen. Re-picking the
            // current one skips it.
            if (viewModel.paymentDomain.value != payment) {
                if (payment.isPayOnboard) {
                    viewModel.onUpdatePaymentToPayOnboard()
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    // CREATED holds for the whole view lifetime, so the update runs once and is
                    // cancelled if the view is destroyed first.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        viewModel.updateSelectedPayment(payment)
                    }
                }
            }
            // The pending trip type is applied whenever a payment result arrives, changed or not,
            // then cleared so it applies once.
            pendingUpdateTripType?.let {
                viewModel.updateTripType(it.isBusinessTrip())
            }
            pendingUpdateTripType = null
        }

        // observe Select Payment cancel case
        popSavedValue<Boolean>("chosenPaymentCancelled")?.also {
            Timber.tag("PaymentDebug").a("chosenPaymentCancelled")
            // promoStatus is lateinit and must be set before a cancel result is handled, or this
            // read throws. Only a failed promo apply is reverted on cancel.
            if (promoStatus == PromoStatus.APPLY_FAIL) {
                viewModel.revertPromoAfterVerifyFailed()
            }
        }
    }

    fun navigateToSearchingPage() {
        screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - enjoy the view"))
        val pickupAddress = navArgs.key.pickupAddress

        val pickupNote = navArgs.key.pickupNote
        val currentBookingPayload = viewModel.bookingPayload.value

        // Without a pickup address no search starts. The error dialog's button navigates back.
        if (pickupAddress == null) {
            showErrorWithCustomCallback(
                title = "Booking Error",
                btnText = "Ok",
                customCallback = { goBack() }
            )
            return
        }

        // An existing refId is kept and a new one is generated only when empty, so repeated
        // attempts reuse the same reference.
        val bookingPayload = currentBookingPayload.copy(
            refId = currentBookingPayload.refId.ifEmpty {
                viewModel.generateBookingRef()
            }
        )

        val pickupAddressXY = getPickupAddressForMarker(pickupAddress)

        navigator.navigateToSearching(
            SearchingArgs(
                bookingPayload = bookingPayload,
                pickupAddressXY = pickupAddressXY,
                pickupNote = pickupNote,
                isNative = true
            )
        )
    }

    private fun initPromoCodeResultListener() {
        // Each key delivers a chosen promo code. A missing saved-state holder skips observing that
        // key.
        getSavedLiveData<NgpPromoCode>("KEY_PROMO_CODE_USE_NOW").also {
            it?.observe(viewLifecycleOwner) { promoCodeInput ->
                if (null != promoCodeInput) {
                    viewScope().launch {
                        promoOpenCodeBody(promoCodeInput)
                    }
                }
            }
        }
        getSavedLiveData<NgpPromoCode>("KEY_PROMO_CODE_USE_LATER").also {
            it?.observe(viewLifecycleOwner) { promoCodeInput ->
                if (null != promoCodeInput) {
                    // Use later drops the manual promo and re-quotes. Insurance is refreshed
                    // before fare.
                    viewModel.removeAppliedPromoCode(PromoSource.MANUALLY_SELECTED)
                    viewModel.refreshInsuranceThenFare()
                }
            }
        }
        getSavedLiveData<NgpPromoCode>("KEY_PROMO_CODE_REDEMPTION_USE_NOW").also {
            it?.observe(viewLifecycleOwner) { promoCodeInput ->
                if (null != promoCodeInput) {
                    // Redemption applies the code directly, without removing the current promo or
                    // resetting a failed state.
                    viewModel.setPromoCode(promoCodeInput, PromoSource.MANUALLY_SELECTED)
                }
            }
        }
    }

    /**
     * handle change fare type and vehicle type
     */
    private fun handleVehicleTypeAndFareClick(
        fares: NgpFares,
        position: Int,
        forceCollapse: Boolean = true
    ) {
        Timber.a(
            "clicked vehicleId: ${fares.vehTypeId}, pdtId: ${fares.pdtId}, ptdDesc: ${fares.pdtDesc}, " +
                "id: ${fares.id}, fallbackId: ${fares.fallbackId}, vehicleTags: ${fares.vehicleTags}"
        )
        fareSelectionAnalytics.trackFareItemSelected(fares)

        // A null vehicle type is reported as -1.
        trackVehicleClickEvent(vehicleId = fares.vehTypeId ?: -1, productId = fares.pdtId.orEmpty())
        if (isPremiumOrExecutiveFare(fares.pdtDesc)) {
            premiumRideAnalytics.trackRideOptionSelected(
                sectionName = viewModel.selectedSectionName,
                sectionId = viewModel.selectedSectionCode,
                fareId = fares.pdtDesc.orEmpty(),
                fareName = fares.seater.orEmpty(),
                fareType = fares.fareType.orEmpty(),
            )
        }

        shouldShowCPToolTip(productId = fares.pdtId.orEmpty())
        // The tooltip flag is set for pay-onboard but never cleared here.
        if ((viewModel.paymentDomain.value as? PaymentDomain)?.isPayOnboard.orFalse()) {
            shouldShowToolTip = true
        }

        viewModel.setVehicleTypeAndFare(
            fare = fares.id.orEmpty(),
            fallbackId = fares.fallbackId,

            vehicleId = fares.vehTypeId,
            productId = fares.pdtId,
            fareName = fares.pdtDesc,
            vehicleTags = fares.vehicleTags,
            labelSeater = fares.seater,
            normalFare = fares.oriFareLower to fares.oriFareUpper,
            discountFare = fares.discFareLower to fares.discFareUpper
        )
        viewScope().launch {
            handleFareClickBody(fares)
        }

        // Only the latest click's collapse work survives. Rapid taps cancel the previous job, but
        // handleFareClickBody launched above is not cancelled.
        job?.cancel()
        job =
            viewLifecycleOwner.lifecycleScope.launch {
                handleVehicleTypeAndFareClickBody(position, forceCollapse)
            }
    }

    private fun promoOpenCodeBody(promoCodeInput: NgpPromoCode) {
        // The current manual promo is removed before the new one is set. The failed-apply state is
        // reset last so the UI leaves the error state.
        viewModel.removeAppliedPromoCode(PromoSource.MANUALLY_SELECTED)
        viewModel.setPromoCode(promoCodeInput, PromoSource.MANUALLY_SELECTED)

        // Revert UI status from apply failed
        viewModel.revertPromoAfterVerifyFailed()
    }
}
