/*
 * Builds Compose dialogs from one shared layout on top of CdgZigDialog. BaseDialog stacks an
 * optional title, a subtitle, an optional filled confirm button and an outlined negative button
 * that is always present, all in a centered column. ConfirmDialog and InformDialog only choose
 * which optional parts of BaseDialog to fill in and supply default button labels from string
 * resources. None of them holds state, so the caller decides when a dialog is shown.
 */
package com.ralrivio.airport_transfer_ui.screen.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.OutlinedButton
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.dialog.DialogGravity
import com.ralrivio.accompanist.designsystem.theme.corners

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.airport_transfer_ui.R.string as StringIds
import androidx.compose.ui.composed

/**
 * Callers pick the layout through nulls: a null title drops the heading, a null titleButtonConfirm
 * drops the filled button, and a null onNegativeRequest makes the outlined button fall back to
 * onDismissRequest.
 */
@Composable
fun BaseDialog(
    properties: DialogProperties = DialogProperties(),
    gravity: DialogGravity = DialogGravity.CENTER,
    title: String?,
    subTitle: String,
    titleButtonNegative: String,
    titleButtonConfirm: String? = null,
    onDismissRequest: () -> Unit,
    onConfirmRequest: (() -> Unit)? = null,
    onNegativeRequest: (() -> Unit)? = null
) {
    // properties, gravity and onDismissRequest pass straight to CdgZigDialog, and the column below
    // is its content.
    CdgZigDialog(
        properties = properties,
        gravity = gravity,
        onDismissRequest = onDismissRequest
    ) {
        Column(
            Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            title?.let {
                Text(
                    text =title,
                    style = AppTypography.HeadlineMedium,
                    color = AppColors.Staught,
                    textAlign = TextAlign.Center
                )
            }
            // The top padding follows the title: 16.dp when a title is shown and 0.dp when title
            // is null, so with no heading the subtitle starts at the column's top.
            Text(
                text = subTitle,
                style = AppTypography.BodyLarge,
                modifier = Modifier.padding(top =  if (title == null) 0.dp else 16.dp),
                color = AppColors.Staught,
                textAlign = TextAlign.Center
            )
            // CONFIRM BUTTON
            titleButtonConfirm?.let {
                // This button appears only when titleButtonConfirm is non-null, and a click runs
                // onConfirmRequest if one was given, otherwise nothing. The Material3 buttonColors
                // arguments are container, content, disabled container and disabled content
                // colors, in that order. The label's explicit Neutral300 color takes precedence
                // over the content color.
                Button(
                    onClick = { onConfirmRequest?.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    shape = RoundedCornerShape(CdgTheme.corners.full),
                    colors = ButtonDefaults.buttonColors(
                        AppColors.Primary,
                        AppColors.Neutral300,
                        AppColors.Disabled,
                        AppColors.OnDisabled
                    ),
                    content = {
                        Text(
                            text = it,
                            style = AppTypography.LabelLarge,
                            color = AppColors.Neutral300
                        )
                    }
                )
            }

            //CANCEL BUTTON
            OutlinedButton(
                onClick = onNegativeRequest ?: onDismissRequest,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                border = CdgZigButtonDefaults.outlinedButtonBorder(enabled = true, borderColor = AppColors.Outline),
                shape = RoundedCornerShape(CdgTheme.corners.full),
                content = {
                    Text(
                        text = titleButtonNegative,
                        style = AppTypography.LabelLarge,
                        color = AppColors.Outline
                    )
                }
            )
        }
    }
}

/**
 * This is the two-button form: the title and the confirm label are required. The negative label
 * defaults to the platform's android.R.string.cancel text, which is read during composition.
 */
@Composable
fun ConfirmDialog(
    properties: DialogProperties = DialogProperties(),
    gravity: DialogGravity = DialogGravity.CENTER,
    title: String,
    subTitle: String,
    titleButtonConfirm: String,
    titleButtonNegative: String = stringResource(android.R.string.cancel),
    onDismissRequest: () -> Unit,
    onConfirmRequest: () -> Unit,
    onNegativeRequest: (() -> Unit)? = null
) {
    // onNegativeRequest may stay null, and then BaseDialog wires the cancel button to
    // onDismissRequest.
    BaseDialog(
        properties = properties,
        gravity = gravity,
        title = title,
        subTitle = subTitle,
        titleButtonNegative = titleButtonNegative,
        titleButtonConfirm = titleButtonConfirm,
        onDismissRequest = onDismissRequest,
        onConfirmRequest = onConfirmRequest,
        onNegativeRequest= onNegativeRequest,
    )
}

/**
 * This is the single-button form. Despite its name, titleButtonConfirm (default
 * StringIds.confirmText) becomes the label of the outlined button.
 */
@Composable
fun InformDialog(
    properties: DialogProperties = DialogProperties(),
    gravity: DialogGravity = DialogGravity.CENTER,
    title: String,
    subTitle: String,
    titleButtonConfirm: String = stringResource(StringIds.confirmText),
    onDismissRequest: () -> Unit
) {
    // No titleButtonConfirm or onNegativeRequest is passed, so BaseDialog shows only the outlined
    // button. Pressing it runs the same onDismissRequest callback as a dismiss request.
    BaseDialog(
        properties = properties,
        gravity = gravity,
        title = title,
        subTitle = subTitle,
        titleButtonNegative = titleButtonConfirm,
        onDismissRequest = onDismissRequest,
    )
}
