/*
 * Runs the driver-search screen for a taxi booking: a map centred on the pickup with a ripple and
 * live nearby-vehicle markers, a two-minute progress bar, and panels for retrying, cancelling or
 * switching ride type. SearchingViewModel does the work, and this fragment observes its LiveData
 * outcomes and a vehicle StateFlow, turning each result into dialogs, navigation and analytics.
 * Search attempts are counted in searchCount against maxRetryCount. The paused and retryPending
 * flags hold a retry dialog back until the fragment is resumed. Cancellation notices delivered
 * through EventBus either open the meter-versus-flat-fare choice (the "NTA" panel) after fetching
 * insurance and fare, or fall through to the normal retry path. Success hands the booking to the
 * active-booking screen through the navigator.
 */
package com.ralrivio.taxi_ui.booking.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.dialog.InformationDialogFragment
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.core.extensions.boldWord
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.navigation.OnBackPressedListener
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.EventObserver
import com.ralrivio.core.utils.MapUtils
import com.ralrivio.navigation.keys.ActiveBookingKey
import com.ralrivio.navigation.keys.SearchingKey
import com.ralrivio.payment.domain.PaymentOutcome
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.api.response.FareResponse
import com.ralrivio.taxi_data.api.response.fleetengine.VehicleMatch
import com.ralrivio.taxi_data.events.AdClickEvent
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.comfortProtectEnabled
import com.ralrivio.taxi_data.model.booking.PreAuthResult
import com.ralrivio.taxi_data.repository.search.BookingResult
import com.ralrivio.taxi_ui.booking.TripReasonMandatoryDialog
import com.ralrivio.taxi_ui.booking.player.RingtonePlayer
import com.ralrivio.taxi_ui.booking.search.dialog.BookingStillInProgressDialog
import com.ralrivio.taxi_ui.booking.search.dialog.FlatFareChangedDialog
import com.ralrivio.taxi_ui.booking.search.dialog.SearchingForRideDialog
import com.ralrivio.taxi_ui.booking.search.mapripple.MapRipple
import com.ralrivio.taxi_ui.booking.search.optin.OptInFragment
import com.ralrivio.taxi_ui.databinding.FragmentSearchingBinding
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.BookingAnalyticsEvent
import unnamed.BookingConfirmedEvent
import unnamed.BookingFunnelEvent
import unnamed.BookingRequestEvent
import unnamed.CancelSearchingEvent
import unnamed.CancellationNoticeEvent
import unnamed.CarMarkerFactory
import unnamed.ConfirmedFareEvent
import unnamed.CustomTabColorScheme
import com.ralrivio.taxi_ui.R.drawable as DialogImage
import unnamed.DriverFoundEvent
import com.ralrivio.taxi_ui.R.id as IdResources
import unnamed.KeepSearchingClickEvent
import unnamed.KeepSearchingEvent
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.Logger
import unnamed.MapRippleTarget
import unnamed.NamedEvent
import unnamed.Navigator
import unnamed.NavigatorProvider
import unnamed.NoDriverDismissEvent
import com.ralrivio.taxi_ui.R.raw as RawResources
import unnamed.RetrySearchClickEvent
import unnamed.SearchingArgs
import unnamed.SearchingScreenEvent

/**
 * Acts as the map-ready callback, the back-press listener, and the listener for the information
 * and booking-in-progress dialogs; those two dialog callbacks at the bottom leave the screen.
 */
class SearchingFragment : CoreFragment(LayoutIds.fragment_searching), OnMapReadyCallback, OnBackPressedListener,
    InformationDialogFragment.Listener, BookingStillInProgressDialog.Listener {

    companion object

    /**
     * Only canGoBack is read from these nav args; the search data itself comes from the "key"
     * parcelable via getSearchingKey.
     */
    private val args: SearchingArgs by navArgs()
    private val binding by viewBinding { FragmentSearchingBinding.bind(it) }
    private val viewModel: SearchingViewModel by viewModel()
    /**
     * While either this dialog or rideDialog is still added to the fragment manager, retryBooking
     * returns without showing another dialog, so at most one of them is on screen.
     */
    private var retryDialog: SearchingForRideDialog? = null
    private var rideDialog: SearchingForRideDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Set in onPause and cleared in onResume; retryBooking shows nothing while it is true.
     */
    private var paused = false
    /**
     * Set by handleRetryBooking before it calls retryBooking and cleared only once a retry dialog
     * is actually built, so a retry that arrives while paused is replayed from onResume.
     */
    private var retryPending = false
    /**
     * Starts true and becomes false after the user confirms a retry or picks the meter ride; from
     * then on onLoadingProgress hides the loading bar when the two-minute progress animation ends.
     */
    private var autoSearch = true
    /**
     * One-shot flag: showViewSelectingComfortRide sets it, and the next
     * showSearchingDriverLoadingBar keeps the comfort-ride hint text instead of resetting it, then
     * clears the flag.
     */
    private var loadingHintShown = false
    private var progressDialog: MaterialDialog? = null
    private var googleMap: GoogleMap? = null
    /**
     * Set by playFailedSound and cleared when a retry is confirmed or cancelled or a ride option
     * is chosen; handleNTAFlow only triggers a retry while it is false, so one failure is not
     * handled twice.
     */
    private var failedSoundPlayed: Boolean = false
    /**
     * Lets showComfortProtectState update the view only on its first call, unless the view model
     * reports NTA mode.
     */
    private var showComfortProtect = true
    /**
     * True only when the NTA flow starts on the first search (searchCount == 1); onFareOutcome
     * uses it to decide whether a surging fare opens the ride-switch panel.
     */
    private var surgeRetry = false
    /**
     * Counting example: with maxRetryCount 4, failures at counts 1, 2 and 3 offer a retry dialog
     * and the failure at count 4 shows the no-driver dialog; once a ride option lowers the limit
     * to 3, only counts 1 and 2 offer a retry.
     */
    private var searchCount = 1
    private var maxRetryCount = 4
    /**
     * Three ripples spread over a distance of 500f around the pickup; the lazy delegate calls
     * requireContext on first use, so it must first be touched while the fragment is attached.
     */
    private val mapRipple by lazy {
        MapRipple(this)
            .withNumberOfRipples(3)
            .withDistance(500f)
            .withFillColor(ContextCompat.getColor(requireContext(), AppColorIds.ripple_fill))
    }
    private val navigatorProvider: NavigatorProvider by inject()
    private val navigator: Navigator by lazy { navigatorProvider.navigator() }
    /**
     * Built lazily with the attached context; played on search failure and on the NTA trigger.
     */
    private val failedRingtone by lazy {
        RingtonePlayer(
            requireContext(),
            RawResources.search_failed
        )
    }
    private val matchedRingtone by lazy { RingtonePlayer(requireContext(), RawResources.driver_matched) }
    /**
     * Markers currently drawn for nearby vehicles, replaced on each emission of the vehicle flow.
     */
    private var nearbyMarkers = arrayListOf<Marker>()
    private val prefs: Prefs by inject()


    /**
     * Reading both lazy players here creates them while a context is attached, before they are
     * passed to lifecycle.a.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.a(failedRingtone)
        lifecycle.a(matchedRingtone)
    }

    override fun isFullScreenLayout() = true

    /**
     * The body is empty, so while this listener is registered (from onResume to onPause) a back
     * press runs no code here.
     */
    override fun onBackPressed() {
    }

    /**
     * Cancels the search timer and progress animator before the view goes away; the timer's
     * onFinish would otherwise still stop the ripple after the view is destroyed.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        progressAnimator?.cancel()
        super.onDestroyView()
    }

    @SuppressLint("InflateParams")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings?.a(false)
        val flow: SearchingKey = getSearchingKey()
        val pickAddress = flow.pickup
        flow.destination
        flow.intermediateStop
        // Pads the map by 16dp on the left, top and right with no bottom padding; with no context,
        // this padding and the pickup marker are both skipped.
        context?.let { context ->
            this.googleMap?.setPadding(
                dpToPixels(16f, context),
                dpToPixels(16f, context),
                dpToPixels(16f, context),
                0,
            )
            if (pickAddress != null) {
                // Any exception while placing the pickup marker, ripple or camera is only printed,
                // so onMapLoaded and hideOverlay below still run.
                try {
                    pickAddress.newGMapLatLng()?.let { latLng ->
                        this.googleMap?.let { map ->
                            with(MapUtils) {
                                addVehicleSearchGMarker(map, latLng, context)
                                mapRipple.attach(MapRippleTarget(map, latLng))
                                mapRipple.startRippleAnimation()
                                // Moves the camera to the pickup point at zoom level 16.
                                map.v(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Runs even when there is no pickup or no context, so the view model always learns that
        // the map is ready.
        viewModel.onMapLoaded()
        hideOverlay()
    }

    /**
     * Marks the fragment paused before anything else so a retry arriving now is deferred, and
     * drops the back listener while the screen is not in front.
     */
    override fun onPause() {
        paused = true
        binding.adsView.i0()
        removeOnBackPressedListener()
        super.onPause()
    }

    override fun onResume() {
        // Mirrors onPause: it clears paused, registers this as the back listener and resumes the
        // ad view before any deferred retry is shown.
        super.onResume()
        trackEvent(SearchingScreenEvent)

        paused = false
        setOnBackPressedListener(this)
        binding.adsView.k0()
        changeStatusBarColor(AppColorIds.status_bar)
        viewModel.onScreenResumed()

        // A retry that arrived while paused left retryPending true; it is replayed here with
        // showingNTATMode false, so surgeRetry is left as it is.
        if (retryPending) {
            Logger.tag("RetryBooking").log("retryBooking inside onResume")
            retryBooking(false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the view model's fare re-fetch job whenever the screen is no longer visible.
        viewModel.cancelReFetchFareJob(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOptInFragment()
        // back icon / close icon
        if (args.canGoBack) {
            binding.layoutBack.visibility = View.VISIBLE
            binding.ivBack.setOnClickListener(this::onBackClick)
        } else {
            binding.layoutBack.visibility = View.GONE
            disableBackAction(viewLifecycleOwner)
        }
        unMaskFS()

        doAfterViewCreated()
    }

    private fun onBackClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        goBack()
    }

    /**
     * Wires everything the screen reacts to. It binds every view-model outcome to a handler scoped
     * to the view lifecycle, collects nearby vehicles, requests the map and configures the view
     * model. Then it either starts the driver search or shows the advance-booking layout.
     */
    private fun doAfterViewCreated() {
        binding.tvTitle.text = resources.getString(AppStringIds.searching_title)
        binding.flCreateBooking.visibility = View.GONE
        binding.ivSearching.alpha = 0F

        // Both values are read before setUp below, which receives them together with the pickup
        // reference and booking request.
        val pickRef = getSearchingKey().vehicleTypes
        val ref = getSearchingKey().vehicleDescription

        // Handler names do not always match the LiveData they observe: cancelRequestOutcome goes
        // to onBookingRequestOutcome and bookingRequestOutcome to onBookingRequestLater.
        viewModel.cancelRequestOutcome.observe(viewLifecycleOwner, this::onBookingRequestOutcome)
        viewModel.bookingRequestOutcome.observe(viewLifecycleOwner, this::onBookingRequestLater)
        viewModel.createBookingOutcome.observe(viewLifecycleOwner, this::onSearchOutcome)
        viewModel.paymentOutcome.observe(viewLifecycleOwner, this::onPaymentOutcome)
        viewModel.preAuthOutcome.observe(viewLifecycleOwner, this::onPreAuthOutcome)
        viewModel.errorOutcome.observe(viewLifecycleOwner, this::onErrorOutcome)
        viewModel.newFlatFare.observe(viewLifecycleOwner, this::onFlatFareOutcome)
        viewModel.bookingOutcome.observe(viewLifecycleOwner, this::onBookingOutcome)
        viewModel.payLahPreAuthOutcome.observe(viewLifecycleOwner, this::onPayLahPreAuthOutcome)
        viewModel.advertisementsFetchOutcome.observe(
            viewLifecycleOwner,
            this::onAdvertisementOutcome
        )
        // The event-wrapped streams go through EventObserver, while the other outcomes are plain
        // LiveData, and several handlers clear theirs by posting null.
        viewModel.cancelResultEvent.observe(viewLifecycleOwner, EventObserver(this::onPromoOutcome))
        viewModel.promoResultEvent.observe(viewLifecycleOwner, EventObserver(this::onPromoResultOutcome))
        viewModel.insuranceOutcome.observe(viewLifecycleOwner, this::onInsuranceOutcome)
        viewModel.fareFetchOutcome.observe(viewLifecycleOwner, this::onFareOutcome)

        // collectLatest drops work for an older vehicle list when a newer one arrives; each
        // emission removes the previous markers and rebuilds the list, so stale vehicles do not
        // stay on the map.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchedVehicleStateFlow.collectLatest { listOfVehicleMatch ->
                removeCarMarkerIcon(nearbyMarkers)
                nearbyMarkers = arrayListOf()
                listOfVehicleMatch.forEach { vehicleMatch ->
                    addVehicleMarker(vehicleMatch)
                }
            }
        }

        // The cancel button does not cancel directly; it opens a confirmation dialog
        // (onFindVehicleClick).
        binding.btnCancel.setOnClickListener(this::onFindVehicleClick)

        (
                childFragmentManager.findFragmentById(IdResources.map_fragment) as SupportMapFragment
                )
            .also { map ->
                map.getMapAsync(this)
                // The map fragment goes through a child transaction right after its async map
                // request is registered.
                childFragmentManager
                    .beginTransaction()
                    .z(map)
                    .j()
            }

        val pickupRefId = getSearchingKey().pickupRefId
        // setUp must run before canSearchDrivers below, since that result decides which layout is
        // shown.
        viewModel.setUp(pickRef, pickupRefId, ref, getSearchingKey().bookingRequest)

        val doLaterBooking = viewModel.canSearchDrivers()

        binding.apply {
            // When canSearchDrivers() is true the search starts at once; otherwise only the
            // advance-booking layout is shown and neither the search nor the progress views
            // appear.
            if (doLaterBooking) {
                layoutAdvanceBooking.visibility = View.GONE
                searchingDrivers()
            } else {
                layoutAdvanceBooking.visibility = View.VISIBLE
                layoutSearchingProgress.visibility = View.GONE
                layoutSearchDone.visibility = View.GONE
            }
        }
    }

    /**
     * Puts a fresh opt-in fragment under the "OptIn" tag, replacing any one already in the
     * container, and passes it the booking request, vehicle types and pickup reference, with false
     * as its last argument.
     */
    private fun addOptInFragment() {
        val flow = getSearchingKey()
        binding.flOptIn.visibility = View.VISIBLE
        val fragment = OptInFragment.newInstance(
            flow.bookingRequest,
            flow.vehicleTypes,
            flow.pickupRefId,
            false
        )
        childFragmentManager
            .beginTransaction()
            .replace(IdResources.opt_in_container, fragment, "OptIn")
            .l()
    }

    /**
     * Starts one search attempt: the view model looks for nearby drivers and the two-minute timer
     * and progress bar restart.
     */
    private fun searchingDrivers() {
        viewModel.findNearbyDrivers()
        viewLifecycleOwner.lifecycleScope.launch {
            startSearchingCountDownTimer()
        }
    }


    /**
     * Shared failure path: below the retry limit the retry dialog is queued (retryPending),
     * otherwise the final no-driver dialog appears. The failure sound plays in both cases and sets
     * failedSoundPlayed.
     */
    private fun handleRetryBooking(showingNTAMode: Boolean = false) {
        if (searchCount < maxRetryCount) {
            retryPending = true
            Logger.tag("RetryBooking").log("retryBooking inside bookingOutcome ")
            retryBooking(showingNTAMode)
        } else {
            retryBookingLater()
        }
        playFailedSound()
    }

    /**
     * Shows the retry dialog unless another search dialog is already added or the fragment is
     * paused.
     */
    private fun retryBooking(showingNTATMode: Boolean) {
        Logger.tag("RetryBooking")
            .log("inside retryBooking ${retryDialog?.isAdded} x ${rideDialog?.isAdded} x $paused x $showingNTATMode")
        if (retryDialog?.isAdded == true) return
        if (rideDialog?.isAdded == true) return
        // While paused, retryPending stays true and onResume calls retryBooking again.
        if (!paused) {
            // When coming from the NTA path, surgeRetry is reset so a later fare result does not
            // reopen the ride-switch panel on its own.
            if (showingNTATMode) {
                Logger.tag("RetryBooking").log("isShowingNTAFlow set to false at fare outcome failure")
                surgeRetry = false
            }
            val message: String
            // The search-specific message is used only when drivers can be searched and this is
            // not an NTA retry; every other case gets the default text.
            message = if (viewModel.canSearchDrivers() && !showingNTATMode) {
                getString(AppStringIds.retry_searching_message)
            } else {
                getString(AppStringIds.retry_default_message)
            }
            // Cleared before the dialog is built so onResume does not show it a second time.
            retryPending = false
            retryDialog = SearchingForRideDialog.newInstance(
                message = message,
                title = getString(AppStringIds.retry_title),
                cancelText = getString(AppStringIds.retry_cancel),
                confirmText = getString(AppStringIds.retry_confirm),
                cancelTitle = getString(AppStringIds.ride_dialog_cancel_title),
                description = getString(AppStringIds.ride_dialog_description),
                onComfirm = ::onRetryConfirmed,
                onCancel = ::onRetryCancelled,
            )
            // The progress bar is switched to its done state first; if show throws (for example
            // after state is saved) the error is only printed and the dialog is not shown.
            try {
                hideSearchingDriverLoadingBar()
                retryDialog?.show(
                    childFragmentManager,
                    SearchingForRideDialog::class.java.name
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Confirming a retry recreates the booking, bumps searchCount and restarts the timer.
     * autoSearch becomes false, so the bar hides when this attempt's animation ends.
     */
    private fun onRetryConfirmed() {
        autoSearch = false
        hideViewSelectMeterRide()
        failedSoundPlayed = false
        viewModel.createBooking(false)
        searchCount++
        searchingDrivers()
        trackEvent(RetrySearchClickEvent())
    }

    /**
     * Declining a retry resets the NTA first-time pref to true and cancels with false; the
     * cancellation result arrives through cancelResultEvent and onPromoOutcome.
     */
    private fun onRetryCancelled() {
        failedSoundPlayed = false
        prefs.setFirstTimeShowNtaFlow(true)
        viewModel.cancelBooking(false)
    }

    /**
     * Final failure once searchCount reaches maxRetryCount; the only action offered closes the
     * screen through onNoDriverOkClicked.
     */
    private fun retryBookingLater() {
        try {
            hideSearchingDriverLoadingBar()
            startSingleOptionDialog(
                content = CdgZigDialogText(
                    title = getString(AppStringIds.no_driver_title),
                    image = DialogImage.noDriver,
                    button1 = getString(AppStringIds.no_driver_message)
                ),
                action = CdgZigDialogAction(
                    text = getString(AppStringIds.no_driver_button),
                    onClick = ::onNoDriverOkClicked,
                    confirmText = getString(AppStringIds.no_driver_confirm),
                ),
            )
        } catch (
            e: Exception
        ) {
            e.printStackTrace()
        }
    }

    private fun onNoDriverOkClicked() {
        trackEvent(NoDriverDismissEvent)
        navigator.exit()
    }

    /**
     * Shown when booking creation fails with RetryException; its only button exits through the
     * navigator.
     */
    private fun showMaximumRetryError() {
        val content = CdgZigDialogText(
            title = getString(AppStringIds.max_retry_title),
            button1 = getString(AppStringIds.max_retry_message),
        )
        val action = CdgZigDialogAction(
            text = getString(AppStringIds.max_retry_button),
            onClick = navigator::exit,
            confirmText = getString(AppStringIds.max_retry_confirm),
        )
        startSingleOptionDialog(
            content = content,
            action = action
        )
    }

    /**
     * Opens the keep-searching or cancel dialog; the confirm action only records keep-searching
     * analytics, while the cancel action cancels the booking.
     */
    private fun onFindVehicleClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        rideDialog = SearchingForRideDialog.newInstance(
            message = getString(AppStringIds.find_ride_message),
            title = getString(AppStringIds.find_ride_title),
            cancelText = getString(AppStringIds.find_ride_cancel),
            confirmText = getString(AppStringIds.find_ride_confirm),
            cancelTitle = getString(AppStringIds.ride_dialog_cancel_title),
            description = getString(AppStringIds.ride_dialog_description),
            onComfirm = ::onNoDriverCancel,
            onCancel = ::onNoDriverAction,
        )
        rideDialog?.run {
            try {
                show(childFragmentManager, SearchingForRideDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onNoDriverCancel() {
        trackEvent(KeepSearchingEvent)
        trackEvent(KeepSearchingClickEvent())
    }

    /**
     * Cancels with the view model's default argument, unlike onRetryCancelled, which passes false;
     * the NTA first-time pref is reset in both.
     */
    private fun onNoDriverAction() {
        trackEvent(CancelSearchingEvent())
        prefs.setFirstTimeShowNtaFlow(true)
        viewModel.cancelBooking()
    }

    // region -- callbacks --

    private fun showSearchingDriverLoadingBar() {
        // Resets progress to 0 so animateTo starts from the beginning, and keeps the comfort hint
        // once if loadingHintShown is set.
        binding.apply {
            progressNTA.progress = 0
            layoutSearchingProgress.visibility = View.VISIBLE
            tvSearchingHint.visibility = View.VISIBLE
            if (!loadingHintShown) {
                tvSearchingHint.text = getString(AppStringIds.searching_driver_hint)
            } else {
                loadingHintShown = false
            }
            layoutSearchDone.visibility = View.GONE
        }
    }

    /**
     * Fills the bar to 100 and cancels the animator; see animateTo for the callback that
     * cancelling triggers.
     */
    private fun hideSearchingDriverLoadingBar() {
        binding.apply {
            progressNTA.progress = 100
            progressAnimator?.cancel()
            layoutSearchingProgress.visibility = View.GONE
            layoutSearchDone.visibility = View.VISIBLE
        }
    }

    /**
     * Leaves the ride-switch panel and returns to the plain searching layout with the cancel
     * button and default hint.
     */
    private fun hideViewSelectMeterRide() {
        binding.layoutSelectMeterRide.lnSelectMeterRide.visibility = View.GONE
        binding.btnCancel.visibility = View.VISIBLE
        binding.layoutSearchingProgress.visibility = View.VISIBLE
        binding.tvSearchingHint.text = getString(AppStringIds.searching_driver_hint)
        binding.layoutSelectMeterRide.layoutRideOptions.visibility = View.GONE
    }

    /**
     * isNTAModeShowing reads this panel's visibility, so making lnSelectMeterRide visible here is
     * what marks NTA mode as showing.
     */
    private fun showViewSelectMeterRide() {
        binding.adsView.visibility = View.GONE
        binding.layoutSearchingProgress.visibility = View.GONE
        binding.flOptIn.visibility = View.GONE
        binding.layoutAdvanceBooking.visibility = View.GONE
        binding.layoutSelectMeterRide.lnSelectMeterRide.visibility = View.VISIBLE
        binding.layoutSearchDone.visibility = View.GONE
    }

    /**
     * After the comfort option is chosen, only the comfort card stays visible, and
     * loadingHintShown keeps this hint through the next showSearchingDriverLoadingBar.
     */
    private fun showViewSelectingComfortRide() {
        val t1 = binding.layoutSelectMeterRide
        binding.tvSearchingHint.visibility = View.VISIBLE
        t1.tvSwitchRide.visibility = View.GONE
        loadingHintShown = true
        binding.tvSearchingHint.text = getString(AppStringIds.selecting_comfort_ride_hint)
        t1.layoutMeterRide.layoutContainer.visibility = View.GONE
        t1.layoutComfortRide.layoutContainer.visibility = View.VISIBLE
        t1.layoutRideOptions.visibility = View.GONE
        binding.btnCancel.visibility = View.VISIBLE
    }

    /**
     * Opens the meter-versus-flat-fare panel after a fare result. It stops the progress animation
     * and hides the cancel button and close icon, so one of the two ride buttons must be used,
     * then fills the card.
     */
    private fun showViewSwitchingARide(
        iconVehicle: Int,
        title: String,
        time: String,
        flatFare: String,
        price: String,
        isFaster: Boolean,
        isSurgeMeterRide: Boolean,
        isDeSurgeMeterRide: Boolean,
        protectDesc: String
    ) {
        trackEvent(NamedEvent("nta"))
        // Records that the NTA flow has now been shown; the cancel paths set this pref back to
        // true.
        prefs.setFirstTimeShowNtaFlow(false)
        showViewSelectMeterRide()
        progressAnimator?.cancel()
        val substr = getString(AppStringIds.switch_to_comfort_ride)
        binding.btnCancel.visibility = View.GONE
        binding.layoutSelectMeterRide.apply {
            ivClose.visibility = View.GONE
            binding.tvSearchingHint.text = getString(AppStringIds.searching_driver_hint)
            tvSwitchRide.visibility = View.VISIBLE
            // Only the word "ComfortRIDE" inside the switch message is bolded.
            tvSwitchRide.text = boldWord(substr, "ComfortRIDE")
            layoutMeterRide.layoutContainer.visibility = View.VISIBLE
            layoutComfortRide.layoutContainer.visibility = View.VISIBLE
            layoutRideOptions.visibility = View.VISIBLE
            btnMeterRide.setOnClickListener(::onMeterRideClicked)
            btnComfortRide.setOnClickListener(::onComfortRideClicked)
        }
        bindComfortRideView(
            iconVehicle,
            title,
            time,
            flatFare,
            price,
            isFaster,
            isSurgeMeterRide,
            isDeSurgeMeterRide,
            protectDesc
        )
    }

    /**
     * Choosing the meter ride lowers the retry limit to 3 and turns off autoSearch. It recreates
     * the booking before confirming the meter ride, and restarts the search only if drivers can be
     * searched.
     */
    private fun onMeterRideClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        maxRetryCount = 3
        autoSearch = false
        hideViewSelectMeterRide()
        viewModel.createBooking(false)
        viewModel.confirmMeterRide()
        if (viewModel.canSearchDrivers()) {
            failedSoundPlayed = false
            searchingDrivers()
        }
    }

    /**
     * Choosing the flat fare turns on NTA mode and switches the request to a copy of the key's
     * booking request with promo code "FLAT-001". It then recreates the booking and reloads
     * insurance, which shows the comfort-protect view even after its first display.
     */
    private fun onComfortRideClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        showViewSelectingComfortRide()
        // The search restarts before the promo code and NTA mode are set below; createBooking is
        // issued afterwards.
        if (viewModel.canSearchDrivers()) {
            failedSoundPlayed = false
            Logger.tag("newFlatFare").d("current searching count :: ${searchCount}")
            searchingDrivers()
        }
        maxRetryCount = 3
        trackEvent(NamedEvent("nta_comfortRide_clicks"))
        viewModel.setNTAMode(true)
        viewModel.bookingRequest.value = getSearchingKey().bookingRequest.copy(
            promoCode = "FLAT-001"
        )
        binding.flOptIn.visibility = View.VISIBLE
        viewModel.createBooking(false)
        viewModel.getInsurance(true)

        lifecycleScope.launch {
        }
    }

    /**
     * Fills the meter-ride card; each badge is shown only when its flag is true, and the protect
     * icon is hidden when protectDesc is empty or only whitespace.
     */
    private fun bindComfortRideView(
        iconVehicle: Int,
        title: String,
        time: String,
        flatFare: String,
        price: String,
        isFaster: Boolean,
        isSurgeMeterRide: Boolean,
        isDeSurgeMeterRide: Boolean,
        protectDesc: String
    ) {
        binding.layoutSelectMeterRide.layoutMeterRide.apply {
            ivVehicle.setImageResource(iconVehicle)
            tvTitle.text = title
            tvTime.text = time
            tvFlatFare.text = flatFare
            tvPrice.text = price

            tvFasterMeterRide.visibility = if (isFaster) View.VISIBLE else View.GONE
            flSurgeMeterRide.visibility = if (isSurgeMeterRide) View.VISIBLE else View.GONE
            flDeSurgeMeterRide.visibility = if (isDeSurgeMeterRide) View.VISIBLE else View.GONE
            ivComfortProtectMeterRide.visibility = if (protectDesc.isBlank()) View.GONE else View.VISIBLE
        }

    }

    /**
     * Booking-creation results: Progress toggles the blocking overlay, and Success restarts the
     * ripple and clears surgeRetry.
     */
    private fun onSearchOutcome(outcome: Outcome<*>?) {
        when (outcome) {
            is Outcome.Progress -> {
                binding.flCreateBooking.visibility = if (outcome.loading) View.VISIBLE else View.GONE
            }

            is Outcome.Success<*> -> {
                mapRipple.startRippleAnimation()
                binding.flCreateBooking.visibility = View.GONE
                if (surgeRetry) {
                    surgeRetry = false
                }
            }

            is Outcome.Failure -> {
                binding.flCreateBooking.visibility = View.GONE
                // RetryException shows the maximum-retry dialog, and any other failure shows its
                // message and closes the screen.
                if (outcome.e is RetryException) {
                    showMaximumRetryError()
                } else {
                    showErrorAndClose(outcome.e.message)
                }
            }

            is Outcome.NetworkFailure -> {
                binding.flCreateBooking.visibility = View.GONE
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            else -> {}
        }
    }

    /**
     * Payment failures show only the first element of the parsed error pair.
     */
    private fun onPaymentOutcome(outcome: PaymentOutcome?) {
        when (outcome) {
            is PaymentOutcome.Failure -> {
                showError(errorHelper.parseError(outcome.e).first)
            }

            is PaymentOutcome.NetworkFailure -> {
                showError(errorHelper.parseError(outcome.e).first)
            }
            else -> {}
        }
    }


    /**
     * A successful pre-auth needing a trip reason shows TripReasonMandatoryDialog, with the tag
     * lookup keeping it to one instance.
     */
    private fun onPreAuthOutcome(outcome: Outcome<*>?) {
        when (outcome) {
            is Outcome.Success -> {
                if (outcome.data is PreAuthResult.TripReasonMandatory) {
                    val simpleName = TripReasonMandatoryDialog::class.java.simpleName
                    if (childFragmentManager.findFragmentByTag(simpleName) == null) {
                        try {
                            TripReasonMandatoryDialog.newInstance().show(childFragmentManager, simpleName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            is Outcome.Failure -> {
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            is Outcome.NetworkFailure -> {
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            else -> {}
        }

        // Posting null clears the outcome so it is not handled again when the observer
        // re-attaches; the null lands in the else branch and does nothing.
        viewModel.preAuthOutcome.postValue(null)
    }

    private fun onErrorOutcome(outcome: Outcome<*>?) {
        when (outcome) {
            is Outcome.Failure -> {
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            is Outcome.NetworkFailure -> {
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            else -> {}
        }
    }

    /**
     * A fare that differs from viewModel.lastFare asks the user to accept it: accepting stores it
     * as the last fare and recreates the booking, declining exits. An equal fare recreates the
     * booking at once.
     */
    private fun onFlatFareOutcome(value: String?) {
        if (value == null) return
        if (viewModel.lastFare != value) {
            Logger.tag("newFlatFareValue").log("showing newFlatFare Dialog")
            // The tag lookup prevents a second fare dialog when several fare values arrive in a
            // row.
            if (isAdded && childFragmentManager.findFragmentByTag("FlatFareChangedDialog") == null) {
                val dialog = FlatFareChangedDialog(
                    context = requireContext(),
                    amount = value,
                    acceptCallback = {
                        acceptFlatFare(value)
                    },
                    declineCallback = navigator::exit
                )
                try {
                    dialog.show(childFragmentManager, "FlatFareChangedDialog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            Logger.tag("newFlatFareValue").d("onAcceptFlatFareChanged called")
            viewModel.createBooking(false)
        }
        // Clearing the value lets the same amount trigger the check again later; the null returns
        // at the first line.
        viewModel.newFlatFare.postValue(null)
    }

    private fun acceptFlatFare(value: String) {
        viewModel.setLastFare(value)
        viewModel.createBooking(false)
    }

    /**
     * Observes cancelRequestOutcome: on success it sends funnel category 9 for the cancelled
     * request and then tells the view model the cancellation has been reported.
     */
    private fun onBookingRequestOutcome(outcome: Outcome<*>?) {
        when (outcome) {
            is Outcome.Success -> {
                val booking = outcome.data as BookingRequest
                trackBookingRequest(booking)
                // For IMMEDIATE jobs the date is the current local time as 14 digits in the form
                // ddMMyyyyHHmmss; other job types pass advancePickupTime as it is.
                val fw = BookingFunnelEvent(
                    category = 9,
                    productType = booking.vehicleTypeId,
                    productId = booking.productId,
                    voucherCode = booking.promoCode,
                    paymentMode = booking.paymentMode.toString(),
                    tripTag = booking.tripType,
                    from = booking.pickupAddressString,
                    to = booking.destinationAddressString,
                    tripId = booking.refId,
                    date = if ("IMMEDIATE" == booking.jobType) LocalDateTime.now()
                        .format(DateTimeFormatter.ofPattern("ddMMyyyyHHmmss")) else booking.advancePickupTime,
                    fromRef = booking.pickupAddressReference,
                    toRef = booking.destinationAddressReference,
                    isSurgeIndicator = viewModel.getFlatFareSurgeInd(booking.vehicleTypeId)
                )
                EventBus.getDefault().l(fw)
                viewModel.sendEventCancelBookingFinish()
            }

            else -> {}
        }
    }

    /**
     * Observes bookingRequestOutcome: IMMEDIATE jobs get funnel category 7 and all others 8. Price
     * range, surge, multi-stop and favourite flags are included before the view model is told the
     * booking was requested.
     */
    private fun onBookingRequestLater(outcome: Outcome<*>?) {
        when (outcome) {
            is Outcome.Success -> {
                val booking = outcome.data as BookingRequest
                val fw = BookingFunnelEvent(
                    category = if ("IMMEDIATE" == booking.jobType) 7 else 8,
                    productType = booking.vehicleTypeId,
                    productId = booking.productId,
                    voucherCode = booking.promoCode,
                    paymentMode = booking.paymentMode.toString(),
                    tripTag = booking.tripType,
                    from = booking.pickupAddressString,
                    to = booking.destinationAddressString,
                    tripId = booking.refId,
                    date = if ("IMMEDIATE" == booking.jobType) LocalDateTime.now()
                        .format(DateTimeFormatter.ofPattern("ddMMyyyyHHmmss")) else booking.advancePickupTime,
                    fromRef = booking.pickupAddressReference,
                    toRef = booking.destinationAddressReference,
                    netPriceL = viewModel.getPriceL(booking.vehicleTypeId),
                    netPriceH = viewModel.getPriceH(booking.vehicleTypeId),
                    isSurgeIndicator = viewModel.getFlatFareSurgeInd(booking.vehicleTypeId),
                    isMultipleLocation = booking.intermediateReferenceId != null,
                    isFavLocation = viewModel.includeFavorite,
                    productDescription = viewModel.vehicleTypeDescription,
                )
                EventBus.getDefault().l(fw)
                viewModel.onBookingRequested()
            }
            else -> {}
        }
    }

    /**
     * Handles the cancellation result stream; loading stops the ripple and covers the screen with
     * the create-booking overlay.
     */
    private fun onPromoOutcome(outcome: Outcome<*>) {
        when (outcome) {
            is Outcome.Progress -> {
                if (outcome.loading) {
                    mapRipple.stopRippleAnimation()
                    binding.flCreateBooking.visibility = View.VISIBLE
                } else {
                    binding.flCreateBooking.visibility = View.GONE
                }
            }

            is Outcome.Success -> {
                Logger.info("promoreturn = ${outcome.data}")
                showToast(getString(AppStringIds.cancel_success))
                //Reload booking status
                (activity as? ViewUtilProvider)?.checkForBookings()
                // Done exits at once; WithMessage shows an information dialog, and its click
                // (onInformationClicked) exits as well.
                when (val result = outcome.data as SearchingViewModel.ActionResult) {
                    SearchingViewModel.ActionResult.Done -> {
                        navigator.exit()
                    }

                    is SearchingViewModel.ActionResult.WithMessage -> {
                        InformationDialogFragment.newInstance(
                            title = getString(AppStringIds.info_dialog_title),
                            message = result.message,
                            blue_btn_txt = getString(AppStringIds.info_dialog_button)
                        ).run {
                            try {
                                show(
                                    childFragmentManager,
                                    InformationDialogFragment::class.java.name
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }
            }

            is Outcome.Failure -> {
                Logger.e(outcome.e)
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            is Outcome.NetworkFailure -> {
                Logger.e(outcome.e)
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            else -> {}
        }
    }

    /**
     * A non-empty string from the promo result is shown as an error whose button leaves the screen
     * with the result; an empty string leaves directly.
     */
    private fun onPromoResultOutcome(outcome: Outcome<*>) {
        when (outcome) {
            is Outcome.Progress -> {
                if (outcome.loading) {
                    binding.flCreateBooking.visibility = View.VISIBLE
                } else {
                    binding.flCreateBooking.visibility = View.GONE
                }
            }

            is Outcome.Success -> {
                val valueResult = outcome.data as String
                Logger.info("promoreturn = $valueResult")

                if (valueResult.isNotEmpty()) {
                    showErrorWithCustomCallback(
                        errorMessage = valueResult,
                        btnText = getString(AppStringIds.promo_error_button),
                        btnCallback = ::retryAfterPromo
                    )
                } else {
                    finishOrGoBack(returnWithResult = true)
                }
            }

            is Outcome.Failure -> {
                Logger.e(outcome.e)
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            is Outcome.NetworkFailure -> {
                Logger.e(outcome.e)
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            else -> {}
        }
    }

    private fun retryAfterPromo() {
        finishOrGoBack(returnWithResult = true)
    }

    /**
     * Removes the back listener before navigating. The booking request is returned under this
     * class's name only when asked and the view model agrees; otherwise it is a plain back
     * navigation.
     */
    private fun finishOrGoBack(returnWithResult: Boolean) {
        removeOnBackPressedListener()
        if (returnWithResult && viewModel.shouldReturnResult()) {
            goBack(SearchingFragment::class.java.name, viewModel.bookingRequest)
        } else {
            goBack()
        }
    }


    /**
     * Shows comfort-protect state from loaded insurance, then posts null so the same entity is not
     * applied again.
     */
    private fun onInsuranceOutcome(outcome: Outcome<*>?) {
        when (outcome) {
            is Outcome.Success -> {
                val entity = outcome.data as InsuranceEntity
                showComfortProtectState(entity)
            }

            is Outcome.Failure -> {
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            is Outcome.NetworkFailure -> {
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            else -> {
                // do nothing
            }
        }
        viewModel.insuranceOutcome.postValue(null)
    }

    /**
     * Fare fetched during the NTA path. A visible panel always refreshes it; a surging fare opens
     * it only when surgeRetry is set; otherwise surgeRetry is cleared and a normal retry runs.
     */
    private fun onFareOutcome(outcome: Outcome<*>?) {
        when (outcome) {
            is Outcome.Success -> {
                val showNTATFlow = if (isNTAModeShowing()) {
                    Logger.tag("RetryBooking")
                        .log("fareFetchOutcome decision update the fare, not sure if surging or not")
                    true
                } else if (viewModel.isSurgeIndicator) {
                    Logger.tag("RetryBooking").log("fareFetchOutcome decision 1")
                    surgeRetry
                } else {
                    Logger.tag("RetryBooking").log("fareFetchOutcome decision sure false")
                    surgeRetry = false
                    false
                }
                Logger.tag("RetryBooking").log("shouldTriggerNTAFlow $showNTATFlow")
                if (showNTATFlow) {
                    // The original fare becomes the last accepted fare, so a later
                    // onFlatFareOutcome with the same value recreates the booking without asking.
                    viewModel.setLastFare(viewModel.fareOriginal)
                    Logger.tag("RetryBooking")
                        .log("retryBooking inside fareFetchOutcome Success showing NTA")
                    val et = (outcome.data as FareResponse).estimatedTime
                    val sKey = getSearchingKey()
                    // Bookings with a child seat load the child fare list and use the child
                    // vehicle icon. In both branches the price shows as "$" plus fareOriginal,
                    // e.g. "25.50" gives "$25.50", and the time as the estimated time plus a
                    // suffix.
                    if (sKey.hasChild) {
                        viewModel.getListFareWithChild()
                        showViewSwitchingARide(
                            AppDrawableIds.ic_vehicle_with_child,
                            viewModel.fareDescription,
                            "$et ${getString(AppStringIds.estimated_time_suffix)}",
                            viewModel.fareRemarks,
                            "$${viewModel.fareOriginal}",
                            false,
                            viewModel.isSurgeIndicator,
                            viewModel.isDeSurgeIndicator,
                            viewModel.protectDesc
                        )
                    } else {
                        showViewSwitchingARide(
                            AppDrawableIds.ic_vehicle_default,
                            viewModel.fareDescription,
                            "$et ${getString(AppStringIds.estimated_time_suffix)}",
                            viewModel.fareRemarks,
                            "$${viewModel.fareOriginal}",
                            viewModel.isSurgeIndicator,
                            viewModel.isSurgeIndicator,
                            viewModel.isDeSurgeIndicator,
                            viewModel.protectDesc
                        )
                    }
                } else {
                    Logger.tag("RetryBooking")
                        .log("retryBooking inside fareFetchOutcome Success showing retry")
                    handleRetryBooking()
                }
            }

            is Outcome.Failure -> {
                Logger.tag("RetryBooking")
                    .log("retryBooking inside fareFetchOutcome Failure :: ${surgeRetry && viewModel.isSurgeIndicator} ")
                // A failed fare fetch marks the retry as NTA only when surgeRetry and the surge
                // indicator are both true, which clears surgeRetry in retryBooking.
                handleRetryBooking(surgeRetry && viewModel.isSurgeIndicator)
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Final booking result: a successful match confirms the booking, sends analytics and opens the
     * active-booking screen with the key's trip data.
     */
    private fun onBookingOutcome(outcome: Outcome<*>?) {
        Logger.log("BookingOutcome :: $outcome")
        when (outcome) {
            is Outcome.Success<*> -> {
                mapRipple.stopRippleAnimation()
                val result = outcome.data as BookingResult
                if (result.successful) {
                    viewModel.setBookingConfirmed(true)

                    if (isNTAModeShowing()) {
                        hideViewSelectMeterRide()
                    }
                    EventBus.getDefault().l(
                        BookingAnalyticsEvent(
                            value1 = "booking - driver found",
                        )
                    )
                    trackEvent(DriverFoundEvent(emptyMap()))
                    val bookingKey = ActiveBookingKey()
                    // A missing reference id falls back to an empty string; the trip counts as
                    // instant only when there is neither a destination nor an intermediate stop.
                    navigator.navigateTo(
                        bookingKey.create(
                            referenceId = result.bookingDetailsEntity?.referenceId ?: "",
                            result = result,
                            from = getSearchingKey().pickup,
                            to = getSearchingKey().destination,
                            multiStops = getSearchingKey().intermediateStop,
                            bookingRequest = viewModel.currentBookingRequest() ?: getSearchingKey().bookingRequest,
                            mdtIds = getSearchingKey().vehicleTypes,
                            odrdTripId = viewModel.currentBookingRequest()?.odrdTripId
                                ?: getSearchingKey().odrdTripId,
                            vehicleDescription = getSearchingKey().vehicleDescription,
                            vehicleCategory = result.bookingDetailsEntity?.vehicleCategory,
                            vehicleModel = result.bookingDetailsEntity?.vehicleModel,
                            vehicleCompany = result.bookingDetailsEntity?.vehicleCompany,
                            isInstantJob = getSearchingKey().destination == null && getSearchingKey().intermediateStop == null,
                            isFromSearching = true,
                        )
                    )

                    (viewModel.bookingRequestOutcome.value as? Outcome.Success)?.apply {
                        trackBookingLater(this.data as BookingRequest)
                    }
                    trackEvent(
                        ConfirmedFareEvent(
                            netPriceH = result.bookingDetailsEntity?.fareUpper,
                            netPriceL = result.bookingDetailsEntity?.fareLower,
                        )
                    )
                    trackEvent(NamedEvent("confirmed_rides"))
                } else {
                    // A vip result still marks the booking confirmed and shows
                    // BookingStillInProgressDialog at most once, using the "bookingInProgress" tag
                    // in the parent manager. Its confirm returns to the root through
                    // onBookingInProgressConfirmed.
                    if (result.vip) {
                        viewModel.setBookingConfirmed(true)
                        val dialog = BookingStillInProgressDialog.newInstance(
                            this, result.message
                        )

                        progressDialog?.run {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                        if (parentFragmentManager.findFragmentByTag("bookingInProgress") == null) {
                            try {
                                dialog.show(parentFragmentManager, "bookingInProgress")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            (viewModel.bookingRequestOutcome.value as? Outcome.Success)?.apply {
                                trackBookingLater(this.data as BookingRequest)
                            }
                            playMatchedSound()
                        }
                    } else {
                        viewLifecycleOwner.lifecycleScope.launch {
                        }
                    }
                    // Only unsuccessful results are cleared here; a successful one stays as the
                    // current value.
                    viewModel.bookingOutcome.postValue(null)
                }
            }

            is Outcome.NetworkFailure -> {
                // A network failure only shows a toast and stops the ripple; the search screen
                // stays open.
                showToast(outcome.e.message)
                mapRipple.stopRippleAnimation()
            }

            is Outcome.Failure -> {
                viewLifecycleOwner.lifecycleScope.launch {
                }
            }

            else -> {}
        }
    }

    /**
     * The PAYLAH_PREAUTH_FAILED code is replaced by localized title and message strings; any other
     * error shows its parsed pair.
     */
    private fun onPayLahPreAuthOutcome(outcome: Outcome<*>?) {
        when (outcome) {
            is Outcome.Failure -> {
                val error = errorHelper.parseError(outcome.e)
                if (error.first == "PAYLAH_PREAUTH_FAILED") {
                    showErrorWithTitle(
                        getString(AppStringIds.paylah_preauth_failed_title),
                        getString(AppStringIds.paylah_preauth_failed_message)
                    )
                } else {
                    showErrorWithTitle(error.first, error.second)
                }
            }

            is Outcome.NetworkFailure -> {
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            else -> {}
        }
    }

    /**
     * Successful ad loads need no handling here; only failures produce an error dialog.
     */
    private fun onAdvertisementOutcome(outcome: Outcome<*>?) {
        when (outcome) {
            is Outcome.Success -> {
            }

            is Outcome.Failure -> {
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            is Outcome.NetworkFailure -> {
                errorHelper.parseError(outcome.e).run {
                    showErrorWithTitle(first, second)
                }
            }

            else -> {}
        }
    }


    // endregion
    //
    // region -- business logic --
    @Subscribe
    fun onEvent(event: CancellationNoticeEvent) {
        // launchWhenStarted holds the NTA decision until the fragment is at least started, so no
        // dialog or panel change runs while it is in the background.
        lifecycleScope.launchWhenStarted {
            handleNTAFlow(event.shouldKickInNTAFlow)
        }
    }

    @Subscribe
    fun onEvent(event: AdClickEvent) {
        // The ad link is opened only once the fragment is started.
        lifecycleScope.launchWhenStarted {
            openLink(event.adsId, event.actionUrl)
        }
    }


    /**
     * One search attempt lasts two minutes: 60 * 2 * 1000 = 120000 ms, with a 1000 ms tick that
     * does nothing. onFinish only stops the ripple, and a fresh call cancels the previous timer
     * first.
     */
    private fun startSearchingCountDownTimer() {
        countDownTimer?.cancel()
        // The current binding is captured so the end callback refers to this view's progress bar.
        val localBinding = binding
        showSearchingDriverLoadingBar()
        countDownTimer = object : CountDownTimer(60 * 2 * 1000.toLong(), 1000) {
            override fun onTick(untilFinished: Long) {

            }

            override fun onFinish() {
                mapRipple.stopRippleAnimation()
            }
        }.start()
        // Max and target both equal 120000 and the duration is 120000 ms, so progress grows by
        // about 1000 units per second, e.g. 60000 (half) after one minute.
        localBinding.progressNTA.max = 60 * 2 * 1000
        animateTo(
            m = localBinding.progressNTA,
            progressTo = (60 * 2 * 1000).toLong(),
            doOnEnd = {
                onLoadingProgress(localBinding, (60 * 2 * 1000).toLong(), it)
            }
        )
    }

    /**
     * Animates the bar's "progress" property from its current value to progressTo, with progressTo
     * also used as the duration in milliseconds.
     */
    private fun animateTo(
        m: MaterialProgressBar,
        progressTo: Long,
        doOnEnd: (Animator) -> Unit,
    ) {
        progressAnimator = ObjectAnimator.ofInt(m, "progress", m.progress, progressTo.toInt())
        progressAnimator?.apply {
            duration = progressTo
            start()
            // On Android, cancel() also delivers onAnimationEnd, so doOnEnd runs when the
            // animation is cancelled as well as when it completes.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    doOnEnd(animation)
                }
            })
        }
    }

    private fun onLoadingProgress(
        localBinding: FragmentSearchingBinding,
        l: Long,
        it: Animator,
    ) {
        Logger.tag("LoadingAnimator")
            .log("progress : ${localBinding.progressNTA.progress} x $l")
        // While autoSearch is true the bar stays as it is at the end; after a manual retry or a
        // meter-ride choice it switches to the done state.
        if (!autoSearch) {
            hideSearchingDriverLoadingBar()
        }
    }

    private fun trackBookingRequest(booking: BookingRequest) {
        trackEvent(BookingRequestEvent(buildAnalyticsParams(booking)))
    }


    private fun trackBookingLater(booking: BookingRequest) {
        trackEvent(BookingConfirmedEvent(buildAnalyticsParams(booking)))

    }

    /**
     * Analytics map for a booking: price bounds that are missing or not numeric count as 0, and
     * netPrice is their mean, e.g. L 10.0 and H 14.0 give 12.0. Missing address, promo, points and
     * trip-tag values become empty strings.
     */
    private fun buildAnalyticsParams(booking: BookingRequest): Map<String, Any?> {
        val netPriceL = viewModel.getPriceL(booking.vehicleTypeId)?.toFloatOrNull() ?: 0F
        val netPriceH = viewModel.getPriceH(booking.vehicleTypeId)?.toFloatOrNull() ?: 0F
        val isSurgeIndicator = viewModel.getFlatFareSurgeInd(booking.vehicleTypeId)
        return mapOf(
            Pair("startAddrRef", booking.pickupAddressReference),
            Pair("endAddrRef", booking.destinationAddressReference ?: ""),
            Pair("endAddrRef2", booking.intermediateAddressString ?: ""),
            Pair("productType", booking.run { viewModel.vehicleTypeDescription }),
            Pair("fareType", booking.productId),
            Pair("netPrice", (netPriceH + netPriceL) / 2),
            Pair("isSurge", isSurgeIndicator),
            Pair("netPriceL", netPriceL),
            Pair("netPriceH", netPriceH),
            Pair("multipleLocation", booking.intermediateReferenceId != null),
            Pair("favLocation", viewModel.includeFavorite),
            Pair("promoCode", booking.promoCode ?: ""),
            Pair("zigPoints", booking.cabPointsValue ?: ""),
            Pair("paymentMode", booking.paymentMode.toString()),
            Pair("tripTag", booking.tripType ?: ""),
            Pair("tripID", booking.refId)
        )
    }

    /**
     * failedSoundPlayed is set before playing, so handleNTAFlow treats the failure as handled even
     * if playback throws; playback errors are only logged.
     */
    private fun playFailedSound() {
        failedSoundPlayed = true
        try {
            failedRingtone.play()
        } catch (x: Exception) {
            Logger.e(x)
        }
    }

    private fun playMatchedSound() {
        try {
            matchedRingtone.play()
        } catch (x: Exception) {
            Logger.e(x)
        }
    }

    /**
     * Only the first call updates the view unless the view model is in NTA mode; the view shows
     * only when comfort protect is enabled in the entity.
     */
    private fun showComfortProtectState(entity: InsuranceEntity) {
        if (!showComfortProtect && !viewModel.isInNTAMode()) return

        showComfortProtect = false
        binding.apply {
            if (entity.comfortProtectEnabled) {
                comfortProtectView.visibility = View.VISIBLE
            } else {
                comfortProtectView.visibility = View.GONE
            }
        }
    }

    /**
     * When the map is not ready addMarker is not called, so the vehicle is neither drawn nor
     * tracked.
     */
    private fun addVehicleMarker(match: VehicleMatch) {
        val marker = googleMap?.addMarker(
            CarMarkerFactory.createCarMarker(requireContext())
                .c0(match.heading)
                .position(LatLng(match.lat, match.lng))
        )
        if (marker != null) {
            nearbyMarkers.add(marker)
        }
    }

    /**
     * Handles every marker in the given list; the caller then replaces nearbyMarkers with a new
     * empty list.
     */
    private fun removeCarMarkerIcon(makerList: ArrayList<Marker>) {
        makerList.forEach {
            it.g()
        }
    }

    // endregion

    private fun openLink(adsId: String, actionUrl: String) {
        // An empty URL opens no tab, but the click is still reported to the view model below.
        context?.let {
            if (actionUrl.isNotEmpty()) {
                CustomTabsIntent.Builder()
                    .run {
                        c(CustomTabColorScheme.create(it))
                        this
                    }
                    .build()
                    .run {
                        launchUrl(it, Uri.parse(actionUrl))
                    }
            }
        }

        viewModel.sendAdClick(adsId)
    }

    /**
     * Any exception from reaching the overlay view, e.g. when the map becomes ready after the view
     * is gone, is swallowed.
     */
    private fun hideOverlay() {
        try {
            binding.viewOpacity.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    /**
     * NTA mode counts as showing exactly when the meter-ride panel is visible; if the binding
     * cannot be read this returns false after logging.
     */
    private fun isNTAModeShowing(): Boolean {
        return try {
            binding.layoutSelectMeterRide.lnSelectMeterRide.visibility == View.VISIBLE
        } catch (e: Exception) {
            Logger.tag("isNTAModeShowing").e(e)
            false
        }
    }

    private fun unMaskFS() {
        FS.unmask(binding.tvSearchingInfo)
    }

    /**
     * The search data is the parcelable under "key": on SDK levels above 33 the typed
     * getParcelable overload is used, below that a safe cast. checkNotNull throws
     * IllegalStateException when it is missing or of another type.
     */
    private fun getSearchingKey(): SearchingKey {
        val bundle = requireArguments
        val key = if (Build.VERSION.SDK_INT > 33) {
            bundle.getParcelable("key", SearchingKey::class.java)
        } else {
            bundle.getParcelable<Parcelable>("key") as? SearchingKey
        }
        return checkNotNull(key)
    }

    /**
     * First step of the NTA trigger: insurance is loaded, and its boolean result decides what
     * happens next in onFindVehicleClickResult.
     */
    private fun getDataFetchFare() {
        viewModel.getInsurance(true, ::onFindVehicleClickResult)
    }

    /**
     * With insurance loaded the fare is fetched, and its result reaches onFareOutcome; otherwise
     * the normal retry path runs.
     */
    private fun onFindVehicleClickResult(result: Boolean) {
        if (result) {
            viewModel.fetchFare(false, true)
        } else {
            Logger.tag("RetryBooking")
                .log("retryBooking inside getInsurance Failure")
            handleRetryBooking()
        }
    }

    /**
     * Reaction to a cancellation notice. When NTA is wanted and the panel is not showing, the
     * timer stops, the failure sound plays, and insurance and then the fare are fetched. Otherwise
     * any progress dialog closes and a retry is considered.
     */
    private fun handleNTAFlow(kickInNTAFlow: Boolean) {
        if (kickInNTAFlow && !isNTAModeShowing()) {
            Logger.tag("newFlatFare").d(" from cancelation noti . Triggered NTA Flow")
            countDownTimer?.cancel()
            // Example: a notice during the first search (searchCount 1) sets surgeRetry true;
            // after one retry (searchCount 2) it is false, so a surging fare then goes to the
            // retry dialog.
            surgeRetry = searchCount == 1
            getDataFetchFare()
            playFailedSound()
        } else {
            progressDialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }

            Logger.tag("newFlatFare").log(" from cancelation noti x ${binding.flCreateBooking.visibility == View.GONE} x ${!failedSoundPlayed} && $searchCount")
            // A retry happens only when no booking creation is in progress and this failure has
            // not already played the failure sound.
            if (binding.flCreateBooking.visibility == View.GONE && !failedSoundPlayed) {
                handleRetryBooking()
            }
        }
    }

    /**
     * Exits after the information dialog that follows a cancellation with a message.
     */
    override fun onInformationClicked() {
        navigator.exit()
    }

    /**
     * Returns to the navigation root when the booking-in-progress dialog is confirmed.
     */
    override fun onBookingInProgressConfirmed() {
        navigator.backToRoot()
    }


}
