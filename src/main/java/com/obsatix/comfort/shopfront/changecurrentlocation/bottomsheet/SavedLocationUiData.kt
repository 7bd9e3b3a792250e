package com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet

import android.content.Context
import com.obsatix.comfort.shopfront.changecurrentlocation.compose.SavedPlaceItem

/** The sheet's current-location row: its title as the label and the address under it. */
data class SavedLocationUiData(
    val id: String,
    val title: String,
    val description: String,
    val channel: String?,
    val isFixPrice: Boolean,
) : SavedPlaceItem(label = title, address = description)

/** Whether the device shows a software navigation bar (the platform's `config_showNavigationBar`). */
fun Context.hasNavigationBar(): Boolean {
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    return id > 0 && resources.getBoolean(id)
}
