/*
 * Builds and trims the fare tag map shown for vehicle types. getDisplayFareTags pairs each flag
 * with its configured label, and excludeBaseOn then drops one tag depending on the section being
 * shown, using isIncludedBothBoosterSeatAndChild.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.SectionEnum
import com.ralrivio.ngp.common_data.domain.FareTagsDisplay

/**
 * sectionCode is lowercased before matching. The child section drops "child" only when
 * "booster_seat" is also present, the all section always drops "booster_seat", and any other or
 * null code returns the map unchanged.
 */
fun Map<String, FareTagsDisplay>.excludeBaseOn(sectionCode: String?): Map<String, FareTagsDisplay> {
    return when (sectionCode?.lowercase()) {
        SectionEnum.CHILD.code -> {
            val hasBothBoosterSeatAndChild = isIncludedBothBoosterSeatAndChild()
            if (hasBothBoosterSeatAndChild) {
                this.filterKeys { key -> key != "child" }
            } else {
                this
            }
        }
        SectionEnum.ALL.code -> {
            this.filterKeys { key -> key != "booster_seat" }
        }
        else -> {
            this
        }
    }
}

fun Map<String, Boolean>.getDisplayFareTags(
    settingFareTags: Map<String, String>?,
    max: Int = 2
): Map<String, FareTagsDisplay>? {
    if (settingFareTags == null) {
        return null
    }

    // Keys whose label is absent or empty are dropped, then the first max entries are kept in map
    // order. For example, {a:true, b:false, c:true} with labels for all three yields a and b.
    return this.map { (key, hasTag) ->
        val tag = settingFareTags[key].orEmpty()
        if (tag.isNotEmpty()) {
            key to FareTagsDisplay(name = tag, enable = hasTag)
        } else {
           return@map null
        }
    }.filterNotNull()
        .take(max)
        .toMap()
}

fun Map<String, FareTagsDisplay>.isIncludedBothBoosterSeatAndChild(): Boolean {
    return this.keys.containsAll(listOf("child", "booster_seat"))
}

/**
 * A null map gives "[]", and {x=true} gives "[x: true]".
 */
fun Map<String, Boolean>?.toAnalysisString(): String {
    return "[${ (this ?: emptyMap()).entries.joinToString(", ") { "${it.key}: ${it.value}" } }]"
}
