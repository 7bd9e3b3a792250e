/*
 * Lists connector kinds, which Moshi maps by their @Json names. Each JSON name matches its
 * constant except TYPE_J, which is read and written as "TYPE_3".
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.Json

enum class ConnectorType {
    @Json(name = "CCS")
    CCS,

    @Json(name = "CHADEMO")
    CHADEMO,

    @Json(name = "SCHUKO")
    SCHUKO,

    @Json(name = "TYPE_1")
    TYPE_1,

    @Json(name = "TYPE_2")
    TYPE_2,

    @Json(name = "TYPE_3")
    TYPE_J,

    @Json(name = "Mennekes")
    Mennekes
}
