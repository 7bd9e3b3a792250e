/*
 * Shows an error as a modal dialog with an optional title, a description and one full-width
 * confirm button. ErrorDialog passes the error, the details flag and the retry callback to
 * ErrorDialogBody, and renders the title and description it gets back through ErrorDialogContent.
 * Colors, alignment and text styles come from LocalDialogThemeData, which must be provided by an
 * enclosing composable. Any style the theme leaves null falls back to a fixed default.
 */
package com.ralrivio.core.compose.v3

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.core.compose.ErrorDialogBody
import com.ralrivio.core.compose.theme.LocalDimens
import unnamed.AppColors
import unnamed.AppTypography
import unnamed.DialogText
import unnamed.DialogThemeData
import com.ralrivio.shared.bus.R.string as Strings
import unnamed.TextBlack

@Composable
fun ErrorDialog(
    error: Throwable?,
    onDismissRequest: () -> Unit,
    confirmAction: () -> Unit,
    contentTitle: String = stringResource(Strings.default_confirm),
    showDetails: Boolean = false,
    showTitle: Boolean? = null,
    onRetry: (() -> Unit)? = null,
) {
    // The trailing lambda receives a title and description from ErrorDialogBody; this function
    // decides only whether the title is shown and what the button text and action are.
    ErrorDialogBody(
        error = error,
        showDetails = showDetails,
        onRetry = onRetry,
    ) { title, description ->
        // An explicit showTitle wins over the theme setting
        val shouldShowTitle = showTitle ?: LocalDialogThemeData.current.shouldShowTitle

        // Passing a null title hides the title row. For example, with showTitle = null and a theme
        // whose shouldShowTitle is false, only the description and button appear.
        ErrorDialogContent(
            onDismissRequest = onDismissRequest,
            title = if (shouldShowTitle) title else null,
            description = description,
            confirmText = contentTitle,
            confirmAction = confirmAction,
        )
    }
}

@SuppressLint("DesignSystem")
@Composable
fun ErrorDialogContent(
    onDismissRequest: () -> Unit,
    title: String? = null,
    description: String,
    confirmText: String = stringResource(Strings.default_confirm),
    confirmAction: () -> Unit,
) {
    val dimens = LocalDimens.current
    // Reading this without a provider throws, as set up by the factory at the end of the file.
    val themeData = LocalDialogThemeData.current

    // A theme with a null backgroundDialog gets a white dialog.
    val cdgZigBackground = themeData.backgroundDialog ?: AppColors.White
    CdgZigDialog(
        background = cdgZigBackground,
        onDismissRequest = onDismissRequest,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            title?.let { titleText ->
                Text(
                    text = titleText,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = themeData.title.textAlign,
                    style = themeData.title.style ?: AppTypography.BodyBold.copy(color = TextBlack)
                )
            }

            // With a null content style the description uses BodyMedium in TextBlack.
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                textAlign = themeData.content.textAlign,
                style = themeData.content.style ?: AppTypography.BodyMedium.copy(color = TextBlack)
            )

            // Puts dimens.padding of space between the text and the button.
            Spacer(modifier = Modifier.size(dimens.padding))

            // Button colors come straight from the theme's confirmButton, which has no fallback
            // here.
            CdgZigButton(
                onClick = confirmAction,
                modifier = Modifier.fillMaxWidth(),
                colorHolder = themeData.confirmButton,
                content = {
                    Text(
                        text = confirmText,
                        textAlign = TextAlign.Center,
                        style = AppTypography.ButtonBold
                    )
                }
            )
        }
    }
}

/**
 * Centers both title and description. Any fields not passed here keep their constructor defaults.
 */
val defaultTheme = DialogThemeData(
    title = DialogText(
        textAlign = TextAlign.Center,
        style = AppTypography.BodySemiBold
    ),
    content = DialogText(
        textAlign = TextAlign.Center,
        style = AppTypography.BodyRegular
    )
)

/**
 * There is no default value, so reading it outside a provider throws IllegalStateException.
 * Composables that read it recompose when the provided theme changes.
 */
val LocalDialogThemeData = compositionLocalOf<DialogThemeData> {
    error("CompositionLocal LocalDialogThemeData not provided")
}
