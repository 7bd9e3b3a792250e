/*
 * Shows upcoming and past reservations in one list by chaining two section adapters in a
 * ConcatAdapter; each adapter reports clicks, whether its section is empty and, for upcoming, when
 * data has arrived. setUp builds the adapters and collects the upcoming state flow. Loading drives
 * the progress bar, errors are shown, and the first Error starts a 30-second refresh timer.
 * Opening a reservation, onPause and onDestroy cancel that timer. The empty view appears only when
 * both sections report empty.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.FragmentReservationsBinding
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.ralrivio.marketplace.navigation.NavMap as NavigationGraph
import com.ralrivio.marketplace.navigation.MarketplaceNavigator as ReservationNavigator
import com.ralrivio.marketplace.ui.home.myorders.detail.ScreenNames
import com.ralrivio.marketplace.util.UiResource

class ReservationsFragment : BaseMPFragment(R.layout.fragment_reservations) {
    internal val binding by FragmentViewBindingDelegate(FragmentReservationsBinding::class.java, this)
    internal val viewModel: ReservationsViewModel by viewModel()
    private val navGraph: NavigationGraph by inject()
    /**
     * Reading navGraph in this initializer resolves the injected value when the fragment is
     * constructed, not lazily on first navigation.
     */
    private val navigator: ReservationNavigator = navGraph.navigator()
    /**
     * Both flags start false, so the empty view stays hidden until both sections have reported
     * empty.
     */
    private var isUpcomingEmpty = false
    private var isPastEmpty = false
    /**
     * Keeps repeated Error emissions from creating a second Timer; it is reset wherever the timer
     * is cancelled.
     */
    internal var isTimerScheduled = false
    private var isUpcomingCollected = false
    private lateinit var ordersAdapter: ConcatAdapter
    private lateinit var upcomingAdapter: UpcomingReservationsSectionAdapter
    private lateinit var pastAdapter: PastReservationsSectionAdapter
    /**
     * Null until the first Error schedules polling; kept so every cancellation path can stop it.
     */
    private var upcomingTimer: Timer? = null
    private fun actions() {
        binding.btnBrowse.setOnClickListener {
            handleBackPress()
        }
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }
    }

    internal fun logTimerState(state: String) {
        Timber.d("=== Timer Task: $state ===")
    }

    /**
     * Reloads both sections; the swipe spinner is cleared later by the upcoming adapter's data
     * callback.
     */
    private fun refresh() {
        viewModel.getUpcomingReservations()
        viewModel.refreshPast()
    }

    private fun setUp() {
        trackScreen(ScreenNames.RESERVATIONS)
        upcomingAdapter =
            UpcomingReservationsSectionAdapter(viewLifecycleOwner.lifecycleScope, viewModel, { reservation ->
                reservation?.let {
                    // The timer is cancelled before navigating, so polling does not continue while
                    // the details screen is open.
                    logTimerState("Stopped")
                    upcomingTimer?.cancel()
                    isTimerScheduled = false
                    trackEvent(
                        ReservationClickedEvent(
                            viewModel.getTaxiUserId().orEmpty(),
                            it.detail?.restaurantId.orEmpty(),
                            it.detail?.restaurantName.orEmpty()
                        )
                    )
                    navigator.openReservationDetails(it.id, "history")
                }
            }, {
                // Receives the upcoming section's emptiness and recomputes the combined empty
                // state.
                isUpcomingEmpty = it
                toggleEmptyView()
            }, {
                // Upcoming data has arrived, so any swipe-to-refresh spinner is stopped here.
                isUpcomingCollected = true
                binding.swipeRefresh.isRefreshing = false
            }).apply {
                // Scroll position is restored only once the adapter has items, not against an
                // empty list.
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        pastAdapter =
            PastReservationsSectionAdapter(viewLifecycleOwner.lifecycleScope, viewModel, { reservation ->
                reservation?.let {
                    logTimerState("Stopped")
                    upcomingTimer?.cancel()
                    isTimerScheduled = false
                    navigator.openReservationDetails(it.id, "history")
                }
            }, {
                isPastEmpty = it
                toggleEmptyView()
            }).apply {
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        // Upcoming rows come first, followed by past rows.
        ordersAdapter = ConcatAdapter(
            upcomingAdapter, pastAdapter
        )
        binding.recyclerView.adapter = ordersAdapter
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch {
                // onEach runs for every emission, so the progress bar updates even when
                // collectLatest cancels its block for a newer value.
                viewModel.getUpcomingReservationsStateFlow.onEach {
                    binding.progress.isVisible = it is UiResource.Loading
                }.collectLatest {
                    showError(it)
                    // Example: the first Error schedules the timer. A second Error while
                    // isTimerScheduled is true only shows the error.
                    if (it is UiResource.Error && !isTimerScheduled) {
                        logTimerState("Scheduled")
                        isTimerScheduled = true
                        startTimer()
                    }
                }
            }
            launch {
                viewModel.fetchPastReservations()
            }
        }
    }

    // Refreshes the reservations every 30 seconds until the timer is cancelled.
    internal fun startTimer() {
        // Delay and period are both 30000 ms, so the first refresh comes 30 s after the error and
        // then every 30 s. run executes on the Timer's own thread, not the main thread.
        upcomingTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    logTimerState("Running")
                    refresh()
                }
            }, 30000, 30000)
        }
    }

    private fun toggleEmptyView() {
        // Example: upcoming empty but past not yields the list view with the browse button hidden.
        if (isUpcomingEmpty && isPastEmpty) {
            binding.empty.isVisible = true
            binding.recyclerView.isVisible = false
            binding.btnBrowse.isVisible = true
        } else {
            binding.empty.isVisible = false
            binding.recyclerView.isVisible = true
            binding.btnBrowse.isVisible = false
        }
    }

    override fun onDestroy() {
        logTimerState("Stopped")
        // The flag is not reset here because onPause has already cleared it.
        upcomingTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        logTimerState("Stopped")
        upcomingTimer?.cancel()
        // Reset so that an Error after resuming can schedule a fresh timer.
        isTimerScheduled = false
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
        actions()
        // A second screen name is tracked in addition to the one sent in setUp.
        trackScreen(OrderScreenNames.ORDERS)
    }
}
