/*
 * Models the outcome of a place-details lookup: the starting default, a result carrying a possibly
 * null location, or an error.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.location.SearchLocation

sealed class PlaceDetailsState {
    /**
     * Equality never matches, so a StateFlow holding these states emits every assignment, even the
     * same object again.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }

    object Default : PlaceDetailsState()
    /**
     * Declared here too, because a data class would otherwise generate a field-based equals.
     */
    data class Result(val data: SearchLocation?) : PlaceDetailsState() {
        override fun equals(other: Any?): Boolean {
            return false
        }
    }

    object Error : PlaceDetailsState() {
        override fun equals(other: Any?): Boolean {
            return false
        }
    }
}
