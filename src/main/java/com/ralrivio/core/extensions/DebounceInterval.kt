/*
 * Three named durations; SHORT equals throttleFirst's default skipMs of 300.
 */
package com.ralrivio.core.extensions

object DebounceInterval {
    const val SHORT = 300L
    const val MEDIUM = 500L
    const val LONG = 1000L
}
