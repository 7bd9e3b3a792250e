package com.ralrivio.taxi_ui.chooseprofile

import com.ralrivio.core.model.taxi.chooseprofile.TripTag

/**
 * Shared function object mapping a TripTag to its purpose string, returned unchanged.
 */
internal object TripPurposeErrorRef : Function1<TripTag, String> {
    override fun invoke(tripTag: TripTag): String {
        return tripTag.purpose
    }
}
