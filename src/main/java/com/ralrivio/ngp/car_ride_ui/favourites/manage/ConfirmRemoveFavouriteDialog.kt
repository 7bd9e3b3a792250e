/*
 * Shows a full-width modal dialog that asks the user to confirm removing a favourite. It has a
 * title, a message, a primary action button and an outlined cancel button. Each button calls
 * onDismiss first and then its own callback. So the caller closes the dialog through onDismiss and
 * handles the choice in onActionButtonClicked or onCancelClicked. The three texts default to
 * string resources, and every callback defaults to a no-op, so a caller only passes what it needs.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

@SuppressLint("DesignSystem")
@Composable
fun ConfirmRemoveFavouriteDialog(
    title: String = stringResource(R.string.manage_favourites_remove_title),
    message: String = stringResource(R.string.manage_favourites_remove_message),
    actionText: String = stringResource(R.string.manage_favourites_remove),
    onActionButtonClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Back presses and outside taps are turned off, so on screen only the two buttons lead out.
    // Turning off usePlatformDefaultWidth lets the Surface below span the window width minus its
    // own margin, rather than the platform's narrower dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Padding comes before fillMaxWidth, so the 16dp acts as an outer margin on each side. The
        // Column's 24dp then insets the content inside the rounded card.
        Surface(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = CdgZigColor.color17,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = title, color = CdgZigColor.color10, style = CdgZigTextStyle.headlineSmall)
                // The message is the only text given a test tag, so UI tests can find it
                // separately from the title.
                Text(
                    text = message,
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_lbl_remove_msg))
                        .padding(top = 10.dp),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.bodyMedium,
                )
                // onDismiss runs before onActionButtonClicked, so the request to hide the dialog
                // is made before the removal callback. Swapping the two calls changes which state
                // update the caller sees first.
                Button(
                    onClick = {
                        onDismiss()
                        onActionButtonClicked()
                    },
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .testIdTag(stringResource(R.string.test_id_btn_remove)),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.blue),
                    ),
                ) {
                    // The label uses color17, the same color as the Surface, so it reads against
                    // the blue container.
                    Text(
                        text = actionText,
                        modifier = Modifier.padding(vertical = 6.dp),
                        color = CdgZigColor.color17,
                        style = CdgZigTextStyle.subtitleLarge,
                    )
                }
                OutlinedButton(
                    onClick = {
                        onDismiss()
                        onCancelClicked()
                    },
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .testIdTag(stringResource(R.string.test_id_btn_cancel)),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, CdgZigColor.color20),
                ) {
                    // Unlike actionText, the cancel label is not a parameter and always comes from
                    // R.string.cancel.
                    Text(
                        text = stringResource(R.string.cancel),
                        modifier = Modifier.padding(vertical = 6.dp),
                        color = CdgZigColor.color10,
                        style = CdgZigTextStyle.subtitleLarge,
                    )
                }
            }
        }
    }
}
