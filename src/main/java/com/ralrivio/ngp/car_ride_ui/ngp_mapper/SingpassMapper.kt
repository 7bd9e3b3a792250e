/*
 * Builds a SingPassDetail from a possibly null SingPassDetailItem, splitting the name and date and
 * joining the address parts.
 */
package com.ralrivio.ngp.car_ride_ui.ngp_mapper

import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.extensions.getOrEmpty
import com.ralrivio.ngp.comfort_protect_data.domain.SingPassDetailItem

/**
 * A null receiver or null fields become empty strings rather than failing. Given fullName "Tan Ah
 * Kow", the first word is "Tan" and the rest, trimmed, is "Ah Kow". Given dateOfBirth
 * "1990-05-21", the dash parts are passed in the order "21", "05", "1990". Null or empty address
 * parts are dropped before being joined with the default ", " separator.
 */
fun SingPassDetailItem?.toSingPassDetail(): SingPassDetail =
    SingPassDetail(this?.fullName.orEmpty().split(" ").getOrEmpty(0),
        this?.fullName.orEmpty().removePrefix(this?.fullName.orEmpty().split(" ").getOrEmpty(0)).trim(),
        (this?.dateOfBirth?.split("-") ?: emptyList()).getOrEmpty(2),
        (this?.dateOfBirth?.split("-") ?: emptyList()).getOrEmpty(1),
        (this?.dateOfBirth?.split("-") ?: emptyList()).getOrEmpty(0),
        this?.nric.orEmpty(),
        listOf(this?.block, this?.building, this?.street, this?.postcode).filter { !it.isNullOrEmpty() }.joinToString(),
        listOf(this?.floor, this?.unitNumber).filter { !it.isNullOrEmpty() }.joinToString(), )
