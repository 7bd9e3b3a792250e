/*
 * Runs the ride selection screen. It shows a map with the pickup, the destinations and the route,
 * and a draggable bottom sheet that lists vehicle types and their fares, along with payment,
 * promo, advance booking and more-options controls. While the view is started, the fragment
 * collects its view model's fare, promo, payment and booking-outcome streams, renders them into
 * the adapter, tabs, buttons and dialogs, and passes user taps back to the view model or the
 * navigator. Sheet geometry is recomputed lazily: layout changes schedule a one-shot pre-draw pass
 * that applies the list height and peek height, then scrolls to the selected fare. Many helper
 * classes receive the fragment itself and call its internal members, so internal visibility here
 * is part of their contract.
 */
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.analytics.booking.AutoApplyPromoAnalytics
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.analytic.FareSelectionAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideType
import android.content.Context
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.core.domain.getDisplayName
import com.ralrivio.core.domain.isPayOnboard
import com.ralrivio.core.exceptions.FareEmptyException
import com.ralrivio.core.exceptions.FareInvalidException
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.model.taxi.selectedAddressRef
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.perf.PerformanceManager
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.utils.isShowingNow
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.booking.analytic.SixSeaterRestrictionAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideAnalytics
import com.ralrivio.ngp.car_ride_ui.util.extensions.showBusinessPolicyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.extensions.containsIgnoreCase
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator.Booking
import com.ralrivio.navigation.utils.getSavedLiveData
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_data.domain.NgpRoutes
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ft.sdk.FTAutoTrack
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.tabs.TabLayout
import com.google.maps.model.EncodedPolyline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.os.Build
import android.os.Parcelable
import com.ralrivio.analytics.bookings.VehicleEvent
import com.ralrivio.analytics.fullstory.EventClickRideInformation
import com.ralrivio.analytics.fullstory.screen.BookingMoreOptionsScreenName
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.ngp.car_ride_ui.booking.dialog.SurgeDialog
import com.ralrivio.ngp.car_ride_ui.faster_matching.FasterMatchingConsentDialog
import com.ralrivio.analytics.fullstory.EventCarPricing
import com.ralrivio.core.data.types.isLoading
import com.ralrivio.core.model.taxi.chooseprofile.businessOrNull
import com.ralrivio.core.ngp.model.getSelectedAddressLat
import com.ralrivio.core.ngp.model.getSelectedAddressLng
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideAnalyticsImpl
import com.ralrivio.ngp.car_ride_ui.util.MapUtils
import com.ralrivio.ngp.car_ride_ui.util.extensions.getFareString
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.core.utils.MapUtils as CoreMapUtils
import android.widget.LinearLayout
import androidx.core.view.doOnPreDraw
import com.ralrivio.analytics.fullstory.EventChooseVehicleType
import com.ralrivio.analytics.taxi.AnalyticsBookingNowEvent
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.SectionEnum
import com.ralrivio.ngp.car_ride_ui.ui.custom.view.smoothScrollToPositionWithOffset
import com.ralrivio.ngp.car_ride_ui.util.extensions.isSingleFareGroup
import android.view.Gravity
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.transition.Fade
import androidx.transition.SidePropagation
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.ralrivio.accompanist.designsystem.component.CdgIndicatorPosition
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.analytics.fullstory.EventBookNow
import com.ralrivio.analytics.taxi.AnalyticsToolTipsClickedEvent
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.extensions.boldWord
import com.ralrivio.core.ngp.model.getMarkerAddress
import com.ralrivio.core.ngp.model.getSelectedChildNameCompat
import com.ralrivio.core.util.extension.measureCharCountPerLine
import com.ralrivio.ngp.car_ride_ui.base.compose.ShouldAutoCloseable
import com.ralrivio.ngp.car_ride_ui.base.compose.Tooltip
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.analytics.fullstory.EventProfileSwitchRideSelectionChanged
import com.ralrivio.analytics.fullstory.EventSelectPayment
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.domain.showCPToolTip
import com.ralrivio.core.model.taxi.payment.isExpired
import com.ralrivio.ngp.car_ride_ui.base.compose.PaymentSelection
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialog
import com.ralrivio.payment.ui.common.getPaymentIconRes
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralrivio.analytics.fullstory.EventCancelOnPaymentExpiredClick
import com.ralrivio.analytics.fullstory.EventChooseOtherMethodOnPaymentExpiredClick
import com.ralrivio.core.common.dialog.CdgZigDialogCoordinate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.displayName
import com.ralrivio.core.domain.or
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.or
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.shouldDisplayOptInView
import com.ralrivio.ngp.car_ride_data.mapper.toCPCarrier
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingBottomDialogFragment
import com.ralrivio.ngp.car_ride_ui.booking.dialog.payoutstandingfee.PayOutstandingFeeDialog
import com.ralrivio.ngp.car_ride_ui.util.extensions.toMessageBulletString
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import com.ralrivio.analytics.fullstory.EventScheduleAJ
import com.ralrivio.analytics.fullstory.screen.AJConfirmationScreenName
import com.ralrivio.analytics.fullstory.screen.BookingSelectionScreenName
import com.ralrivio.analytics.fullstory.screen.CarSelectionScreenName
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.ngp.car_ride_ui.ui.custom.view.PromoShimmerDrawable
import com.ralrivio.ngp.car_ride_ui.welcome.ZigBizWelcomeBottomSheetFragment
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType
import com.ralrivio.taxi_data.local.entities.booking.BookingData
import com.fullstory.FS
import android.os.Bundle
import android.view.LayoutInflater
import com.ralrivio.analytics.events.DropOffEvent
import com.ralrivio.analytics.taxi.AnalyticsViewBookingSummaryEvent
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.util.showErrorToast
import com.ralrivio.core.util.showSuccessToast
import com.ralrivio.navigation.utils.getPreviousSavedValue
import com.ralrivio.ngp.car_ride_ui.booking.dialog.promoremoved.PromoRemovedDialog
import com.ralrivio.ngp.car_ride_ui.location.AppLocationImpl
import kotlin.math.abs
import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatImageView
import com.ralrivio.core.config.model.UiContent
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.util.extension.buildClickableDialogText
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.domain.totalFee
import com.ralrivio.ngp.car_ride_data.mapper.toAdditionalFee
import com.google.android.gms.maps.model.MapStyleOptions
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import com.ralrivio.core.extensions.setOnDebounceClickListener
import com.ralrivio.core.util.orZero
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.analytics.fullstory.EventClickRideOption
import com.ralrivio.core.extensions.capitalizeFirstLetterOfWord
import com.ralrivio.ngp.car_ride_ui.promo.utils.getPromoText

/**
 * The fragment itself implements the map, marker, compass, location and several dialog and
 * bottom-sheet listener interfaces. Those components therefore call straight back into this
 * instance, and every override further down is one of those contracts rather than a standalone
 * entry point.
 */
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
    /**
     * Bound lazily from the inflated view. Posted callbacks, layout listeners and coroutines also
     * read it, so those paths only work while the view exists; the guarded methods check isAdded,
     * the view and the view lifecycle before touching it.
     */
    val binding: FragmentBookingBinding by viewBinding { FragmentBookingBinding.bind(it) }

    override val viewModel: BookingViewModel by viewModel()

    /**
     * Activity-scoped through Koin, so it outlives this fragment. renderBookingPayload writes the
     * payment, driver notes and trip type into it, and placeGMapMarkers and onViewCreated read the
     * trip type and notes back from it.
     */
    internal val sharedViewModel: SharedBookingViewModel by sharedViewModel()

    private val navMap: ComfortNavMap by inject()

    /**
     * The key carries the pickup, both destinations, deep-link values, the advance booking time
     * and an optional preselected payment. Destinations are copied into the view model in
     * onViewCreated, but the pickup is read from these args throughout rather than from the view
     * model.
     */
    internal val navArgs: BookingFragmentArgs by navArgs()

    /**
     * Fares of the selected vehicle type, assigned only in populateFareData. Because it is
     * lateinit, reading it before the first fare content has been populated throws.
     */
    private lateinit var fareList: List<NgpFares>

    private val deepLinkHandler: DeepLinkHandler by inject()

    private val globalNavigator: GlobalNavigator by inject()

    private val prefs: Prefs by inject()

    /**
     * Replaced on each fare content render. estimationTime hands the adapter an empty string
     * instead while the edit-advance-booking button is visible.
     */
    private var estimatedTripTimeRange = ""

    /**
     * Null until onMapReady runs. Every map access uses a safe call, so fare or route results that
     * arrive before the map is ready simply skip drawing.
     */
    var googleMap: GoogleMap? = null

    var vehicleTypeAndFareList: List<VehicleTypeAndFares>? = null

    /**
     * The destination marker whose info window is reopened after dialogs and payload updates.
     * placeGMapMarkers picks it, and sets it to null when the pickup equals the second
     * destination.
     */
    var gInfoMarker: Marker? = null

    /**
     * Assigned in onViewCreated before adjustFaresBottomSheetPeekHeight and
     * animateBottomSheetBooking first run; the metric and collapse helpers read it and would throw
     * if called before that assignment.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Adapter position of the selected vehicle type. scrollToSelectedFare uses it as the scroll
     * target, and onShowOutstandingFeeBottomSheet uses it to find the fare whose range is shown.
     */
    var curretlySelectedPosition: Int = 0

    /**
     * Disposed and nulled together with routePolyline in clearPolyline before a new route is
     * drawn.
     */
    var routeHandler: AnimationHandle? = null

    private var routePolyline: Polyline? = null

    /**
     * Marker rotation in degrees, computed in onCompassChange and applied to the current-location
     * marker by updateCurrentLocationMarker.
     */
    var currentRotation: Float = 0f

    /**
     * Last data passed to the more-options sheet. The driver-notes callbacks reopen that sheet
     * with its stored insurance flag, so the flag survives a trip through the notes sheet.
     */
    private var moreOptionsData = MoreOptionsData()

    /**
     * Held so showMoreOptionsBottomSheet can return early while this instance is still added,
     * which keeps a second sheet from stacking on top.
     */
    private var moreOptionsBottomSheet: MoreOptionsBottomSheet? = null

    /**
     * One instance reused across calls. showPayOnBoardUnavailableDialog creates it on first need,
     * and hidePayOnBoardUnavailableDialog dismisses it.
     */
    private var payOnBoardUnAvailableDialog: PayOnBoardUnAvailableDialog? = null

    private var driverNotesBottomSheet: DriverNotesBottomSheet? = null

    private var tripReasonSelectionBottomSheet: TripReasonSelectionBottomSheet? = null

    /**
     * Both fail callbacks set this to null, so the next verification failure builds a fresh dialog
     * instead of reusing a dismissed one.
     */
    private var verifyPromocodeFailDialog: VerifyPromoCodeFailDialog? = null

    /**
     * False until populateFareData submits real fares to the adapter. While it is false,
     * applyFaresMetrics lets the collapsed list wrap its content instead of fixing a computed
     * height, and isFareLoading reports true.
     */
    private var isDataReady = false

    /**
     * Latest device location from either location callback; null until the first fix arrives.
     */
    private var currentLocation: Location? = null

    private var gCurrentLocationMarker: Marker? = null

    private var padding100Dp: Int = 0

    /**
     * These pixel sizes are computed from dp in onCreateView. padding16DP pads all four map edges
     * in applyMapPadding.
     */
    private var padding16DP = 0

    internal var padding32DP = 0

    /**
     * Gate read by showTooltip(). It is set on every payment change and on fare taps while
     * pay-on-board is selected, updated from the payment mode for the two tooltip products, and
     * cleared when the old ride-protection tooltip is used.
     */
    var shouldShowToolTip: Boolean = false

    /**
     * Becomes true the first time showPOBRestrictionSixSeater runs, before the dialog is shown.
     */
    var hasShownPOBRestrictionForSixSeater: Boolean = false

    /** Its events go to the fragment's trackEvent. */
    private val cancellationAnalytics by lazy {
        CancellationAnalyticsImpl(BookingFragmentCancellationAnalytics(this))
    }

    /**
     * Created lazily on first use; the wrapper receives this fragment so its events go through the
     * fragment.
     */
    internal val premiumRideAnalytics by lazy { PremiumRideAnalyticsImpl(BookingFragmentPremiumRideAnalytics(this)) }

    internal val sixSeaterRestrictionAnalytics: SixSeaterRestrictionAnalytics by inject()

    private val fareSelectionAnalytics: FareSelectionAnalytics by inject()

    internal val advanceJobAnalytics: AdvanceJobAnalytics by inject()

    private val secureModeAnalytics: SecureModeAnalytics by inject()

    private val googlePayAnalytics: GooglePayAnalytics by inject()

    internal val bookingAnalytics: BookingAnalytics by inject()

    private val screenAnalytics: ScreenAnalytics by inject()

    internal val autoApplyPromoAnalytics: AutoApplyPromoAnalytics by inject()

    internal val timeUtils: TimeUtils by inject()

    /**
     * Ensures the car-selection page view is tracked only for the first fare content this fragment
     * instance renders.
     */
    var isFirstLoading: Boolean = true

    /**
     * The three pending one-shot pre-draw listeners. Each scheduler removes its old listener
     * before adding a new one, and onDestroyView removes all three and sets them to null.
     */
    var faresMetricsPreDrawListener: OneShotPreDrawListener? = null

    var overlayMetricsPreDrawListener: OneShotPreDrawListener? = null

    var faresScrollPreDrawListener: OneShotPreDrawListener? = null

    /**
     * Kept so handleFareEmptyCase shows at most one fare-error dialog at a time, and can dismiss
     * it when the pay-on-board dialog takes over.
     */
    var emptyFareErrorDialog: DialogFragment? = null

    /** Own create of progress dialog only for advance booking. */
    var advanceBookingLoadingDialog: DialogFragment? = null

    /**
     * Set in onCreate to 1500 ms after creation; onActivityBackground measures elapsed time from
     * it.
     */
    private var createdTime = 0L

    /**
     * One-shot flag. A TripReasonRequired pre-auth result opens the trip-reason sheet only while
     * this is set, and clears it when it does.
     */
    var shouldShowBookingError = false

    /**
     * Scroll job from the last fare tap. A new tap cancels it, so only the latest scroll runs.
     */
    private var job: Job? = null

    lateinit var vehicleTypeAndFareAdapter: VehicleTypeAndFareAdapter

    /**
     * Mirrors the last status from onPromoState. The shimmer animation and the payment-cancel path
     * branch on whether it is NOT_APPLY or APPLY_FAIL.
     */
    var promoStatus = PromoStatus.NOT_APPLY

    private val performanceManager: PerformanceManager by inject()

    /**
     * Makes the METERED_0 deep-link preset in renderFareContent apply only once per fragment
     * instance, even though fare content renders repeatedly.
     */
    private var googleBookARideHandled = false

    internal var screenWidth: Int = 0

    internal var screenHeight: Int = 0

    /**
     * Arbitrates between the tooltip and the advance booking dialog. Show requests and hide
     * notifications both go through it instead of toggling views directly.
     */
    private val contentOrchestrator by lazy { BookingPageContentOrchestrator() }

    internal val bookingFailListener = BookingFragmentBookingFailListener(this)

    internal val preAuthPaymentFailureCallback = BookingFragmentPreAuthPaymentFailureCallback(this)

    /**
     * Pixel height of one selected fare row, read from resources on first use and reused by the
     * list-height and collapsed-height calculations.
     */
    private val defaultFareSelectedHeight: Int by lazy {
        resources.getDimension(R.dimen.displayed_fare_selected_height).toInt()
    }

    private val defaultFareUnselectedHeight: Int by lazy {
        resources.getDimension(R.dimen.displayed_fare_unselected_height).toInt()
    }

    /**
     * Section header height plus an 8dp margin above and below it. listFareHeight multiplies this
     * by the number of visible headers.
     */
    private val fareSectionHeaderHeight: Int by lazy {
        resources.getDimension(R.dimen.displayed_fare_section_header_height).toInt() +
            resources.getDimension(R.dimen.dimen_8dp).toInt() * 2
    }

    /**
     * Trip type to apply once the next chosen payment result is consumed.
     * observeChosenPaymentResult applies it and then sets it back to null.
     */
    internal var pendingUpdateTripType: String? = null

    /**
     * Latest populateFareData coroutine. A new fare content cancels it before it finishes, so two
     * runs never race on the adapter.
     */
    private var populateFareDataJob: Job? = null

    /**
     * Last section list drawn as tabs. renderFareSections compares against it to skip rebuilding
     * identical tabs, and it is reset when the view is created and destroyed so a new view always
     * redraws.
     */
    private var renderedFareSectionList: List<VehicleSection>? = null

    /**
     * Returning true consumes the click, so the map skips its default marker behaviour of moving
     * the camera and opening the info window. A marker with no title does nothing.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        marker.title?.let {
            onMarkerClick(it)
        }
        return true
    }

    /**
     * Maps the marker title to the type sent to pick-up/drop-off. The current-location marker is
     * ignored entirely, and any unrecognised title navigates with a null type.
     */
    internal fun onMarkerClick(tag: String) {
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
        // Layout listeners can fire after the view is gone or after state is saved. This guard
        // skips the call then, because changing the sheet state or reading the binding at that
        // point would act on a dead or frozen view.
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.w("Fragment is not in a valid state for operation")
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.w("View's lifecycle is not active")
            return
        }
        // With three or more fares the sheet can be dragged open. With two or fewer it stays
        // collapsed and cannot be dragged, and the indicator keeps its space but turns invisible.
        val showExpandableIndicator = vehicleTypeAndFareList.totalFares() > 2
        binding.llPullUpIndicator.visibility = if (showExpandableIndicator) View.VISIBLE else View.INVISIBLE
        if (collapse || !showExpandableIndicator) {
            bottomSheetBehavior.state = STATE_COLLAPSED
        }
        bottomSheetBehavior.isDraggable = showExpandableIndicator
        // The peek height depends on the list and indicator just changed, so the metrics are
        // recomputed right before the next draw rather than immediately.
        scheduleFaresMetricsUpdate()
    }

    /**
     * Applies fare metrics once the booking sheet has a real size. If it is already laid out with
     * no pending request, the update is posted straight away; otherwise it waits for the sheet's
     * next layout.
     */
    private fun animateBottomSheetBooking() {
        var hasShownAnimationEver = false
        val transitionSet = AutoTransition()
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)

        binding.persistentBottomSheetBooking.run {
            if (isLaidOut && !isLayoutRequested)
                binding.rootBooking.post { applyFaresMetrics() }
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
                        // Removed before posting, so the listener fires once and later layout
                        // passes do not queue more metric updates.
                        view.removeOnLayoutChangeListener(this)
                        binding.rootBooking.post { applyFaresMetrics() }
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
        // Registers a second sheet callback built from a fresh boolean holder and this fragment;
        // its behaviour lives in that class.
        bottomSheetBehavior.addBottomSheetCallback(BookingFragmentAnimateBottomSheetCallback(kotlin.jvm.internal.Ref.BooleanRef(), this))
    }

    /**
     * Decided from the first adapter item alone. An empty list counts as not from settings, so the
     * padding then includes the banner and tabs.
     */
    private fun areFaresFromSettings(): Boolean {
        val areFaresFromSettings = vehicleTypeAndFareAdapter.currentList.firstOrNull()?.isFromSettings == true
        return areFaresFromSettings
    }

    /**
     * Tells the payment screen where it was opened from, based only on whether the current payload
     * is an advance booking.
     */
    fun buildBookingSourceScreenName(): ManagePaymentRootSourceType {
        return if (viewModel.currentBookingPayload.isAdvanceBooking()) {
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
        val overlayHeight = actualTopBottomSheetHeight // top overlay height
        if (overlayHeight <= 0) return // skip partial update

        val fareListHeight = listFareHeight

        // Dynamically adjust padding/layout from the inside out
        binding.rvVehiclesFares.run {
            // A bottom padding equal to the overlay height lets the last fare rows scroll up past
            // the overlay instead of ending underneath it.
            setPadding(0, 0, 0, overlayHeight)
            layoutParams = layoutParams.apply {
                // Worked example: collapsed, data ready, overlay 300px and fare rows 400px gives a
                // 700px list. When expanded, or before real data is ready, the list wraps its
                // content.
                height = if (stateCollapsed) {
                    if (isDataReady) overlayHeight + fareListHeight else ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            requestLayout()
        }

        if (!updatePeekHeight) return

        // Uses the same formula as faresContentHeight, but reuses the overlay and list heights
        // already measured above.
        val peekHeight = computeFaresContentHeight(overlayHeight, fareListHeight)

        // The peek height is set only when it changes, with animation, so repeated passes do not
        // trigger a new layout each time.
        if (bottomSheetBehavior.peekHeight != peekHeight) {
            bottomSheetBehavior.setPeekHeight(peekHeight, true)
            binding.persistentBottomSheetBooking.requestLayout()
        }

        // Keep cpOptInBanner above the bottom sheet's peek height
        if (binding.cpOptInBanner.visibility == View.VISIBLE) {
            binding.cpOptInBanner.translationY = -peekHeight.toFloat()
        }
    }

    /**
     * The tags are used to look up fragments that are already shown before a new one is added. The
     * scroll duration is shared by both branches of scrollToSelectedFare, and the polyline width
     * is public for other callers.
     */
    companion object {
        private const val FIND_OUT_MORE_ANNOTATION_TAG = "FIND_OUT_MORE_ANNOTATION_TAG"
        const val POLYLINE_WIDTH: Float = 5f
        private const val SCROLL_TO_FARE_DURATION_MS = 250
        const val TAG_PAY_ON_BOARD_UN_AVAILABLE_DIALOG = "PayOnBoardUnAvailableDialog"
        const val TAG_DRIVER_NOTES_BOTTOM_SHEET = "DriverNotesBottomSheet"
        const val TAG_ADVANCE_BOOKING = "AdvanceBooking"
        const val MORE_OPTIONS_BOTTOM_SHEET_TAG = "MoreOptionsBottomSheet"
        const val TAG_PAY_OUTSTANDING_FEE_DIALOG = "PayOutstandingFeeDialog"
    }

    /**
     * Shows the executive ride panel for a fare when the view model allows it for that ride type.
     * It returns early when the description maps to no executive type. The section code, category
     * and job type captured here are reused unchanged by the view, CTA and dismiss analytics.
     */
    internal suspend fun checkAndShowExecutiveRideInfo(fares: NgpFares) {
        val rideType = viewModel.resolveExecutiveRideType(fares.pdtDesc) ?: return
        if (!viewModel.shouldShowExecutiveRideInfo(rideType)) return

        val sectionCode = viewModel.getSelectedSectionCode()
        val carCategory = fares.fareType?.lowercase() ?: ""
        val jobType = (viewModel.bookingPayload.value as NgpBookingPayload).jobType
        premiumRideAnalytics.trackExecutiveRideIntroView(sectionCode, carCategory, jobType)

        navigator.showPromptPanelWithoutCta(
            fragment = this,
            key = rideType.key,
            onCtaClicked = {
                premiumRideAnalytics.trackRideIntroCtaClick(sectionCode, carCategory, jobType)
            },
            onClose = {
                premiumRideAnalytics.trackRideIntroCloseClick(sectionCode, carCategory, jobType, "close_button")
            },
            onSwipeDown = {
                premiumRideAnalytics.trackRideIntroCloseClick(sectionCode, carCategory, jobType, "swipe_down")
            }
        )

        // The ride type is marked as shown right after the panel is requested, not when the user
        // dismisses it.
        viewModel.markExecutiveRideInfoShownInSession(rideType.key)
    }

    /**
     * Shows the premium ride intro when the view model allows it. The CTA and close actions both
     * mark it as shown, while swipe-down only records analytics.
     */
    private suspend fun checkAndShowPremiumRideIntro() {
        if (!viewModel.shouldShowPremiumRideIntro()) return

        premiumRideAnalytics.trackPremiumRideIntroView()
        navigator.showPromptPanel(
            fragment = this,
            key = PremiumRideType.PREMIUM_RIDE_INTRO.key,
            ctaLabel = getString(R.string.btn_explore),
            onCtaClicked = {
                viewModel.markPremiumRideIntroShown()
                premiumRideAnalytics.trackPremiumRideIntroDismissContinueButton()
            },
            onClose = {
                viewModel.markPremiumRideIntroShown()
                premiumRideAnalytics.trackPremiumRideIntroDismissClose()
            },
            onSwipeDown = {
                premiumRideAnalytics.trackPremiumRideIntroDismissSwipeDown()
            }
        )
    }

    /**
     * Releases the route animation handle and removes the drawn line. Both fields become null, so
     * calling it again does nothing.
     */
    private fun clearPolyline() {
        routeHandler?.dispose()
        routeHandler = null
        routePolyline?.remove()
        routePolyline = null
    }

    /**
     * Peek height = 20dp + list height + top sheet height, plus the airport banner and section
     * tabs unless the fares come from settings. Example, not at an airport: 20dp = 55px, tabs
     * 143px, list 400px, top sheet 300px gives 55 + 143 + 400 + 300 = 898px.
     */
    private fun computeFaresContentHeight(topSheetHeight: Int, listFareHeight: Int): Int {
        val dimen20 = resources.getDimension(R.dimen.dimen_20dp).toInt()
        // Falls back to 200dp while the top sheet has no measured height yet
        val dragHandle = if (topSheetHeight > 0) topSheetHeight
            else resources.getDimension(R.dimen.dimen_200dp).toInt()
        val longDistanceBanner = if (isAtAirport()) resources.getDimension(R.dimen.dimen_52dp)
            .toInt() else 0
        // Tabs count as zero when the fares come from settings or the pickup is at the airport.
        // Otherwise the measured tab height is used, or 52dp before the tabs have been measured.
        val sectionTabHeight =
            if (areFaresFromSettings() || isAtAirport()) 0 else binding.sectionTabContent.height.takeIf { it > 0 }
                ?: resources.getDimension(R.dimen.dimen_52dp).toInt()
        val padding = if (areFaresFromSettings()) {
            dimen20
        } else {
            dimen20 + longDistanceBanner + sectionTabHeight
        }
        return padding + listFareHeight + dragHandle
    }

    /**
     * Multi-stop trips always get a disabled, grey button whatever isEnabled says. For single-stop
     * trips, isEnabled drives both the text colour and the calendar icon.
     */
    private fun controlAdvBooking(isEnabled: Boolean) {
        if (viewModel.isMultiStop()) {
            binding.btnAdvanceBooking.apply {
                this.isEnabled = false
                setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60))
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_calendar_booking_grey_24,
                    0,
                    0,
                    0
                )
            }
        } else {
            binding.btnAdvanceBooking.apply {
                this.isEnabled = isEnabled
                if (isEnabled) {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_calendar_booking_24,
                        0,
                        0,
                        0
                    )
                } else {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60))
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_calendar_booking_grey_24,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }

    /**
     * Example: a fare with vehTypeId 36 and product STD001 is kept; the same vehicle with any
     * other product is dropped; a fare of vehicle type 5 is kept whatever its product. A null
     * vehTypeId is never in the array, so that fare is kept.
     */
    private fun filterFareListWithMultiStop(fareList: List<NgpFares>): List<NgpFares> {
        val newListFare = arrayListOf<NgpFares>()
        fareList.forEach { item ->
            // Multi-stop trips hide non-standard fares of these vehicle types
            if (!(item.pdtId != "STD001" && item.vehTypeId in arrayOf(1, 2, 36, 35))) {
                newListFare += item
            }
        }
        return newListFare
    }

    /**
     * Scales 14sp by screen width over 375dp. A 411dp-wide screen gives about 15.3sp, and a 320dp
     * screen about 11.9sp.
     */
    @Composable
    private fun fontSizeAccordingToScreenWidth(): TextUnit {
        val screenWidth =
            LocalConfiguration.current.screenWidthDp.dp // Get the screen width in Dp units
        val baseFontSize = 14.sp * (screenWidth / 375.dp) // Calculate the responsive font size
        return baseFontSize
    }

    /**
     * While the tooltip is visible, its height minus 16dp is taken off the top sheet height.
     * Example: top sheet 500px, tooltip 120px and 16dp = 44px gives 500 − 76 = 424px. Without the
     * tooltip, the full top sheet height is used.
     */
    private val actualTopBottomSheetHeight: Int
        get() = if (binding.cvTooltip.isVisible) binding.topBottomSheet.height - (binding.cvTooltip.height - resources.getDimension(
            R.dimen.dimen_16dp
        ).toInt()) else binding.topBottomSheet.height

    /**
     * Returns an empty string while the edit advance booking button is visible,
     * otherwise the estimated trip time range.
     */
    private val estimationTime: String
        get() = if (binding.btnEditAdvanceBooking.isVisible) ""
        else estimatedTripTimeRange

    /**
     * Current peek height from live measurements. placeGMapMarkers uses it as the map's bottom
     * padding, and showTooltipCP uses it to lift the opt-in banner.
     */
    internal val faresContentHeight: Int
        get() = computeFaresContentHeight(actualTopBottomSheetHeight, listFareHeight)

    internal val navigator by inject<ComfortNavigator.Booking>()

    // Selected fare row plus one or one and a half unselected rows, plus the visible section headers
    private val listFareHeight: Int
        get() {
            // If reading the adapter throws, the exception is recorded and the three-or-more case
            // is used as the fallback height.
            val fareRowsHeight = try {
                val fareCount = vehicleTypeAndFareAdapter.currentList.sumOf { it.fareList.size }
                // Example with a 120px selected row and an 80px unselected row: one fare gives
                // 120px, two give 200px, and five give 120 + 120 = 240px, because 1.5 rows is the
                // most shown below the selected one.
                when (fareCount) {
                    1 -> defaultFareSelectedHeight
                    2 -> defaultFareSelectedHeight + defaultFareUnselectedHeight
                    else -> defaultFareSelectedHeight + (defaultFareUnselectedHeight * 1.5f).toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            } ?: (defaultFareSelectedHeight + (defaultFareUnselectedHeight * 1.5f).toInt())
            // A failure here only drops the header part of the height. Otherwise, for example, two
            // visible headers at 84px each add 168px.
            val headersHeight = try {
                vehicleTypeAndFareAdapter.visibleHeaderCount(true) * fareSectionHeaderHeight
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
            return fareRowsHeight + (headersHeight ?: 0)
        }

    /**
     * Cards and NETS show their last four digits. Cabcharge falls back to its title when it has no
     * masked number, corporate billing shows a fixed label, and any other mode shows the payment
     * mode's display name.
     */
    private fun getPaymentModeText(payment: PaymentDomain): String = when (payment) {
        is CreditCardDomain -> payment.maskedCardNo.lastFour()
        is CabchargeDomain -> payment.maskCardNo?.lastFour()
            ?: getString(R.string.manage_cabcharge_title)
        is NetsDomain -> payment.maskedCard.lastFour()
        is ZigBizDomain -> getString(R.string.manage_corp_billing_payment_method)
        else -> payment.paymentMode.getDisplayName()
    }

    // Shows the pickup as the current location when it matches the taxi pickup address
    private fun getPickupAddressForMarker(currentPickupAddress: NgpAddress): NgpAddress =
        if (viewModel.getPickupAddressForTaxi()?.selectedAddressRef == currentPickupAddress.getSelectedAddressRef()) {
            val currentLocation = getString(R.string.current_location)
            // Both the address name and its reference name are replaced, so every consumer of the
            // copy shows the same current-location label.
            currentPickupAddress.copy(
                reference = currentPickupAddress.reference?.copy(name = getString(R.string.current_location)),
                name = currentLocation
            )
        } else {
            currentPickupAddress
        }

    /**
     * Converts a fixed 20dp to pixels, adding 0.5 before truncating. A density of 2.75 gives 55.5,
     * truncated to 55.
     */
    private fun getPixelsFromDp(context: Context): Int =
        (context.resources.displayMetrics.density * 20.0 + 0.5f).toInt()

    /**
     * A NETS choice is recorded in prefs before the payment is handed to the view model.
     */
    internal fun handleChoosePaymentResult(newChosenPaymentDomain:PaymentDomain){
        if (newChosenPaymentDomain is NetsDomain) prefs.setNETSSelected(true)
        viewModel.setPaymentMode(newChosenPaymentDomain)
    }

    /**
     * Shows the blocking fare error, then resets the fare outcome and releases loading so the same
     * outcome is not handled again.
     */
    internal fun handleFareAmountUnavailable(message: String) {
        handleFareEmptyCase(showFareEmptyDialog = true, message = message)
        viewModel.resetFareFetchOutcome()
        setLoading(false)
    }

    /**
     * Same selection and tracking as handleVehicleTypeAndFareClick, but it never scrolls the list.
     */
    private fun handleFareClick(
        fares: NgpFares,
        after: () -> Unit = {}
    ) {

        Timber.d("clicked vehicleId: ${fares.vehTypeId}, pdtId: ${fares.pdtId}, ptdDesc: ${fares.pdtDesc}, id: ${fares.id}, fallbackId: ${fares.fallbackId}, vehicleTags: ${fares.vehicleTags}")
        fareSelectionAnalytics.trackFareItemSelected(fares)
        trackVehicleClickEvent(vehicleId = fares.vehTypeId ?: -1, productId = fares.pdtId.orEmpty())

        if (isPremiumOrExecutiveFare(fares.pdtDesc)) {
            premiumRideAnalytics.trackRideOptionSelected(
                categoryName = viewModel.getSelectedSectionName(),
                categoryCode = viewModel.getSelectedSectionCode(),
                description = fares.pdtDesc.orEmpty(),
                capacity = fares.seater.orEmpty(),
                fareType = fares.fareType.orEmpty()
            )
        }

        // The tooltip flag is updated from the product before the view model switches fare.
        shouldShowCPToolTip(fares.pdtId.orEmpty())

        if (viewModel.paymentDomain.value?.isPayOnboard().orFalse()) {
            shouldShowToolTip = true
        }

        viewModel.setVehicleTypeAndFare(
            chosenFareItemId = fares.id.orEmpty(),
            fallbackFareItemId = fares.fallbackId,
            chosenVehicleTypeId = fares.vehTypeId,
            chosenProductId = fares.pdtId,
            chosenProductDesc = fares.pdtDesc,
            vehicleTags = fares.vehicleTags,
            seater = fares.seater,
            selectedOriginFares = (fares.oriFareLower to fares.oriFareUpper),
            selectedDiscFares = (fares.discFareLower to fares.discFareUpper)
        )
        viewScope().launch {
            showExecutiveRideInfoForFare(fares)
        }
        // after runs as soon as the info coroutine has been launched, not after that coroutine
        // finishes.
        after()
    }

    /**
     * With the flag set, it shows one error dialog whose OK leaves the screen. Without it, at an
     * airport pickup with pay-on-board selected, it shows the pay-on-board dialog and drops any
     * fare error. In every other case it does nothing.
     */
    private fun handleFareEmptyCase(
        showFareEmptyDialog: Boolean = false,
        message: String = "Fare amount can't load."
    ) {
        when {
            showFareEmptyDialog -> {
                // The dialog is replaced only when the current one is not showing, so repeated
                // failures do not stack dialogs.
                if (!emptyFareErrorDialog.isShowingNow()) {
                    emptyFareErrorDialog?.dismissAllowingStateLoss()
                    emptyFareErrorDialog = showErrorWithCustomCallback(
                        errorMessage = message,
                        positiveText = "Ok",
                        onClick = { goBack() }
                    )
                }
            }

            shouldDisablePOB() && viewModel.currentBookingPayload.paymentMode.isPayOnboard -> {
                showPayOnBoardUnavailableDialog()
                emptyFareErrorDialog?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Only the two fare exceptions produce a dialog; any other error is only logged. The outcome
     * reset and loading release run for every error.
     */
    internal fun handleFareFetchError(error: Throwable) {
        Timber.e(error)
        when (error) {
            is FareEmptyException -> showBusinessFareEmptyError(error.error)

            is FareInvalidException -> {
                showErrorAndClose(error.message.orEmpty())
            }
        }
        viewModel.resetFareFetchOutcome()
        setLoading(false)
    }

    /**
     * Resets the outcome and closes the loading dialog first. Then it emits the NETS and auto-open
     * advance booking checks, and finally runs the premium intro check, which suspends.
     */
    internal suspend fun handleFareFetchSuccess() {
        viewModel.resetFareFetchOutcome()
        setLoading(false)
        viewModel.checkAndEmitNetsRestrictionDialog()
        viewModel.checkAndEmitAutoOpenAdvanceBooking()
        checkAndShowPremiumRideIntro()
    }

    /**
     * The policy error offers the business policy page; its dismiss action does nothing.
     */
    internal fun handlePolicyError(error: PolicyException) {
        showBusinessPolicyError(
            error,
            { navigateToZigBizPolicy() },
            {}
        )
    }

    /**
     * The pickup comes from the navigation args, while the destinations and payment come from the
     * view model, so destinations go back in their current, possibly swapped, order. Advance time,
     * trip tag and notes travel with them.
     */
    private fun navigateToPickupDropOff(
        markerType: MarkerClickType?,
        shouldPopupInclusive: Boolean = false
    ) {
        Timber.tag("TripTag").d("${(viewModel.bookingPayload.value as NgpBookingPayload).asTripTag()}")
        val pickUpAddress = navArgs.key.pickup
        val destinationAddress = viewModel.firstDestination
        val destinationAddress2 = viewModel.secondDestination
        val paymentDomain = viewModel.paymentDomain.value
        navigator.returnToPickUpDropOff(
            key = PickUpDropOffArgs.create(
                pickup = pickUpAddress,
                firstDestination = destinationAddress,
                secondDestination = destinationAddress2,
                selectedPayment = paymentDomain,
                clickedMarkerType = markerType,
                advancePickUpTime = viewModel.bookingPayload.value.advancePickupTime,
                tripTag = viewModel.bookingPayload.value.asTripTag(),
                driverNotes = viewModel.bookingPayload.value.notes.orEmpty()
            ),
            shouldPopupInclusive = shouldPopupInclusive
        )
    }

    /**
     * Opens the view model's policy URL with an empty title.
     */
    private fun navigateToZigBizPolicy() {
        navigator.openWebPage(viewModel.zigBizPolicyUrl, "")
    }

    /**
     * The compose content is cleared as well as hidden, so no stale banner content remains.
     */
    fun hideCPOptInBanner() {
        binding.cpOptInBanner.isVisible = false
        binding.cpOptInBanner.setContent { }
    }

    /**
     * Empties the content and tells the orchestrator the tooltip is gone, so its state matches the
     * view.
     */
    fun hideToolTip() {
        binding.cvTooltip.isVisible = false
        binding.cvTooltip.setContent { }
        contentOrchestrator.onTooltipHidden()
    }

    fun hidePayOnBoardUnavailableDialog() {
        payOnBoardUnAvailableDialog?.dismiss()
    }

    /**
     * True when either the current payload or the incoming args carry an advance pickup time.
     */
    private fun isAdvanceBooking(): Boolean =
        !viewModel.currentBookingPayload.advancePickupTime.isNullOrEmpty() ||
            !navArgs.key.advanceBookingTime.isNullOrEmpty()

    /**
     * Decided from the pickup postcode in the navigation args.
     */
    private fun isAtAirport(): Boolean {
        val address = navArgs.key.pickup
        return viewModel.isAtAirportTerminal(address?.postcode)
    }

    private fun isFareLoading() = !isDataReady

    /**
     * Case-insensitive substring match, so a description such as "Premium Plus" counts. A null
     * description counts as neither.
     */
    private fun isPremiumOrExecutiveFare(pdtDesc: String?): Boolean {
        val isPremium = pdtDesc?.containsIgnoreCase("premium").orFalse()
        val isExecutive = pdtDesc?.containsIgnoreCase("executive").orFalse()
        return isPremium || isExecutive
    }

    /**
     * On each successful route result, replaces the drawn polyline with the first route's overview
     * path and fits the camera to it. A failure shows its message as an error, and loading states
     * do nothing.
     */
    private fun observeMapData() {
        viewModel.directionResultOutcome.observe(viewLifecycleOwner) { outcome ->
            Timber.tag("routes").d("outcome : $outcome")
            when (outcome) {
                is Outcome.Success -> {
                    // Unchecked cast. Null data or an empty list returns before clearPolyline, so
                    // the current polyline stays in place.
                    val data = outcome.data as List<NgpRoutes>? ?: return@observe
                    if (data.isEmpty()) return@observe

                    // The old line is cleared before decoding. If the first route has no overview
                    // path or encoded path, the map is left with no route at all.
                    clearPolyline()
                    val route = data.firstOrNull() ?: return@observe
                    val overviewPoly = route.overviewPolyline ?: return@observe
                    val encoded = overviewPoly.encodedPath ?: return@observe

                    // Stop any running camera animation
                    googleMap?.stopAnimation()
                    // Decoding runs on the Default dispatcher. The camera and polyline calls after
                    // it resume in the view scope.
                    viewScope().launch {
                        // Decode polyline
                        val latLngPoints = withContext(Dispatchers.Default) {
                            EncodedPolyline(encoded).decodePath().map { LatLng(it.lat, it.lng) }
                        }

                        // An empty decoded path skips the camera fit but still adds an empty
                        // polyline.
                        if (latLngPoints.isNotEmpty()) {
                            val boundsBuilder = LatLngBounds.builder()
                            latLngPoints.forEach { latLng ->
                                boundsBuilder.include(latLng)
                            }
                            val bounds = boundsBuilder.build()

                            val padding = 110 // Keeps the whole route in view
                            val cameraUpdate =
                                CameraUpdateFactory.newLatLngBounds(bounds, padding)

                            // The fit waits until the map has finished loading. Registering this
                            // callback replaces any callback set by an earlier route.
                            googleMap?.setOnMapLoadedCallback {
                                googleMap?.animateCamera(
                                    cameraUpdate,
                                    400,
                                    null
                                )
                            }
                        }

                        // Removes any line added by a previous launch that finished after
                        // clearPolyline ran, so only one route stays on the map.
                        routePolyline?.remove()
                        routePolyline = googleMap?.addPolyline(
                            PolylineOptions().apply {
                                addAll(latLngPoints)
                                color(android.graphics.Color.BLACK)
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

    /**
     * Re-enables booking and drops the loading state after the user acknowledges a failure dialog.
     */
    private fun hideLoadingEnabledBooking() {
        viewModel.enableBookingState(true)
        setLoading(false)
    }

    /**
     * Restyles tabs as they are selected or unselected, and forwards the selected tab's section
     * code, which renderFareSections stores in the tab's tag.
     */
    private fun initSectionTab() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                FTAutoTrack.trackTabLayoutSelected(tab)
                tab?.view?.setBackgroundResource(R.drawable.filter_selected_bg)
                tab?.customView?.findViewById<TextView>(android.R.id.text1)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cdg_blue)
                )

                // A tab without a String tag passes null to onSectionTabSelected.
                val sectionCode = tab?.tag as? String
                viewScope().launch {
                    onSectionTabSelected(sectionCode)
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

    /**
     * Pops the payment chosen on the payment screen from saved state, so it is handled only once.
     * Choosing the same payment again changes nothing except applying any pending trip type.
     */
    private fun observeChosenPaymentResult() {
        (popSavedValue("chosenPayment") as? PaymentDomain)?.let { payment ->
            Timber.tag("bookingFlow").d("Choose Payment: ${viewModel.paymentDomain.value}, $payment")

            if (viewModel.paymentDomain.value != payment) {
                // The switch to pay-on-board is reported before the payment itself is set.
                if (payment.isPayOnboard()) {
                    viewModel.onUpdatePaymentToPayOnboard()
                }
                // setPaymentMode runs inside repeatOnLifecycle(CREATED) on the view lifecycle
                // scope, so it is cancelled if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        viewModel.setPaymentMode(payment)
                    }
                }
            }
            // The pending trip type is applied after the payment and then cleared, whether or not
            // one was pending.
            pendingUpdateTripType?.let {
                viewModel.updateTripType(it.isBusinessTrip())
            }
            pendingUpdateTripType = null
        }

        // observe Select Payment cancel case
        (popSavedValue("chosenPaymentCancelled") as? Boolean)?.also {
            Timber.tag("PaymentDebug").d("chosenPaymentCancelled")
            // Cancelling the payment picker after a failed promo verification restores the
            // previous promo.
            if (promoStatus == PromoStatus.APPLY_FAIL) {
                viewModel.revertPromoAfterVerifyFailed()
            }
        }
    }

    /**
     * Without a pickup, shows an error that leaves the screen. Otherwise it sends the payload to
     * searching with a reference id, generating one only when the current one is empty. The pickup
     * is labelled as the current location when it matches.
     */
    fun navigateToSearchingPage() {
        screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - enjoy the view"))
        val pickupAddress = navArgs.key.pickup

        val currentBookingPayload = viewModel.bookingPayload.value

        if (pickupAddress == null) {
            showErrorWithCustomCallback(
                errorMessage = "Booking Error",
                positiveText = "Ok",
                onClick = { goBack() }
            )
            return
        }

        val bookingPayload = currentBookingPayload.copy(
            refId = currentBookingPayload.refId.ifEmpty {
                viewModel.generateBookingRef()
            }
        )

        val pickupAddressXY = getPickupAddressForMarker(pickupAddress)

        navigator.openSearching(
            SearchingArgs(
                bookingPayload = bookingPayload,
                pickup = pickupAddressXY,
            )
        )
    }

    /**
     * Observes three saved-state keys written by the promo screens. Use-now replaces the promo;
     * use-later removes the manually selected promo and refreshes insurance, then fares;
     * redemption use-now sets it directly. onDestroyView pops all three so the next view does not
     * receive them again.
     */
    private fun initPromoCodeResultListener() {
        getSavedLiveData("KEY_PROMO_CODE_USE_NOW").also {
            it?.observe(viewLifecycleOwner) { promoCodeInput ->
                promoCodeInput as NgpPromoCode?
                if (null != promoCodeInput) {
                    viewScope().launch {
                        promoOpenCodeBody(promoCodeInput)
                    }
                }
            }
        }
        getSavedLiveData("KEY_PROMO_CODE_USE_LATER").also {
            it?.observe(viewLifecycleOwner) { promoCodeInput ->
                if (null != promoCodeInput) {
                    viewModel.removeAppliedPromoCode(PromoSource.MANUALLY_SELECTED)
                    viewModel.refreshInsuranceThenFare()
                }
            }
        }
        getSavedLiveData("KEY_PROMO_CODE_REDEMPTION_USE_NOW").also {
            it?.observe(viewLifecycleOwner) { promoCodeInput ->
                promoCodeInput as NgpPromoCode?
                if (null != promoCodeInput) {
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
        Timber.d(
            "clicked vehicleId: ${fares.vehTypeId}, pdtId: ${fares.pdtId}, ptdDesc: ${fares.pdtDesc}, " +
                "id: ${fares.id}, fallbackId: ${fares.fallbackId}, vehicleTags: ${fares.vehicleTags}"
        )
        fareSelectionAnalytics.trackFareItemSelected(fares)

        trackVehicleClickEvent(vehicleId = fares.vehTypeId ?: -1, productId = fares.pdtId.orEmpty())
        if (isPremiumOrExecutiveFare(fares.pdtDesc)) {
            premiumRideAnalytics.trackRideOptionSelected(
                categoryName = viewModel.getSelectedSectionName(),
                categoryCode = viewModel.getSelectedSectionCode(),
                description = fares.pdtDesc.orEmpty(),
                capacity = fares.seater.orEmpty(),
                fareType = fares.fareType.orEmpty(),
            )
        }

        shouldShowCPToolTip(productId = fares.pdtId.orEmpty())
        if ((viewModel.paymentDomain.value as? PaymentDomain)?.isPayOnboard().orFalse()) {
            shouldShowToolTip = true
        }

        viewModel.setVehicleTypeAndFare(
            chosenFareItemId = fares.id.orEmpty(),
            fallbackFareItemId = fares.fallbackId,

            chosenVehicleTypeId = fares.vehTypeId,
            chosenProductId = fares.pdtId,
            chosenProductDesc = fares.pdtDesc,
            vehicleTags = fares.vehicleTags,
            seater = fares.seater,
            selectedOriginFares = fares.oriFareLower to fares.oriFareUpper,
            selectedDiscFares = fares.discFareLower to fares.discFareUpper
        )
        viewScope().launch {
            showExecutiveRideInfoForFare(fares)
        }

        // Cancelling the previous job keeps rapid taps from running overlapping smooth scrolls.
        job?.cancel()
        job =
            viewLifecycleOwner.lifecycleScope.launch {
                scrollToVehicleTypeAndFare(position, forceCollapse)
            }
    }

    /**
     * Removes the old manual promo, sets the new one, then clears any failed-verification state so
     * the new promo is not shown as failed.
     */
    private fun promoOpenCodeBody(promoCodeInput: NgpPromoCode) {
        viewModel.removeAppliedPromoCode(PromoSource.MANUALLY_SELECTED)
        viewModel.setPromoCode(promoCodeInput, PromoSource.MANUALLY_SELECTED)

        // Revert UI status from apply failed
        viewModel.revertPromoAfterVerifyFailed()
    }

    /**
     * Ignored for advance bookings and while the orchestrator reports a dialog showing. Otherwise
     * it returns to pick-up/drop-off to add a second destination, without popping this screen.
     */
    fun onAddBtnClicked() {
        if(!isAdvanceBooking() && !contentOrchestrator.isDialogShowing())
            navigator.returnToPickUpDropOff(
                key = PickUpDropOffArgs.create(
                    clickedMarkerType = MarkerClickType.ADD_SECOND_DESTINATION,
                    firstDestination = viewModel.firstDestination,
                    secondDestination = viewModel.secondDestination,
                    selectedPayment = viewModel.paymentDomain.value,
                    pickup = navArgs.key.pickup,
                    advancePickUpTime = (viewModel.bookingPayload.value as NgpBookingPayload).advancePickupTime,
                    tripTag = (viewModel.bookingPayload.value as NgpBookingPayload).asTripTag(),
                    driverNotes = (viewModel.bookingPayload.value as NgpBookingPayload).notes.orEmpty()
                ),
                shouldPopupInclusive = false
            )
    }

    private fun onAutoOpenAdvanceBookingDialogTriggered() {
        showAdvancedBookingDialog()
    }

    // Returns to pick-up/drop-off when enabled and not opened from activities, else leaves the screen
    private fun onBack() {
        Timber.tag("BookingBack").d("${navigator.isOnPickupDropOffFragment()} :: ${viewModel.isRideSelectionBackToPUDOEnabled} x ${!navArgs.key.isFromActivities}")

        if (viewModel.isRideSelectionBackToPUDOEnabled && !navArgs.key.isFromActivities) {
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

    /**
     * Equal 16dp padding on every side of the map.
     */
    private fun applyMapPadding(map: GoogleMap) {
        map.setPadding(padding16DP, padding16DP, padding16DP, padding16DP)
    }

    /**
     * Opens the NETS access help article through the deep link handler, titled with the help
     * centre string.
     */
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
        // Does nothing for a vehicle type with no fares. Otherwise the first fare is copied with
        // the group name and all product descriptions joined by commas; for example, two products
        // give "A, B". The ride details open with airport and group info, and a click event is
        // tracked.
        val fare = vehicleTypeAndFares.fareList.firstOrNull()
            ?: return

        val vehicleParentName = vehicleTypeAndFares?.vehicleName
        val groupConfig = vehicleTypeAndFares?.fareList?.joinToString(", ") { it?.pdtDesc.toString() }

        val fareDetail = fare.copy(
            isCategory = isCategory,
            vehicleName = vehicleParentName.orEmpty(),
            vehicleProductDescription = groupConfig.orEmpty()
        )

        navigator.openRideDetails(
            fare = fareDetail,
            isAtAirportTerminal = isAtAirport(),
            groupInfo = vehicleTypeAndFares.groupInfo,
            groupIcon = vehicleTypeAndFares.groupIcon
        )

        trackEvent(
            event = EventClickRideInformation(
                mapOf(
                    "rideOptionSection" to vehicleTypeAndFares.sectionName.orEmpty(),
                    "rideOptionGroup" to vehicleTypeAndFares.vehicleName
                )
            )
        )
    }

    private fun onFasterMatchingConsentDialogResult(result: FasterMatchingConsentDialog.Result) {
        viewModel.onFasterMatchingConsentResult(result)
    }

    /**
     * The NETS dialog is closed before the click is recorded and the article opens.
     */
    private fun onNetsRestrictionHelpCentreClick() {
        errorDialog?.dismissNow()
        secureModeAnalytics.clickNetsUnavailableFindOutMore()
        onNavigateToHelpCenterNetsRestriction()
    }

    private fun onShowNetsRestrictionDialog_onCancel() {
        secureModeAnalytics.clickNetsUnavailableOk()
    }

    private fun onShowNetsRestrictionDialogConfirmed() {
        secureModeAnalytics.clickNetsUnavailableUpdatePayment()
        navigator.openManagePayment(
            shouldShowBusinessTabAsDefault = (viewModel.bookingPayload.value as NgpBookingPayload).tripType.isBusinessTrip(),
            currentlySelectedPaymentEntity = viewModel.paymentDomain.value,
            rootSourceType = buildBookingSourceScreenName(),
        )
    }

    /**
     * A null indicator builds no dialog. A surge dialog already present under the "surge" tag is
     * not shown a second time.
     */
    fun onSurgePressed(surgeIndicator: Int?) {
        val surgeDialog = surgeIndicator?.let { SurgeDialog.newInstance(it) }
        if (childFragmentManager.findFragmentByTag("surge") == null && surgeDialog != null)
            surgeDialog.show(childFragmentManager, "surge")
    }

    /**
     * Posting null clears the request, so an observer that re-attaches does not show the dialog
     * again.
     */
    private fun onConfirmDoubleBookingRequest(text: String?) {
        if (text != null) {
            showDoubleBookingDialog(text)
        }
        viewModel.confirmDoubleBookingRequestLiveData.postValue(null)
    }

    /**
     * Scheduling collapses the sheet and marks the payload as an advance booking before opening
     * the picker. Editing only collapses the sheet and reopens the picker.
     */
    private fun onScheduleRideClick() {
        bottomSheetBehavior.state = STATE_COLLAPSED
        viewModel.setAdvanceBooking()
        showAdvancedBookingDialog()
    }

    private fun onEditAdvanceBookingClick() {
        bottomSheetBehavior.state = STATE_COLLAPSED
        showAdvancedBookingDialog()
    }

    /**
     * Opens the promo list with the trip context: job type, time, payment, current promo, product
     * type and address references. It returns without navigating when no product is selected yet.
     * Missing payment defaults to pay-on-board.
     */
    private fun onPromoCodeClick() {
        performanceManager.startTrace("BOOKING_PROMO_CODE")
        autoApplyPromoAnalytics.trackPromoCodeDetailsClick()
        val currentBookingPayload = viewModel.currentBookingPayload
        val productId = currentBookingPayload.productId ?: return
        val jobType = currentBookingPayload.jobType
        val advancePickupTime = currentBookingPayload.advancePickupTime
        val paymentDomain = viewModel.paymentDomain.value ?: PayOnboardDomain()
        val promoSelected = viewModel.promoSelected
        // Products matching "FLAT" are sent as "F", all others as "M"
        val productType = if (productId.containsIgnoreCase("FLAT")) "F" else "M"

        val args = requireArguments
        // The typed getParcelable is only used above API 33
        val bookingArgs = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("key", BookingArgs::class.java)
        } else {
            // The non-null assertion throws when the arguments hold no booking args under "key".
            args.getParcelable<Parcelable>("key") as? BookingArgs
        }!!

        val pickupAddressRef = bookingArgs.pickup?.let { it.getSelectedAddressRef() }
        // For multi-stop trips the first destination is the stop and the second is the drop-off.
        // For single-stop trips the first destination is the drop-off and there is no stop.
        val stopAddressRef = if (viewModel.isMultiStop()) {
            viewModel.firstDestination?.let { it.getSelectedAddressRef() }
        } else {
            null
        }
        val dropOffAddressRef = if (viewModel.isMultiStop()) {
            viewModel.secondDestination?.let { it.getSelectedAddressRef() }
        } else {
            viewModel.firstDestination?.let { it.getSelectedAddressRef() }
        }
        navigator.openPromoCodes(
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
        Timber.tag("BookingFragment").d("Advance booking dialog dismissed via Fragment Result")
        contentOrchestrator.onAdvanceBookingDialogDismissed()
        gInfoMarker?.showInfoWindow()
    }

    /**
     * Locks booking and shows loading before any tracking runs, then hands the actual submission
     * to BookingSubmitHandler in the view scope.
     */
    private fun onBookNowClick() {
        viewModel.enableBookingState(false)
        setLoading(true)
        val promoCode = viewModel.promoSelected?.promoCode
        val isAutoApplied = viewModel.promoSource == PromoSource.AUTO_APPLIED
        // "auto_applied" when an auto-applied promo has a code, "no_auto_apply" when the source is
        // auto-apply but no code is set, and "auto_apply_suppressed" for any other source.
        val autoApplyStatus = if (isAutoApplied && promoCode.isNotNullOrEmpty()) {
            "auto_applied"
        } else if (isAutoApplied) {
            "no_auto_apply"
        } else {
            "auto_apply_suppressed"
        }
        autoApplyPromoAnalytics.trackBookNow(promoCode, autoApplyStatus)
        viewModel.trackRideCheckPrice(vehicleTypeAndFareList)
        // The tracked event is chosen from the button label that renderBookingPayload set, so it
        // matches book now versus scheduling.
        if (binding.btnBookNow.text == getString(R.string.booking_btn_book_now)) {
            trackEvent(VehicleEvent("book_now_clicks"))
        } else if (binding.btnBookNow.text == getString(R.string.booking_schedule_a_ride_text)) {
            trackScheduleAJ()
        }
        viewModel.getAnalyticsBookingNowEvent()?.let { sendBookingToFullStoryWhenStartBooking(it) }
        viewScope().launch {
            BookingSubmitHandler(this@BookingFragment)()
        }
    }

    private fun onMoreOptionsClick() {
        trackEvent(BookingMoreOptionsScreenName)
        showMoreOptionsBottomSheet(driverNotes = viewModel.currentBookingPayload.notes)
    }

    /**
     * Also makes the sheet non-hideable, so it cannot be swiped away after collapsing.
     */
    private fun collapseBottomSheet() {
        bottomSheetBehavior.state = STATE_COLLAPSED
        bottomSheetBehavior.isHideable = false
    }

    // Refreshes the fares metrics only when the view's height changed
    private fun onFaresLayoutChange(top: Int, bottom: Int, oldTop: Int, oldBottom: Int) {
        if (bottom - top != oldBottom - oldTop) {
            scheduleFaresMetricsUpdate()
        }
    }

    private fun logVehiclesFaresVisibility(view: View) {
        Timber.tag("visibility").d("rvVehiclesFares isVisible ? = ${view.visibility == View.VISIBLE && view.alpha > 0f}")
    }

    /**
     * Redraws every marker from scratch. It clears the map, pads the map's bottom by the current
     * fares height, places the pickup and destinations, and re-adds the current-location marker. A
     * missing pickup or pickup coordinates leaves the screen instead.
     */
    internal fun placeGMapMarkers() {
        val currentPickupAddress = navArgs.key.pickup

        val currentPickupAddressLat = currentPickupAddress?.let { it.getSelectedAddressLat() }
        val currentPickupAddressLngt = currentPickupAddress?.let { it.getSelectedAddressLng() }

        when {
            currentPickupAddress == null ||
                currentPickupAddressLat == null ||
                currentPickupAddressLngt == null -> {
                Timber.d("Developer error! Pickup address expected -> $currentPickupAddress")
                goBack()
            }
            else -> {
                googleMap?.also { gMap ->
                    gMap.clear()
                    // The bottom padding keeps markers and later camera fits above the bottom
                    // sheet.
                    gMap.setPadding(0, 0, 0, faresContentHeight)

                    val addressWrapper =
                        MapUtils.populateBookingMapMarkers(
                            requireContext(),
                            gMap,
                            getPickupAddressForMarker(currentPickupAddress),
                            viewModel.firstDestination,
                            viewModel.secondDestination,
                        )

                    // With at least two markers, the info marker becomes whichever destination
                    // marker comes last in the returned list.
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

                        // When the pickup is also the second destination, no info window is shown.
                        when (
                            currentPickupAddress.getSelectedAddressRef() ==
                            viewModel.secondDestination?.let { it.getSelectedAddressRef() }
                        ) {
                            true -> gInfoMarker = null
                            else -> gInfoMarker?.showInfoWindow()
                        }
                    }

                    when {
                        // Fares are requested only when the view model says so. The destinations
                        // are remembered right after, so the next check compares against them.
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
                            viewModel.rememberCurrentDestinations(viewModel.firstDestination, viewModel.secondDestination)
                        }
                    }

                    // The current-location marker is added again after every clear, and is kept
                    // for compass and location updates.
                    gCurrentLocationMarker =
                        CoreMapUtils.populateCurrentLocationGMapMarker(
                            requireContext(),
                            gMap,
                            currentLocation?.latitude ?: 1.3521,
                            currentLocation?.longitude ?: 103.8198,
                        )
                }
            }
        }
    }

    /**
     * Runs in a view-lifecycle coroutine and replaces any earlier run. It finds the selected
     * vehicle type, sends summary and pricing analytics, and submits the list, filtered for
     * multi-stop. It then keeps an existing selected fare or selects the first fare of the chosen
     * vehicle type.
     */
    private fun populateFareData() {
        populateFareDataJob?.cancel()
        populateFareDataJob =
            viewLifecycleOwner.lifecycleScope.launch {
                val vehicleList = vehicleTypeAndFareList ?: return@launch
                when {
                    vehicleList.isNotEmpty() -> {
                        // The last vehicle type holding a selected fare wins; otherwise the first one is used.
                        var selectedVehicle: VehicleTypeAndFares? = null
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
                        // Falls back to the first vehicle type when none holds a selected fare.
                        // The protect-fee label then keeps whatever state it had before.
                        val selectedVehicleTypeAndFare = selectedVehicle ?: vehicleList[0]

                        sendBookingSummaryAnalyticsEvent(selectedVehicleTypeAndFare)

                        Timber.d("Fare size = ${selectedVehicleTypeAndFare.fareList.size}")
                        vehicleTypeAndFareAdapter.extraStop = viewModel.isMultiStop()

                        val bookingArgs = navArgs.key
                        val pickup = bookingArgs.pickup
                        val destination = bookingArgs.secondDestination ?: bookingArgs.firstDestination
                        if (viewModel.isMultiStop()) {
                            val multiStopList =
                                vehicleList.map { vehicle ->
                                    vehicle.copy(fareList = filterFareListWithMultiStop(vehicle.fareList))
                                }
                            if (multiStopList.isNotEmpty()) {
                                val firstFareList = multiStopList[0].fareList
                                // Pricing is tracked only when the first vehicle type has at least
                                // three fares. Index 0 supplies the ride fare string, and index 2
                                // supplies the low and high metered prices.
                                if (firstFareList.size >= 3) {
                                    val comfortRideFare = firstFareList[0].getFareString()
                                    val meteredTaxiMinimumFare = firstFareList[2].priceL
                                    val meteredTaxiMaximumFare = firstFareList[2].priceH

                                    trackEvent(
                                        EventCarPricing(
                                            mapOf(
                                                "startAddrRef" to pickup?.let { it.getSelectedAddressRef() }.orEmpty(),
                                                "endAddrRef" to destination?.let { it.getSelectedAddressRef() }.orEmpty(),
                                                "priceComfortRide" to comfortRideFare,
                                                "priceMinMeteredTaxi" to meteredTaxiMinimumFare,
                                                "priceMaxMeteredTaxi" to meteredTaxiMaximumFare,
                                            ),
                                        ),
                                    )
                                }
                            }
                            // Vehicle types left with no fares after filtering are not shown.
                            vehicleTypeAndFareAdapter.submitList(multiStopList.filter { it.fareList.isNotEmpty() })
                            isDataReady = true
                        } else {
                            if (vehicleList.isNotEmpty()) {
                                val firstFareList = vehicleList[0].fareList
                                if (firstFareList.size >= 3) {
                                    val comfortRideFare = firstFareList[0].getFareString()
                                    val meteredTaxiMinimumFare = firstFareList[2].priceL
                                    val meteredTaxiMaximumFare = firstFareList[2].priceH

                                    trackEvent(
                                        EventCarPricing(
                                            mapOf(
                                                "startAddrRef" to pickup?.let { it.getSelectedAddressRef() }.orEmpty(),
                                                "endAddrRef" to destination?.let { it.getSelectedAddressRef() }.orEmpty(),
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
                        fareList = selectedVehicleTypeAndFare.fareList
                        when {
                            fareList.isEmpty() -> handleFareEmptyCase()
                            else -> {
                                Timber.tag("fareList").d("fareList : $fareList")
                                when {
                                    // An existing selection is kept: its fare info goes to the
                                    // view model, and the method returns before the trailing
                                    // calls, which this branch performs itself.
                                    fareList.any { it.selected } -> {
                                        val selectedFare = fareList.firstOrNull { it.selected }
                                        selectedFare?.let { viewModel.updateBookingFareInfo(selectedFare) }
                                        viewModel.trackRideCheckPrice(vehicleList)
                                        adjustFaresBottomSheetPeekHeight(false)
                                        return@launch
                                    }
                                }
                                // Otherwise the first fare is tapped programmatically, with its
                                // group's vehicle id, at position 0 and without collapsing the
                                // sheet.
                                fareList.firstOrNull()?.also {
                                    handleVehicleTypeAndFareClick(
                                        it.copy(vehTypeId = selectedVehicleTypeAndFare.vehicleId),
                                        position = 0,
                                        forceCollapse = false,
                                    )
                                }
                            }
                        }
                    }
                    else -> handleFareEmptyCase()
                }
                // Reached after the first-fare selection and for the empty cases.
                viewModel.trackRideCheckPrice(vehicleList)
                adjustFaresBottomSheetPeekHeight(false)
            }
    }

    /**
     * Both buttons are enabled only when booking is enabled, nothing is reloading and at least one
     * fare is displayable.
     */
    internal fun refreshBookingButtons(isLoadingOverride: Boolean = false) {
        val isSubmitting = viewModel.submitBookingOutCome.value.isLoading
        val isPayloading = viewModel.bookingPayloadOutcome.value.isLoading
        // The last replayed pre-auth result decides. An empty replay cache counts as not loading.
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
        val hasAnyFare = viewModel.fareUiState.value.hasDisplayableFare()
        // Insurance, fare or business-config loading blocks the buttons only while no fare is
        // shown. A fare refresh with fares already on screen leaves them enabled.
        val isEssentialRefreshLoading =
            !hasAnyFare && (isInsuranceLoading || isFaresLoading || isConfigLoading)

        val isEnable =
            viewModel.isBookingEnableSate.value &&
                !isReloading &&
                !isEssentialRefreshLoading &&
                hasAnyFare
        updateBookingButtons(
            bookNowButton = isEnable,
            advBookingButton = isEnable,
        )
    }

    /**
     * Stores the visible vehicle list and the time range, pushes the time label to the adapter if
     * it exists, and then populates the fares. A vehicle-choice event is sent after every render
     * for which the view model has one.
     */
    internal fun renderFareContent(fareContent: FareContent) {
        val visibleVehicleTypeAndFares = fareContent.visibleVehicleTypeAndFares
        vehicleTypeAndFareList = visibleVehicleTypeAndFares
        estimatedTripTimeRange = fareContent.estimatedTripTimeRange?.toString().orEmpty()
        Timber.d("estimatedTripTimeRange: $estimatedTripTimeRange")
        if (::vehicleTypeAndFareAdapter.isInitialized) {
            vehicleTypeAndFareAdapter.estimatedTripTimeRange = estimationTime
        }
        val deepLinkProductId = navArgs.key.deepLinkProductId
        // The first time only, a METERED_0 deep link presets the STD001 fare of the first visible
        // vehicle type before populating.
        if (deepLinkProductId.equals("METERED_0", ignoreCase = true) && !googleBookARideHandled) {
            googleBookARideHandled = true
            if (visibleVehicleTypeAndFares.isNotEmpty()) {
                // The preset applies only when the first visible vehicle type offers the STD001
                // product. The fares are populated either way.
                val productStandard = visibleVehicleTypeAndFares[0].fareList.firstOrNull { it.pdtId == "STD001" }
                if (productStandard != null) {
                    val fareDetails = productStandard
                    viewModel.setVehicleTypeAndFare(
                        chosenFareItemId = fareDetails.id.orEmpty(),
                        fallbackFareItemId = fareDetails.fallbackId,
                        chosenVehicleTypeId = visibleVehicleTypeAndFares[0].vehicleId,
                        chosenProductId = productStandard.pdtId.orEmpty(),
                        chosenProductDesc = productStandard.pdtDesc.orEmpty(),
                        vehicleTags = productStandard.vehicleTags,
                        seater = productStandard.seater,
                        selectedOriginFares = Pair(
                            productStandard.oriFareLower,
                            productStandard.oriFareUpper,
                        ),
                        selectedDiscFares = Pair(
                            productStandard.discFareLower,
                            productStandard.discFareUpper,
                        ),
                    )
                    populateFareData()
                } else {
                    populateFareData()
                }
            } else {
                populateFareData()
            }
        } else {
            populateFareData()
        }
        viewModel.getAnalyticsBookingNowEvent()?.let {
            sendBookingToFullStoryWhenChooseVehicle(it)
        }
    }

    /**
     * Rebuilds the section tabs only when the list differs from the last one drawn. Null or empty
     * hides the tabs and the remark; a single fare group hides the tabs and selects its section;
     * otherwise one tab is added per section.
     */
    internal suspend fun renderFareSections(sectionList: List<VehicleSection>?) {
        val tabLayout = binding.tabLayout
        val sectionTabContent = binding.sectionTabContent
        if (sectionList.isNullOrEmpty()) {
            renderedFareSectionList = sectionList
            tabLayout.removeAllTabs()
            sectionTabContent.isVisible = false
            binding.llRemarkInformation.isVisible = false
            return
        }

        // Data-class equality means an identical list skips the rebuild, so the selected tab does
        // not re-fire.
        if (sectionList == renderedFareSectionList) {
            return
        }
        renderedFareSectionList = sectionList
        tabLayout.removeAllTabs()

        // With a single fare group, that group's section is still selected in the view model even
        // though no tabs show.
        if (sectionList.isSingleFareGroup()) {
            sectionTabContent.isVisible = false
            binding.llRemarkInformation.isVisible = false
            sectionList.firstOrNull()
                ?.let { section ->
                    viewModel.selectSection(section.sectionCode)
                }
        } else {
            sectionTabContent.isVisible = true
            sectionList.forEach { section ->
                val tab =
                    tabLayout.newTab()
                        .setText(section.sectionName)
                        .apply {
                            tag = section.sectionCode
                        }
                val selectedCode =
                    viewModel.getSelectedSectionCode().let {
                        // Recomputed for each section. A blank selection picks the first section's
                        // code.
                        if (it.isBlank()) sectionList.first().sectionCode else it
                    }
                // Adding a tab with the selected flag set fires onTabSelected, which launches
                // onSectionTabSelected for that code.
                tabLayout.addTab(tab, selectedCode == section.sectionCode)

                // Margins are in raw pixels: 16px on each side.
                tab.view.layoutParams =
                    (tab.view.layoutParams as? LinearLayout.LayoutParams)?.also { params ->
                        params.setMargins(16, 0, 16, 0)
                    }

                if (section.sectionCode.lowercase() == SectionEnum.CHILD.code) {
                    // The child section's remark is overwritten on the section object itself.
                    section.sectionRemark = getString(R.string.remark_info_for_child_section)
                }

                // The background reflects the selection at the moment this tab is added.
                if (tabLayout.selectedTabPosition == tab.position) {
                    tab.view.setBackgroundResource(R.drawable.filter_selected_bg)
                } else {
                    tab.view.setBackgroundResource(R.drawable.filter_unselected_bg)
                }
            }
        }
    }

    /**
     * Runs once right before the top sheet is next drawn, replacing any run still pending.
     */
    private fun scheduleFaresMetricsUpdate() {
        overlayMetricsPreDrawListener?.removeListener()
        val topBottomSheet = binding.topBottomSheet
        overlayMetricsPreDrawListener =
            topBottomSheet.doOnPreDraw {
                applyFaresMetrics()
                scheduleScrollToSelectedFare()
            }
    }

    /**
     * Scrolls to the selected fare once, right before the fares list is next drawn,
     * replacing any scroll still pending.
     */
    internal fun scheduleScrollToSelectedFare() {
        faresScrollPreDrawListener?.removeListener()
        val rvVehiclesFares = binding.rvVehiclesFares
        faresScrollPreDrawListener =
            rvVehiclesFares.doOnPreDraw {
                scrollToSelectedFare()
            }
    }

    /**
     * Scrolls so the selected vehicle item's top sits targetStepAt(index) unselected rows above
     * the list's top padding, bringing the selected fare inside it near the top. Example: item top
     * 200px, padding 0, selected fare index 2 and 80px rows gives an offset of 120px and a scroll
     * of 320px. Lists with two or fewer fares are not scrolled.
     */
    internal fun scrollToSelectedFare() {
        if (vehicleTypeAndFareAdapter.currentList.totalFares() <= 2) return

        val selectedItem = vehicleTypeAndFareAdapter.currentList.getOrNull(curretlySelectedPosition) ?: return
        // When no fare in the item is selected, index 0 is used, so the offset is zero.
        val selectedFareIndex = selectedItem.fareList?.indexOfFirst { it.selected }?.takeIf { it > -1 } ?: 0

        val contentContainerHeight =
            (
                resources
                    .getDimension(R.dimen.displayed_fare_unselected_height)
                    .toInt() * targetStepAt(selectedFareIndex)
            ).toInt()

        val recyclerView = binding.rvVehiclesFares
        recyclerView.stopScroll()

        val lm = recyclerView.layoutManager
        val selectedView = lm?.findViewByPosition(curretlySelectedPosition)

        if (lm != null && selectedView != null) {
            // The item is laid out: scroll by its distance from the target offset.
            val distanceToScroll = lm.getDecoratedTop(selectedView) - lm.paddingTop + contentContainerHeight
            // A zero distance skips the scroll, so an already aligned list is not animated.
            if (distanceToScroll != 0) {
                recyclerView.smoothScrollBy(0, distanceToScroll, null, SCROLL_TO_FARE_DURATION_MS)
            }
        } else {
            // The item is not laid out yet: scroll to its position with the offset.
            recyclerView.smoothScrollToPositionWithOffset(
                position = curretlySelectedPosition,
                offsetPx = -contentContainerHeight,
                durationMs = SCROLL_TO_FARE_DURATION_MS,
            )
        }
    }

    /**
     * Nothing is sent for a vehicle type without fares. Each price prefers the discounted bound
     * and falls back to the original one.
     */
    private fun sendBookingSummaryAnalyticsEvent(selectedVehicleTypeAndFare: VehicleTypeAndFares) {
        if (selectedVehicleTypeAndFare.fareList.isEmpty()) return

        val fareList = selectedVehicleTypeAndFare.fareList

        val vehicleTypeId = selectedVehicleTypeAndFare.vehicleId.toString()
        val productTypeId = fareList[0].pdtId
        val netPriceLow =
            (fareList[0].discFareLower ?: fareList[0].oriFareLower)?.toString()
        val netPriceHigh =
            (fareList[0].discFareUpper ?: fareList[0].oriFareUpper)?.toString()
        val isSurgeMultiple = fareList[0].surgeIndicator.toString()

        var productTypeId2: String? = ""
        var netPriceLow2: String? = ""
        var netPriceHigh2: String? = ""
        var isSurgeMultiple2 = ""

        val key = navArgs.key

        val pickup = key.pickup
        val destination = key.secondDestination ?: key.firstDestination

        val startLatitude = pickup?.getSelectedAddressLat().toString()
        val startLongitude = pickup?.getSelectedAddressLng().toString()
        val endLatitude = destination?.getSelectedAddressLat().toString()
        val endLongitude = destination?.getSelectedAddressLng().toString()

        // The second product is reported only when exactly two fares are present.
        if (fareList.size == 2) {
            productTypeId2 = fareList[1].pdtId
            netPriceLow2 =
                (fareList[1].discFareLower ?: fareList[1].oriFareLower)?.toString()
            netPriceHigh2 =
                (fareList[1].discFareUpper ?: fareList[1].oriFareUpper)?.toString()
            isSurgeMultiple2 = fareList[1].surgeIndicator.toString()
        }

        screenAnalytics
            .trackScreen(
                AnalyticsScreenEvent(
                    screenName = "booking - summary",
                    vehicleType = vehicleTypeId,
                    fareType1 = productTypeId,
                    netPriceL1 = netPriceLow,
                    netPriceH1 = netPriceHigh,
                    surgeInd1 = isSurgeMultiple,
                    fareType2 = productTypeId2,
                    netPriceL2 = netPriceLow2,
                    netPriceH2 = netPriceHigh2,
                    surgeInd2 = isSurgeMultiple2,
                    startLat = startLatitude,
                    startLng = startLongitude,
                    endLat = endLatitude,
                    endLng = endLongitude,
                ),
            )
    }

    /**
     * netPrice is the midpoint of the high and low prices, with missing or unparsable values
     * counted as 0. "12.5" and "10" give 11.25, while only "10" gives 5.
     */
    private fun sendBookingToFullStoryWhenChooseVehicle(analyticsBookingNowEvent: AnalyticsBookingNowEvent) {
        Timber.tag("FullStory").d("event_ChooseVehicleType sent")
        trackEvent(
            EventChooseVehicleType(
                mapOf(
                    "startAddrRef" to (analyticsBookingNowEvent.startPinCode ?: ""),
                    "endAddrRef" to (analyticsBookingNowEvent.endPinCode ?: ""),
                    "productType" to (analyticsBookingNowEvent.vehicleTypeDesc ?: ""),
                    "fareType" to (analyticsBookingNowEvent.fareType ?: ""),
                    "netPrice" to (
                        (analyticsBookingNowEvent.netPriceH?.toFloatOrNull() ?: 0f) +
                            (analyticsBookingNowEvent.netPriceL?.toFloatOrNull() ?: 0f)
                        ).div(2),
                    "isSurge" to analyticsBookingNowEvent.surgeInd1,
                    "netPriceL" to (analyticsBookingNowEvent.netPriceL?.toFloatOrNull() ?: 0f),
                    "netPriceH" to (analyticsBookingNowEvent.netPriceH?.toFloatOrNull() ?: 0f),
                    "multipleLocation" to analyticsBookingNowEvent.multipleLocation,
                    "favLocation" to analyticsBookingNowEvent.favLocationClick,
                    "promoCode" to (analyticsBookingNowEvent.promoCode ?: ""),
                    "paymentMode" to (analyticsBookingNowEvent.paymentMode ?: ""),
                    "tripTag" to (analyticsBookingNowEvent.tripTag ?: ""),
                    "tripID" to (analyticsBookingNowEvent.tripId ?: ""),
                ),
            ),
        )
    }

    /**
     * Same midpoint rule. endAddrRef2 is read from a fresh view-model event rather than from the
     * argument.
     */
    private fun sendBookingToFullStoryWhenStartBooking(analyticsBookingNowEvent: AnalyticsBookingNowEvent) {
        val netPriceHigh = analyticsBookingNowEvent.netPriceH?.toFloatOrNull() ?: 0.0F
        val netPriceLow = analyticsBookingNowEvent.netPriceL?.toFloatOrNull() ?: 0.0F
        val netPrice = (netPriceHigh + netPriceLow) / 2
        trackEvent(
            EventBookNow(
                mapOf(
                    "startAddrRef" to (analyticsBookingNowEvent.startPinCode ?: ""),
                    "endAddrRef" to (analyticsBookingNowEvent.endPinCode ?: ""),
                    "endAddrRef2" to (viewModel.getAnalyticsBookingNowEvent()?.endPinCode2 ?: ""),
                    "productType" to (analyticsBookingNowEvent.vehicleTypeDesc ?: ""),
                    "fareType" to (analyticsBookingNowEvent.fareType ?: ""),
                    "netPrice" to netPrice,
                    "isSurge" to analyticsBookingNowEvent.surgeInd1,
                    "netPriceL" to netPriceLow,
                    "netPriceH" to netPriceHigh,
                    "multipleLocation" to analyticsBookingNowEvent.multipleLocation,
                    "favLocation" to analyticsBookingNowEvent.favLocationClick,
                    "promoCode" to (analyticsBookingNowEvent.promoCode ?: ""),
                    "paymentMode" to (analyticsBookingNowEvent.paymentMode ?: ""),
                    "tripTag" to (analyticsBookingNowEvent.tripTag ?: ""),
                    "tripID" to (analyticsBookingNowEvent.tripId ?: "")
                )
            )
        )
    }

    /**
     * Sends one screen event per vehicle type. The second product is reported only for exactly two
     * fares, and discounted bounds win over original ones. The view id is the analytics user id
     * followed by the current local time formatted as ddMMyyyyHHmmss.
     */
    internal fun sendOtherVehiclesAnalyticsEvent(vehicleTypeAndFareList: List<VehicleTypeAndFares>) {
        vehicleTypeAndFareList.forEach { vehicle: VehicleTypeAndFares ->

            val vehicleProdId = "${vehicle.vehicleId}"
            var profile1 = ""
            var profile1LowerBound = ""
            var profile1UpperBound = ""
            var profile2 = ""
            var profile2LowerBound = ""
            var profile2UpperBound = ""

            if (vehicle.fareList.isNotEmpty()) {
                profile1 = vehicle.fareList[0].pdtId.orEmpty()
                profile1LowerBound = if (vehicle.fareList[0].discFareLower != null) vehicle.fareList[0].discFareLower.toString() else vehicle.fareList[0].oriFareLower.toString()
                profile1UpperBound = if (vehicle.fareList[0].discFareUpper != null) vehicle.fareList[0].discFareUpper.toString() else vehicle.fareList[0].oriFareUpper.toString()

                if (vehicle.fareList.size == 2) {
                    profile2 = vehicle.fareList[1].pdtId.orEmpty()
                    profile2LowerBound = if (vehicle.fareList[1].discFareLower != null) vehicle.fareList[1].discFareLower.toString() else vehicle.fareList[1].oriFareLower.toString()
                    profile2UpperBound = if (vehicle.fareList[1].discFareUpper != null) vehicle.fareList[1].discFareUpper.toString() else vehicle.fareList[1].oriFareUpper.toString()
                }
            }

            val pageViewId = viewModel.analyticsUserId + LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyyHHmmss"))
            screenAnalytics.trackScreen(
                AnalyticsScreenEvent(
                    screenName = "booking - other vehicles",
                    viewId = pageViewId,
                    vehicleType = vehicleProdId,
                    fareType1 = profile1,
                    netPriceL1 = profile1LowerBound,
                    netPriceH1 = profile1UpperBound,
                    fareType2 = profile2,
                    netPriceL2 = profile2LowerBound,
                    netPriceH2 = profile2UpperBound,
                )
            )
        }
    }

    /**
     * The loading dialog stays up while a booking submission, payload build or pre-auth is
     * loading, even when called with false. The buttons are refreshed with the caller's flag
     * first.
     */
    internal fun setLoading(
        isLoading: Boolean
    ) {
        val bookingLock = viewModel.submitBookingOutCome.value.isLoading || viewModel.bookingPayloadOutcome.value.isLoading
        val digitlPaymentLock = viewModel.preAuthResultState.replayCache.firstOrNull() is PreAuthResult.Loading
        val isStillLoading = isLoading || bookingLock || digitlPaymentLock

        refreshBookingButtons(isLoading)

        if (isStillLoading) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }

    /**
     * Without a child name, the plain address is shown on one line. With one, the marker address
     * is shown on two lines with the child name in bold, shortened with "..." to the measured
     * per-line character count.
     */
    private fun setMarkerInfo(tvInfoText: AppCompatTextView, address: NgpAddress) {
        var infoText : CharSequence?
        if (address.getSelectedChildNameCompat().isNullOrEmpty()) {
            tvInfoText.maxLines = 1
            infoText = address.address
        } else {
            val childName = address.getSelectedChildNameCompat() ?: ""
            val charCountPerLine = tvInfoText.measureCharCountPerLine(124)
            tvInfoText.maxLines = 2
            infoText = if (childName.length <= charCountPerLine) {
                address.getMarkerAddress().boldWord(address.getSelectedChildNameCompat() ?: "")
            } else {
                // Shorten the bold child name so it fits on one line
                val suffix = "..."
                // Example: 20 characters per line and a 25-character name keep the first 17
                // characters, so "..." brings the replacement to 20.
                val trimmedChildName = childName.substring(0, charCountPerLine - suffix.length)
                val replacement = "$trimmedChildName$suffix"
                address.getMarkerAddress().replace(childName, replacement).boldWord(replacement)
            }
        }
        tvInfoText.text = infoText
    }

    /**
     * Ends any running transition on the sheet, then slides it out and back in from the bottom
     * over 420 ms while fading the other children. The fares list is excluded from the fade.
     */
    private fun setTransition() {
        TransitionManager.endTransitions(binding.persistentBottomSheetBooking)

        val slideOutInterpolator = PathInterpolator(0.4f, 0f, 1f, 1f)
        val slideInInterpolator = PathInterpolator(0f, 0f, 0.2f, 1f)

        binding.persistentBottomSheetBooking.apply {
            TransitionManager.endTransitions(this)

            val slide1 = Slide(Gravity.BOTTOM).apply {
                mode = Slide.MODE_OUT
                interpolator = slideOutInterpolator
                duration = 420
            }
            slide1.addTarget(this)

            val slide2 = Slide(Gravity.BOTTOM).apply {
                mode = Slide.MODE_IN
                interpolator = slideInInterpolator
                duration = 420
            }
            slide2.addTarget(this)

            val fade = Fade().apply {
                interpolator = slideInInterpolator
                excludeTarget(binding.rvVehiclesFares, true)
                excludeChildren(binding.rvVehiclesFares, true)
                duration = 420
            }

            val sidePropagation = SidePropagation().apply {
                setPropagationSpeed(1.2F)
                setSide(Gravity.BOTTOM)
            }

            slide1.setPropagation(sidePropagation)
            slide2.setPropagation(sidePropagation)


            TransitionManager.beginDelayedTransition(
                this, TransitionSet().apply {
                    ordering = TransitionSet.ORDERING_TOGETHER
                    addTransition(slide1)
                    addTransition(slide2)
                    addTransition(fade)
                }
            )
        }
    }

    /**
     * A banner tap is tracked in both analytics sinks and opens more options. The composable
     * helper draws the message.
     */
    private fun setUpNewCPOptInBanner(message: String) {
        binding.cpOptInBanner.apply {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setOnClickListener {
                trackEvent(AnalyticsToolTipsClickedEvent("event_select_cp_banner"))
                trackEvent(
                    FullStoryCustomEvent(
                        eventName = "event_select_cp_banner"
                    )
                )
                showMoreOptionsBottomSheet()
            }
            setContent {
                BookingFragmentSetUpNewCPOptInBannerContent(message, this@BookingFragment).invoke()
            }

        }
    }

    /**
     * Old ride-protection tooltip: a tap or the right button opens more options, and close hides
     * it through the helper.
     */
    private fun setUpOldTooltipRideProtection() {
        binding.cvTooltip.apply {
            setOnClickListener {
                trackEvent(AnalyticsToolTipsClickedEvent("clickCfptTooltip"))
                showMoreOptionsBottomSheet()
            }

            setContent {
                Tooltip(
                    modifier = Modifier.fillMaxWidth(),
                    subtitle = getString(R.string.title_opt_in),
                    colors = CdgZigTooltipColors(
                        contentTextColor = CdgZigColor.color09,
                        containerColor = Color(0xFFD6F4FF),
                        closeIconColor = CdgZigColor.color09,
                        leftButtonBackgroundColor = Color(0xFFD6F4FF),
                        leftButtonTextColor = Color(0xFFD6F4FF),
                        rightButtonBackgroundColor = Color(0xFFD6F4FF),
                        rightButtonTextColor = Color(0xFFD6F4FF)
                    ),
                    tooltipPosition = CdgTooltipPosition.BOTTOM,
                    indicatorPosition = CdgIndicatorPosition(0.95F),
                    onClickRightButton = { showMoreOptionsBottomSheet() },
                    onClickClose = BookingFragmentSetUpOldTooltipRideProtectionHideToolTip(this@BookingFragment),
                    closeable = ShouldAutoCloseable(
                        progressColor = CdgZigColor.color09
                    ),
                    topPadding = localSpacing.current.default,
                    showCloseIcon = true,
                    startPadding = localSpacing.current.default,
                    endPadding = localSpacing.current.default,
                    bottomPadding = localSpacing.current.small,
                    subtitleStyle = CdgZigTextStyle.bodyMedium.copy(
                        fontSize =
                        fontSizeAccordingToScreenWidth()
                    )
                )
            }
        }
    }

	/**
	 * Pay-on-board and corporate billing show no icon. The composable collects bookingPayload, so
	 * the business toggle follows trip-type changes without another call here. The payment text,
	 * icon and expired warning stay fixed until the next call.
	 */
	internal fun setUpProfileSelection(paymentDomain: PaymentDomain) {
		val payTextMode = getPaymentModeText(paymentDomain)
		val payIcon = if (paymentDomain is PayOnboardDomain || paymentDomain is ZigBizDomain)
			null
		else
			paymentDomain.getPaymentIconRes()
		binding.cvProfileSelection.setContent {
			val bookingPayload by viewModel.bookingPayload.collectAsState()
			PaymentSelection(
				modifier = Modifier.wrapContentSize(),
				onProfileChanged = { isSwitchedOn ->
					viewScope().launch {
						BookingFragmentProfileSelectionUpdate(this@BookingFragment, isSwitchedOn).update()
					}
					trackEvent(EventProfileSwitchRideSelectionChanged)
				},
				onChangePaymentMethod = {
					trackEvent(EventSelectPayment)
					performanceManager.startTrace("BOOKING_SELECT_PAYMENT")
					screenAnalytics.trackScreen(AnalyticsScreenEvent(screenName = "booking - select payment mode"))
					navigator.openManagePayment(
						shouldShowBusinessTabAsDefault = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
						currentlySelectedPaymentEntity = viewModel.paymentDomain.value,
						rootSourceType = buildBookingSourceScreenName()
					)
				},

				maskCardNumber = payTextMode,
				isBusiness = bookingPayload.tripType.isBusinessTrip(),
				showWarning = paymentDomain.isExpired(),
				icon = payIcon
			)
		}
	}

	/**
	 * A tap opens payment management, on the business tab when the trip is a business trip.
	 */
	private fun setUpTooltipCashless(message: String) {
		binding.cvTooltip.setOnClickListener {
			trackEvent(AnalyticsToolTipsClickedEvent("clickCashlessTooltip"))
			navigator.openManagePayment(
				shouldShowBusinessTabAsDefault = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
				currentlySelectedPaymentEntity = viewModel.paymentDomain.value,
				rootSourceType = buildBookingSourceScreenName()
			)
		}

		binding.cvTooltip.setContent {
			Tooltip(
				modifier = Modifier.fillMaxWidth(),
				subtitle = message,
				colors = CdgZigTooltipColors(
					containerColor = CdgZigColor.color17,
					contentTextColor = CdgZigColor.color09,
					leftButtonBackgroundColor = CdgZigColor.color17,
					leftButtonTextColor = CdgZigColor.color09,
					closeIconColor = CdgZigColor.color17,
					rightButtonBackgroundColor = CdgZigColor.color17,
					rightButtonTextColor = CdgZigColor.color09
				),
				tooltipPosition = CdgTooltipPosition.BOTTOM,
				indicatorPosition = CdgIndicatorPosition(0.46f),
				onClickClose = BookingFragmentSetUpTooltipCashlessHideToolTip(this@BookingFragment),
				subtitleStyle = CdgZigTextStyle.labelLarge.copy(fontSize = fontSizeAccordingToScreenWidth()),
				showCloseIcon = true,
				closeable = ShouldAutoCloseable(
					progressColor = CdgZigColor.color17,
				),
				startPadding = localSpacing.current.medium,
				topPadding = localSpacing.current.extraSmall,
				endPadding = localSpacing.current.large,
				bottomPadding = localSpacing.current.extraSmall
			)
		}
	}

	/**
	 * Registered on the child manager with the view lifecycle, so the listener is dropped with the
	 * view. The dialog's update-now result opens payment management from the outstanding-fee
	 * source.
	 */
	private fun setupPayOutstandingFeeDialogListener() {
		childFragmentManager.setFragmentResultListener(
			"pay_outstanding_fee_update_now",
			viewLifecycleOwner
		) { _, _ ->
			cancellationAnalytics.trackForceCashlessUpdateNowEvent()
			navigator.openManagePayment(
				shouldShowBusinessTabAsDefault = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
				currentlySelectedPaymentEntity = viewModel.paymentDomain.value,
				rootSourceType = ManagePaymentRootSourceType.OUTSTANDING_FEE_CHECKOUT_SCREEN
			)
		}
	}

	/**
	 * Accept resets the payload outcome, releases loading if the view is at least started, then
	 * retries the booking with the faster-matching check. Cancel does the same reset and release
	 * without retrying.
	 */
	private fun setupPromoRemovedDialogListener() {
		childFragmentManager.setFragmentResultListener(
			"promo_removed_accept",
			viewLifecycleOwner
		) { _, _ ->
			// Reset bookingPayload outcome
			viewModel.resetBookingPayloadOutcome()
			// Only touch the UI while the fragment and its view are usable
			if (isAdded && view != null && !isDetached && !isStateSaved) {
				if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
					setLoading(false)
				} else {
					Timber.d("View's lifecycle is not active")
				}
			} else {
				Timber.d("Fragment is not in a valid state for operation")
			}
			viewModel.createBookingWithFasterMatchingCheck()
			Timber.tag("bookingFlow").d("createBookingWithFasterMatchingCheck called in onAcceptPromoRemoved with new fee")
		}
		childFragmentManager.setFragmentResultListener(
			"promo_removed_cancel",
			viewLifecycleOwner
		) { _, _ ->
			// Reset bookingPayload outcome
			viewModel.resetBookingPayloadOutcome()
			// Only touch the UI while the fragment and its view are usable
			if (isAdded && view != null && !isDetached && !isStateSaved) {
				if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
					setLoading(false)
				} else {
					Timber.d("View's lifecycle is not active")
				}
			} else {
				Timber.d("Fragment is not in a valid state for operation")
			}
		}
	}

	/**
	 * Pay-on-board is disabled only for airport pickups.
	 */
	internal fun shouldDisablePOB(): Boolean {
		return isAtAirport()
	}

	/**
	 * Only the FLAT-001 and STD001 product ids update the flag; any other product leaves it as it
	 * was.
	 */
	private fun shouldShowCPToolTip(productId: String) {
		val payment = viewModel.paymentDomain.value
		if (payment != null && (productId == "FLAT-001" || productId == "STD001")) {
			shouldShowToolTip = payment.paymentMode.showCPToolTip
		}
	}

	/**
	 * OK reopens the advance booking picker by clicking the edit button, then resets the payload
	 * outcome.
	 */
	internal fun showAdvanceBookingDateTimeExpiredPromptAndAction() {
		showErrorWithCustomCallback(
			errorMessage = getString(R.string.booking_dialog_advance_booking_time_expired,
				timeUtils.formatMinutes(viewModel.getAdvanceBookingMinMinutes()),
				timeUtils.formatMinutes(viewModel.getAdvanceBookingMaxMinutes())),
			positiveText = getString(R.string.dialog_button_ok)
		) {
			binding.btnEditAdvanceBooking.performClick()
			viewModel.resetBookingPayloadOutcome()
		}
	}

	internal fun showAdvanceBookingFailDialog() {
		startSingleOptionDialog(
			title = CdgZigDialogText(text = getString(R.string.advance_booking_fail_title), textAlign = TextAlign.Center),
			message = CdgZigDialogText(text = getString(R.string.advance_booking_fail_description),
				textStyle = CdgZigTextStyle.titleLarge, textAlign = TextAlign.Center),
			positiveAction = CdgZigDialogAction(getString(R.string.dialog_button_close), {
				// do nothing
			}),
			shouldCancelable = false,
			isLoading = false
		)
	}

	/**
	 * Dismisses any earlier loading dialog so only the newest one is referenced. It cannot be
	 * cancelled, and its action has an empty label.
	 */
	internal fun showAdvanceBookingLoadingDialog() {
		advanceBookingLoadingDialog?.dismiss()
		advanceBookingLoadingDialog =
			startSingleOptionDialog(
				title = CdgZigDialogText(text = getString(R.string.advance_booking_in_progress_title), textAlign = TextAlign.Center),
				message = CdgZigDialogText(text = getString(R.string.advance_booking_in_progress_description),
					textStyle = CdgZigTextStyle.titleLarge, textAlign = TextAlign.Center),
				positiveAction = CdgZigDialogAction("", {
					// do nothing
				}),
				shouldCancelable = false,
				isLoading = true,
			)
	}

	/**
	 * The tag is looked up on the parent manager, so a confirmation that is already shown is not
	 * added again.
	 */
	internal fun showAdvanceBookingSuccessDialog(bookingData: NgpBookingPayload) {
		val dialogTag = "AdvanceBookingConfirmedDialog"
		if (parentFragmentManager.findFragmentByTag(dialogTag) == null) {
			AdvanceBookingConfirmedDialog(bookingData, this).also { dialogFragment ->
				trackAJConfirmationScreenName()
				dialogFragment.show(parentFragmentManager, dialogTag)
			}
		}
	}

    /**
     * At most one picker exists under its tag. It receives the minimum and maximum minutes and the
     * current pickup time formatted by formatToSGTZone.
     */
    private fun showAdvancedBookingDialog() {
        if (childFragmentManager.findFragmentByTag(TAG_ADVANCE_BOOKING) != null) {
            return
        }

        Timber.tag(TAG_ADVANCE_BOOKING)
            .d("showAdvancedBookingDialog: bookingPayload: ${viewModel.bookingPayload.value}")

        val fragment = AdvanceBookingBottomDialogFragment.newInstance(
            advanceBookingMinMinutes = viewModel.getAdvanceBookingMinMinutes(),
            advanceBookingMaxMinutes = viewModel.getAdvanceBookingMaxMinutes(),
            advancePickupTime = timeUtils.formatToSGTZone(
                viewModel.currentBookingPayload.advancePickupTime,
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        ).apply {
            listener = this@BookingFragment
        }
        screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - advance booking"))
        fragment.show(childFragmentManager, TAG_ADVANCE_BOOKING)
    }

    /**
     * View policy opens the policy page and switches the trip to personal with personal payment;
     * cancel only closes the dialog.
     */
    private fun showBusinessFareEmptyError(error: NGPApiError) {
        val message = error.error.toMessageBulletString()
        startDoubleOptionsDialog(
            message = CdgZigDialogText(
                annotatedText = message,
                textStyle = CdgZigTextStyle.bodyMedium,
                textAlign = TextAlign.Center,
                testTag = getString(R.string.test_id_lblzigbiz_policy_error_message)
            ),
            positiveAction = CdgZigDialogAction(
                text = getString(R.string.btn_view_policy),
                onClick = {
                    navigateToZigBizPolicy()
                    viewModel.updateTripType(
                        isBusiness = false,
                        switchPaymentToPersonal = true
                    )
                },
                testTag = getString(R.string.test_id_btn_view_policy)
            ),
            negativeAction = CdgZigDialogAction(
                text = getString(R.string.btn_lbl_cancel),
                onClick = {},
                testTag = getString(R.string.test_id_btn_switch_to_personal)
            )
        )
    }

    /**
     * Advance bookings get the dialog listing the fees, at most one under its tag.
     */
    private fun showForceCashlessOutstandingFeeAJDialog(fees: List<AdditionalFee>) {
        if (childFragmentManager.findFragmentByTag(TAG_PAY_OUTSTANDING_FEE_DIALOG) == null) {
            PayOutstandingFeeDialog.newInstance(fees = fees)
                .show(childFragmentManager, TAG_PAY_OUTSTANDING_FEE_DIALOG)
        }
    }

    /**
     * Shows the total formatted as currency and the payment mode's display name, or "Payment
     * Method" when it has none.
     */
    private fun showForceCashlessOutstandingFeeDialog(totalOutstandingFee: Double) {
        showErrorWithTitle(
            getString(
                R.string.cancellation_force_cashless_description,
                CurrencyHelper.format(totalOutstandingFee),
                viewModel.currentBookingPayload.paymentMode.displayName.or("Payment Method")
            ),
            title = getString(R.string.cancellation_force_cashless_title),
            positiveButtonText = getString(R.string.dialog_payment_change_payment_method),
            negativeButtonText = getString(R.string.dialog_payment_change_payment_method_close),
            contentAlign = TextAlign.Center,
            onPositive = {
                cancellationAnalytics.trackForceCashlessUpdateNowEvent()
                navigator.openManagePayment(
                    shouldShowBusinessTabAsDefault = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
                    currentlySelectedPaymentEntity = viewModel.paymentDomain.value,
                    rootSourceType = ManagePaymentRootSourceType.OUTSTANDING_FEE_CHECKOUT_SCREEN
                )
            },
            onNegative = {}
        )
    }

    /**
     * Proceed repeats createBooking with repeatingForCreateBooking set. Cancel resets both the
     * payload and submit outcomes.
     */
    private fun showDoubleBookingDialog() {
        startDoubleOptionsDialog(
            message = CdgZigDialogText(
                text = getString(R.string.txt_double_book_message),
                textStyle = CdgZigTextStyle.bodyMedium,
                testTag = getString(R.string.test_id_booking_regular_double_booking)
            ),
            positiveAction = CdgZigDialogAction(
                text = getString(R.string.lbl_proceed),
                onClick = {
                    viewModel.createBooking(repeatingForCreateBooking = true)
                    Timber.tag("bookingFlow")
                        .d("createBooking called with repeating true at confirmDoubleBookingRequestLiveData")
                },
                testTag = getString(R.string.test_id_btn_proceed_regular_booking)
            ),
            negativeAction = CdgZigDialogAction(
                text = getString(R.string.lbl_cancel),
                onClick = {
                    viewModel.resetBookingPayloadOutcome()
                    viewModel.resetSubmitBookingOutcome()
                },
                testTag = getString(R.string.test_id_btn_cancel_regular_booking)
            )
        )
    }

    /**
     * The sheet validates notes with the view model's pattern. It is skipped while a sheet already
     * exists under its tag.
     */
    private fun showDriverNotesBottomSheet(moreOptionsData: MoreOptionsData?) {
        if (childFragmentManager.findFragmentByTag(TAG_DRIVER_NOTES_BOTTOM_SHEET) == null) {
            driverNotesBottomSheet = DriverNotesBottomSheet.newInstance(
                driverNotes = moreOptionsData?.driverNotes,
                regexPattern = viewModel.driverNotesPattern
            )

            driverNotesBottomSheet?.show(childFragmentManager, TAG_DRIVER_NOTES_BOTTOM_SHEET)
        }
    }

    /**
     * Creates the adapter once per fragment instance and reattaches the same adapter on later
     * views. On creation it disables change animations and shows placeholder items until real
     * fares arrive.
     */
    private fun showListVehicleTypeAndFare() {
        if (!::vehicleTypeAndFareAdapter.isInitialized) {
            vehicleTypeAndFareAdapter = VehicleTypeAndFareAdapter(
                isMultiStop = viewModel.isMultiStop(),
                onItemClick = { fare, index ->
                    handleVehicleTypeAndFareClick(fare, index)
                },
                onRideDetailClick = BookingFragmentShowListVehicleTypeAndFareRideDetail(this),
                shouldEnableNTAFlow = viewModel.shouldEnableKeyNtaFlow(),
                onSurgePressed = BookingFragmentShowListVehicleTypeAndFareSurge(this)
            )
            updateFareAfterConfigChanged()

            // Set the adapter to the RecyclerView
            binding.rvVehiclesFares.adapter = vehicleTypeAndFareAdapter

            (binding.rvVehiclesFares.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            // The placeholder list is replaced when populateFareData submits real fares.
            vehicleTypeAndFareAdapter.submitList(VehicleTypeAndFares.dummy())
        } else {
            binding.rvVehiclesFares.adapter = vehicleTypeAndFareAdapter
        }
    }

    /**
     * Returns early while the previous sheet is added. By-meter is set when the payload's product
     * is STD001.
     */
    private fun showMoreOptionsBottomSheet(
        isActivateInsurance: Boolean? = null, driverNotes: String? = null,
        isUpdateDriverNotes: Boolean = false
    ) {
        // More options bottom sheet is already added, don't need to show new one
        if (moreOptionsBottomSheet?.isAdded == true) return

        val bookingPayload = viewModel.currentBookingPayload
        // Blank notes without the update flag fall back to the payload's notes. With the flag, the
        // given value is used even when blank, so clearing notes persists.
        moreOptionsData = MoreOptionsData(
            activateInsurance = isActivateInsurance,
            paymentMode = viewModel.paymentDomain.value?.paymentMode.or(PaymentMode.defaultMode),
            driverNotes = if (driverNotes.isNullOrBlank() && !isUpdateDriverNotes) bookingPayload.notes else driverNotes,
            isByMeterSelected = bookingPayload.productId == "STD001",
            isVehicleEligible = true,
        )

        moreOptionsBottomSheet = MoreOptionsBottomSheet.newInstance(moreOptionsData)
        moreOptionsBottomSheet?.show(childFragmentManager, MORE_OPTIONS_BOTTOM_SHEET_TAG)
    }

    /**
     * Records that the dialog was shown before showing it. The positive action opens payment
     * selection, and both actions are tracked.
     */
    fun showPOBRestrictionSixSeater() {
        hasShownPOBRestrictionForSixSeater = true
        // Track when dialog is shown
        sixSeaterRestrictionAnalytics.trackCashlessDialogShown(viewModel.bookingPayload.value.rideTypeForTracking)
        showDialogWithAction(
            title = getString(R.string.pob_restriction_six_seater_title),
            msg = getString(R.string.pob_restriction_six_seater_description),
            positiveMsg = getString(R.string.choose_payment_method),
            negativeMsg = getString(R.string.dialog_button_cancel),
            contentAlign = TextAlign.Center,
            positiveOnClick = {
                navigator.openManagePayment(
                    shouldShowBusinessTabAsDefault = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
                    currentlySelectedPaymentEntity = viewModel.paymentDomain.value,
                    rootSourceType = buildBookingSourceScreenName()
                )
                sixSeaterRestrictionAnalytics.trackSwitchToCashless()
            },
            negativeOnClick = {
                // Track when user cancels the dialog
                sixSeaterRestrictionAnalytics.trackIgnoreCashlessDialog()
            }
        )
    }

    /**
     * Reuses one instance and shows it only when it is not added and nothing else holds its tag.
     * Exceptions are printed rather than thrown.
     */
    fun showPayOnBoardUnavailableDialog() {
        try {
            // Check if dialog is already showing
            if (payOnBoardUnAvailableDialog?.isAdded == true) {
                return
            }

            // Create dialog instance if needed
            if (payOnBoardUnAvailableDialog == null) {
                payOnBoardUnAvailableDialog = PayOnBoardUnAvailableDialog.newInstance()
            }

            // Show dialog if not already added
            if (payOnBoardUnAvailableDialog?.isAdded == false &&
                childFragmentManager.findFragmentByTag(TAG_PAY_ON_BOARD_UN_AVAILABLE_DIALOG) == null
            ) {
                payOnBoardUnAvailableDialog?.show(
                    childFragmentManager,
                    TAG_PAY_ON_BOARD_UN_AVAILABLE_DIALOG
                )
                // Execute pending transactions to ensure dialog is properly added
                childFragmentManager.executePendingTransactions()
            }
        } catch (e: Exception) {
            // Print the error but don't crash the app
            e.printStackTrace()
        }
    }

    // ==============Payment Method Expired=========================
    override fun showPaymentMethodExpiredDialog() {
        // Loading and booking are released before the dialog so the user can act. Cancel continues
        // with the business-trip check.
        setLoading(false)
        viewModel.enableBookingState(true)

        // Show Dialog:
        startDoubleOptionsDialog(
            title = CdgZigDialogText(
                text = getString(R.string.booking_payment_method_expired_title),
                textAlign = TextAlign.Start,
                testTag = getString(R.string.test_id_lbl_payment_expired_title)
            ),
            message = CdgZigDialogText(
                text = getString(R.string.booking_payment_method_expired_description),
                textAlign = TextAlign.Start,
                testTag = getString(R.string.test_id_lbl_payment_expired_description)
            ),
            positiveAction = CdgZigDialogAction(
                text = getString(R.string.booking_btn_choose_another_payment_method),
                onClick = { showPaymentMethod() },
                testTag = getString(R.string.test_id_btn_choose_another_payment)
            ),
            negativeAction = CdgZigDialogAction(
                text = getString(R.string.dialog_button_cancel),
                onClick = { viewModel.checkBusinessTripRequiredInfo() },
                testTag = getString(R.string.test_id_btn_close_expired_payment)
            )
        )
    }

    private fun showToolTipCashless(message: String) {
        setUpTooltipCashless(message)

        binding.cvTooltip.visibility = View.VISIBLE
    }

    fun showTooltip() {
        if (!shouldShowToolTip) {
            return
        }
        // The carrier view of the payload decides whether the opt-in view applies.
        val bookingPayload = viewModel.currentBookingPayload.toCPCarrier()
        val paymentMode = bookingPayload.paymentMode
        val shouldDisplayOptInView = bookingPayload.shouldDisplayOptInView()

        // Display goes through contentOrchestrator rather than straight to the view. The promo
        // nudge takes precedence over the business-payment tooltip. When neither condition holds,
        // the tooltip's text and visibility are left unchanged and the orchestrator hears none shows.
        contentOrchestrator.requestTooltipShow {
            if (shouldDisplayOptInView && viewModel.shouldShowPromoCodeNudge()) {
                showToolTipCashless(
                    getString(
                        R.string.txt_nudge_promo_empty_payment_mode,
                        getString(viewModel.getDisplayMarketing().resId)
                    )
                )
            } else if (viewModel.currentBookingPayload.paymentMode == PaymentMode.CorpBilling) {
                showToolTipCashless(getString(R.string.txt_tooltip_cashless_for_corp))
            } else contentOrchestrator.onTooltipHidden()
        }
    }

    /**
     * Prefilled with the payload's trip tag, with empty strings for missing fields. It is skipped
     * when a sheet already exists under its tag.
     */
    internal fun showTripReasonSelectionBottomSheet() {
        childFragmentManager.findFragmentByTag("TripReasonSelectionBottomSheet")
            ?: run {
                tripReasonSelectionBottomSheet = TripReasonSelectionBottomSheet.newInstance(
                    TripTag(
                        type = viewModel.currentBookingPayload.tripType.orEmpty(),
                        code = viewModel.currentBookingPayload.tripCode.orEmpty(),
                        purpose = viewModel.currentBookingPayload.tripReason.orEmpty(),
                        description = viewModel.currentBookingPayload.tripDesc.orEmpty(),
                    )
                )
                tripReasonSelectionBottomSheet?.show(
                    childFragmentManager,
                    "TripReasonSelectionBottomSheet"
                )
            }
    }

    /**
     * Acts only when no fail dialog is showing: it releases loading, shows the dialog and saves
     * the booking data with the selected promo. Without a pickup the dialog is still shown, but
     * nothing is saved.
     */
    private fun showVerifyPromocodeFailAlert(errorType: PromoInvalidType, msg: String) {
        if (verifyPromocodeFailDialog == null || verifyPromocodeFailDialog?.dialog?.isShowing != true) {
            setLoading(false)
            verifyPromocodeFailDialog = VerifyPromoCodeFailDialog.newInstance(errorType, msg)
            verifyPromocodeFailDialog?.show(childFragmentManager, VerifyPromoCodeFailDialog::class.java.name)

            val data = BookingData(
                pickUp = navArgs.key.pickup ?: return,
                firstDestination = viewModel.firstDestination,
                secondDestination = viewModel.secondDestination,
                selectedPromo = viewModel.promoSelected
            )

            // Written under the same key that onViewCreated writes, this time with the selected
            // promo included.
            ModelPreferencesManager.put(data, "BOOKING_DATA")
        }
    }

    internal fun showZigBizWelcomeBottomSheet() {
        childFragmentManager.findFragmentByTag("ZigBizWelcomeBottomSheet") ?: let {
            val zigBizWelcomeBottomSheet = ZigBizWelcomeBottomSheetFragment.newInstance()
            zigBizWelcomeBottomSheet.show(childFragmentManager, "ZigBizWelcomeBottomSheet")
        }
    }

    /**
     * Stops the shimmer only while the promo animation is visible.
     */
    private fun stopPromoCodeAnimation() {
        if (binding.animationPromoCodeAvailable.visibility == View.VISIBLE) {
            val shimmerDrawable = binding.lottieShimmerBackground.background as? PromoShimmerDrawable
            shimmerDrawable?.stop()
        }
    }

    /**
     * Book now and advance booking share one enabled flag. The text colour follows it, and
     * controlAdvBooking applies the multi-stop rule.
     */
    private fun updateBookingButtons(
        bookNowButton: Boolean,
        advBookingButton: Boolean
    ) {
        binding.btnBookNow.apply {
            isEnabled = bookNowButton
            if (bookNowButton) {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_60
                    )
                )
            }
        }

        controlAdvBooking(advBookingButton)
    }

    /**
     * Swaps destinations in the view model first, then refreshes the location marker within the
     * view's lifecycle.
     */
    internal fun swapGMapDestinations() {
        Timber.d("swap")
        viewModel.swapDestinations()
        val state = Lifecycle.State.CREATED
        val owner: LifecycleOwner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                updateCurrentLocationMarker()
            }
        }
    }

    /**
     * A null value does nothing. Both directions run the same transition and differ only in the
     * screen that is tracked; exceptions are printed.
     */
    internal fun swapVehicleAndFares(collapse: Boolean?) {
        if (collapse != null) {
            try {
                if (collapse) {
                    trackEvent(CarSelectionScreenName)
                    setTransition()
                } else {
                    trackEvent(BookingSelectionScreenName)
                    setTransition()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Missing or unparsable prices count as 0, and netPrice is the mean of the two values.
     */
    private fun trackAJConfirmationScreenName() {
        val bookingPay: NgpBookingPayload = viewModel.bookingPayload.value as NgpBookingPayload

        @Suppress("USELESS_CAST")
        val lowPrice =
            viewModel.getPriceL(bookingPay.vehicleTypeId)?.toFloatOrNull()
                ?: (0.0f as Float)

        val maxPrice =
            viewModel.getPriceL(bookingPay.vehicleTypeId)?.toFloatOrNull()
                ?: (0.0f as Float)

        trackEvent(
            AJConfirmationScreenName(
                mapOf(
                    "startAddrRef" to bookingPay.pickupAddressString,
                    "endAddrRef" to bookingPay.destinationAddressString.toString(),
                    "netPrice" to (maxPrice + lowPrice)/2,
                    "netPriceL" to lowPrice,
                    "netPriceH" to lowPrice,
                    "favLocation" to viewModel.getIncludeFavorite(),
                    "promoCode" to bookingPay.promoCode.toString(),
                    "paymentMode" to bookingPay.paymentMode,
                    "pickUpDateTIme" to bookingPay.advancePickupTime.toString(),
                    "tripTag" to bookingPay.tripType.toString(),
                    "jobNumber" to bookingPay.refId,
                )
            )
        )
    }

    /**
     * Records the scheduled job both in advance-job analytics and as an event, with the same price
     * defaults as the confirmation event.
     */
    private fun trackScheduleAJ() {
        val bookingPay: NgpBookingPayload = viewModel.bookingPayload.value as NgpBookingPayload

        @Suppress("USELESS_CAST")
        val lowPrice =
            viewModel.getPriceL(bookingPay.vehicleTypeId)?.toFloatOrNull()
                ?: (0.0f as Float)

        val maxPrice =
            viewModel.getPriceL(bookingPay.vehicleTypeId)?.toFloatOrNull()
                ?: (0.0f as Float)

        advanceJobAnalytics.trackJobScheduled(
            bookingPay.vehicleTypeId.toString(),
            bookingPay.pickupAddressString,
            bookingPay.advancePickupTime.orEmpty(),
            bookingPay.paymentMode.toString()
        )
        trackEvent(
            EventScheduleAJ(
                mapOf(
                    "startAddrRef" to bookingPay.pickupAddressString,
                    "endAddrRef" to bookingPay.destinationAddressString.toString(),
                    "netPrice" to (maxPrice + lowPrice)/2,
                    "netPriceL" to lowPrice,
                    "netPriceH" to lowPrice,
                    "favLocation" to viewModel.getIncludeFavorite(),
                    "promoCode" to bookingPay.promoCode.toString(),
                    "paymentMode" to bookingPay.paymentMode,
                    "pickUpDateTIme" to bookingPay.advancePickupTime.toString(),
                    "tripTag" to bookingPay.tripType.toString(),
                    "jobNumber" to bookingPay.refId,
                )
            )
        )
    }

    /**
     * Only vehicle and product pairs that VehicleEvent recognises produce an event.
     */
    private fun trackVehicleClickEvent(vehicleId: Int, productId: String) {
        val event = VehicleEvent.fromVehicleAndProduct(vehicleId, productId)
        event?.let {
            trackEvent(event)
        }
    }

    /**
     * Unmasks the whole booking root for session recording.
     */
    private fun unMaskFS(){
        FS.unmask(binding.rootBooking)
    }

    private fun updateCurrentLocationMarker() {
        gCurrentLocationMarker?.apply {
            // The marker stays hidden until the first location arrives.
            isVisible = currentLocation != null
            rotation = currentRotation
            // Falls back to central Singapore when no location is known
            position = LatLng(
                currentLocation?.latitude ?: 1.3521,
                currentLocation?.longitude ?: 103.8198
            )
        }
    }

    /**
     * Copies view-model settings into the adapter. It is called when the adapter is created and
     * after each list submission in populateFareData.
     */
    private fun updateFareAfterConfigChanged() {
        vehicleTypeAndFareAdapter.isAirportRestrictionMode = viewModel.isAirportRestrictionMode()
        vehicleTypeAndFareAdapter.selectedSectionCode = viewModel.getSelectedSectionCode()
        vehicleTypeAndFareAdapter.estimatedTripTimeRange = estimationTime
        vehicleTypeAndFareAdapter.settingFareTags = viewModel.getSettingFareTags()
        vehicleTypeAndFareAdapter.fareVersion = viewModel.currentFareVersion
    }

    /**
     * Flag overload: true shows the CP banner or the old tooltip, and false hides the tooltip.
     */
    private fun showTooltip(shouldShow: Boolean) = when {
        shouldShow -> {
            showTooltipCP()
        }

        else -> hideToolTip()
    }

    /**
     * When the banner config is enabled, shows the new banner lifted by the current fares height.
     * Otherwise it clears the tooltip flag and shows the old tooltip. Exceptions are printed.
     */
    private fun showTooltipCP() {
        this.viewScope().launch {
            val cpBanner = viewModel.cpBannerConfig()
            try {
                if(cpBanner?.isEnabled == true) {
                    binding.cpOptInBanner.isVisible = true
                    binding.cpOptInBanner.translationY = -faresContentHeight.toFloat()
                    setUpNewCPOptInBanner(cpBanner.description)
                } else {
                    shouldShowToolTip = false
                    setUpOldTooltipRideProtection()
                    binding.cvTooltip.isVisible = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates the shimmer drawable on the first call, then shows the available-promo animation
     * only when all three conditions below hold. If the animation is already visible it is not
     * restarted.
     */
    internal fun updatePromoCodeButtonAnimationIfNeeded() {
        if (binding.lottieShimmerBackground.background == null) {
            val context = context ?: return
            binding.lottieShimmerBackground.background = PromoShimmerDrawable(
                backgroundStartColor = context.getColor(R.color.white),
                backgroundEndColor = context.getColor(R.color.steel_blue),
                glint1Color = context.getColor(R.color.steel_blue_light_20),
                glint2Color = context.getColor(R.color.steel_blue_light_50),
                cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_4dp).toFloat()
            )
        }

        val isAvailable = viewModel.promoCodeUiState.value.isAvailable
        // The animation shows only when promos are available, no promo is applied or applying
        // failed, and the button still shows the default promo label.
        val shouldShowAnimation = promoStatus == PromoStatus.NOT_APPLY || promoStatus == PromoStatus.APPLY_FAIL
        val shimmerDrawable = binding.lottieShimmerBackground.background as? PromoShimmerDrawable
        val hasPromoCodeText = binding.tvPromoCode.text == getString(R.string.booking_promo_code_text)
        if (isAvailable && shouldShowAnimation && hasPromoCodeText) {
            if (binding.animationPromoCodeAvailable.visibility != View.VISIBLE) {
                binding.animationPromoCodeAvailable.isVisible = true
                binding.lottieStarBlinking1.playAnimation()
                binding.lottieStarBlinking2.playAnimation()
                shimmerDrawable?.play()
            }
        } else {
            binding.animationPromoCodeAvailable.isGone = true
            binding.lottieStarBlinking1.cancelAnimation()
            binding.lottieStarBlinking2.cancelAnimation()
            shimmerDrawable?.stop()
        }
    }

    /**
     * Background, tag, icon visibility and text colour all come from the status. The old icon
     * image is kept when the status has none.
     */
    internal fun updatePromoView(text: String?, promoStatus: PromoStatus) {
        binding.viewPromoCode.background = ContextCompat.getDrawable(requireContext(), promoStatus.background)
        binding.viewPromoCode.tag = promoStatus.tag
        binding.ivPromoIcon.isVisible = promoStatus.showStatusIcon
        promoStatus.statusIcon?.let {
            binding.ivPromoIcon.setImageResource(it)
        }

        binding.tvPromoCode.text = text
        binding.tvPromoCode.setTextColor(ContextCompat.getColor(requireContext(), promoStatus.textColor))
    }

    /**
     * Sets the list height just before the next draw: the selected-row height when collapsed, wrap
     * otherwise. A scroll is then queued.
     */
    internal fun updateRecyclerHeight(stateCollapsed: Boolean) {
        faresMetricsPreDrawListener?.removeListener()
        val rvVehiclesFares = binding.rvVehiclesFares
        faresMetricsPreDrawListener = rvVehiclesFares.doOnPreDraw {
            val layoutParams = rvVehiclesFares.layoutParams
            layoutParams.height = if (stateCollapsed) {
                defaultFareSelectedHeight
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            rvVehiclesFares.layoutParams = layoutParams
            scheduleScrollToSelectedFare()
        }
    }

    /**
     * The button is hidden for airport pickups and when advance booking is off.
     */
    internal fun updateRideSelection(isAirportPickup: Boolean) {
        binding.btnAdvanceBooking.visibility =
            if (viewModel.isAJEnabled() && !isAirportPickup) View.VISIBLE else View.GONE
    }

    /**
     * Applies a profile switch left in the previous back-stack entry's saved state; it runs on
     * every resume.
     */
    private fun verifyProfileSwitchingFallback() {
        val switchToBusiness = getPreviousSavedValue("switchBusinessProfileTo") as? Boolean
        if (switchToBusiness != null) {
            viewModel.updateTripType(switchToBusiness)
        }
    }

    override val shouldPaddingStatusArea: Boolean
        get() = false

    /**
     * Each case shows a 5-second toast offset by 60dp and 30dp. Nothing shows while the fragment
     * has no context.
     */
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

    /**
     * If either part of the parsed error mentions advPickupTime, the chosen time is treated as
     * invalid and the expired prompt is shown. Other errors show a dialog whose OK re-enables
     * booking.
     */
    override fun handleBookingFailure(e: Throwable) {
        val parsedError = errorHelper.parseError(e)
        if (!parsedError.first.contains("advPickupTime") && !parsedError.second.contains("advPickupTime")) {
            val title = CdgZigDialogText(
                parsedError.second,
                testTag = getString(R.string.test_id_lbl_unable_to_book_aj)
            )
            val message = CdgZigDialogText(
                parsedError.first,
                testTag = getString(R.string.test_id_lbl_unable_to_book_aj_subtitle)
            )
            startSingleOptionDialog(
                title,
                message,
                positiveAction = CdgZigDialogAction(
                    getString(R.string.dialog_button_ok),
                    { hideLoadingEnabledBooking() },
                    testTag = getString(R.string.test_id_btn_ok)
                )
            )
        } else {
            showAdvanceBookingDateTimeExpiredPromptAndAction()
        }
    }

    /**
     * With a new fee, shows the promo-removed dialog; its buttons reach the listeners set in
     * setupPromoRemovedDialogListener. Without one, the outcome is reset, loading is released if
     * the view is started, and a generic error is shown.
     */
    override fun handleCreateBookingFailedByPromoPopup(event: BookingEvent.AutoApplyPromo.Popup) {
        val newFee = event.newFee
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
            if (isAdded && view != null && !isDetached && !isStateSaved) {
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    setLoading(false)
                } else {
                    Timber.d("View's lifecycle is not active")
                }
            } else {
                Timber.d("Fragment is not in a valid state for operation")
            }
            showError(getString(R.string.dialog_something_unexpected))
        }
    }

    override fun isActivityLifecycleObserver(): Boolean = true

    /**
     * Always records the drop-off, and additionally posts a check-price event when the screen goes
     * to the background shortly after creation.
     */
    override fun onActivityBackground() {
        bookingAnalytics.trackDropOff(DropOffEvent.Booking)
        // createdTime is 1500 ms ahead of creation, so backgrounding up to 6500 ms after onCreate
        // passes this 5000 ms test.
        if (System.currentTimeMillis() - createdTime <= 5000L) {
            viewModel.postCheckPriceEvent()
        }
    }

    /**
     * The auto-open request goes through the orchestrator, which decides when to perform the
     * click.
     */
    override fun onAutoOpenAdvanceBookingDialog() {
        Timber.tag("BookingFragment").d("Auto-open advance booking event received")
        contentOrchestrator.requestAdvanceBookingDialogShow {
            binding.btnAdvanceBooking.performClick()
        }
        gInfoMarker?.showInfoWindow()
    }

    /**
     * Cancelling the picker restores the current booking in the view scope, as removeTimeSet does.
     */
    override fun onCancel() {
        viewScope().launch {
            viewModel.setCurrentBooking()
        }
    }

    override fun onCancelBooking() {}

    override fun onCancelClickedDriverNotes() {
        showMoreOptionsBottomSheet(moreOptionsData.activateInsurance, moreOptionsData.driverNotes, true)
    }

    override fun onChangePaymentMethod() {
        navigator.openManagePayment(
            viewModel.bookingPayload.value.tripType.isBusinessTrip(),
            viewModel.paymentDomain.value,
            buildBookingSourceScreenName()
        )
    }

    /**
     * Rotation = compass degree + |360 − camera bearing|, wrapped once. A degree of 100 and a
     * bearing of 30 give 430, which is stored as 70.
     */
    override fun onCompassChange(degree: Float) {
        val bearing = googleMap?.cameraPosition?.bearing ?: 0.0f
        val rotation = degree + abs(360f - bearing)
        currentRotation = rotation
        // Keep the marker rotation within a single turn
        if (rotation > 360.0f) {
            currentRotation = rotation - 360.0f
        }
        updateCurrentLocationMarker()
    }

    /**
     * Analytics falls back to "Personal" when the payload has no trip type, then the booking
     * continues with the fees.
     */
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

    /**
     * Starts the compass observer and both location requests before the view exists, so a location
     * may already be known when the markers are placed. The NTA first-time flag is reset on every
     * creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent(VehicleEvent("ride_selection_screen"))
        // Offset so onActivityBackground's 5000 ms window spans 6500 ms from creation.
        createdTime = System.currentTimeMillis() + 1500
        lifecycle.addObserver(MarkerCompass(requireContext(), this))
        val appLocation = AppLocationImpl(this, requireContext(), this)
        prefs.isFirstTimeShowNtaFlow = true
        appLocation.requestLastLocation()
        appLocation.requestLocation()
    }

    /**
     * Inflates the layout itself, and computes pixel paddings and screen size before any view code
     * runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        performanceManager.stopTrace("AFTER_PICKUP_BOOKING_SUMMARY")
        performanceManager.startTrace("BOOKING_SUMMARY")
        trackEvent(AnalyticsViewBookingSummaryEvent())
        padding16DP = dpToPixels(16.0f, requireContext())
        padding32DP = dpToPixels(32.0f, requireContext())
        padding100Dp = dpToPixels(120.0f, requireContext())
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels
        return inflater.inflate(R.layout.fragment_booking, container, false)
    }

    /**
     * Removes pending pre-draw work so it cannot touch a destroyed view, and clears the tab cache.
     * It also pops the promo results so the next view does not receive them, and clears the
     * advance pickup time.
     */
    override fun onDestroyView() {
        overlayMetricsPreDrawListener?.removeListener()
        overlayMetricsPreDrawListener = null
        faresMetricsPreDrawListener?.removeListener()
        faresMetricsPreDrawListener = null
        faresScrollPreDrawListener?.removeListener()
        faresScrollPreDrawListener = null
        renderedFareSectionList = null
        popSavedValue("KEY_PROMO_CODE_USE_NOW")
        popSavedValue("KEY_PROMO_CODE_USE_LATER")
        popSavedValue("KEY_PROMO_CODE_REDEMPTION_USE_NOW")
        viewModel.removeAdvancePickupTime()
        super.onDestroyView()
    }

    override fun onDialogDismissed() {
        viewModel.checkAndEmitNetsRestrictionDialog()
    }

    override fun onDismissAdvanceBookingConfirmedDialog() {
        navMap.home.openHome()
    }

    override fun onDriverNotesClicked(optionsData: MoreOptionsData) {
        showDriverNotesBottomSheet(optionsData)
    }

    /**
     * Dismissing the Google Pay sheet resets both outcomes and re-enables booking.
     */
    override fun onGooglePayPaymentDismissed(statusCode: Int) {
        super.onGooglePayPaymentDismissed(statusCode)
        viewModel.resetBookingPayloadOutcome()
        viewModel.resetSubmitBookingOutcome()
        hideLoadingEnabledBooking()
    }

    /**
     * Back is always consumed here, and onBack chooses the destination.
     */
    override fun onInterceptBackPressed(): Boolean {
        onBack()
        return true
    }

    override fun onLastLocationSuccess(location: Location?) {
        if (location != null) {
            onCurrentLocationUpdate(location)
        }
    }

    override fun onLocation(location: Location) {
        onCurrentLocationUpdate(location)
    }

    override fun onLocationRequestComplete() {}

    override fun onLocationRequestFailure() {}

    /**
     * Stores the map, builds one info-window view that is reused for every marker, and wires the
     * marker, map-click and touch listeners. Markers are placed by launchMarkersWhenMapReady under
     * the view lifecycle.
     */
    @SuppressLint("ClickableViewAccessibility", "PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        // A callback arriving after the view is gone stops here, before the map is stored.
        view ?: return
        this.googleMap = googleMap
        val linearLayout = LinearLayout(requireContext())
        val vgInfoWindow: ViewGroup
        val ivInfoButton: AppCompatImageView

        if (viewModel.isMultiStop()) {
            // Inflating with a root attaches the layout and returns the root, so vgInfoWindow is
            // the LinearLayout holding it. Multi-stop uses the swap button; otherwise the add
            // button is used.
            vgInfoWindow = layoutInflater.inflate(
                R.layout.map_info_window_second_destination,
                linearLayout,
            ) as ViewGroup
            ivInfoButton = vgInfoWindow.findViewById(R.id.ivSwap)
        } else {
            vgInfoWindow = layoutInflater.inflate(R.layout.map_info_window_destination, linearLayout) as ViewGroup
            ivInfoButton = vgInfoWindow.findViewById(R.id.ivAdd)
        }

        val rlAddress = vgInfoWindow.findViewById<View>(R.id.rlAddress)
        val tvInfoText = vgInfoWindow.findViewById<AppCompatTextView>(R.id.tvAddress)

        binding.gMapRelativeLayout.init(this.googleMap, getPixelsFromDp(requireContext()))
        this.googleMap?.uiSettings?.isMapToolbarEnabled = false

        this.googleMap?.setOnMarkerClickListener(this@BookingFragment)
        this.googleMap?.setOnMapClickListener {
            onMapClick()
        }

        context?.let {
            checkIfFragmentAttached {
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.style_uber_booking,
                    ),
                )
            }
        }

        val infoTextListenerGMap = InfoTextTouchListener(rlAddress, this@BookingFragment)
        val infoButtonListenerGMap = InfoButtonTouchListener(ivInfoButton, this@BookingFragment)

        rlAddress.setOnTouchListener(infoTextListenerGMap)
        ivInfoButton.setOnTouchListener(infoButtonListenerGMap)

        this.googleMap?.setInfoWindowAdapter(
            object : GoogleMap.InfoWindowAdapter {
                // Returns the same view for every marker, with its text rebound. Both touch
                // listeners are pointed at this marker.
                override fun getInfoWindow(marker: Marker): View? {
                    marker.title?.let { title ->
                        when (title) {
                            "first_destination" -> {
                                viewModel.firstDestination?.let { setMarkerInfo(tvInfoText, it) }
                            }

                            "second_destination" -> {
                                viewModel.secondDestination?.let { setMarkerInfo(tvInfoText, it) }
                            }

                            else -> {
                                val args = requireArguments
                                val bookingArgs: BookingArgs? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                                    args.getParcelable("key", BookingArgs::class.java)
                                } else {
                                    args.getParcelable<Parcelable>("key") as? BookingArgs
                                }
                                bookingArgs!!.pickup?.let { setMarkerInfo(tvInfoText, it) }
                            }
                        }
                    }

                    // For single-stop trips the add button is hidden for advance bookings.
                    if (!viewModel.isMultiStop()) {
                        ivInfoButton.isVisible = !isAdvanceBooking()
                    }

                    infoTextListenerGMap.setMarker(marker)
                    infoButtonListenerGMap.setMarker(marker)
                    if (context != null && view != null) {
                        binding.gMapRelativeLayout.setMarkerWithInfoWindow(marker, vgInfoWindow)
                    }
                    return vgInfoWindow
                }

                override fun getInfoContents(marker: Marker): View? {
                    return null
                }
            },
        )

        // Markers are placed under the CREATED state of the view lifecycle.
        val state = Lifecycle.State.CREATED
        viewLifecycleOwner.lifecycleScope.launch {
            launchMarkersWhenMapReady(state, this@BookingFragment)
        }
    }

    /**
     * Marks the sheet as paying, then pays in the same coroutine.
     */
    override fun onPayOutstandingFee() {
        viewScope().launch {
            updateOutstandingFeeBottomSheetState(true)
            viewModel.payOutstandingFee()
        }
    }

    /**
     * Remaining unpaid items are converted to additional fees for the continued booking.
     */
    override fun onPayOutstandingFeeSuccess(remainingUnpaidFees: List<OutstandingFeeItem>) {
        dismissOutstandingFeeBottomSheet()
        viewModel.continueBookingWithOutstandingFees(
            remainingUnpaidFees.map { it.toAdditionalFee() },
        )
    }

    override fun onProceedWithCash() {
        viewModel.changeToCash()
    }

    override fun onPromoCodeVerifyFailed(errorType: PromoInvalidType, message: String) {
        showVerifyPromocodeFailAlert(errorType, message)
    }

    /**
     * Cancel reverts the promo; navigate opens payment selection. Both dismiss the dialog and drop
     * the reference.
     */
    override fun onPromoFailCancel() {
        viewModel.revertPromoAfterVerifyFailed()
        verifyPromocodeFailDialog?.dismiss()
        verifyPromocodeFailDialog = null
    }

    override fun onPromoFailNavigate() {
        screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - select payment mode"))
        navigator.openManagePayment(
            viewModel.bookingPayload.value.tripType.isBusinessTrip(),
            viewModel.paymentDomain.value,
            buildBookingSourceScreenName(),
        )
        verifyPromocodeFailDialog?.dismiss()
        verifyPromocodeFailDialog = null
    }

    /**
     * Applies any profile switch left by the previous screen on every resume, then stops the
     * summary trace.
     */
    override fun onResume() {
        super.onResume()
        trackEvent(CarSelectionScreenName)
        activity?.let { hideKeyboard(it) }
        verifyProfileSwitchingFallback()
        performanceManager.stopTrace("BOOKING_SUMMARY")
    }

    /**
     * Activating insurance hides the opt-in banner. Insurance and fares are refreshed in both
     * cases.
     */
    override fun onSaveClicked(optionsData: MoreOptionsData) {
        if (optionsData.activateInsurance.orFalse()) {
            hideCPOptInBanner()
        }
        viewModel.refreshInsuranceThenFare(true)
        viewModel.setDriverNotes(moreOptionsData.driverNotes)
    }

    override fun onSaveClickedDriverNotes(notes: String?) {
        // always display lastest data (this.moreOptionsData.activateInsurance) and driver notes returned
        showMoreOptionsBottomSheet(this.moreOptionsData.activateInsurance, notes, true)
        Timber.tag("DriverNotes").d("DriverNotes saved : $notes")
        viewModel.setDriverNotes(notes)
    }

    /**
     * Releases loading and the submit outcome, then sets the listener on the dialog's companion
     * before the instance is shown.
     */
    override fun onShowFasterMatchingConsentDialog(uiContent: UiContent) {
        setLoading(false)
        viewModel.resetSubmitBookingOutcome()
        with(FasterMatchingConsentDialog) {
            setFasterMatchingDialogListener { result -> onFasterMatchingConsentDialogResult(result) }
        }
        FasterMatchingConsentDialog.newInstance(uiContent)
            .show(childFragmentManager, "FasterMatchingConsentDialog")
    }

    /**
     * Advance bookings list the fees, while immediate bookings show the total. Google Pay users
     * are additionally tracked.
     */
    override fun onShowForceCashlessDialog(outstandingFee: OutstandingFees) {
        setLoading(false)
        viewModel.enableBookingState(true)
        if (viewModel.currentBookingPayload.isAdvanceBooking()) {
            showForceCashlessOutstandingFeeAJDialog(outstandingFee.fees)
        } else {
            showForceCashlessOutstandingFeeDialog(outstandingFee.totalFee())
        }

        if (viewModel.currentBookingPayload.paymentMode.isGooglePay) {
            googlePayAnalytics.trackPaymentForced()
        }
    }

    /**
     * The "find out more" link closes the dialog and opens the help article. OK only records the
     * click, and update opens payment management.
     */
    override fun onShowNetsRestrictionDialog() {
        secureModeAnalytics.netsUnavailable()
        val dialogModel = CdgZigDialogText(
            text = getString(R.string.dialog_title_unable_to_retrieve_nets),
            textAlign = TextAlign.Center,
        )
        val fullText = getString(R.string.dialog_desc_unable_to_retrieve_nets)

        errorDialog =
            startDoubleOptionsDialog(
                title = dialogModel,
                message = CdgZigDialogText.buildClickableDialogText(
                    message = fullText,
                    linkText = getString(com.ralrivio.payment.R.string.find_out_more),
                    linkTag = "FIND_OUT_MORE_ANNOTATION_TAG",
                    delimiter = " ",
                    textAlign = TextAlign.Center,
                ) {
                    onNetsRestrictionHelpCentreClick()
                },
                positiveAction = CdgZigDialogAction(
                    text = getString(R.string.dialog_cta_ok),
                    {
                        onShowNetsRestrictionDialog_onCancel()
                    },
                ),
                negativeAction = CdgZigDialogAction(
                    text = getString(R.string.dialog_cta_update_payment_method),
                    {
                        onShowNetsRestrictionDialogConfirmed()
                    },
                ),
            )
    }

    /**
     * Uses the selected fare of the selected vehicle type, or its first fare, and shows the
     * original fare range with zero for missing bounds.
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

        // With no fare available, runs the business-trip check instead of showing the sheet.
        fares ?: return viewModel.checkBusinessTripRequiredInfo()
        showOutstandingFeeBottomSheet(
            fares.oriFareLower.orZero(),
            fares.oriFareUpper.orZero(),
            viewModel.promoSelected, fee.fees
        )
    }

    /**
     * Fare polling resumes on start unless an advance booking has already succeeded; onStop always
     * cancels it.
     */
    override fun onStart() {
        super.onStart()

        if (viewModel.advanceBookingOutcome.value is Outcome.Success) {
             Timber.tag("bookingFlow").d("advanceBookingOutcome.value Outcome.Success")
        } else {

            updatePromoCodeButtonAnimationIfNeeded()
            viewModel.resumeGetFareJob()
        }
    }

    override fun onStop() {
        viewModel.cancelGetFareJob()
        stopPromoCodeAnimation()
        super.onStop()
    }

    /**
     * The picked time is applied in the view scope by advancePickupTime.
     */
    override fun onTimeSet(selectedDateTime: String) {
        viewScope().launch {
            this@BookingFragment.advancePickupTime(selectedDateTime)
        }
    }

    override fun onTripReasonCancelClicked() {
    }

    /**
     * Saves the tag with the trailing flag set to true.
     */
    override fun onTripReasonSaveClicked(tripTag: TripTag) {
        viewModel.setTripTag(tripTag.type,
            tripTag.code,
            tripTag.purpose,
            tripTag.description, true)
    }

    /**
     * Order: result listeners, sheet setup, map, metrics, then layout listeners and flows. The
     * destinations and the adapter are set before the flow collectors start, so the first renders
     * see them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPayOutstandingFeeDialogListener()


        setupPromoRemovedDialogListener()

        renderedFareSectionList = null

        viewScope().launch{
            val cpBannerConfig = viewModel.cpBannerConfig()
            try {
                if(cpBannerConfig?.isEnabled != true){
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
            onAdvanceBookingDialogResult()
        }

        // Assigned before anything below reads the behaviour.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.persistentBottomSheetBooking)

        // After the first layout: peek = measured + 68dp and list height = measured − 82dp. For
        // example, 1000px at density 3 gives 1204px and 754px. applyFaresMetrics later replaces
        // both values.
        binding.persistentBottomSheetBooking.post {
            val bottomSheetMeasuredHeight = binding.persistentBottomSheetBooking.measuredHeight
            val bottomSheetHeight = bottomSheetMeasuredHeight + dpToPixels(68f, requireContext())
            val maxHeight = bottomSheetMeasuredHeight - dpToPixels(82f, requireContext())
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
        val mapFragment = mapFrag as SupportMapFragment
        mapFragment.getMapAsync(this)

        childFragmentManager.beginTransaction().apply {
            show(mapFragment)
        }.commit()

        adjustFaresBottomSheetPeekHeight()

        animateBottomSheetBooking()

        // Every layout change of the top sheet or the section tabs recomputes the peek height and
        // collapses the sheet.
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

        // Applies a payment passed in the args, then writes the args back with selectedPayment
        // cleared, so re-reading the bundle no longer yields it.
        navArgs.key.selectedPayment?.let {
            requireArguments.putParcelable(
                "key",
                (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    requireArguments.getParcelable("key", BookingArgs::class.java)
                } else {
                    requireArguments.getParcelable<Parcelable>("key") as? BookingArgs
                })!!.copy(selectedPayment = null)
            )
            viewModel.setPaymentMode(it, true)
        }

        // The adapter must exist before the collectors below submit lists to it.
        showListVehicleTypeAndFare()

        // This version's screen state: the fares and their events, the promo, the booking payload, the payment and
        // the outcomes of pre-auth, submit and booking, each collected while the view is started.
        val owner = viewLifecycleOwner
        val started = Lifecycle.State.STARTED
        owner.lifecycleScope.launch { collectFareUiStateWhenStarted(started, this@BookingFragment) }
        owner.lifecycleScope.launch { collectFareUiEventWhenStarted(started, this@BookingFragment) }
        owner.lifecycleScope.launch { collectPromoStateWhenStarted(started, this@BookingFragment) }
        owner.lifecycleScope.launch { collectNewFlatFareWhenStarted(started, this@BookingFragment) }
        owner.lifecycleScope.launch { onViewCreatedInlinedLaunchWhenStarted11(this@BookingFragment, started, this@BookingFragment) }
        owner.lifecycleScope.launch { launchPaymentDomainCollection(started, this@BookingFragment) }
        owner.lifecycleScope.launch { repeatSubmitBookingOutCome(this@BookingFragment, started) }
        owner.lifecycleScope.launch { repeatTripReasonRequested(this@BookingFragment, started) }
        owner.lifecycleScope.launch { repeatShowZigBizWelcome(this@BookingFragment, started) }
        owner.lifecycleScope.launch { repeatSelectedRideOptionAnalytics(this@BookingFragment, started) }
        // These collectors share one repeatOnLifecycle block: they start together when the view is
        // started and are cancelled together when it stops.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(started) {
                launch { onViewCreatedInlinedLaunchWhenStarted12Block(this@BookingFragment) }
                launch { collectShowTripReasonSelection() }
                launch { collectZigBizProfileOutcome() }
                launch { viewModel.bookingPayloadOutcome.collectLatest { BookingOutcomeCollector(this@BookingFragment)(it) } }
                launch { viewModel.insuranceOutcome.collectLatest { InsuranceOutcomeCollector(this@BookingFragment)(it) } }
                launch { viewModel.isBookingEnableSate.collectLatest { RefreshBookingButtonsCollector(this@BookingFragment)(it) } }
                launch { viewModel.expiredAdvanceBookingDateTime.collectLatest { AdvanceBookingExpiryCollector(this@BookingFragment)(it) } }
                launch { viewModel.advanceBookingOutcome.collectLatest { AdvanceBookingOutcomeCollector(this@BookingFragment)(it) } }
                launch { viewModel.checkPriceAnalyticsResult.collect { CheckPriceTracker(this@BookingFragment)(it) } }
            }
        }

        // Saves the trip under BOOKING_DATA without a promo.
        navArgs.key.pickup?.let {
            val bookingData = BookingData(
                pickUp = it,
                firstDestination = viewModel.firstDestination,
                secondDestination = viewModel.secondDestination,
                selectedPromo = null
            )
            ModelPreferencesManager.put(bookingData, "BOOKING_DATA")
        }

        // Driver notes kept in the shared view model are restored into the payload.
        sharedViewModel.driverNotes?.let {
            viewModel.setNotes(it)
        }

        binding.btnAdvanceBooking.setOnClickListener { onScheduleRideClick() }

        binding.btnEditAdvanceBooking.setOnClickListener { onEditAdvanceBookingClick() }

        binding.viewPromoCode.setOnClickListener { onPromoCodeClick() }

        binding.btnBack.setOnClickListener { onBackClick() }

        // Taps within 1000 ms are ignored.
        binding.btnBookNow.setOnDebounceClickListener(1000) { onBookNowClick() }

        binding.btnMoreOptions.setOnClickListener { onMoreOptionsClick() }

        unMaskFS()

    }

    /**
     * Without an advance booking reference id there is nothing to open.
     */
    override fun onViewMoreDetails() {
        val refId = viewModel.advanceBookingRefId ?: return
        navigator.openBookingByRef(refId)
    }

    override fun removeTimeSet() {
        viewScope().launch {
            viewModel.setCurrentBooking()
        }
    }

    /**
     * These setters let callers override the pixel sizes computed in onCreateView.
     */
    fun setPadding100Dp(padding100Dp: Int) {
        this.padding100Dp = padding100Dp
    }

    fun setPadding16DP(padding16DP: Int) {
        this.padding16DP = padding16DP
    }

    fun setPadding32DP(padding32DP: Int) {
        this.padding32DP = padding32DP
    }

    fun setScreenHeight(screenHeight: Int) {
        this.screenHeight = screenHeight
    }

    fun setScreenWidth(screenWidth: Int) {
        this.screenWidth = screenWidth
    }

    /**
     * Yes opens activities; cancel re-enables booking. Exceptions are printed.
     */
    fun showDoubleBookingDialog(text: String) {
        try {
            startDoubleOptionsDialog(
                message = CdgZigDialogText(
                    text = text,
                    textAlign = TextAlign.Start,
                    testTag = getString(R.string.test_id_lbl_booking_in_progress_message)
                ),
                positiveAction = CdgZigDialogAction(
                    text = getString(R.string.btn_lbl_yes),
                    onClick = { globalNavigator.toActivities() },
                    testTag = getString(R.string.test_id_btn_yes)
                ),
                negativeAction = CdgZigDialogAction(
                    text = getString(R.string.btn_lbl_cancel),
                    onClick = { viewModel.enableBookingState(true) },
                    testTag = getString(R.string.test_id_btn_cancel)
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Clears the paying state first. Try again pays again, and the other button opens payment
     * selection.
     */
    override fun showPayOutstandingFeeFailureDialog() {
        updateOutstandingFeeBottomSheetState(shouldShow = false)
        showErrorWithTitle(
            errorMessage = getString(R.string.outstanding_fee_payment_failed_message),
            title = getString(R.string.outstanding_fee_payment_failed_title),
            positiveButtonText = getString(R.string.btn_lbl_try_again),
            negativeButtonText = getString(R.string.btn_lbl_change_payment_method),
            contentAlign = TextAlign.Start,
            onPositive = { onPayOutstandingFee() },
            onNegative = { showPaymentMethod() }
        )
    }

    private fun showPaymentMethod() {
        navigator.openManagePayment(
            viewModel.bookingPayload.value.tripType.isBusinessTrip(),
            viewModel.paymentDomain.value,
            buildBookingSourceScreenName()
        )
    }

    /**
     * Acts only when the held sheet is an OutstandingFeesBottomSheet.
     */
    private fun updateOutstandingFeeBottomSheetState(shouldShow: Boolean) {
        (outstandingFeeBottomSheet as? OutstandingFeesBottomSheet)?.updateState(isPaying = shouldShow)
    }

    private fun dismissOutstandingFeeBottomSheet() {
        outstandingFeeBottomSheet?.dismissAllowingStateLoss()
        outstandingFeeBottomSheet = null
    }

    /**
     * Loading shows placeholder items, and content renders the tabs and then the vehicles.
     * Not-loaded and error states clear the tabs, and the buttons are refreshed after every state.
     */
    internal suspend fun onFareUiState(state: FareUiState) {
        when (state) {
            is FareUiState.Loading -> {
                // Placeholders replace the list while loading, so the sheet keeps its shape.
                vehicleTypeAndFareAdapter.submitList(VehicleTypeAndFares.dummy())
            }
            is FareUiState.Content -> {
                if (isFirstLoading) {
                    isFirstLoading = false
                    autoApplyPromoAnalytics.trackCarSelectionPageView()
                }
                renderFareSections(state.content.sections)
                renderFareContent(state.content)
            }
            FareUiState.NotLoaded,
            is FareUiState.Error -> {
                renderFareSections(null)
            }
        }
        refreshBookingButtons()
    }

    /** Forwards each fare event to the matching handler without changing the event. */
    internal suspend fun onFareUiEvent(event: FareUiEvent) {
        when (event) {
            FareUiEvent.FetchSuccess -> handleFareFetchSuccess()
            is FareUiEvent.FetchError -> handleFareFetchError(event.error)
            is FareUiEvent.FareAmountUnavailable -> {
                handleFareAmountUnavailable(event.message)
            }
        }
    }

    /**
     * The triple holds availability, promo loading, and the status with the selected promo. A
     * non-failed promo with an amount is shown as a success, and no promo shows the default label.
     */
    internal fun onPromoState(value: Triple<Boolean, Boolean, Pair<PromoStatus, NgpPromoCode?>>) {
        val isAvailable = value.first
        val isLoadingPromo = value.second
        val (currentPromoStatus, selectedPromo) = value.third
        setLoading(isLoadingPromo)
        promoStatus = currentPromoStatus
        // A selected promo whose status is NOT_APPLY returns from the method, leaving the view and
        // animation untouched.
        selectedPromo?.let { promoCode ->
            if (currentPromoStatus == PromoStatus.NOT_APPLY) return
            val status = if (currentPromoStatus != PromoStatus.APPLY_FAIL && promoCode.promoAmt.isNotNullOrEmpty()) {
                PromoStatus.APPLY_SUCCESS
            } else {
                currentPromoStatus
            }
            updatePromoView(
                text = promoCode.getPromoText(requireContext()).capitalizeFirstLetterOfWord(),
                promoStatus = status
            )
        } ?: run {
            updatePromoView(
                text = getString(R.string.booking_promo_code_text),
                promoStatus = PromoStatus.NOT_APPLY
            )
        }
        updatePromoCodeButtonAnimationIfNeeded()
    }

    internal suspend fun onNewFlatFare(value: String) {
        FlatFareChangedHandler(this)(value)
    }

    /**
     * Sets the tooltip flag on every payment change. Pay-on-board at an airport shows the
     * unavailable dialog; any other case hides it.
     */
    internal fun handlePaymentDomain(domain: PaymentDomain) {
        shouldShowToolTip = true
        if (domain is PayOnboardDomain && shouldDisablePOB()) {
            showPayOnBoardUnavailableDialog()
        } else {
            hidePayOnBoardUnavailableDialog()
        }
        setUpProfileSelection(domain)
    }

    /**
     * Mirrors payment, notes and trip type into the shared view model. With a pickup time, shows
     * schedule text and the time as day and month over hours and minutes. Without one, shows book
     * now and the advance button, subject to the airport and feature checks.
     */
    internal fun renderBookingPayload(payload: NgpBookingPayload) {
        Timber.tag("BookingAddendum").d("current booking trip type ${payload.tripType}")
        sharedViewModel.selectedPaymentMode = viewModel.paymentDomain.value
        sharedViewModel.driverNotes = payload.notes
        sharedViewModel.selectedTripType = payload.tripType
        if (!payload.advancePickupTime.isNullOrEmpty()) {
            val formattedTime = timeUtils.formatToSGTZone(
                payload.advancePickupTime,
                "dd MMM\nHH:mm"
            )
            binding.btnBookNow.text = getString(R.string.booking_schedule_a_ride_text)
            binding.btnBookNow.tag = getString(R.string.test_id_btn_Schedule_A_Ride)
            binding.btnAdvanceBooking.visibility = View.GONE
            binding.btnEditAdvanceBooking.visibility = View.VISIBLE
            binding.btnEditAdvanceBooking.text = formattedTime
            binding.btnEditAdvanceBooking.tag = getString(R.string.test_id_advanced_lbl_advanced_booking_set_time)
        } else {
            binding.btnBookNow.text = getString(R.string.booking_btn_book_now)
            binding.btnEditAdvanceBooking.visibility = View.GONE
            binding.btnBookNow.tag = getString(R.string.test_id_btn_book_now)
            binding.btnAdvanceBooking.visibility = View.VISIBLE
            navArgs.key.pickup?.let { source ->
                updateRideSelection(viewModel.isAtAirportTerminal(source.postcode))
            }
        }
        gInfoMarker?.showInfoWindow()
    }

    /** Maps each pre-auth result onto the loading flag, the failure handler or the trip-reason prompt. */
    internal fun renderPreAuthResultState(result: PreAuthResult) {
        when (result) {
            is PreAuthResult.Failed -> {
                setLoading(false)
                onPreAuthPaymentFailure(
                    result.e,
                    preAuthPaymentFailureCallback
                )
            }
            PreAuthResult.Loading -> {
                setLoading(true)
            }
            PreAuthResult.TripReasonRequired -> {
                setLoading(false)
                // The flag is cleared when the sheet opens, so one error shows it only once.
                if (shouldShowBookingError) {
                    shouldShowBookingError = false
                    showTripReasonSelectionBottomSheet()
                }
            }
            else -> setLoading(false)
        }
    }

    /**
     * These extension helpers give the collectors a receiver-style call into the matching handler
     * classes, each built with this fragment.
     */
    internal suspend fun Outcome<NgpBookingPayload>.handleSubmitBookingOutCome() = BookingPayloadOutcomeHandler(this@BookingFragment)(this)

    internal suspend fun Boolean.handleTripReasonRequested() = TripReasonCollector(this@BookingFragment)(this)

    internal suspend fun Boolean.handleShowTripReasonSelection() = TripReasonSelectionCollector(this@BookingFragment)(this)

    internal suspend fun Boolean.handleShowZigBizWelcome() = ZigBizWelcomeHandler(this@BookingFragment)(this)

    internal suspend fun EventClickRideOption.handleSelectedRideOptionAnalytics() = ClickRideOptionTracker(this@BookingFragment)(this)

    /**
     * Offsets in unselected-row units: 0, 0.5 and 1.5, then index − 0.2, so index 3 gives 2.8 and
     * index 4 gives 3.8.
     */
    fun targetStepAt(index: Int) : Float{
        return when(index) {
            0 -> 0f
            1 -> 0.5f
            2 -> 1.5f
            else -> (index - 0.2f).toFloat()
        }
    }
}
