package com.ralrivio.ngp.car_ride_ui.booking

import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalyticsImpl
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.VehicleTypeAndFareAdapter
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentBookingBinding
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.AnimationHandle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BookingFragment :
    BaseBookingFragment<BookingViewModel>(R.layout.fragment_booking),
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

    val binding: FragmentBookingBinding by viewBinding { FragmentBookingBinding.bind(it) }

    override val viewModel: BookingViewModel by viewModel()
    private val sharedViewModel: SharedBookingViewModel by sharedViewModel()
    private val navMap: NavMap by inject()
    private val navArgs: BookingFragmentArgs by navArgs()

    private lateinit var fareList: List<NgpFares>
    private val navigator: ComfortNavigator.Booking by lazy { navigatorDelegate(this) }

    private val deepLinkHandler: DeepLinkHandler by inject()
    private val prefs: Prefs by inject()

    private var estimatedTripTimeRange = ""

    var googleMap: GoogleMap? = null
    var vehicleTypeAndFareList: List<VehicleTypeAndFares>? = null
    var gInfoMarker: Marker? = null
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var curretlySelectedPosition: Int = 0
    var routeHandler: AnimationHandle? = null
    var currentRotation: Float = 0f
    private var moreOptionsData = MoreOptionsData()
    private var moreOptionsBottomSheet: MoreOptionsBottomSheet? = null
    private var payOnBoardUnAvailableDialog: PayOnBoardUnAvailableDialog? = null
    private var driverNotesBottomSheet: DriverNotesBottomSheet? = null
    private var tripReasonSelectionBottomSheet: TripReasonSelectionBottomSheet? = null
    private var verifyPromocodeFailDialog: VerifyPromoCodeFailDialog? = null
    private var isDataReady = false

    private var currentLocation: Location? = null
    private var gCurrentLocationMarker: Marker? = null
    private var padding100Dp: Int = 0
    private var padding16DP = 0
    private var padding32DP = 0
    var shouldShowToolTip: Boolean = false
    var hasShownPOBRestrictionForSixSeater: Boolean = false
    /**
     * The callback reads its values when the analytics ask for them, so createdTime and the
     * request id are current at that moment, not when the lazy value was created.
     */
    private val cancellationAnalytics by lazy {
        CancellationAnalyticsImpl(
            object : CancellationAnalyticsImpl.Callback {
                override fun getOutstandingFees() = viewModel.getOutstandingFees()
                override fun getCancelTripAt() = viewModel.getCancelTripAt()
                override fun getCreatedTime() = createdTime
                override fun getRequestId() = viewModel.requestId
            }
        )
    }
    private val premiumRideAnalytics by lazy { premiumRideAnalyticsDelegate(this) }
    private val sixSeaterRestrictionAnalytics: SixSeaterRestrictionAnalytics by inject()
    private val fareSelectionAnalytics: FareSelectionAnalytics by inject()
    private val advanceJobAnalytics: AdvanceJobAnalytics by inject()
    private val secureModeAnalytics: SecureModeAnalytics by inject()
    private val googlePayAnalytics: GooglePayAnalytics by inject()
    private val bookingAnalytics: BookingAnalytics by inject()
    private val screenAnalytics: ScreenAnalytics by inject()
    private val autoApplyPromoAnalytics: AutoApplyPromoAnalytics by inject()

    private val timeUtils: TimeUtils by inject()
    var isFirstLoading: Boolean = true

    var faresMetricsPreDrawListener: OneShotPreDrawListener? = null
    var overlayMetricsPreDrawListener: OneShotPreDrawListener? = null
    var faresScrollPreDrawListener: OneShotPreDrawListener? = null
    var emptyFareErrorDialog: DialogFragment? = null

    /** Own create of progress dialog only for advance booking. */
    var advanceBookingLoadingDialog: DialogFragment? = null

    private var createdTime = 0L
    var shouldShowBookingError = false
    private var job: Job? = null
    lateinit var vehicleTypeAndFareAdapter: VehicleTypeAndFareAdapter
    var promoStatus = PromoStatus.NOT_APPLY
    private val performanceManager: PerformanceManager by inject()

    private var googleBookARideHandled = false

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    private val contentOrchestrator by lazy { contentOrchestratorDelegate() }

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
            // Advance time data is cleared before the dismiss callback runs, so that callback does
            // not see the old selection.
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

    private val defaultFareSelectedHeight: Int by lazy { defaultFareSelectedHeightDelegate(this) }

    private val defaultFareUnselectedHeight: Int by lazy { defaultFareUnselectedHeightDelegate(this) }

    private val fareSectionHeaderHeight: Int by lazy { fareSectionHeaderHeightDelegate(this) }

    private var pendingUpdateTripType: String? = null

    private var populateFareDataJob: Job? = null

    private var renderedFareSectionList: List<VehicleSection>? = null

    override fun onMarkerClick(marker: Marker): Boolean {
        marker.title?.let {
            onMarkerClick(it)
        }
        // Returning true consumes every marker click, including markers without a title, so the
        // map's default marker behaviour does not run.
        return true
    }

    /**
     * The marker title is used as the tag; the current location marker never navigates, and
     * unknown titles navigate with a null type.
     */
    private fun onMarkerClick(tag: String) {
        val type = when (tag) {
            "pickup" -> MarkerClickType.PICKUP

            "first_destination" -> MarkerClickType.FIRST_DESTINATION

            "second_destination" -> MarkerClickType.SECOND_DESTINATION

            "current_location" -> {
                return
            }

            else -> null
        }
        navigateToPickupDropOff(type)
    }

    /**
     * Shows the pull-up indicator and lets the fares bottom sheet be dragged only when
     * there are more than two fares; collapses the sheet when asked to or when it can't expand.
     */
    fun adjustFaresBottomSheetPeekHeight(collapse: Boolean = true) {
        // Touching the binding or the sheet state after the view is gone or the state is saved
        // could throw, so the call is dropped and only logged.
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.w("Fragment is not in a valid state for operation")
            return
        }
        // The view must be at least STARTED; earlier or later calls are ignored.
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.w("View's lifecycle is not active")
            return
        }
        // Three or more fares make the sheet expandable; with two or fewer the indicator is
        // INVISIBLE rather than GONE, so it still keeps its space in the layout.
        val showExpandableIndicator = vehicleTypeAndFareList.totalFares() > 2
        binding.llPullUpIndicator.visibility = if (showExpandableIndicator) View.VISIBLE else View.INVISIBLE
        // A sheet that cannot expand is always forced back to collapsed, even when the caller
        // passes collapse = false.
        if (collapse || !showExpandableIndicator) {
            bottomSheetBehavior.state = STATE_COLLAPSED
        }
        bottomSheetBehavior.isDraggable = showExpandableIndicator
        scheduleFaresMetricsUpdate()
    }

    private fun animateBottomSheetBooking() {
        var hasShownAnimationEver = false
        val transitionSet = AutoTransition()
        // Layout changes made after this call on the root are animated by the AutoTransition.
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)

        binding.persistentBottomSheetBooking.run {
            // With a finished layout and none pending, measuring is only deferred to the next
            // message; otherwise it waits for the next layout change.
            if (isLaidOut && !isLayoutRequested)
                binding.rootBooking.post { measureFareListAfterLayout() }
            else
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes it run once, so later layout changes
                        // do not measure the fare list again.
                        view.removeOnLayoutChangeListener(this)
                        binding.rootBooking.post { measureFareListAfterLayout() }
                    }
                })
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_EXPANDED && !hasShownAnimationEver) {
                    hasShownAnimationEver = true
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun areFaresFromSettings(): Boolean {
        // The first item decides for the whole list; an empty list counts as not from settings.
        val areFaresFromSettings = vehicleTypeAndFareAdapter.currentList.firstOrNull()?.isFromSettings == true
        return areFaresFromSettings
    }

    fun buildBookingSourceScreenName(): ManagePaymentRootSourceType {
        // Advance bookings report ADV as the payment source; every other booking reports
        // TAXI_SCREEN.
        return if (viewModel.getCurrentBookingPayload().isAdvanceBooking) {
            ManagePaymentRootSourceType.ADV
        } else {
            ManagePaymentRootSourceType.TAXI_SCREEN
        }
    }

    /**
     * Applies the fare list height metrics: the list's bottom padding and height and,
     * if asked, the bottom sheet's peek height.
     */
    fun applyFaresMetrics(
        stateCollapsed: Boolean = bottomSheetBehavior.state == STATE_COLLAPSED,
        updatePeekHeight: Boolean = true,
    ) {
        val overlayHeight = getActualTopBottomSheetHeight() // top overlay height
        // Zero or less means the top overlay has not been measured yet; applying it would set a
        // zero bottom padding and a wrong peek height, so the whole update waits for a later pass.
        if (overlayHeight <= 0) return // skip partial update

        val fareListHeight = getListFareHeight()

        // Dynamically adjust padding/layout from the inside out
        binding.rvVehiclesFares.run {
            // Bottom padding equal to the overlay height lets the last fare scroll clear of the
            // overlay instead of ending up under it.
            setPadding(0, 0, 0, overlayHeight)
            layoutParams = layoutParams.apply {
                // A fixed height is only set while collapsed and once the fare data is ready, e.g.
                // overlay 200 px plus fare list 300 px gives 500 px; otherwise the list wraps its
                // content so an expanded sheet can show every fare.
                height = if (stateCollapsed) {
                    if (isDataReady) overlayHeight + fareListHeight else ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            requestLayout()
        }

        if (!updatePeekHeight) return

        val peekHeight = computeFaresContentHeight(overlayHeight, fareListHeight)

        // The peek height is only set when it differs, so repeated metric passes do not start a
        // new animated change and relayout each time.
        if (bottomSheetBehavior.peekHeight != peekHeight) {
            bottomSheetBehavior.setPeekHeight(peekHeight, true)
            binding.persistentBottomSheetBooking.requestLayout()
        }

        // Keep cpOptInBanner above the bottom sheet's peek height
        if (binding.cpOptInBanner.visibility == View.VISIBLE) {
            // Negative translation lifts the banner by exactly the peek height, e.g. a 500 px peek
            // moves it 500 px up.
            binding.cpOptInBanner.translationY = -peekHeight.toFloat()
        }
    }

    companion object {
        private const val FIND_OUT_MORE_ANNOTATION_TAG = "FIND_OUT_MORE_ANNOTATION_TAG"

        const val POLYLINE_WIDTH: Float = 5f

        private const val SCROLL_TO_FARE_DURATION_MS = 250
    }
}
