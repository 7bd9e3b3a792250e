/*
 * Turns the settings response's trip reasons into entities and appends "others". It then drops
 * names that repeat regardless of case, keeping the first, so a server-sent "Others" wins over the
 * appended one.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.SettingsResponse
import com.ralrivio.taxi_data.local.entities.TripReasonEntity

object TripReasonMapper {
    fun map(response: SettingsResponse): List<TripReasonEntity> {
        return response.tripReasons.map { TripReasonEntity(it.name) }
            .toMutableList()
            .apply {
                this.add(
                    TripReasonEntity("others")
                )
            }
            .distinctBy { it.name.lowercase() }
    }
}
