package com.ralrivio.core.base

import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemStatus

enum class BookingStatus(val status: Int, val description: String) {
    PENDING(1, "Pending"),
    CONFIRMED(2, "Confirmed"),
    FAILED_NO_DRIVER(3, "No driver found"),
    CANCELLED(4, "The trip has been cancelled"),
    NO_SHOW(5, "No show"),
    PAX_ON_BOARD(6, "is on the move"),
    COMPLETED(7, "The trip is now completed"),
    HAS_ARRIVED(8, "has arrived"),
    STC(9, "is dropping someone else off and coming to you");

    companion object {
        /** The status's description, e.g. 2 gives "Confirmed"; a code no entry has gives the code itself. */
        fun toBookingStatusString(status: Int): String =
            entries.firstOrNull { it.status == status }?.description ?: status.toString()

        /**
         * A null status counts as not in transit; only 6 (PAX_ON_BOARD) and 7 (COMPLETED) return
         * false.
         */
        // The passenger is on board once the trip is on the move or completed.
        fun afterPaxOnBoard(status: Int?): Boolean {
            return status == PAX_ON_BOARD.status || status == COMPLETED.status
        }

        fun isNotInTransit(status: Int?): Boolean {
            return status != PAX_ON_BOARD.status && status != COMPLETED.status
        }

        /**
         * The activity badge of a booking status code, as the activity list draws it: a no-show or
         * cancellation that left a fee is red.
         */
        fun toActivityStatus(status: Int, hasFee: Boolean): CdgZigActivityItemStatus = when (status) {
            PENDING.status -> CdgZigActivityItemStatus.PENDING
            CONFIRMED.status -> CdgZigActivityItemStatus.CONFIRMED
            FAILED_NO_DRIVER.status -> CdgZigActivityItemStatus.NO_DRIVER
            NO_SHOW.status -> if (hasFee) CdgZigActivityItemStatus.NO_SHOW_RED else CdgZigActivityItemStatus.NO_SHOW
            COMPLETED.status -> CdgZigActivityItemStatus.COMPLETED
            PAX_ON_BOARD.status, HAS_ARRIVED.status, STC.status -> CdgZigActivityItemStatus.ON_GOING
            else -> if (hasFee) CdgZigActivityItemStatus.CANCELLED else CdgZigActivityItemStatus.CANCELLED_GREY
        }
    }
}
