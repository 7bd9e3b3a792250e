package com.ralrivio.evcharging_data.model.map

import android.net.Uri

/** Fills a map app's link template (`{lat}`, `{lng}`, `{address}`) with a place. */
object MapUrlBuilder {
    fun build(urlTemplate: String, lat: String, lng: String, address: String): String =
        urlTemplate.replace("{lat}", lat).replace("{lng}", lng).replace("{address}", Uri.encode(address))
}
