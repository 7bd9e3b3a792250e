package com.ralrivio.marketplace.ui.home.reservations

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.BookTableFragmentBinding
import com.ralrivio.marketplace.navigation.BookTableNavigator
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace_data.model.reservation.BookingTimeslot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Reserve a table: the party (adults, children), a date among the restaurant's next open days (or from the calendar
 * sheet), a time slot of that day and a note; "confirm" goes on to the contact details. Opened with a [BookingInfo]
 * (a new booking, or a reservation to change in edit mode). Its view model is shared with the contact details, the
 * calendar sheet and the success screen. Written from the pieces of this package that run its steps.
 */
class BookTableFragment : BaseMPFragment(R.layout.book_table_fragment) {

    internal val binding by FragmentViewBindingDelegate(BookTableFragmentBinding::class.java, this)
    private val args: BookTableFragmentArgs by navArgs()
    internal val viewModel: BookTableViewModel by sharedViewModel()
    private val navMap: NavMap by inject()
    private val navigator: BookTableNavigator by lazy { navMap.bookTableNavigator() }

    internal var minPartySize = 0
    internal var maxPartySize = 0
    internal val restaurantId: String get() = viewModel.bookingInfo.restaurantId

    internal lateinit var dateIndicatorAdapter: DayIndicatorAdapter
    internal lateinit var timeIndicatorAdapter: TimeIndicatorAdapter
    private lateinit var adultIndicatorAdapter: NumPeopleIndicatorAdapter
    private lateinit var childrenIndicatorAdapter: NumPeopleIndicatorAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back from the contact details the shared view model keeps the party, date and time already chosen.
        if (viewModel.bookingInfoStateFlow.value != args.bookingInfo) {
            viewModel.setBookingInfo(args.bookingInfo)
            viewModel.setIsFromEv(args.fromEvSide)
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        dateIndicatorAdapter = DayIndicatorAdapter { viewModel.setBookingDate(it.date) }
        timeIndicatorAdapter = TimeIndicatorAdapter(TimeIndicatorSelectListener(this))
        adultIndicatorAdapter = NumPeopleIndicatorAdapter { viewModel.setNumberOfAdults(it.num) }
        childrenIndicatorAdapter = NumPeopleIndicatorAdapter { viewModel.setNumberOfChildren(it.num) }
        binding.dayIndicatorRecyclerView.adapter = dateIndicatorAdapter
        binding.timeIndicatorRecyclerView.adapter = timeIndicatorAdapter
        binding.noOfAdultRecyclerView.adapter = adultIndicatorAdapter
        binding.noOfChildrenRecyclerView.adapter = childrenIndicatorAdapter

        binding.moreButton.setOnClickListener { navigator.openDatePicker() }
        binding.addChildrenButton.setOnClickListener { viewModel.setNumberOfChildren(1) }
        binding.removeChildrenButton.setOnClickListener { viewModel.setNumberOfChildren(0) }
        binding.noteEditText.setText(viewModel.bookingParams.notes)
        binding.noteEditText.doAfterTextChanged { viewModel.setNotes(it?.toString().orEmpty()) }
        binding.confirmButton.setOnClickListener { navigator.openContactDetails() }

        viewModel.getBookingCalendar(restaurantId)
        launchWhenResumedBlock()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.bookingCalendarStateFlow
                        .onEach { timeLayoutVisibilityCollector(it) }
                        .collect(BookingCalendarCollector(this@BookTableFragment)::invoke)
                }
                launch { with(BookingTimeslotObserver(this@BookTableFragment)) { run() } }
                launch { viewModel.bookingDateStateFlow.filterNotNull().collect { DateSelectionUpdater(this@BookTableFragment)(it) } }
                launch { observeNumberOfAdults() }
                launch { observeNumberOfChildren() }
                launch { observeSelectedDateTime() }
            }
        }
    }

    /** The adults row: from the restaurant's least party size up to its largest less the children. */
    internal fun rebuildAdultIndicator(children: Int) {
        val first = maxOf(minPartySize, 1)
        adultIndicatorAdapter.submitList((first..maxOf(first, maxPartySize - children)).map {
            NumPeopleIndicator(it, checked = it == viewModel.numberOfAdults)
        })
    }

    /** The children row: one up to the restaurant's largest party less the adults. */
    internal fun rebuildChildrenIndicator(adults: Int) {
        childrenIndicatorAdapter.submitList((1..maxOf(0, maxPartySize - adults)).map {
            NumPeopleIndicator(it, checked = it == viewModel.numberOfChildren)
        })
    }

    /** The chosen day's time slots (epoch milliseconds, in the restaurant's zone), the chosen one checked. */
    internal fun rebuildTimeIndicator(timeslot: BookingTimeslot) {
        binding.timeLayout.isVisible = true
        val chosen = viewModel.bookingDateTimeStateFlow.value
        timeIndicatorAdapter.submitList(timeslot.timeslots.map {
            val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(it.time), ZoneId.of(timeslot.timezone))
            TimeIndicator(time, checked = time == chosen)
        })
    }

    /** None of the next days is open: say so, and leave. */
    internal fun showDateEmptyDialog() {
        showAlert(message = getString(R.string.timeslot_unavailable_message)) { handleBackPress() }
    }

    internal fun tryAgain() = viewModel.getBookingCalendar(restaurantId)

    internal fun cancel() = handleBackPress()
}
