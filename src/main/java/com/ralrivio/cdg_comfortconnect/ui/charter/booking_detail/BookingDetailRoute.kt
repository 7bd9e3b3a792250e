package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail

import androidx.compose.runtime.Composable
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.cdg_comfortconnect.ui.charter.poc.PocScreenData

/**
 * Forwards every callback, and pageIndex as the booking id, to BookingDetailScreen; this route holds no
 * state or logic of its own.
 */
@Composable
fun BookingDetailRoute(
    onRedirectToListing: () -> Unit,
    pageIndex: Int,
    onClickBusDetail: (dm: BookingDetailDm) -> Unit,
    onClickPoc: (pocData: PocScreenData) -> Unit,
    onClickZigPointsViewMore: () -> Unit,
) {
    BookingDetailScreen(
        bookingId = pageIndex,
        onRedirectToListing = onRedirectToListing,
        onClickBusDetail = onClickBusDetail,
        onClickPoc = onClickPoc,
        onClickZigPointsViewMore = onClickZigPointsViewMore
    )
}
