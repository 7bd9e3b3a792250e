/*
 * Builds a CountryEntity from a country response: the calling code comes from the first entry, and
 * the alpha-2 code from the flag URL's file name.
 */
package com.ralrivio.taxi_data.mapper

import android.net.Uri
import com.ralrivio.taxi_data.api.response.CountryResponse
import com.ralrivio.taxi_data.local.entities.CountryEntity

object CountryMapper {
    /**
     * Takes the last path segment up to its first dot and uppercases it, so "sg.svg" gives "SG". A
     * URL with no path segment makes !! throw.
     */
    private fun getAlpha2CodeFromUrl(url: String) = Uri.parse(url).lastPathSegment!!.split(".")[0].uppercase()
    /**
     * Only the first calling code is used. An empty list or a blank first entry gives 0, while
     * non-numeric text gives null through toIntOrNull.
     */
    fun map(response: CountryResponse) = if (response.callingCodes.isEmpty() || response.callingCodes[0].isBlank()) {
        CountryEntity(
            name = response.name,
            flag = response.flag,
            callingCode = 0,
            alpha2Code = getAlpha2CodeFromUrl(response.flag),
        )
    } else {
        CountryEntity(
            name = response.name,
            flag = response.flag,
            callingCode = response.callingCodes[0].toIntOrNull(),
            alpha2Code = getAlpha2CodeFromUrl(response.flag),
        )
    }
}
