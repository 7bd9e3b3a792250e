/*
 * Bundles the day, month and year strings into a Triple, in the same order that validateDob
 * destructures them.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

internal fun combineDobParts(
    day: String,
    month: String,
    year: String
): Triple<String, String, String> = Triple(day, month, year)
