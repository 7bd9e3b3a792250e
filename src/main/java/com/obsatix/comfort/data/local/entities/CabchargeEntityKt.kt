/*
 * Adds a computed property that picks a card-brand drawable resource from the card's cardTypeId
 * string.
 */
@file:JvmName("CabchargeEntityKt")

package com.obsatix.comfort.data.local.entities

import com.obsatix.comfort.R

val CabchargeEntity.brandDrawable: Int
    get() = when {
        // Matching is exact string equality, so any unlisted id, such as "5" or null, falls
        // through to the generic ic_cabcharge drawable.
        cardTypeId == "1" || cardTypeId == "2" -> R.drawable.ic_cabcharge_corporate
        cardTypeId == "3" || cardTypeId == "4" -> R.drawable.ic_cabcharge_personal
        cardTypeId == "6" || cardTypeId == "7" || cardTypeId == "9" -> R.drawable.ic_cabcharge_priority
        cardTypeId == "8" -> R.drawable.ic_cabcharge_3_gen
        else -> R.drawable.ic_cabcharge
    }
