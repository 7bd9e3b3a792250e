/*
 * Returns the trip tag's purpose text unchanged, with no check.
 */
package com.ralrivio.taxi_ui.chooseprofile

import com.ralrivio.core.model.taxi.chooseprofile.TripTag

@Suppress("UNUSED_EXPRESSION")
internal object TripPurposeError {

    fun get(tripTag: TripTag): String {
        return tripTag.purpose
    }
}
