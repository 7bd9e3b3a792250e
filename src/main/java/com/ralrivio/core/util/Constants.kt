/*
 * Shared screen transition duration in milliseconds.
 */
package com.ralrivio.core.util

object Constants {
    const val SCREEN_TRANSITION_DURATION_MILLIS = 400
}
