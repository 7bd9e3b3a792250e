/*
 * Outlet data whose properties all have defaults, so an empty JSON object still yields an instance
 * with an empty openingHours list.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EunoiaOutlet(
    val apiCode: String? = null,
    val name: String? = null,
    val description: String? = null,
    val openingHoursString: String? = null,
    val address: EunoiaAddress? = null,
    val openingHours: List<EunoiaHour>? = emptyList(),
): Serializable
