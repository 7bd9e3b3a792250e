/*
 * Renders the business-trip form for choosing a profile: a purpose selector, a description box
 * with a character counter and error line, a code field and a closing note. Each value is read
 * from a StateFlow on ChooseProfileViewState. Description and code edits are written back by
 * updating the tripTag flow in place, while purpose changes go through the onShowTripPurpose
 * callback. Errors from tripTagError stay hidden until alreadyClickedConfirm becomes true, so a
 * fresh form shows no red fields.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewState

import kotlinx.coroutines.flow.update

@Composable
fun BusinessPage(viewState: ChooseProfileViewState, onShowTripPurpose: () -> Unit) {
    // collectAsState turns each flow into Compose state, so any emission recomposes the page with
    // the new value.
    val tripTag by viewState.tripTag.collectAsState()
    val confirm by viewState.alreadyClickedConfirm.collectAsState()
    val tripTagError by viewState.tripTagError.collectAsState()
    val purposeList by viewState.purposeList.collectAsState()
    // Field errors are only shown once the user has tried to confirm
    val purposeError = if (confirm) tripTagError[TripTag::purpose] else null
    val descriptionError = if (confirm) tripTagError[TripTag::description] else null
    // This one limit both cuts off typed text in the message box and supplies the maximum shown in
    // the counter below it.
    val descriptionSize by viewState.maxTripDescriptionCount.collectAsState()
    val spacing = MaterialTheme.spacing
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = spacing.default),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Purpose selector. Its border switches to the error color only when purposeError is
        // non-null. Clicks are disabled while purposeList is null, so onShowTripPurpose cannot
        // fire until the view state holds a list.
        Box(
            Modifier
                .padding(top = spacing.default)
                .fillMaxWidth()
                .clip(RoundedCornerShape(spacing.small))
                .background(CdgZigColor.surface)
                .border(1.dp, purposeError?.let { CdgZigColor.error } ?: CdgZigColor.outline, RoundedCornerShape(spacing.small))
                .clickable(enabled = purposeList != null) {
                    onShowTripPurpose()
                }
                .padding(horizontal = spacing.default, vertical = 12.dp),
            contentAlignment = Alignment.CenterStart) {
            // An empty purpose shows the hint string in the hint color instead. The text is kept
            // to one line with an ellipsis, so a long purpose does not grow the box.
            Text(
                tripTag.purpose.ifEmpty {
                    stringResource(id = R.string.choose_profile_trip_purpose_hint)
                },
                style = CdgZigTextStyle.bodyLarge,
                color = if (tripTag.purpose.isEmpty()) CdgZigColor.textHint else CdgZigColor.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The chevron is pinned to the Box's end. A null contentDescription marks it as
            // decorative for accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_down),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .align(Alignment.CenterEnd),
                tint = CdgZigColor.textSecondary
            )
        }

        // onValueChange truncates with take(descriptionSize). For example, with a limit of 200, a
        // 205-character paste keeps only the first 200 characters. update applies the copy to the
        // current tripTag value, so a code edit made at the same time is not overwritten.
        CdgZigMessageBox(
            modifier = Modifier
                .padding(top = spacing.default)
                .fillMaxWidth(),
            text = tripTag.description,
            hint = stringResource(id = R.string.choose_profile_trip_description_hint),
            maxCharacters = descriptionSize,
            isError = descriptionError != null,
            onValueChange = { description ->
                viewState.tripTag.update { tripTag ->
                    tripTag.copy(
                        description = description.take(
                            descriptionSize
                        )
                    )
                }
            }
        )
        // The error text sits on the left. The counter takes the remaining width through
        // weight(1f) and aligns its text to the end, so it stays right-aligned whether or not an
        // error is shown.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (descriptionError != null) {
                // Values in tripTagError are used directly as string resource ids.
                Text(
                    text = stringResource(descriptionError),
                    style = CdgZigTextStyle.labelMedium,
                    modifier = Modifier.padding(top = spacing.extraSmall),
                    color = CdgZigColor.error
                )
            }
            // The count is the raw description length against descriptionSize. Because input is
            // truncated, the first number never exceeds the second for text typed here.
            Text(
                text = stringResource(
                    R.string.choose_profile_trip_description_count_format,
                    tripTag.description.length,
                    descriptionSize
                ),
                modifier = Modifier
                    .padding(top = spacing.extraSmall)
                    .weight(1f),
                style = CdgZigTextStyle.labelMedium,
                color = CdgZigColor.textHint,
                textAlign = TextAlign.End
            )
        }
        // Unlike the description, the code is stored exactly as typed, with no length cap and no
        // error display.
        CdgZigTextField(
            modifier = Modifier.padding(top = spacing.small).fillMaxWidth(),
            value = tripTag.code,
            onValueChange = { code -> viewState.tripTag.update { it.copy(code = code) } },
            hint = stringResource(id = R.string.choose_profile_trip_code_hint)
        )
        // The large vertical padding leaves space below the note at the end of the scrollable
        // column.
        Text(
            text = stringResource(R.string.choose_profile_trip_note),
            modifier = Modifier.padding(vertical = spacing.large),
            style = CdgZigTextStyle.labelMedium,
            color = CdgZigColor.textSecondary
        )

    }
}

@Preview
@Composable
private fun BusinessPagePreview() {
    CdgZigTheme {
    }
}
