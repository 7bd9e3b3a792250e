package com.ralrivio.evcharging.ui.common

import androidx.annotation.DrawableRes
import com.ralrivio.evcharging_data.model.map.MapAppItem
import com.ralrivio.evcharging_data.model.map.MapAppType

/**
 * A map app tile of the directions pop-up: its name and icon (a URL, else a drawable), and the
 * link that opens the station in it ([url]); [googleUrl] / [wazeUrl] are the web fallbacks used
 * when no app link is given.
 */
data class MapAppData(
    val name: String,
    val type: MapAppType,
    val imageUrl: String = "",
    @DrawableRes val imageRes: Int = 0,
    val url: String? = null,
    val googleUrl: String = "",
    val wazeUrl: String = "",
)

/** The pop-up tile of a map app offered for a station. */
fun MapAppItem.toMapAppData(): MapAppData = MapAppData(
    name = name,
    type = packageName,
    imageUrl = icon,
    url = nativeUrl,
    googleUrl = "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude",
    wazeUrl = "https://waze.com/ul?ll=$latitude,$longitude&navigate=yes",
)
