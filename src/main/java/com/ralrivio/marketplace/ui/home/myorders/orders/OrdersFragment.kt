/*
 * Shows the user's orders as one list made of an upcoming-orders section followed by a past-orders
 * section. Lists refresh on swipe, or every 30 seconds once upcoming orders fail to load. The two
 * section adapters report back through callbacks that set the emptiness flags, which
 * toggleEmptyView reads to swap the list for an empty view and browse button. setUp must run
 * before actions, because the adapters are lateinit and the swipe refresh reaches them through the
 * view model. The polling timer is cancelled on pause, on destroy and on any order click.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.databinding.FragmentOrdersBinding
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.analytics.ScreenName
import com.ralrivio.marketplace.util.UiResource

class OrdersFragment : BaseMPFragment(R.layout.fragment_orders) {

    private val binding by FragmentViewBindingDelegate(FragmentOrdersBinding::class.java, this)
    private val viewModel by viewModel<OrdersViewModel>()
    private val navMap by inject<NavMap>()
    /**
     * Read when the fragment instance is constructed, so the lazy navMap injection resolves right
     * away rather than on first navigation.
     */
    private val navigator = navMap.navigator()

    private lateinit var upcomingAdapter: UpcomingOrderSectionAdapter
    private lateinit var pastAdapter: PastOrderHistorySectionAdapter
    private lateinit var ordersAdapter: ConcatAdapter
    /**
     * Guards startTimer so repeated Error emissions don't stack extra timers while one is already
     * scheduled.
     */
    private var isTimerScheduled = false
    private var upcomingTimer: Timer? = null

    private fun actions() {
        binding.browseButton.setOnClickListener {
            handleBackPress()
        }

        // Setup SwipeRefreshLayout
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Runs on the main thread from the swipe listener, and on the Timer's own background thread
     * when called from startTimer.
     */
    private fun refresh() {
        viewModel.getUpcomingOrders() // Fetch upcoming orders
        viewModel.refreshPast() // Fetch past orders
    }

    private fun setUp() {
        // Initialize adapters
        upcomingAdapter = UpcomingOrderSectionAdapter(
            viewLifecycleOwner.lifecycleScope,
            viewModel,
            onOrderClickListener = { order ->
                logTimerState("Stopped")
                upcomingTimer?.cancel()
                isTimerScheduled = false
                order?.id?.let {
                    // The timer is cancelled first so polling doesn't keep running while the
                    // details screen is open.
                    navigator.openOrderDetails(it, "history")
                }
            },
            onEmptyUpcomingOrderListener = { empty ->
                isUpcomingEmpty = empty
                binding.swipeRefreshLayout.isRefreshing = false
                toggleEmptyView()
            },
            onDataCollectedListener = {
                isUpcomingCollected = true
                binding.swipeRefreshLayout.isRefreshing = false
            },
        )
        // RecyclerView holds back restoring the saved scroll position until this section has
        // items, so a recreated view doesn't lose its place while data is still loading.
        upcomingAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        pastAdapter = PastOrderHistorySectionAdapter(
            viewLifecycleOwner.lifecycleScope,
            viewModel,
            onOrderClickListener = { order ->
                logTimerState("Stopped")
                upcomingTimer?.cancel()
                isTimerScheduled = false
                order?.id?.let {
                    navigator.openOrderDetails(it, "history")
                }
            },
            onEmptyPastOrderListener = { empty ->
                isPastEmpty = empty
                toggleEmptyView()
            }
        )

        pastAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // Rows from upcomingAdapter come first, then rows from pastAdapter, in one scrolling list.
        ordersAdapter = ConcatAdapter(upcomingAdapter, pastAdapter)
        binding.ordersRecyclerView.adapter = ordersAdapter
        // Both flags start false, so the list is shown and the empty view hidden until the
        // adapters report otherwise.
        toggleEmptyView()
        // Collect data asynchronously using coroutines
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch {
                viewModel.getUpcomingOrdersStateFlow
                    .onEach {
                        // onEach runs for every emission before collectLatest, so the progress
                        // indicator tracks Loading even if a slower collector call is cancelled by
                        // a newer value.
                        binding.progressIndicator.isVisible = it is UiResource.Loading
                    }
                    .collectLatest {
                        showError(it)
                        // Example: the first Error schedules the timer and sets the flag, so later
                        // Errors skip this. After onPause clears the flag, the next Error
                        // schedules a fresh timer.
                        if (it is UiResource.Error && !isTimerScheduled) {
                            logTimerState("Scheduled")
                            isTimerScheduled = true
                            startTimer()
                        }
                    }
            }
            launch {
                viewModel.fetchPastOrders()
            }
        }
    }

    /**
     * Written only by the adapter callbacks and read by toggleEmptyView.
     */
    private var isUpcomingEmpty = false
    private var isPastEmpty = false
    private var isUpcomingCollected = false

    fun logTimerState(status: String) {
        Timber.d("=== Timer Task: $status ===")
    }

    fun startTimer() {

        upcomingTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    logTimerState("Running")
                    // With a delay and period of 30000 ms, the first refresh comes 30 s after
                    // scheduling, then one every 30 s until cancel.
                    refresh() // Fetch upcoming orders every 30 seconds
                }
            }, 30000, 30000)  // Start after 30 seconds and run at intervals of 30 seconds
        }
    }

    private fun toggleEmptyView() {
        Timber.i("OrderEmptyStatus :: $isUpcomingEmpty + $isPastEmpty || $isUpcomingCollected -> ${isUpcomingCollected or (isUpcomingEmpty and isPastEmpty)}")
        // Example: upcoming empty but past not gives false, so the list stays visible. Only both
        // empty shows the empty view and browse button.
        val flag = isUpcomingEmpty && isPastEmpty  // Check if both are empty
        binding.emptyView.isVisible = flag          // Show/hide empty view
        binding.ordersRecyclerView.isVisible = !flag // Show/hide RecyclerView
        binding.browseButton.isVisible = flag        // Show/hide browse button
    }

    override fun onDestroy() {
        logTimerState("Stopped")
        upcomingTimer?.cancel()
        super.onDestroy()
    }


    override fun onPause() {
        logTimerState("Stopped")
        upcomingTimer?.cancel()
        // A cancelled Timer cannot be rescheduled, so clearing the flag lets the next Error after
        // resume build a new one.
        isTimerScheduled = false

        super.onPause()
    }

    // Call the setUp method in onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUp()  // Setup adapters and data loading
        actions()  // Setup actions like SwipeRefreshLayout and button clicks

        trackScreen(ScreenName.MY_ORDERS)
    }

}
