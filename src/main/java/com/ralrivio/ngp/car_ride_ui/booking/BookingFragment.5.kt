package com.ralrivio.ngp.car_ride_ui.booking

import android.location.Location
import android.os.Build
import android.os.Parcelable
import android.view.View
import com.ralrivio.analytics.bookings.VehicleEvent
import com.ralrivio.analytics.fullstory.EventClickRideInformation
import com.ralrivio.analytics.fullstory.screen.BookingMoreOptionsScreenName
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.SurgeDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.faster_matching.FasterMatchingConsentDialog
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import timber.log.Timber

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
    VerifyPromoCodeFailDialog.Listener, OutstandingFeesBottomSheet.PayableOutstandingFeeListener {

    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private var padding16DP: Int = 0

    /** User's current location, shown by the current location marker */
    private var currentLocation: Location? = null

    /** Marker whose info window is kept shown on the map */
    var gInfoMarker: Marker? = null

    /** Vehicle type and fare results, tracked when checking the price */
    var vehicleTypeAndFareList: List<VehicleTypeAndFares>? = null

    fun onAddBtnClicked() {
        // Ignored during advance booking or while a dialog is showing.
        if(!isAdvanceBooking() && !contentOrchestrator.isDialogShowing())
            navigator.navigateToPickUpDropOff(
                args = PickUpDropOffArgs.create(
                    destinationType = MarkerClickType.ADD_SECOND_DESTINATION,
                    firstDestination = viewModel.firstDestination,
                    secondDestination = viewModel.secondDestination,
                    payOnBoardDomain = viewModel.paymentDomain.value,
                    pickup = navArgs.key.pickup,
                    isFromHome = false,
                    advanceBookingPickupTime = (viewModel.bookingPayload.value as NgpBookingPayload).advancePickupTime,
                    tripTag = (viewModel.bookingPayload.value as NgpBookingPayload).asTripTag(),
                    notes = orEmpty((viewModel.bookingPayload.value as NgpBookingPayload).notes)
                )
            )
    }

    private fun onAutoOpenAdvanceBookingDialogTriggered() {
        showAdvancedBookingDialog()
    }

    // Returns to pick-up/drop-off when enabled and not opened from activities, else leaves the screen
    private fun onBack() {
        Timber.tag("BookingBack").k("${navigator.backStackDescription()} :: ${viewModel.isRideSelectionBackToPUDOEnabled()} x ${!navArgs.key.isFromActivities}")

        if (viewModel.isRideSelectionBackToPUDOEnabled() && !navArgs.key.isFromActivities) {
            navigateToPickupDropOff(
                markerType = MarkerClickType.PICKUP,
                shouldPopupInclusive = true
            )
        } else {
            goBack()
        }
    }

    /**
     * Stores the new device location and updates the current location marker.
     */
    private fun onCurrentLocationUpdate(location: Location) {
        currentLocation = location
        updateCurrentLocationMarker()
    }

    // Map click: keeps the info marker's window shown
    private fun onMapClick() {
        gInfoMarker?.showInfoWindow()
    }

    private fun applyMapPadding(map: GoogleMap) {
        map.setPadding(padding16DP, padding16DP, padding16DP, padding16DP)
    }

    private fun onNavigateToHelpCenterNetsRestriction() {
        deepLinkHandler.handleDeepLink(
            "https://help.example/hc/en-gb/articles/Unable-to-access-NETS-Payment-Method",
            null,
            getString(R.string.title_account_help_centre)
        )
    }

    /**
     * Opens the ride detail of the given vehicle type and tracks the click.
     */
    fun onRideDetailClick(
        isCategory: Boolean,
        vehicleTypeAndFares: VehicleTypeAndFares
    ) {
        // Only the first fare is opened, copied with the category flag, parent name and group
        // config; an empty fare list returns before navigating or tracking.
        val fare = vehicleTypeAndFares.fareList.firstOrNull()
            ?: return

        val vehicleParentName = vehicleTypeAndFares?.vehicleName
        // Joins every fare's pdtDesc, e.g. "Std" and "Lux" give "Std, Lux"; a null entry or
        // pdtDesc becomes "null".
        val groupConfig = vehicleTypeAndFares?.fareList?.joinToString(", ") { it?.pdtDesc.toString() }

        val fareDetail = fare.copy(
            isCategory = isCategory,
            parentProductName = vehicleParentName,
            groupConfig = groupConfig
        )

        navigator.navigateToRideDetail(
            fare = fareDetail,
            isAirport = isAtAirport(),
            groupInfo = vehicleTypeAndFares.groupInfo,
            groupIcon = vehicleTypeAndFares.groupIcon
        )

        trackEvent(
            event = EventClickRideInformation(
                mapOf(
                    "rideOptionSection" to orEmpty(vehicleTypeAndFares.sectionName),
                    "rideOptionGroup" to vehicleTypeAndFares.vehicleName
                )
            )
        )
    }

    private fun onFasterMatchingConsentDialogResult(result: FasterMatchingConsentDialog.Result) {
        viewModel.onFasterMatchingConsentResult(result)
    }

    private fun onNetsRestrictionHelpCentreClick() {
        // The error dialog is dismissed at once, before tracking and opening the help page.
        errorDialog?.dismissNow()
        secureModeAnalytics.trackHelpCentreClick()
        onNavigateToHelpCenterNetsRestriction()
    }

    private fun onShowNetsRestrictionDialog_onCancel() {
        secureModeAnalytics.trackCancelClick()
    }

    private fun onShowNetsRestrictionDialogConfirmed() {
        secureModeAnalytics.trackChangePaymentClick()
        navigator.navigateToManagePayment(
            bookingBusinessTrip = isBusinessTrip((viewModel.bookingPayload.value as NgpBookingPayload).tripType),
            payOnBoardDomain = viewModel.paymentDomain.value,
            sourceType = buildBookingSourceScreenName(),
        )
    }

    fun onSurgePressed(surgeIndicator: Int?) {
        val surgeDialog = surgeIndicator?.let { SurgeDialog.newInstance(it) }
        // The "surge" tag keeps a second dialog from stacking on one already shown; a null
        // indicator shows nothing.
        if (childFragmentManager.findFragmentByTag("surge") == null && surgeDialog != null)
            surgeDialog.show(childFragmentManager, "surge")
    }

    private fun onConfirmDoubleBookingRequest(text: String?) {
        if (text != null) {
            showDoubleBookingDialog(text)
        }
        // Clearing the value after handling stops the same request from showing the dialog again
        // when the observer receives the latest value again; a null text only clears.
        viewModel.confirmDoubleBookingRequestLiveData.postValue(null)
    }

    private fun onScheduleRideClick() {
        bottomSheetBehavior.X0(4)
        viewModel.setAdvanceBooking()
        showAdvancedBookingDialog()
    }

    private fun onEditAdvanceBookingClick() {
        bottomSheetBehavior.X0(4)
        showAdvancedBookingDialog()
    }

    private fun onPromoCodeClick() {
        performanceManager.startTrace("BOOKING_PROMO_CODE")
        autoApplyPromoAnalytics.trackPromoCodeClick()
        val currentBookingPayload = viewModel.currentBookingPayload
        // Without a product id nothing is opened, though the trace and the click tracking have
        // already run.
        val productId = currentBookingPayload.productId ?: return
        val jobType = currentBookingPayload.jobType
        val advancePickupTime = currentBookingPayload.advancePickupTime
        // Falls back to a default PayOnboardDomain when no payment domain is set yet.
        val paymentDomain = viewModel.paymentDomain.value ?: PayOnboardDomain()
        val promoSelected = viewModel.promoSelected
        // Products matching "FLAT" are sent as "F", all others as "M"
        val productType = if (productId.Q("FLAT")) "F" else "M"

        val args = requireArguments
        // The typed getParcelable is only used above API 33
        val bookingArgs = if (Build.VERSION.SDK_INT > 33) {
            args.getParcelable("key", BookingArgs::class.java)
        } else {
            args.getParcelable<Parcelable>("key") as? BookingArgs
        }!!

        val pickupAddressRef = bookingArgs.pickup?.let { getSelectedAddressRef(it) }
        // With multiple stops the first destination is the stop and the second is the drop-off;
        // otherwise there is no stop and the first destination is the drop-off.
        val stopAddressRef = if (viewModel.isMultiStop()) {
            viewModel.firstDestination?.let { getSelectedAddressRef(it) }
        } else {
            null
        }
        val dropOffAddressRef = if (viewModel.isMultiStop()) {
            viewModel.secondDestination?.let { getSelectedAddressRef(it) }
        } else {
            viewModel.firstDestination?.let { getSelectedAddressRef(it) }
        }
        navigator.navigateToPromoCode(
            jobType,
            advancePickupTime,
            paymentDomain,
            promoSelected,
            productType,
            pickupAddressRef,
            stopAddressRef,
            dropOffAddressRef
        )
    }

    private fun onBackClick() {
        onBack()
    }

    private fun onAdvanceBookingDialogResult() {
        Timber.tag("BookingFragment").a("Advance booking dialog dismissed via Fragment Result")
        contentOrchestrator.onAdvanceBookingDialogDismissed()
        // The info window is shown again once the dialog is gone.
        gInfoMarker?.showInfoWindow()
    }

    private fun onBookNowClick() {
        // Booking is disabled and loading shown before tracking and the coroutine start.
        viewModel.enableBookingState(false)
        setLoading(true)
        val promoCode = viewModel.promoSelected?.promoCode
        val isAutoApplied = viewModel.promoSource == PromoSource.AUTO_APPLIED
        // Auto-applied with a code gives "auto_applied", auto-applied with a null or empty code
        // gives "no_auto_apply", and any other promo source gives "auto_apply_suppressed".
        val autoApplyStatus = if (isAutoApplied && isNotNullOrEmpty(promoCode)) {
            "auto_applied"
        } else if (isAutoApplied) {
            "no_auto_apply"
        } else {
            "auto_apply_suppressed"
        }
        autoApplyPromoAnalytics.trackBookNowClick(promoCode, autoApplyStatus)
        viewModel.trackRideCheckPrice(vehicleTypeAndFareList)
        // The event depends on the button label; a label matching neither string tracks neither
        // event.
        if (binding.btnBookNow.text == getString(R.string.booking_btn_book_now)) {
            trackEvent(VehicleEvent("book_now_clicks"))
        } else if (binding.btnBookNow.text == getString(R.string.booking_schedule_a_ride_text)) {
            trackScheduleAJ()
        }
        viewModel.analyticsBookingNowEvent?.let { sendBookingToFullStoryWhenStartBooking(it) }
        viewScope(this).launch {
            viewModel.onBookNow()
        }
    }

    private fun onMoreOptionsClick() {
        trackEvent(BookingMoreOptionsScreenName)
        showMoreOptionsBottomSheet(notes = viewModel.currentBookingPayload.notes)
    }

    private fun collapseBottomSheet() {
        bottomSheetBehavior.X0(4)
        bottomSheetBehavior.W0(false)
    }

    // Refreshes the fares metrics only when the view's height changed
    private fun onFaresLayoutChange(top: Int, bottom: Int, oldTop: Int, oldBottom: Int) {
        // Only a height change counts: top 0 bottom 100 against old top 10 bottom 110 is height
        // 100 both times, so a move alone schedules nothing.
        if (bottom - top != oldBottom - oldTop) {
            scheduleFaresMetricsUpdate()
        }
    }

    private fun logVehiclesFaresVisibility(view: View) {
        // Counted as visible only when VISIBLE and alpha is above zero; a fully transparent
        // visible view logs false.
        Timber.tag("visibility").k("rvVehiclesFares isVisible ? = ${view.visibility == View.VISIBLE && view.alpha > 0f}")
    }
}
