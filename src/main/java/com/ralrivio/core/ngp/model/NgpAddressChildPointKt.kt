/*
 * Trims a pick-up-only or drop-off-only note off a point's name.
 */
@file:JvmName("NgpAddressChildPointKt")

package com.ralrivio.core.ngp.model

import com.ralrivio.core.extensions.capitalizeSentence

fun NgpAddressChildPoint.cutOffAirportPostfix(): NgpAddressChildPoint {
    if (name.endsWith("pick up only", ignoreCase = true) || name.endsWith("drop off only", ignoreCase = true)) {
        // "Gate A - Pick up only" gives "gate a " before capitalizeSentence; with no hyphen, the
        // whole lowercased name is kept.
        val targetString = this.name
            .lowercase()
            .split("-")[0]
        return copy(
            name = targetString.capitalizeSentence()
        )
    }
    return this
}
