/*
 * Renders the business-trip tagging form of the choose-profile screen as a Compose layout driven
 * entirely by flows on ChooseProfileViewState. BusinessPageV2 collects the trip tag, validation
 * errors, purpose list and description limit, and writes description and code edits straight back
 * into the tripTag flow with update. Purpose is not edited here: tapping the purpose box calls
 * onShowTripPurpose, and the caller handles the selection. Errors appear only once
 * alreadyClickedConfirm is true, so a fresh form shows no error styling even when fields are
 * empty.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.component.CharacterCountViewOrientation
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.asAnnotatedString
import com.ralrivio.core.compose.requireFieldAnnotatedString
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewState

import kotlinx.coroutines.flow.update

/**
 * Design-time preview at 360x736 dp inside the app theme, using a default view state and a no-op
 * purpose callback.
 */
@Composable
@Preview(widthDp = 360, heightDp = 736)
private fun BusinessPagePreview() {
    CdgZigTheme {
        BusinessPageV2(ChooseProfileViewState(), {})
    }

}

/**
 * Recomposes whenever any of the five collected flows emits; onShowTripPurpose is only reachable
 * while purposeList is non-null.
 */
@Composable
fun BusinessPageV2(viewState: ChooseProfileViewState, onShowTripPurpose: () -> Unit) {
    val tripTag by viewState.tripTag.collectAsState()
    val alreadyClickedConfirm by viewState.alreadyClickedConfirm.collectAsState()

    val tripTagError by viewState.tripTagError.collectAsState()
    val purposeList by viewState.purposeList.collectAsState()
    val maxTripDescriptionCount by viewState.maxTripDescriptionCount.collectAsState()

    // Errors are looked up by TripTag property reference. Before the first confirm both values are
    // null, which keeps the purpose border neutral, the description field out of its error state
    // and the message row empty.
    val tripPurposeError = if (alreadyClickedConfirm) tripTagError[TripTag::purpose] else null
    val tripDescriptionError = if (alreadyClickedConfirm) tripTagError[TripTag::description] else null
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // purpose
        Text(
            requireFieldAnnotatedString(
                stringResource(R.string.trip_reason_trip_purpose_lbl)
                    .asAnnotatedString(CdgZigTextStyle.labelMedium, CdgZigColor.color16)
            ),
            color = CdgZigColor.color16,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CdgZigTextStyle.bodyMedium,
            modifier = Modifier.padding(top = MaterialTheme.spacing.medium)
        )

        // Acts as a read-only dropdown: the border switches to color20 when a purpose error
        // exists, and the click is disabled while purposeList is null so the picker cannot open
        // before options exist. The clip comes before the background so the fill follows the
        // rounded corners, and the last padding comes after clickable, so the padded area also
        // responds to taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.extraSmall)
                .clip(shape = RoundedCornerShape(MaterialTheme.spacing.small))
                .background(color = CdgZigColor.color17)
                .border(
                    width = 1.dp,
                    color = if (tripPurposeError == null) CdgZigColor.color13 else CdgZigColor.color20,
                    shape = RoundedCornerShape(MaterialTheme.spacing.small)
                )
                .clickable(
                    enabled = purposeList != null,
                    onClick = { onShowTripPurpose() }
                )
                .padding(horizontal = MaterialTheme.spacing.medium, vertical = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            val purpose = tripTag.purpose

            // An empty purpose shows the hint in color14 instead of the value in color10. For
            // example, purpose "" renders the hint text, while "Meeting" renders "Meeting".
            Text(
                text = purpose.ifEmpty {
                    stringResource(R.string.choose_profile_trip_purpose_hint)
                },
                color = if (purpose.isEmpty()) CdgZigColor.color14 else CdgZigColor.color10,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CdgZigTextStyle.bodyMedium,
            )

            // Decorative chevron with no content description, pinned to the end of the box.
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_down),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .align(Alignment.CenterEnd),
                tint = CdgZigColor.color15
            )
        }

        // The character limit is passed to the field as maxLength and enforced again in
        // onValueChange, so the stored value never exceeds it.
        CdgZigMessageBox(
            placeholder = stringResource(R.string.choose_profile_trip_description_hint),
            label = requireFieldAnnotatedString(
                stringResource(R.string.trip_reason_description_lbl).asAnnotatedString(
                    CdgZigTextStyle.labelMedium,
                    CdgZigColor.color16
                )
            ),
            maxLength = maxTripDescriptionCount,
            orientation = CharacterCountViewOrientation.TOP,
            value = tripTag.description,
            showCounter = true,
            isError = tripDescriptionError != null,
            onValueChange = { description ->
                viewState.tripTag.update {
                    // take truncates whatever arrives, pasted text included. With
                    // maxTripDescriptionCount 100, a 120-character paste keeps only the first 100
                    // characters. update applies copy to the current tag value, so purpose and
                    // code are carried over unchanged.
                    it.copy(description = description.take(maxTripDescriptionCount))
                }
            },
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.medium)
                .fillMaxWidth()
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The error value is a string resource id. When it is null the row has no children and
            // adds no height.
            tripDescriptionError?.let { message ->
                Text(
                    text = stringResource(message),
                    modifier = Modifier.padding(top = MaterialTheme.spacing.extraSmall),
                    color = CdgZigColor.color20,
                    style = CdgZigTextStyle.labelMedium,
                )
            }
        }


        // Fixed gap that separates the description block from the trip code field.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.spacing.medium)
        )

        // The trip code has no length cap, no error state and no required marker, unlike purpose
        // and description. Each keystroke replaces only the code in the current tag.
        CdgZigTextField(
            modifier = Modifier.fillMaxWidth(),
            value = tripTag.code,
            placeholder = stringResource(R.string.choose_profile_trip_code_hint),
            label = stringResource(R.string.trip_reason_trip_code_lbl).asAnnotatedString(
                CdgZigTextStyle.labelMedium,
                CdgZigColor.color16
            ),
            onValueChange = { code ->
                viewState.tripTag.update {
                    it.copy(code = code)
                }
            }
        )

        // Explanatory note under the code field, styled in the muted color15.
        Text(
            text = stringResource(R.string.choose_profile_trip_note),
            modifier = Modifier.padding(
                top = MaterialTheme.spacing.medium,
                bottom = MaterialTheme.spacing.extraSmall
            ),
            color = CdgZigColor.color15,
            style = CdgZigTextStyle.labelMedium,
        )

        // Legend for the required-field marker used on the purpose and description labels. It is
        // built with the extra true argument, which the labels do not pass.
        Text(
            requireFieldAnnotatedString(
                stringResource(R.string.trip_reason_mandatory_description),
                true
            ),
            color = CdgZigColor.color15,
            style = CdgZigTextStyle.labelMedium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.spacing.medium,
                    bottom = MaterialTheme.spacing.extraSmall
                ),
        )
    }
}
