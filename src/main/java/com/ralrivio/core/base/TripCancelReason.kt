/*
 * Maps each trip cancellation reason to a numeric id and a display text, and looks reasons up by
 * id; the ids do not follow declaration order.
 */
package com.ralrivio.core.base

enum class TripCancelReason(val id: Int, val description: String) {
    DEFAULT(-1, "Reason for cancel"),
    TAXI_DID_NOT_ARRIVE(3, "Taxi did not arrive"),
    GOT_ANOTHER_TAXI(2, "I have gotten another taxi"),
    WAITING_TIME_TOO_LONG(1, "Waiting time was too long"),
    DRIVER_ASK_TO_CANCEL(4, "Driver asked to cancel"),
    WRONG_PICK_UP_POINT(5, "Put wrong pick up location"),
    PAYMENT_METHOD(6, "Payment Method"),
    OTHER_REASONS(0, "Others");

    companion object {
        /**
         * Fixed subset and order returned by getList; DEFAULT and the driver, pickup and payment
         * reasons are left out.
         */
        private val list = listOf(
            TAXI_DID_NOT_ARRIVE, GOT_ANOTHER_TAXI, WAITING_TIME_TOO_LONG, OTHER_REASONS
        )

        fun getList() = list

        fun getById(id: Int) = values().firstOrNull { it.id == id }

        fun getDescById(id: Int) = values().firstOrNull { it.id == id }?.description
    }
}
