/*
 * Runs the screen shown while a submitted booking waits for a driver. It shows the trip addresses,
 * a map with a rippling pickup marker and nearby taxis, and a cancel button that may start
 * disabled. Each search round is a two-minute countdown. When a round ends, searchingCount goes up
 * and handleNTAFlow either fetches fares for the switch-a-ride panel or goes to retry handling.
 * Retry handling offers another try until maximumSearchingCount is reached, then offers only a
 * try-again-later exit. View-model flows, collected while the view exists or is started, feed the
 * outcome handlers. Mutable flags shared between lifecycle callbacks, dialogs and timers decide
 * what is shown on resume.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.payment.domain.model.PreAuthResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.os.PowerManager
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.EventBookingConfirm
import com.ralrivio.analytics.fullstory.EventCancelTripBeforeDriverAssignment
import com.ralrivio.analytics.fullstory.EventClickNtaSkipOption
import com.ralrivio.analytics.fullstory.EventClickNtaSwitchOption
import com.ralrivio.analytics.fullstory.EventContinueSearch
import com.ralrivio.analytics.fullstory.EventTryAgainLater
import com.ralrivio.analytics.fullstory.screen.LookingForRideScreenName
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.searching.NTAConfigAnalytics
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.analytics.taxi.AnalyticsContinueSearchingDriverEvent
import com.ralrivio.analytics.taxi.AnalyticsNTAEnhanceFlowEvent
import com.ralrivio.analytics.taxi.TripCancelledEvent
import com.ralrivio.analytics.taxi.TryAgainAfterNTAEvent
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.data.types.isLoading
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.dialog.InformationDialogFragment
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.config.model.VIPNTAConfig
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.extensions.getNewFareType
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.ngp.model.toGMapLatLng
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.mapripple.GMapRipple
import com.ralrivio.core.util.mapripple.MapRipple
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.utils.MapUtils
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.hasDestinationInBackStack
import com.ralrivio.navigation.utils.setPreviousSavedValue
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.NgpNearbyVehicle
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.BaseBookingFragment
import com.ralrivio.ngp.car_ride_ui.booking.BookingEvent
import com.ralrivio.ngp.car_ride_ui.booking.dialog.promoremoved.PromoRemovedDialog
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.player.RingtonePlayer
import com.ralrivio.ngp.car_ride_ui.booking.search.dialog.BookingStillInProgressDialog
import com.ralrivio.ngp.car_ride_ui.booking.search.dialog.SearchingForRideDialog
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpSearchingBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.getCustomToolbarParams
import com.ralrivio.ngp.car_ride_ui.util.extensions.getDisplayVehicleTag
import com.ralrivio.ngp.car_ride_ui.util.extensions.shouldShowDeSurgeIndicator
import com.ralrivio.ngp.car_ride_ui.util.extensions.shouldShowSurgeIndicator
import com.ralrivio.ngp.car_ride_ui.util.extensions.showBusinessPolicyError
import com.ralrivio.ngp.car_ride_ui.util.extensions.toAnalysisString
import com.ralrivio.ngp.car_ride_ui.util.extensions.toBookingArgs
import com.ralrivio.ngp.car_ride_ui.util.helper.ConsumerMarkerUtils
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import org.koin.android.ext.android.inject
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Date

/**
 * Acts as the map-ready callback and as the listener for the searching dialog, the information
 * dialog and the outstanding-fee sheet. Their button callbacks land in the override methods below.
 */
class SearchingFragment : BaseBookingFragment<SearchingViewModel>(R.layout.fragment_ngp_searching),
    OnMapReadyCallback, SearchingForRideDialog.Listener,
    InformationDialogFragment.Listener, OutstandingFeesBottomSheet.OutstandingFeeListener {

    /**
     * The navigation argument's key holds the SearchingArgs. onCreate and showViewSwitchingARide
     * read the same "key" directly from the arguments bundle.
     */
    private val navArgs by navArgs<SearchingFragmentArgs>()
    /**
     * Valid only while the view exists. Reading it outside that window throws, which is why
     * isNTAModeShowing and hideOverlay catch exceptions.
     */
    private val binding by viewBinding(FragmentNgpSearchingBinding::bind)
    override val viewModel: SearchingViewModel by viewModel()

    private val ntaConfigAnalytics: NTAConfigAnalytics by inject()
    /**
     * Resolved on first use. It is null if the fragment has no activity at that moment or the
     * service is not a PowerManager.
     */
    private val powerManager by lazy {
        activity?.getSystemService(Context.POWER_SERVICE) as? PowerManager
    }
    /**
     * Kept so that the exact instance registered in onViewCreated can be unregistered in
     * onDestroyView.
     */
    private var thermalStatusChangedListener: PowerManager.OnThermalStatusChangedListener? = null

    /**
     * The countdown for the current search round. startSearchingCountDownTimer cancels the old one
     * first, so at most one round timer runs.
     */
    private var searchingTimer: CountDownTimer? = null
    private var googleMap: GoogleMap? = null
    /**
     * Three rings spreading 500 units around the pickup. It is created on first use in onMapReady,
     * which needs a context.
     */
    internal val mapRipple by lazy {
        MapRipple(this)
            .withNumberOfRipples(3)
            .withDistance(500f)
            .withFillColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_marker_ripple
                )
            )
    }
    override var isBackEnabled = false
    /**
     * Set when a retry dialog is wanted. retryBooking clears it only when the dialog can actually
     * be shown, so a request blocked while in the background or behind another dialog is repeated
     * in onResume.
     */
    private var shouldShowDialogRetryBooking = false
    /**
     * True between onPause and the next onResume. While it is true, retryBooking shows nothing and
     * onResume knows to resume booking status polling.
     */
    private var appIsOnBackground = false
    /**
     * Becomes true only after the start-up disable delay has fully run, so a later view skips the
     * delay and enables cancel at once.
     */
    private var shouldEnableCancelBooking = false

    /**
     * Set by handleNTAFlow to whether searchingCount is still 1. It is cleared when a no-driver
     * retry dialog is shown from the fare-failure path.
     */
    var shouldShowNTAFlow = false
    /**
     * Set by playFailedSound and cleared whenever a new search or cancel starts. handleNTAFlow's
     * fallback branch runs retry handling only while it is false.
     */
    private var alreadyPlayedFailedAlert = false
    /**
     * The dialog returned by showErrorWithTitle in onShowForceCashlessDialog.
     */
    var forceCashlessFragment: DialogFragment? = null
    /**
     * Kept so that retryBooking can check isAdded and avoid stacking a retry dialog over the
     * cancel confirmation.
     */
    private var continueBookingDialog: SearchingForRideDialog? = null
    /**
     * The last retry dialog. It is dismissed before a new one replaces it.
     */
    private var retryBookingDialog: SearchingForRideDialog? = null
    /**
     * Checked by retryBooking and by showBookingInProgressDialogForVipCustomer so that only one
     * in-progress dialog is shown.
     */
    private var bookingInProgressDialog: BookingStillInProgressDialog? = null

    // Navigation
    private val navMap by inject<ComfortNavMap>()
    internal val navigator: ComfortNavigator.Searching by lazy { navMap.searching }
    private val globalNavigator: GlobalNavigator by inject()

    /**
     * Lazily built, but first touched in onAttach, where requireContext already succeeds because
     * super.onAttach has run.
     */
    private val failPlayer by lazy { RingtonePlayer(requireContext(), R.raw.failed) }
    private val confirmPlayer by lazy { RingtonePlayer(requireContext(), R.raw.confirm) }
    private val prefs: Prefs by inject()
    internal val screenAnalytics: ScreenAnalytics by inject()
    internal val bookingAnalytics: BookingAnalytics by inject()
    /**
     * Counts search rounds, starting at 1. The timer's onFinish and retrySearching increment it,
     * and handleRetryBooking compares it with maximumSearchingCount.
     */
    private var searchingCount = 1
    /**
     * Markers added by addNearbyDriver, kept so that they can later be removed from the map.
     */
    var listCarMakerIcon = ArrayList<Marker>()
    /**
     * The limit for retry offers. With 4, a retry dialog is offered while searchingCount is 1–3,
     * and at 4 only try-again-later is shown. The skip and change buttons of the switch panel
     * lower it to 3.
     */
    private var maximumSearchingCount = 4
    /**
     * Uses the explicit pickup from the arguments, falling back to the pickup extracted from the
     * booking payload.
     */
    internal val pickUpAddress by lazy { navArgs.key.let { it.pickup ?: it.bookingPayload.extractPickUp() } }
    private val googlePayAnalytics: GooglePayAnalytics by inject()

    /**
     * Starts cancel disabled only when the arguments ask for it. After
     * getCancelBookingButtonDisableTime() seconds it enables cancel: for example, 5 gives a 5000
     * ms delay.
     */
    private fun setupCancelBookingButtonState() {
        if (navArgs.key.disableCancellationAtStart) {
            if (shouldEnableCancelBooking) {
                setCancelButtonEnabled(true)
            } else {
                viewScope().launch {
                    setCancelButtonEnabled(false)
                    delay(viewModel.getCancelBookingButtonDisableTime() * ONE_SECOND_MILLIS)
                    setCancelButtonEnabled(true)
                    // Recorded only after the delay completes. If the coroutine stops earlier, the
                    // flag stays false and the next call disables cancel again.
                    shouldEnableCancelBooking = true
                }
            }
        } else {
            setCancelButtonEnabled(true)
        }
    }

    /**
     * Background and enabled state are always set together, so the look matches whether taps are
     * accepted.
     */
    private fun setCancelButtonEnabled(enable: Boolean) {
        binding.btnCancelSearch.setBackgroundResource(
            if (enable) R.drawable.background_button_cancel_search_enabled
            else R.drawable.background_button_cancel_search_disabled
        )

        binding.btnCancelSearch.isEnabled = enable
    }

    /**
     * Receives the results of PromoRemovedDialog, which handleCreateBookingFailedByPromoPopup
     * shows on childFragmentManager. The result keys must match what that dialog sends.
     */
    private fun setupPromoRemovedDialogListener() {
        childFragmentManager.setFragmentResultListener(
            "promo_removed_accept",
            viewLifecycleOwner,
        ) { _, _ ->
            shouldShowDialogRetryBooking = false
            // Polling pauses while the booking is recreated. ensureBookingCreationSuccess restarts
            // it only after bookingPayloadOutcome reports Success, and never restarts it if no
            // success arrives.
            viewModel.stopRefreshDataPolling()
            viewModel.createBooking(false, false)
            ensureBookingCreationSuccess {
                viewModel.startRefreshDataPolling()
            }
        }
        childFragmentManager.setFragmentResultListener(
            "promo_removed_cancel",
            viewLifecycleOwner,
        ) { _, _ -> cancelSearching() }
    }

    /**
     * Fills the address card. A missing destination shows the N/A label, and the intermediate
     * stop's three views appear only when an intermediate address exists.
     */
    @SuppressLint("SetTextI18n")
    private fun showBookingDetails() {
        binding.tvSearchingPickupAddress.text = navArgs.key.bookingPayload.pickupAddressString
        binding.tvSearchingDropOffAddress.text =
            navArgs.key.bookingPayload.destinationAddressString ?: getString(R.string.active_booking_label_na)

        if (navArgs.key.bookingPayload.intermediateAddressString.isNullOrEmpty()) {
            binding.tvSearchingIntermediateAddress.visibility = View.GONE
            binding.ivIntermediateIcon.visibility = View.GONE
            binding.ivDotSpace1.visibility = View.GONE
        } else {
            // Re-anchors the second dot spacer below the intermediate icon, so the dotted line
            // runs through the extra stop when it is shown.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.constrainLayoutAddress)
            constraintSet.connect(R.id.ivDotSpace2, ConstraintSet.TOP, R.id.ivIntermediateIcon, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.constrainLayoutAddress)
            binding.tvSearchingIntermediateAddress.visibility = View.VISIBLE
            binding.ivIntermediateIcon.visibility = View.VISIBLE
            binding.ivDotSpace1.visibility = View.VISIBLE
            binding.tvSearchingIntermediateAddress.text = navArgs.key.bookingPayload.intermediateAddressString
        }
    }

    /**
     * The ringtone players follow the fragment lifecycle, not the view lifecycle, so they outlive
     * view recreation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(failPlayer)
        lifecycle.addObserver(confirmPlayer)
    }

    /**
     * Resets NTA mode, reads the arguments and initialises the view model with the deep-link id
     * and booking payload before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNTAMode(false)
        val args = requireArguments
        // Only API levels above TIRAMISU use the typed getParcelable. Level 33 and below use the
        // older cast, and the "!!" throws if the key is absent or of another type.
        val key = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("key", SearchingArgs::class.java)
        } else {
            args.getParcelable<Parcelable>("key") as? SearchingArgs
        })!!
        // The confirmed flag is cleared only when the caller asks for it, so otherwise the view
        // model keeps its previous value.
        if (key.shouldResetBookingConfirmed) {
            viewModel.setBookingConfirmed(false)
        }
        viewModel.init(key.deepLinkId, navArgs.key.bookingPayload)
    }

    /**
     * Cancels the round timer so that its onFinish cannot reach a binding that no longer exists,
     * and unregisters the thermal listener on API 29 and above.
     */
    override fun onDestroyView() {
        searchingTimer?.cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            thermalStatusChangedListener?.let { powerManager?.removeThermalStatusListener(it) }
            thermalStatusChangedListener = null
        }
        super.onDestroyView()
    }

    /**
     * A dismissed Google Pay sheet ends the screen after the base handling.
     */
    override fun onGooglePayPaymentDismissed(statusCode: Int) {
        super.onGooglePayPaymentDismissed(statusCode)
        navigator.close()
    }

    /**
     * Sets up the view in order: loading and cancel state, the promo result listeners, fare and
     * addresses, thermal updates, the top bar, flow collectors, the cancel dialog and the map. It
     * then starts the first search round.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideLoadingDialog()
        setupCancelBookingButtonState()
        setupPromoRemovedDialogListener()
        viewModel.updateTotalFare(navArgs.key.fareAmt)
        showBookingDetails()
        // The thermal status API exists only from API 29, so older devices only log its absence.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            thermalStatusChangedListener = PowerManager.OnThermalStatusChangedListener { status ->
                viewModel.setThermalStatus(status)
            }
            powerManager?.addThermalStatusListener(thermalStatusChangedListener!!)
        } else {
            Timber.tag("ThermalStatus").d("ThermalStatusListener is not available")
        }
        // The back bar appears only when the screen was opened from the activities screen.
        // Otherwise it has no back control.
        if (navArgs.key.fromActivitiesScreen) {
            binding.rlTopBar.visibility = View.VISIBLE
            binding.btnBack.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                goBack()
            }
        } else {
            binding.rlTopBar.visibility = View.GONE
        }

        binding.llLoader.alpha = 0f

        // Collected for as long as this view coroutine lives, not only while started.
        // collectLatest drops the handling of an older outcome when a new one arrives. Progress is
        // ignored, and Success and Failure both go to handleFareOutcome.
        viewScope().launch {
            viewModel.fareFetchOutcome.collectLatest {
                when (it) {
                    is Outcome.Progress -> Unit

                    is Outcome.Success<*> -> handleFareOutcome(it)

                    is Outcome.Failure -> handleFareOutcome(it)

                    else -> Unit
                }
            }
        }

        // The searching screen's outcomes, each to its handler while the view is started: a found driver or
        // no driver (booking status polling), the booking request, a cancel, the pre-auth, the submitted
        // payload's analytics, insurance, a changed flat fare, and the nearby taxis on the map.
        viewScope().launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.bookingOutcome.collect(BookingOutcomeCollector(this@SearchingFragment)) }
                launch { viewModel.bookingPayloadOutcome.collect { handleOutcome(it) } }
                launch { viewModel.cancelBookingOutcome.collect(PromoCodeReturnCollector(this@SearchingFragment)) }
                launch { viewModel.preAuthResultState.collect { handlePreAuthResult(it) } }
                launch { viewModel.submitBookingOutCome.collect { handleBookingPayloadOutcome(it) } }
                launch { viewModel.insuranceOutcome.collect { handleInsuranceOutcome(it) } }
                // the rider's insurance for this booking, fetched each time the screen starts (as launchInsuranceWhenStarted)
                launch { viewModel.getInsurance(true) }
                launch { viewModel.newFlatFareValue.collect { handleNewFlatFare(it) } }
            }
        }
        viewScope().launch { repeatWhileStartedB(this@SearchingFragment, Lifecycle.State.STARTED) }

        // The confirmation is of FORCE type. Its normal button continues searching and its outline
        // button cancels the booking, both handled in the click callbacks below.
        binding.btnCancelSearch.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            continueBookingDialog = SearchingForRideDialog.newInstance(
                getString(R.string.searching_dialog_cancel_confirmation_title),
                getString(R.string.test_id_lbl_are_you_sure_cancel_title),
                getString(R.string.searching_dialog_cancel_confirmation),
                getString(R.string.test_id_lbl_are_you_sure_cancel),
                getString(R.string.searching_btn_continue_searching),
                getString(R.string.test_id_btn_continue_search),
                getString(R.string.looking_for_ride_btn_cancel_booking),
                getString(R.string.test_id_btn_cancel_search),
                SearchingForRideDialog.DialogType.FORCE
            ).also {
                // show can throw, for instance once state has been saved. Any exception is only
                // printed, and the dialog is then not shown.
                try {
                    it.show(
                        childFragmentManager,
                        SearchingForRideDialog::class.java.name
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).also {
            // The map is requested and the fragment shown; onMapReady then sets up the pickup marker.
            it.getMapAsync(this)
            // The map fragment is explicitly shown here, and onMapReady later hides the overlay
            // above it.
            childFragmentManager.beginTransaction().show(it).commit()
        }

        // Starts round one: a nearby-driver lookup plus the two-minute countdown.
        searchingDrivers()
        unMaskFS()

        // A non-null message shows the double-booking dialog once. Posting null afterwards clears
        // the message, and the observer ignores the null it then receives.
        viewModel.confirmDoubleBookingRequestLiveData
            .observe(viewLifecycleOwner) { message ->
                if (message != null) {
                    showDoubleBookingDialog(message)
                }
                viewModel.confirmDoubleBookingRequestLiveData.postValue(null)
            }
    }

    /**
     * Fares are refreshed only when the insurance fetch succeeds. A failed fetch skips the switch
     * panel and goes straight to retry handling.
     */
    private fun getDataFetchFare() {
        viewScope().launch {
            if (viewModel.getInsurance(true)) {
                viewModel.refreshFare()
            } else {
                Timber.tag("SearchingFlow").d("retryBooking when getInsurance fail")
                handleRetryBooking(false)
            }
        }
    }

    /**
     * Returns the screen from the switch-a-ride panel to the normal searching layout and refetches
     * insurance without the flag used elsewhere.
     */
    fun hideViewSelectMeterRide() {
        viewScope().launch {
            binding.vSelectMeterRide.isNTAEnhancementShowing = false
            viewModel.getInsurance(false)
        }

        binding.vSelectMeterRide.apply {
            hideTextSearchingDriver()
            handleViewForNTAMode(false)
            // The promo view stays visible here only when the booking has a promo and NTA mode is
            // on, meaning the rider switched to the suggested ride.
            setDisplayPromoView(viewModel.isInNTAMode() && navArgs.key.bookingPayload.hasPromo())
        }

        Timber.d("hideViewSelectMeterRide")
        binding.llTripDetails.visibility = View.VISIBLE
        binding.rlFindingDriverTitle.visibility = View.VISIBLE
        binding.btnCancelSearch.visibility = View.VISIBLE
    }

    /**
     * The reverse of hideViewSelectMeterRide: trip details, title and cancel are hidden so that
     * the panel's own buttons are the only choices.
     */
    private fun showViewSelectMeterRide(rideTitle: String) {
        binding.vSelectMeterRide.apply {
            isNTAEnhancementShowing = true
            handleViewForNTAMode(true)
            setTextSearchingDriver(getString(R.string.cr_title_switching_a_ride_x, rideTitle), rideTitle, false)
            setDisplayPromoView(navArgs.key.bookingPayload.hasPromo())
        }

        Timber.d("showViewSelectMeterRide")
        binding.llTripDetails.visibility = View.GONE
        binding.rlFindingDriverTitle.visibility = View.GONE
        binding.btnCancelSearch.visibility = View.GONE
    }

    /**
     * Shows the panel offering the suggested fare instead of the current booking. It marks the
     * first-time flag as seen and takes the original booking from the arguments rather than from
     * the view model. It wires skip and change, then fills the card.
     */
    internal fun showViewSwitchingARide(
        suggestionFare: NgpFares,
        time: String,
        price: String
    ) {
        trackEvent(AnalyticsNTAEnhanceFlowEvent("nta"))
        prefs.isFirstTimeShowNtaFlow = false
        val args = requireArguments
        val booking = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("key", SearchingArgs::class.java)
        } else {
            args.getParcelable<Parcelable>("key") as? SearchingArgs
        })!!.bookingPayload
        binding.vSelectMeterRide.apply {
            ntaConfigAnalytics.trackNtaChangePromptShown(getNewFareType(booking.productId))
            showViewSelectMeterRide(suggestionFare.pdtDesc.orEmpty())
            setOnBtnSkipClickListener { _ ->
                maximumSearchingCount = 3
                hideViewSelectMeterRide()
                viewModel.createBooking(false, false)
                viewModel.cancelGetFareJob()
                alreadyPlayedFailedAlert = false
                searchingDrivers()
                trackEvent(
                    EventClickNtaSkipOption(
                        params = mapOf<String, String?>(
                            "selectedRideOptionName" to booking.ptdDesc,
                            "selectedFareType" to booking.productId.orEmpty(),
                            "selectedTags" to booking.bookingAttributes.toAnalysisString(),
                            "selectedSeatCapacity" to booking.capacity?.toString().orEmpty(),
                            "recommendedRideOptionName" to suggestionFare.pdtDesc.orEmpty(),
                            "recommendedFareType" to suggestionFare.pdtId.orEmpty(),
                            "recommendedTags" to suggestionFare.vehicleTags.toAnalysisString(),
                            "recommendedSeatCapacity" to suggestionFare.seater.orEmpty()
                        )
                    )
                )
                ntaConfigAnalytics.trackNtaChangePromptRetry(getNewFareType(booking.productId))
            }

            setOnBtnChangeClickListener { _ ->
                maximumSearchingCount = 3
                trackEvent(AnalyticsNTAEnhanceFlowEvent("nta_comfortRide_clicks"))
                ntaConfigAnalytics.trackNtaChangePromptChange(getNewFareType(booking.productId))
                viewModel.setNTAMode(true)
                hideViewSelectMeterRide()
                viewModel.stopRefreshDataPolling()
                viewModel.updateBookingPayload { _ ->
                    booking.copy(
                        vehicleTypeId = suggestionFare.vehTypeId ?: 0,
                        productId = suggestionFare.pdtId,
                        ptdDesc = suggestionFare.pdtDesc.orEmpty(),
                        bookingAttributes = suggestionFare.vehicleTags
                    )
                }
                viewModel.updateBookingFareInfo(suggestionFare)
                // Google Pay bookings first show the re-authorisation dialog. After creation
                // succeeds, polling resumes and a new search round starts.
                recreateBookingWithNewFare()
                ensureBookingCreationSuccess {
                    viewModel.startRefreshDataPolling()
                    alreadyPlayedFailedAlert = false
                    searchingDrivers()
                    viewModel.cancelGetFareJob()
                }

                // The "selected" analytics fields come from the argument payload. The
                // "recommended" fields come from the view model's payload at this moment, except
                // seat capacity, which comes from the suggestion.
                val selectedRide = viewModel.bookingPayload.value

                trackEvent(
                    EventClickNtaSwitchOption(
                        params = mapOf<String, String?>(
                            "selectedRideOptionName" to booking.ptdDesc,
                            "selectedFareType" to booking.productId.orEmpty(),
                            "selectedTags" to booking.bookingAttributes.toAnalysisString(),
                            "selectedSeatCapacity" to booking.capacity?.toString().orEmpty(),
                            "recommendedRideOptionName" to selectedRide.ptdDesc.orEmpty(),
                            "recommendedFareType" to selectedRide.productId
                                .orEmpty(),
                            "recommendedTags" to selectedRide.bookingAttributes
                                .toAnalysisString(),
                            "recommendedSeatCapacity" to suggestionFare.seater.orEmpty()
                        )
                    )
                )
            }
            // The remark is passed only when showRemarks is true, and capacity falls back to "-".
            setDataForViewSwitchingARide(
                iconVehicle = suggestionFare.featureIcon.orEmpty(),
                title = suggestionFare.pdtDesc.orEmpty(),
                time = time,
                remark = suggestionFare.remarks.takeIf { suggestionFare.showRemarks.orFalse() },
                price = price,
                vehicleTag = suggestionFare.getDisplayVehicleTag(viewModel.getSettingFareTags()),
                fareCapacity = suggestionFare.seater ?: "-",
                isFaster = suggestionFare.showFasterLabel.orFalse(),
                shouldShowSurgeMeterRide = suggestionFare.shouldShowSurgeIndicator(),
                shouldShowDeSurgeMeterRide = suggestionFare.shouldShowDeSurgeIndicator(),
                protectDesc = suggestionFare.cdgProtectDesc.orEmpty()
            )
        }
    }

    /**
     * The map is display-only: gestures are off, padding is 16 dp on the left, top and right and 0
     * at the bottom, and the camera is fixed at zoom 16 on the pickup with the ripple around it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.uiSettings?.setAllGesturesEnabled(false)
        context?.also {
            this.googleMap?.setPadding(
                dpToPixels(16f, it),
                dpToPixels(16f, it),
                dpToPixels(16f, it),
                0
            )
            // A failure to place the pickup is only printed. The overlay is still hidden
            // afterwards.
            try {
                pickUpAddress.toGMapLatLng().also { location ->
                    this.googleMap?.let { map ->
                        MapUtils.addVehicleSearchGMarker(map, location, it)
                        mapRipple.setRipple(GMapRipple(map, location))
                        mapRipple.startRippleMapAnimation()
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        hideOverlay()
    }

    /**
     * The re-created booking keeps the current payment mode. Google Pay needs the rider to confirm
     * again, and other modes create the booking at once.
     */
    internal fun recreateBookingWithNewFare() {
        val paymentModeToReconfirm = viewModel.currentBookingPayload.paymentMode
        if (paymentModeToReconfirm.isGooglePay) {
            showReConfirmPaymentDialog()
        } else {
            viewModel.createBooking(false)
        }
    }

    /**
     * Each round requests nearby drivers and restarts the countdown.
     */
    private fun searchingDrivers() {
        viewModel.findNearbyDrivers()
        viewScope().launch {
            startSearchingCountDownTimer()
        }
    }

    /**
     * The round lasts 2 × 60000 = 120000 ms with 1000 ms ticks that do nothing. On finish,
     * searchingCount rises before handleNTAFlow(true) is called.
     */
    private fun startSearchingCountDownTimer() {
        searchingTimer?.cancel()
        binding.apply {
            searchingTimer = object : CountDownTimer(2 * ONE_MINUTE_MILLIS, ONE_SECOND_MILLIS) {
                override fun onTick(timeInMillis: Long) {
                }

                override fun onFinish() {
                    searchingCount++
                    handleNTAFlow(true)
                }
            }
            searchingTimer?.start()
        }
    }

    /**
     * Markers arriving before onMapReady are dropped. Each marker is rotated to the vehicle
     * heading and remembered in listCarMakerIcon.
     */
    fun addNearbyDriver(vehicleMatch: NgpNearbyVehicle) {
        viewScope().launch {
            val map = googleMap ?: return@launch
            val context = requireContext()
            val marker = map.addMarker(
                ConsumerMarkerUtils.getTaxiMarkerOptions(context)
                    .rotation(vehicleMatch.heading)
                    .position(LatLng(vehicleMatch.lat, vehicleMatch.lng))
            )
            if (marker != null) {
                listCarMakerIcon.add(marker)
            }
        }
    }

    /**
     * Removes each given marker from the map. The list itself is not changed.
     */
    fun removeCarMarkerIcon(makerList: ArrayList<Marker>) {
        makerList.forEach {
            it.remove()
        }
    }

    /**
     * Any running fare fetch stops whenever the fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        viewModel.cancelGetFareJob()
    }

    /**
     * After a pause, onResume resumes status polling immediately, redraws the fare, applies a
     * pending policy fallback and repeats a retry request that could not be shown. VIP bookings
     * get the in-progress dialog instead of a retry.
     */
    override fun onResume() {
        super.onResume()
        trackEvent(LookingForRideScreenName)
        if (appIsOnBackground) {
            viewModel.resumeBookingStatusPollingImmediately()
            appIsOnBackground = false
        }

        updateTotalFee(viewModel.currentTotalFare)

        verifyPolicyFallback()

        if (shouldShowDialogRetryBooking) {
            Timber.tag("SearchingFlow").d("retryBooking inside onResume")
            if (viewModel.isCurrentBookingVIP()) {
                showBookingInProgressDialogForVipCustomer()
            } else {
                handleRetryBooking(false)
            }
        }
    }

    /**
     * The flag is set by handlePolicyError when the policy page opens. It is cleared before
     * navigating so the fallback happens only once.
     */
    private fun verifyPolicyFallback(){
        if(viewModel.shouldBackToRideSelectionDueToPolicy){
            viewModel.setShouldBackToRideSelectionDueToPolicy(false)
            backToRideSelection(isFallBack = true)
        }
    }

    override fun onPause() {
        appIsOnBackground = true
        super.onPause()
    }

    /**
     * RETRY's main button starts a new round. FORCE's main button means keep searching, so only
     * analytics are sent because the current round continues.
     */
    override fun onSearchingNormalClicked(type: SearchingForRideDialog.DialogType) {
        when (type) {
            SearchingForRideDialog.DialogType.RETRY -> {
                retrySearching()
            }

            SearchingForRideDialog.DialogType.FORCE -> {
                continueSearching()
            }
        }
    }

    private fun continueSearching() {
        trackEvent(EventContinueSearch)
        trackEvent(AnalyticsContinueSearchingDriverEvent())
    }

    /**
     * Both outline buttons cancel. The FORCE path also may show a spinner and sends the
     * trip-cancelled event.
     */
    override fun onSearchingOutlineClicked(type: SearchingForRideDialog.DialogType) {
        when (type) {
            SearchingForRideDialog.DialogType.RETRY -> {
                cancelSearching()
            }

            SearchingForRideDialog.DialogType.FORCE -> {
                foreSearchingCancellation()
            }
        }
    }

    /**
     * Called by a dialog listener, and returns to ride selection without the fallback flag.
     */
    override fun onCancelBooking() {
        backToRideSelection(isFallBack = false)
    }

    override fun onTotalFareUpdated(totalFare: String?) {
        updateTotalFee(totalFare)
    }

    /**
     * Shows the spinner only when the view model enables it, and re-arms the first-time NTA flag
     * before asking the view model to cancel.
     */
    private fun foreSearchingCancellation() {
        if (viewModel.isCancelLoadingSpinnerEnabled()) {
            showLoadingDialog()
        }
        trackEvent(TripCancelledEvent())
        prefs.isFirstTimeShowNtaFlow = true
        viewModel.cancelBooking()
    }

    /**
     * For example, with maximumSearchingCount 4 and the booking eligible, searchingCount 3 gives a
     * retry dialog and 4 gives try-again-later. The failure sound plays in both cases.
     */
    fun handleRetryBooking(isFromNTA: Boolean) {
        Timber.d("handleRetryBooking triggered")
        if (searchingCount < maximumSearchingCount && viewModel.isEligibleForRetry) {
            shouldShowDialogRetryBooking = true
            retryBooking(isFromNTA)
        } else {
            retryBookingLater()
        }
        playFailedSound()
    }

    /**
     * The first action opens the policy page and marks a fallback for onResume. The second returns
     * to ride selection with the fallback flag at once.
     */
    fun handlePolicyError(error: PolicyException) {
        showBusinessPolicyError(
            error,
            {
                navigator.openWebPage(viewModel.zigBizPolicyUrl, "")
                viewModel.setShouldBackToRideSelectionDueToPolicy(true)
            },
            { backToRideSelection(true) }
        )
    }

    /**
     * Shows the no-driver dialog only when no other searching dialog is added, the app is in the
     * foreground and booking creation is not loading. Otherwise shouldShowDialogRetryBooking stays
     * set for onResume.
     */
    private fun retryBooking(isFromNTA: Boolean) {
        Timber.tag("SearchingFlow").d(
            "inside retryBooking " +
                    "${retryBookingDialog?.isAdded()} x ${continueBookingDialog?.isAdded()} " +
                    "x $appIsOnBackground x $isFromNTA"
        )
        if (retryBookingDialog?.isAdded() != true && continueBookingDialog?.isAdded() != true &&
            bookingInProgressDialog?.isAdded() != true &&
            !appIsOnBackground &&
            !viewModel.bookingPayloadOutcome.value.isLoading
        ) {
            if (isFromNTA) {
                Timber.tag("SearchingFlow").d("isShowingNTAFlow set to false at fare outcome failure")
                shouldShowNTAFlow = false
            }

            // A normal round failure says drivers are busy. The fare-fetch failure path says no
            // driver is available.
            val dialogMsg =
                getString(if (!isFromNTA) R.string.searching_drivers_busy else R.string.no_driver_available_title)
            shouldShowDialogRetryBooking = false
            retryBookingDialog?.dismiss()
            retryBookingDialog = SearchingForRideDialog.newInstance(
                messageDialog = dialogMsg,
                messageTagDialog = getString(R.string.test_id_lbl_no_driver_available),
                titleButtonNormal = getString(R.string.no_driver_available_btn_try_again),
                titleTagButtonNormal = getString(R.string.test_id_btn_try_again),
                titleButtonOutline = getString(R.string.looking_for_ride_btn_cancel_search),
                titleTagButtonOutline = getString(R.string.test_id_btn_cancel_search),
                type = SearchingForRideDialog.DialogType.RETRY
            ).also {
                try {
                    it.show(
                        childFragmentManager,
                        SearchingForRideDialog::class.java.name
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Re-enables the booking state and opens the fee sheet with the payload's original lower and
     * upper fares and its promo code. onContinueBooking then receives the rider's choice.
     */
    override fun onShowOutstandingFeeBottomSheet(fee: OutstandingFees) {
        viewModel.enableBookingState(true)
        val promoCode = viewModel.currentBookingPayload.asNgpPromoCode()
        showOutstandingFeeBottomSheet(
            fareLower = viewModel.currentBookingPayload.originFares.first,
            fareUpper = viewModel.currentBookingPayload.originFares.second,
            couponCode = promoCode,
            additionalFee = fee.fees
        )
    }

    /**
     * Keeps the dialog in forceCashlessFragment. The positive button leads to payment management,
     * with Google Pay bookings tracked both when blocked and when forced.
     */
    override fun onShowForceCashlessDialog(outstandingFee: OutstandingFees) {
        if (viewModel.currentBookingPayload.paymentMode.isGooglePay) {
            googlePayAnalytics.trackOutstandingFeeBlocked()
        }
        forceCashlessFragment = showErrorWithTitle(
            errorMessage = getString(R.string.searching_lets_fix_payment_description),
            title = getString(R.string.searching_lets_fix_payment),
            positiveButtonText = getString(R.string.searching_update_and_end_search),
            contentAlign = TextAlign.Center,
            onPositive = {
                if (viewModel.currentBookingPayload.paymentMode
                        .isGooglePay
                ) {
                    googlePayAnalytics.trackPaymentForced()
                }
                globalNavigator.toManagePayment()
            }
        )
    }

    /**
     * Only the fee list is passed on, and the view model continues the booking with those fees.
     */
    override fun onContinueBooking(
        fareLower: Double,
        fareUpper: Double,
        fees: List<AdditionalFee>,
        promoCode: NgpPromoCode?
    ) {
        viewModel.continueBookingWithOutstandingFees(fees)
    }

    /**
     * With a new fee, the promo dialog is titled by the popup kind, removed promo or changed
     * price, and answered through the promo listener. Without a fee, a generic error retries
     * creation on its button.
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
            showError(getString(R.string.dialog_something_unexpected)) {
                viewModel.createBooking(false, false)
            }
        }
    }

    /**
     * Waits for the first Success in bookingPayloadOutcome and then runs onSuccess once. If the
     * flow ends without a success, or the coroutine is cancelled first, onSuccess never runs.
     */
    fun ensureBookingCreationSuccess(onSuccess: () -> Unit) {
        viewScope().launch {
            val bookingResult = viewModel.bookingPayloadOutcome.firstOrNull {
                it is Outcome.Success<*>
            }
            if (bookingResult != null) {
                onSuccess()
            }
        }
    }

    /**
     * The dialog has a single button, which closes the screen. Any exception while showing it is
     * printed and no dialog appears.
     */
    private fun retryBookingLater() {
        try {
            startSingleOptionDialog(
                title = null,
                message = CdgZigDialogText(
                    text = getString(R.string.booking_rebook_later_message),
                    textAlign = TextAlign.Center,
                    testTag = getString(R.string.test_id_lbl_rebook_later_message)
                ),
                positiveAction = CdgZigDialogAction(
                    text = getString(R.string.booking_try_again_later),
                    onClick = {
                        trackEvent(EventTryAgainLater)
                        navigator.close()
                    },
                    testTag = getString(R.string.test_id_btn_try_again_later)
                ),
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a full new round. repeatingForCreateBooking is true only when the rider confirmed a
     * double booking.
     */
    private fun retrySearching(repeatingForCreateBooking: Boolean = false) {
        hideViewSelectMeterRide()
        alreadyPlayedFailedAlert = false
        viewModel.createBooking(repeatingForCreateBooking, false)
        searchingCount++
        searchingDrivers()
        trackEvent(TryAgainAfterNTAEvent())
    }

    /**
     * Clears the failure-sound flag and re-arms the first-time NTA flag before the view model
     * cancels.
     */
    private fun cancelSearching() {
        alreadyPlayedFailedAlert = false
        prefs.isFirstTimeShowNtaFlow = true
        viewModel.cancelBooking()
    }

    /**
     * When a round ended and the switch panel is not up, the countdown stops, fares are fetched
     * and the failure sound plays. For a timer-driven call, shouldShowNTAFlow is false, because
     * onFinish has already raised searchingCount to at least 2. Otherwise, retry handling runs
     * only if no failure sound has played yet.
     */
    fun handleNTAFlow(shouldKickInNTAFlow: Boolean) {
        if (shouldKickInNTAFlow && !isNTAModeShowing()) {
            Timber.tag("newFlatFare").d(" from cancelation noti . Triggered NTA Flow")
            searchingTimer?.cancel()
            shouldShowNTAFlow = searchingCount == 1
            getDataFetchFare()
            playFailedSound()
        } else if (!alreadyPlayedFailedAlert) {
            Timber.tag("SearchingFlow").d("handleNTAFlow shouldKickInNTAFlow $shouldKickInNTAFlow")
            handleRetryBooking(false)
        }
    }

    /**
     * Continue re-creates the booking with the current payment. Cancel sends the rider to payment
     * management instead.
     */
    fun showReConfirmPaymentDialog() {
        showDialogWithAction(
            title = getString(R.string.searching_payment_reauthorization_title),
            msg = getString(R.string.searching_payment_reauthorization_description),
            positiveMsg = getString(R.string.btn_continue),
            negativeMsg = getString(R.string.btn_lbl_cancel),
            negativeColor = CdgZigColor.color36,
            contentAlign = TextAlign.Center,
            positiveOnClick = { viewModel.createBooking(false) },
            negativeOnClick = { globalNavigator.toManagePayment() }
        )
    }

    /**
     * Reports false instead of throwing when the binding is unavailable, such as after the view is
     * destroyed.
     */
    internal fun isNTAModeShowing(): Boolean {
        return try {
            binding.vSelectMeterRide.isNTAEnhancementShowing
        } catch (e: Exception) {
            Timber.tag("isNTAModeShowing").e(e)
            false
        }
    }

    /**
     * The flag is set before playback, so a failed start still counts as played.
     */
    private fun playFailedSound() {
        alreadyPlayedFailedAlert = true
        try {
            failPlayer.start()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Sends the cancel event to FullStory and funnel event type 9. Trip time is the current time
     * for IMMEDIATE jobs and the advance pickup time otherwise, both formatted ddMMyyyyHHmmss.
     */
    fun sendEventCancelBooking(bookingPayload: NgpBookingPayload) {
        sendBookingDataToFullStoryWhenCancel(bookingPayload)
        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                type = 9,
                vehicleType = bookingPayload.vehicleTypeId,
                fareType = bookingPayload.productId,
                promoCode = bookingPayload.promoCode,
                paymentMethod = bookingPayload.paymentMode.toString(),
                tripTag = bookingPayload.tripType,
                startLocation = bookingPayload.pickupAddressString,
                endLocation = bookingPayload.destinationAddressString,
                tripId = bookingPayload.refId,
                tripTime = if (bookingPayload.jobType == "IMMEDIATE") Date().formatTo("ddMMyyyyHHmmss") else bookingPayload.advancePickupTime
                    .formatTo("ddMMyyyyHHmmss"),
                startPinCode = bookingPayload.pickupAddressReference,
                endPinCode = bookingPayload.destinationAddressReference,
                surgeInd1 = viewModel.getFlatFareSurgeInd(bookingPayload.vehicleTypeId),
            )
        )
    }

    /** The rider's insurance for this booking: the opt-in view, whose opt-in opens the insurance summary. */
    internal fun showInsurance(info: com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo) {
        val payload = viewModel.currentBookingPayload
        binding.vSelectMeterRide.setDataForOptInView(payload) {
            // The summary receives the booking reference, the fare from the arguments or an empty
            // string, the payload, its product and the original fares as strings, or null where
            // missing.
            navMap.optIn.openInsuranceSummary(
                com.ralrivio.navigation.keys.InsuranceSummaryArgs(payload.refId, navArgs.key.fareAmt.orEmpty(), payload, payload.productId,
                    payload.originFares.first?.toString(), payload.originFares.second?.toString()),
            )
        }
    }

    /**
     * Blank or null fares show nothing, and a dollar sign is added only when missing. For example,
     * "12.50" becomes "$12.50", while "$12.50" stays as it is.
     */
    private fun updateTotalFee(fareAmt: String?) {
        var formattedFare = fareAmt.takeIf { !it.isNullOrBlank() }?.let { amount ->
            when {
                amount.startsWith("$") -> amount
                else -> "$$amount"
            }
        }

        binding.tvTripTotalFare.text = formattedFare.orEmpty()
    }

    /**
     * Lets FullStory record the contents of the whole searching layout.
     */
    private fun unMaskFS() {
        FS.unmask(binding.rootSearching)
    }

    private fun sendBookingDataToFullStoryWhenCancel(booking: NgpBookingPayload) {
        trackEvent(
            EventCancelTripBeforeDriverAssignment(
                bookingDataFullStoryFormat(
                    booking = booking
                )
            )
        )
    }

    fun sendBookingDataToFullStoryWhenDriverMatched(booking: NgpBookingPayload) {
        trackEvent(
            EventBookingConfirm(
                booking = bookingDataFullStoryFormat(
                    booking = booking
                )
            )
        )
    }

    /**
     * Prices that are missing or not numeric count as 0. netPrice is their mean: for example, 10
     * and 14 give 12. multipleLocation is true whenever an intermediate reference exists.
     */
    private fun bookingDataFullStoryFormat(
        booking: NgpBookingPayload
    ): Map<String, Any> {
        val fareL = viewModel.getPriceL(booking.vehicleTypeId)?.toFloatOrNull() ?: 0F
        val fareH = viewModel.getPriceH(booking.vehicleTypeId)?.toFloatOrNull() ?: 0F
        val promo = booking.promoCode
        val tripType = booking.tripType
        return mapOf(
            "startAddrRef" to booking.pickupAddressReference,
            "endAddrRef" to booking.destinationAddressReference.orEmpty(),
            "endAddrRef2" to booking.intermediateAddressReference.orEmpty(),
            "productType" to viewModel.getVehicleTypeDescription(),
            "fareType" to booking.productId.toString(),
            "netPrice" to (fareL + fareH) / 2,
            "isSurge" to viewModel.getFlatFareSurgeInd(booking.vehicleTypeId),
            "netPriceL" to fareL,
            "netPriceH" to fareH,
            "multipleLocation" to (booking.intermediateAddressReference != null),
            "favLocation" to viewModel.getIncludeFavorite(),
            "promoCode" to promo.orEmpty(),
            "paymentMode" to booking.paymentMode.toString(),
            "tripTag" to tripType.orEmpty(),
            "tripID" to booking.refId
        )
    }

    /**
     * If the booking screen is in the back stack, navigation pops back to it, and a fallback first
     * sets "switchBusinessProfileTo" to false on the previous entry. Otherwise a new booking
     * screen opens with arguments built from this screen's key.
     */
    internal fun backToRideSelection(isFallBack: Boolean) {
        if (
            findNavController().hasDestinationInBackStack(R.id.ngpBookingFragment)
        ) {
            if (isFallBack) {
                setPreviousSavedValue(false, "switchBusinessProfileTo")
            }
            navigator.popToBooking()
        } else {
            val bookingArgs = navArgs.key.toBookingArgs(isFallBack)
            navigator.openBooking(bookingArgs)
        }
    }

    override val shouldPaddingStatusArea: Boolean
        get() = false

    /**
     * The information dialog's button closes the screen.
     */
    override fun onInformationClicked() {
        navigator.close()
    }

    /**
     * onMapReady can arrive when the binding is no longer usable, so a failure to hide the overlay
     * is ignored.
     */
    private fun hideOverlay() {
        try {
            binding.viewOpacity.visibility = View.GONE
        } catch (ex: Exception) {
            // do nothing
        }
    }

    @Suppress("SameParameterValue")
    private fun openLink(actionUrl: String) {
        context?.also {
            if (actionUrl.isNotEmpty()) {
                val builder = CustomTabsIntent.Builder()

                val customTabsIntent = builder.run {
                    setDefaultColorSchemeParams(it.getCustomToolbarParams())
                    build()
                }
                customTabsIntent.launchUrl(it, Uri.parse(actionUrl))
            }
        }
    }

    /**
     * Built once, on first use, and bound to this fragment.
     */
    internal val preAuthPaymentFailureCallback by lazy { SearchingPreAuthPaymentFailureCallback(this) }

    /**
     * errorHelper turns the error into a pair, shown with the given action on the positive button.
     */
    internal fun showErrorWithAction(error: Throwable, action: () -> Unit) {
        errorHelper.parseError(error).run {
            showErrorWithTitle(first, second, onPositive = action)
        }
    }

    /** No driver took the booking: the no-taxi-available flow decides between another ride and a retry. */
    internal suspend fun showBookingNotConfirmed() = checkNtaFlow()

    /**
     * Handled the same way as a cancelled booking.
     */
    internal suspend fun showBookingFailure(outcome: Outcome<NgpBookingResult>) = showBookingCancelled(outcome)

    /**
     * Yes starts a new round that re-creates the booking with the repeating flag set. Cancel
     * cancels the search.
     */
    fun showDoubleBookingDialog(text: String) {
        try {
            startDoubleOptionsDialog(
                title = null,
                message = CdgZigDialogText(
                    text = text,
                    textAlign = TextAlign.Center,
                    testTag = getString(R.string.test_id_lbl_booking_in_progress_message)
                ),
                positiveAction = CdgZigDialogAction(
                    text = getString(R.string.btn_lbl_yes),
                    onClick = {
                        retrySearching(true)
                        Timber.tag("bookingFlow")
                            .d("createBooking called with repeating true at confirmDoubleBookingRequestLiveData")
                    },
                    testTag = getString(R.string.test_id_btn_yes)
                ),
                negativeAction = CdgZigDialogAction(
                    text = getString(R.string.btn_lbl_cancel),
                    onClick = { cancelSearching() },
                    testTag = getString(R.string.test_id_btn_cancel)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the booking as VIP first. The dialog is skipped when a fragment with its tag exists
     * and the stored dialog is added or null. It is shown when no tagged fragment exists, or when
     * the stored dialog is not added.
     */
    fun showBookingInProgressDialogForVipCustomer() {
        viewModel.setCurrentBookingVIP(true)
        if (childFragmentManager.findFragmentByTag("BookingStillInProgressDialog") != null &&
            bookingInProgressDialog?.isAdded != false
        ) {
            Timber.d("showBookingInProgressDialogForVipCustomer is not shown for some reasons IDK")
            return
        }
        Timber.d("showBookingInProgressDialogForVipCustomer is being shown for like IDK how many times ")
        viewScope().launch {
            // The configuration is fetched inside the coroutine. When it is null, a default
            // VIPNTAConfig is used, and closing the dialog closes the screen.
            val vipNTAConfig = viewModel.vipNTAConfig()
            try {
                bookingInProgressDialog = BookingStillInProgressDialog(
                    context = requireContext(),
                    vipntaConfig = vipNTAConfig ?: VIPNTAConfig(),
                    onClose = {
                        navigator.close()
                    }
                ).also {
                    it.show(
                        childFragmentManager,
                        "BookingStillInProgressDialog"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val ONE_SECOND_MILLIS = 1000L
        private const val ONE_MINUTE_MILLIS = 60000L
        private const val NO_TAXI_AVAILABLE_TIME_OUT = 2
    }
}
