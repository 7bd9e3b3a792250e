/*
 * Shows a booking in progress and keeps it in step with ActiveBookingViewModel. onViewCreated
 * starts the view model with the navigation key, starts polling booking details, asks for the
 * consumer map and launches the collectors, each given Lifecycle.State.STARTED. populateUI fills
 * the driver, status, ETA, payment and ride views, then applies any waiting-fee block and starts
 * journey sharing once the details name an ODRD trip. The map controller and the sharing session
 * can arrive in either order: onMapReady and the session callback each start the session only when
 * the other side already exists. Cancellation ends in onFinishCancelBooking, and a finished trip
 * leads to the rate-driver screen.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.activebooking.model.ActiveBookingState
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpActiveBookingBinding
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.utils.observeResult
import com.ralrivio.ngp.car_ride_ui.cancelllation.CancellationReasonFragment
import com.ralrivio.ngp.common_data.domain.CancellationReason
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.CancelTripCoordinator
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.CancelTripHost
import com.ralrivio.ngp.car_ride_ui.activebooking.cancellation.ConfirmCancelBookingDialog
import com.ralrivio.ngp.car_ride_ui.activebooking.cancellation.ConfirmCancellationListener
import com.ralrivio.ngp.car_ride_ui.activebooking.compose.SafetyComponent
import com.ralrivio.ngp.car_ride_ui.activebooking.customview.SafetyToolsBottomSheetFragment
import com.ralrivio.ngp.car_ride_ui.activebooking.model.BookingCancelType
import com.ralrivio.ngp.car_ride_ui.activebooking.waitingfeeacknowledge.WaitingFeeAcknowledgeBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.getFinalAmount
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.isWaived
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.core.config.model.RideDetailAdsAnimationConfig
import com.ralrivio.ngp.car_ride_data.domain.ApplicableBlock
import com.ralrivio.ngp.car_ride_ui.activebooking.compose.PaymentDetailView
import com.ralrivio.ngp.car_ride_ui.activebooking.compose.RideDetailAdsComponent
import com.ralrivio.ngp.car_ride_ui.activebooking.compose.toPaymentDetailSate
import com.ralrivio.ngp.car_ride_ui.booking.player.RingtonePlayer
import com.ralrivio.ngp.car_ride_ui.util.helper.ConsumerMarkerUtils
import com.ralrivio.ngp.car_ride_ui.util.helper.toUiData
import com.ralrivio.ngp.car_ride_ui.util.extensions.buildSharingContent
import com.ralrivio.ngp.car_ride_ui.util.extensions.formatSingaporePhone
import com.ralrivio.zigkit.iam.main.InAppMessaging
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerController
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerMapFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The active booking: the driver and vehicle the backend assigned, the trip's status, the ride details,
 * cancel and the in-app chat with the driver. Reached from searching (a driver found), the activities and
 * deep links through the graph's `action_global_toActiveBooking`, with [ActiveBookingFragmentArgs].
 */
class ActiveBookingFragment : CoreFragment(R.layout.fragment_ngp_active_booking), ConfirmCancellationListener, CancelTripHost {

    /**
     * Internal so that the collector and action classes, which are handed this fragment, can
     * update the views. It is usable only while the view exists.
     */
    internal val binding: FragmentNgpActiveBookingBinding by viewBinding(FragmentNgpActiveBookingBinding::bind)
    /**
     * args.key goes to viewModel.init. Its isFromSearching flag decides whether the driver-found
     * sound plays.
     */
    private val args: ActiveBookingFragmentArgs by navArgs()
    internal val viewModel: ActiveBookingViewModel by viewModel()
    /**
     * The payment change, cancellation reason, rating, closing the booking and fare-terms URLs all
     * go through this navigator. Chat and sharing do not.
     */
    internal val navigator: ComfortNavigator.ActiveBooking by inject()
    internal val prefs: Prefs by inject()
    private val screenAnalytics: ScreenAnalytics by inject()

    /** The legacy cancel flow (the cancellation feature off): the swipe dialog, then the reason dialog. */
    override val cancelTripCoordinator: CancelTripCoordinator by lazy {
        // Built on first use, so childFragmentManager and the view model are read only when the
        // host first asks for the coordinator. Cancelling goes to CancelTripCoordinatorAction, and
        // the survey answer goes to submitCancellationSurvey.
        CancelTripCoordinator(
            manager = childFragmentManager,
            screenAnalytics = screenAnalytics,
            onCancelBooking = CancelTripCoordinatorAction(viewModel),
            onSubmitCancellationReason = { reason, comments -> viewModel.submitCancellationSurvey(reason, comments) },
        )
    }

    // region Map and live tracking

    /** The consumer map's controller, once the map is ready: it shows the trip's journey sharing session. */
    internal var consumerController: ConsumerController? = null

    /** The journey sharing session of the booking's ODRD trip, once the view model has started it. */
    private var journeySharingSession: JourneySharingSession? = null
    /**
     * The trip ID a session was last requested for. startJourneySharing compares against it, so
     * repeated populateUI calls for one trip request only one session.
     */
    private var sharedTripId: String? = null

    /** The passenger's last known position (for a new trip from here); null without the location permission. */
    internal val currentLocation: Location?
        get() {
            // A detached fragment has no context and therefore no location.
            val context = context ?: return null
            // Without fine-location permission, the lookup is skipped. getLastKnownLocation would
            // otherwise throw a SecurityException.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null
            // PASSIVE_PROVIDER returns the last fix some other request obtained, without starting
            // a request of its own. The result may be null or stale.
            return context.getSystemService(LocationManager::class.java)?.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        }

    /**
     * Called through MapReadyCallback. It stores the controller and starts the session if the
     * session has already arrived. Otherwise the session callback in startJourneySharing starts it
     * later.
     */
    internal fun onMapReady(consumerGoogleMap: ConsumerGoogleMap) {
        consumerController = consumerGoogleMap.consumerController
        journeySharingSession?.let { session -> viewLifecycleOwner.lifecycleScope.launch { InitTransportationSessionAction(this@ActiveBookingFragment, session)() } }
    }

    /** The vehicle's marker and the route's polyline in the booking's vehicle and the ride-detail ads' car. */
    internal suspend fun applyConsumerMapStyle() {
        // This returns quietly until both the map controller and the booking details exist.
        // setUpRideDetailAds calls it again, so the ads' car icon from the view state reaches the
        // marker.
        val controller = consumerController ?: return
        val detail = viewModel.bookingDetails ?: return
        val state = viewModel.viewState.value
        ConsumerMarkerUtils.setCustomMarkersAndPolylineStyle(
            consumerController = controller,
            context = requireContext(),
            vehicleCategory = null,
            vehicleModel = detail.vehModel,
            vehicleCompany = detail.vehCompany,
            vehicleModelDesc = detail.vehModelDesc,
            carTakeOverIcon = state.rideDetailAds?.carTakeOverIcon,
            carTakeOverIconSize = state.rideDetailAds?.carTakeOverIconSize,
            polyLineConfig = state.polyLineConfig,
        )
    }

    /** Follows the booking's ODRD trip (the driver's position and the trip's progress) once its details name it. */
    private fun startJourneySharing(detail: NgpBookingDetail) {
        // A null or empty ODRD trip ID means there is nothing to follow yet. The next populateUI
        // call tries again.
        val tripId = detail.odrdTripId?.takeIf { it.isNotEmpty() } ?: return
        // The view model can turn tracking off. A trip already requested is not requested a second
        // time.
        if (!viewModel.shouldListenToODRD || tripId == sharedTripId) return
        // The ID is set before the asynchronous callback, so a populateUI call during the wait
        // does not request a second session.
        sharedTripId = tripId
        // The session is stored even when the view is gone, so that a later onMapReady can still
        // start it.
        viewModel.startJourneySharingSession(tripId, detail.jobNo) { session ->
            journeySharingSession = session
            // A null session means none was made. Without a view, viewLifecycleOwner would throw,
            // so the start waits for onMapReady.
            if (session != null && view != null) {
                viewLifecycleOwner.lifecycleScope.launch { InitTransportationSessionAction(this@ActiveBookingFragment, session)() }
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the sessions from the map and drops the controller, which belongs to the
        // destroyed view. journeySharingSession is kept, so a recreated view's onMapReady can
        // start it again.
        consumerController?.hideAllSessions()
        consumerController = null
        super.onDestroyView()
    }

    // endregion

    // region Driver found, waiting fee and ads

    /** Opened from the searching screen: the driver-found sound plays once. */
    internal val shouldShowDriverFound: Boolean
        get() = args.key.isFromSearching && !driverFoundHasShown
    /**
     * Once true, shouldShowDriverFound stays false for the rest of this fragment instance,
     * including across view recreation.
     */
    internal var driverFoundHasShown = false
    /**
     * Created on first use with the confirm sound. onViewCreated registers it on each view's
     * lifecycle.
     */
    internal val confirmPlayer by lazy { RingtonePlayer(requireContext(), R.raw.confirm) }

    /** The waiting-fee block's status in place of the trip status while a block applies. */
    internal fun updateWaitingFeeStatus(block: ApplicableBlock) = with(binding.nsvDetails) {
        // toUiData supplies the block's title, an optional description and a background colour
        // resource.
        val ui = block.toUiData(requireContext())
        tvVehicleStatus.text = ui.title
        // When there is no description, the target address already shown stays.
        ui.description?.let { tvTargetAddress.text = it }
        // ui.background is a colour resource ID and is resolved to a colour int here.
        cvVehicleStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), ui.background))
    }

    /**
     * The tooltip shows only when a block applies and the waiting-fee feature is on. With no
     * block, populateUI redraws the normal status from the current state and so replaces the
     * block's texts. Otherwise WaitingFeeBlockCollector handles the block.
     */
    internal suspend fun updateWaitingFeeBlockVisibility() {
        val block = viewModel.getAppliedWaitingFeeBlock()
        binding.nsvDetails.cvRideStatusTooltip.isVisible = block != null && viewModel.isWaitingFeeEnabled
        if (block == null) populateUI(viewModel.viewState.value) else WaitingFeeBlockCollector(this)(block)
    }

    internal suspend fun setUpRideDetailAds(ads: RideDetailAds) {
        // Uses a default animation config when the view model returns none.
        val animationConfig = viewModel.getRideDetailAdsConfig() ?: RideDetailAdsAnimationConfig()
        binding.nsvDetails.rideDetailAds.isVisible = true
        binding.nsvDetails.rideDetailAds.setContent {
            RideDetailAdsComponent(
                backgroundColor = ads.backgroundColor,
                textColor = ads.textColor,
                title = ads.title,
                subtitle = ads.subtitle,
                media = ads.media,
                animationConfig = animationConfig,
            )
        }
        // Restyles the map, which reads the ads' car icon and its size from the view state.
        applyConsumerMapStyle()
    }

    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls run on every view creation. The view model gets the key first, then details
        // polling begins.
        viewModel.init(args.key)
        viewModel.startPullingBookingDetails()
        // The player observes the view's lifecycle, not the fragment's. Each recreated view
        // registers the same lazily built player again.
        viewLifecycleOwner.lifecycle.addObserver(confirmPlayer)
        (childFragmentManager.findFragmentById(R.id.map) as? ConsumerMapFragment)?.getConsumerGoogleMapAsync(MapReadyCallback(this))

        binding.btnBack.setOnClickListener { goBack() }
        // Launched in a coroutine because syncBookingAddress suspends.
        binding.btnAddTrip.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { syncBookingAddress() } }
        binding.nsvDetails.cvRideStatusTooltip.setContent { RideStatusTooltipContent(viewModel.waitingFeeTooltip) }
        with(binding.nsvDetails) {
            // The click only tells the view model to start cancelling. Nothing is shown from here
            // directly.
            btnCancelTrip.setOnClickListener { viewModel.startCancelBooking() }
            btnChat.setOnClickListener { navigateToChat() }
        }
        binding.safetyBannerView.setContent { SafetyComponent(onClick = { viewModel.showSafetyTools() }) }
        // The safety sheet reports "share trip" as a fragment result on this child manager. The
        // listener is tied to the view lifecycle and goes away with the view.
        childFragmentManager.setFragmentResultListener(SafetyToolsBottomSheetFragment.SHARE_TRIP_REQUEST_KEY, viewLifecycleOwner) { _, _ -> shareTrip() }
        // The reason chosen after the cancellation feature's confirmation cancels the booking with it.
        if (viewModel.isCancellationFeatureEnabled) observeResult(CancellationReasonFragment.KEY_CANCELLATION_REASON) { reason -> (reason as? CancellationReason)?.let { viewModel.cancelBooking(it) } }

        // Every collector below is launched in the view lifecycle scope and cancelled with the
        // view. Each one gets STARTED, and most also get this fragment twice, as receiver and as
        // host.
        val started = Lifecycle.State.STARTED
        with(viewLifecycleOwner.lifecycleScope) {
            launch { collectMappedViewStateWhenStarted(this@ActiveBookingFragment, started, this@ActiveBookingFragment) }
            launch { launchChatState(started) }
            launch { launchHasNewMessage(started) }
            launch { ViewLifecycleEventAction(this@ActiveBookingFragment, started, this@ActiveBookingFragment)() }
            launch { ViewLifecycleCreatedAction(this@ActiveBookingFragment, started, this@ActiveBookingFragment)() }
            launch { ViewLifecycleStartedAction(this@ActiveBookingFragment, started, this@ActiveBookingFragment)() }
            launch { collectViewStateWhenStarted(this@ActiveBookingFragment, started, this@ActiveBookingFragment) }
            launch { launchWaitingFeeBlock(started) }
            launch { collectCountdownStateWhenStarted(this@ActiveBookingFragment, started, this@ActiveBookingFragment) }
            launch { collectCountdownFinishedWhenStarted(this@ActiveBookingFragment, started, this@ActiveBookingFragment) }
        }
    }

    /** Shows the booking as the view model holds it; nothing until its details are loaded. */
    internal fun populateUI(state: ActiveBookingState) {
        // Until the details arrive, the views keep whatever they last showed.
        val detail = state.bookingDetails ?: return
        with(binding.nsvDetails) {
            driverContainer.tvDriverName.text = detail.driverName.orEmpty()
            driverContainer.tvVehicleNumber.text = detail.vehNo.orEmpty()
            driverContainer.tvVehicleDetails.text = detail.vehicleDescriptionText
            tvVehicleStatus.text = statusText(detail)
            // Before pickup, the ETA and address are those of the pickup point. After pickup, they
            // are those of the end point. A missing end-point ETA shows as empty text.
            tvTimeEstimated.text = state.odrdTripState.let { if (viewModel.isBeforePickup) it.getEtaToPickUpDisplay() else it.getEtaToEndPointDisplay().orEmpty() }
            tvTargetAddress.text = if (viewModel.isBeforePickup) detail.pickupAddrStr.orEmpty() else detail.destAddrStr.orEmpty()
            // Cancelling is offered only before pickup.
            btnCancelTrip.isVisible = viewModel.isBeforePickup
            btnCall.isVisible = viewModel.shouldShowCallButton()
            // ACTION_DIAL only fills in the dialler and needs no call permission. The number is
            // first passed through formatSingaporePhone.
            btnCall.setOnClickListener { startActivity(android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:${detail.driverMobile.formatSingaporePhone()}"))) }
            btnChat.isVisible = viewModel.shouldShowChatButton
            cvRideDetails.setContent { RideDetailViewContent(detail, this@ActiveBookingFragment) }
            // The payment row's edit button: change the payment of this ongoing booking.
            btnEditPaymentPromo.setOnClickListener {
                // The change-payment screen is given the view model's bookingReferenceId together
                // with these details.
                navigator.openChangePayment(ActiveBookingChangePaymentArgs.createImmediateBooking(detail, viewModel.bookingReferenceId))
            }
            cvPaymentDetail.setContent {
                // The fare-terms link opens only when settings data holds a non-empty URL.
                // Otherwise the click does nothing.
                PaymentDetailView(detail.toPaymentDetailSate(requireContext()), forceDivider = false) {
                    viewModel.settingsData?.fareTermsUrl?.takeIf { it.isNotEmpty() }?.let(navigator::openUrl)
                }
            }
        }
        // Runs after the fields above, so an applied waiting-fee block overwrites the status,
        // address and colour just set, but only when the feature is on.
        viewModel.getAppliedWaitingFeeBlock()?.takeIf { viewModel.isWaitingFeeEnabled }?.let { updateWaitingFeeStatus(it) }
        // Chat setup is called on every populateUI, not just once.
        viewModel.initChatFeature(requireContext())
        // Last step: it starts journey sharing once the details name an ODRD trip. Repeat calls
        // for the same trip are ignored.
        startJourneySharing(detail)
    }

    /**
     * Five statuses have their own strings, and any other is turned into text by BookingStatus.
     * For example, HAS_ARRIVED shows the driver-has-arrived text. A null status gives empty text.
     */
    private fun statusText(detail: NgpBookingDetail): String = when (detail.status) {
        BookingStatus.PENDING.status -> getString(R.string.active_booking_snack_bar_pending)
        BookingStatus.CONFIRMED.status -> getString(R.string.active_booking_snack_bar_confirmed)
        BookingStatus.HAS_ARRIVED.status -> getString(R.string.active_booking_snack_bar_the_driver_has_arrived_at_pickup_point)
        BookingStatus.STC.status -> getString(R.string.active_booking_label_status_making_stop_first)
        BookingStatus.PAX_ON_BOARD.status -> getString(R.string.active_booking_snack_bar_pax_on_board)
        else -> detail.status?.let { BookingStatus.toBookingStatusString(it) }.orEmpty()
    }

    internal fun navigateToChat() {
        // Chat opens through InAppMessaging, not through the navigator.
        InAppMessaging.openChatScreen(requireContext())
    }

    // region Cancellation

    /** The cancellation feature's confirm dialog, with the fee and quota the pre-cancellation returned. */
    internal fun showConfirmCancelBookingDialog(info: PreCancellation) {
        // Any open confirm dialog is removed first, so repeated pre-cancellation results do not
        // stack dialogs.
        dismissConfirmCancelDialog()
        // The dialog is told whether the driver is already at the pickup point.
        val hasArrived = viewModel.bookingDetails?.status == BookingStatus.HAS_ARRIVED.status
        ConfirmCancelBookingDialog.newInstance(info, hasArrived)
            .show(childFragmentManager, ConfirmCancelBookingDialog.TAG)
    }

    /**
     * dismissNow removes the dialog at once rather than in a later transaction. It does nothing
     * when no dialog with the tag exists.
     */
    internal fun dismissConfirmCancelDialog() {
        (childFragmentManager.findFragmentByTag(ConfirmCancelBookingDialog.TAG) as? ConfirmCancelBookingDialog)?.dismissNow()
    }

    /**
     * Staying with the booking needs no action from the fragment.
     */
    override fun onStayWithBooking() = Unit

    /**
     * The chosen reason comes back through the KEY_CANCELLATION_REASON result observed in
     * onViewCreated, and there it cancels the booking.
     */
    override fun onConfirmCancel() {
        navigator.openCancellationReason(cancellationReasonArgs())
    }

    /**
     * After a cancellation (and the promo-return check): the promo message first, then the user's own
     * cancellation ends the booking; one by the driver or the system tells the user and ends the booking.
     */
    internal fun onFinishCancelBooking(event: ActiveBookingEvent.FinishCancelBooking) {
        // Every path ends in closeBooking. A user cancellation closes at once. A driver no-show,
        // or any other system cancellation, first shows a non-cancellable message.
        val proceed: () -> Unit = {
            when (event.cancelledBy) {
                BookingCancelType.User -> navigator.closeBooking()
                BookingCancelType.System.DriverNoShow ->
                    showMessageBox(getString(R.string.cancellation_driver_has_cancelled_no_show), cancellable = false) { navigator.closeBooking() }
                else ->
                    showMessageBox(getString(R.string.cancellation_booking_cancelled), cancellable = false) { navigator.closeBooking() }
            }
        }
        // A Success with an empty string proceeds at once, and a Success with text shows that text
        // first. A Failure with a null or empty message proceeds, and otherwise its message is
        // shown first. Progress does nothing, so the booking stays open.
        when (val promo = event.checkPromoData) {
            is Outcome.Success -> if (promo.data.isNotEmpty()) showMessageBox(promo.data, cancellable = false, onClick = proceed) else proceed()
            is Outcome.Failure -> if (promo.e.message.isNullOrEmpty()) proceed() else showMessageBox(promo.e.message, cancellable = false, onClick = proceed)
            is Outcome.Progress -> Unit
        }
    }

    private fun cancellationReasonArgs(): CancellationReasonArgs {
        val details = viewModel.bookingDetails
        // The PHC reasons apply only when there is a vehicle number and the vehicle is marked PHC.
        // Anything else, including missing details, uses the taxi reasons.
        val type = if (details?.vehNo.isNullOrEmpty().not() && details?.isPhcVehicle == true) {
            CancellationReasonArgs.CancellationReasonType.PHC_CANCELLATION
        } else {
            CancellationReasonArgs.CancellationReasonType.TAXI_CANCELLATION
        }
        // The status is sent in its string form, or as null when there are no details.
        return CancellationReasonArgs(arrivalStatus = details?.status?.toString(), cancellationReasonType = type)
    }

    // endregion

    // region After the ride

    /** The e-receipt is ready: the trip is rated (and the driver tipped) on the rate-driver screen. */
    internal fun navigateToRateDriver() {
        // Falls back to the view state's details. When neither is available, no rating screen
        // opens.
        val details = viewModel.bookingDetails ?: viewModel.viewState.value.bookingDetails ?: return
        // refID falls back to the view model's reference ID. Stars start at 0, the paid tip comes
        // from the tipping form, and the entry point marks this screen.
        navigator.openRating(
            NgpRatingDetails(
                refID = details.refId ?: viewModel.bookingReferenceId,
                driverName = details.driverName,
                vehicleNumber = details.vehNo,
                vehicleCompany = details.vehCompany,
                vehicleModel = details.vehModel,
                autoPopulatedRating = 0f,
                tipFlag = details.tipFlag,
                paidTipAmount = viewModel.tippingFormState.value.tippedAmount,
                bookingPaymentMode = details.paymentMode,
                bookingMaskedCardNo = details.maskedCardNo,
                bookingStatus = details.status,
                bookingStartTime = details.startTime,
                serverTime = details.serverTime,
                entryPoint = DriverTippingAnalytics.EntryPoint.ActiveBooking.value,
            )
        )
    }

    internal fun showTipAddedToastAboveBottomSheet() {
        val tipped = viewModel.tippingFormState.value
        // The amount is the currency symbol followed by the tipped amount; for example, "$" and
        // "5.00" give "$5.00". A null amount leaves only the symbol.
        showToast(getString(R.string.rate_driver_message_tip_successfully_paid, "${tipped.currencySymbol}${tipped.tippedAmount.orEmpty()}"))
    }

    // endregion

    // region Sheets

    internal fun showWaitingFeeAcknowledgeBottomSheet(waitingFee: AdditionalFee) {
        // Only one waiting-fee sheet at a time: an existing sheet under this tag stops a second
        // one.
        if (childFragmentManager.findFragmentByTag(WaitingFeeAcknowledgeBottomSheet.TAG) != null) return
        // A null waited time shows as 0 minutes. The fee is the final amount, and isWaived tells
        // the sheet whether the fee was waived.
        WaitingFeeAcknowledgeBottomSheet.newInstance(
            waitingTime = waitingFee.waitedTimeMin ?: 0,
            waitingFee = waitingFee.getFinalAmount(),
            isWaived = waitingFee.isWaived,
        ).show(childFragmentManager, WaitingFeeAcknowledgeBottomSheet.TAG)
    }

    /** The safety sheet's "share trip": the booking's details and tracking link, sent through the share sheet. */
    private fun shareTrip() {
        // Nothing is shared until the details have loaded.
        val detail = viewModel.bookingDetails ?: return
        // The ETA is chosen the same way as in populateUI: to the pickup point before pickup, to
        // the end point afterwards.
        val text = detail.buildSharingContent(
            confirmationTime = detail.confirmationDateTime,
            etaValue = viewModel.viewState.value.odrdTripState.let { if (viewModel.isBeforePickup) it.getEtaToPickUpDisplay() else it.getEtaToEndPointDisplay().orEmpty() },
        )
        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .putExtra(android.content.Intent.EXTRA_TEXT, text).setType("text/plain")
        // A null chooser title leaves the system's default title.
        startActivity(android.content.Intent.createChooser(send, null))
    }

    internal fun showSafetyToolsBottomSheet() {
        // Ignored when a sheet under this tag is already showing, so a second tap does not open
        // another one.
        if (childFragmentManager.findFragmentByTag(SafetyToolsBottomSheetFragment.TAG) != null) return
        SafetyToolsBottomSheetFragment.newInstance().show(childFragmentManager, SafetyToolsBottomSheetFragment.TAG)
    }

    // endregion
}
