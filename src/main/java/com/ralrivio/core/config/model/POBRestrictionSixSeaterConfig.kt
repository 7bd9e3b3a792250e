/*
 * Four JSON-mapped settings; any key missing from the input takes the default declared here.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class POBRestrictionSixSeaterConfig(
    val enable: Boolean = false,
    val vehTypeId: Int = 128,
    val pdtId: String = "FLAT-001",
    val seater: Int = 6
)
