/*
 * Data class holding one identity string; equality and copy follow it.
 */
package com.ralrivio.taxi_data.api.request

data class CTDeleteProfileRequest(
    val identity: String,
)
