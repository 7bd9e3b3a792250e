/*
 * Wraps a single text description of a driver note.
 */
package com.obsatix.comfort.data.api.response

data class DriverNoteDescription(
    val description: String
)
