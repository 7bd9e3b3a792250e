/*
 * Source-only annotation that groups Int codes 1 to 5, one per screen or dialog. SOURCE retention
 * keeps it out of class files and reflection, so it only marks call sites.
 */
package com.ralrivio.core.base

@Retention(AnnotationRetention.SOURCE)
annotation class LatLngBoundsPaddingScreenType {
    companion object {
        const val BOOKING_SCREEN = 1
        const val ACTIVE_BOOKING_SCREEN = 2
        const val BOOKING_COMPLETE_DIALOG = 3
        const val ADVANCE_TRIP_DETAILS_SCREEN = 4
        const val ADVANCE_TRIP_CONFIRMATION_DIALOG = 5
    }
}
