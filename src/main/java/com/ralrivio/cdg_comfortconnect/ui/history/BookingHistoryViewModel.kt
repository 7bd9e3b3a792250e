/*
 * Holds the booking history screen state and loads bookings into it through Orbit intents.
 * fetchBooking stores the filter, asks GetBookings for the matching stream, and turns each
 * emission into a sorted list plus loading, empty and refreshing flags. Errors from the stream are
 * logged and kept in the state until dismissErrorDialog clears them. refresh reruns fetchBooking
 * with the stored filter. Each new fetch cancels the one before it.
 */
package com.ralrivio.cdg_comfortconnect.ui.history

import androidx.lifecycle.ViewModel
import timber.log.Timber
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.FilterMapper
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.FilterType
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.GetBookings
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class BookingHistoryViewModel(
    private val getBooking: GetBookings
) : ContainerHost<BookingHistoryState, Nothing>, ViewModel() {

    override val container = container<BookingHistoryState, Nothing>(BookingHistoryState()) {
    }

    private var pendingMeta: String? = null

    /**
     * Job of the latest fetchBooking intent, kept so the next call can cancel it and only one
     * stream writes bookings.
     */
    private var fetchJob: Job? = null

    fun dismissErrorDialog() = intent {
        reduce {
            state.copy(
                error = null,
                errorDialog = CharterDialog.Idle
            )
        }
    }

    /**
     * The filter goes into state first, so both the GetBookings params and the comparator choice
     * below read the same value.
     */
    fun fetchBooking(meta: String) = intent {
        reduce {
            state.copy(
                filter = meta
            )
        }
        // Orbit runs this block only while the state has subscribers, and starts it again when one
        // returns.
        repeatOnSubscription {
            getBooking(GetBookings.GetBookingsParams(FilterMapper.map(state.filter)))
                .onStart {
                    // Runs before the first emission, so a refresh also shows the loading flag
                    // once collection begins.
                    reduce { state.copy(isLoading = true) }
                }
                .catch {
                    // A failed stream stops both spinners and keeps the throwable for the error
                    // dialog. No bookings are cleared.
                    Timber.e(it)
                    reduce {
                        state.copy(
                            isLoading = false,
                            error = it,
                            isRefreshing = false
                        )
                    }
                }
                .collect { booking ->
                    val bookings = booking.map {
                        // Builds one debug line per booking from its status and address labels.
                        // The line is only logged.
                        StringBuilder()
                            .append("${it.status?.label()}- ")
                            .append(" ")
                            .append(it.address?.label())
                            .append(" -> ")
                            .append(" ")
                            .append(it.address?.text())
                            .appendLine()
                            .toString()
                    }
                    Timber.tag("BookingListA").d(bookings.toString())
                    reduce {
                        // Upcoming bookings are shown soonest first. Every other filter type shows
                        // the newest first.
                        val comparator = when (FilterMapper.map(state.filter)) {
                            FilterType.Upcoming -> {
                                AscendingDateComparator()
                            }

                            else -> {
                                DescendingDateComparator()
                            }
                        }.let {
                            booking.sortedWith(it)
                        }
                        // The value stored as bookings is the sorted list, not a comparator.
                        state.copy(
                            bookings = comparator,
                            isLoading = false,
                            isEmpty = booking.isEmpty(),
                            isRefreshing = false
                        )
                    }
                }
        }
    }.also { job ->
        fetchJob?.cancel()
        // Cancels the previous fetch job before the new one replaces it, so an older filter's
        // stream cannot overwrite newer results.
        fetchJob = job
    }

    /**
     * Sets isRefreshing instead of isLoading, then fetches again with the current filter.
     */
    fun refresh() = intent {
        reduce {
            state.copy(
                isLoading = false,
                isRefreshing = true
            )
        }
        this@BookingHistoryViewModel.pendingMeta = null
        fetchBooking(this.state.filter)
    }

}
