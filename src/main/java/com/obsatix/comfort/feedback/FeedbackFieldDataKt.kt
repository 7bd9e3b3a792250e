/*
 * Checks that a string holds only A–Z and 0–9; an empty string matches.
 */
package com.obsatix.comfort.feedback

fun String.isUpperAlphanumeric() = "[A-Z0-9]*".toRegex().matches(this)
