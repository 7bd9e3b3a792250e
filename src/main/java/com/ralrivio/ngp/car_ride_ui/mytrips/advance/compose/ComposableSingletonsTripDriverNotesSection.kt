/*
 * Provides two sample renderings of TripDriverNotesSection on a fixed background: one with a long,
 * two-sentence note and one with a short note.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal val tripDriverNotesSectionLambda1 = @Composable {
    Column(modifier = Modifier.background(Color(0xFFF5F5F5))) {
        // The long note lets the section's wrapping of multi-sentence text be checked against the
        // short case below.
        TripDriverNotesSection(
            notes = "Please call me when you arrive at the pickup location. I'll be waiting at the main entrance."
        )
    }
}

internal val tripDriverNotesSectionLambda2 = @Composable {
    Column(modifier = Modifier.background(Color(0xFFF5F5F5))) {
        TripDriverNotesSection(notes = "Please wait at entrance")
    }
}
