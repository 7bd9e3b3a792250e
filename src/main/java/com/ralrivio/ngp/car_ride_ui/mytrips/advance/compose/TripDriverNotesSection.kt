/*
 * Shows the note a rider left for the driver inside a TripDetailCard under a localized heading.
 * Two previews render a long and a short note inside CdgZigTheme with false passed.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun TripDriverNotesSection(
    driverNote: String,
    modifier: Modifier = Modifier,
) {
    TripDetailCard(
        title = stringResource(R.string.advance_trip_detail_notes_for_driver),
        modifier = modifier
    ) {
        // The note is shown exactly as passed. An empty string still draws the card and its title,
        // with a blank body.
        Text(
            text = driverNote,
            style = CdgZigTextStyle.titleLarge,
            color = CdgZigColor.color11
        )
    }
}

@Preview
@Composable
private fun TripDriverNotesSectionPreview() {
    CdgZigTheme(false) {
        Column {
            TripDriverNotesSection(
                driverNote = "Please pick me up at the main entrance. I will be wearing a blue jacket.",
            )
        }
    }
}

@Preview
@Composable
private fun TripDriverNotesSectionShortPreview() {
    CdgZigTheme(false) {
        Column {
            // The brief note sits beside the long preview so the card's height can be compared
            // across note lengths.
            TripDriverNotesSection(
                driverNote = "Call when arrive",
            )
        }
    }
}
