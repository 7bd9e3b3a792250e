/*
 * Maps a stored string to a BadgeType, falling back to NONE for any unmatched value.
 */
@file:JvmName("BadgeTypeKt")

package com.ralrivio.taxi_data.local.entities

fun String.toBadgeType(): BadgeType {
    return when (this) {
        "error" -> BadgeType.ERROR
        "count" -> BadgeType.COUNT
        else -> BadgeType.NONE
    }
}
