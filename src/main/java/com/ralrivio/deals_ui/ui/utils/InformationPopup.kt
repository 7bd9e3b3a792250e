/*
 * Shows a modal dialog with an optional title, icon and message stacked in a rounded white card,
 * and can close itself after a delay. Each nullable parameter falls back to a default, so null
 * behaves like the default. The popup only disappears when the caller stops composing it, and the
 * auto-dismiss timer tells the caller when to do so through onDismiss.
 */
package com.ralrivio.deals_ui.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.ralrivio.accompanist.designsystem.theme.spacing

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

import kotlinx.coroutines.delay

/**
 * Null or empty text and a null or -1 icon are each skipped, so a call with no arguments shows an
 * empty white card.
 */
@Composable
fun InformationPopup(
    title: String? = "",
    message: String? = "",
    iconRes: Int? = -1,
    autoDismiss: Boolean? = false,
    autoDismissMillis: Long? = 3000,
    dismissOnClickOutside: Boolean? = false,
    onDismiss: () -> Unit = {}
) {
    // Comparing with true makes a null autoDismiss behave like false, so no timer starts.
    if (autoDismiss == true) {
        // A null duration falls back to three seconds; passing 5000 gives a five-second timer
        // instead.
        val timerMillis = autoDismissMillis ?: 3000L
        // Started once while the popup is shown, not again on recomposition, and cancelled if the
        // popup leaves before the time is up.
        LaunchedEffect(timerMillis) {
            delay(timerMillis)
            // Runs once when the delay ends and does not hide the dialog itself.
            onDismiss()
        }
    }

    // The dismiss request handler is empty, so closing the dialog is left to whoever composes it.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnClickOutside = dismissOnClickOutside ?: false
        )
    ) {
        // Fills the dialog window with fully transparent white, so only the inner card is visible.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppColors.white.copy(alpha = 0f)
        ) {
            // Takes the full width but only the height its content needs.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = AppColors.white,
                        shape = RoundedCornerShape(AppTheme.spacing.cornerRadius)
                    )
            ) {
                Column(
                    modifier = Modifier.padding(all = AppTheme.spacing.space_8)
                ) {
                    // Null or empty titles are skipped along with their 12dp bottom gap.
                    if (title?.isNotEmpty() == true) {
                        Text(
                            modifier = Modifier
                                .padding(bottom = 12.dp)
                                .fillMaxWidth(),
                            text = title,
                            color = AppColors.primary,
                            textAlign = TextAlign.Center,
                            style = AppTypography.h1
                        )
                    }

                    // Both null and the default -1 mean no icon, so painterResource only receives
                    // an explicitly passed id.
                    if (iconRes != null && iconRes != -1) {
                        Icon(
                            modifier = Modifier
                                .padding(bottom = 16.dp)
                                .align(Alignment.CenterHorizontally),
                            painter = painterResource(iconRes),
                            contentDescription = "success",
                            tint = AppColors.hexFFFFFF
                        )
                    }

                    // A null or empty message is skipped, leaving no text below the icon.
                    if (message?.isNotEmpty() == true) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = message,
                            color = AppColors.hexFFA81B,
                            textAlign = TextAlign.Center,
                            style = AppTypography.body1
                        )
                    }
                }
            }
        }
    }
}
