package com.ralrivio.ngp.car_ride_ui.booking

import android.location.Location
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralrivio.analytics.fullstory.EventCarPricing
import com.ralrivio.core.data.types.isLoading
import com.ralrivio.core.model.taxi.chooseprofile.businessOrNull
import com.ralrivio.core.ngp.model.getSelectedAddressLat
import com.ralrivio.core.ngp.model.getSelectedAddressLng
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideAnalyticsImpl
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.VehicleTypeAndFareAdapter
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.MapUtils
import com.ralrivio.ngp.car_ride_ui.util.extensions.getFareString
import com.ralrivio.payment.domain.model.PreAuthResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.core.utils.MapUtils as CoreMapUtils

class BookingFragment :
    BaseBookingFragment<BookingViewModel>(),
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
    private var gCurrentLocationMarker: Marker? = null
    private var gInfoMarker: Marker? = null
    private var googleMap: GoogleMap? = null
    private var currentLocation: Location? = null
    private var isDataReady = false
    private lateinit var fareList: List<NgpFares>
    private var populateFareDataJob: Job? = null
    private lateinit var vehicleTypeAndFareAdapter: VehicleTypeAndFareAdapter
    private var vehicleTypeAndFareList: List<VehicleTypeAndFares>? = null

    /**
     * Lazy, so the analytics helper is only built on first use.
     */
    private val premiumRideAnalytics by lazy { PremiumRideAnalyticsImpl(::trackEvent) }

    private fun placeGMapMarkers() {
        val currentPickupAddress = navArgs.key.pickup

        val currentPickupAddressLat = currentPickupAddress?.let { getSelectedAddressLat(it) }
        val currentPickupAddressLngt = currentPickupAddress?.let { getSelectedAddressLng(it) }

        when {
            // Without a pickup and both of its coordinates nothing can be drawn, so the screen is
            // closed.
            currentPickupAddress == null ||
                currentPickupAddressLat == null ||
                currentPickupAddressLngt == null -> {
                Timber.d("Developer error! Pickup address expected -> $currentPickupAddress")
                goBack()
            }
            else -> {
                googleMap?.also { gMap ->
                    gMap.clear()
                    // Bottom padding equal to the fares sheet height keeps markers and the camera
                    // clear of the sheet.
                    gMap.setPadding(0, 0, 0, getFaresContentHeight())

                    val addressWrapper =
                        MapUtils.populateBookingMapMarkers(
                            requireContext(),
                            gMap,
                            getPickupAddressForMarker(currentPickupAddress),
                            viewModel.firstDestination,
                            viewModel.secondDestination,
                        )

                    // Titles are compared case-sensitively. The last matching marker in the
                    // returned order becomes the info marker.
                    if (addressWrapper.size >= 2) {
                        addressWrapper.forEach { marker ->
                            when {
                                marker.title.equals("first_destination", ignoreCase = false) -> {
                                    gInfoMarker = marker
                                }
                                marker.title.equals("second_destination", ignoreCase = false) -> {
                                    gInfoMarker = marker
                                }
                            }
                        }

                        // When the pickup shares its ref with the second destination, no info
                        // window is shown and the info marker is cleared.
                        when (
                            getSelectedAddressRef(currentPickupAddress) ==
                            viewModel.secondDestination?.let { getSelectedAddressRef(it) }
                        ) {
                            true -> gInfoMarker = null
                            else -> gInfoMarker?.showInfoWindow()
                        }
                    }

                    when {
                        viewModel.shouldReloadFares() -> {
                            viewModel.start(
                                currentPickupAddress,
                                viewModel.firstDestination,
                                viewModel.secondDestination,
                                navArgs.key.deeplinkPayment,
                                sharedViewModel.selectedTripType?.businessOrNull(),
                                navArgs.key.advanceBookingTime,
                                navArgs.key.deepLinkId,
                                navArgs.key.forcePersonalPayment,
                            )
                            // The destinations are remembered only after a reload starts.
                            viewModel.rememberCurrentDestinations(viewModel.firstDestination, viewModel.secondDestination)
                        }
                    }

                    gCurrentLocationMarker =
                        CoreMapUtils.populateCurrentLocationGMapMarker(
                            requireContext(),
                            gMap,
                            currentLocation?.latitude ?: 1.3521,
                            currentLocation?.longitude ?: 103.8198,
                            bearing = -1f,
                        )
                }
            }
        }
    }

    private fun populateFareData() {
        // Cancel any earlier run so only the latest fare list gets rendered. The view lifecycle
        // scope also stops the job when the view is destroyed.
        populateFareDataJob?.cancel()
        populateFareDataJob =
            viewLifecycleOwner.lifecycleScope.launch {
                // A null list exits without tracking or adjusting the peek height. An empty list
                // goes through handleFareEmptyCase and then tracking below.
                val vehicleList = vehicleTypeAndFareList ?: return@launch
                when {
                    vehicleList.isNotEmpty() -> {
                        // The last vehicle type holding a selected fare wins; otherwise the first one is used.
                        var selectedVehicle: VehicleTypeAndFares? = null
                        // The break leaves only the inner fare loop, and forEach goes on to later
                        // vehicles. The protect-fee label ends up showing the last selected fare
                        // found.
                        vehicleList.forEach { vehicle ->
                            for (fare in vehicle.fareList) {
                                if (fare.selected) {
                                    selectedVehicle = vehicle
                                    if (!fare.cdgProtectDesc.isNullOrEmpty()) {
                                        binding.tvComfortProtectFee.visibility = View.VISIBLE
                                        binding.tvComfortProtectFee.text = fare.cdgProtectDesc
                                    } else {
                                        binding.tvComfortProtectFee.visibility = View.GONE
                                    }
                                    break
                                }
                            }
                        }
                        // Indexing is safe because this branch runs only when vehicleList is not
                        // empty.
                        val selectedVehicleTypeAndFare = selectedVehicle ?: vehicleList[0]

                        sendBookingSummaryAnalyticsEvent(selectedVehicleTypeAndFare)

                        Timber.d("Fare size = ${selectedVehicleTypeAndFare.fareList.size}")
                        // Set the extra-stop mode before submitting the list, so rows bind with
                        // the right mode.
                        vehicleTypeAndFareAdapter.setExtraStop(viewModel.isMultiStop())

                        val bookingArgs = navArgs.key
                        val pickup = bookingArgs.pickup
                        // The end address prefers the second destination and falls back to the
                        // first.
                        val destination = bookingArgs.secondDestination ?: bookingArgs.firstDestination
                        if (viewModel.isMultiStop()) {
                            // In multi-stop mode each vehicle's fares are narrowed before the
                            // pricing event and the adapter see them.
                            val multiStopList =
                                vehicleList.map { vehicle ->
                                    vehicle.copy(fareList = filterFareListWithMultiStop(vehicle.fareList))
                                }
                            if (multiStopList.isNotEmpty()) {
                                val firstFareList = multiStopList[0].fareList
                                // Indexes 0 and 2 are read below. With fewer than three fares, no
                                // pricing event is sent.
                                if (firstFareList.size >= 3) {
                                    val comfortRideFare = getFareString(firstFareList[0])
                                    // Index 2 supplies the min/max pair reported as the metered
                                    // taxi price range.
                                    val meteredTaxiMinimumFare = firstFareList[2].priceL
                                    val meteredTaxiMaximumFare = firstFareList[2].priceH

                                    trackEvent(
                                        EventCarPricing(
                                            mapOf(
                                                "startAddrRef" to pickup?.let { getSelectedAddressRef(it) }.orEmpty(),
                                                "endAddrRef" to destination?.let { getSelectedAddressRef(it) }.orEmpty(),
                                                "priceComfortRide" to comfortRideFare,
                                                "priceMinMeteredTaxi" to meteredTaxiMinimumFare,
                                                "priceMaxMeteredTaxi" to meteredTaxiMaximumFare,
                                            ),
                                        ),
                                    )
                                }
                            }
                            // Vehicles left with no fares after filtering are hidden from the
                            // list.
                            vehicleTypeAndFareAdapter.submitList(multiStopList.filter { it.fareList.isNotEmpty() })
                        } else {
                            if (vehicleList.isNotEmpty()) {
                                val firstFareList = vehicleList[0].fareList
                                if (firstFareList.size >= 3) {
                                    val comfortRideFare = getFareString(firstFareList[0])
                                    val meteredTaxiMinimumFare = firstFareList[2].priceL
                                    val meteredTaxiMaximumFare = firstFareList[2].priceH

                                    trackEvent(
                                        EventCarPricing(
                                            mapOf(
                                                "startAddrRef" to pickup?.let { getSelectedAddressRef(it) }.orEmpty(),
                                                "endAddrRef" to destination?.let { getSelectedAddressRef(it) }.orEmpty(),
                                                "priceComfortRide" to comfortRideFare,
                                                "priceMinMeteredTaxi" to meteredTaxiMinimumFare,
                                                "priceMaxMeteredTaxi" to meteredTaxiMaximumFare,
                                            ),
                                        ),
                                    )
                                }
                            }
                            vehicleTypeAndFareAdapter.submitList(
                                vehicleList.filter { it.fareList.isNotEmpty() },
                            )
                            isDataReady = true
                        }
                        updateFareAfterConfigChanged()
                        // This list comes from the unfiltered vehicle, even in multi-stop mode
                        // where the adapter shows filtered fares.
                        fareList = selectedVehicleTypeAndFare.fareList
                        when {
                            fareList.isEmpty() -> handleFareEmptyCase()
                            else -> {
                                Timber.tag("fareList").d("fareList : $fareList")
                                when {
                                    // This branch returns early, so it does its own tracking and
                                    // peek-height adjustment and skips the shared calls at the
                                    // end. Each run tracks only once.
                                    fareList.any { it.selected } -> {
                                        val selectedFare = fareList.firstOrNull { it.selected }
                                        selectedFare?.let { viewModel.updateBookingFareInfo(selectedFare) }
                                        viewModel.trackRideCheckPrice(vehicleList)
                                        adjustFaresBottomSheetPeekHeight(false)
                                        return@launch
                                    }
                                }
                                // When no fare is selected, the first fare is chosen as if clicked
                                // at position 0. It carries the chosen vehicle's id, because the
                                // fare copy does not hold one.
                                fareList.firstOrNull()?.also {
                                    handleVehicleTypeAndFareClick(
                                        it.copy(vehicleId = selectedVehicleTypeAndFare.vehicleId),
                                        position = 0,
                                        forceCollapse = false,
                                    )
                                }
                            }
                        }
                    }
                    else -> handleFareEmptyCase()
                }
                viewModel.trackRideCheckPrice(vehicleList)
                adjustFaresBottomSheetPeekHeight(false)
            }
    }

    private fun refreshBookingButtons(isLoadingOverride: Boolean = false) {
        val isSubmitting = viewModel.submitBookingOutCome.value.isLoading
        val isPayloading = viewModel.bookingPayloadOutcome.value.isLoading
        // An empty replay cache counts as not loading.
        val isPreAuthLoading = viewModel.preAuthResultState.replayCache.lastOrNull() is PreAuthResult.Loading
        val isVerifyingPromo = viewModel.promoCodeUiState.value.isVerifying
        val isInsuranceLoading = viewModel.insuranceOutcome.value.isLoading
        val isFaresLoading = viewModel.fareFetchOutcome.value.isLoading
        val isConfigLoading = viewModel.zigBizProfileOutcome.value.isLoading
        val isReloading =
            isLoadingOverride ||
                isSubmitting ||
                isPayloading ||
                isPreAuthLoading ||
                isVerifyingPromo
        val hasAnyFare = viewModel.fareUiState.value.hasDisplayableFare
        val isEssentialRefreshLoading =
            !hasAnyFare && (isInsuranceLoading || isFaresLoading || isConfigLoading)

        // Both booking buttons share one flag. It requires booking to be enabled, no in-flight
        // submit, payload, pre-auth or promo check, and at least one displayable fare.
        val isEnable =
            viewModel.isBookingEnableSate.value &&
                !isReloading &&
                !isEssentialRefreshLoading &&
                hasAnyFare
        updateBookingButtons(
            bookNowEnable = isEnable,
            advBookingEnable = isEnable,
        )
    }
}
