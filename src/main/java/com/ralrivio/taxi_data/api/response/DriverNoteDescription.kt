/*
 * Holds a single free-text description decoded from an API response.
 */
package com.ralrivio.taxi_data.api.response

data class DriverNoteDescription(
    val description: String
)
