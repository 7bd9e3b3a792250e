/*
 * Wraps a snackbar display time in milliseconds and exposes shared preset instances through the
 * companion object.
 */
package com.ralrivio.accompanist.designsystem.component

/**
 * Class that holds values of durations used for snackbar
 */
data class CdgZigSnackBarDuration (
    val durationInMils: Long
){
    companion object {
        private val SHORT_DURATION = CdgZigSnackBarDuration(4000)
        private val LONG_DURATION = CdgZigSnackBarDuration(10000)
        private val INDEFINITE_DURATION = CdgZigSnackBarDuration(Long.MAX_VALUE)

        /**
         * Each getter returns the same shared instance, and data class equality compares
         * durationInMils.
         */
        val indefiniteDuration: CdgZigSnackBarDuration get() = INDEFINITE_DURATION
        val shortDuration: CdgZigSnackBarDuration get() = SHORT_DURATION
    }
}
