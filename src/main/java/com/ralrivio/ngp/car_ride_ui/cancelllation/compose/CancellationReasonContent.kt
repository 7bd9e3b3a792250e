/*
 * Renders a cancellation-reason picker with three header lines, a radio list of reasons and a pair
 * of action buttons. The chosen radio tile and any free text typed for the other reason live in
 * local remembered state. On cancel, the tile's id is matched against each reason's answerId as a
 * string. If the match's content is "others" in any case, its content is replaced with the typed
 * text. The stay callback is passed through untouched.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.cancelllation.toRadioOptionTileUIList
import com.ralrivio.ngp.common_data.domain.CancellationReason

@Composable
fun CancellationReasonContent(
    modifier: Modifier = Modifier,
    list: List<CancellationReason> = listOf(),
    onStayWithBooking: () -> Unit,
    onCancelBooking: (CancellationReason) -> Unit,
) {
    // Null means no reason chosen yet; this alone decides whether the buttons report a reason as
    // selected.
    var selectedOption by remember { mutableStateOf<CdgZigRadioOptionTileUI?>(null) }
    // Receives the free text from the radio list; it is read only when the matched reason is
    // "others", and it stays empty if nothing is typed.
    var selectedReason by remember { mutableStateOf("") }

    // Header, list and buttons stack top to bottom on the shared background.
    Column(
        modifier = modifier.background(CdgZigColor.color17),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header block with the title and two subtitles, centred and padded horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = MaterialTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.cancellation_reason_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.medium),
                color = CdgZigColor.color10,
                textAlign = TextAlign.Center,
                style = CdgZigTextStyle.headlineSmall,
            )
            Text(
                text = stringResource(id = R.string.cancellation_reason_sub_title1),
                modifier = Modifier
                    .fillMaxWidth(),
                color = CdgZigColor.color10,
                textAlign = TextAlign.Center,
                style = CdgZigTextStyle.bodyMedium,
            )
            Text(
                text = stringResource(id = R.string.cancellation_reason_sub_title2),
                modifier = Modifier
                    .fillMaxWidth(),
                color = CdgZigColor.color14,
                textAlign = TextAlign.Center,
                style = CdgZigTextStyle.labelMedium,
            )
        }

        // Weight 1f makes the list fill whatever height the header and buttons leave, keeping the
        // buttons at the bottom.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A default-constructed tile is passed while nothing is chosen, so the list always
            // gets a non-null selection; the options are rebuilt from the reasons on each
            // recomposition.
            CancellationReasonRadioList(
                onOptionSelected = {
                    selectedOption = it
                },
                selectedOption = selectedOption ?: CdgZigRadioOptionTileUI(),
                radioOptions = list.toRadioOptionTileUIList(),
                otherReasonChanged = {
                    selectedReason = it
                },
            )
        }

        // The cancel action does nothing when no reason's answerId string equals the selected
        // tile's id.
        CancellationButtons(
            isReasonSelected = selectedOption != null,
            onStayWithBooking = onStayWithBooking,
            onCancelBooking = {
                val selectedReasonObj =
                    list.find { it.answerId.toString() == selectedOption?.id }
                if (selectedReasonObj != null) {
                    // The "others" reason carries the free text typed by the user
                    if (selectedReasonObj.content.lowercase() == "others") {
                        // Example from the preview: answerId 9 with content "Others" matches tile
                        // id "9", so a copy is sent whose content is the typed text.
                        onCancelBooking(
                            selectedReasonObj.copy(content = selectedReason),
                        )
                    } else {
                        // Any other reason is forwarded exactly as it appears in the list.
                        onCancelBooking(
                            selectedReasonObj,
                        )
                    }
                }
            },
        )
    }
}

/**
 * Preview feeds six sample reasons, the last being "Others", so the free-text path can be shown.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewCancellationReasonContent() {
    CancellationReasonContent(
        list = listOf(
            CancellationReason(1, "Driver no-show/ not moving", "Type A"),
            CancellationReason(2, "Driver is too far away", "Type B"),
            CancellationReason(3, "Waited for too long", "Type C"),
            CancellationReason(4, "Change pickup/ drop-off location", "Type D"),
            CancellationReason(5, "Pet-friendly ride needed", "Type E"),
            CancellationReason(9, "Others", "Type F"),
        ),
        onStayWithBooking = { },
        onCancelBooking = {},
    )
}
