/*
 * Carries a geocoding reply's status text and results, matched to JSON keys by property name.
 */
package com.obsatix.comfort.data.api.response

data class GeocodingResultsResponse(
    val status: String,
    val results : List<GeocodingResult>
)
