/*
 * Shows a modal success card with an optional icon, an optional centered title and two buttons.
 * Both buttons call onDismiss. The dialog's own dismiss request, from back press or from an
 * outside tap when dismissOnClickOutside is true, calls onAutoDismiss, the same callback the timer
 * uses. The popup never hides itself: it stays on screen while it is composed, so each callback
 * must remove it from composition.
 */
package com.obsatix.comfort.rewards.questdetails

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import kotlinx.coroutines.delay

@SuppressLint("DesignSystem")
@Composable
fun UnlinkAccountSuccessPopup(
    title: String? = "",
    iconRes: Int? = -1,
    autoDismiss: Boolean? = false,
    autoDismissDelay: Long? = 3000,
    dismissOnClickOutside: Boolean? = false,
    onAutoDismiss: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // A null autoDismiss counts as off. A null delay falls back to 3000 ms. The timer starts once
    // while the popup is shown, not again on recomposition, and calls onAutoDismiss when the delay
    // ends; it is cancelled if the popup leaves first.
    if ((autoDismiss ?: false)) {
        // Keyed on autoDismissDelay, so a changed delay cancels the running timer and starts a
        // full new one. Switching autoDismiss to false drops the effect and cancels the timer.
        LaunchedEffect(autoDismissDelay) {
            delay(autoDismissDelay ?: 3000L)
            onAutoDismiss()
        }
    }

    // Closing by back press or outside tap goes through onAutoDismiss, not onDismiss, so the
    // caller sees it as a timeout rather than a button press.
    Dialog(
        onDismissRequest = { onAutoDismiss() },
        properties = DialogProperties(
            dismissOnClickOutside = dismissOnClickOutside ?: false
        )
    ) {
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.card())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // A value of -1, the default, or null means no icon, and the content then starts
                // with the title. Any other value goes straight to painterResource, so it must be
                // a real drawable resource id.
                if (iconRes != null && iconRes != -1) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = "success",
                        modifier = Modifier
                            .padding(bottom = 24.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }
                // A null or empty title is skipped. With no icon and no title, the card holds only
                // the spacers and the two buttons.
                if (!title.isNullOrEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.text(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.title()
                    )
                }
                Spacer(modifier = Modifier.size(24.dp))
                // Both buttons call the same onDismiss despite their different labels, so the
                // callback alone cannot tell the caller which one was pressed.
                filledButtonByType(
                    onClick = { onDismiss() },
                    modifier = Modifier.fillMaxWidth(),
                    buttonType = ButtonTypes.LIGHT_BLUE,
                    text = { Text("Return to Rewards") },
                )
                Spacer(modifier = Modifier.size(8.dp))
                // The border is always built as enabled and uses the theme outline color,
                // independent of any button state.
                outlinedButton(
                    onClick = { onDismiss() },
                    shape = RoundedCornerShape(8.dp),
                    stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                        enabled = true,
                        borderColor = AppColors.outline()
                    ),
                    text = {
                        Text("Return to Home page")
                    }
                )
            }
        }
    }
}
