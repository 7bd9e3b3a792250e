/*
 * Returns the trip tag's description text unchanged, with no check or fallback.
 */
package com.ralrivio.taxi_ui.chooseprofile

import com.ralrivio.core.model.taxi.chooseprofile.TripTag

@Suppress("UNUSED_EXPRESSION")
internal object TripDescriptionError {

    fun get(tripTag: TripTag): String {
        return tripTag.description
    }
}
