/*
 * Renders the add-journey action buttons as a top-aligned, start-aligned column. A delete button
 * and its spacer come first only when showDelete is true, and the save button always follows,
 * enabled by state.isSaveEnable. Taps go to the caller's onDeleteClicked and onSaveClicked
 * lambdas, so the screen holding AddJourneyViewState decides what each action does. A preview
 * renders the layout with default state.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.journey.add.compose

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.negativeButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.favourites.journey.add.AddJourneyViewState

@Composable
fun AddJourneyButton(
    modifier: Modifier = Modifier,
    showDelete: Boolean,
    state: AddJourneyViewState,
    onDeleteClicked: () -> Unit,
    onSaveClicked: () -> Unit,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When showDelete is false, neither the delete button nor its spacer is emitted, so save
        // moves to the top of the column.
        if (showDelete) {
            negativeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testIdTag(stringResource(R.string.test_id_btn_delete))
                    .fillMaxWidth(),
                onClick = onDeleteClicked,
                text =  {
                    Text(
                        text = stringResource(id = R.string.edit_saved_place_btn_delete),
                        style = CdgZigTextStyle.subtitleLarge
                    )
                }
            )
            Spacer(modifier = Modifier.height(localSpacing.current.smallMedium))
        }
        // Save stays disabled while isSaveEnable is false, so with a default AddJourneyViewState
        // it is drawn but ignores taps.
        filledButtonByType(
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag(stringResource(R.string.test_id_btn_save))
                .fillMaxWidth(),
            onClick = onSaveClicked,
            buttonType = ButtonTypes.LIGHT_BLUE,
            enabled = state.isSaveEnable,
            text =  {
                Text(
                    text = stringResource(id = R.string.edit_saved_place_btn_save),
                    style = CdgZigTextStyle.subtitleLarge
                )
            }
        )
        // Trailing spacer keeps a smallMedium gap between the save button and whatever follows the
        // column.
        Spacer(modifier = Modifier.height(localSpacing.current.smallMedium))
    }
}


@SuppressLint("UnrememberedMutableState")
@Composable
fun AddJourneyButtonPreview() {
    // Default state leaves isSaveEnable false, so the preview shows a disabled save button below
    // the delete button.
    val state = AddJourneyViewState()
    // The trailing lambda fills onSaveClicked and is empty because the preview handles no clicks.
    AddJourneyButton(showDelete = true, state = state, onDeleteClicked = {}) {

    }
}
