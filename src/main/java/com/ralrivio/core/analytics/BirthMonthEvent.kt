/*
 * Holds one birth month string as an immutable value with generated equality and copy.
 */
package com.ralrivio.core.analytics

data class BirthMonthEvent(
    val birthMonth: String
)
