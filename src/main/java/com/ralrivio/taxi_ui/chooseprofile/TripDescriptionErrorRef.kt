package com.ralrivio.taxi_ui.chooseprofile

import com.ralrivio.core.model.taxi.chooseprofile.TripTag

/**
 * Shared function object mapping a TripTag to its description string.
 */
internal object TripDescriptionErrorRef : Function1<TripTag, String> {
    override fun invoke(tripTag: TripTag): String = tripTag.description
}
