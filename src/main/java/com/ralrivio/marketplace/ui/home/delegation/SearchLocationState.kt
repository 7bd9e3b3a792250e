/*
 * Models location autocomplete state: the starting default, or a result holding the matching
 * locations.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.location.SearchLocation

sealed class SearchLocationState {
    override fun equals(other: Any?): Boolean {
        return false
    }

    object Default : SearchLocationState()
    /**
     * The override replaces the data class's field-based equals, so a repeated identical list
     * still counts as a new StateFlow value.
     */
    data class Result(val data: MutableList<SearchLocation>) : SearchLocationState() {
        override fun equals(other: Any?): Boolean {
            return false
        }
    }
}
