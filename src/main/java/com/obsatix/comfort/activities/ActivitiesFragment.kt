/*
 * Shows the activities screen as a Compose fragment that lists in-progress and history trips and
 * routes taps on them to booking, tracking or trip-detail screens. The selection state (view type,
 * filter, month) lives in a view model, and the composable reloads whenever one of those three
 * values changes. Taps that need booking data ask the view model to fetch it. The answer comes
 * back as a one-off event collected in onViewCreated, which then navigates or shows an error
 * toast. A second collector mirrors the loading flag into the loading dialog, and a redispatch
 * fragment result forces a reload.
 */
package com.obsatix.comfort.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.activities.compose.ActivitiesContent
import com.obsatix.comfort.activities.helper.buildViewTabs
import com.obsatix.comfort.activities.helper.getPickUpTimeMillis
import com.obsatix.comfort.activities.helper.isWithinBookingWindow
import com.ralrivio.ngp.car_ride_ui.util.extensions.toBookingArgs
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.analytics.fullstory.EventViewTripDetails
import com.ralrivio.analytics.fullstory.screen.ActivityTripDetailsScreenName
import com.ralrivio.analytics.fullstory.screen.HistoryAllActivitiesScreenName
import com.ralrivio.analytics.fullstory.screen.InProgressAllActivitiesScreenName
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ActivityServiceType
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.extension.formatTwoDecimals
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.util.orEmpty
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalyticsImpl
import com.fullstory.FS
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ActivitiesFragment : BaseComposeFragment() {

    /**
     * Scoped to the host activity through ownerProducer, so selection and saved scroll positions
     * outlive this fragment's view and instance and are kept while the activity lives.
     */
    private val viewModel by viewModel<ActivitiesViewModel>(
        ownerProducer = { requireActivity() },
    )

    /**
     * Returns a snapshot of the state at call time and is not observed, so callbacks always act on
     * the latest selection without recomposing.
     */
    private val viewState: ActivitiesViewState
        get() = viewModel.viewState.value

    private val navMap: ComfortNavMap by inject()
    private val activityRoute by lazy { navMap.activityRoute }
    private val args: ActivitiesFragmentArgs by navArgs()
    /**
     * Created lazily and given trackEvent as a function reference, so cancellation analytics are
     * sent through the same tracking call as the rest of this screen.
     */
    private val cancellationAnalytics: CancellationAnalytics by lazy { CancellationAnalyticsImpl(::trackEvent) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not per view, so navigation arguments are not reapplied
        // when the view is rebuilt from the back stack; shouldApplyArgs is passed on for the view
        // model to act on.
        loadActivities()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so notification state is also refreshed when the user comes back
        // to this screen from another one.
        viewModel.refreshNotificationState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tags the root view with the unmask class, so the session recording library captures this
        // screen's content instead of masking it.
        unmasked()

        // Bound to viewLifecycleOwner, so the listener is removed with the view, and a result
        // posted while the view is gone is held until a new view registers again.
        parentFragmentManager.setFragmentResultListener(
            REQUEST_KEY_REDISPATCH_JOB_DETECTED,
            viewLifecycleOwner,
        ) { requestKey, bundle ->
            onRedispatchResult(requestKey, bundle)
        }

        // repeatOnLifecycle stops collecting when the fragment drops below STARTED and restarts it
        // on return, so navigation is never attempted while the screen is in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collectLatest { event ->
                    when (event) {
                        is ActivitiesViewEvent.ConfirmedBookingFound -> {
                            // A null refId does not block navigation; it is passed on through
                            // orEmpty.
                            val ref = event.bookingDetail.refId.orEmpty()

                            activityRoute.toActiveBooking(
                                ActiveBookingArgs(
                                    bookingReferenceId = ref,
                                    jobType = event.bookingDetail.jobType,
                                    confirmationDateTime = event.bookingDetail.confirmationDateTime,
                                ),
                            )
                        }

                        is ActivitiesViewEvent.NoDriverBookingFound ->
                            activityRoute.toRepeatBooking(event.bookingDetail.toBookingArgs())

                        is ActivitiesViewEvent.PendingBookingFound ->
                            navigateToSearching(event.payload, event.bookingDetail)

                        is ActivitiesViewEvent.Error ->
                            showErrorToast(event.throwable)
                    }
                }
            }
        }

        // Each emitted state shows or hides the dialog to match isLoading; collectLatest means
        // only the newest state matters.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collectLatest { state ->
                    if (state.isLoading) {
                        showLoadingDialog()
                    } else {
                        hideLoadingDialog()
                    }
                }
            }
        }
    }

    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewState.collectAsState()

        // Keyed on Unit, so it runs once each time this content enters composition, which includes
        // every recreation of the view.
        LaunchedEffect(Unit) {
            viewModel.trackAutonomousVehicleView()
        }

        // Trigger load when view type, filter or month changes
        LaunchedEffect(state.selectedView, state.selectedFilter, state.selectedMonth) {
            // Also fires on first composition, which gives the initial load. It passes force =
            // false, unlike pull-to-refresh and the redispatch result, which both pass true.
            reloadActivities(showLoading = false)
        }

        // The index and offset from state are read only when the list state is first created, so
        // later state changes do not scroll an existing list.
        val inProgressListState = rememberLazyListState(
            initialFirstVisibleItemIndex = state.inProgressScrollIndex,
            initialFirstVisibleItemScrollOffset = state.inProgressScrollOffset,
        )
        val historyListState = rememberLazyListState(
            initialFirstVisibleItemIndex = state.historyScrollIndex,
            initialFirstVisibleItemScrollOffset = state.historyScrollOffset,
        )

        // Save scroll positions when leaving the composition
        DisposableEffect(Unit) {
            // Saves both lists' positions into the activity-scoped view model when the content
            // leaves composition, so the rememberLazyListState calls above can restore them next
            // time.
            onDispose {
                viewModel.updateScrollPosition(
                    inProgressIndex = inProgressListState.firstVisibleItemIndex,
                    inProgressOffset = inProgressListState.firstVisibleItemScrollOffset,
                    historyIndex = historyListState.firstVisibleItemIndex,
                    historyOffset = historyListState.firstVisibleItemScrollOffset,
                )
            }
        }

        Column(
            modifier = Modifier.statusBarAware(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.activities_header_title),
                modifier = Modifier
                    .padding(MaterialTheme.getSpacing().medium)
                    .testIdTag(stringResource(R.string.test_id_lbl_activities)),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.displayMedium,
            )

            // onTabClick reports a tab index, which onViewTypeSelected maps onto
            // ActivitiesViewType.entries by position, so the tab order must follow the enum order.
            ActivitiesContent(
                tabList = buildViewTabs(requireContext()),
                state = state,
                inProgressListState = inProgressListState,
                historyListState = historyListState,
                selectedView = state.selectedView,
                filters = state.filters,
                selectedFilterTab = state.selectedFilter,
                selectedMonth = state.selectedMonth,
                onActivityItemClicked = ::onActivityItemClicked,
                onClickRateAndTip = ::onClickRateAndTip,
                onFilterSelected = viewModel::setFilterType,
                onTabClick = ::onViewTypeSelected,
                onRefreshData = { reloadActivities(showLoading = true) },
                onPayOutstandingFee = ::payOutstandingFee,
                onMonthYearPicked = viewModel::setMonthAndYear,
            )
        }
    }

    private fun onViewTypeSelected(index: Int) {
        // An index past the last entry, or a negative one, falls back to IN_PROGRESS instead of
        // throwing.
        val viewType = ActivitiesViewType.entries
            .getOrElse(index) { ActivitiesViewType.IN_PROGRESS }
        if (viewType.isInProgress()) {
            trackEvent(InProgressAllActivitiesScreenName)
        } else {
            trackEvent(HistoryAllActivitiesScreenName)
        }
        // Changing selectedView retriggers the keyed LaunchedEffect in ScreenContent, which
        // performs the reload.
        viewModel.setViewType(viewType)
    }

    private fun payOutstandingFee(feeId: String, bookingRefId: String) {
        cancellationAnalytics.trackPayOutstandingFromActivitiesEvent(bookingRefId)
        // The single fee ID is wrapped in a mutable list, and previousScreen marks this screen as
        // the origin of the checkout.
        activityRoute.toOutstandingFeeCheckout(
            OutstandingFeeCheckoutArgs(
                feeIDs = mutableListOf(feeId),
                previousScreen = "activities",
            ),
        )
    }

    private fun loadActivities() {
        viewModel.applyArguments(
            viewType = args.viewType,
            filterType = args.filterType,
            shouldApplyArgs = args.shouldApplyArgs,
        )
    }

    private fun navigateToSearching(
        payload: NgpBookingPayload,
        bookingDetail: NgpBookingDetail,
    ) {
        // Reached only from a PendingBookingFound event; a null totalFare is sent as an empty fare
        // through orEmpty.
        activityRoute.toSearching(
            SearchingArgs(
                bookingPayload = payload,
                fareAmt = bookingDetail.totalFare.orEmpty(),
                fromActivitiesScreen = true,
            ),
        )
    }

    private fun onActivityItemClicked(activityData: ActivityEntity) {
        // Only car and driverless types are handled; an item of any other type does nothing when
        // tapped.
        when (activityData.type) {
            ActivityServiceType.ACTIVITY_TYPE_CAR.getKey() -> handleCarRideActivity(activityData)
            ActivityServiceType.ACTIVITY_TYPE_AV.getKey() -> {
                viewModel.trackActivitiesTabEntry()
                // A null avTrackingId is passed as an empty ID to getBookingUrl, and the resulting
                // URL opens in a web view.
                activityRoute.toWebView(
                    title = getString(R.string.zig_driverless_title),
                    url = viewModel.getBookingUrl(activityData.data?.avTrackingId.orEmpty()),
                )
            }
        }
    }

    private fun handleCarRideActivity(activityData: ActivityEntity) {
        Timber.d("$activityData")
        activityData.data?.let {
            // Without a refID the whole handler returns, so the tap is ignored.
            val refID = it.refID ?: return

            Timber.d("tripType :: ${activityData.data?.tripType}")

            // Statuses are matched as exact strings. "Pending" and "Confirmed" with an ADVANCE
            // trip type can go to advance trip details, and every unmatched status falls through
            // to the confirmed-booking lookup.
            if (viewState.selectedView.isInProgress()) {
                when (activityData.status) {
                    "No driver" -> openNoDriverBooking(refID)
                    "Pending" -> {
                        if (activityData.data?.tripType == "ADVANCE") {
                            activityRoute.toAdvanceTripDetails(refID)
                        } else {
                            // The result arrives later as a PendingBookingFound event, which opens
                            // the searching screen, or as an Error event.
                            viewModel.getPendingBooking(refID)
                        }
                    }

                    "Confirmed" -> {
                        if (activityData.data?.tripType == "ADVANCE") {
                            // A confirmed advance trip opens live tracking only when its pickup
                            // time falls inside the window set by advanceBookTrackStartInMin;
                            // otherwise it shows the advance trip details.
                            if (activityData.getPickUpTimeMillis().isWithinBookingWindow(viewModel.advanceBookTrackStartInMin)) {
                                openActiveBooking(refID)
                            } else {
                                activityRoute.toAdvanceTripDetails(refID)
                            }
                        } else {
                            openActiveBooking(refID)
                        }
                    }

                    else -> openActiveBooking(refID)
                }
            } else {
                // History items skip booking lookups. They record the screen view and a
                // trip-details event with an empty tab value, then open the profile chooser.
                trackEvent(ActivityTripDetailsScreenName)
                trackTripDetails(tab = "", service = "Car Ride", jobNumber = refID)
                activityRoute.toChooseProfile(
                    refID = refID,
                    month = (viewState.selectedMonth.ordinal + 1).toString(),
                    year = viewState.selectedYear,
                    bookingDt = activityData.data?.bookingDt,
                )
            }
        }
    }

    /**
     * A missing data block ignores the tap; a null rating is sent as 0f, and the tip is formatted
     * by formatTwoDecimals before being passed on.
     */
    private fun onClickRateAndTip(activityData: ActivityEntity) {
        activityData.data?.let {
            activityRoute.toRateDriver(
                NgpRatingDetails(
                    it.refID,
                    null,
                    null,
                    null,
                    null,
                    it.rating?.toFloat() ?: 0f,
                    null,
                    it.tip?.formatTwoDecimals(),
                    it.paymentMode,
                    entryPoint = DriverTippingAnalytics.EntryPoint.Activities.value,
                ),
            )
        }
    }

    private fun openActiveBooking(bookingReferenceId: String) {
        // Navigation does not happen here; it follows the ConfirmedBookingFound event, or an error
        // toast follows an Error event.
        viewModel.getConfirmedBooking(bookingReferenceId)
    }

    private fun openNoDriverBooking(bookingReferenceId: String) {
        // The answer arrives as a NoDriverBookingFound event, which opens the repeat-booking
        // screen with the booking's arguments.
        viewModel.getNoDriverBooking(bookingReferenceId)
    }

    private fun onRedispatchResult(requestKey: String, bundle: Bundle) {
        // Clears the stored result so it is not delivered again when a listener is registered
        // later, then forces a reload with the loading dialog.
        parentFragmentManager.clearFragmentResult(REQUEST_KEY_REDISPATCH_JOB_DETECTED)
        reloadActivities(showLoading = true)
    }

    private fun unmasked() {
        FS.addClass(view, CLASS_UNMASK)
    }

    private fun reloadActivities(showLoading: Boolean) {
        // Reads the current selection from the snapshot. showLoading is passed as force, so only
        // user-driven refreshes and redispatch results force a load.
        viewModel.loadActivities(
            view = viewState.selectedView,
            filterTab = viewState.selectedFilter,
            month = viewState.selectedMonth,
            force = showLoading,
        )
    }

    private fun showErrorToast(error: Throwable) {
        // Hides the dialog first, because a failed request may end loading before a state update
        // arrives.
        hideLoadingDialog()
        val message = errorHelper.parseError(error).first

        // parseError returns a pair whose first element is the message; when that message is
        // empty, no toast is shown.
        if (message.isNotEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun trackTripDetails(tab: String, service: String, jobNumber: String) {
        // Sends the tab, service and job number as one event map, so the three keys must match
        // what the analytics side expects.
        trackEvent(
            EventViewTripDetails(
                mapOf(
                    "tab" to tab,
                    "service" to service,
                    "jobNumber" to jobNumber,
                ),
            ),
        )
    }

    companion object {
        /**
         * Class name that unmasked adds to the root view so the session recording library leaves
         * it unmasked.
         */
        private const val CLASS_UNMASK = "fs-unmask"
        private const val REQUEST_KEY_REDISPATCH_JOB_DETECTED = "redispatch_job_detected_result"
    }
}
