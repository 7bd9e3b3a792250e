/*
 * Holds one log line: its description and a timestamp stored as text, with id defaulting to 0.
 */
package com.ralrivio.taxi_data.local.entities

data class LogEntity(
    val id: Int = 0,
    val description: String,
    val dateTime: String
)
