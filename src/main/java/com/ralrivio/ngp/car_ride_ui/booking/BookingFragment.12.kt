package com.ralrivio.ngp.car_ride_ui.booking

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import com.ralrivio.analytics.bookings.VehicleEvent
import com.ralrivio.analytics.events.DropOffEvent
import com.ralrivio.analytics.taxi.AnalyticsViewBookingSummaryEvent
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.util.or
import com.ralrivio.core.util.showErrorToast
import com.ralrivio.core.util.showSuccessToast
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.utils.getPreviousSavedValue
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.promoremoved.PromoRemovedDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.location.AppLocationImpl
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.abs

class BookingFragment : BaseBookingFragment<BookingViewModel>(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, AdvanceBookingConfirmedDialogListener, MoreOptionsBottomSheet.Listener,
    MarkerCompass.MarkerCompassListener, PayOnBoardUnAvailableDialog.Listener, DriverNotesBottomSheet.Listener,
    AppLocationCallback, AdvanceBookingListener, TripReasonSelectionBottomSheet.Listener,
    VerifyPromoCodeFailDialog.Listener, OutstandingFeesBottomSheet.PayableOutstandingFeeListener {

    private var createdTime: Long = 0
    private var currentRotation: Float = 0f
    internal var faresMetricsPreDrawListener: OneShotPreDrawListener? = null
    internal var faresScrollPreDrawListener: OneShotPreDrawListener? = null
    internal var gInfoMarker: Marker? = null
    internal var googleMap: GoogleMap? = null
    internal var overlayMetricsPreDrawListener: OneShotPreDrawListener? = null

    var padding100Dp: Int = 0
        private set
    var padding16DP: Int = 0
        private set
    var padding32DP: Int = 0
        private set

    private var renderedFareSectionList: List<VehicleSection>? = null

    var screenHeight: Int = 0
        private set
    var screenWidth: Int = 0
        private set

    private var moreOptionsData: MoreOptionsData = MoreOptionsData()

    /**
     * Lazy, because resources can only be read once the fragment is attached.
     */
    val defaultFareSelectedHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.fare_item_selected_height)
    }

    val defaultFareUnselectedHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.fare_item_unselected_height)
    }

    internal fun updateRecyclerHeight(stateCollapsed: Boolean) {
        // Drops any pending pre-draw pass so that only the most recent collapse state is applied
        // to the list.
        faresMetricsPreDrawListener?.removeListener()
        val rvVehiclesFares = binding.rvVehiclesFares
        faresMetricsPreDrawListener = rvVehiclesFares.doOnPreDraw {
            val layoutParams = rvVehiclesFares.layoutParams
            // Collapsed pins the list to one selected fare row; expanded lets it grow to fit all
            // rows.
            layoutParams.height = if (stateCollapsed) {
                defaultFareSelectedHeight
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            rvVehiclesFares.layoutParams = layoutParams
        }
    }

    internal fun updateRideSelection(isAirportPickup: Boolean) {
        // Advance booking is offered only when the AJ feature is on and the pickup is not at an
        // airport.
        binding.btnAdvanceBooking.visibility =
            if (viewModel.isAJEnabled() && !isAirportPickup) View.VISIBLE else View.GONE
    }

    private fun verifyProfileSwitchingFallback() {
        // A value saved by the previous screen asks for a profile switch. Null means no switch was
        // requested, so the trip type is left unchanged.
        val switchToBusiness = getPreviousSavedValue<Boolean>("switchBusinessProfileTo")
        if (switchToBusiness != null) {
            viewModel.updateTripType(switchToBusiness)
        }
    }

    override val shouldPaddingStatusArea: Boolean
        get() = false

    override fun handleAutoApplyPromoSnackbar(event: BookingEvent.AutoApplyPromo.Snackbar) {
        when (event) {
            BookingEvent.AutoApplyPromo.Snackbar.BestPromoRemoved -> {
                context?.let {
                    val dimension = resources.getDimension(R.dimen.dimen_30dp)
                    it.showErrorToast(
                        getString(R.string.auto_apply_best_promo_removed),
                        5000L,
                        resources.getDimension(R.dimen.dimen_60dp),
                        dimension
                    )
                }
            }
            BookingEvent.AutoApplyPromo.Snackbar.BestPromoApplied -> {
                context?.let {
                    val dimension = resources.getDimension(R.dimen.dimen_30dp)
                    it.showSuccessToast(
                        getString(R.string.auto_apply_best_promo_applied),
                        5000L,
                        resources.getDimension(R.dimen.dimen_60dp),
                        dimension
                    )
                }
            }
            BookingEvent.AutoApplyPromo.Snackbar.BestPromoUpdated -> {
                context?.let {
                    val dimension = resources.getDimension(R.dimen.dimen_30dp)
                    it.showSuccessToast(
                        getString(R.string.auto_apply_best_promo_updated),
                        5000L,
                        resources.getDimension(R.dimen.dimen_60dp),
                        dimension
                    )
                }
            }
        }
    }

    override fun handleBookingFailure(e: Throwable) {
        val parsedError = errorHelper.parseError(e)
        // Errors naming advPickupTime in either the message or the title mean the advance pickup
        // time is no longer valid, so they get the expiry prompt instead of the generic dialog.
        if (!parsedError.first.contains("advPickupTime") && !parsedError.second.contains("advPickupTime")) {
            val title = CdgZigDialogText(
                parsedError.second,
                testId = getString(R.string.test_id_lbl_unable_to_book_aj)
            )
            val message = CdgZigDialogText(
                parsedError.first,
                testId = getString(R.string.test_id_lbl_unable_to_book_aj_subtitle)
            )
            startSingleOptionDialog(
                title,
                message,
                action = CdgZigDialogAction(
                    getString(R.string.dialog_button_ok),
                    { hideLoadingEnabledBooking() },
                    testId = getString(R.string.test_id_btn_ok)
                )
            )
        } else {
            showAdvanceBookingDateTimeExpiredPromptAndAction()
        }
    }

    override fun handleCreateBookingFailedByPromoPopup(event: BookingEvent.AutoApplyPromo.Popup) {
        val newFee = event.newFee
        // A new fee is shown to the user for confirmation. Without one, the pending payload
        // outcome is cleared and a generic error is shown.
        if (newFee != null) {
            val title = when (event) {
                is BookingEvent.AutoApplyPromo.Popup.PromoRemoved -> getString(R.string.promo_removed_title)
                is BookingEvent.AutoApplyPromo.Popup.PriceChanged -> getString(R.string.price_changed_title)
            }
            PromoRemovedDialog.newInstance(
                title,
                newFee,
                getString(R.string.promo_removed_warning_message)
            ).show(childFragmentManager, "PromoRemovedDialog")
        } else {
            viewModel.resetBookingPayloadOutcome()
            // viewLifecycleOwner throws when there is no view, so the fragment state is checked
            // first. The error is still shown even if loading cannot be reset.
            if (isAdded && view != null && !isDetached && !isStateSaved) {
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    setLoading(false)
                } else {
                    Timber.a.a("View's lifecycle is not active")
                }
            } else {
                Timber.a.a("Fragment is not in a valid state for operation")
            }
            showError(getString(R.string.dialog_something_unexpected))
        }
    }

    override val isActivityLifecycleObserver: Boolean
        get() = true

    override fun onActivityBackground() {
        bookingAnalytics.trackDropOff(DropOffEvent.Booking.AppBackground)
        // With creation at t=0 (stored as 1500), a background at t=6000 gives 4500 and posts the
        // price check, but one at t=7000 gives 5500 and does not.
        if (System.currentTimeMillis() - createdTime <= 5000L) {
            viewModel.postCheckPriceEvent()
        }
    }

    override fun onAutoOpenAdvanceBookingDialog() {
        Timber.tag("BookingFragment").a("Auto-open advance booking event received")
        // The button's own click path is reused, so the dialog opens the same way as it does on a
        // user tap.
        contentOrchestrator.requestAdvanceBookingDialogShow {
            binding.btnAdvanceBooking.performClick()
        }
        gInfoMarker?.showInfoWindow()
    }

    override fun onCancel() {
        viewScope().launch {
            viewModel.setCurrentBooking()
        }
    }

    override fun onCancelBooking() {}

    override fun onCancelClickedDriverNotes() {
        // Reopens the options sheet with the values it held before the notes sheet was opened, so
        // cancelling keeps them.
        showMoreOptionsBottomSheet(moreOptionsData.activateInsurance, moreOptionsData.driverNotes, true)
    }

    override fun onChangePaymentMethod() {
        navigator.navigateToManagePayment(
            viewModel.bookingPayload.value.tripType.isBusinessTrip(),
            viewModel.paymentDomain.value,
            buildBookingSourceScreenName()
        )
    }

    override fun onCompassChange(degree: Float) {
        val bearing = googleMap?.cameraPosition?.bearing ?: 0.0f
        // The compass heading is offset by the map bearing so the marker stays true on a rotated
        // map. For example, degree 90 and bearing 30 give 90 + 330 = 420, stored as 60.
        val rotation = degree + abs(360f - bearing)
        currentRotation = rotation
        // Keep the marker rotation within a single turn
        if (rotation > 360.0f) {
            currentRotation = rotation - 360.0f
        }
        updateCurrentLocationMarker()
    }

    override fun onContinueBooking(
        fareLower: Double,
        fareUpper: Double,
        fees: List<AdditionalFee>,
        promoCode: NgpPromoCode?
    ) {
        cancellationAnalytics.trackIncludeOutstandingFeesEvent(
            viewModel.analyticsUserId,
            viewModel.profileDomain,
            fees,
            promoCode,
            fareUpper,
            viewModel.currentBookingPayload.paymentMode.toString(),
            viewModel.currentBookingPayload.tripType.or("Personal")
        )
        viewModel.continueBookingWithOutstandingFees(fees)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent(VehicleEvent("ride_selection_screen"))
        // Stamped 1500 ms ahead of now, so the 5000 ms window in onActivityBackground really
        // covers about 6500 ms after creation. Backgrounding within the first 1500 ms gives a
        // negative difference, which also passes the check.
        createdTime = System.currentTimeMillis() + 1500
        // The compass follows the fragment lifecycle, so heading updates stop with it.
        lifecycle.addObserver(MarkerCompass(requireContext(), this))
        val appLocation = AppLocationImpl(this, requireContext(), this)
        prefs.firstTimeShowNtaFlow = true
        // The last known location gives a quick first fix, and the fresh request refines it.
        appLocation.requestLastLocation()
        appLocation.requestLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        performanceManager.stopTrace("AFTER_PICKUP_BOOKING_SUMMARY")
        performanceManager.startTrace("BOOKING_SUMMARY")
        trackEvent(AnalyticsViewBookingSummaryEvent())
        padding16DP = 16.0f.dpToPixels(requireContext())
        padding32DP = 32.0f.dpToPixels(requireContext())
        // Holds 120 dp converted to pixels.
        padding100Dp = 120.0f.dpToPixels(requireContext())
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels
        return inflater.inflate(R.layout.fragment_booking, container, false)
    }

    override fun onDestroyView() {
        // Pre-draw listeners hold the old views, so they are removed and cleared before the view
        // goes away.
        overlayMetricsPreDrawListener?.removeListener()
        overlayMetricsPreDrawListener = null
        faresMetricsPreDrawListener?.removeListener()
        faresMetricsPreDrawListener = null
        faresScrollPreDrawListener?.removeListener()
        faresScrollPreDrawListener = null
        renderedFareSectionList = null
        // Promo-code results passed back under these keys are popped here so that a later view
        // does not act on them again.
        popSavedValue("KEY_PROMO_CODE_USE_NOW")
        popSavedValue("KEY_PROMO_CODE_USE_LATER")
        popSavedValue("KEY_PROMO_CODE_REDEMPTION_USE_NOW")
        // Any advance pickup time chosen on this screen does not carry over once the view is gone.
        viewModel.removeAdvancePickupTime()
        super.onDestroyView()
    }

    override fun onDialogDismissed() {
        viewModel.checkAndEmitNetsRestrictionDialog()
    }

    override fun onDismissAdvanceBookingConfirmedDialog() {
        navigator.navigateToHome()
    }

    override fun onDriverNotesClicked(optionsData: MoreOptionsData) {
        showDriverNotesBottomSheet(optionsData)
    }

    override fun onGooglePayPaymentDismissed(statusCode: Int) {
        super.onGooglePayPaymentDismissed(statusCode)
        // Both outcomes are cleared so that the next submit starts from a clean state.
        viewModel.resetBookingPayloadOutcome()
        viewModel.resetSubmitBookingOutcome()
        hideLoadingEnabledBooking()
    }

    override fun onInterceptBackPressed(): Boolean {
        // Always consumes the back press; onBack decides where to go.
        onBack()
        return true
    }

    override fun onLastLocationSuccess(location: Location?) {
        // The last known location can be null, for example when no fix has been taken yet, and is
        // then ignored.
        if (location != null) {
            onCurrentLocationUpdate(location)
        }
    }

    override fun onLocation(location: Location) {
        onCurrentLocationUpdate(location)
    }

    override fun onLocationRequestComplete() {}

    override fun onLocationRequestFailure() {}
}
