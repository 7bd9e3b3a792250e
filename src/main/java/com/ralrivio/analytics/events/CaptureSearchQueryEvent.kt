/*
 * Pairs a search query label with a fixed source string that names which field produced it: the
 * from location or the to location.
 */
package com.ralrivio.analytics.events

sealed class CaptureSearchQueryEvent(
    open val label: String,
    val source: String
) {
    data class FromLocation(override val label: String) :
        CaptureSearchQueryEvent(label, "From location")

    data class ToLocation(override val label: String) :
        CaptureSearchQueryEvent(label, "To location")
}
