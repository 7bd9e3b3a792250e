/*
 * Renders the trip reason form for a ride: a title, a business profile section, and a row of
 * bottom buttons. The form keeps no state of its own. Every field shows a value read from the
 * passed TripTag, and each edit goes out through a callback, so typed text appears only after the
 * caller passes back an updated tag. The purpose field is picked through a dialog, the description
 * is capped at a maximum length, and the trip code is free text. Submit hands the current TripTag
 * to the caller and is enabled only when both purpose and description are non-blank.
 */
package com.ralrivio.ngp.car_ride_ui.tripreason

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CharacterCountViewOrientation
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.compose.asAnnotatedString
import com.ralrivio.core.compose.requireFieldAnnotatedString
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Lays out an optional cancel button and a submit button in one row. The caller's modifier is
 * applied to each button, not to the Row, so any padding it carries is added around every button
 * separately.
 */
@Composable
private fun BottomButton(
    modifier: Modifier = Modifier,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
    showCancel: Boolean = false,
    submitEnabled: Boolean = false
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Both buttons use weight(1f), so they split the row width evenly when cancel is shown;
        // without cancel, the submit button takes the whole row.
        if (showCancel) {
            outlinedButton(
                onClick = onCancel,
                modifier = modifier.fillMaxWidth().weight(1f),
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    enabled = true,
                    borderColor = CdgZigColor.color20
                ),
                shape = RoundedCornerShape(MaterialTheme.corner.small),
                text = {
                    Text(text = stringResource(id = R.string.trip_reason_survey_cancel_btn))
                }
            )
            // The spacer sits inside the if, so the gap exists only when two buttons are present.
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
        }

        // submitEnabled defaults to false, so submit stays disabled unless the caller passes true.
        filledButtonByType(
            onClick = onSubmit,
            modifier = modifier.fillMaxWidth().weight(1f),
            enabled = submitEnabled,
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(
                    text = stringResource(id = R.string.trip_reason_submit_btn),
                )
            }
        )

    }
}

/**
 * Draws the three profile inputs and two explanatory texts, reading every value from tag on each
 * recomposition. The focus manager is used only to drop keyboard focus when Done is pressed. The
 * 120 default is never used by TripReasonSelectionContent, because it always passes its own
 * maxDescriptionLength.
 */
@Composable
private fun BusinessProfile(
    tag: TripTag,
    manager: FocusManager,
    onTripCodeChange: (String) -> Unit,
    onNoteStateChange: (String) -> Unit,
    showDialogTripPurpose: () -> Unit,
    maxDescriptionLength: Int = 120,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The field is not editable and its onClick opens the purpose dialog. The purpose
        // therefore changes only through that dialog and whatever the caller writes back into
        // tag.purpose.
        CdgZigTextField(
            label = requireFieldAnnotatedString(stringResource(id = R.string.trip_reason_trip_purpose_lbl)
                .asAnnotatedString(
                    style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.color16
                )),
            value = tag.purpose,
            placeholder = stringResource(id = R.string.trip_reason_trip_purpose_hint),
            editable = false,
            onClick = showDialogTripPurpose,
            trailingIcon = {
                Icon(
                    modifier = Modifier
                        .size(14.dp)
                        .padding(1.dp)
                        .rotate(90f)
                        .clickableNoRipple {
                            // The trailing arrow is rotated 90 degrees and opens the same dialog,
                            // without a ripple, so tapping the icon and tapping the field behave
                            // alike.
                            showDialogTripPurpose()
                        },
                    painter = painterResource(id = R.drawable.ic_arrow_right_16x16),
                    contentDescription = null,
                    tint = CdgZigColor.color15
                )
            }
        )

        CdgZigSpacer(modifier = Modifier.height(MaterialTheme.spacing.large))

        // The description box shows a counter above it and also truncates in onValueChange. For
        // example, with a maximum of 120, pasting 130 characters forwards only substring(0, 120)
        // to onNoteStateChange, so the caller never receives an overlong note.
        CdgZigMessageBox(
            label = requireFieldAnnotatedString(stringResource(id = R.string.trip_reason_description_lbl)
                .asAnnotatedString(
                    style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.color16
                )),
            value = tag.description,
            placeholder = stringResource(id = R.string.trip_reason_description_hint),
            modifier = Modifier.fillMaxWidth().height(90.dp),
            maxLength = maxDescriptionLength,
            showCounter = true,
            orientation = CharacterCountViewOrientation.TOP,
            onValueChange = {
                // Cut the note down to the allowed length
                onNoteStateChange(
                    if (it.length > maxDescriptionLength) it.substring(0, maxDescriptionLength) else it
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    manager.clearFocus()
                }
            )
        )

        CdgZigSpacer(modifier = Modifier.height(MaterialTheme.spacing.large))

        // Unlike the other two labels, this one is not wrapped in requireFieldAnnotatedString.
        // Input is passed straight to onTripCodeChange with no length limit, and the code takes no
        // part in enabling submit.
        CdgZigTextField(
            label = stringResource(id = R.string.trip_reason_trip_code_lbl).asAnnotatedString(
                color = CdgZigColor.color16,
                style = CdgZigTextStyle.labelMedium
            ),
            value = tag.code,
            placeholder = stringResource(id = R.string.trip_reason_trip_code_hint),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    manager.clearFocus()
                }
            ),
            onValueChange = onTripCodeChange
        )

        // This text and the next use the same padding, style and color, so they stack as two
        // evenly spaced notes under the trip code.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.spacing.medium,
                    bottom = MaterialTheme.spacing.extraSmall
                ),
            text = stringResource(R.string.trip_reason_agree_txt),
            style = CdgZigTextStyle.labelMedium,
            color = CdgZigColor.color15
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.spacing.medium,
                    bottom = MaterialTheme.spacing.extraSmall
                ),
            text = stringResource(id = R.string.trip_reason_mandatory_description),
            style = CdgZigTextStyle.labelMedium,
            color = CdgZigColor.color15
        )
    }
}

@Preview
@Composable
private fun BusinessProfilePreview() {
    CdgZigTheme {
    }
}

/**
 * Public entry point for the sheet content. The caller owns tripTag and must update it from
 * onTripCodeChange, onNoteStateChange and the purpose dialog. It must also decide whether cancel
 * is shown.
 */
@Composable
fun TripReasonSelectionContent(
    modifier: Modifier = Modifier,
    localFocusManager: FocusManager,
    maxDescriptionLength: Int,
    tripTag: TripTag,
    onSubmit: (TripTag) -> Unit,
    onCancel: () -> Unit,
    showDialogTripPurpose: () -> Unit,
    onTripCodeChange: (String) -> Unit,
    onNoteStateChange: (String) -> Unit,
    showCancel: Boolean = false
) {
    // The column fills 85% of the available height. The horizontal padding comes after background
    // in the modifier chain, so the background spans the full width while the content is inset.
    Column(
        modifier = modifier
            .fillMaxHeight(fraction = 0.85f)
            .background(
                shape = MaterialTheme.shapes.large,
                color = CdgZigColor.color17
            )
            .padding(horizontal = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column takes all height left after the buttons through weight(1f), which keeps
        // BottomButton pinned to the bottom of the outer column.
        Column(modifier = Modifier
            .weight(1f)
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .testIdTag(stringResource(id = R.string.test_id_lbl_trip_reason_selection))
                    .padding(vertical = MaterialTheme.spacing.large),
                text = stringResource(id = R.string.trip_reason_selection_title),
                style = CdgZigTextStyle.titleLarge,
                color = CdgZigColor.color10
            )

            BusinessProfile(
                tag = tripTag,
                manager = localFocusManager,
                onNoteStateChange = onNoteStateChange,
                onTripCodeChange = onTripCodeChange,
                showDialogTripPurpose = showDialogTripPurpose,
                maxDescriptionLength = maxDescriptionLength
            )

            // This Spacer has no size of its own, so its height comes only from the top and bottom
            // padding, small plus medium.
            Spacer(
                modifier = Modifier.padding(
                    top = MaterialTheme.spacing.small,
                    bottom = MaterialTheme.spacing.medium
                )
            )
        }

        // The submit lambda passes the tripTag from the current composition. Enabling needs both
        // text fields to be non-blank; for example, purpose "Meeting" with a description of only
        // spaces leaves submit disabled.
        BottomButton(
            modifier = Modifier.padding(
                top = localSpacing.current.small,
                bottom = 16.dp
            ),
            onSubmit = { onSubmit(tripTag) },
            onCancel = onCancel,
            showCancel = showCancel,
            submitEnabled = tripTag.purpose.isNotBlank() && tripTag.description.isNotBlank()
        )
    }
}
