/*
 * Shows a RecyclerView row that hosts a nested, paged list of past reservations, connecting a
 * PastReservationsDelegate to a PastReservationsAdapter. The constructor starts coroutines in the
 * supplied externalScope. One feeds paging data into the adapter, and one refreshes the adapter
 * when the delegate emits RefreshState.Refresh. The rest watch the adapter's load states to toggle
 * visibility, report emptiness, log errors and scroll back to the top. These coroutines stop only
 * when externalScope is cancelled or their flows complete, not when the holder is recycled.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.data.client.ApiErrorException
import com.ralrivio.core.data.client.ApiErrorType
import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.ItemOrderHistorySectionBinding
import com.ralrivio.marketplace.ui.home.myorders.orders.RefreshState
import com.ralrivio.marketplace_data.model.reservation.Reservation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber

class PastReservationSectionViewHolder(
    private val binding: ItemOrderHistorySectionBinding,
    private val onReservationClickListener: (Reservation?) -> Unit,
    private val onEmptyPastReservationListener: (Boolean) -> Unit,
    externalScope: CoroutineScope,
    private val pastReservationsDelegate: PastReservationsDelegate,
) : RecyclerView.ViewHolder(binding.root) {

    private val reservationAdapter by lazy {
        PastReservationsAdapter(onReservationClickListener)
    }

    init {
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = reservationAdapter
        binding.titleText.text = binding.root.context.getString(R.string.past_reservations_title)
        // The child launches return immediately, so all of them start before the final collect
        // suspends the outer coroutine. If that collect came first, none of the launches would
        // run.
        externalScope.launch {
            launch {
                pastReservationsDelegate.getPastReservationsStateFlow.collect {
                    reservationAdapter.submitData(it)
                }
            }
            // Observe the state of refresh state.
            launch {
                pastReservationsDelegate.refreshPastReservationsStateFlow.collect {
                    // Only Refresh emissions act; any other RefreshState is ignored.
                    if (it is RefreshState.Refresh) {
                        Timber.d("PastReservationsDelegateImpl refreshing...")
                        reservationAdapter.refresh()
                    }
                }
            }
            launch {
                reservationAdapter.loadStateFlow.collectLatest {
                    Timber.d("PastReservationsDelegateImpl itemCount ${reservationAdapter.itemCount}")
                    // The title and list appear only when refresh is NotLoading and there is at
                    // least one item. For example, a count of 0 with NotLoading hides both and
                    // passes true to the listener.
                    binding.titleText.isVisible =
                        reservationAdapter.itemCount > 0 && it.source.refresh is LoadState.NotLoading
                    binding.recyclerView.isVisible =
                        reservationAdapter.itemCount > 0 && it.source.refresh is LoadState.NotLoading
                    // This runs on every load-state emission. It passes false while loading or
                    // after an error, even with zero items.
                    onEmptyPastReservationListener.invoke(
                        reservationAdapter.itemCount == 0 && it.source.refresh is LoadState.NotLoading
                    )
                }
            }
            launch { reservationAdapter.loadStateFlow.collectLatest {
                val state = it.refresh
                if (state is LoadState.Error) {
                    // NoInternetException and non-Alert API errors map to fixed strings. Alert
                    // errors and any other throwable use the exception message, and a null result
                    // falls back to state.error.message. The text is only logged.
                    val errorText = when (val e = state.error) {
                        is NoInternetException -> "error_no_connection_message"
                        is ApiErrorException -> if (e.type == ApiErrorType.Alert) {
                            e.message
                        } else {
                            "error_generic_error_message"
                        }

                        else -> e.message
                    } ?: state.error.message

                    Timber.d("PastReservationsDelegateImpl error $errorText")
                }
            } }
            // Scrolls to the top only when refresh changes into NotLoading, not on every append
            // emission.
            reservationAdapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh
            }.filter {
                it.refresh is LoadState.NotLoading
            }.collect {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
