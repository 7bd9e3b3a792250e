/*
 * Draws one page of the booking history: the no-booking view, a loading placeholder, or a lazily
 * built list of booking rows, chosen only from the passed state. A tap on a row sends that
 * booking's id to the caller's navigation callback.
 */
package com.ralrivio.cdg_comfortconnect.ui.history.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

import com.ralrivio.cdg_comfortconnect.ui.common.loading.LoadingPlaceHolder as LoadingPlaceholder
import com.ralrivio.cdg_comfortconnect.ui.history.BookingHistoryViewModel
import com.google.accompanist.pager.PagerState

import org.koin.androidx.compose.getViewModel

import com.ralrivio.cdg_comfortconnect.ui.history.BookingHistoryState
import com.ralrivio.cdg_comfortconnect.ui.home.components.BookingItem
import com.ralrivio.cdg_comfortconnect.ui.home.components.BookingSkeletonDefaults

@Composable
fun TabScreen(
    state: BookingHistoryState,
    tabTitle: String,
    tabIndex: Int,
    pagerState: PagerState,
    navigateToBookingDetail: (Int) -> Unit
) {
    val bookingHistoryViewModel: BookingHistoryViewModel = getViewModel()

    Box {
        // Emptiness is checked before loading, so a state that is both empty and loading shows the
        // no-booking view rather than the loading placeholder.
        if (state.isEmpty) {
            NoBookingView()
        } else if (state.isLoading) {
            LoadingPlaceholder()
        } else {
            LazyColumn {
                // Rows are keyed only by position and composed as they scroll into view; each
                // click lambda looks up its booking by the same index.
                items(state.bookings.size) { index ->
                    BookingItem(
                        style = BookingSkeletonDefaults.itemStyle,
                        bookingDm = state.bookings[index],
                        onClick = {
                            navigateToBookingDetail(state.bookings[index].bookingId)
                        }
                    )
                }
            }
        }
    }
}
