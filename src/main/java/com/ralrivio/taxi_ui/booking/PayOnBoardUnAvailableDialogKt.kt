/*
 * Draws a centred card dialog with a title, a message and one full-width button. Pressing the
 * button runs onAddPayment and then dismisses the optional platform Dialog passed in. All visible
 * text and test tags come from string resources.
 */
package com.ralrivio.taxi_ui.booking

import android.app.Dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog as AndroidDialog
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButton
import com.ralrivio.accompanist.designsystem.theme.LocalCorners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R.string as StringResources
import com.ralrivio.taxi_ui.R.color as TextColorTokens

/**
 * When dialog is null, the button only calls onAddPayment. Nothing here closes the Compose dialog
 * itself, so removing it is left to the caller.
 */
@Composable
fun PayOnBoardUnAvailableDialogContent(
    dialog: Dialog?,
    onAddPayment: () -> Unit
) {
    // The empty onDismissRequest ignores back presses and outside taps, which leaves the button as
    // the only action. usePlatformDefaultWidth = false lets the content span the whole window
    // instead of the platform's default dialog width.
    AndroidDialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Fills the window and applies the screen padding on both sides, so the card keeps a
        // horizontal margin from the edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = MaterialTheme.spacing.screenPadding
                )
        ) {
            // The card sizes to its content. The background is drawn before the 24 dp padding, so
            // that padding sits inside the rounded shape, and align centres the card in the outer
            // box.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        color = AppColors.backgroundColor,
                        shape = RoundedCornerShape(LocalCorners.current.dialogRadius)
                    )
                    .padding(PaddingValues(24.dp))
                    .align(alignment = Alignment.Center)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // testIdTag takes its tag from a string resource, so UI tests locate this text
                    // by that resource's value; the message and the button follow the same
                    // pattern.
                    Text(
                        modifier = Modifier
                            .testIdTag(stringResource(StringResources.titleTagRes)),
                        text = stringResource(StringResources.titleRes),
                        color = colorResource(TextColorTokens.primary),
                        style = AppTypography.titleStyle()
                    )
                    Spacer(
                        modifier = Modifier.height(height = MaterialTheme.spacing.itemSpacing)
                    )
                    Text(
                        modifier = Modifier
                            .testIdTag(stringResource(StringResources.messageTagRes)),
                        text = stringResource(StringResources.messageRes),
                        color = colorResource(TextColorTokens.secondary),
                        style = AppTypography.bodyStyle()
                    )
                    // A fixed 24 dp gap separates the message from the button, rather than the
                    // theme's item spacing used above.
                    Spacer(modifier = Modifier.height(height = 24.dp))

                    // onAddPayment runs first and dismiss runs second, so the callback fires while
                    // the dialog is still showing.
                    filledButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testIdTag(stringResource(StringResources.buttonTagRes)),
                        isCapitalised = true,
                        buttonStyle = ButtonTypes.LIGHT_BLUE,
                        onClick = {
                            onAddPayment()
                            dialog?.dismiss()
                        },
                    ) {
                        // The label uses its own typography style, independent of the button's
                        // capitalisation flag.
                        Text(
                            text = stringResource(StringResources.buttonLabelRes),
                            style = AppTypography.previewStyle()
                        )
                    }
                }
            }
        }
    }
}
