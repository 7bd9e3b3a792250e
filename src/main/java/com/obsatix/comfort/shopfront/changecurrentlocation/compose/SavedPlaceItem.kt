package com.obsatix.comfort.shopfront.changecurrentlocation.compose

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** One row of the change-location sheet (current location or a saved place): what [CdgZigSavedPlaceItem] draws. */
abstract class SavedPlaceItem(
    val label: String,
    val address: String,
    val buildingName: String? = null,
    val isFavourite: Boolean = false,
)

/** A saved place of the sheet's list. */
data class PlaceItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val distanceLabel: String,
    val isSelected: Boolean,
) : SavedPlaceItem(label = title, address = subtitle, isFavourite = true)

/** The round background of a row's leading icon. */
val iconBackgroundShape: Shape = CircleShape

/** The last occurrence of [target] replaced by [replacement] ("1 Main St, Singapore 123456" -> "1 Main St, 123456"). */
internal fun String.replaceLastChar(target: String, replacement: Char): String {
    val at = lastIndexOf(target)
    return if (at < 0) this else replaceRange(at, at + target.length, replacement.toString())
}
