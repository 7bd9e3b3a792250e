/*
 * Collects status texts as compile-time constants in the annotation's companion, for comparing
 * against status strings. The annotation has no members of its own.
 */
package com.ralrivio.ngp.activity_data.repository.entity

/**
 * SOURCE retention drops the annotation from compiled classes, so reflection cannot see it; the
 * const values are inlined at each use.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ActivityStatus {
    companion object {
        /**
         * Text must match exactly, including case and spaces, since several values are multi-word,
         * such as "Missed Connect".
         */
        const val ACTIVITY_STATUS_CANCELLED = "Cancelled"
        const val ACTIVITY_STATUS_FAILED = "Failed"
        const val ACTIVITY_STATUS_COMPLETED = "Completed"
        const val ACTIVITY_STATUS_SCHEDULED = "Scheduled"
        const val ACTIVITY_STATUS_CONFIRMED = "Confirmed"
        const val ACTIVITY_STATUS_PENDING = "Pending"
        const val ACTIVITY_STATUS_ON_GOING = "OnGoing"
        const val ACTIVITY_STATUS_EXPIRED = "Expired"
        const val ACTIVITY_STATUS_NEW = "New"
        const val ACTIVITY_STATUS_STARTED = "Started"
        const val ACTIVITY_STATUS_BUS_REFUNDED = "Refunded"
        const val ACTIVITY_STATUS_UNSUCCESSFUL = "Unsuccessful"
        const val ACTIVITY_STATUS_SUCCESSFUL = "Successful"
        const val ACTIVITY_STATUS_NO_DRIVER = "No driver"
        const val ACTIVITY_STATUS_MISSED_CONNECT = "Missed Connect"
        const val ACTIVITY_STATUS_DRIVER_NO_SHOW = "Driver No Show"
        const val ACTIVITY_STATUS_PENDING_REFUND = "Pending Refund"
        const val ACTIVITY_STATUS_PASSENGER_NO_SHOW = "Passenger No Show"
        const val ACTIVITY_STATUS_NO_SHOW = "No Show"
        const val ACTIVITY_STATUS_PROCESSING = "Processing"
        const val ACTIVITY_STATUS_EMPTY = ""

        const val ACTIVITY_STATUS_PREPARING = "Preparing"
        const val ACTIVITY_STATUS_READY = "Ready"
    }
}
