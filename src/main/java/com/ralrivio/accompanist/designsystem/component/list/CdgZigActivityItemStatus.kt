/*
 * Pairs each activity status with the label text and badge colour type used to show it, as a fixed
 * set of constants. Labels are not unique: Confirmed, Cancelled and No Show each appear under two
 * constants with different badge types, so the constant chosen, not its label, decides the colour.
 */
package com.ralrivio.accompanist.designsystem.component.list

import com.ralrivio.accompanist.designsystem.component.CdgZigBadgeTypes

/**
 * Each constant fixes both its visible label and its badge type, so for a given status the two
 * never vary independently.
 */
enum class CdgZigActivityItemStatus(
    val label: String,
    val badgeType: CdgZigBadgeTypes
) {
    NEW("New", CdgZigBadgeTypes.GREY),
    CONFIRMED("Confirmed", CdgZigBadgeTypes.BLUE),
    /**
     * Shares the label of CONFIRMED; only the YELLOW badge tells them apart on screen.
     */
    CONFIRMED_YELLOW("Confirmed", CdgZigBadgeTypes.YELLOW),
    ON_GOING("OnGoing", CdgZigBadgeTypes.ORANGE),
    IN_PROGRESS("In Progress", CdgZigBadgeTypes.ORANGE),
    PROCESSING("Processing", CdgZigBadgeTypes.ORANGE),
    CANCELLED("Cancelled", CdgZigBadgeTypes.RED),
    CANCELLED_GREY("Cancelled", CdgZigBadgeTypes.GREY),
    COMPLETED("Completed", CdgZigBadgeTypes.GREEN),
    PENDING_REFUND("Pending Refund", CdgZigBadgeTypes.YELLOW),
    NO_SHOW("No Show", CdgZigBadgeTypes.GREY),
    /** A no-show that left a fee. */
    NO_SHOW_RED("No Show", CdgZigBadgeTypes.RED),
    /** An advance booking still waiting for its driver. */
    BOOKING_RECEIVED("Booking Received", CdgZigBadgeTypes.YELLOW),
    SCHEDULED("Scheduled", CdgZigBadgeTypes.YELLOW),
    PENDING("Pending", CdgZigBadgeTypes.YELLOW),
    SUCCESSFUL("Successful", CdgZigBadgeTypes.BLUE),
    UNSUCCESSFUL("Unsuccessful", CdgZigBadgeTypes.RED),
    REFUND("Refund", CdgZigBadgeTypes.GREY),
    PARTIAL_REFUND("Partial Refund", CdgZigBadgeTypes.GREY),
    PREPARING("Preparing", CdgZigBadgeTypes.ORANGE),
    READY("Ready", CdgZigBadgeTypes.BLUE),
    NO_DRIVER("No driver", CdgZigBadgeTypes.GREY),
    EXPIRED("Expired", CdgZigBadgeTypes.GREY),
    DRIVER_NO_SHOW("Driver No Show", CdgZigBadgeTypes.GREY),
    PASSENGER_NO_SHOW("Passenger No Show", CdgZigBadgeTypes.GREY),
    MISSED_CONNECT("Missed Connect", CdgZigBadgeTypes.GREY),
    /** No status known: the item shows no badge. */
    EMPTY("", CdgZigBadgeTypes.GREY)
}
